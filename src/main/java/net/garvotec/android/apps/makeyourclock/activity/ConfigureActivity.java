/*
 * Configuration screen for one placed widget; each subclass gives the widget size through
 * getWidgetSize. The screen edits the app-wide settings. When it reopens for an already configured
 * widget, that widget's own settings are first copied in. Save & close copies them back into the
 * widget's settings, marks the widget configured, draws it and returns RESULT_OK. Design lists
 * hold only designs of the widget's size, sorted by name, and are rendered through WidgetRenderer
 * for the preview and the thumbnails.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.activity.utils.ImageViewPreference;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.DesignFilter;
import net.garvotec.android.apps.makeyourclock.widget.ClockWidget;
import net.garvotec.android.apps.makeyourclock.widget.WidgetRenderer;
import net.garvotec.android.commons.preferences.SaveAndClosePreference;
import net.garvotec.android.commons.utils.IfYouLikeThisAppUtils;
import net.garvotec.android.commons.utils.StringUtils;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Configuration screen of a placed widget; each size has its subclass. The screen edits the app's settings, and
 * save & close copies the design and tap action into the widget's own settings and draws it.
 */
public abstract class ConfigureActivity extends PreferenceActivity {

    /**
     * Not assigned in this class; onActivityResult checks it for null before reloading, and render
     * reads designs from it.
     */
    DesignRegistry.DesignMap designs;
    /**
     * Background drawn behind each design as it is rendered; passed straight to WidgetRenderer.
     */
    Drawable editorBackground;
    ListPreference startAppPreference;
    AppPreferences settings;
    /**
     * Id of the widget being configured, or INVALID_APPWIDGET_ID when the intent carries none; it
     * selects that widget's own AppPreferences.
     */
    int widgetId;

    public abstract WidgetSize getWidgetSize();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Set first, so that leaving the screen any way other than save & close reports a cancel
        // for this widget id to the host.
        setResult(RESULT_CANCELED, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        settings = new AppPreferences(this);
        AppPreferences widgetSettings = new AppPreferences(this, widgetId);
        // When reconfiguring a widget, its design and tap action are loaded into the shared
        // settings so the screen starts from them.
        if (widgetSettings.isConfigured()) {
            copySettings(widgetSettings, settings);
        }
        // Values this screen edits are stored in the named preferences file instead of the default
        // one.
        getPreferenceManager().setSharedPreferencesName("MakeYourClock.Prefs");
        addPreferencesFromResource(R.xml.configure);
        ((ImageViewPreference) findPreference("preview")).setOnClickListener(new DesignPickerClickListener(this, settings));
        findPreference("templateName").setOnPreferenceClickListener(click(new TemplateNameClickListener(this, settings)));
        findPreference("editTemplate").setOnPreferenceClickListener(click(new EditTemplateClickListener(this, settings)));
        findPreference("tweakDesign").setOnPreferenceClickListener(click(new TweakDesignClickListener(this, settings)));
        ListPreference action = (ListPreference) findPreference("onClickAction");
        action.setOnPreferenceChangeListener(new ActionPreferenceListener(this, settings, action));
        // The summary shows the label of the stored action, matched by index across the two
        // parallel arrays.
        action.setSummary(StringUtils.titleFromArray(settings.getOnClickAction(), getResources(),
                R.array.on_click_action_entry_values, R.array.on_click_action_entries));
        bindStartAppPreference();
        findPreference("preferences").setOnPreferenceClickListener(new PreferencesRequestClickListener(this));
        findPreference("proVersion").setOnPreferenceClickListener(new ProPreferenceClickListener(this));
        findPreference("liteVersion").setOnPreferenceClickListener(new LitePreferenceClickListener(this));
        // Only the link to the other edition stays: the full build removes "proVersion" and the
        // lite build removes "liteVersion".
        getPreferenceScreen().removePreference(findPreference(MakeYourClockApp.isFullVersion() ? "proVersion" : "liteVersion"));
        ((SaveAndClosePreference) findPreference("saveAndClose")).setOnSaveAndCloseListener(new SaveAndCloseListener(this));
        ((MakeYourClockApp) getApplication()).whenReady(new ConfigureStartupListener(this, settings));
    }

    /**
     * Adapts a view click listener to a preference click. The listener is called with a null view,
     * so it must not use it; returning true marks the click as handled.
     */
    private static Preference.OnPreferenceClickListener click(final View.OnClickListener listener) {
        return preference -> {
            listener.onClick(null);
            return true;
        };
    }

    /** Lists the launcher's apps; the chosen one is started by a tap when the action is "start_app". */
    private void bindStartAppPreference() {
        startAppPreference = (ListPreference) findPreference("startApp");
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // Parallel arrays: labels shown to the user, and values as flattened component names of
        // the form package/class.
        String[] labels = new String[apps.size()], names = new String[apps.size()];
        for (int i = 0; i < apps.size(); i++) {
            labels[i] = apps.get(i).loadLabel(getPackageManager()).toString();
            names[i] = new ComponentName(apps.get(i).activityInfo.packageName, apps.get(i).activityInfo.name).flattenToString();
        }
        startAppPreference.setEntries(labels);
        startAppPreference.setEntryValues(names);
        if (settings.getOnClickAppPackageName() != null) {
            // Preselects the stored app in the same package/class form as the entry values.
            startAppPreference.setValue(settings.getOnClickAppPackageName() + "/" + settings.getOnClickAppClassName());
        }
        // Picking an app only matters for the "start_app" tap action, so for any other action the
        // list is disabled.
        startAppPreference.setEnabled("start_app".equals(settings.getOnClickAction()));
        startAppPreference.setOnPreferenceChangeListener((preference, value) -> {
            // The chosen value splits back into the package and class names the tap action uses.
            ComponentName app = ComponentName.unflattenFromString((String) value);
            settings.setOnClickAppPackageName(app.getPackageName());
            settings.setOnClickAppClassName(app.getClassName());
            return true;
        });
    }

