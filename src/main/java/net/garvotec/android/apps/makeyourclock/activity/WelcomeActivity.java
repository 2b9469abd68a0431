/*
 * Wires the launcher buttons and shows only one of the two version buttons, depending on whether
 * this build is the full version. On a fresh start it registers a callback that the application
 * runs when ready. Later work may put an Intent in launchIntent, which onResume starts once and
 * then clears.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.commons.activity.YouMayLikeAlsoActivity;
import net.garvotec.android.commons.utils.AppStatusReporter;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * The launcher: opens the editor, the gallery, the preferences, the about screen and the other version; on start
 * runs the first-run wizard and the both-versions warning.
 */
public class WelcomeActivity extends Activity {

    /** The screen to open next, decided once the application is ready. */
    Intent launchIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        findViewById(R.id.welcome_editor).setOnClickListener(new EditorLaunchClickListener(this));
        findViewById(R.id.welcome_gallery).setOnClickListener(new GalleryLaunchClickListener(this));
        findViewById(R.id.welcome_preferences).setOnClickListener(new PreferencesLaunchClickListener(this));
        findViewById(R.id.welcome_about).setOnClickListener(new AboutClickListener(this));
        boolean full = MakeYourClockApp.isFullVersion();
        View pro = findViewById(R.id.welcome_pro_version);
        pro.setOnClickListener(new ProVersionClickListener(this));
        // Full builds hide the pro-version button and show the lite one; other builds do the
        // reverse.
        pro.setVisibility(full ? View.GONE : View.VISIBLE);
        View lite = findViewById(R.id.welcome_lite_version);
        lite.setOnClickListener(new LiteVersionClickListener(this));
        lite.setVisibility(full ? View.VISIBLE : View.GONE);
        // Only on a fresh create, so a restore after rotation does not queue the startup checks
        // again.
        if (savedInstanceState == null) {
            ((MakeYourClockApp) getApplication()).whenReady(new BothVersionsInstalledCallback(this, new AppPreferences(this)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (launchIntent != null) {
            startActivity(launchIntent);
            // Cleared after starting, so coming back to this screen does not open the same screen
            // again.
            launchIntent = null;
        }
    }

    /** Brings the welcome screen to the front. */
    static Intent createIntent() {
        // CLEAR_TOP together with SINGLE_TOP reuses an existing welcome screen and closes the
        // screens above it, rather than stacking a new one. The class is addressed through the
        // package name of the app's R class.
        return new Intent().setClassName(R.class.getPackage().getName(), WelcomeActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /** No screen follows a first run; later the "you may also like" screen, when due. */
    static Intent buildLaunchIntent(WelcomeActivity activity, boolean firstRun, AppPreferences appSettings) {
        // On a first run the result is always null, so no further screen opens.
        return firstRun ? null : YouMayLikeAlsoActivity.createIntentIfDue(activity, new TemplateIdAccessor(appSettings));
    }

    /** Names the two versions for the both-versions check. */
    static class VersionConflictListener implements AppStatusReporter.AppStatusCallback {
        final Activity activity;

        VersionConflictListener(Activity activity) {
            this.activity = activity;
        }

        public String getProVersionPackageName() {
            return ((MakeYourClockApp) activity.getApplication()).getProPackageName();
        }

        public String getFreeVersionPackageName() {
            return ((MakeYourClockApp) activity.getApplication()).getLitePackageName();
        }

        public String getApplicationName() {
            return activity.getString(R.string.app_name);
        }

        public String isPaid() {
            return String.valueOf(MakeYourClockApp.isFullVersion());
        }
    }
}
