/*
 * Drives the clock design editor under Robolectric to check that each element property control
 * changes the property it is labelled for, and that the tweak screen rewrites a stored design.
 * Each test calls open first, which starts a 4x2 editor through the shared EditorActivityTest
 * driver and keeps its activity. pick and saved both work on that activity, so neither can run
 * before open. Tests add elements, change their controls, and answer colour pickers through pick.
 * They then save under a test-specific name and assert on the persisted JSON, which saved indexes
 * by element code.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.util.HashMap;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.editor.element.Element;
import net.garvotec.android.apps.makeyourclock.geometry.ElementModel;
import net.garvotec.android.apps.makeyourclock.geometry.RectangleBackground;
import net.garvotec.android.apps.makeyourclock.geometry.TextAlignment;
import net.garvotec.android.commons.dialogs.ColorPickerActivity;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ElementPropertiesTest {

    /**
     * Used only as a driver for opening, clicking, dialogs and idling; activity is copied out of
     * it after each open.
     */
    private final EditorActivityTest editor = new EditorActivityTest();
    private EditorActivity activity;

    private void open() {
        editor.open("SIZE_4X2", null);
        activity = editor.activity;
    }

    /** Clicks a colour area and answers the picker it opens with the given colour. */
    private void pick(int areaId, int color) {
        // The shadow records activities started for a result, so the request launched by the click
        // can be checked and then answered.
        ShadowActivity shadow = shadowOf(activity);
        editor.click(areaId);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ColorPickerActivity.class.getName(), request.getComponent().getClassName());
        // A RESULT_OK reply carrying EXTRA_COLOR stands for the user choosing a colour. The idle
        // that follows lets the result handler apply it before the next step reads or saves
        // anything.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(ColorPickerActivity.EXTRA_COLOR, color));
        editor.idle();
    }

    /** Saves the design under a name not used by the other tests and returns the stored elements by code. */
    private Map<String, JSONObject> saved(String name) throws Exception {
        // The Save button opens a name dialog, and the text typed into its value field becomes the
        // design's key in the design map.
        editor.click(R.id.btnSave);
        ((EditText) editor.dialog().findViewById(R.id.value)).setText(name);
        editor.ok();
        // Reading back through getDesignMap checks what was persisted, not the live element
        // objects.
        JSONArray elements = EditorActivity.getDesignMap(activity).getJSONObject(name).getJSONArray("elements");
        Map<String, JSONObject> byCode = new HashMap<String, JSONObject>();
        // Elements are keyed by code, so if two elements shared a code, the later one in the array
        // would replace the earlier.
        for (int i = 0; i < elements.length(); i++) {
            byCode.put(elements.getJSONObject(i).getString("code"), elements.getJSONObject(i));
        }
        return byCode;
    }

    @Test
    public void textControlsAndEditDialogChangeWhatTheyAreLabelledFor() throws Exception {
        open();
        editor.add(ElementModel.CLOCK, "Hours and minutes");
        editor.ok();
        Element text = activity.editor.getSelectedElement();
        // Adding "Hours and minutes" and confirming leaves the new element selected with the
        // 24-hour code.
        assertEquals("hh24mm", text.getCode());
        // The size is captured before the plus button, so the stored size can be checked as
        // exactly one step larger; 20 would be stored as 21.
        int size = text.toJson().getInt("fontSize");
        editor.click(R.id.cbBold);
        editor.click(R.id.cbTextShadow);
        editor.click(R.id.cbNoUnitLetter);
        editor.click(R.id.sbFontSizePlus);
        ((Spinner) activity.findViewById(R.id.spNumberFormat)).setSelection(TextAlignment.ROMAN_NUMBER.ordinal());
        // Setting the spinner selection in code only reaches its listener once the main looper is
        // idled.
        editor.idle();
        pick(R.id.firstColorColorArea, 0xff112233);
        pick(R.id.shadowColorColorArea, 0xff445566);
        // Choosing the 12-hour option with uppercase am/pm in the edit dialog switches the code
        // from hh24mm to hh12mm. That is why the saved element is looked up under hh12mm and its
        // extraText is ampm.append.uc.
        editor.click(R.id.btnEdit);
        ((RadioGroup) editor.dialog().findViewById(R.id.editor_dialog_12_hrs_clock_option_radiogroup))
                .check(R.id.editor_dialog_12_hrs_clock_option_add_ampm_uppercase);
        editor.ok();
        JSONObject stored = saved("Text").get("hh12mm");
        assertTrue(stored.getBoolean("bold"));
        assertTrue(stored.getBoolean("shadow"));
        assertTrue(stored.getBoolean("suppressUnitLetter"));
        // optBoolean reads a missing key as false. The check shows the no-unit-letter checkbox did
        // not also set the degree flag.
        assertEquals(false, stored.optBoolean("suppressDegreeSign"));
        assertEquals(size + 1, stored.getInt("fontSize"));
        assertEquals("ROMAN_NUMBER", stored.getString("numberFormatting"));
        assertEquals(0xff112233, stored.getInt("color"));
        assertEquals(0xff445566, stored.getInt("shadowColor"));
        assertEquals("ampm.append.uc", stored.getString("extraText"));
    }

    @Test
    public void shapeGaugeAndAnalogClockControlsChangeTheirOwnProperties() throws Exception {
        open();
        editor.add(ElementModel.SHAPE, "Vertical line");
        // A vertical line has no adjustable width, so its width row is hidden. It reappears for
        // the rectangle added next.
        assertEquals(View.GONE, activity.findViewById(R.id.llWidth).getVisibility());
        editor.add(ElementModel.SHAPE, "Rectangle");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llWidth).getVisibility());
        // box keeps pointing at the rectangle after later elements are added and selected, so its
        // size can still be read.
        Element box = activity.editor.getSelectedElement();
        editor.click(R.id.cbShapeShadow);
        ((SeekBar) activity.findViewById(R.id.sbLineWidth)).setProgress(5);
        ((Spinner) activity.findViewById(R.id.spShape)).setSelection(RectangleBackground.DARK_GLASS.ordinal());
        editor.idle();
        int width = box.getWidth(), height = box.getHeight();
        // With the aspect ratio locked, one width step rescales the height by the old ratio and
        // truncates it. For example, width 100 and height 50 become width 101 and height (int)(101
        // * 50 / 100.0) = 50.
        editor.click(R.id.cbAspectRatio);
        editor.click(R.id.sbWidthPlus);
        assertEquals(width + 1, box.getWidth());
        assertEquals((int) ((width + 1) * (double) height / width), box.getHeight());

        // The circle element's second colour area is only reachable while that element is
        // selected, so each element is added just before its own controls are used.
        editor.add(ElementModel.CLOCK, "Hours (circle)");
        pick(R.id.secondColorColorArea, 0xff010203);
        editor.add(ElementModel.CLOCK, "Analog clock");
        pick(R.id.hourHandColorArea, 0xff0000f1);
        pick(R.id.minuteHandColorArea, 0xff0000f2);
        pick(R.id.hourTickColorArea, 0xff0000f3);
        pick(R.id.minutesTickColorArea, 0xff0000f4);
        ((SeekBar) activity.findViewById(R.id.sbHourHandLineWidth)).setProgress(7);

        // One save covers the rectangle, circle and analog clock together. Each is read back by
        // its element code.
        Map<String, JSONObject> stored = saved("Shapes");
        JSONObject rectangle = stored.get("rectangleElement");
        assertTrue(rectangle.getBoolean("shadow"));
        assertEquals(5, rectangle.getInt("lineWidth"));
        assertEquals("DARK_GLASS", rectangle.getString("background"));
        assertEquals(0xff010203, stored.get("hour.circle").getInt("secondColor"));
        JSONObject clock = stored.get("analog.clock");
        assertEquals(0xff0000f1, clock.getInt("hour.hand.color"));
        assertEquals(0xff0000f2, clock.getInt("minute.hand.color"));
        assertEquals(0xff0000f3, clock.getInt("hour.tick.color"));
        assertEquals(0xff0000f4, clock.getInt("minute.tick.color"));
        assertEquals(7, clock.getInt("hour.hand.line.width"));
    }

    @Test
    public void tweakScreenSwitchesAStoredDesignTo12HoursAndStretches() throws Exception {
        open();
        editor.add(ElementModel.CLOCK, "Hours and minutes");
        editor.ok();
        saved("Tweak");
        // The tweak screen loads the design named by templateName. With the stored element still
        // at hh24mm, the 24-hour option is expected to be checked.
        Activity tweak = Robolectric.buildActivity(TweakDesignActivity.class, new Intent().putExtra("templateName", "Tweak")).setup().get();
        assertEquals(R.id.clockOption24, ((RadioGroup) tweak.findViewById(R.id.rgClockOptions)).getCheckedRadioButtonId());
        tweak.findViewById(R.id.clockOption12).performClick();
        tweak.findViewById(R.id.cbTweakStretch).performClick();
        // Apply writes the tweaked design back under the same name. The stretch flag is then set,
        // and the element code has moved to the 12-hour form.
        tweak.findViewById(R.id.btnTweakApply).performClick();
        JSONObject design = EditorActivity.getDesignMap(tweak).getJSONObject("Tweak");
        assertTrue(design.getBoolean("stretchDesign"));
        assertEquals("hh12mm", design.getJSONArray("elements").getJSONObject(0).getString("code"));
    }
}
