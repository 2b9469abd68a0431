/*
 * Lets a seek bar read and change the minute hand's line width on an analog clock element, with
 * getValue and setValue forwarding through typed helpers.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.worldclock.analog.AnalogClockElement;

class MinuteHandLineWidthBinding implements EditorActivity.ValueBinding {
    final ElementEditorBinder binder;
    final AnalogClockElement analogClock;

    MinuteHandLineWidthBinding(ElementEditorBinder binder, AnalogClockElement analogClock) {
        this.binder = binder;
        this.analogClock = analogClock;
    }

    @Override
    public void setValue(Object value) {
        setMinuteHandLineWidth((Integer) value);
    }

    @Override
    public Object getValue() {
        return getMinuteHandLineWidth();
    }

    public Integer getMinuteHandLineWidth() {
        // On the element this property is named getMinHandLineWidth and setMinHandLineWidth; the
        // binding exposes it under the longer name.
        return this.analogClock.getMinHandLineWidth();
    }

    public void setMinuteHandLineWidth(Integer value) {
        this.analogClock.setMinHandLineWidth(value);
    }
}
