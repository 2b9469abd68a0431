/*
 * Lets a seek bar read and change the line width of the hour ticks on an analog clock element.
 * getValue and setValue forward through the typed helpers to the element's getter and setter.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.worldclock.analog.AnalogClockElement;

class HourTickLineWidthBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final AnalogClockElement analogClock;

    HourTickLineWidthBinding(ElementEditorBinder binder, AnalogClockElement analogClock) {
        this.binder = binder;
        this.analogClock = analogClock;
    }

    @Override
    public void setValue(Object value) {
        // The seek bar's value arrives as an Object and must be an Integer, or this cast throws.
        setHourTickLineWidth((Integer) value);
    }

    @Override
    public Object getValue() {
        return getHourTickLineWidth();
    }

    public Integer getHourTickLineWidth() {
        return this.analogClock.getHourTickLineWidth();
    }

    public void setHourTickLineWidth(Integer value) {
        this.analogClock.setHourTickLineWidth(value);
    }
}
