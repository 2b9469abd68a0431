/*
 * Base for element providers: subclasses call the protected helpers to build elements tagged with
 * a model, a code and a localized meaning, and each helper appends to the single list that
 * getElements returns.
 */
package net.garvotec.android.apps.makeyourclock.providers;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collection;

import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.geometry.ElementModel;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;
import net.garvotec.android.apps.makeyourclock.geometry.TextKind;
import net.garvotec.android.apps.makeyourclock.geometry.ValueType;
import net.garvotec.android.apps.makeyourclock.shapes.elements.CirclePercentElement;
import net.garvotec.android.apps.makeyourclock.shapes.elements.PieChartElement;

public abstract class ElementProvider {

    /**
     * Returned directly by getElements, so helpers and subclasses append through that getter and
     * callers see the live list.
     */
    private Collection<Element> elements = new ArrayList<Element>();

    protected ElementProvider() {

    }

    public Collection<Element> getElements() {
        return elements;
    }

    protected void addElement(Resources resources, String code, int nameDescId, int defText, ValueType formatting,
            String editDialogCallback, ElementModel model) {
        // Passes null for both formatting options, so neither formatting setter is called on the
        // new element.
        addElement(resources, code, nameDescId, defText, formatting, editDialogCallback, null, null, model);
    }

    /**
     * The element is appended to the shared list in call order, which is the order getElements
     * returns.
     */
    protected void addElement(Resources resources, String code, int nameDescId, int defText, ValueType formatting,
            String editDialogCallback, TextAlignment size, TextKind border, ElementModel model) {
        elements.add(createElement(resources, code, nameDescId, defText, formatting, editDialogCallback, size, border,
                false, model));
    }

    protected Element createElement(Resources resources, String code, int nameDescId, int defText, ValueType formatting,
            String editDialogCallback, TextAlignment size, TextKind border, boolean visible, ElementModel model) {
        // Every text element starts white at font size 30; the name and default text come from
        // string resources, so both ids must exist.
        ClockFormatElement element = new ClockFormatElement();
        element.setModel(model);
        element.setCode(code);
        element.setElementMeaning(resources.getString(nameDescId));
        element.setText(resources.getString(defText));
        element.setShapeColor(Color.WHITE);
        element.setFontSize(30);
        element.setFormattingCapability(formatting);
        element.setEditDialogCallback(editDialogCallback);
        // A null size or border skips its setter, so the element keeps the formatting it already
        // had.
        if (size != null) {
            element.setNumberFormatting(size);
        }
        if (border != null) {
            element.setStringFormatting(border);
        }
        return element;
    }

    /**
     * Adds a circle percent element with fixed 60 by 60 bounds at the origin; it takes no text or
     * formatting.
     */
    protected void addCircleElement(Resources resources, ElementModel model, String code, int nameDescId) {
        CirclePercentElement e1 = new CirclePercentElement();
        e1.setModel(model);
        e1.setCode(code);
        e1.setElementMeaning(resources.getString(nameDescId));
        e1.setBounds(new Rect(0, 0, 60, 60));
        getElements().add(e1);
    }

    /**
     * Same as the circle helper but creates a pie chart element, also 60 by 60 at the origin.
     */
    protected void addPieChartElement(Resources resources, ElementModel model, String code, int nameDescId) {
        PieChartElement e1 = new PieChartElement();
        e1.setModel(model);
        e1.setCode(code);
        e1.setElementMeaning(resources.getString(nameDescId));
        e1.setBounds(new Rect(0, 0, 60, 60));
        getElements().add(e1);
    }

}
