/*
 * ClockWidget subclass that overrides only getConfigureActivity, returning ConfigureActivity_2x2
 * as the configure activity class for this widget provider.
 */
package net.garvotec.android.apps.makeyourclock.widget.xml;

import net.garvotec.android.apps.makeyourclock.activity.ConfigureActivity;
import net.garvotec.android.apps.makeyourclock.activity.xml.ConfigureActivity_2x2;
import net.garvotec.android.apps.makeyourclock.widget.ClockWidget;

public class ClockWidget_2x2 extends ClockWidget {
    @Override
    protected Class<? extends ConfigureActivity> getConfigureActivity() {
        return ConfigureActivity_2x2.class;
    }
}
