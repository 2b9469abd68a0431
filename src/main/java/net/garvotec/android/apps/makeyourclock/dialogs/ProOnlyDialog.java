/*
 * Gates adding elements reserved for the pro version. A licensed user gets the element added at
 * once; others see a dialog offering the store page, continue or cancel. Continuing runs
 * ProContinueCallback, which opens the follow-up editor or adds the element.
 */
package net.garvotec.android.apps.makeyourclock.dialogs;

import android.app.Activity;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.Editor;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.utils.DialogUtils;
import net.garvotec.android.apps.makeyourclock.utils.ProLicenseChecker;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Pro Version only dialog.
 */
public class ProOnlyDialog implements Element.ElementEditorLauncher {
    @Override
    public void launch(final Activity activity, final Editor drawingView,
                       final Element element, final boolean addMode, final Element.ElementEditorLauncher callback) {
        // Only add mode is handled; an edit call just logs a warning and changes nothing.
        if (addMode) {
            if (ProLicenseChecker.isPro(activity)) {
                drawingView.addElement(element);
            } else {
                showProOnlyDialogWithCallback(activity, new ProContinueCallback(this, callback, activity, drawingView, element, addMode));
            }
        } else {
            Log.w("MakeYourClock", "This dialog should never be called in edit mode ");
        }
    }

    /**
     * Shows the same dialog with no continue action supplied.
     */
    public static void showProOnlyDialog(final Activity activity) {
        showProOnlyDialogWithCallback(activity, null);
    }

    /**
     * Each callback is paired with the label resource that follows it: market, then the caller's
     * continue action, then cancel.
     */
    public static void showProOnlyDialogWithCallback(final Activity activity, final DialogUtils.OkCallback callback) {
        DialogUtils.showCustomDialog(activity,
                R.string.pro_version_only_title,
                R.string.pro_version_only_body,
                new ProMarketCallback(activity),
                R.string.pro_version_android_market,
                callback,
                R.string.pro_version_continue,
                new ProCancelCallback(),
                R.string.pro_version_cancel);
    }
}
