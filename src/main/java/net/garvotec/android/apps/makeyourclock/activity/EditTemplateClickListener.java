/*
 * Opens the editor for the currently configured template. It passes the template name and the
 * widget size as extras and starts the editor for a result.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.Intent;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

class EditTemplateClickListener implements View.OnClickListener {

    final ConfigureActivity activity;
    final AppPreferences appSettings;

    EditTemplateClickListener(ConfigureActivity activity, AppPreferences appSettings) {
        this.activity = activity;
        this.appSettings = appSettings;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EditorActivity.class);
        // The keys template.name and widget.size are spelled differently from the templateName and
        // widgetSize keys that TweakDesignClickListener sends.
        intent.putExtra("template.name", appSettings.getTemplateName());
        // The size is sent in its toString form, not as the object itself.
        intent.putExtra("widget.size", activity.getWidgetSize().toString());
        // Any result makes the activity reload its design list.
        activity.startActivityForResult(intent, 8);
    }
}
