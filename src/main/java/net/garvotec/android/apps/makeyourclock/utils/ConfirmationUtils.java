/*
 * Builds standard alert, confirmation and progress dialogs from string resource ids. The confirm
 * overloads chain, with each one filling in a default (a no-op cancel listener, OK/Cancel labels
 * with no middle button, then the system alert icon) until the last one builds the dialog. Callers
 * supply work through the two small listener interfaces, which the dialog's button handlers call
 * on the UI thread after a click.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import net.garvotec.android.commons.R;

public class ConfirmationUtils {

    public static void confirm(final Context context, int titleResource, int textResource, OnContinueListener onContinueListener) {
        // A no-op cancel listener is passed rather than null, so the Cancel button is still shown.
        confirm(context, titleResource, textResource, onContinueListener, new OnCancelListener() {
            @Override
            public void doCancel() {
            }
        });
    }

    public static void confirm(final Context context, int titleResource, int textResource,
                               OnContinueListener onContinueListener, OnCancelListener onCancelListener) {
        // A null second listener means no neutral button; its label id 0 is never used.
        confirm(context, titleResource, textResource, onContinueListener, R.string.alert_dialog_ok, null, 0, onCancelListener,
                R.string.alert_dialog_cancel);
    }

    public static void confirm(final Context context, int titleResource, int textResource,
                               OnContinueListener onContinueListener,
                               int continueTextId,
                               OnContinueListener onContinue2Listener,
                               int continue2TextID,
                               OnCancelListener onCancelListener,
                               int cancelTextId) {
        // Fills in the platform's alert icon.
        confirm(context, android.R.drawable.ic_dialog_alert, titleResource, textResource,
                onContinueListener, continueTextId, onContinue2Listener, continue2TextID, onCancelListener, cancelTextId);

    }

    public static void confirm(final Context context, int iconResource, int titleResource, int textResource,
                               final OnContinueListener onContinueListener,
                               int continueTextId,
                               final OnContinueListener onContinue2Listener,
                               int continue2TextID,
                               final OnCancelListener onCancelListener,
                               int cancelTextId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleResource)
                .setIcon(iconResource)
                .setMessage(textResource)
                .setCancelable(false)
                .setPositiveButton(continueTextId, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The continue listener is called without a null check, so it must not be
                        // null.
                        onContinueListener.doWork();
                    }
                });
        // The middle button is added only when a second action is given.
        if (onContinue2Listener != null) {
            builder.setNeutralButton(continue2TextID, new DialogInterface.OnClickListener() {

                public void onClick(final DialogInterface dialog, final int id) {
                    onContinue2Listener.doWork();
                }
            });
        }
        // With a null cancel listener there is no Cancel button at all, so the dialog can close
        // only through the continue buttons.
        if (onCancelListener != null) {
            builder.setNegativeButton(cancelTextId, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The dialog is cancelled first, and the caller's cancel work runs afterward.
                    dialog.cancel();
                    if (onCancelListener != null) {
                        onCancelListener.doCancel();
                    }
                }
            });
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    /**
     * Note the argument order: context comes after the resource ids here, and the varargs fill
     * format placeholders.
     */
    public static void showAlertDialog(int titleResource, int textResource, Context context, Object... parameters) {
        showAlertDialog(android.R.drawable.ic_dialog_alert,
                titleResource,
                textResource,
                null,
                context,
                parameters);
    }

    public static void showAlertDialog(int iconResource, int titleResource, int textResource, DialogInterface.OnClickListener onClickListener, Context context, Object... parameters) {
        // Resources.getString formats the text with the given arguments; with no arguments the
        // text is used as stored.
        String resolvedText = context.getResources().getString(textResource, parameters);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleResource)
                .setIcon(iconResource)
                .setMessage(resolvedText)
                .setCancelable(false)
                .setNeutralButton(R.string.alert_dialog_ok,
                        onClickListener == null ? new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        } : onClickListener).create().show();
    }

    public static ProgressDialog showPleaseWaitDialog(Activity activity, int title) {
        // The last argument true makes the progress bar indeterminate. The caller gets the dialog
        // back and must dismiss it.
        return ProgressDialog.show(activity, activity.getResources().getString(title),
                activity.getResources().getString(R.string.please_wait), true);
    }

    public static ProgressDialog showPleaseWaitDialog(Activity activity) {
        return showPleaseWaitDialog(activity, R.string.please_wait_title);
    }

    public interface OnContinueListener {
        void doWork();
    }

    public interface OnCancelListener {
        void doCancel();
    }


}
