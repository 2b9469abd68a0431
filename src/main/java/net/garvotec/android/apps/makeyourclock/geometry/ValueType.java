package net.garvotec.android.apps.makeyourclock.geometry;

/**
 * Represents type of value displayed for the element.
 */
public enum ValueType {

    /**
     * NONE maps to OTHER and BOTH maps to NUMBER_TEXT.
     */
    NONE(ElementType.OTHER),
    NUMBER(ElementType.NUMBER),
    STRING(ElementType.TEXT),
    BOTH(ElementType.NUMBER_TEXT);

    private ElementType type;

    ValueType(ElementType type) {
        this.type = type;
    }

    public ElementType getElementType() {
        return type;
    }
}
