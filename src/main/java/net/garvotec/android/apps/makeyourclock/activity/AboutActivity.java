/*
 * Shows the static about screen from its layout resource; it has no other behaviour.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.os.Bundle;

import net.garvotec.android.makeyourclock.pro.R;

/** Tells what the app is. */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
