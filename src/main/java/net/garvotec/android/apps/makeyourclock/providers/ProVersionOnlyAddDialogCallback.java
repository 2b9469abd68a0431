/*
 * Decides how an element flagged as pro-version-only gets added to the editor. When a new element
 * is being added and the license check reports the full version, the element goes straight into
 * the editor. Otherwise a confirmation offers three choices. Editing an existing element only logs
 * a warning.
 */
package net.garvotec.android.apps.makeyourclock.providers;

import android.content.Context;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.activity.ConfigureActivity;
import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.elements.Element;
import net.garvotec.android.apps.makeyourclock.utils.ConfirmationUtils;
import net.garvotec.android.apps.makeyourclock.utils.MakeYourClockLicenseManager;
import net.garvotec.android.commons.R;

/**
 * Adds a pro-version-only {@link net.garvotec.android.apps.makeyourclock.editor.elements.Element} directly in the full
 * version; otherwise asks the user whether to get the pro version, add the element anyway or cancel.
 */
public class ProVersionOnlyAddDialogCallback implements Element.EditDialogCallback {

    /**
     * Dialog code that ElementsProvider and BatteryProvider store on pro-only elements.
     */
    public final static String EDIT_DIALOG_PRO_ONLY = "editDialogProOnly";

    @Override
    public void showDialog(final Context context, final Editor editor, final Element e, boolean addingNewElement) {
        if (addingNewElement) {
            if (MakeYourClockLicenseManager.isFullVersion(context)) {
                editor.addElement(e);
            } else {
                // Each listener maps to one button: the first opens the pro version screen without
                // adding the element, the second adds it anyway, and cancel leaves the editor
                // unchanged.
                ConfirmationUtils.confirm(context, R.string.pro_version_only_title, R.string.pro_version_only_body,
                    new ConfirmationUtils.OnContinueListener() {
                        @Override
                        public void doWork() {
                            context.startActivity(ConfigureActivity.proVersionIntent(context));
                        }
                    }, R.string.pro_version_android_market, new ConfirmationUtils.OnContinueListener() {
                        @Override
                        public void doWork() {
                            editor.addElement(e);
                        }
                    }, R.string.pro_version_continue, new ConfirmationUtils.OnCancelListener() {
                        @Override
                        public void doCancel() {
                            // ignore
                        }
                    }, R.string.pro_version_cancel);
            }
        } else {
            // Only adding is expected here, so in edit mode the element is neither changed nor
            // added.
            Log.w("MakeYourClock", "This dialog should never be called in edit mode ");
        }
    }
}
