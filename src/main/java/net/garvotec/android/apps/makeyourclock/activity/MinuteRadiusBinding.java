/*
 * Binds the minute radius seek bar to the analog clock's minute tick radius. Reads go to
 * getMinuteTickR and writes go to setMinuteTickR, both through the typed helpers.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.worldclock.analog.AnalogClockElement;

class MinuteRadiusBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final AnalogClockElement analogClock;

    MinuteRadiusBinding(ElementEditorBinder binder, AnalogClockElement analogClock) {
        this.binder = binder;
        this.analogClock = analogClock;
    }

    @Override
    public void setValue(Object value) {
        // Any value that is not an Integer fails this cast with ClassCastException.
        setMinuteRadius((Integer) value);
    }

    @Override
    public Object getValue() {
        return getMinuteRadius();
    }

    public Integer getMinuteRadius() {
        return this.analogClock.getMinuteTickR();
    }

    public void setMinuteRadius(Integer value) {
        this.analogClock.setMinuteTickR(value);
    }
}
