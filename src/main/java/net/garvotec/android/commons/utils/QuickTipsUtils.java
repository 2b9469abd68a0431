package net.garvotec.android.commons.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import net.garvotec.android.commons.R;

/**
 * Shows tip dialogs built by placing a caller layout inside a shared frame.
 */
public class QuickTipsUtils {

    /**
     * If something described in the quick tips dialog had an onClick event to execute.
     */
    public interface AttachListenersCallback {
        /**
         * Add listeners to the quick tips dialog.
         *
         * @param root the view inflated from the layout passed to showQuickTips, so that findViewById can be used on it.
         */
        void addListeners(final View root);
    }

    /**
     * Callback that is used when user clicks at "dont show again checkbox".
     */
    public interface DontShowAgainCallback {

        /**
         * Executed when dont show again is checked.
         */
        void dontShowAgain();
    }

    /**
     * Show the quick info dialog with title set to quick_tips_dialog_title.
     *
     * @param ctx                   the context.
     * @param layoutId              the id of the layout that should be attached to the dialog window.
     * @param dontShowAgainCallback the callback that is executed when user checks "dont show again"; if null, the checkbox is hidden.
     */
    public static void showQuickTips(final Context ctx, int layoutId, DontShowAgainCallback dontShowAgainCallback) {
        // This overload uses the default title and attaches no listeners.
        showQuickTips(ctx, R.string.quick_tips_dialog_title, layoutId, dontShowAgainCallback, null);
    }

    /**
     * Show the quick info dialog with specified title.
     *
     * @param ctx                        the context.
     * @param titleId                    the title of the quick tips dialog window.
     * @param layoutId                   the id of the layout that should be attached to the dialog window.
     * @param dontShowAgainCallback      the callback that is executed when the user presses OK with "don't show again" checked.
     * @param attachListenersCallback    add listeners to the quick tips layout.
     */
    public static void showQuickTips(final Context ctx, int titleId, int layoutId,
                                     final DontShowAgainCallback dontShowAgainCallback,
                                     final AttachListenersCallback attachListenersCallback) {
        LayoutInflater factory = LayoutInflater.from(ctx);
        View view = factory.inflate(R.layout.quick_tips, null);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.quick_tips_content);

        // The listeners are attached to the caller's layout before it is added, so the callback
        // only sees that subtree.
        View inflatedView = factory.inflate(layoutId, null);
        if (attachListenersCallback != null) {
            attachListenersCallback.addListeners(inflatedView);
        }
        ll.addView(inflatedView);

        // The checkbox is hidden when no callback is given; its state is acted on only from OK.
        final CheckBox cb = (CheckBox) view.findViewById(R.id.dont_show_again);
        if (dontShowAgainCallback == null) { // no don't show again
            cb.setVisibility(View.GONE);
        }

        final AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setIcon(R.drawable.bulb)
                .setTitle(titleId)
                .setView(view)
                .setPositiveButton(R.string.quick_tips_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (cb.isChecked() && dontShowAgainCallback != null) {
                            dontShowAgainCallback.dontShowAgain();
                        }
                    }
                })
                .create();

        dialog.show();
    }
}
