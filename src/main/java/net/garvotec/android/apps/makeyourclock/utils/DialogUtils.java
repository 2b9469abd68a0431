/*
 * Builds and shows alert and progress dialogs from string resource ids. showOkDialog and
 * showOkCancelDialog lead into showCustomDialog, which wraps each callback in a small listener
 * class. showFormattedMessage leads into showFormattedDialog, which formats the message first, and
 * showWaitDialog leads into showProgressDialog.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.app.AlertDialog;

import net.garvotec.android.makeyourclock.pro.R;

public class DialogUtils {

    public interface OkCallback {
        void onOk();
    }

    public interface CancelCallback {
        void onCancel();
    }

    public static void showOkDialog(Context context, int title, int message, OkCallback callback) {
        // Passes a no-op callback rather than null, so the Cancel button still appears and simply
        // closes the dialog.
        showOkCancelDialog(context, title, message, callback, new NoOpCancelCallback());
    }

    public static void showOkCancelDialog(Context context, int title, int message, OkCallback callback, CancelCallback cancelCallback) {
        showCustomDialog(context, title, message, callback, R.string.alert_dialog_ok, null, 0, cancelCallback, R.string.alert_dialog_cancel);
    }

    public static void showCustomDialog(Context context, int title, int message, OkCallback callback, int okBtnText, OkCallback neutralCallback, int neutralBtnText, CancelCallback cancelCallback, int cancelBtnText) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // Neither the back key nor an outside touch closes the dialog, so the user must press a
        // button.
        builder.setCancelable(false);
        builder.setPositiveButton(okBtnText, new OkClickListener(callback));
        // Neutral and negative buttons are added only for non-null callbacks, while the positive
        // button is always added.
        if (neutralCallback != null) {
            builder.setNeutralButton(neutralBtnText, new NeutralClickListener(neutralCallback));
        }
        if (cancelCallback != null) {
            builder.setNegativeButton(cancelBtnText, new CancelClickListener(cancelCallback));
        }
        builder.create().show();
    }

    public static void showFormattedMessage(final Context context, int title, final int message, final Object... vals) {
        showFormattedDialog(context, null, title, message, vals);
    }

    public static void showFormattedDialog(final Context context, DialogInterface.OnClickListener onClickListener,
                                           final int title, final int message, final Object... vals) {
        final Resources resources = context.getResources();
        // Formats the resource string with vals as format arguments; for example, "%1$d items"
        // with 3 gives "3 items".
        final String formattedString = resources.getString(message, vals);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(formattedString);
        builder.setCancelable(false);
        // A null listener is replaced by one that does nothing, and the button still closes the
        // dialog.
        builder.setNeutralButton(R.string.button_ok, onClickListener == null ? new EmptyClickListener() : onClickListener);
        final AlertDialog instance = builder.create();
        instance.show();
    }

    public static ProgressDialog showProgressDialog(Activity activity, int progressTitle) {
        // Shows an indeterminate progress dialog with the given title and the shared please-wait
        // message.
        return ProgressDialog.show(activity, activity.getResources().getString(progressTitle),
                activity.getResources().getString(R.string.please_wait), true);
    }

    public static ProgressDialog showWaitDialog(Activity activity) {
        return showProgressDialog(activity, R.string.please_wait_title);
    }
}
