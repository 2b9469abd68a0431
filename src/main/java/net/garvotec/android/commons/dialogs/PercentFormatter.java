/*
 * Shows a 0..255 slider value as a truncated percentage: 128 gives 50.2, shown as "50%", and 255
 * shows "100%".
 */
package net.garvotec.android.commons.dialogs;

class PercentFormatter implements ColorPickerActivity.ValueFormatter {
    final ColorPickerActivity activity;

    PercentFormatter(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        return Integer.toString((int) (100.0f * value / 255.0f)) + '%';
    }
}
