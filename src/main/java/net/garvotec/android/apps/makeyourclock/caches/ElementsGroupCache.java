package net.garvotec.android.apps.makeyourclock.caches;

import android.content.Context;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.data.DesignRegistry;
import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;

import org.json.JSONObject;

/**
 * Caching class for holding parsed elements.
 */
public class ElementsGroupCache {

    /**
     * Eagerly created singleton; all callers share one map.
     */
    private static final ElementsGroupCache instance = new ElementsGroupCache();

    /**
     * Soft references let the collector drop parsed groups under memory pressure; a cleared entry
     * is rebuilt on the next lookup.
     */
    private Map<String, SoftReference<ElementsGroup>> cacheMap = new HashMap<String, SoftReference<ElementsGroup>>();

    private ElementsGroupCache() {
    }

    public static ElementsGroupCache getInstance() {
        return instance;
    }

    /**
     * The key alone identifies the entry; preferencesName is used only on a miss, so the same key
     * in two preference files shares one cached group.
     */
    public ElementsGroup getElementsGroupByName(Context context, String preferencesName, String key) {
        SoftReference<ElementsGroup> reference = cacheMap.get(key);
        ElementsGroup elements;

        if (reference != null && (elements = reference.get()) != null) {

            // cached instance is still available

        } else {
            // On a miss, the stored JSON is parsed again and a fresh group is cached. If the key
            // is absent or unparsable, getJSONObject returns null and that null is passed to
            // fromJson.
            JSONObject getObject = DesignRegistry.getInstance().getDesignMap(context,
                    preferencesName).getJSONObject(key);
            elements = new ElementsGroup();
            elements.fromJson(getObject);
            cacheMap.put(key, new SoftReference<ElementsGroup>(elements));
        }

        return elements;
    }

    /**
     * Called when the JSON under this key is rewritten, so the next lookup re-parses it.
     */
    public void invalidateElementName(String key) {
        cacheMap.remove(key);
    }
}
