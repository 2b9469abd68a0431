package net.garvotec.android.apps.makeyourclock.activity.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import net.garvotec.android.apps.makeyourclock.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontManagerTest {

    private static List<String> names(FontManager fonts) {
        List<String> names = new ArrayList<String>();
        for (FontEntry f : fonts.getFonts()) names.add(f.name + "=" + f.path);
        return names;
    }

    @Test
    public void legacyFontsConvertOnceAndDuplicatesGoByPath() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences legacy = app.getSharedPreferences("CustomFontsInfo", Context.MODE_PRIVATE);
        legacy.edit().putString("fonts", "A\u0002/f/A.ttf\u0001B\u0002/f/B.ttf").commit();
        new AppPreferences(app).setNewFontPrefsFormat(false);
        FontManager.convertLegacyFonts(app);
        assertFalse(legacy.contains("fonts"));
        legacy.edit().putString("fonts", "C\u0002/f/C.ttf").commit();
        FontManager.convertLegacyFonts(app);
        FontManager fonts = new FontManager(app);
        assertEquals(List.of("A=/f/A.ttf", "B=/f/B.ttf"), names(fonts));

        assertFalse(fonts.addFont(new FontEntry("Other", "/f/A.ttf")));
        assertTrue(fonts.addFont(new FontEntry("/g/Dd.otf")));
        fonts.removeFont("/f/B.ttf");
        assertEquals(List.of("A=/f/A.ttf", "Dd=/g/Dd.otf"), names(new FontManager(app)));
    }
}