    /**
     * Copies only the design name and the tap action with its app; other settings stay untouched.
     */
    private static void copySettings(AppPreferences from, AppPreferences to) {
        to.setTemplateName(from.getTemplateName());
        to.setOnClickAction(from.getOnClickAction());
        to.setOnClickAppPackageName(from.getOnClickAppPackageName());
        to.setOnClickAppClassName(from.getOnClickAppClassName());
    }

    /** The names of the stored designs of this widget's size. */
    Set<String> findTemplates(DesignRegistry.DesignMap designs) {
        return DesignFilter.filterDesigns(designs, getWidgetSize());
    }

    /** Shows the chosen design, or the first one that fits when the chosen one is not of this size. */
    void fillTemplateList(AppPreferences settings, Set<String> templates, boolean appReady) {
        // TreeSet sorts the names and drops duplicates, so {"b", "a"} becomes ["a", "b"].
        List<String> names = new ArrayList<String>(new TreeSet<String>(templates));
        // Another design is chosen only when the stored one is missing from a non-empty list:
        // stored "x" with ["a", "b"] picks "a". Otherwise null keeps the stored choice.
        refreshDesignList(this, names, settings,
                names.contains(settings.getTemplateName()) || names.isEmpty() ? null : names.get(0));
    }

    void reload() {
        fillTemplateList(settings, findTemplates(designs), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Until designs is set there is nothing to reload.
        if (designs != null) {
            reload();
        }
    }

    void saveSettings() {
        AppPreferences widgetSettings = new AppPreferences(this, widgetId);
        // The screen's choices become the widget's own, so later edits for another widget leave
        // this one as it is.
        copySettings(settings, widgetSettings);
        widgetSettings.setConfigured(true);
        // Draws the widget at once with its new settings, using the subclass as the widget's
        // provider class.
        ClockWidget.updateWidget(this, AppWidgetManager.getInstance(this), widgetId, getClass());
        setResult(RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
    }

    /** Opens the web gallery at this widget's size; the list is reloaded when it returns. */
    void downloadDesigns() {
        // Request code 33 is not checked on return; any result leads to reload through
        // onActivityResult.
        startActivityForResult(new Intent(this, WebGalleryActivity.class).putExtra("widgetSize", getWidgetSize().getTemplateName()), 33);
    }

    static List<String> getDesignNames(ConfigureActivity activity, DesignRegistry.DesignMap designs) {
        return new ArrayList<String>(new TreeSet<String>(activity.findTemplates(designs)));
    }

    static Bitmap[] loadDesignBitmaps(ConfigureActivity activity, String[] names) {
        Bitmap[] bitmaps = new Bitmap[names.length];
        for (int i = 0; i < names.length; i++) {
            // Thumbnails render at half the screen density, for example 2.0 becomes 1.0, so each
            // is half the size of the preview.
            bitmaps[i] = render(activity, names[i], activity.getResources().getDisplayMetrics().density / 2);
        }
        return bitmaps;
    }

    private static Bitmap render(ConfigureActivity activity, String name, float density) {
        return WidgetRenderer.create(density, activity.editorBackground, activity.designs.getJSONObject(name), activity,
                ClockWidget.RENDER_MODE).render();
    }

    static void selectDesign(ConfigureActivity activity, String name, AppPreferences settings) {
        // Reads the names from the design map again, so the picked name is checked against the
        // current designs.
        refreshDesignList(activity, getDesignNames(activity, activity.designs), settings, name);
    }

    /** Makes the given design (null: the stored one) the chosen one and shows it, if it is one of the names. */
    static void refreshDesignList(ConfigureActivity activity, List<String> names, AppPreferences settings, String selected) {
        // A null selection keeps the stored design name.
        if (selected != null) {
            settings.setTemplateName(selected);
        }
        // A stored name that is not among the names, for example a design of another size, leaves
        // no summary and no preview.
        String name = names.contains(settings.getTemplateName()) ? settings.getTemplateName() : null;
        activity.findPreference("templateName").setSummary(name);
        ((ImageViewPreference) activity.findPreference("preview")).setImageBitmap(
                name == null ? null : render(activity, name, activity.getResources().getDisplayMetrics().density));
    }

    /** Remembers that the rating prompt should not come again. */
    static class ConfirmListener implements IfYouLikeThisAppUtils.DontShowAgainCallback {
        final AppPreferences settings;

        ConfirmListener(AppPreferences settings) {
            this.settings = settings;
        }

        public void dontShowAgain() {
            settings.setDontShowIfYouLike(true);
        }
    }

    /** The rating prompt is due two days after the first configuration, until declined. */
    static class DismissListener implements IfYouLikeThisAppUtils.DueDateChecker {
        final AppPreferences settings;

        DismissListener(AppPreferences settings) {
            this.settings = settings;
        }

        public boolean shouldItBeDisplayed() {
            // Long.MIN_VALUE marks an unset time; the first check stores the current time, so the
            // two days count from then.
            if (settings.getTimeOfInstallation() == Long.MIN_VALUE) {
                settings.setTimeOfInstallation(System.currentTimeMillis());
            }
            // 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, and the L suffix keeps the product a long.
            return !settings.isDontShowIfYouLike()
                    && System.currentTimeMillis() - settings.getTimeOfInstallation() > 2 * 24 * 60 * 60 * 1000L;
        }
    }
}
