/*
 * Opens the tweak screen for the current template and widget size and waits for its result under
 * request code 33.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

class TweakDesignClickListener implements View.OnClickListener {

    final ConfigureActivity activity;
    final AppPreferences appSettings;

    TweakDesignClickListener(ConfigureActivity activity, AppPreferences appSettings) {
        this.activity = activity;
        this.appSettings = appSettings;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TweakDesignActivity.class);
        // These keys are templateName and widgetSize. The editor's extras spell them template.name
        // and widget.size.
        intent.putExtra("templateName", appSettings.getTemplateName());
        intent.putExtra("widgetSize", activity.getWidgetSize().toString());
        activity.startActivityForResult(intent, 33);
    }
}
