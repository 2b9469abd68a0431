/*
 * Opens the design picker when the day-dream preview is clicked, using the activity's design map,
 * the saved day-dream template name as the current name, and a day-dream callback for the choice.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.activity.actions.DesignPickerClickListener;

class DayDreamPreviewClickListener implements View.OnClickListener {
    final DayDreamConfigActivity activity;

    DayDreamPreviewClickListener(DayDreamConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DesignPickerClickListener pickerListener = new DesignPickerClickListener(activity, null, activity.designMap, new
                DesignNameProvider(this),
                new DayDreamDesignCallback(this));
        // Invokes the picker's click handler directly, passing null as the clicked view.
        pickerListener.onClick(null);
    }
}
