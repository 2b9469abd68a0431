/*
 * Screen that shows this device's id and lets the user send a license key request. The id is put
 * into the %s placeholder of the layout text, and the button is given a PayloadEmailClickListener
 * bound to this activity.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import net.garvotec.android.apps.makeyourclock.utils.MakeYourClockLicenseManager;
import net.garvotec.android.commons.R;

public class LicenseKeyRequestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.license_request_activity);

        TextView textView = (TextView) findViewById(R.id.licensingPhoneIdTv);
        String phoneId = MakeYourClockLicenseManager.getDeviceId(getContentResolver());
        // The layout text is a format string, so the device id replaces its placeholder instead of
        // being appended.
        textView.setText(String.format(textView.getText().toString(), phoneId));

        findViewById(R.id.licensingRequestButton).setOnClickListener(new PayloadEmailClickListener(this));
    }
}
