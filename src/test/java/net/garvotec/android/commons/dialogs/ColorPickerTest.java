/*
 * Drives ColorPickerActivity through its hex field, channel buttons and confirm, reset and cancel
 * buttons, checking the colour it holds, the result it returns and the recent colours it saves;
 * each test opens a fresh picker seeded with opaque blue through EXTRA_COLOR.
 */
package net.garvotec.android.commons.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.commons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

    /**
     * A fixed starting colour lets the first test prove that a rejected code left color unchanged.
     */
    private ColorPickerActivity open() {
        return Robolectric.buildActivity(ColorPickerActivity.class,
                new Intent().putExtra(ColorPickerActivity.EXTRA_COLOR, 0xff0000ff)).setup().get();
    }

    @Test
    public void refusesABadHexCodeAndReturnsTheTypedColourOnConfirm() {
        ColorPickerActivity picker = open();
        picker.hexInput.setText("#12345");
        picker.findViewById(R.id.hexApply).performClick();
        assertEquals(picker.getString(R.string.invalid_hexa_code), ShadowToast.getTextOfLatestToast());
        assertEquals(0xff0000ff, picker.color);

        // Eight digits are read as AARRGGBB: 80 gives alpha 128 and FF gives red 255.
        picker.hexInput.setText("#80FF0000");
        picker.findViewById(R.id.hexApply).performClick();
        assertEquals(255, picker.red.getProgress());
        assertEquals(128, picker.alphaBar.getProgress());
        // The RGB container's second child is the green row, and channelPlus is looked up inside
        // that row; one press lifts green from 0 to 1, which is why confirm returns 0x80ff0100
        // rather than 0x80ff0000.
        ViewGroup greenRow = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.colorPickerRgb)).getChildAt(1);
        greenRow.findViewById(R.id.channelPlus).performClick();
        picker.findViewById(R.id.colorPickerConfirm).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(0x80ff0100, shadowOf(picker).getResultIntent().getIntExtra(ColorPickerActivity.EXTRA_COLOR, 0));
        // Recent colours are kept as lower-case eight-digit hex without a leading #.
        assertTrue(new AppPreferences(picker).getRecentColors().contains("80ff0100"));
    }

    @Test
    public void cancelReturnsNothingAndResetPicksTransparent() {
        ColorPickerActivity picker = open();
        // Reset sets 0, fully transparent, not the seeded colour.
        picker.findViewById(R.id.colorPickerReset).performClick();
        assertEquals(0, picker.color);
        // Cancel must finish with RESULT_CANCELED even though the colour was changed first.
        picker.findViewById(R.id.colorPickerCancel).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
