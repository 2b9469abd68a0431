/*
 * Opens the template naming dialog for the configure screen. The current name comes from
 * TemplateNameSupplier. A change goes to TemplateNameCallback, which rebuilds the design list with
 * the new name chosen.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.view.View;

import net.garvotec.android.apps.makeyourclock.activity.dialogs.TemplateNameDialog;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

class TemplateNameClickListener implements View.OnClickListener {

    final ConfigureActivity activity;
    final AppPreferences appSettings;

    TemplateNameClickListener(ConfigureActivity activity, AppPreferences appSettings) {
        this.activity = activity;
        this.appSettings = appSettings;
    }

    @Override
    public void onClick(View view) {
        TemplateNameDialog templateTestDialog = new TemplateNameDialog(activity, null, activity.designs, new TemplateNameSupplier(this), new TemplateNameCallback(this));
        // The dialog's own onClick is invoked directly with a null view, which starts it without a
        // real tap.
        templateTestDialog.onClick(null);
    }

}
