/*
 * Builds a theme set from default libraries. A world clock provider and shape, font, color and
 * text libraries are all made from one Resources object.
 */
package net.garvotec.android.apps.makeyourclock.activity;

import android.content.res.Resources;

import net.garvotec.android.apps.makeyourclock.themes.ThemeSet;
import net.garvotec.android.apps.makeyourclock.themes.colors.ColorLibrary;
import net.garvotec.android.apps.makeyourclock.themes.fonts.FontLibrary;
import net.garvotec.android.apps.makeyourclock.shapes.ShapeLibrary;
import net.garvotec.android.apps.makeyourclock.themes.texts.TextLibrary;
import net.garvotec.android.apps.makeyourclock.worldclock.WorldClockProvider;

public class DefaultThemeSet extends ThemeSet {

    public DefaultThemeSet(Resources resources) {
        // The libraries are passed by position, so this order must match the ThemeSet
        // constructor's parameters.
        super(new WorldClockProvider(resources),
                new ShapeLibrary(resources),
                new FontLibrary(resources),
                new ColorLibrary(resources),
                new TextLibrary(resources)
        );
    }
}
