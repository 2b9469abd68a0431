/*
 * Gives a color control access to the minute hand color of an analog clock element. getValue and
 * setValue forward through typed helpers to the element's getter and setter.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.worldclock.analog.AnalogClockElement;

class MinuteHandColorBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final AnalogClockElement analogClock;

    MinuteHandColorBinding(ElementEditorBinder binder, AnalogClockElement analogClock) {
        this.binder = binder;
        this.analogClock = analogClock;
    }

    @Override
    public void setValue(Object value) {
        // The color arrives as an Object and must be an Integer; anything else throws
        // ClassCastException.
        setMinuteHandColor((Integer) value);
    }

    @Override
    public Object getValue() {
        return getMinuteHandColor();
    }

    public Integer getMinuteHandColor() {
        return this.analogClock.getMinuteHandColor();
    }

    public void setMinuteHandColor(Integer value) {
        this.analogClock.setMinuteHandColor(value);
    }
}
