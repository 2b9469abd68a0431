package net.garvotec.android.apps.makeyourclock.editor.shapes;

import net.garvotec.android.apps.makeyourclock.geometry.ElementSource;
import net.garvotec.android.apps.makeyourclock.geometry.ValueType;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;
import net.garvotec.android.apps.makeyourclock.geometry.TextKind;

/**
 * Settings for an element's text. Note the types: setFontFace takes an ElementSource,
 * setNumberFormatting takes a TextAlignment and setStringFormatting takes a TextKind. The matching
 * getters return those same types.
 */
public interface ConfigHolder {

    ValueType getFormattingCapability();

    String getCustomFontName();

    boolean isSuppressUnitLetter();

    boolean isSuppressDegreeSign();

    void setFontFace(ElementSource elementSource);

    void setNumberFormatting(TextAlignment textAlignment);

    void setStringFormatting(TextKind textKind);

    void setBold(boolean visible);

    void setFontSize(int alpha);

    void setCustomFontName(String name);

    void setShadow(boolean enabled);

    void setSuppressUnitLetter(boolean outlined);

    void setSuppressDegreeSign(boolean shadowed);

    int getFontSize();

    boolean isBold();

    boolean isShadow();

    ElementSource getFontFace();

    TextAlignment getNumberFormatting();

    TextKind getStringFormatting();
}
