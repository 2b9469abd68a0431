/*
 * Shows a 0..255 slider value as whole degrees, truncating: 128 gives 360*128/255 ≈ 180.7, shown
 * as "180°".
 */
package net.garvotec.android.commons.dialogs;

class HueFormatter implements ColorPickerActivity.ValueFormatter {
    final ColorPickerActivity activity;

    HueFormatter(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        return Integer.toString((int) (360.0f * value / 255.0f)) + "\u00B0";
    }
}
