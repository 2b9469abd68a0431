/*
 * Resets two process-wide design caches by reflection before the application starts, so designs
 * loaded or changed in one test cannot leak into the next.
 */
package net.garvotec.android.apps.makeyourclock;

import java.lang.reflect.Field;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.caches.ElementsGroupCache;
import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;

/**
 * The Application as the tests run it: each test is a new process to the app, so the process-wide design caches,
 * which outlive a test in Robolectric's class loader, start empty.
 */
public class TestApp extends MakeYourClockApp {

    @Override
    public void onCreate() {
        try {
            Field registry = DesignRegistry.class.getDeclaredField("instance");
            registry.setAccessible(true);
            registry.set(null, null);
            Field groups = ElementsGroupCache.class.getDeclaredField("cacheMap");
            groups.setAccessible(true);
            ((Map<?, ?>) groups.get(ElementsGroupCache.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed field fails the test at startup instead of letting stale caches through.
            throw new IllegalStateException(e);
        }
        // The reset runs first, so super.onCreate fills fresh caches rather than having its work
        // cleared afterwards.
        super.onCreate();
    }
}
