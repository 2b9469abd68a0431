package net.garvotec.android.apps.makeyourclock.utils;

import android.util.Log;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry.DesignMap;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;

/**
 * Used to filter designs based on {@link net.garvotec.android.apps.makeyourclock.geometry.WidgetSize}.
 */
public class DesignFilter {
    /**
     * Filters designs based on {@link net.garvotec.android.apps.makeyourclock.geometry.WidgetSize} and
     * returns the set of design names whose value mentions the given size.
     *
     * @param designMap {@link net.garvotec.android.apps.makeyourclock.data.DesignRegistry.DesignMap} that will be filtered.
     * @param filter    filter to filter on, or {@code null} to return all design names.
     * @return set of allowed design names.
     */
    public static Set<String> filterDesigns(final DesignMap designMap, WidgetSize filter) {
        Log.d("MakeYourClock", "filtering designs: " + filter);
        final Set<String> filtered;

        if (filter == null) {
            // Returns the map's own key set, not a copy, so callers should not change it.
            filtered = designMap.getAll().keySet();
        } else {
            filtered = new HashSet<String>();
            final String sizeFilter = filter.toString();
            for (final Map.Entry<String, ?> entry : designMap.getAll().entrySet()) {
                final Object value = entry.getValue();
                Log.d("MakeYourClock", "testing: " + value);
                // Values that are not strings are always left out when a filter is given.
                if (value instanceof String) {
                    final String valueStr = (String) value;
                    // A match at index 0 is rejected, so the size must appear after the first
                    // character of the value.
                    if (valueStr.indexOf(sizeFilter) > 0) {
                        filtered.add(entry.getKey());
                    } else {
                        Log.d("MakeYourClock", "Not found.");
                    }
                } else {
                    Log.d("MakeYourClock", "Not an instance of String");
                }
            }
        }

        return filtered;
    }
}
