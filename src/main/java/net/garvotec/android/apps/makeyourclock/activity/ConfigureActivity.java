package net.garvotec.android.apps.makeyourclock.activity;

import android.preference.PreferenceActivity;

import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;

/**
 * Configuration screen of a placed widget; each size has its subclass. The widgets issue fills in
 * the screen.
 */
public abstract class ConfigureActivity extends PreferenceActivity {

    public abstract WidgetSize getWidgetSize();
}
