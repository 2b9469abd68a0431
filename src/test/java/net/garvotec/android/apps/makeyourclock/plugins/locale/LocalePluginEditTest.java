/*
 * Opens EditActivity with an edit-setting intent whose bundle holds a variable name and value.
 * Saving must return RESULT_OK with a bundle that BundleValidator accepts, the name in upper case,
 * the replace-keys extra and a blurb within the resource limit. A blank name or the don't-save
 * item cancels, and BundleValidator rejects a null bundle, a missing value or a value that is not
 * a string.
 */
package net.garvotec.android.apps.makeyourclock.plugins.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import net.garvotec.android.apps.makeyourclock.plugins.locale.bundle.BundleValidator;
import net.garvotec.android.apps.makeyourclock.plugins.locale.ui.EditActivity;
import net.garvotec.android.makeyourclock.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LocalePluginEditTest {

    /**
     * These keys must match the extras EditActivity reads and writes, exactly as written.
     */
    private static final String BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    private static final String BLURB = "com.twofortyfouram.locale.intent.extra.BLURB";
    private static final String NAME = "net.example.android.makeyourclock.extra.STRING_VARIABLE_NAME";
    private static final String VALUE = "net.example.android.makeyourclock.extra.STRING_VARIABLE_VALUE";
    /**
     * Lists which extras the host should replace variables in. After saving, it must hold the
     * VALUE key itself.
     */
    private static final String REPLACE = "net.dinglisch.android.tasker.extras.VARIABLE_REPLACE_KEYS";

    /**
     * setup() runs the activity through creation, so the bundle has been read into the fields
     * before the test looks at them.
     */
    private static EditActivity open(String name, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        bundle.putString(VALUE, value);
        Intent intent = new Intent("com.twofortyfouram.locale.intent.action.EDIT_SETTING").putExtra(BUNDLE, bundle);
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSettingAndSavesAValidBundle() {
        EditActivity activity = open("foo", "1");
        assertEquals("foo", text(activity, R.id.localePluginVariableName));
        assertEquals("1", text(activity, R.id.localePluginVariableValue));
        ((CheckBox) activity.findViewById(R.id.localePluginVariableReplace)).setChecked(true);

        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.twofortyfouram_locale_menu_save);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Bundle saved = shadow.getResultIntent().getBundleExtra(BUNDLE);
        assertTrue(BundleValidator.isValid(saved));
        // The name was shown as "foo" and is saved as "FOO".
        assertEquals("FOO", saved.getString(NAME));
        assertEquals(VALUE, saved.getString(REPLACE));
        String blurb = shadow.getResultIntent().getStringExtra(BLURB);
        // The blurb begins with the name=value pair and a separator, and it is capped at the
        // maximum length taken from the resources.
        assertTrue(blurb, blurb.startsWith("FOO=1, "));
        assertTrue(blurb.length() <= activity.getResources().getInteger(R.integer.twofortyfouram_locale_maximum_blurb_length));
    }

    @Test
    public void emptyNameOrDontSaveIsCancelled() {
        EditActivity activity = open("foo", "1");
        ((EditText) activity.findViewById(R.id.localePluginVariableName)).setText("  ");
        shadowOf(activity).clickMenuItem(R.id.twofortyfouram_locale_menu_save);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        activity = open("foo", "1");
        shadowOf(activity).clickMenuItem(R.id.twofortyfouram_locale_menu_dontsave);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Don't-save cancels and sets no result intent at all.
        assertEquals(null, shadowOf(activity).getResultIntent());
    }

    @Test
    public void aMissingBundleOrValueOrANonStringValueIsInvalid() {
        assertFalse(BundleValidator.isValid(null));
        Bundle bundle = new Bundle();
        bundle.putString(NAME, "FOO");
        // A name alone is not enough. A value stored as an int is also rejected, because it must
        // be a string.
        assertFalse(BundleValidator.isValid(bundle));
        bundle.putInt(VALUE, 1);
        assertFalse(BundleValidator.isValid(bundle));
    }
}
