/*
 * Applies a clock size chosen in a spinner to the editor. The selected position indexes the
 * screen's list of clock sizes, and the matching size is applied together with the display
 * density.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;
import android.widget.AdapterView;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.apps.makeyourclock.utils.ScreenUtils;

class ShapeSpinnerListener implements AdapterView.OnItemSelectedListener {

    final EditorActivity activity;
    final Editor editor;

    ShapeSpinnerListener(EditorActivity activity, Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Out-of-range positions, such as -1 or one equal to the array length, are ignored. The
        // size list is fetched twice: once for the bound check and once for the lookup.
        if (position >= 0 && position < ScreenUtils.getClockSizes(activity).length) {
            WidgetSize size = ScreenUtils.getClockSizes(activity)[position];
            activity.applyWidgetSize(size, editor, activity.getResources().getDisplayMetrics().density);
        }
    }

    /**
     * Clearing the selection keeps the current size.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
