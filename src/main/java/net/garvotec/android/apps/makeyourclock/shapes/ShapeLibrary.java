package net.garvotec.android.apps.makeyourclock.shapes;

import android.content.res.Resources;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.geometry.ElementModel;
import net.garvotec.android.apps.makeyourclock.shapes.elements.CircleElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.LineElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.RectangleElement;
import net.garvotec.android.apps.makeyourclock.providers.ElementProvider;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.shapes.SelectableShape;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Palette of ready-made shape elements, built once from string resources; order of addShape calls
 * is the order returned by getElements.
 */
public class ShapeLibrary extends ElementProvider {
    private List<Element> shapes = new ArrayList<Element>();

    public ShapeLibrary(Resources res) {
        addShape(new LineElement(res.getString(R.string.shape_vertical_line), LineElement.Orientation.VERTICAL));
        addShape(new LineElement(res.getString(R.string.shape_horizontal_line), LineElement.Orientation.HORIZONTAL));
        addShape(new RectangleElement(res.getString(R.string.shape_rectangle)));
        addShape(new CircleElement(res.getString(R.string.shape_circle)));
    }

    /**
     * Every library shape gets the SHAPE model and a 95x95 box at (5,5); reset runs last so a
     * line can shrink that box to a 30-pixel strip around itself.
     */
    private void addShape(SelectableShape shape) {
        shape.setModel(ElementModel.SHAPE);
        shape.setBounds(new Rect(5, 5, 100, 100));
        shape.reset();
        shapes.add(shape);
    }


    @Override
    public Collection<Element> getElements() {
        // Returns the live list, so callers that modify it change the library itself.
        return shapes;
    }
}
