/*
 * Configuration screen for 5x2 widgets: all behaviour comes from ConfigureActivity, with
 * getWidgetSize fixed to SIZE_5X2.
 */
package net.garvotec.android.apps.makeyourclock.activity.xml;

import net.garvotec.android.apps.makeyourclock.activity.ConfigureActivity;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;

public class ConfigureActivity_5x2 extends ConfigureActivity {

    @Override
    public WidgetSize getWidgetSize() {
        return WidgetSize.SIZE_5X2;
    }
}
