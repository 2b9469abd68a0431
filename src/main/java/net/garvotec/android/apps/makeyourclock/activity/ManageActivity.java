/*
 * Builds the account and backup screen. The e-mail and password fields are prefilled from
 * AppPreferences. Each button gets a listener that shares either those preferences or one design
 * map. The validate listener reads the fields through ManageTextSource, so it sees what the user
 * typed rather than the values loaded here. A UserIdFetchTask is started on every create.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import net.garvotec.android.apps.makeyourclock.activity.actions.ExportDesignsClickListener;
import net.garvotec.android.apps.makeyourclock.activity.actions.RegisterClickListener;
import net.garvotec.android.apps.makeyourclock.activity.actions.RestoreDesignsClickListener;
import net.garvotec.android.apps.makeyourclock.activity.actions.SendDesignClickListener;
import net.garvotec.android.apps.makeyourclock.activity.actions.ValidateClickListener;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * The gallery account (e-mail and password checked by the server) and the designs' backup, restore and sending.
 */
public class ManageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_activity);
        AppPreferences preferences = new AppPreferences(this);
        EditText email = (EditText) findViewById(R.id.manageEmail);
        EditText password = (EditText) findViewById(R.id.managePassword);
        // Stored credentials fill the fields before any listener is attached, so pressing validate
        // on an unchanged screen checks the saved account.
        email.setText(preferences.getEmail());
        password.setText(preferences.getPassword());
        findViewById(R.id.manageValidate).setOnClickListener(
                new ValidateClickListener(this, preferences, new ManageTextSource(this, email, password)));
        findViewById(R.id.manageRegister).setOnClickListener(new RegisterClickListener(this));
        // The one map loaded under the "Editor" key goes to export, restore and send alike, so all
        // three act on the same set of designs.
        DesignRegistry.DesignMap designs = DesignRegistry.getInstance().getDesignMap(this, "Editor");
        findViewById(R.id.manageExport).setOnClickListener(new ExportDesignsClickListener(this, designs));
        findViewById(R.id.manageRestore).setOnClickListener(new RestoreDesignsClickListener(this, designs));
        findViewById(R.id.manageSend).setOnClickListener(new SendDesignClickListener(this, designs));
        new UserIdFetchTask(this, preferences).execute();
    }
}
