/*
 * Holds the catalogue of elements a provider offers and builds its text elements. Subclass
 * constructors call addElement, which runs createElement and appends the result to the shared
 * collection. getAvailableElements returns that same collection, so subclasses can also append
 * elements they build themselves. The shorter addElement overload passes no default formattings,
 * so the element keeps its own.
 */
package net.garvotec.android.apps.makeyourclock.providers;

import android.content.res.Resources;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collection;

import net.garvotec.android.apps.makeyourclock.editor.elements.Element;
import net.garvotec.android.apps.makeyourclock.editor.elements.TextElement;
import net.garvotec.android.apps.makeyourclock.model.enums.ElementCategory;
import net.garvotec.android.apps.makeyourclock.model.enums.FormattingCapabilities;
import net.garvotec.android.apps.makeyourclock.model.enums.NumberFormatting;
import net.garvotec.android.apps.makeyourclock.model.enums.StringFormatting;

/**
 * Responsible for generating elements for user to add/remove from current watch face.
 */
public abstract class ElementsProvider {

    /**
     * Live list filled by subclass constructors; whatever getAvailableElements hands out is this
     * very instance, so additions through it land here.
     */
    private Collection<Element> elements = new ArrayList<Element>();

    protected ElementsProvider() {

    }

    public Collection<Element> getAvailableElements() {
        return elements;
    }

    protected void addElement(Resources resources, String code, int descriptionId, int defaultValueId, FormattingCapabilities formattingCapabilities,
                              String addDialogCallback, boolean proVersionOnly, ElementCategory elementCategory) {
        // Passing null for both formattings makes createElement skip both formatting setters.
        addElement(resources, code, descriptionId, defaultValueId, formattingCapabilities, addDialogCallback, null, null, proVersionOnly, elementCategory);
    }


    protected void addElement(Resources resources, String code, int descriptionId, int defaultValueId,
                              FormattingCapabilities formattingCapabilities,
                              String addDialogCallback,
                              NumberFormatting defaultNumberFormatting,
                              StringFormatting defaultStringFormatting,
                              boolean proVersionOnly, ElementCategory elementCategory) {
        elements.add(createElement(resources, code, descriptionId, defaultValueId, formattingCapabilities, addDialogCallback, defaultNumberFormatting, defaultStringFormatting, proVersionOnly, elementCategory));
    }

    /**
     * Every element built here is a white TextElement at font size 30 whose meaning and starting
     * text come from string resources, so both ids must exist in the given resources.
     */
    protected Element createElement(Resources resources, String code, int descriptionId, int defaultValueId,
                                    FormattingCapabilities formattingCapabilities,
                                    String addDialogCallback,
                                    NumberFormatting defaultNumberFormatting,
                                    StringFormatting defaultStringFormatting,
                                    boolean proVersionOnly, ElementCategory elementCategory) {
        TextElement element = new TextElement();
        element.setCategory(elementCategory);
        element.setCode(code);
        element.setElementMeaning(resources.getString(descriptionId));
        element.setText(resources.getString(defaultValueId));
        element.setColor(Color.WHITE);
        element.setFontSize(30);
        element.setFormattingCapability(formattingCapabilities);
        element.setEditDialogCode(addDialogCallback);
        // Null means keep the TextElement's own default formatting rather than overwriting it.
        if (defaultNumberFormatting != null) element.setNumberFormatting(defaultNumberFormatting);
        if (defaultStringFormatting != null) element.setStringFormatting(defaultStringFormatting);
        element.setFullVersionOnlyElement(proVersionOnly);
        // For pro-only elements the addDialogCallback passed in is discarded in favour of the
        // pro-only dialog code.
        if (proVersionOnly) {
            element.setEditDialogCode(ProVersionOnlyAddDialogCallback.EDIT_DIALOG_PRO_ONLY);
        }
        return element;
    }

}
