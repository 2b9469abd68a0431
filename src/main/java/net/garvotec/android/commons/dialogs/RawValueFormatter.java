/*
 * Formatter that shows the slider value unchanged as decimal text, such as "128" for progress 128.
 */
package net.garvotec.android.commons.dialogs;

class RawValueFormatter implements ColorPickerActivity.ValueFormatter {
    final ColorPickerActivity activity;

    RawValueFormatter(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        return String.valueOf(value);
    }
}
