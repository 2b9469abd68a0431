/*
 * Drives the app headlessly under Robolectric from system properties. start() takes either the
 * widget path or the activity path, and both end by printing the visible texts of the final view
 * tree and rendering it through writePng. launch and placeWidget each build an activity through
 * its full setup and then drain the main looper, so work the activity posts has run before its
 * views are read. The main looper is the shared state, and it is idled after each step that can
 * post to it.
 */
package net.garvotec.android.apps.makeyourclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.apps.makeyourclock.providers.ElementUpdateListener;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.widget.ElementsProviderCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

/**
 * Starts the app in Robolectric as Android would: the manifest's Application, then the MAIN/LAUNCHER activity,
 * or the activity named by -Dstart.activity with the extras of -Dstart.extras ("key=value;bundle/key=value"),
 * then, once, the activity that it starts (the first run's wizard); or places the widget of the size given by
 * -Dstart.widget (e.g. 4x2) as a home screen does. Prints the texts that the top screen shows and writes a PNG of it
 * to target/start.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MakeYourClockApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // start.widget takes precedence: when it is set, start.activity and start.extras are
        // ignored.
        if (!System.getProperty("start.widget", "").isEmpty()) {
            placeWidget(app, System.getProperty("start.widget"));
            return;
        }
        String name = System.getProperty("start.activity", "");
        // Without start.activity the package's launcher intent is used. A given name must be a
        // fully qualified activity class, since launch loads it with Class.forName.
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        putExtras(intent, System.getProperty("start.extras", ""));
        Activity activity = launch(intent);
        // getNextStartedActivity takes the first intent the activity started. An intent without a
        // component, such as an implicit one, is not followed, and only one level is followed.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            activity = launch(next); // the screen that the first one opened on top of it, e.g. the first run's wizard
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // The PNG covers the whole display at its configured pixel size, not just the activity's
        // content area.
        writePng(root, metrics.widthPixels, metrics.heightPixels, new File("target/start.png"));
    }

    private static Activity launch(Intent intent) throws Exception {
        // The activity is built straight from the component's class, so intent filters and task
        // flags play no part; a class that is not an Activity fails in asSubclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Drains messages posted during setup, such as a dialog shown from a handler, so the title
        // and views printed next include them.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + type.getName() + ", title: " + activity.getTitle());
        return activity;
    }

    /** Binds a new widget id to the provider, runs the configure screen that its XML names and saves it. */
    private static void placeWidget(Context app, String size) throws Exception {
        // Lets work the application posted at startup run before the widget is bound.
        shadowOf(Looper.getMainLooper()).idle();
        WidgetSize widgetSize = null;
        // Compares each size's template name with the property, e.g. "4x2". The loop never stops
        // early, so if several sizes matched, the last would win.
        for (WidgetSize each : WidgetSize.values()) {
            widgetSize = each.getTemplateName().equals(size) ? each : widgetSize;
        }
        ComponentName provider = new ComponentName(app, widgetSize.getWidgetClass());
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The widget gets id 1, and that id ties the later steps together: it goes to the
        // configure screen, keys the AppPreferences read back, and fetches the drawn view.
        shadowOf(manager).bindAppWidgetId(1, provider);
        // The receiver's meta-data holds the resource id of its provider XML.
        // MATCH_DISABLED_COMPONENTS finds the receiver even when it is disabled in the manifest.
        XmlResourceParser xml = app.getResources().getXml(app.getPackageManager().getReceiverInfo(provider,
                PackageManager.GET_META_DATA | PackageManager.MATCH_DISABLED_COMPONENTS).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        // Advances past the document start to the first start tag, the provider element, whose
        // attributes are read next.
        while (xml.next() != XmlResourceParser.START_TAG) {
        }
        // The configure attribute, in the Android namespace, holds the configure activity's class
        // name.
        String configure = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure");
        // Cast to PreferenceActivity because the save step below looks up its "saveAndClose"
        // preference.
        PreferenceActivity screen = (PreferenceActivity) Robolectric.buildActivity(Class.forName(configure).asSubclass(Activity.class),
                new Intent().setClassName(app, configure).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + configure);
        printTexts(screen.getWindow().getDecorView());
        // A dialog the configure screen opened on launch is reported by title only and left open.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
        }
        // Clicking the save preference stores the widget's settings under id 1, which the next
        // line reads back.
        screen.findPreference("saveAndClose").performClick(screen.getPreferenceScreen());
        String design = new AppPreferences(app, 1).getTemplateName();
        // When the stored template name has no design in the "Editor" map, the group stays empty
        // and the printed text is empty.
        JSONObject json = DesignRegistry.getInstance().getDesignMap(app, "Editor").getJSONObject(design);
        ElementsGroup group = new ElementsGroup();
        if (json != null) {
            group.fromJson(json);
            group.setContext(app);
            ((ElementUpdateListener) ElementsProviderCache.getElementProvider(app.getResources())).onElementUpdated(group);
        }
        System.out.println("Widget " + size + " shows \"" + design + "\": " + group.getTextContent(app.getResources()));
        View widget = shadowOf(manager).getViewFor(1);
        float density = app.getResources().getDisplayMetrics().density;
        // Widget sizes are in dp; multiplying by density gives pixels, e.g. 294 at density 1.5
        // gives 441, with the cast dropping any fraction.
        writePng(widget, (int) (widgetSize.getWidthPx() * density), (int) (widgetSize.getHeightPx() * density),
                new File("target/widget-" + size + ".png"));
    }

    private static void putExtras(Intent intent, String extras) {
        // Pairs split on ";", with the key before the first "=". For example, "a=1;b/c=x=y" puts
        // string extra a = "1" and a bundle b holding c = "x=y". Pairs without "=" are skipped,
        // including the single empty pair of an empty property.
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            int slash = key.indexOf('/');
            if (slash < 0) {
                intent.putExtra(key, value);
            } else {
                String outer = key.substring(0, slash);
                // Reuses an existing bundle extra, so several "b/..." pairs fill one bundle; only
                // the first slash splits, so key "b/c/d" stores inner key "c/d".
                Bundle bundle = intent.hasExtra(outer) ? intent.getBundleExtra(outer) : new Bundle();
                bundle.putString(key.substring(slash + 1), value);
                intent.putExtra(outer, bundle);
            }
        }
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text prints the hint in parentheses, e.g. "(Name)", or "(null)" when no
            // hint is set.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println(view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    static void writePng(View view, int width, int height, File file) throws Exception {
        // EXACTLY forces the view to the given size whatever its layout params say. Laying it out
        // at the origin makes drawing start at the bitmap's corner.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the target directory when it does not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
