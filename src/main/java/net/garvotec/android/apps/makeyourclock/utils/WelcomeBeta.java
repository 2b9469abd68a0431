/*
 * On first run, writes five sample clock layouts into the "Editor" JSON store and then launches
 * the welcome wizard. Each layout is a JSON literal whose coordinates were laid out for screen
 * density 1.5. rescaled parses the literal into an ElementsGroup, and for any other density it
 * scales the group by density / 1.5 and marshals it back, so the stored copy matches the current
 * screen. checkWelcome is the only entry point and does nothing when the config helper reports an
 * earlier run.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.activity.WelcomeWizardActivity;
import net.garvotec.android.apps.makeyourclock.caches.JSONsCache;
import net.garvotec.android.apps.makeyourclock.editor.elements.ElementsGroup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Perform some welcome - e.g. if the app detects first time execution, it stores some sample
 * clock layouts to the editor preferences and starts the welcome wizard.
 */
public class WelcomeBeta {

    /**
     * Needs a live Activity, because it reads resources and display metrics from it and starts the
     * wizard from it. Nothing here marks the first run as done, so while isFirstTimeExecution
     * returns true, every call rewrites the samples and starts the wizard again.
     */
    static public void checkWelcome(Activity activity, ConfigHelper configHelper) {
        if (configHelper.isFirstTimeExecution()) {
            // The store comes from the JSONsCache singleton under the name "Editor". Each sample
            // below is put into it with its display name as the key.
            JSONsCache.JSONsSource sharedPreferences = JSONsCache.getInstance().getSharedPreferencesFromCache(activity, "Editor");
            // This is the display's logical density factor, for example 1.0 at mdpi, 1.5 at hdpi
            // and 2.0 at xhdpi. rescaled uses it to decide whether the literal coordinates need
            // scaling.
            float density = activity.getResources().getDisplayMetrics().density;
            // Each literal is one object with an "elements" array. Every entry has an elementType,
            // a code naming the value it shows (here hh24mm, day, month_text and year_full) and
            // four bounds fields. Text entries also carry sample text, font, size, anchor and
            // formatting names. Bounds are stored as given and may be negative, as boundsTop -16
            // shows.
            sharedPreferences.putJSONObject("ClockTopia Simple Clock", rescaled(density, "{\"elements\":[{\"text\":\"13:28\",\"boundsTop\":-16,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":118,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":92,\"boundsRight\":362,\"code\":\"hh24mm\",\"fontSize\":108,\"elementType\":\"TextElement\",\"anchor\":\"BOTTOM_CENTER\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Hour (24 hrs clock): Minute\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"14.\",\"boundsTop\":78,\"numberFormatting\":\"NUMBER_LEADING_ZERO_DOT\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":114,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":190,\"boundsRight\":236,\"code\":\"day\",\"fontSize\":112,\"elementType\":\"TextElement\",\"anchor\":\"TOP_RIGHT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Day of the Month\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"JANUARY\",\"boundsTop\":100,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"UPPERCASE\",\"boundsLeft\":229,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":139,\"boundsRight\":391,\"code\":\"month_text\",\"fontSize\":39,\"elementType\":\"TextElement\",\"anchor\":\"BOTTOM_LEFT\",\"bold\":false,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Month (text)\",\"formattingCapability\":\"STRING\"},{\"text\":\"2011\",\"boundsTop\":134,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":253,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":190,\"boundsRight\":348,\"code\":\"year_full\",\"fontSize\":56,\"elementType\":\"TextElement\",\"anchor\":\"TOP_LEFT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Year (4 digits)\",\"formattingCapability\":\"NUMBER\"}]}"));
            // Rectangle entries have no text or font fields and carry rectColor and a background
            // name instead. Each time value lies inside a WHITE_FLIP_CLOCK rectangle: hour24 spans
            // 107 to 201 inside the rectangle from 80 to 234, and minute spans 256 to 378 inside
            // the rectangle from 246 to 400.
            sharedPreferences.putJSONObject("Flip Clock", rescaled(density, "{\"elements\":[{\"boundsTop\":8,\"rectColor\":-1,\"lockCoords\":false,\"shadow\":false,\"elementMeaning\":\"Rectangle\",\"background\":\"BLACK_FLIP_CLOCK\",\"boundsLeft\":66,\"boundsBottom\":208,\"boundsRight\":416,\"code\":\"rectangleElement\",\"elementType\":\"rectangleElement\"},{\"boundsTop\":22,\"rectColor\":-1,\"lockCoords\":false,\"shadow\":false,\"elementMeaning\":\"Rectangle\",\"background\":\"WHITE_FLIP_CLOCK\",\"boundsLeft\":80,\"boundsBottom\":162,\"boundsRight\":234,\"code\":\"rectangleElement\",\"elementType\":\"rectangleElement\"},{\"text\":\"19\",\"boundsTop\":17,\"numberFormatting\":\"NUMBER_LEADING_ZERO\",\"lockCoords\":false,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":107,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":129,\"boundsRight\":201,\"code\":\"hour24\",\"fontSize\":113,\"elementType\":\"TextElement\",\"anchor\":\"CENTER\",\"bold\":true,\"color\":-13092808,\"shadow\":true,\"elementMeaning\":\"Hour of the the day (24 hrs)\",\"formattingCapability\":\"NUMBER\"},{\"boundsTop\":22,\"rectColor\":-1,\"lockCoords\":false,\"shadow\":false,\"elementMeaning\":\"Rectangle\",\"background\":\"WHITE_FLIP_CLOCK\",\"boundsLeft\":246,\"boundsBottom\":162,\"boundsRight\":400,\"code\":\"rectangleElement\",\"elementType\":\"rectangleElement\"},{\"text\":\"44\",\"boundsTop\":17,\"numberFormatting\":\"NUMBER_LEADING_ZERO\",\"lockCoords\":false,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":256,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":129,\"boundsRight\":378,\"code\":\"minute\",\"fontSize\":113,\"elementType\":\"TextElement\",\"anchor\":\"CENTER\",\"bold\":true,\"color\":-13092808,\"shadow\":true,\"elementMeaning\":\"Minute of the the day\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"JANUARY\",\"boundsTop\":170,\"numberFormatting\":\"NUMBER\",\"lockCoords\":false,\"stringFormatting\":\"UPPERCASE\",\"boundsLeft\":289,\"fontFace\":\"SANS_SERIF\",\"boundsBottom\":195,\"boundsRight\":401,\"code\":\"month_text\",\"fontSize\":27,\"elementType\":\"TextElement\",\"anchor\":\"TOP_RIGHT\",\"bold\":false,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Month (text)\",\"formattingCapability\":\"STRING\"},{\"text\":\"XVIII.\",\"boundsTop\":170,\"numberFormatting\":\"ROMAN_NUMBER_DOT\",\"lockCoords\":false,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":83,\"fontFace\":\"SANS_SERIF\",\"boundsBottom\":195,\"boundsRight\":146,\"code\":\"day\",\"fontSize\":27,\"elementType\":\"TextElement\",\"anchor\":\"TOP_LEFT\",\"bold\":false,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Day of the Month\",\"formattingCapability\":\"NUMBER\"}]}"));
            // Line entries use lineColor, lineWidth and lineOrientation instead of text fields.
            // Every element in this layout has lockCoords true, while the other layouts leave it
            // out, set it to false or mix the two.
            sharedPreferences.putJSONObject("Typo Clock Serif", rescaled(density, "{\"elements\":[{\"text\":\"19:27\",\"boundsTop\":-13,\"numberFormatting\":\"NUMBER_LEADING_ZERO\",\"lockCoords\":true,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":117,\"fontFace\":\"SERIF\",\"boundsBottom\":77,\"boundsRight\":357,\"code\":\"hh24mm\",\"fontSize\":97,\"elementType\":\"TextElement\",\"anchor\":\"CENTER\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Hour (24 hrs clock): Minute\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"17\",\"boundsTop\":129,\"numberFormatting\":\"NUMBER\",\"lockCoords\":true,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":120,\"fontFace\":\"SERIF\",\"boundsBottom\":206,\"boundsRight\":207,\"code\":\"day\",\"fontSize\":83,\"elementType\":\"TextElement\",\"anchor\":\"TOP_RIGHT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Day of the Month\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"JANUARY\",\"boundsTop\":173,\"numberFormatting\":\"NUMBER\",\"lockCoords\":true,\"stringFormatting\":\"UPPERCASE\",\"boundsLeft\":217,\"fontFace\":\"SERIF\",\"boundsBottom\":206,\"boundsRight\":381,\"code\":\"month_text\",\"fontSize\":36,\"elementType\":\"TextElement\",\"anchor\":\"TOP_LEFT\",\"bold\":false,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Month (text)\",\"formattingCapability\":\"STRING\"},{\"text\":\"2011\",\"boundsTop\":137,\"numberFormatting\":\"NUMBER\",\"lockCoords\":true,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":222,\"fontFace\":\"SERIF\",\"boundsBottom\":171,\"boundsRight\":303,\"code\":\"year_full\",\"fontSize\":37,\"elementType\":\"TextElement\",\"anchor\":\"TOP_LEFT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Year (4 digits)\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"MONDAY\",\"boundsTop\":87,\"numberFormatting\":\"NUMBER\",\"lockCoords\":true,\"stringFormatting\":\"UPPERCASE\",\"boundsLeft\":138,\"fontFace\":\"SERIF\",\"boundsBottom\":129,\"boundsRight\":342,\"code\":\"week_day_full\",\"fontSize\":46,\"elementType\":\"TextElement\",\"anchor\":\"CENTER\",\"bold\":false,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Weekday full\",\"formattingCapability\":\"STRING\"},{\"boundsTop\":73,\"lineColor\":-1,\"lockCoords\":true,\"shadow\":false,\"elementMeaning\":\"Horizontal Line\",\"boundsLeft\":118,\"lineWidth\":2,\"boundsBottom\":103,\"boundsRight\":360,\"lineOrientation\":\"HORIZONTAL\",\"code\":\"lineElement\",\"elementType\":\"lineElement\"},{\"boundsTop\":121,\"lineColor\":-1,\"lockCoords\":true,\"shadow\":false,\"elementMeaning\":\"Horizontal Line\",\"boundsLeft\":118,\"lineWidth\":2,\"boundsBottom\":151,\"boundsRight\":360,\"lineOrientation\":\"HORIZONTAL\",\"code\":\"lineElement\",\"elementType\":\"lineElement\"}]}"));
            // The Java escape AM\\/PM puts AM\/PM into the JSON text. The JSON parser reads that
            // as AM/PM, because \/ is a valid JSON escape for a slash.
            sharedPreferences.putJSONObject("TypoClockTopia", rescaled(density, "{\"elements\":[{\"text\":\"20\",\"boundsTop\":-24,\"numberFormatting\":\"NUMBER_LEADING_ZERO\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":135,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":99,\"boundsRight\":269,\"code\":\"hour24\",\"fontSize\":123,\"elementType\":\"TextElement\",\"anchor\":\"BOTTOM_RIGHT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Hour of the the day (24 hrs)\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"07\",\"boundsTop\":57,\"numberFormatting\":\"NUMBER_LEADING_ZERO\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":280,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":140,\"boundsRight\":372,\"code\":\"minute\",\"fontSize\":83,\"elementType\":\"TextElement\",\"anchor\":\"BOTTOM_LEFT\",\"bold\":false,\"color\":-1030,\"shadow\":true,\"elementMeaning\":\"Minute of the the day\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"January\",\"boundsTop\":91,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":123,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":135,\"boundsRight\":277,\"code\":\"month_text\",\"fontSize\":44,\"elementType\":\"TextElement\",\"anchor\":\"BOTTOM_RIGHT\",\"bold\":false,\"color\":-10747,\"shadow\":true,\"elementMeaning\":\"Month (text)\",\"formattingCapability\":\"STRING\"},{\"text\":\"15\",\"boundsTop\":134,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":178,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":181,\"boundsRight\":219,\"code\":\"day\",\"fontSize\":47,\"elementType\":\"TextElement\",\"anchor\":\"BOTTOM_LEFT\",\"bold\":false,\"color\":-10747,\"shadow\":true,\"elementMeaning\":\"Day of the Month\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"2011\",\"boundsTop\":130,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":225,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":201,\"boundsRight\":344,\"code\":\"year_full\",\"fontSize\":71,\"elementType\":\"TextElement\",\"anchor\":\"TOP_LEFT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Year (4 digits)\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"PM\",\"boundsTop\":40,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"UPPERCASE\",\"boundsLeft\":287,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":70,\"boundsRight\":324,\"code\":\"am_pm\",\"fontSize\":30,\"elementType\":\"TextElement\",\"anchor\":\"TOP_LEFT\",\"bold\":true,\"color\":-10747,\"shadow\":true,\"elementMeaning\":\"AM\\/PM\",\"formattingCapability\":\"STRING\"}]}"));
            // Only the am_pm entry here has lockCoords true. Both lines have shadow set, unlike
            // the lines in Typo Clock Serif, and the vertical line (361 to 391) sits between the
            // hour, which ends at 356, and the minute, which starts at 385.
            sharedPreferences.putJSONObject("Very Simple Clock", rescaled(density, "{\"elements\":[{\"text\":\"22\",\"boundsTop\":-26,\"numberFormatting\":\"NUMBER_LEADING_ZERO\",\"lockCoords\":false,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":226,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":94,\"boundsRight\":356,\"code\":\"hour24\",\"fontSize\":120,\"elementType\":\"TextElement\",\"anchor\":\"CENTER_RIGHT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Hour of the the day (24 hrs)\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"57\",\"boundsTop\":-6,\"numberFormatting\":\"NUMBER_LEADING_ZERO\",\"lockCoords\":false,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":385,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":58,\"boundsRight\":454,\"code\":\"minute\",\"fontSize\":64,\"elementType\":\"TextElement\",\"anchor\":\"TOP_RIGHT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Minute of the the day\",\"formattingCapability\":\"NUMBER\"},{\"boundsTop\":6,\"lineColor\":-1,\"lockCoords\":false,\"shadow\":true,\"elementMeaning\":\"Vertical Line\",\"boundsLeft\":361,\"lineWidth\":3,\"boundsBottom\":106,\"boundsRight\":391,\"lineOrientation\":\"VERTICAL\",\"code\":\"lineElement\",\"elementType\":\"lineElement\"},{\"text\":\"PM\",\"boundsTop\":71,\"numberFormatting\":\"NUMBER\",\"lockCoords\":true,\"stringFormatting\":\"UPPERCASE\",\"boundsLeft\":412,\"fontFace\":\"SANS_SERIF\",\"boundsBottom\":98,\"boundsRight\":451,\"code\":\"am_pm\",\"fontSize\":30,\"elementType\":\"TextElement\",\"anchor\":\"TOP_RIGHT\",\"bold\":false,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"AM\\/PM\",\"formattingCapability\":\"STRING\"},{\"boundsTop\":91,\"lineColor\":-1,\"lockCoords\":false,\"shadow\":true,\"elementMeaning\":\"Horizontal Line\",\"boundsLeft\":233,\"lineWidth\":3,\"boundsBottom\":121,\"boundsRight\":461,\"lineOrientation\":\"HORIZONTAL\",\"code\":\"lineElement\",\"elementType\":\"lineElement\"}]}"));
            // The wizard starts only after all five puts above, so the samples are already in the
            // store when it runs.
            Intent intent = new Intent(activity, WelcomeWizardActivity.class);
            // When the wizard finishes, the calling activity's onActivityResult receives request
            // code 0 for it.
            activity.startActivityForResult(intent, 0);
        }
    }

