/*
 * Text styling contract for elements: font face and integer size, string and number formatting,
 * the formatting capability that applies, and shadow and bold flags. The shadow methods have the
 * same signatures as those in ShapeElement, so one class can implement both interfaces with a
 * single pair of methods.
 */
package net.garvotec.android.apps.makeyourclock.editor.elements.interfaces;

import net.garvotec.android.apps.makeyourclock.model.enums.FontFaces;
import net.garvotec.android.apps.makeyourclock.model.enums.FormattingCapabilities;
import net.garvotec.android.apps.makeyourclock.model.enums.NumberFormatting;
import net.garvotec.android.apps.makeyourclock.model.enums.StringFormatting;

public interface TextOptionsCapableElement {

    FontFaces getFontFace();

    void setFontFace(FontFaces fontFace);

    int getFontSize();

    void setFontSize(int size);

    StringFormatting getStringFormatting();

    void setStringFormatting(StringFormatting formatting);

    NumberFormatting getNumberFormatting();

    void setNumberFormatting(NumberFormatting numberFormatting);

    FormattingCapabilities getFormattingCapability();

    void setFormattingCapability(FormattingCapabilities formattingCapability);

    boolean isShadow();

    void setShadow(boolean onOff);

    boolean isBold();

    void setBold(boolean onOff);
}
