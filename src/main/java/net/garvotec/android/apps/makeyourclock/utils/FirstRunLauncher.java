/*
 * Seeds the editor's design store with four built-in clock templates on first run, then opens a
 * welcome wizard. showWelcomeWizardIfFirstRun checks AppPreferences.isFirstTime and fetches the
 * "Editor" design map from the DesignRegistry singleton. It stores each template under its display
 * name after createTemplateJson has fitted it to the screen density. The templates are laid out
 * for density 1.5: on such screens they pass through unchanged, and on others they are rescaled
 * through ElementsGroup. The method returns true only when the wizard activity was started.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.activity.WelcomeWizardActivity;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstRunLauncher {

    /**
     * Convenience overload that uses WelcomeWizardActivity as the wizard; the three-argument form
     * does the work.
     */
    public static boolean showWelcomeWizardIfFirstRun(Activity activity, AppPreferences appPreferences) {
        return showWelcomeWizardIfFirstRun(activity, appPreferences, WelcomeWizardActivity.class);
    }

    /**
     * A null wizard class still installs the templates on first run but starts nothing and returns
     * false. On later runs neither step happens.
     */
    public static boolean showWelcomeWizardIfFirstRun(Activity activity, AppPreferences appPreferences, Class<? extends Activity> welcomeWizardActivityClass) {
        boolean startedWizard = false;
        // Nothing in this method changes the first-time flag, so every call made while isFirstTime
        // stays true puts the same four templates again.
        if (appPreferences.isFirstTime()) {
            Log.d("MakeYourClock", "First time execution!");
            // The map is fetched with the activity as context, and all four templates are put into
            // this one map.
            DesignRegistry.DesignMap designMap =
                    DesignRegistry.getInstance().getDesignMap(activity, "Editor");
            // The DisplayMetrics scale factor, for example 1.0 on mdpi, 1.5 on hdpi and 2.0 on
            // xhdpi; createTemplateJson compares it with the 1.5 the templates were laid out for.
            final float density = activity.getResources().getDisplayMetrics().density;
            // simple clock
            designMap.putDesign("ClockTopia Simple Clock",
                    createTemplateJson(density,
                            "{\"displayDensity\":1.5,\"widgetSize\":\"SIZE_4X2\",\"backgroundColor\":0,\"modelVersion\":1,\"editorBackground\":\"BLUE_SKY\",\"derivedFrom\":0,\"stretchDesign\":false,\"elements\":[{\"text\":\"13:28\",\"boundsTop\":-16,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":118,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":92,\"boundsRight\":362,\"code\":\"hh24mm\",\"fontSize\":108,\"elementType\":\"TextElement\",\"anchor\":\"BOTTOM_CENTER\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Hour (24 hrs clock): Minute\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"14.\",\"boundsTop\":78,\"numberFormatting\":\"NUMBER_LEADING_ZERO_DOT\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":114,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":190,\"boundsRight\":236,\"code\":\"day\",\"fontSize\":112,\"elementType\":\"TextElement\",\"anchor\":\"TOP_RIGHT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Day of the Month\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"JANUARY\",\"boundsTop\":100,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"UPPERCASE\",\"boundsLeft\":229,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":139,\"boundsRight\":391,\"code\":\"month_text\",\"fontSize\":39,\"elementType\":\"TextElement\",\"anchor\":\"BOTTOM_LEFT\",\"bold\":false,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Month (text)\",\"formattingCapability\":\"STRING\"},{\"text\":\"2011\",\"boundsTop\":134,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":253,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":190,\"boundsRight\":348,\"code\":\"year_full\",\"fontSize\":56,\"elementType\":\"TextElement\",\"anchor\":\"TOP_LEFT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Year (4 digits)\",\"formattingCapability\":\"NUMBER\"}]}"));
            // Each template is a serialized design with widget size SIZE_4X2, displayDensity 1.5
            // and an elements array. Its bounds are pixels at that density. The elements are text
            // fields, whose code names the time or date value to show, plus rectangles and lines.
            designMap.putDesign("Flip Clock",
                    createTemplateJson(density,
                            "{\"displayDensity\":1.5,\"widgetSize\":\"SIZE_4X2\",\"backgroundColor\":0,\"modelVersion\":1,\"editorBackground\":\"BLUE_SKY\",\"derivedFrom\":0,\"stretchDesign\":false,\"elements\":[{\"boundsTop\":8,\"rectColor\":-1,\"lockCoords\":false,\"shadow\":false,\"elementMeaning\":\"Rectangle\",\"background\":\"BLACK_FLIP_CLOCK\",\"boundsLeft\":66,\"boundsBottom\":208,\"boundsRight\":416,\"code\":\"rectangleElement\",\"elementType\":\"rectangleElement\"},{\"boundsTop\":22,\"rectColor\":-1,\"lockCoords\":false,\"shadow\":false,\"elementMeaning\":\"Rectangle\",\"background\":\"WHITE_FLIP_CLOCK\",\"boundsLeft\":80,\"boundsBottom\":162,\"boundsRight\":234,\"code\":\"rectangleElement\",\"elementType\":\"rectangleElement\"},{\"text\":\"19\",\"boundsTop\":17,\"numberFormatting\":\"NUMBER_LEADING_ZERO\",\"lockCoords\":false,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":107,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":129,\"boundsRight\":201,\"code\":\"hour24\",\"fontSize\":113,\"elementType\":\"TextElement\",\"anchor\":\"CENTER\",\"bold\":true,\"color\":-13092808,\"shadow\":true,\"elementMeaning\":\"Hour of the the day (24 hrs)\",\"formattingCapability\":\"NUMBER\"},{\"boundsTop\":22,\"rectColor\":-1,\"lockCoords\":false,\"shadow\":false,\"elementMeaning\":\"Rectangle\",\"background\":\"WHITE_FLIP_CLOCK\",\"boundsLeft\":246,\"boundsBottom\":162,\"boundsRight\":400,\"code\":\"rectangleElement\",\"elementType\":\"rectangleElement\"},{\"text\":\"44\",\"boundsTop\":17,\"numberFormatting\":\"NUMBER_LEADING_ZERO\",\"lockCoords\":false,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":256,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":129,\"boundsRight\":378,\"code\":\"minute\",\"fontSize\":113,\"elementType\":\"TextElement\",\"anchor\":\"CENTER\",\"bold\":true,\"color\":-13092808,\"shadow\":true,\"elementMeaning\":\"Minute of the the day\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"JANUARY\",\"boundsTop\":170,\"numberFormatting\":\"NUMBER\",\"lockCoords\":false,\"stringFormatting\":\"UPPERCASE\",\"boundsLeft\":289,\"fontFace\":\"SANS_SERIF\",\"boundsBottom\":195,\"boundsRight\":401,\"code\":\"month_text\",\"fontSize\":27,\"elementType\":\"TextElement\",\"anchor\":\"TOP_RIGHT\",\"bold\":false,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Month (text)\",\"formattingCapability\":\"STRING\"},{\"text\":\"XVIII.\",\"boundsTop\":170,\"numberFormatting\":\"ROMAN_NUMBER_DOT\",\"lockCoords\":false,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":83,\"fontFace\":\"SANS_SERIF\",\"boundsBottom\":195,\"boundsRight\":146,\"code\":\"day\",\"fontSize\":27,\"elementType\":\"TextElement\",\"anchor\":\"TOP_LEFT\",\"bold\":false,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Day of the Month\",\"formattingCapability\":\"NUMBER\"}]}"));
            // Bounds may be negative, as with boundsTop -13 here, which lets a large text box
            // start above the widget's top edge.
            designMap.putDesign("Typo Clock Serif",
                    createTemplateJson(density,
                            "{\"displayDensity\":1.5,\"widgetSize\":\"SIZE_4X2\",\"backgroundColor\":0,\"modelVersion\":1,\"editorBackground\":\"BLUE_SKY\",\"derivedFrom\":0,\"stretchDesign\":false,\"elements\":[{\"text\":\"19:27\",\"boundsTop\":-13,\"numberFormatting\":\"NUMBER_LEADING_ZERO\",\"lockCoords\":true,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":117,\"fontFace\":\"SERIF\",\"boundsBottom\":77,\"boundsRight\":357,\"code\":\"hh24mm\",\"fontSize\":97,\"elementType\":\"TextElement\",\"anchor\":\"CENTER\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Hour (24 hrs clock): Minute\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"17\",\"boundsTop\":129,\"numberFormatting\":\"NUMBER\",\"lockCoords\":true,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":120,\"fontFace\":\"SERIF\",\"boundsBottom\":206,\"boundsRight\":207,\"code\":\"day\",\"fontSize\":83,\"elementType\":\"TextElement\",\"anchor\":\"TOP_RIGHT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Day of the Month\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"JANUARY\",\"boundsTop\":173,\"numberFormatting\":\"NUMBER\",\"lockCoords\":true,\"stringFormatting\":\"UPPERCASE\",\"boundsLeft\":217,\"fontFace\":\"SERIF\",\"boundsBottom\":206,\"boundsRight\":381,\"code\":\"month_text\",\"fontSize\":36,\"elementType\":\"TextElement\",\"anchor\":\"TOP_LEFT\",\"bold\":false,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Month (text)\",\"formattingCapability\":\"STRING\"},{\"text\":\"2011\",\"boundsTop\":137,\"numberFormatting\":\"NUMBER\",\"lockCoords\":true,\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":222,\"fontFace\":\"SERIF\",\"boundsBottom\":171,\"boundsRight\":303,\"code\":\"year_full\",\"fontSize\":37,\"elementType\":\"TextElement\",\"anchor\":\"TOP_LEFT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Year (4 digits)\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"MONDAY\",\"boundsTop\":87,\"numberFormatting\":\"NUMBER\",\"lockCoords\":true,\"stringFormatting\":\"UPPERCASE\",\"boundsLeft\":138,\"fontFace\":\"SERIF\",\"boundsBottom\":129,\"boundsRight\":342,\"code\":\"week_day_full\",\"fontSize\":46,\"elementType\":\"TextElement\",\"anchor\":\"CENTER\",\"bold\":false,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Weekday full\",\"formattingCapability\":\"STRING\"},{\"boundsTop\":73,\"lineColor\":-1,\"lockCoords\":true,\"shadow\":false,\"elementMeaning\":\"Horizontal Line\",\"boundsLeft\":118,\"lineWidth\":2,\"boundsBottom\":103,\"boundsRight\":360,\"lineOrientation\":\"HORIZONTAL\",\"code\":\"lineElement\",\"elementType\":\"lineElement\"},{\"boundsTop\":121,\"lineColor\":-1,\"lockCoords\":true,\"shadow\":false,\"elementMeaning\":\"Horizontal Line\",\"boundsLeft\":118,\"lineWidth\":2,\"boundsBottom\":151,\"boundsRight\":360,\"lineOrientation\":\"HORIZONTAL\",\"code\":\"lineElement\",\"elementType\":\"lineElement\"}]}"));
            // Typo Clock Clockopia
            designMap.putDesign("TypoClockTopia",
                    createTemplateJson(density,
                            "{\"displayDensity\":1.5,\"widgetSize\":\"SIZE_4X2\",\"backgroundColor\":0,\"modelVersion\":1,\"editorBackground\":\"BLUE_SKY\",\"derivedFrom\":0,\"stretchDesign\":false,\"elements\":[{\"text\":\"20\",\"boundsTop\":-24,\"numberFormatting\":\"NUMBER_LEADING_ZERO\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":135,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":99,\"boundsRight\":269,\"code\":\"hour24\",\"fontSize\":123,\"elementType\":\"TextElement\",\"anchor\":\"BOTTOM_RIGHT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Hour of the the day (24 hrs)\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"07\",\"boundsTop\":57,\"numberFormatting\":\"NUMBER_LEADING_ZERO\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":280,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":140,\"boundsRight\":372,\"code\":\"minute\",\"fontSize\":83,\"elementType\":\"TextElement\",\"anchor\":\"BOTTOM_LEFT\",\"bold\":false,\"color\":-1030,\"shadow\":true,\"elementMeaning\":\"Minute of the the day\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"January\",\"boundsTop\":91,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":123,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":135,\"boundsRight\":277,\"code\":\"month_text\",\"fontSize\":44,\"elementType\":\"TextElement\",\"anchor\":\"BOTTOM_RIGHT\",\"bold\":false,\"color\":-10747,\"shadow\":true,\"elementMeaning\":\"Month (text)\",\"formattingCapability\":\"STRING\"},{\"text\":\"15\",\"boundsTop\":134,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":178,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":181,\"boundsRight\":219,\"code\":\"day\",\"fontSize\":47,\"elementType\":\"TextElement\",\"anchor\":\"BOTTOM_LEFT\",\"bold\":false,\"color\":-10747,\"shadow\":true,\"elementMeaning\":\"Day of the Month\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"2011\",\"boundsTop\":130,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"FIRST_UPPER\",\"boundsLeft\":225,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":201,\"boundsRight\":344,\"code\":\"year_full\",\"fontSize\":71,\"elementType\":\"TextElement\",\"anchor\":\"TOP_LEFT\",\"bold\":true,\"color\":-1,\"shadow\":true,\"elementMeaning\":\"Year (4 digits)\",\"formattingCapability\":\"NUMBER\"},{\"text\":\"PM\",\"boundsTop\":40,\"numberFormatting\":\"NUMBER\",\"stringFormatting\":\"UPPERCASE\",\"boundsLeft\":287,\"fontFace\":\"CLOCKOPIA\",\"boundsBottom\":70,\"boundsRight\":324,\"code\":\"am_pm\",\"fontSize\":30,\"elementType\":\"TextElement\",\"anchor\":\"TOP_LEFT\",\"bold\":true,\"color\":-10747,\"shadow\":true,\"elementMeaning\":\"AM\\/PM\",\"formattingCapability\":\"STRING\"}]}"));
            // launch welcome wizard
            if (null != welcomeWizardActivityClass) {
                Log.d("MakeYourClock", "Starting welcome wizard!");
                // Request code 0 identifies this launch when the result comes back to the calling
                // activity's onActivityResult.
                activity.startActivityForResult(new Intent(activity, welcomeWizardActivityClass), 0);
                // do not show google api weather warning if new install was detected
                appPreferences.setShowGoogleWeatherApiWarning(false);
                startedWizard = true;
            }
        } else {
            Log.d("MakeYourClock", "No first time execution!");
        }
        // False both on later runs and when no wizard class was supplied.
        return startedWizard;
    }

    /**
     * Returns the template as a JSONObject for putDesign, fitted to the given density. The result
     * is null when density is exactly 1.5 and the string fails to parse.
     */
    private static JSONObject createTemplateJson(final float density, String json) {
        ElementsGroup elements = new ElementsGroup();
        try {
            // The group is parsed before the density check. A parse error is only logged, and the
            // group keeps whatever fromJson set before it failed.
            elements.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error unmarshalling " + json, e);
        }
        JSONObject object = null;
        // Exact float comparison works because 1.5 is exactly representable, so a screen reporting
        // 1.5 takes the template text as written.
        if (density == 1.5F) {
            try {
                // The raw string is parsed a second time instead of serializing the group, so the
                // stored object matches the template text exactly.
                object = new JSONObject(json);
            } catch (JSONException e) {
                Log.e("MakeYourClock", "Error parsing " + json + " to JSON.");
            }
        } else {
            // recount density
            elements.scale(density / 1.5F);
            // The scale factor is the ratio of the two densities, for example 2.0 / 1.5 ≈ 1.333 on
            // xhdpi and 1.0 / 1.5 ≈ 0.667 on mdpi. The new density is recorded so the saved design
            // carries the density it was fitted to.
            elements.setDisplayDensity(density);
            // This branch serializes the rescaled group, so its output is whatever ElementsGroup
            // writes rather than the template text.
            object = elements.toJson();
        }
        return object;
    }
}
