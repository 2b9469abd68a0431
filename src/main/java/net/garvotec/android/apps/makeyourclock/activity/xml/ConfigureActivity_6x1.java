/*
 * Configuration screen for 6x1 widgets: all behaviour comes from ConfigureActivity, with
 * getWidgetSize fixed to SIZE_6X1.
 */
package net.garvotec.android.apps.makeyourclock.activity.xml;

import net.garvotec.android.apps.makeyourclock.activity.ConfigureActivity;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;

public class ConfigureActivity_6x1 extends ConfigureActivity {

    @Override
    public WidgetSize getWidgetSize() {
        return WidgetSize.SIZE_6X1;
    }
}
