/*
 * Converts a saved design's JSON from the display density it records to another density. It loads
 * the JSON into an ElementsGroup, scales it and serializes it again. Near-equal densities and any
 * JSONException return the input object itself.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class RescaleUtils {
    public static JSONObject rescale(JSONObject jsonObject, float densityToRescaleTo) {
        try {
            float currentDisplayDensity = (float) jsonObject.getDouble("displayDensity");
            Log.d("MakeYourClock", "Rescaling from " + currentDisplayDensity + "->" + densityToRescaleTo);
            float delta = densityToRescaleTo - currentDisplayDensity;
            // A gap under 0.01, such as 2.0 to 2.005, counts as equal and skips parsing.
            if (delta > -0.01 && delta < 0.01) { // no change
                return jsonObject;
            }
            else {
                ElementsGroup elementsGroup = new ElementsGroup();
                elementsGroup.fromJson(jsonObject);
                // The factor is a ratio of densities: going from 1.5 to 3.0 scales by 2.0.
                elementsGroup.scale(densityToRescaleTo / currentDisplayDensity);
                elementsGroup.setDisplayDensity(densityToRescaleTo);
                return elementsGroup.toJson();
            }
        } catch (JSONException e) {
            Log.e("MakeYourClock", "Error parsing " + jsonObject, e);
            return jsonObject;
        }
    }
}
