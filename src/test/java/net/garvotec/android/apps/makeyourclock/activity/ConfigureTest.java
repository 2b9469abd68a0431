/*
 * Drives the widget configure screens as a home screen would: bind a widget id to a provider, open
 * the configure activity for that size, pick settings through its preference dialogs and save.
 * open and chooseInList wrap the Robolectric steps. Each test then checks the stored
 * AppPreferences, the activity result and the view the provider drew, read through the shadow
 * AppWidgetManager. The hdpi qualifier fixes density at 1.5, so widget dp sizes become pixels by
 * that factor.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.robolectric.RuntimeEnvironment;

import net.garvotec.android.apps.makeyourclock.activity.xml.ConfigureActivity_2x1;
import net.garvotec.android.apps.makeyourclock.activity.xml.ConfigureActivity_4x2;
import net.garvotec.android.apps.makeyourclock.activity.xml.ConfigureActivity_6x4;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.widget.xml.ClockWidget_4x2;
import net.garvotec.android.makeyourclock.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** A widget placed on the home screen, configured through its screen, drawn by its provider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "hdpi")
public class ConfigureTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the exact ConfigureActivity subclass named by the intent, so the size-specific class
     * runs. It then idles, so dialogs posted on start are already showing.
     */
    private ConfigureActivity open(Intent intent) throws Exception {
        ConfigureActivity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(ConfigureActivity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void chooseInList(ConfigureActivity screen, String key, String item) {
        // Opens the list preference's dialog; the wanted entry is then found by its displayed
        // text.
        screen.findPreference(key).performClick(screen.getPreferenceScreen());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Clicks every item whose text matches, without stopping; an item that is not listed
            // is simply never clicked.
            if (items.getItem(i).toString().equals(item)) shadowOf(dialog).clickOnItem(i);
        }
        dialog.dismiss(); // what the preference posts to the dialog's window
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void placedWidgetShowsTheChosenDesignAndItsTapStartsTheChosenAction() throws Exception {
        // Lets the application's startup work finish before the widget is bound.
        shadowOf(Looper.getMainLooper()).idle();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Binding gives the shadow manager widget id 5 for the 4x2 provider, so the provider's
        // updates for id 5 can be read back with getViewFor.
        shadowOf(manager).bindAppWidgetId(5, new ComponentName(app, ClockWidget_4x2.class));
        ConfigureActivity screen = open(new Intent(app, ConfigureActivity_4x2.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5));
        // Until saved, the result stays RESULT_CANCELED, which under the widget convention means
        // leaving the screen discards the widget.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        // the preview opens the design list with thumbnails; picking the Flip Clock applies it
        ((ImageView) screen.findPreference("preview").getView(null, screen.getListView())).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter designs = picker.getListView().getAdapter();
        int flip = 0;
        while (!designs.getItem(flip).equals("Flip Clock")) flip++;
        shadowOf(picker).clickOnItem(flip);
        assertEquals("Flip Clock", screen.findPreference("templateName").getSummary());
        screen.findPreference("saveAndClose").performClick(screen.getPreferenceScreen());
        assertTrue(screen.isFinishing());
        // RESULT_OK, with the same widget id in the result intent, confirms the placement.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(5, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));

        // the provider drew the design at the widget's size and a tap opens the configure screen again
        ImageView picture = shadowOf(manager).getViewFor(5).findViewById(R.id.widget_image);
        Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // 294 by 146 dp at density 1.5 is 441 by 219 pixels.
        assertEquals((int) (294 * 1.5f), bitmap.getWidth());
        assertEquals((int) (146 * 1.5f), bitmap.getHeight());
        // A visible dark pixel at (240,100) marks the design's middle card.
        assertTrue(Color.alpha(bitmap.getPixel(240, 100)) > 0 && Color.red(bitmap.getPixel(240, 100)) < 128);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK)); // each minute the application has it drawn again
        shadowOf(Looper.getMainLooper()).idle();
        // A different bitmap object after the tick shows the widget was drawn again rather than
        // keeping the old picture.
        assertNotSame(bitmap, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        picture.performClick();
        // The tap's intent goes through the application context, so it is read from the app's
        // shadow, not the screen's.
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfigureActivity_4x2.class.getName(), tap.getComponent().getClassName());

        // there the tap action becomes "start an app"; the widget then starts it
        screen = open(tap);
        assertEquals("Flip Clock", screen.findPreference("templateName").getSummary());
        // The app picker stays disabled until the tap action is set to start an app.
        assertFalse(screen.findPreference("startApp").isEnabled());
        chooseInList(screen, "onClickAction", "Start an app");
        assertTrue(screen.findPreference("startApp").isEnabled());
        // Choosing the app by its label stores the class name of the activity it resolves to,
        // WelcomeActivity in this check.
        chooseInList(screen, "startApp", app.getString(R.string.app_name));
        screen.findPreference("saveAndClose").performClick(screen.getPreferenceScreen());
        AppPreferences widget = new AppPreferences(app, 5);
        assertEquals("start_app", widget.getOnClickAction());
        assertEquals(WelcomeActivity.class.getName(), widget.getOnClickAppClassName());
        // The provider drew the widget again after the second save, so the fresh view's tap now
        // starts the chosen app.
        shadowOf(manager).getViewFor(5).findViewById(R.id.widget_image).performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSizeWithoutDesignsOffersTheGalleryAndOneTooWideIsRefused() throws Exception {
        // Emptying the shared design map leaves the 2x1 size with no designs to offer.
        DesignRegistry.getInstance().getDesignMap(app, "Editor").clear();
        shadowOf(Looper.getMainLooper()).idle();
        // Opened without a widget id extra.
        ConfigureActivity screen = open(new Intent(app, ConfigureActivity_2x1.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.cfg_no_templates_found_title), shadowOf(dialog).getTitle());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // The positive button leads to the web gallery for this size.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        // The gallery is named by its class name in WelcomeActivity's package and receives the
        // size as "2x1".
        assertEquals(WelcomeActivity.class.getPackage().getName() + ".WebGalleryActivity", gallery.getComponent().getClassName());
        assertEquals("2x1", gallery.getStringExtra("widgetSize"));

        // 6x4 needs a screen of 590 dp; this one has 320
        screen = open(new Intent(app, ConfigureActivity_6x4.class));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.cfg_size_does_not_match_screen_size_title), shadowOf(dialog).getTitle());
        // Pressing the neutral button finishes the screen without configuring anything.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
