/*
 * On click, reads the hex field and applies it as the current color if it holds an eight-digit
 * ARGB code; otherwise it shows a long toast with the invalid-code message.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import net.garvotec.android.commons.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class HexInputClickListener implements View.OnClickListener {
    final ColorPickerActivity activity;

    HexInputClickListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any number of leading '#' characters is allowed, including none, followed by exactly
        // eight hex digits, so six-digit RGB codes are rejected.
        Pattern pattern = Pattern.compile("#*([a-fA-F0-9]{8,8})");
        Matcher matcher = pattern.matcher(activity.hexInput.getText().toString().trim());

        if (matcher.matches()) {
            String hexa = matcher.group(1).toLowerCase();
            // The '#' is added back because parseColor needs it; for example, "##80FF0000" becomes
            // "#80ff0000".
            activity.setColor(Color.parseColor("#" + hexa));
        } else {
            Toast.makeText(activity, R.string.invalid_hexa_code, Toast.LENGTH_LONG).show();
        }
    }

}
