package net.garvotec.android.apps.makeyourclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.util.HashMap;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.activity.actions.SelectableItem;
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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ElementPropertiesTest {

    private Activity activity;

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void choose(Object item) {
        ListAdapter adapter = dialog().getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object o = adapter.getItem(i);
            if (o == item || o instanceof SelectableItem && ((SelectableItem) o).getName().equals(item)) {
                shadowOf(dialog()).clickOnItem(i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " not listed");
    }

    private void open() {
        activity = Robolectric.buildActivity(EditorActivity.class, new Intent().putExtra("widget.size", "SIZE_4X2")).setup().get();
    }

    private void add(ElementModel category, String name) {
        click(R.id.btnAdd);
        choose(category);
        choose(name);
    }

    /** Clicks a colour area and answers the picker it opens with the given colour. */
    private void pick(int areaId, int color) {
        ShadowActivity shadow = shadowOf(activity);
        click(areaId);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ColorPickerActivity.class.getName(), request.getComponent().getClassName());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(ColorPickerActivity.EXTRA_COLOR, color));
        idle();
    }

    /** Saves the design under a name not used by the other tests and returns the stored elements by code. */
    private Map<String, JSONObject> saved(String name) throws Exception {
        click(R.id.btnSave);
        ((EditText) dialog().findViewById(R.id.value)).setText(name);
        ok();
        JSONArray elements = EditorActivity.getDesignMap(activity).getJSONObject(name).getJSONArray("elements");
        Map<String, JSONObject> byCode = new HashMap<String, JSONObject>();
        for (int i = 0; i < elements.length(); i++) {
            byCode.put(elements.getJSONObject(i).getString("code"), elements.getJSONObject(i));
        }
        return byCode;
    }

    @Test
    public void textControlsAndEditDialogChangeWhatTheyAreLabelledFor() throws Exception {
        open();
        add(ElementModel.CLOCK, "Hours and minutes");
        ok();
        Element text = ((EditorActivity) activity).editor.getSelectedElement();
        assertEquals("hh24mm", text.getCode());
        int size = text.toJson().getInt("fontSize");
        click(R.id.cbBold);
        click(R.id.cbTextShadow);
        click(R.id.cbNoUnitLetter);
        click(R.id.sbFontSizePlus);
        ((Spinner) activity.findViewById(R.id.spNumberFormat)).setSelection(TextAlignment.ROMAN_NUMBER.ordinal());
        idle();
        pick(R.id.firstColorColorArea, 0xff112233);
        pick(R.id.shadowColorColorArea, 0xff445566);
        click(R.id.btnEdit);
        ((RadioGroup) dialog().findViewById(R.id.editor_dialog_12_hrs_clock_option_radiogroup))
                .check(R.id.editor_dialog_12_hrs_clock_option_add_ampm_uppercase);
        ok();
        JSONObject stored = saved("Text").get("hh12mm");
        assertTrue(stored.getBoolean("bold"));
        assertTrue(stored.getBoolean("shadow"));
        assertTrue(stored.getBoolean("suppressUnitLetter"));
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
        add(ElementModel.SHAPE, "Rectangle");
        Element box = ((EditorActivity) activity).editor.getSelectedElement();
        click(R.id.cbShapeShadow);
        ((SeekBar) activity.findViewById(R.id.sbLineWidth)).setProgress(5);
        ((Spinner) activity.findViewById(R.id.spShape)).setSelection(RectangleBackground.DARK_GLASS.ordinal());
        idle();
        int width = box.getWidth(), height = box.getHeight();
        click(R.id.cbAspectRatio);
        click(R.id.sbWidthPlus);
        assertEquals(width + 1, box.getWidth());
        assertEquals((int) ((width + 1) * (double) height / width), box.getHeight());

        add(ElementModel.CLOCK, "Hours (circle)");
        pick(R.id.secondColorColorArea, 0xff010203);
        add(ElementModel.CLOCK, "Analog clock");
        pick(R.id.hourHandColorArea, 0xff0000f1);
        pick(R.id.minuteHandColorArea, 0xff0000f2);
        pick(R.id.hourTickColorArea, 0xff0000f3);
        pick(R.id.minutesTickColorArea, 0xff0000f4);
        ((SeekBar) activity.findViewById(R.id.sbHourHandLineWidth)).setProgress(7);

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
        add(ElementModel.CLOCK, "Hours and minutes");
        ok();
        saved("Tweak");
        activity = Robolectric.buildActivity(TweakDesignActivity.class, new Intent().putExtra("templateName", "Tweak")).setup().get();
        assertEquals(R.id.clockOption24, ((RadioGroup) activity.findViewById(R.id.rgClockOptions)).getCheckedRadioButtonId());
        click(R.id.clockOption12);
        click(R.id.cbTweakStretch);
        click(R.id.btnTweakApply);
        JSONObject design = EditorActivity.getDesignMap(activity).getJSONObject("Tweak");
        assertTrue(design.getBoolean("stretchDesign"));
        assertEquals("hh12mm", design.getJSONArray("elements").getJSONObject(0).getString("code"));
    }
}
