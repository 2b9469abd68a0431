/*
 * Lets a seek bar read and change the hour hand's line width on an analog clock element. getValue
 * and setValue forward through the typed getter and setter to the element's matching methods.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.worldclock.analog.AnalogClockElement;

class HourHandLineWidthBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final AnalogClockElement analogClock;

    HourHandLineWidthBinding(ElementEditorBinder binder, AnalogClockElement analogClock) {
        this.binder = binder;
        this.analogClock = analogClock;
    }

    @Override
    public void setValue(Object value) {
        // A value that is not an Integer throws ClassCastException here.
        setHourHandLineWidth((Integer) value);
    }

    @Override
    public Object getValue() {
        return getHourHandLineWidth();
    }

    public Integer getHourHandLineWidth() {
        return this.analogClock.getHourHandLineWidth();
    }

    public void setHourHandLineWidth(Integer value) {
        this.analogClock.setHourHandLineWidth(value);
    }
}
