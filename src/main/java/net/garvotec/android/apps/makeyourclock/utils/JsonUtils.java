/*
 * Compares two JSON objects by content, logging each step and the first key that differs.
 * jsonEquals sorts both key lists so key order does not matter, then checks each key's value. It
 * recurses into nested objects through itself and into arrays through jsonArrayEquals, which calls
 * back into jsonEquals for objects inside arrays. isAppReady only asks the application object
 * whether it is ready.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.MakeYourClockApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Casts the Application to MakeYourClockApp, so this throws ClassCastException if the activity
     * runs under a different application class.
     */
    public static boolean isAppReady(final Activity activity) {
        return ((MakeYourClockApp) activity.getApplication()).isReady();
    }

    /**
     * Returns true when both are null, or when both have the same key set and every value matches;
     * a null first with a non-null second gives false. When the first is non-null, the second must
     * be non-null too, because its keys are read without a null check.
     */
    public static boolean jsonEquals(final JSONObject object1, final JSONObject object2) throws JSONException {
        boolean result = false;
        Log.d("MakeYourClock", "Comparing JSONs " + object1 + "<=>" + object2 + "...");
        if (object1 == null) {
            if (object2 == null) {
                result = true;
            }
        } else {
            // Arrays.asList wraps the array in a fixed-size list that Collections.sort can reorder
            // in place. Example: keys {b, a} and {a, b} both become [a, b] and compare equal.
            final List<String> names1 = Arrays.asList(getKeys(object1));
            Collections.sort(names1);
            final List<String> names2 = Arrays.asList(getKeys(object2));
            Collections.sort(names2);
            if (names1.equals(names2)) {
                result = true;
                for (final String name : names1) {
                    // get throws JSONException for an absent key, but the key lists are already
                    // equal here, so every name exists in both objects.
                    final Object property1 = object1.get(name);
                    final Object property2 = object2.get(name);
                    // Nested objects and arrays are compared structurally here; other values use
                    // the equals check below.
                    if (property1 instanceof JSONObject) {
                        if (!(property2 instanceof JSONObject)) {
                            Log.d("MakeYourClock", "Key " + name + " does not match (type)...");
                            result = false;
                            break;
                        } else {
                            if (!jsonEquals((JSONObject) property1, (JSONObject) property2)) {
                                Log.d("MakeYourClock", "Key " + name + " does not match (recursion)...");
                                result = false;
                                break;
                            }
                        }
                    } else if (property1 instanceof JSONArray) {
                        if (!(property2 instanceof JSONArray) || !jsonArrayEquals((JSONArray) property1, (JSONArray) property2)) {
                            Log.d("MakeYourClock", "Key " + name + " does not match (array)...");
                            result = false;
                            break;
                        }
                    } else if (property1 == null) {
                        if (property2 != null) {
                            Log.d("MakeYourClock", "Key " + name + " does not match (null)...");
                            result = false;
                            break;
                        }
                    } else if (!property1.equals(property2)) {
                        Log.d("MakeYourClock", "Key " + name + " does not match (equals)...");
                        result = false;
                        break;
                    }
                }
            } else {
                Log.d("MakeYourClock", "names does not equal (" + names1 + "vs." + names2 + ")...");
            }
        }
        return result;
    }

    /**
     * Arrays match only when they have the same length and equal items at each index, so [1, 2]
     * and [2, 1] differ. Nested objects and arrays are compared by recursion.
     */
    private static boolean jsonArrayEquals(final JSONArray array1, final JSONArray array2) throws JSONException {
        if (array1.length() != array2.length()) {
            return false;
        }
        for (int i = 0; i < array1.length(); i++) {
            final Object item1 = array1.get(i);
            final Object item2 = array2.get(i);
            if (item1 instanceof JSONObject) {
                if (!(item2 instanceof JSONObject) || !jsonEquals((JSONObject) item1, (JSONObject) item2)) {
                    return false;
                }
            } else if (item1 instanceof JSONArray) {
                if (!(item2 instanceof JSONArray) || !jsonArrayEquals((JSONArray) item1, (JSONArray) item2)) {
                    return false;
                }
            } else if (!item1.equals(item2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the keys into an array in iteration order; callers sort the result.
     */
    private static String[] getKeys(final JSONObject object) {
        final int size = object.length();
        final String[] result;
        // The filled branch sizes the array from length(), so it relies on the iterator yielding
        // exactly that many keys.
        if (size == 0) {
            result = new String[0];
        } else {
            final Iterator<String> keySet = object.keys();
            result = new String[size];
            int index = 0;
            while (keySet.hasNext()) {
                result[index++] = keySet.next();
            }
        }
        return result;
    }
}
