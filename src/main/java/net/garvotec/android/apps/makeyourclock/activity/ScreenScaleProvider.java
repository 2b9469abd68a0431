/*
 * Supplies a seek bar with the reciprocal of the editor activity's scale; for example, a scale of
 * 2 yields 0.5.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.utils.SeekBarListener;

class ScreenScaleProvider implements SeekBarListener.ValueProvider {

    final ElementEditorBinder binder;

    ScreenScaleProvider(ElementEditorBinder binder) {
        this.binder = binder;
    }

    @Override
    public double getValue() {
        // The 1d literal forces floating-point division.
        return 1d / binder.editor.activity.scale;
    }
}
