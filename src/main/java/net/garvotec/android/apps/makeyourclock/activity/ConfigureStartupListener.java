/*
 * Runs when the application reports readiness for the configure screen. It may launch the
 * first-run welcome wizard, loads the editor design map into the activity, checks for a
 * conflicting install, converts the stored layouts for the display density and fills the template
 * list. If the widget size does not fit the screen, it warns and offers to finish. If the size
 * fits but no templates were found, it shows a dialog whose buttons lead to the editor, the
 * gallery or finishing. Each dialog callback built here receives this listener rather than the
 * activity.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;

import java.util.Set;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.model.LayoutConverter;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.apps.makeyourclock.utils.FirstRunLauncher;
import net.garvotec.android.apps.makeyourclock.utils.JsonUtils;
import net.garvotec.android.commons.utils.AppStatusReporter;
import net.garvotec.android.commons.utils.IfYouLikeThisAppUtils;
import net.garvotec.android.makeyourclock.pro.R;

class ConfigureStartupListener implements MakeYourClockApp.OnReadyListener {

    final ConfigureActivity activity;
    final AppPreferences settings;

    ConfigureStartupListener(ConfigureActivity activity, AppPreferences settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onReady() {

        // The wizard class is passed only when the app is not yet ready.
        Class<? extends Activity> welcomeWizardActivityClass;
        // When JsonUtils.isAppReady is true, null is passed so no welcome wizard class is given to
        // the first-run launcher.
        if (JsonUtils.isAppReady(activity)) {
            welcomeWizardActivityClass = null;
        } else {
            welcomeWizardActivityClass = WelcomeWizardActivity.class;
        }
        FirstRunLauncher.showWelcomeWizardIfFirstRun(activity, settings, welcomeWizardActivityClass);

        // Designs must be loaded before LayoutConverter and findTemplates run, because both
        // read activity.designs.
        activity.designs = DesignRegistry.getInstance().getDesignMap(activity, "Editor");
        // detect concurrent install
        if (!AppStatusReporter.checkFreeTogetherWithProInstalled(activity, new WelcomeActivity.VersionConflictListener(activity), R.string.both_versions_installed_header, R.string.both_versions_installed_body)) {
            // The rating prompt is shown only when the version check returns false; a true return
            // skips it.
            IfYouLikeThisAppUtils.showIfYouLikeThisAppDialog(activity,
                    new ConfigureActivity.ConfirmListener(settings),
                    new ConfigureActivity.DismissListener(settings));
        }

        // Every loaded design is converted with the display density, a factor such as 2.0 on a
        // screen with twice the baseline pixel density.
        LayoutConverter.convertAll(settings, activity.designs, activity.getResources().getDisplayMetrics().density);

        // background
        activity.editorBackground = activity.getResources().getDrawable(R.drawable.editor_bkg);

        // Templates are gathered after the conversion step, from the same design map.
        Set<String> templates = activity.findTemplates(activity.designs);
        // Readiness is queried again here and drives both the template list and which no-templates
        // dialog is shown.
        boolean appReady = JsonUtils.isAppReady(activity);
        activity.fillTemplateList(settings, templates, appReady);
        // When the size fits and templates exist, no dialog appears at all.
        if (activity.getWidgetSize().fitsScreen(activity)) {
            // the widget size fits the screen
            if (templates.isEmpty()) {
                // no templates found - offer the editor or the gallery
                EditorLaunchCallback openEditor = new EditorLaunchCallback(this);
                // Both button callbacks are built before the branch and receive this listener.
                ConfirmDialogListener openGallery = new ConfirmDialogListener(this);
                // A ready app gets only gallery and cancel buttons; the middle slot is left empty
                // by passing null with resource 0.
                if (appReady) {
                    DialogUtils.showCustomDialog(activity,
                            R.string.cfg_no_templates_found_title,
                            R.string.cfg_no_templates_found_body,
                            openGallery, R.string.alert_dialog_gallery,
                            null, 0,
                            new ActivityFinishAction(this), R.string.alert_dialog_cancel);
                } else {
                    // Otherwise all three buttons are offered: editor, gallery, and a cancel
                    // handled by FinishCallback.
                    DialogUtils.showCustomDialog(activity,
                            R.string.cfg_no_templates_found_title,
                            R.string.cfg_no_templates_found_body,
                            openEditor, R.string.alert_dialog_editor,
                            openGallery, R.string.alert_dialog_gallery,
                            new net.garvotec.android.apps.makeyourclock.activity.FinishCallback(this), R.string.alert_dialog_cancel);
                }
            }
        } else {
            // size does not match the screen size
            DialogUtils.showFormattedDialog(activity,
                    new FinishDialogClickListener(this), R.string.cfg_size_does_not_match_screen_size_title, R.string.cfg_size_does_not_match_screen_size_body
            );
        }
    }
}
