package net.garvotec.android.apps.makeyourclock.widget;

import android.content.res.Resources;

import net.garvotec.android.apps.makeyourclock.element.weather.WeatherElements;
import net.garvotec.android.apps.makeyourclock.features.templates.MemorySpaceInfo;
import net.garvotec.android.apps.makeyourclock.providers.CompoundElementProvider;
import net.garvotec.android.apps.makeyourclock.providers.ElementProvider;
import net.garvotec.android.apps.makeyourclock.providers.battery.BatteryElementProvider;
import net.garvotec.android.apps.makeyourclock.shapes.ShapeLibrary;
import net.garvotec.android.apps.makeyourclock.worldclock.WorldClockProvider;

/**
 * This is kind of main entry point into the API that is provided by different providers.
 */
public class ElementsProviderCache {

    /**
     * Built lazily on the first call and kept for the life of the process; the check is not
     * synchronized.
     */
    private static ElementProvider elementsProvider;

    /**
     * Return the compound element provider.
     *
     * @param resources android application resources.
     * @return the compound element provider.
     */
    public static ElementProvider getElementProvider(final Resources resources) {
        // Later calls ignore their resources argument and return the provider created first.
        if (elementsProvider == null) {
            // Order of the sub-providers is fixed here; CompoundElementProvider gets them in this
            // sequence.
            elementsProvider = new CompoundElementProvider(
                    new WorldClockProvider(resources),
                    new ShapeLibrary(resources),
                    new BatteryElementProvider(resources),
                    new WeatherElements(resources),
                    new MemorySpaceInfo(resources)
            );
        }
        return elementsProvider;
    }
}
