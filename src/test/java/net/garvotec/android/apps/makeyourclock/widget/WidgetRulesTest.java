/*
 * Checks two widget rules under Robolectric: which layout WidgetLayoutChooser.selectLayout returns
 * for each DesignAnchor, WidgetSize and flag pair, and how KeyguardDetector reads keyguard
 * placement from the host category in a widget's options.
 */
package net.garvotec.android.apps.makeyourclock.widget;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.res.Resources;
import android.os.Bundle;

import net.garvotec.android.apps.makeyourclock.geometry.DesignAnchor;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_4x2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    @Test
    public void eachAnchorAndModeHasItsOwnLayoutAndStretchWinsOverSize() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (DesignAnchor a : DesignAnchor.values()) {
            // The layout suffix is the enum constant's name in lower case, so renaming an anchor
            // means renaming its layouts too.
            String anchor = a.name().toLowerCase();
            assertEquals("widget_clock_" + anchor, res.getResourceEntryName(
                    WidgetLayoutChooser.selectLayout(WidgetSize.SIZE_6X4, false, a, false)));
            // With both flags true the size-independent upscaled layout is expected even for
            // SIZE_6X4, so the second flag overrides the size.
            assertEquals("widget_clock_upscaled_" + anchor, res.getResourceEntryName(
                    WidgetLayoutChooser.selectLayout(WidgetSize.SIZE_6X4, true, a, true)));
            // With only the last flag true, each size needs its own layout named by
            // getTemplateName(), so a new WidgetSize without one fails here.
            for (WidgetSize s : WidgetSize.values()) {
                assertEquals("widget_clock_upscaled_size_" + s.getTemplateName() + "_" + anchor,
                        res.getResourceEntryName(WidgetLayoutChooser.selectLayout(s, false, a, true)));
            }
        }
    }

    @Test
    public void keyguardIsReadFromTheHostCategoryBits() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Binding id 7 to the 4x2 provider gives the options written below a widget to belong to.
        shadowOf(manager).bindAppWidgetId(7, new ComponentName(app, ClockWidget_4x2.class));
        KeyguardDetector detector = KeyguardDetector.getInstance();
        // Only the value 1 lacks the keyguard bit 2, so isKeyguard must be false for 1 and true
        // for 2 and 3.
        for (int category = 1; category <= 3; category++) { // home screen, keyguard, both
            Bundle options = new Bundle();
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_HOST_CATEGORY, category);
            manager.updateAppWidgetOptions(7, options);
            assertEquals(category != 1, detector.isKeyguard(manager, 7));
        }
    }
}