    // The sample layouts are stored for density 1.5; other densities get scaled copies.
    private static JSONObject rescaled(float density, String json) {
        // A new group is made for each literal. demarshall fills it, and at densities other than
        // 1.5 it becomes the source of the returned JSON.
        ElementsGroup group = new ElementsGroup();
        try {
            group.demarshall(new JSONObject(json));
        } catch (JSONException e) {
            // A malformed literal is only logged and the method carries on. At density 1.5 the
            // second parse then fails too and null is returned, while at other densities whatever
            // the group holds is marshalled and returned.
            Log.e("MakeYourClock", "Error unmarshalling " + json, e);
        }
        JSONObject jsonObject = null;
        // The exact float comparison works because 1.5 is exactly representable and an hdpi
        // display reports 1.5f. At that density the result is a fresh parse of the literal, not a
        // marshal of the group.
        if (density == 1.5f) {
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                Log.e("MakeYourClock", "Error parsing " + json + " to JSON.");
            }
        } else {
            // The factor is density / 1.5. For example, 2.0 gives about 1.333, 1.0 gives about
            // 0.667 and 3.0 gives exactly 2.0, and ElementsGroup applies it to its elements.
            group.scale(density / 1.5F);
            // At densities other than 1.5, the result is built from the scaled group rather than
            // from the literal text.
            jsonObject = group.marshall();
        }
        // At density 1.5 this is null only when the literal failed to parse.
        return jsonObject;
    }
}
