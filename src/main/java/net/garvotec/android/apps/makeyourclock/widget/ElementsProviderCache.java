package net.garvotec.android.apps.makeyourclock.widget;

import android.content.res.Resources;

import net.garvotec.android.apps.makeyourclock.providers.CompoundProvider;
import net.garvotec.android.apps.makeyourclock.providers.ElementsProvider;
import net.garvotec.android.apps.makeyourclock.providers.battery.BatteryProvider;
import net.garvotec.android.apps.makeyourclock.providers.others.OtherElementsProvider;
import net.garvotec.android.apps.makeyourclock.providers.shapes.ShapesProvider;
import net.garvotec.android.apps.makeyourclock.providers.weather.WeatherProvider;
import net.garvotec.android.apps.makeyourclock.providers.worldclock.WorldClockProvider;

/**
 * This is kind of main entry point into the API that is provided by different providers.
 */
public class ElementsProviderCache {

    /**
     * Built lazily on the first call and kept for the life of the process; the check is not
     * synchronized.
     */
    private static ElementsProvider elementsProvider;

    /**
     * Return the compound element provider.
     *
     * @param resources android application resources.
     * @return the compound element provider.
     */
    public static ElementsProvider getElementProvider(final Resources resources) {
        // Later calls ignore their resources argument and return the provider created first.
        if (elementsProvider == null) {
            // Order of the sub-providers is fixed here; CompoundProvider gets them in this
            // sequence.
            elementsProvider = new CompoundProvider(
                    new WorldClockProvider(resources),
                    new ShapesProvider(resources),
                    new BatteryProvider(resources),
                    new WeatherProvider(resources),
                    new OtherElementsProvider(resources)
            );
        }
        return elementsProvider;
    }
}
