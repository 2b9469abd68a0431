/*
 * Sorts model elements by the formatting they accept (none, numbers, text or both), and gives each
 * kind the icon type that represents it.
 */
package net.garvotec.android.apps.makeyourclock.model.enums;

/**
 * Formatting Capabilities of Model Elements
 */
public enum FormattingCapabilities {
    NONE(IconType.OTHER),
    NUMBER(IconType.NUMBER),
    STRING(IconType.TEXT),
    BOTH(IconType.NUMBER_TEXT);

    private IconType iconType;

    FormattingCapabilities(IconType iconType) {
        this.iconType = iconType;
    }

    public IconType getIconType() {
        return iconType;
    }
}
