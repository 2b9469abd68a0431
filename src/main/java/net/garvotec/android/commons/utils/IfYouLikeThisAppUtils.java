package net.garvotec.android.commons.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import net.garvotec.android.commons.R;

/**
 * Shows the rating prompt, with an optional upsell to the pro package.
 */
public class IfYouLikeThisAppUtils {

    /**
     * Check if callback after which it should be shown is ok.
     */
    public interface DueDateChecker {

        /**
         * Call it.
         *
         * @return yes if it should be shown today.
         */
        boolean shouldItBeDisplayed();
    }

    /**
     * Callback called when remind me later button is pressed.
     */
    public interface RemindLaterCallback {

        /**
         * Remember that the user wants to be reminded later.
         */
        void rememberRemindMeLaterDecision();
    }

    /**
     * Callback for cases, when the user does not want to see the if you like this app dialog anymore.
     */
    public interface DontShowAgainCallback {

        /**
         * Dont show this bloody thing again.
         */
        void dontShowAgain();
    }

    /**
     * Show the "if you like this app" message to the user.
     *
     * @param context                     the context.
     * @param dontShowAgainCallback       the user does not want to see it anymore.
     * @param shouldItBeDisplayedCallback callback according to which we should display this dialog.
     */
    public static void showIfYouLikeThisAppDialog(final Context context,
                                                  final DontShowAgainCallback dontShowAgainCallback,
                                                  final DueDateChecker shouldItBeDisplayedCallback) {

        // The due-date check runs before any inflation, so nothing is built on days it says no.
        if (shouldItBeDisplayedCallback.shouldItBeDisplayed() == false) {
            return; // do nothing just return;
        }

        LayoutInflater factory = LayoutInflater.from(context);
        View view = factory.inflate(R.layout.if_you_like_this_app, null);

        Button takeMeToTheRatingPageButton = (Button) view.findViewById(R.id.iyl_go_to_market);
        takeMeToTheRatingPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String detailsUrl = "http://market.android.com/details?id=" + context.getPackageName();
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(detailsUrl));
                context.startActivity(goToMarket);
            }
        });

        Button ill_buy_pro_button = (Button) view.findViewById(R.id.iyl_buy_pro);
        // Apps whose package ends in ".pro" hide both the upsell button and its label.
        if (context.getPackageName().endsWith(".pro")) {
            ill_buy_pro_button.setVisibility(View.GONE);
            ((View) view.findViewById(R.id.iyl_buy_pro_tv)).setVisibility(View.GONE);
        } else {
            ill_buy_pro_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The pro package name is taken to be this package name plus ".pro".
                    String detailsUrl = "http://market.android.com/details?id=" + context.getPackageName() + ".pro";
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(detailsUrl));
                    context.startActivity(goToMarket);
                }
            });
        }

        final CheckBox cb = (CheckBox) view.findViewById(R.id.if_you_like_this_app_dont_show_again);
        // With no callback, the "don't show again" checkbox is hidden because there is nothing to
        // notify.
        if (dontShowAgainCallback == null) { // no don't show again
            cb.setVisibility(View.GONE);
        }

        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setIcon(R.drawable.heart)
                .setTitle(R.string.if_you_like_this_app_title)
                .setView(view)
                .setPositiveButton(R.string.quick_tips_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int whichButton) {
                        // The checkbox is read only when OK is pressed; dismissing the dialog any
                        // other way records nothing.
                        if (cb.isChecked() && dontShowAgainCallback != null) {
                            dontShowAgainCallback.dontShowAgain();
                        }
                    }
                })
                .create();

        dialog.show();
    }
}
