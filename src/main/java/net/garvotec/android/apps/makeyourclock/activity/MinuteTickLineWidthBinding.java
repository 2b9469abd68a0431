/*
 * Lets a seek bar read and change the line width of the minute ticks on an analog clock element.
 * getValue and setValue forward through the typed helpers to the element's getter and setter.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.worldclock.analog.AnalogClockElement;

class MinuteTickLineWidthBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final AnalogClockElement analogClock;

    MinuteTickLineWidthBinding(ElementEditorBinder binder, AnalogClockElement analogClock) {
        this.binder = binder;
        this.analogClock = analogClock;
    }

    @Override
    public void setValue(Object value) {
        // The seek bar's value arrives as an Object and must be an Integer, or this cast throws.
        setMinuteTickLineWidth((Integer) value);
    }

    @Override
    public Object getValue() {
        return getMinuteTickLineWidth();
    }

    public Integer getMinuteTickLineWidth() {
        return this.analogClock.getMinuteTickLineWidth();
    }

    public void setMinuteTickLineWidth(Integer value) {
        this.analogClock.setMinuteTickLineWidth(value);
    }
}
