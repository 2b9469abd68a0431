/*
 * Binds the hour radius seek bar to the analog clock's hour tick radius. Reads go to getHourTickR
 * and writes go to setHourTickR, both through the typed helpers.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.worldclock.analog.AnalogClockElement;

class HourRadiusBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final AnalogClockElement analogClock;

    HourRadiusBinding(ElementEditorBinder binder, AnalogClockElement analogClock) {
        this.binder = binder;
        this.analogClock = analogClock;
    }

    @Override
    public void setValue(Object value) {
        // Any value that is not an Integer fails this cast with ClassCastException.
        setHourRadius((Integer) value);
    }

    @Override
    public Object getValue() {
        return getHourRadius();
    }

    public Integer getHourRadius() {
        return this.analogClock.getHourTickR();
    }

    public void setHourRadius(Integer value) {
        this.analogClock.setHourTickR(value);
    }
}
