/*
 * Supplies a seek bar with the editor activity's scale unchanged, read fresh on each call.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.utils.SeekBarListener;

class ScreenWidthProvider implements SeekBarListener.ValueProvider {

    final ElementEditorBinder binder;

    ScreenWidthProvider(ElementEditorBinder binder) {
        this.binder = binder;
    }

    @Override
    public double getValue() {
        return binder.editor.activity.scale;
    }
}
