/*
 * Builds the day-dream settings screen once the app reports it is ready. It loads the "Editor"
 * design map into the activity, inflates the preferences from XML, sizes the preview image before
 * re-adding the preview and the save button to their category, draws the preview, and finally
 * wires the save button to close the activity. The design map and preview preference are stored on
 * the activity, so the preview click listener, which reads the design map, depends on this having
 * run first.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.widget.ImageView;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.activity.utils.ImageViewPreference;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.commons.preferences.SaveAndClosePreference;
import net.garvotec.android.makeyourclock.pro.R;

class DayDreamSetupListener implements MakeYourClockApp.OnReadyListener {

    final DayDreamConfigActivity activity;

    DayDreamSetupListener(DayDreamConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        // Later listeners read this map from the activity, so it must be set before any of them
        // fire.
        activity.designMap = DesignRegistry.getInstance().getDesignMap(activity, "Editor");
        activity.addPreferencesFromResource(R.xml.day_dream_preference);

        PreferenceCategory previewCategory = (PreferenceCategory) activity.findPreference
                ("previewCategory");

        activity.previewPreference = (ImageViewPreference) activity.findPreference("preview");
        activity.previewPreference.setScaleType(ImageView.ScaleType.CENTER);
        // preview and save button are removed and added back once the preview size is set
        Preference saveAndClosePreference = activity.findPreference("saveAndClose");
        previewCategory.removePreference(activity.previewPreference);
        previewCategory.removePreference(saveAndClosePreference);
        // preview size is the widget size scaled by display density
        float density = activity.getResources().getDisplayMetrics().density;
        // Scales the chosen widget width by density: for example, a density of 2.0 and a width of
        // 150 px give a 300 px preview. The cast drops any fraction.
        int size = (int) (density * WidgetSize.chooseForContext(activity).getWidthPx());
        activity.previewPreference.setImageSize(size);
        previewCategory.addPreference(activity.previewPreference);
        previewCategory.addPreference(saveAndClosePreference);
        // Runs only after the size is set and both preferences are back in the category.
        DayDreamConfigActivity.configurePreview(activity, activity.previewPreference);

        // adds listener to close the window on save
        SaveAndClosePreference savePreference = (SaveAndClosePreference) activity
                .findPreference("saveAndClose");
        savePreference.setOnSaveAndCloseListener(new DayDreamSaveAndCloseListener(this));
    }
}
