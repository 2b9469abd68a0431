/*
 * Small rules from the utils package. Design rescaling by display density, the ring of recent
 * colors with its stored index, the size limit of the weather log, and coordinate text with
 * hemisphere letters are each checked with fixed numbers.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import java.util.List;

import net.garvotec.android.commons.R;
import net.garvotec.android.commons.dialogs.ColorPickerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    @Test
    public void rescaleScalesOnlyWhenTheDensityReallyChanges() throws Exception {
        JSONObject design = new JSONObject("{displayDensity:1.5,elements:[{elementType:rectangleElement,"
                + "code:rectangleElement,elementMeaning:r,boundsLeft:30,boundsTop:6,boundsRight:90,boundsBottom:36}]}");
        // A density of 1.505 against the stored 1.5 counts as unchanged, and the same object comes
        // back. A design with no displayDensity is also returned as it is.
        assertSame(design, RescaleUtils.rescale(design, 1.505f));
        JSONObject noDensity = new JSONObject("{elements:[]}");
        assertSame(noDensity, RescaleUtils.rescale(noDensity, 2f));
        // Going from 1.5 to 3 doubles every bound, so 30 becomes 60 and 36 becomes 72, and the
        // stored density becomes 3.
        JSONObject scaled = RescaleUtils.rescale(design, 3f);
        assertEquals(3.0, scaled.getDouble("displayDensity"), 0.001);
        JSONObject rect = scaled.getJSONArray("elements").getJSONObject(0);
        assertEquals(60, rect.getInt("boundsLeft"));
        assertEquals(72, rect.getInt("boundsBottom"));
    }

    @Test
    public void recentColorsReplaceTheSlotsInARingAndResumeFromTheStoredIndex() {
        Activity picker = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        AppPreferences prefs = new AppPreferences(picker);
        // The index names the slot written last, and the next color goes to the slot after it,
        // wrapping from 3 to 1. From 2, color 1 goes to slot 3 and color 2 to slot 1. A new
        // manager resumes from the stored 1, so color 3 goes to slot 2.
        prefs.setRecentColorIndex(2);
        RecentColorsManager colors = new RecentColorsManager(prefs, picker, R.id.recentColor1, R.id.recentColor2, R.id.recentColor3);
        colors.newColor(0xff000001);
        assertEquals(3, prefs.getRecentColorIndex());
        colors.newColor(0xff000002);
        assertEquals(1, prefs.getRecentColorIndex());
        colors = new RecentColorsManager(prefs, picker, R.id.recentColor1, R.id.recentColor2, R.id.recentColor3);
        colors.newColor(0xff000003);
        assertEquals("ff000002,ff000003,ff000001", prefs.getRecentColors());
        int[] clicked = new int[1];
        colors.setUpdateColorCallback(c -> clicked[0] = c);
        // Clicking slot 2 passes that slot's color, the third one, to the callback.
        picker.findViewById(R.id.recentColor2).performClick();
        assertEquals(0xff000003, clicked[0]);
    }

    @Test
    public void weatherLogKeepsTheNewest48() throws Exception {
        // The 2 ms sleep gives each record a distinct time. Of 50 records only the newest 48 stay,
        // sorted newest first, so "49" is first, "2" is last, and "0" and "1" are gone.
        WeatherLog log = new WeatherLog();
        for (int i = 0; i < 50; i++) {
            log.addSecurityError("" + i);
            Thread.sleep(2);
        }
        List<WeatherLog.LogRecord> records = log.getSortedRecords();
        assertEquals(48, records.size());
        assertEquals("49", records.get(0).message);
        assertEquals("2", records.get(47).message);
    }

    @Test
    public void coordinatesShowHemispheresAndTwoDecimals() {
        // The sign picks the letter: negative latitude gives S and negative longitude gives W.
        // Decimals are cut to two without rounding, since 33.86882 shows as 33.86, and trailing
        // zeros are dropped, so 151.2 and 48 stay short.
        assertEquals("S33.86\u00b0 E151.2\u00b0", CoordinatesFormatter.format(-33.86882, 151.2));
        assertEquals("N48\u00b0 W151\u00b0", CoordinatesFormatter.format(48, -151));
    }
}
