/*
 * Editor screen for a plug-in setting that stores one variable name and one value, plus a flag
 * asking the host to replace its variables in the value. onCreate sanitizes the incoming intent
 * and its nested plug-in bundle, builds the layout, and on a fresh start fills the two text fields
 * and the checkbox from a valid saved bundle. The menu handler either opens help, cancels or
 * saves. Cancel and save both close through finish, which reads the fields, builds the result
 * bundle and blurb, and sets the activity result. The cancelled field is the only state shared
 * between the menu handler and finish.
 */
package net.garvotec.android.apps.makeyourclock.plugins.locale.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.twofortyfouram.locale.BreadCrumber;

import net.garvotec.android.apps.makeyourclock.plugins.locale.bundle.BundleSanitizer;
import net.garvotec.android.apps.makeyourclock.plugins.locale.bundle.BundleValidator;
import net.garvotec.android.apps.makeyourclock.utils.Analytics;
import net.garvotec.android.apps.makeyourclock.utils.Initializer;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * This is the "Edit" activity for a plug-in.
 * <p>
 * If the Activity's Intent contains a previously saved plug-in bundle, its values are shown for editing.
 */
public final class EditActivity extends Activity {

    /**
     * Flag boolean that is set to true if the action has been canceled.
     **/
    private boolean cancelled = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Initializer.initialize(this);
        // Sanitize the incoming Intent
        BundleSanitizer.clearIfCorrupt(getIntent());
        // The plug-in bundle is nested inside the extras, so it is probed separately;
        // clearIfCorrupt returns false without doing anything when this extra is absent and null.
        BundleSanitizer.clearIfCorrupt(getIntent().getBundleExtra(
                "com.twofortyfouram.locale.intent.extra.BUNDLE"));

        setContentView(R.layout.locale_plugin_main);


        setTitle(BreadCrumber.generateBreadcrumb(getApplicationContext(), getIntent(),
                getString(R.string.locale_plugin_name)));

        final FrameLayout frame = (FrameLayout)findViewById(R.id.frame);
        // The inflater is cloned in a ContextThemeWrapper, so only this inflated subtree takes the
        // Theme_Locale_Light style; attachToRoot false plus addView adds it exactly once.
        frame.addView(getLayoutInflater().cloneInContext(new ContextThemeWrapper(this, R.style.Theme_Locale_Light))
                .inflate(R.layout.locale_plugin_frame, frame, false));
        
        /*
         * If savedInstanceState is null, then this Activity instance is new and the plug-in should be initialized
         */
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getBundleExtra(
                    "com.twofortyfouram.locale.intent.extra.BUNDLE");

