/*
 * Renders and reads the preset designs that first-run setup stores, under Robolectric with native
 * graphics at hdpi, density 1.5. texts builds an ElementsGroup the way WidgetRenderer.render does,
 * runs the cached provider, and collects each ClockFormatElement's text by code. Time and date
 * checks then compare those texts against a Calendar read in the same minute. Pixel checks render
 * through WidgetRenderer with no background drawable and the widget's render mode. The last test
 * goes through ClockWidget.updateWidget to get the placeholder shown for a deleted design.
 */
package net.garvotec.android.apps.makeyourclock.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.activity.xml.ConfigureActivity_4x1;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.element.ClockFormatElement;
import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.providers.ElementUpdateListener;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.FirstRunLauncher;
import net.garvotec.android.apps.makeyourclock.utils.NumberWords;
import net.garvotec.android.apps.makeyourclock.utils.RomanNumerals;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_4x1;
import net.garvotec.android.makeyourclock.pro.R;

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
        // The first-run setup is what puts the named presets into the design map read below.
        FirstRunLauncher.showWelcomeWizardIfFirstRun(activity, new AppPreferences(activity), null);
        designs = DesignRegistry.getInstance().getDesignMap(activity, "Editor");
    }

    private Bitmap render(JSONObject design) {
        // Density 1.5 matches the hdpi qualifier, and every pixel coordinate in these tests is in
        // that scale.
        return WidgetRenderer.create(1.5f, null, design, activity, ClockWidget.RENDER_MODE).render();
    }

    /** The texts of the design's elements by code, after the providers updated them. */
    public static Map<String, String> texts(Context context, JSONObject design) {
        ElementsGroup group = new ElementsGroup();
        group.fromJson(design);
        group.setContext(context);
        ((ElementUpdateListener) ElementsProviderCache.getElementProvider(context.getResources())).onElementUpdated(group);
        Map<String, String> texts = new HashMap<String, String>();
        for (Element e : group.getElements()) {
            // Only ClockFormatElements are collected, and if two share a code, the later one's
            // text replaces the earlier one in the map.
            if (e instanceof ClockFormatElement) texts.put(e.getCode(), ((ClockFormatElement) e).getText2());
        }
        return texts;
    }

    private static String two(int n) {
        // Pads to two digits: 7 gives 07, and 12 stays 12.
        return (n < 10 ? "0" : "") + n;
    }

    @Test
    public void presetsShowTheTimeAndDateAndTheirShapes() throws Exception {
        JSONObject serif = designs.getJSONObject("Typo Clock Serif");
        // the same clock as 12 hours in words with the AM/PM marker
        JSONObject words = new JSONObject(serif.toString());
        words.getJSONArray("elements").getJSONObject(0).put("code", "hh12mm").put("numberFormatting", "WORDS_LOWER_CASE")
                .put("extraText", "ampm.append.uc");
        Calendar c;
        Map<String, String> simple, flip, typo, serifTexts, wordTexts;
        do { // read again if a new minute began meanwhile
            c = Calendar.getInstance();
            simple = texts(activity, designs.getJSONObject("ClockTopia Simple Clock"));
            flip = texts(activity, designs.getJSONObject("Flip Clock"));
            typo = texts(activity, designs.getJSONObject("TypoClockTopia"));
            serifTexts = texts(activity, serif);
            wordTexts = texts(activity, words);
        } while (Calendar.getInstance().get(Calendar.MINUTE) != c.get(Calendar.MINUTE));
        // c is the Calendar of a pass in which no minute boundary was crossed, so every expected
        // value below comes from it.
        int h = c.get(Calendar.HOUR_OF_DAY), m = c.get(Calendar.MINUTE), d = c.get(Calendar.DAY_OF_MONTH);
        String month = new SimpleDateFormat("MMMM", Locale.getDefault()).format(c.getTime());

        // The simple clock's hour has no padding, giving 9:05, while the serif clock expects
        // 09:05.
        assertEquals(h + ":" + two(m), simple.get("hh24mm"));
        assertEquals(two(d) + ".", simple.get("day"));
        assertEquals(month.toUpperCase(), simple.get("month_text"));
        assertEquals("" + c.get(Calendar.YEAR), simple.get("year_full"));

        assertEquals(two(h), flip.get("hour24"));
        assertEquals(two(m), flip.get("minute"));
        assertEquals(RomanNumerals.toRoman(d) + ".", flip.get("day"));

        assertEquals(month, typo.get("month_text"));
        assertEquals(h < 12 ? "AM" : "PM", typo.get("am_pm"));

        assertEquals(two(h) + ":" + two(m), serifTexts.get("hh24mm"));
        assertEquals(new SimpleDateFormat("EEEE", Locale.getDefault()).format(c.getTime()).toUpperCase(), serifTexts.get("week_day_full"));
        // Calendar.HOUR is 0 at noon and midnight, and the words clock expects twelve there.
        int h12 = c.get(Calendar.HOUR) == 0 ? 12 : c.get(Calendar.HOUR);
        // For 0 minutes the expected text is o'clock, and minutes 1 to 9 get oh in front. For
        // example, 7:05 in the evening expects toWords(7), then oh, toWords(5) and PM.
        String minute = m == 0 ? "o'clock" : (m < 10 ? "oh " : "") + NumberWords.toWords(m);
        assertEquals(NumberWords.toWords(h12) + " " + minute + " " + (h < 12 ? "AM" : "PM"), wordTexts.get("hh12mm"));

        // the horizontal line through the middle of its bounds (118,73)-(360,103)
        Bitmap serifBitmap = render(serif);
        // Row 88 is the middle of rows 73 to 103. Row 83, five rows higher, must stay transparent
        // because no background drawable or colour is set.
        assertEquals(Color.WHITE, serifBitmap.getPixel(200, 88));
        assertEquals(0, Color.alpha(serifBitmap.getPixel(200, 83)));
        // the design's background colour fills the widget, which passes no background drawable
        assertEquals(Color.BLUE, render(serif.put("backgroundColor", Color.BLUE)).getPixel(200, 83));

        for (String name : new String[]{"ClockTopia Simple Clock", "Flip Clock", "TypoClockTopia"}) {
            Bitmap b = render(designs.getJSONObject(name));
            // These three presets share one size, 441 x 219 at density 1.5, and their bottom-left
            // corner near (2,216) must stay transparent.
            assertEquals(441, b.getWidth());
            assertEquals(219, b.getHeight());
            assertEquals(name, 0, Color.alpha(b.getPixel(2, 216)));
        }
    }

    @Test
    public void gaugeFillsItsBoundsByThePercent() throws Exception {
        JSONObject design = designs.getJSONObject("ClockTopia Simple Clock");
        // The bar runs from x 10 to 370 (360 pixels) and from y 195 to 215. The two colours are
        // the ones the checks below expect for the filled and unfilled parts.
        design.getJSONArray("elements").put(new JSONObject("{elementType:percentBarHorizontal,code:'minute.circle',"
                + "elementMeaning:m,boundsLeft:10,boundsTop:195,boundsRight:370,boundsBottom:215,shapeColor:-1,"
                + "secondColor:-7829368,shadow:false}"));
        int m;
        Bitmap b;
        do { // drawn again if a new minute began meanwhile
            m = Calendar.getInstance().get(Calendar.MINUTE);
            b = render(design);
        } while (m != Calendar.getInstance().get(Calendar.MINUTE));
        assertEquals(Color.WHITE, b.getPixel(11, 205));
        // Row 217 lies below the bar's bottom edge at 215, so nothing is drawn there.
        assertEquals(0, Color.alpha(b.getPixel(11, 217)));
        // Integer steps, counting the running minute as m+1. For example, at minute 29: 30*100/60
        // = 50, then 50*360/100 = 180 filled pixels, so pixel 188 must be white.
        int filled = (m + 1) * 100 / 60 * 360 / 100;
        assertEquals(Color.WHITE, b.getPixel(10 + filled - 2, 205));
        // At minute 59 the fill is 60*100/60 = 100 percent, which is all 360 pixels and leaves no
        // gray, so the gray check runs only below 358.
        if (filled < 358) assertEquals(Color.GRAY, b.getPixel(368, 205));
    }

    @Test
    public void aWidgetWhoseDesignIsDeletedShowsDesignNotFound() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        // Widget id 9 is bound to the 4x1 provider so the update can set views for it.
        shadowOf(manager).bindAppWidgetId(9, new ComponentName(activity, ClockWidget_4x1.class));
        designs.putDesign("Gamma", new JSONObject("{widgetSize:SIZE_4x1,elements:[]}"));
        AppPreferences widget = new AppPreferences(activity, 9);
        widget.setTemplateName("Gamma");
        widget.setConfigured(true);
        // The widget's preferences still name Gamma after the deletion, so the update finds no
        // design.
        designs.deleteDesign("Gamma");
        // Uses the widget's own update path, so the bitmap read back is the one placed in the
        // widget's views.
        ClockWidget.updateWidget(activity, manager, 9, ConfigureActivity_4x1.class);
        ImageView picture = shadowOf(manager).getViewFor(9).findViewById(R.id.widget_image);
        Bitmap b = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(150, b.getWidth()); // the placeholder's 100 x 50, inside the 4x1 frame of 441 x 108
        assertEquals(75, b.getHeight());
        int[] pixels = new int[150 * 75];
        b.getPixels(pixels, 0, 150, 0, 0, 150, 75);
        int drawn = 0; // the text "Design not found"
        // Counts pixels that aren't transparent. The placeholder has no background, so only the
        // text adds to the count.
        for (int p : pixels) drawn += Color.alpha(p) > 0 ? 1 : 0;
        assertTrue(drawn > 300);
    }
}
