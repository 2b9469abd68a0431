/*
 * Gives access to stored designs through one shared DesignRegistry. getDesignMap returns a
 * DesignMap per preference file, cached behind soft references keyed by CacheKey so the same
 * wrapper comes back while memory allows. Each DesignMap reads and writes design JSON strings in
 * its SharedPreferences and keeps parsed JSONObjects behind soft references. Writes commit
 * synchronously and update that parsed cache, and putDesign also drops the ElementsGroupCache
 * entry for its key.
 */
package net.garvotec.android.apps.makeyourclock.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.caches.ElementsGroupCache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The design store: named design JSONs in SharedPreferences files (the app's own designs are in "Editor").
 */
public class DesignRegistry {

    private static final String CACHE_LOG_TAG = "MakeYourClockJSONCache";

    /**
     * Lazily created without synchronisation; callers are expected to use it from a single thread.
     */
    private static DesignRegistry instance;

    /**
     * Values are soft references, so unused wrappers can be collected; a new one is then built on
     * the next request.
     */
    private Map<CacheKey, SoftReference<DesignMap>> preferencesMap = new HashMap<CacheKey, SoftReference<DesignMap>>();

    public static DesignRegistry getInstance() {
        if (instance == null) {
            instance = new DesignRegistry();
        }
        return instance;
    }

    /**
     * Returns one DesignMap per preference name while it is softly reachable, so repeated calls
     * reuse the same wrapper.
     */
    public DesignMap getDesignMap(Context context, String preferenceName) {

        // A new key is made on every call; equals and hashCode on the name let it find the
        // existing slot.
        CacheKey cacheKey = new CacheKey(preferenceName);
        DesignMap designMap;
        // Lookup and insert run under one lock, so two threads asking for the same name get one
        // wrapper.
        synchronized (preferencesMap) {
            SoftReference<DesignMap> softReference = preferencesMap.get(cacheKey);
            DesignMap cachedMap;
            // A missing slot and a cleared reference are handled alike: a new wrapper is built and
            // replaces the slot.
            if (softReference == null
                    || ((cachedMap = softReference.get()) == null)) {
                designMap = new DesignMap(context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE), cacheKey);
                preferencesMap.put(cacheKey, new SoftReference<DesignMap>(designMap));
            } else {
                designMap = cachedMap;
            }
        }
        return designMap;
    }

    /**
     * Wraps one SharedPreferences file and keeps jsonObjectsMap in step with every write, remove
     * and clear.
     */
    public class DesignMap {

        private SharedPreferences sharedPreferences;

        /**
         * Each DesignMap keeps its own parsed objects, so equal keys in different preference files
         * map to separate entries.
         */
        private final Map<String, SoftReference<JSONObject>> jsonObjectsMap = new HashMap<String, SoftReference<JSONObject>>();

        public DesignMap(SharedPreferences sharedPreferences, CacheKey cacheKey) {
            this.sharedPreferences = sharedPreferences;
        }

        /**
         * Reads the committed text directly, not the parsed cache, so it gives defValue for an
         * absent key and ignores later changes to a cached object.
         */
        public String getDesign(String designName, String defValue) {
            return sharedPreferences.getString(designName, defValue);
        }

        /**
         * The commit is synchronous; the object is cached as given, so later changes to outputJson
         * are visible to readers. The parsed element group for the key is dropped so it is
         * rebuilt.
         */
        public void putDesign(String key, JSONObject outputJson) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // The stored text is the object's state at this moment; changes made to outputJson
            // afterwards reach readers of the cache but not the stored string until the next put.
            edit.putString(key, outputJson.toString());
            edit.commit();
            jsonObjectsMap.put(key, new SoftReference<JSONObject>(outputJson));
            ElementsGroupCache.getInstance().invalidateElementName(key);
        }

        /**
         * Returns every key of the preference file with its stored value, straight from
         * SharedPreferences.
         */
        public Map<String, ?> getAll() {
            return sharedPreferences.getAll();
        }

        /**
         * Returns null when the key is absent or its stored string is not valid JSON; parse
         * failures are logged and not cached, so they are retried on each call.
         */
        public JSONObject getJSONObject(String key) {
            JSONObject retval;
            SoftReference<JSONObject> sr = jsonObjectsMap.get(key);
            // Parses again on a miss or after the soft reference has been cleared. The first call
            // for key k parses the stored string and caches the object; a second call returns that
            // same object while it stays reachable.
            if (sr == null || (retval = sr.get()) == null) {
                String stringRep = sharedPreferences.getString(key, null);
                if (stringRep != null) {
                    try {
                        retval = new JSONObject(stringRep);
                        jsonObjectsMap.put(key, new SoftReference<JSONObject>(retval));
                    } catch (JSONException e) {
                        Log.e(CACHE_LOG_TAG, "Error parsing json " + stringRep, e);
                        retval = null;
                    }
                } else {
                    retval = null;
                }
            }
            return retval;

        }

        public void deleteDesign(String documentName) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.remove(documentName);
            edit.commit();
            // Also drops the parsed copy, so getJSONObject and contains stop finding the key.
            jsonObjectsMap.remove(documentName);
        }

        /**
         * A key still in the in-memory map counts as present even if preferences no longer hold
         * it.
         */
        public boolean contains(String s) {
            if (jsonObjectsMap.containsKey(s))
                return true;
            else
                return sharedPreferences.contains(s);
        }

        /**
         * Clears this file's jsonObjectsMap entirely; entries cached for other preference files
         * are kept.
         */
        public void clear() {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.clear();
            edit.commit();
            jsonObjectsMap.clear();
        }
    }

    /**
     * Compares by preference name only, with null names equal to each other, so each name maps to
     * a single cache slot.
     */
    private class CacheKey {

        private String preferenceName;

        private CacheKey(String preferenceName) {
            this.preferenceName = preferenceName;
        }

        @Override
        public boolean equals(Object o) {
            boolean retval;
            if (this == o) retval = true;
            else if (o == null || getClass() != o.getClass()) retval = false;
            else {

                CacheKey cacheKey = (CacheKey) o;

                retval = preferenceName != null ? preferenceName.equals(cacheKey.preferenceName) : cacheKey.preferenceName == null;
            }

            return retval;
        }

        @Override
        public int hashCode() {
            // 0 for a null name, which agrees with equals treating two null names as equal.
            return preferenceName != null ? preferenceName.hashCode() : 0;
        }
    }
}
