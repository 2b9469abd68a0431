/*
 * Returns a drawable for a weather condition and a day or night period. It prefers a bitmap loaded
 * through the content provider named by the configured icons authority, and falls back to the
 * condition's bundled drawable resource. Loaded bitmaps are kept in one static LRU cache shared by
 * all callers, keyed on authority, condition and period.
 */
package net.garvotec.android.apps.makeyourclock.element.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;
import net.garvotec.android.apps.makeyourclock.contentproviders.WeatherImageProvider;
import net.garvotec.android.apps.makeyourclock.data.weather.DayPeriod;
import net.garvotec.android.apps.makeyourclock.data.weather.WeatherCondition;

public class WeatherIconCache {
    /**
     * With the default sizeOf, each entry counts as one, so at most two bitmaps are held. When
     * three day icons need three different keys, each load evicts the least recently used one.
     */
    private static LruCache<CacheKey, Bitmap> cache = new LruCache<CacheKey, Bitmap>(2);

    public static Drawable getWeatherDrawable(Context context, WeatherCondition condition, DayPeriod dayPeriod) {
        final String authority = MakeYourClockApp.getWeatherIconsAuthority();
        // With no authority set, both the cache and the provider are skipped, and only bundled
        // drawables are used.
        if (authority != null) {
            CacheKey key = new CacheKey(authority, condition, dayPeriod);
            Bitmap weatherIcon = cache.get(key);
            if (weatherIcon == null) {
                Log.v("MakeYourClock", "Bitmap not found, asking provider...");
                // cache miss
                weatherIcon = WeatherImageProvider
                        .loadBitmap(context.getContentResolver(), authority, condition.getName(dayPeriod));
                // A failed load is not cached, so the next call for the same key asks the provider
                // again.
                if (weatherIcon != null) {
                    cache.put(key, weatherIcon);
                }
            } else {
                Log.v("MakeYourClock", "Cache hit!");
            }
            if (weatherIcon != null) {
                // Each call wraps the cached bitmap in a new BitmapDrawable.
                return new BitmapDrawable(weatherIcon);
            }
        }
        //ok, fall back on default images
        return context.getResources().getDrawable(condition.getIconRes(dayPeriod));
    }

    /**
     * equals and hashCode cover all three fields, so icons from different authorities never share
     * an entry. Both methods need a non-null authority and condition. The caller's null check and
     * setWeatherIcon's UNKNOWN fallback supply them.
     */
    private static class CacheKey {
        private final String authority;
        private final WeatherCondition condition;
        private final DayPeriod timeOfDay;

        public CacheKey(String authority, WeatherCondition condition, DayPeriod timeOfDay) {
            this.authority = authority;
            this.condition = condition;
            this.timeOfDay = timeOfDay;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CacheKey cacheKey = (CacheKey) o;

            if (!authority.equals(cacheKey.authority)) return false;
            if (timeOfDay != cacheKey.timeOfDay) return false;
            if (condition != cacheKey.condition) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = authority.hashCode();
            result = 31 * result + condition.hashCode();
            result = 31 * result + timeOfDay.hashCode();
            return result;
        }
    }
}
