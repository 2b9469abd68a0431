package net.garvotec.android.apps.makeyourclock.model;

import android.util.Log;

import java.util.Set;

import net.garvotec.android.apps.makeyourclock.caches.JSONsCache;
import net.garvotec.android.apps.makeyourclock.editor.elements.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.model.enums.WidgetSize;
import net.garvotec.android.apps.makeyourclock.utils.ConfigHelper;
import net.garvotec.android.apps.makeyourclock.utils.DesignFilteringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles upgrades from one model version to another if necessary.
 */
public class ModelUpgrader {

    /**
     * Raise this and add a step in conversionFromTo whenever the stored design format changes.
     */
    public static final int CURRENT_MODEL = 1;


    /**
     * Upgrades model between version when necessary.
     *
     * @param configHelper      configHelper instance
     * @param sharedPreferences shared preferences
     * @param displayDensity    display density
     */
    public static void convertModelIfNecessary(ConfigHelper configHelper,
                                               JSONsCache.JSONsSource sharedPreferences,
                                               float displayDensity) {
        // model version is lower than current model, we need to run through upgrade
        int versionInModel = configHelper.getDataModelVersion();
        // Steps run one version at a time so each conversion sees the output of the previous one.
        for (int i = versionInModel; i < CURRENT_MODEL; i++) {
            conversionFromTo(i, i + 1, sharedPreferences, displayDensity);
            // The version is saved after each step, so an interrupted run restarts from the last
            // finished step.
            configHelper.setDataModelVersion(i + 1);
        }
    }

    private static void conversionFromTo(int from, int to, JSONsCache.JSONsSource sharedPreferences, float displayDensity) {
        if (from == 0 && to == 1) {
            // process preferences and convert them to new version and save them
            Log.i("MakeYourClock", "CONVERSION OF MODEL FROM 0 -> 1");
            // A null filter is passed here to list all stored designs.
            Set<String> keys = DesignFilteringUtils.filterDesigns(sharedPreferences, null);
            for (String key : keys) {
                // A missing key gives null, and the JSONObject constructor then fails inside the
                // try.
                String inputJson = sharedPreferences.getString(key, null);
                try {
                    ElementsGroup elementsGroup = new ElementsGroup();
                    elementsGroup.demarshall(new JSONObject(inputJson));
                    // Version 0 designs are tagged as 4x2 widgets.
                    elementsGroup.setWidgetSize(WidgetSize.SIZE_4X2);
                    elementsGroup.setDisplayDensity(displayDensity);
                    elementsGroup.setModelVersion(1);
                    // Moves left by 13 dp in pixels, e.g. density 2.0 gives -26 px; the cast
                    // truncates toward zero.
                    elementsGroup.move((int) (-26f * displayDensity / 2), 0); // shift elements left by 13 dp
                    sharedPreferences.putJSONObject(key, elementsGroup.marshall());
                } catch (JSONException e) {
                    // A design that fails to parse is logged and left unconverted while the loop
                    // continues, yet the version is still raised.
                    Log.e("MakeYourClock", "Error occured when converting.", e);

                }
            }

        }
    }
}
