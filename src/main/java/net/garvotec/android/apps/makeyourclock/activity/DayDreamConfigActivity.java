/*
 * Lets the user choose the design the day dream shows. Once the app has initialised, a setup
 * listener builds the screen. configurePreview then draws the stored choice and makes a tap on the
 * preview open the picker, whose callback stores the new name and calls configurePreview again.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.activity.utils.ImageViewPreference;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.widget.ClockWidget;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer;

import org.json.JSONObject;

/**
 * Settings of the day dream: which design it shows, with a preview; a tap on the preview picks another.
 */
public class DayDreamConfigActivity extends PreferenceActivity {
    /**
     * Not assigned in this class; configurePreview reads it, so it must be set before that call.
     */
    DesignRegistry.DesignMap designMap;
    ImageViewPreference previewPreference;
    AppPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = new AppPreferences(this);
        ((MakeYourClockApp) getApplication()).whenReady(new DayDreamSetupListener(this));
    }

    /** Shows the chosen design (none if no design is chosen) and opens the picker on a tap. */
    static void configurePreview(DayDreamConfigActivity activity, ImageViewPreference preview) {
        JSONObject design = activity.designMap.getJSONObject(activity.preferences.getDayDreamTemplateName());
        // A null design clears the preview instead of rendering one, using the full screen density
        // and no background.
        preview.setImageBitmap(design == null ? null : WidgetRenderer.create(activity.getResources().getDisplayMetrics().density,
                null, design, activity, ClockWidget.RENDER_MODE).render());
        preview.setOnClickListener(new DayDreamPreviewClickListener(activity));
    }
}
