package net.garvotec.android.apps.makeyourclock.model;

import android.util.Log;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;
import net.garvotec.android.apps.makeyourclock.utils.DesignFilter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implement layout converters.
 */
public class LayoutConverter {

    /**
     * Convert all designs up to the current data model version.
     *
     * @param appPreferences application preferences instance
     * @param designs        this is map of designs on which we operate
     * @param displayDensity display density
     */
    public static void convertAll(
            final AppPreferences appPreferences,
            final DesignRegistry.DesignMap designs,
            final float displayDensity) {

        // Runs one step per version from the stored version up to 1, saving the new version after
        // each step so a later run resumes after the last finished step. A stored 0 runs only step
        // 0→1; a stored 1 or higher runs nothing.
        for (int i = appPreferences.getDataModelVersion(); i < 1; i++) {
            LayoutConverter.convertVersion(i, i + 1, designs, displayDensity);
            appPreferences.setDataModelVersion(i + 1);
        }
    }

    /**
     * Only the pair 0→1 does any work; any other pair returns without touching the designs.
     */
    private static void convertVersion(final int fromVersion, final int toVersion,
                                    final DesignRegistry.DesignMap designs,
                                    final float displayDensity) {
        if (fromVersion == 0 && toVersion == 1) {
            for (String key : DesignFilter.filterDesigns(designs, null)) {
                final String json = designs.getDesign(key, null);
                try {
                    // let's create new elements model and assign default widget size
                    final ElementsGroup group = new ElementsGroup();
                    group.fromJson(new JSONObject(json));
                    // Every design converted by this step gets the 4x2 size, whatever it was laid
                    // out for.
                    group.setWidgetSize(WidgetSize.SIZE_4X2);
                    group.setDisplayDensity(displayDensity);
                    group.setModelVersion(1);
                    // move all elements left by 13 density-scaled pixels
                    group.translate((int) (-26 * displayDensity / 2), 0);
                    designs.putDesign(key, group.toJson());
                } catch (JSONException e) {
                    Log.e("MakeYourClock", "Error occured when converting.", e);
                }
            }
        }
    }

}
