/*
 * Sets a label's text and chooses black or white text depending on how bright the given background
 * color is.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

class ContrastLabelBinder implements ColorPickerActivity.ViewBinder<TextView> {

    final ColorPickerActivity activity;
    final String text;
    final int color;

    ContrastLabelBinder(ColorPickerActivity activity, String title, int color) {
        this.activity = activity;
        this.text = title;
        this.color = color;
    }

    @Override
    public void bind(TextView label) {
        label.setText(text);
        float[] hsv = activity.toHsv(color);
        // An HSV value above 0.5 counts as light and gets black text; for example, 0.8 gives
        // black, while 0.5 or below gives white.
        label.setTextColor(hsv[2] > 0.5 ? Color.BLACK : Color.WHITE);
    }
}
