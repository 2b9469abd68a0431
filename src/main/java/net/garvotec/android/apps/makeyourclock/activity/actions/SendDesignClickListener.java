/*
 * Starts the send-to-another-phone flow. It logs the event to analytics, then asks the user to
 * pick a design from the map and passes the pick to an email sender built around this listener.
 */
package net.garvotec.android.apps.makeyourclock.activity.actions;

import android.app.Activity;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.Analytics;
import net.garvotec.android.makeyourclock.pro.R;

public class SendDesignClickListener implements View.OnClickListener {

    final Activity activity;
    final DesignRegistry.DesignMap designMap;

    public SendDesignClickListener(Activity activity, DesignRegistry.DesignMap designMap) {
        this.activity = activity;
        this.designMap = designMap;
    }

    @Override
    public void onClick(View v) {
        // Tracked on every click, before and regardless of whether a design is picked.
        Analytics.trackSendToAnotherPhone(activity);
        DesignPicker.pickDesign(activity, designMap,
                R.string.send_design_by_email_action_pick_design_to_send, new EmailDesignSender(this));
    }

}
