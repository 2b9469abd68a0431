/*
 * Handles a license link opened through an intent. It reads the phone id and unlock code from the
 * URI path, shows them, and wires the unlock button to PayloadUnlockClickListener with that code.
 * If the phone id in the link differs from this device's id, it shows a mismatch notice and
 * disables the button.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.garvotec.android.apps.makeyourclock.utils.MakeYourClockLicenseManager;
import net.garvotec.android.commons.R;

public class LicenseKeyVerificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.license_verification_activity);

        final Intent intent = getIntent();
        final Uri data = intent.getData();
        // The path starts with a slash, so parts[0] is empty. For a path like /verify/P/C,
        // parts[1] is "verify", parts[2] is P and parts[3] is C.
        final String[] parts = data.getPath().split("/");
        final String unlockCode = parts[3];
        final String unlockCodePhoneId = parts[2];
        final String deviceId = MakeYourClockLicenseManager.getDeviceId(getContentResolver());
        // The id and code texts are filled in only for the verify action. The button and the
        // mismatch check below run for any action.
        if (parts[1].equals("verify")) {

            TextView textView = (TextView) findViewById(R.id.licensingPhoneIdTv);
            textView.setText(String.format(textView.getText().toString(), deviceId));

            TextView textView2 = (TextView) findViewById(R.id.licensingUnlockCodeTv);
            textView2.setText(String.format(textView2.getText().toString(), unlockCode));
        }

        View unlockButton = findViewById(R.id.licensingUnlockButton);
        unlockButton.setOnClickListener(new PayloadUnlockClickListener(this, unlockCode));

        // The comparison is exact on strings. Any difference disables the unlock button but still
        // shows the code.
        if (!unlockCodePhoneId.equals(deviceId)) {
            TextView textView = (TextView) findViewById(R.id.licensingPhoneIdDoesNotMatchTv);
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.format(textView.getText().toString(), unlockCodePhoneId));
            unlockButton.setEnabled(false);
        }
    }
}
