/*
 * Checks the licence request and verification screens. The request screen shows this device's
 * phone id and mails it through a chooser. A verification link, routed by the manifest, opens the
 * verification screen, which unlocks only when the link's phone id matches this device. A
 * successful unlock stores the code in AppPreferences and shows a toast.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.ProLicenseChecker;
import net.garvotec.android.commons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LicenceScreensTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The link carries the phone id and the unlock code in its path. Resolving it through the
     * package manager first shows the manifest routes such links to the verification screen before
     * that screen is launched directly.
     */
    private static Activity openLink(String phoneId) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://licence.example/verify/" + phoneId + "/JIJJMI"));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(LicenseKeyVerificationActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return Robolectric.buildActivity(LicenseKeyVerificationActivity.class, link).setup().get();
    }

    @Test
    public void requestMailsThePhoneIdAndTheLinkUnlocksOnlyThatPhone() {
        // The expected id is read with ProLicenseChecker.getAndroidId from the application's
        // content resolver.
        String phoneId = ProLicenseChecker.getAndroidId(RuntimeEnvironment.getApplication().getContentResolver());
        Activity request = Robolectric.buildActivity(LicenseKeyRequestActivity.class).setup().get();
        assertEquals("Your phone ID: " + phoneId, text(request, R.id.licensingPhoneIdTv));
        request.findViewById(R.id.licensingRequestButton).performClick();
        // The mail intent is wrapped in a chooser, so the message is read from EXTRA_INTENT.
        Intent mail = shadowOf(request).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Donator's code is '" + phoneId + "'\n", mail.getStringExtra(Intent.EXTRA_TEXT));

        // With a matching id, the mismatch note stays hidden. Unlock stores the code from the link
        // and confirms with a toast.
        Activity verify = openLink(phoneId);
        assertEquals("Unlock code: JIJJMI", text(verify, R.id.licensingUnlockCodeTv));
        assertEquals(View.GONE, verify.findViewById(R.id.licensingPhoneIdDoesNotMatchTv).getVisibility());
        verify.findViewById(R.id.licensingUnlockButton).performClick();
        assertEquals("JIJJMI", new AppPreferences(verify).getUnlockCode());
        assertEquals("Unlock successful", ShadowToast.getTextOfLatestToast());

        // With a different id, the mismatch note appears, naming the link's id, and the unlock
        // button is disabled.
        verify = openLink("0123456789abcdef");
        assertEquals(View.VISIBLE, verify.findViewById(R.id.licensingPhoneIdDoesNotMatchTv).getVisibility());
        assertTrue(text(verify, R.id.licensingPhoneIdDoesNotMatchTv).contains("0123456789abcdef"));
        assertFalse(verify.findViewById(R.id.licensingUnlockButton).isEnabled());
    }
}
