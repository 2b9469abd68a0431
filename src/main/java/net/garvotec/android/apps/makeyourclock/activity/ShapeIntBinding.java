package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.worldclock.analog.AnalogClockElement;

/**
 * Binds the analog clock's hour-hand color to a color control; setValue throws
 * ClassCastException on a non-Integer value.
 */
class ShapeIntBinding implements EditorActivity.ValueBinding {

    final ElementEditorBinder binder;
    final AnalogClockElement element;

    ShapeIntBinding(ElementEditorBinder binder, AnalogClockElement element) {
        this.binder = binder;
        this.element = element;
    }

    @Override
    public void setValue(Object v) {
        Integer i = (Integer) v;
        writeValue(i);
    }

    @Override
    public Object getValue() {
        return readValue();
    }

    public Integer readValue() {
        return element.getHourHandColor();
    }

    public void writeValue(Integer i) {
        element.setHourHandColor(i);
    }
}
