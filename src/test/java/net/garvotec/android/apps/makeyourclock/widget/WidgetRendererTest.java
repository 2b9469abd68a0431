package net.garvotec.android.apps.makeyourclock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.providers.ElementUpdateListener;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.FirstRunLauncher;
import net.garvotec.android.apps.makeyourclock.utils.NumberWords;
import net.garvotec.android.apps.makeyourclock.utils.RomanNumerals;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The preset designs of the first run, rendered as a widget shows them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "hdpi")
public class WidgetRendererTest {

    private Activity activity;
    private DesignRegistry.DesignMap designs;

    @Before
    public void firstRun() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirstRunLauncher.showWelcomeWizardIfFirstRun(activity, new AppPreferences(activity), null);
        designs = DesignRegistry.getInstance().getDesignMap(activity, "Editor");
    }

    private Bitmap render(JSONObject design) {
        return WidgetRenderer.create(1.5f, null, design, activity, ClockWidget.RENDER_MODE).render();
    }

    /** The texts of the design's elements by code, after the providers updated them. */
    private Map<String, String> texts(JSONObject design) {
        ElementsGroup group = new ElementsGroup();
        group.fromJson(design);
        group.setContext(activity);
        ((ElementUpdateListener) ElementsProviderCache.getElementProvider(activity.getResources())).onElementUpdated(group);
        Map<String, String> texts = new HashMap<String, String>();
        for (Element e : group.getElements()) {
            if (e instanceof ClockFormatElement) texts.put(e.getCode(), ((ClockFormatElement) e).getText2());
        }
        return texts;
    }

    private static String two(int n) {
        return (n < 10 ? "0" : "") + n;
    }

    @Test
    public void presetsShowTheTimeAndDateAndTheirShapes() throws Exception {
        while (Calendar.getInstance().get(Calendar.SECOND) >= 58) Thread.sleep(200); // no new minute while it runs
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY), m = c.get(Calendar.MINUTE), d = c.get(Calendar.DAY_OF_MONTH);
        String month = new SimpleDateFormat("MMMM", Locale.getDefault()).format(c.getTime());

        Map<String, String> t = texts(designs.getJSONObject("ClockTopia Simple Clock"));
        assertEquals(h + ":" + two(m), t.get("hh24mm"));
        assertEquals(two(d) + ".", t.get("day"));
        assertEquals(month.toUpperCase(), t.get("month_text"));
        assertEquals("" + c.get(Calendar.YEAR), t.get("year_full"));

        t = texts(designs.getJSONObject("Flip Clock"));
        assertEquals(two(h), t.get("hour24"));
        assertEquals(two(m), t.get("minute"));
        assertEquals(RomanNumerals.toRoman(d) + ".", t.get("day"));

        t = texts(designs.getJSONObject("TypoClockTopia"));
        assertEquals(month, t.get("month_text"));
        assertEquals(h < 12 ? "AM" : "PM", t.get("am_pm"));

        JSONObject serif = designs.getJSONObject("Typo Clock Serif");
        // the horizontal line through the middle of its bounds (118,73)-(360,103)
        Bitmap serifBitmap = render(serif);
        assertEquals(Color.WHITE, serifBitmap.getPixel(200, 88));
        assertEquals(0, Color.alpha(serifBitmap.getPixel(200, 83)));
        t = texts(serif);
        assertEquals(two(h) + ":" + two(m), t.get("hh24mm"));
        assertEquals(new SimpleDateFormat("EEEE", Locale.getDefault()).format(c.getTime()).toUpperCase(), t.get("week_day_full"));

        // the same clock as 12 hours in words with the AM/PM marker
        JSONObject clock = serif.getJSONArray("elements").getJSONObject(0);
        clock.put("code", "hh12mm").put("numberFormatting", "WORDS_LOWER_CASE").put("extraText", "ampm.append.uc");
        int h12 = c.get(Calendar.HOUR) == 0 ? 12 : c.get(Calendar.HOUR);
        String minute = m == 0 ? "o'clock" : (m < 10 ? "oh " : "") + NumberWords.toWords(m);
        assertEquals(NumberWords.toWords(h12) + " " + minute + " " + (h < 12 ? "AM" : "PM"), texts(serif).get("hh12mm"));

        for (String name : new String[]{"ClockTopia Simple Clock", "Flip Clock", "Typo Clock Serif", "TypoClockTopia"}) {
            Bitmap b = render(designs.getJSONObject(name));
            assertEquals(441, b.getWidth());
            assertEquals(219, b.getHeight());
            assertEquals(name, 0, Color.alpha(b.getPixel(2, 216)));
        }
        // Flip Clock: the black card (66,8)-(416,208) between the two white cards
        Bitmap flip = render(designs.getJSONObject("Flip Clock"));
        assertTrue(Color.alpha(flip.getPixel(240, 100)) > 0 && Color.red(flip.getPixel(240, 100)) < 128);
        assertEquals(0, Color.alpha(flip.getPixel(60, 100)));
    }

    @Test
    public void gaugeFillsItsBoundsByThePercent() throws Exception {
        JSONObject design = designs.getJSONObject("ClockTopia Simple Clock");
        design.getJSONArray("elements").put(new JSONObject("{elementType:percentBarHorizontal,code:'minute.circle',"
                + "elementMeaning:m,boundsLeft:10,boundsTop:195,boundsRight:370,boundsBottom:215,shapeColor:-1,"
                + "secondColor:-7829368,shadow:false}"));
        int m = Calendar.getInstance().get(Calendar.MINUTE);
        Bitmap b = render(design);
        assertEquals(Color.WHITE, b.getPixel(11, 205));
        assertEquals(0, Color.alpha(b.getPixel(11, 217)));
        int filled = (m + 1) * 100 / 60 * 360 / 100;
        if (m == Calendar.getInstance().get(Calendar.MINUTE)) {
            assertEquals(Color.WHITE, b.getPixel(10 + filled - 2, 205));
            if (filled < 358) assertEquals(Color.GRAY, b.getPixel(368, 205));
        }
        assertFalse(b.getPixel(368, 205) == 0);
    }
}
