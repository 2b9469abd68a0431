/*
 * Supplies the basic shape elements: a vertical line, a horizontal line, a rectangle and a circle,
 * each labelled from string resources and put in the SHAPE category. The constructor passes every
 * shape through addElement, which sets its starting bounds and packs it before storing it in this
 * class's own list. getAvailableElements returns that list.
 */
package net.garvotec.android.apps.makeyourclock.providers.shapes;

import android.content.res.Resources;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.editor.elements.Element;
import net.garvotec.android.apps.makeyourclock.editor.elements.interfaces.AbstractFixedSizeElement;
import net.garvotec.android.apps.makeyourclock.model.enums.ElementCategory;
import net.garvotec.android.apps.makeyourclock.providers.ElementsProvider;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.CircleElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.LineElement;
import net.garvotec.android.apps.makeyourclock.providers.shapes.elements.RectangleElement;
import net.garvotec.android.commons.R;

public class ShapesProvider extends ElementsProvider {
    private List<Element> elements = new ArrayList<Element>();

    public ShapesProvider(Resources resources) {

        addElement(new LineElement(resources.getString(R.string.shape_vertical_line), LineElement.LineOrientation.VERTICAL));
        addElement(new LineElement(resources.getString(R.string.shape_horizontal_line), LineElement.LineOrientation.HORIZONTAL));
        addElement(new RectangleElement(resources.getString(R.string.shape_rectangle)));
        addElement(new CircleElement(resources.getString(R.string.shape_circle)));
    }

    /**
     * Bounds are set before pack runs, so pack sees the starting box, which spans 5 to 100 on each
     * axis and so covers a 95x95 area.
     */
    private void addElement(AbstractFixedSizeElement element) {
        element.setCategory(ElementCategory.SHAPE);
        element.setBounds(new Rect(5, 5, 100, 100));
        element.pack();
        elements.add(element);
    }

    /**
     * Returns the field itself rather than a copy, so a caller that changes the collection changes
     * what this provider offers.
     */
    @Override
    public Collection<Element> getAvailableElements() {
        return elements;
    }
}
