/*
 * Decides whether an app widget instance sits on the lock screen. getInstance picks one
 * implementation from the platform level on its first call and keeps it in a static field, so
 * every later caller shares that object. Callers pass the widget manager and widget id straight to
 * isKeyguard.
 */
package net.garvotec.android.apps.makeyourclock.widget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public abstract class KeyguardDetector {

    private static KeyguardDetector instance;

    public static KeyguardDetector getInstance() {
        if (instance == null) {
            // Per-widget options and the host category only exist from API 17, so older platforms
            // get the legacy detector.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                instance = new Api17KeyguardDetector();
            } else {
                instance = new LegacyKeyguardDetector();
            }
        }
        return instance;
    }

    public abstract boolean isKeyguard(AppWidgetManager appWidgetManager, int widgetId);

    static class Api17KeyguardDetector extends KeyguardDetector {
        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        public boolean isKeyguard(AppWidgetManager appWidgetManager, int widgetId) {
            Bundle options = appWidgetManager.getAppWidgetOptions(widgetId);
            int widgetCategory = options.getInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, 0);

            Log.d("MakeYourClock", "keyGuard: category=" + widgetCategory);
            // The category is a bit mask, so only the keyguard bit is tested; a missing category
            // reads as 0 and gives false.
            return (widgetCategory & AppWidgetProviderInfo.WIDGET_CATEGORY_KEYGUARD) > 0;
        }
    }

    static class LegacyKeyguardDetector extends KeyguardDetector {
        @Override
        public boolean isKeyguard(AppWidgetManager appWidgetManager, int widgetId) {
            // Without host categories the lock screen cannot be detected, so every widget counts
            // as not on it.
            return false;
        }
    }
}
