/*
 * Configuration screen for 3x1 widgets: all behaviour comes from ConfigureActivity, with
 * getWidgetSize fixed to SIZE_3x1.
 */
package net.garvotec.android.apps.makeyourclock.activity.xml;

import net.garvotec.android.apps.makeyourclock.activity.ConfigureActivity;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;

public class ConfigureActivity_3x1 extends ConfigureActivity {

    @Override
    public WidgetSize getWidgetSize() {
        return WidgetSize.SIZE_3x1;
    }
}
