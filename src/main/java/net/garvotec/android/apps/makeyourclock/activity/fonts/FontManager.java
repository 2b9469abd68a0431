package net.garvotec.android.apps.makeyourclock.activity.fonts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

public class FontManager {

    private static TypefaceCache instance;

    public static class TypefaceCache {
        private ArrayList<FontEntry> fonts;
        private Map<String, Typeface> typefaceMap;

        private TypefaceCache(Context context) {
            typefaceMap = new HashMap<String, Typeface>();
            fonts = loadFonts(context);
        }

        public Typeface getTypeface(String fontFamily) {
            Typeface result = typefaceMap.get(fontFamily);
            if (result == null) {
                //attempt to create
                for (FontEntry fe : fonts) {
                    if (fe.name.equals(fontFamily)) {
                        result = Typeface.createFromFile(fe.path.toString());
                        typefaceMap.put(fontFamily, result);
                        break;
                    }
                }
            }
            return result;
        }
    }

    private ArrayList<FontEntry> fontEntries;
    private Context context;

    public FontManager(Context context) {
        fontEntries = loadFonts(context);
        this.context = context;
    }

    public boolean addFont(FontEntry fontEntry) {
        if (fontEntries.indexOf(fontEntry) >= 0) {
            return false;
        } else {
            fontEntries.add(fontEntry);
            saveFonts(getPreferences(context), fontEntries);
            return true;
        }
    }

    private static void saveFonts(SharedPreferences prefs, ArrayList<FontEntry> fontEntries) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("fonts", serializeFonts(fontEntries, "|", "~"));
        editor.commit();
        instance = null;
    }

    private static String serializeFonts(ArrayList<FontEntry> fontEntries, String entrySeparator, String fieldSeparator) {
        StringBuilder serializedFonts = new StringBuilder();
        for (FontEntry fontEntry : fontEntries) {
            serializedFonts.append(fontEntry.name).append(fieldSeparator).append(fontEntry.path).append(entrySeparator);
        }
        if (serializedFonts.length() > 0) {
            serializedFonts.deleteCharAt(serializedFonts.length() - 1);
        }
        return serializedFonts.toString();
    }

    public ArrayList<FontEntry> getFonts() {
        return fontEntries;
    }

    public void setLastUsedDir(String lastUsedDir) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("lastUsedDir", lastUsedDir);
        editor.commit();
    }

    public String getLastUsedDir() {
        return getPreferences(context).getString("lastUsedDir", "/system/fonts");
    }

    public void removeFont(CharSequence path) {
        fontEntries.remove(new FontEntry(path.toString()));
        saveFonts(getPreferences(context), fontEntries);
    }

    private static ArrayList<FontEntry> parseFonts(String fontsString, String entrySeparator, String fieldSeparator) {
        ArrayList<FontEntry> fontEntries = new ArrayList<FontEntry>();
        if (fontsString.length() > 0) {
            for (String font : fontsString.split("\\" + entrySeparator)) {
                String[] chunks = font.split(fieldSeparator);
                fontEntries.add(new FontEntry(chunks[0], chunks[1]));
            }
        }
        return fontEntries;
    }

    private static ArrayList<FontEntry> loadFonts(Context context) {
        String fontsString = getPreferences(context).getString("fonts", "");
        return parseFonts(fontsString, "|", "~");
    }


    public static void convertLegacyFonts(Context context) {
        AppPreferences prefs = new AppPreferences(context);
        if (!prefs.isNewFontPrefsFormat()) {
            Log.d("MakeYourClock", "Trying to convert old fonts preferences to new ones...");
            SharedPreferences legacyPrefs = null;
            try {
                legacyPrefs = context.getSharedPreferences("CustomFontsInfo", Context.MODE_PRIVATE);
                ArrayList<FontEntry> fonts = parseFonts(legacyPrefs.getString("fonts", null), "\u0001", "\u0002");
                Log.d("MakeYourClock", "Old ones loaded...");
                SharedPreferences newPrefs = getPreferences(context);
                SharedPreferences.Editor editor = newPrefs.edit();
                editor.putString("fonts", serializeFonts(fonts, "|", "~"));
                editor.commit();
                Log.d("MakeYourClock", "New ones stored loaded...");
                legacyPrefs.edit().clear().commit();
                Log.d("MakeYourClock", "Old ones cleared...");
            } catch (Exception e) {
                Log.w("MakeYourClock", "Exception occured, nothing to convert...", e);
            }
            Log.d("MakeYourClock", "Marking data as converted...");
            prefs.setNewFontPrefsFormat(true);
        } else {
            Log.d("MakeYourClock", "Already converted...");
        }

    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("CustomFontsInfo2", Context.MODE_PRIVATE);
    }

    public static TypefaceCache getInstance(Context context) {
        if (instance == null) {
            instance = new TypefaceCache(context);
        }
        return instance;
    }
}
