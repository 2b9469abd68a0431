package net.garvotec.android.apps.makeyourclock.utils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.garvotec.android.apps.makeyourclock.caches.JSONsCache;
import net.garvotec.android.apps.makeyourclock.model.enums.WidgetSize;

public class DesignFilteringUtils {

    /**
     * Filter json strings by widget size
     *
     * @return names of designs whose json contains the widget size (all names when widget size is null)
     */
    public static Set<String> filterDesigns(JSONsCache.JSONsSource sharedPreferences, WidgetSize widgetSize) {
        // Returns the source's own key set rather than a copy.
        if (widgetSize == null) {
            return sharedPreferences.getAll().keySet();
        }
        Set<String> result = new HashSet<String>();
        String widgetSizeS = widgetSize.toString();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Object object = entry.getValue();
            // Values that are not strings are skipped.
            if (object instanceof String) {
                String json = (String) object;
                // we are removing those which do not contain widget size
                if (json.indexOf(widgetSizeS) > 0) {
                    result.add(entry.getKey());
                }
            }
        }
        return result;
    }


}
