package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.worldclock.analog.AnalogClockElement;

/**
 * Binds the analog clock's minute-tick color to a color control; setValue throws ClassCastException
 * unless it is given an Integer.
 */
class ShapeOffsetBinding implements EditorActivity.ValueBinding {

    final ElementEditorBinder binder;
    final AnalogClockElement element;

    ShapeOffsetBinding(ElementEditorBinder binder, AnalogClockElement element) {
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
        return element.getMinuteTickColor();
    }

    public void writeValue(Integer i) {
        element.setMinuteTickColor(i);
    }
}