            // A missing or invalid bundle leaves the fields at their layout defaults.
            if (BundleValidator.isValid(bundle)) {
                String stringVariableName = bundle
                        .getString("net.example.android.makeyourclock.extra.STRING_VARIABLE_NAME");
                ((EditText) findViewById(R.id.localePluginVariableName)).setText(stringVariableName);
                
                String stringVariableValue = bundle
                        .getString("net.example.android.makeyourclock.extra.STRING_VARIABLE_VALUE");
                ((EditText) findViewById(R.id.localePluginVariableValue)).setText(stringVariableValue);
                
                // The checkbox state is recovered by testing whether the replace-keys extra equals
                // exactly the value key, which is what finish writes when the box is checked; a
                // missing extra becomes "" so equals cannot throw.
                String setReplaceKeys = bundle.getString("net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS");
                if (null == setReplaceKeys) setReplaceKeys = ""; //$NON-NLS-1$
                final boolean isReplaceRequired = setReplaceKeys
                .equals("net.example.android.makeyourclock.extra.STRING_VARIABLE_VALUE");
                ((CheckBox) findViewById(R.id.localePluginVariableReplace)).setChecked(isReplaceRequired);
            }
        }
    }

    @Override
    public void finish() {
        // The don't-save item sets cancelled before calling finish, so nothing typed in the fields
        // is returned.
        if (cancelled) {
            setResult(RESULT_CANCELED);
        } else {
            // The name is trimmed and upper-cased, so " myVar " is saved as "MYVAR"; the value is
            // kept exactly as typed.
            String variableName = ((EditText)findViewById(R.id.localePluginVariableName)).getText().toString().trim().toUpperCase();
            String variableValue = ((EditText)findViewById(R.id.localePluginVariableValue)).getText().toString();
            boolean replaceVariables = ((CheckBox)findViewById(R.id.localePluginVariableReplace)).isChecked();
            // A name that is blank after trimming, or an empty value, turns even a save into a
            // cancel, so an incomplete setting is not returned.
            if (variableName.length() == 0 || variableValue.length() == 0) {
                setResult(RESULT_CANCELED);
            } else {
                /*
                 * The Activity returns an Intent with the plug-in bundle and the blurb.
                 */
                final Intent resultIntent = new Intent();
    
                Bundle resultBundle = new Bundle();
                resultBundle.putString("net.example.android.makeyourclock.extra.STRING_VARIABLE_NAME", variableName);
                resultBundle.putString("net.example.android.makeyourclock.extra.STRING_VARIABLE_VALUE", variableValue);
    
                /*
                 * Asks the host application to replace its variables in the value.
                 */
                if (replaceVariables) {
                    // onCreate reads this extra back by equality with the value key to restore the
                    // checkbox.
                    resultBundle.putString("net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS",
                            "net.example.android.makeyourclock.extra.STRING_VARIABLE_VALUE");
                } 
        
                resultIntent.putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", resultBundle);


                // The blurb is name=value, plus the replace note when the box is checked; name
                // MYVAR and value 5 give "MYVAR=5".
                String blurbMessage = variableName + "=" + variableValue + 
                (replaceVariables ? ", " + getResources().getString(R.string.locale_plugin_replace_tasker_variables) : "");
                // A blurb longer than the maximum length from resources is cut by substring(0,
                // max), so a blurb of max+3 characters loses its last three.
                if (blurbMessage.length() > getResources().getInteger(
                        R.integer.twofortyfouram_locale_maximum_blurb_length)) {
                resultIntent.putExtra(
                        "com.twofortyfouram.locale.intent.extra.BLURB",
                        blurbMessage.substring(
                                0,
                                getResources()
                                        .getInteger(
                                                R.integer.twofortyfouram_locale_maximum_blurb_length)));
                } else {
                    resultIntent.putExtra(
                            "com.twofortyfouram.locale.intent.extra.BLURB",
                            blurbMessage);
                }
                // RESULT_OK is set only here; every other path through finish sets
                // RESULT_CANCELED.
                setResult(RESULT_OK, resultIntent);
            }
        }
        
        /*
         * Always call super.finish().
         */
        super.finish();
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        /*
         * Inflate the help, don't save and save menu items
         */
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.twofortyfouram_locale_help_save_dontsave, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }
    
    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
        // Stays true for each item handled here; only unknown items return the superclass result.
        boolean returnValue = true;

        /*
         * On API level 11 or newer the home button returns to the calling application: its launch intent is
         * started with Intent.FLAG_ACTIVITY_CLEAR_TOP and this editor activity finishes.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                // android.R.id.home is looked up by reflection, so it resolves only at run time; a
                // missing field or an access failure is rethrown as a RuntimeException.
                if (item.getItemId() == android.R.id.class.getField("home").getInt(null)) {
                    final Intent editSettingsIntent = new Intent(getPackageManager()
                            .getLaunchIntentForPackage(EditActivity.this.getCallingPackage()));
                    editSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(editSettingsIntent);
                    // cancelled is still false here, so finish saves the fields just as the save
                    // item does.
                    finish();
                    return returnValue;
                }
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        if (item.getItemId() == R.id.twofortyfouram_locale_menu_help) {


            try {
                // Any failure to start the help page, such as no app handling ACTION_VIEW, is
                // caught and shown as a long toast instead.
                final Intent helpIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.clockapp.example/tips" +
                        "-n-tricks-locale.html"));
                startActivity(helpIntent);
            } catch (Exception e) {
            /*
             * There was an issue with launching the help Intent, so toast the user
             */
                Toast.makeText(EditActivity.this.getApplicationContext(), R.string.twofortyfouram_locale_application_not_available,
                        Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.twofortyfouram_locale_menu_dontsave) {
            // Must be set before finish, which reads it to choose RESULT_CANCELED.
            cancelled = true;
            finish();
        } else if (item.getItemId() == R.id.twofortyfouram_locale_menu_save) {
            // Save needs no flag: finish with cancelled false builds the result from the fields.
            finish();
        } else {
            // Unhandled items go to the superclass onOptionsItemSelected, and its result is
            // returned.
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the stop report in onStop, so Analytics sees each start and stop of this
        // screen.
        Analytics.trackActivityStart(this,"Edit Activity");
    }

    @Override
    public void onStop() {
        super.onStop();
        Analytics.trackActivityStop(EditActivity.this);
    }  


}
