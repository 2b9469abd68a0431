/*
 * Runs when the application reports it is ready, decides which launch path applies, and stores the
 * resulting intent on the welcome activity. The first-run wizard is tried first. If the wizard was
 * not shown, the free-with-pro check runs, and its result becomes the flag passed to
 * WelcomeActivity.buildLaunchIntent.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.FirstRunLauncher;
import net.garvotec.android.commons.utils.AppStatusReporter;
import net.garvotec.android.makeyourclock.pro.R;

class BothVersionsInstalledCallback implements MakeYourClockApp.OnReadyListener {

    final WelcomeActivity activity;
    final AppPreferences appSettings;

    BothVersionsInstalledCallback(WelcomeActivity activity, AppPreferences appSettings) {
        this.activity = activity;
        this.appSettings = appSettings;
    }

    @Override
    public void onReady() {
        boolean firstRun = FirstRunLauncher.showWelcomeWizardIfFirstRun(activity, appSettings);
        if (!firstRun) {
            // firstRun is already false inside this branch, so the flag simply takes the return
            // value of checkFreeTogetherWithProInstalled.
            if (!(firstRun || AppStatusReporter.checkFreeTogetherWithProInstalled(activity, new WelcomeActivity.VersionConflictListener(activity), R.string.both_versions_installed_header, R.string.both_versions_installed_body))) {
                firstRun = false;
            } else {
                firstRun = true;
            }
        }
        // The intent is built only after both checks, so it sees whichever flag value they
        // produced.
        activity.launchIntent = WelcomeActivity.buildLaunchIntent(activity, firstRun, appSettings);
    }

}
