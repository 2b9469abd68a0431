/*
 * Checks which widget sizes a screen width allows and what the app does on the default test
 * device. Sizes with a minimum width are rejected below it. The device gets SIZE_4X2, and after
 * the app's posted work runs, only sizes from SIZE_4X2 onward in enum order keep their widget
 * component enabled.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;

import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetSizeRulesTest {

    @Test
    public void phoneKeepsOnlySizesWithoutAMinimumWidth() {
        // SIZE_5X2 needs a width of at least 390, and SIZE_6X4 needs more than 589. SIZE_4X2 has
        // no minimum and fits even 0.
        assertTrue(WidgetSize.SIZE_5X2.fitsWidth(390));
        assertFalse(WidgetSize.SIZE_5X2.fitsWidth(389));
        assertFalse(WidgetSize.SIZE_6X4.fitsWidth(589));
        assertTrue(WidgetSize.SIZE_4X2.fitsWidth(0));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(WidgetSize.SIZE_4X2, WidgetSize.chooseForContext(app));
        shadowOf(Looper.getMainLooper()).idle(); // MakeYourClockApp's housekeeping disables the oversized widgets
        PackageManager pm = app.getPackageManager();
        for (WidgetSize size : WidgetSize.values()) {
            int state = pm.getComponentEnabledSetting(new ComponentName(app, size.getWidgetClass()));
            // Sizes at or after SIZE_4X2 in enum order must stay in the default state. Every
            // earlier size must be disabled.
            boolean kept = size.ordinal() >= WidgetSize.SIZE_4X2.ordinal();
            assertEquals(size.name(), kept ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state);
        }
    }
}
