package net.garvotec.android.apps.makeyourclock.widget;

import android.appwidget.AppWidgetProvider;

import net.garvotec.android.apps.makeyourclock.activity.ConfigureActivity;

/**
 * Base of the 18 home-screen widget providers; the widgets issue fills in its update.
 */
public abstract class ClockWidget extends AppWidgetProvider {

    /** Draw state of widget and preview renders: pro-only elements show their badge. */
    public static final WidgetRenderer.WidgetDrawState RENDER_MODE = new WidgetRenderer.WidgetDrawState(true);

    protected abstract Class<? extends ConfigureActivity> getConfigureActivity();
}
