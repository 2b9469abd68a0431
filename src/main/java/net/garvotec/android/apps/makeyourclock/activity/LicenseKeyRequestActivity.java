package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
        textView.setText(String.format(textView.getText().toString(), phoneId));

        findViewById(R.id.licensingRequestButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"license@dialstudio.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Make Your Clock License Info");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "Donator's code is '" + MakeYourClockLicenseManager.getDeviceId(LicenseKeyRequestActivity.this.getContentResolver()) + "'\n");

                Intent i = Intent.createChooser(emailIntent, "Send Email");
                startActivity(i);
            }
        });
    }
}
