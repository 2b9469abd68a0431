/*
 * Turns a design JSON into a widget bitmap. render parses the design into an ElementsGroup and
 * sizes an ARGB bitmap from the group's widget size times the density. It then paints the optional
 * background drawable and the design's colour, lets the cached element provider fill in current
 * values, and draws the elements. Inputs come through create and are kept in final fields. Any
 * exception on this path, a null design included, is logged and replaced by a small placeholder
 * that shows a string resource.
 */
package net.garvotec.android.apps.makeyourclock.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.editor.element.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.geometry.ElementSource;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.apps.makeyourclock.providers.ElementUpdateListener;
import net.garvotec.android.makeyourclock.pro.R;

import org.json.JSONObject;

/**
 * Renders a design JSON into a bitmap of its widget size times the density, with the current
 * values of its elements.
 */
public class WidgetRenderer {

    /** Options of one render: isVisible tells whether pro-only elements show their badge. */
    public static class WidgetDrawState {
        private final boolean visible;

        public WidgetDrawState(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    private final float density;
    private final Drawable background;
    private final JSONObject design;
    private final Context context;
    private final WidgetDrawState state;

    /**
     * Private, so outside code builds instances only through create.
     */
    private WidgetRenderer(float density, Drawable background, JSONObject design, Context context, WidgetDrawState state) {
        this.density = density;
        this.background = background;
        this.design = design;
        this.context = context;
        this.state = state;
    }

    /** The background (may be null) is drawn under the design, with the design's colour over it. */
    public static WidgetRenderer create(float density, Drawable background, JSONObject design, Context context,
            WidgetDrawState state) {
        return new WidgetRenderer(density, background, design, context, state);
    }

    /** Never throws: a missing design or one that can't be drawn gives a small "design not found" picture. */
    public Bitmap render() {
        final Resources resources = context.getResources();
        Bitmap bitmap;
        try {
            // Typefaces are loaded on every call, before parsing, and inside the try, so a failure
            // here also gives the placeholder.
            ElementSource.loadTypefaces(context.getAssets());
            if (design == null) {
                // A null design is turned into an exception so that it takes the same placeholder
                // path as a design that fails to parse.
                throw new IllegalArgumentException("no design");
            }
            ElementsGroup group = new ElementsGroup();
            group.fromJson(design);
            final WidgetSize size = group.getWidgetSize();
            // The int casts truncate, so a size that scales to 441 x 219 at density 1.5 keeps
            // whole pixels. A product below 1 gives 0, createBitmap throws, and the placeholder is
            // drawn.
            bitmap = Bitmap.createBitmap((int) (size.getWidthPx() * density), (int) (size.getHeightPx() * density),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (background != null) {
                // Stretched over the whole bitmap and drawn first, so the colour and the elements
                // cover it.
                background.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                background.draw(canvas);
            }
            // Colour 0 is fully transparent and is skipped, which leaves the drawable or
            // transparent pixels showing. Any other colour is painted over the drawable.
            if (group.getBackgroundColor() != 0) {
                canvas.drawColor(group.getBackgroundColor());
            }
            group.setResources(resources);
            group.setContext(context);
            ((ElementUpdateListener) ElementsProviderCache.getElementProvider(resources)).onElementUpdated(group);
            group.reset();
            group.draw(canvas, density, state);
        } catch (Exception e) {
            // The log includes the whole design JSON, or null, next to the exception.
            Log.e("MakeYourClock", "Error " + e + " occurred when rendering " + design, e);
            TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            String s = resources.getString(R.string.widget_template_missing);
            Rect bounds = new Rect();
            textPaint.getTextBounds(s, 0, s.length(), bounds);
            // The placeholder's size ignores the design: 100 x 50 times density, for example 150 x
            // 75 at 1.5.
            bitmap = Bitmap.createBitmap((int) (100 * density), (int) (50 * density), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Centred by halving the text bounds. bounds.top is negative (above the baseline), so
            // subtracting half of it moves the baseline down by half the text height.
            canvas.drawText(s, canvas.getWidth() / 2 - bounds.right / 2, canvas.getHeight() / 2 - bounds.top / 2, textPaint);
        }
        return bitmap;
    }
}
