/*
 * Draws a home-screen widget from its stored design. The widget's preferences name a template,
 * which is loaded from the design registry and parsed into an element group to choose the layout.
 * The design is then rendered to a bitmap, and a tap action is attached that opens either the
 * configure activity or a chosen app. Subclasses only supply the configure activity, and onUpdate
 * runs the same static update for every widget bound to the concrete provider class.
 */
package net.garvotec.android.apps.makeyourclock.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import net.garvotec.android.apps.makeyourclock.activity.ConfigureActivity;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;

/**
 * Base of the 18 home-screen widget providers: draws the design chosen for each widget and sets its tap action.
 */
public abstract class ClockWidget extends AppWidgetProvider {

    /** Draw state of widget and preview renders: pro-only elements show their badge. */
    public static final WidgetRenderer.WidgetDrawState RENDER_MODE = new WidgetRenderer.WidgetDrawState(true);
    /**
     * The same object as RENDER_MODE under a second name, so both render with the badge flag on.
     */
    public static final WidgetRenderer.WidgetDrawState RENDER_OPTIONS = RENDER_MODE;

    /**
     * The activity a tap opens when no app is chosen; it receives the widget id as
     * EXTRA_APPWIDGET_ID.
     */
    protected abstract Class<? extends ConfigureActivity> getConfigureActivity();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // the ids bound to this size, as Robolectric delivers an explicit update to every provider
        for (int id : appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()))) {
            updateWidget(context, appWidgetManager, id, getConfigureActivity());
        }
    }

    /** Draws a configured widget; on the lock screen the picture is scaled to the widget's frame. */
    public static void updateWidget(Context context, AppWidgetManager manager, int widgetId,
            Class<? extends ConfigureActivity> configureActivity) {
        AppPreferences settings = new AppPreferences(context, widgetId);
        // A widget whose preferences are not configured is skipped, and nothing is pushed to the
        // manager for it.
        if (!settings.isConfigured()) {
            return;
        }
        // The design is looked up by template name in the "Editor" map. When it is null the group
        // is left unfilled and the renderer draws its fallback picture.
        JSONObject design = DesignRegistry.getInstance().getDesignMap(context, "Editor").getJSONObject(settings.getTemplateName());
        ElementsGroup group = new ElementsGroup();
        if (design != null) {
            group.fromJson(design);
        }
        // The layout depends on the group's size, stretch flag and anchor, and on whether the
        // widget sits on the keyguard. That is the only reason the group is parsed here, since the
        // renderer parses the design again.
        RemoteViews views = new RemoteViews(context.getPackageName(), WidgetLayoutChooser.selectLayout(group.getWidgetSize(),
                group.isStretchDesign(), group.getDesignAnchor(), KeyguardDetector.getInstance().isKeyguard(manager, widgetId)));
        // The renderer gets no background drawable, so neither a background nor the design's
        // background colour is painted, only the elements at display density.
        views.setImageViewBitmap(R.id.widget_image, WidgetRenderer.create(context.getResources().getDisplayMetrics().density,
                null, design, context, RENDER_MODE).render());
        Intent tap = new Intent(context, configureActivity).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Launching another app needs both the "start_app" action and a stored package name; the
        // class name is used as stored.
        if ("start_app".equals(settings.getOnClickAction()) && settings.getOnClickAppPackageName() != null) {
            tap = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(
                    new ComponentName(settings.getOnClickAppPackageName(), settings.getOnClickAppClassName()));
        }
        // The widget id serves as the request code, so each widget keeps its own PendingIntent.
        // FLAG_UPDATE_CURRENT swaps in the new extras when the same id is updated again.
        views.setOnClickPendingIntent(R.id.widget_image, PendingIntent.getActivity(context, widgetId,
                tap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(widgetId, views);
    }
}
