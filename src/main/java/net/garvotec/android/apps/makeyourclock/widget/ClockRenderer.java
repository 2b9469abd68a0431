package net.garvotec.android.apps.makeyourclock.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.Log;

import net.garvotec.android.apps.makeyourclock.caches.JSONsCache;
import net.garvotec.android.apps.makeyourclock.editor.elements.ElementsGroup;
import net.garvotec.android.apps.makeyourclock.model.enums.WidgetSize;
import net.garvotec.android.apps.makeyourclock.providers.ElementsProvider;
import net.garvotec.android.apps.makeyourclock.providers.UpdatableElementProvider;
import net.garvotec.android.commons.R;

import org.json.JSONObject;

/**
 * Renders clock templates into bitmaps; every renderTime overload ends in the ElementsGroup
 * variant, which never throws and falls back to a placeholder image.
 */
public class ClockRenderer {

    /**
     * This is a holding class for rendered object and some additional metadata.
     */
    public static class RenderedObject {
        private final Bitmap value;
        /**
         * Zero when the template could not be read, because the catch block keeps the initial
         * value.
         */
        private int bkgColor;

        public RenderedObject(final Bitmap value, int bkgColor) {
            this.value = value;
            this.bkgColor = bkgColor;
        }

        public Bitmap getBitmap() {
            return value;
        }

        public int getBkgColor() {
            return bkgColor;
        }
    }

    /**
     * Options passed down to element drawing for a single render call.
     */
    public static class DrawingContext {
        private boolean displayProOnlyMarking;

        /**
         * The context of the rendering operation.
         * @param displayProOnlyMarking yes if the pro only marking should be displayed.
         */
        public DrawingContext(boolean displayProOnlyMarking) {
            this.displayProOnlyMarking = displayProOnlyMarking;
        }

        public boolean isDisplayProOnlyMarking() {
            return displayProOnlyMarking;
        }
    }

    /**
     * Render the time using specified parameters.
     *
     * @param density                    the density scaling factor.
     * @param editorBackground           the background for the result.
     * @param sharedPreferences          where the JSON templates are serialized.
     * @param id                         the id of the template which is to be rendered.
     * @param context                    the context.
     * @param drawingContext additional information
     * @return the rendered object.
     */
    public static RenderedObject renderTime(final float density, final Drawable editorBackground,
                                            final JSONsCache.JSONsSource sharedPreferences, final String id, final Context context,
                                            ClockRenderer.DrawingContext drawingContext) {
        // Looks the template up by id and delegates; whatever the source returns goes straight to
        // demarshalling, and any failure there is left to the caller.
        JSONObject jsonObject = sharedPreferences.getJSONObject(id);
        return renderTime(density, editorBackground, jsonObject, context, drawingContext);
    }

    /**
     * Render the time using specified parameters.
     *
     * @param density                    the density scaling factor.
     * @param editorBackground           the background for the result.
     * @param jsonObject                 the JSON object which is to be rendered.
     * @param context                    the context.
     * @param drawingContext extra information
     * @return the rendered object.
     */
    public static RenderedObject renderTime(final float density, final Drawable editorBackground,
                                            final JSONObject jsonObject, final Context context,
                                            ClockRenderer.DrawingContext drawingContext) {

        // Demarshalling runs outside the fallback try block, so a bad JSON object throws here
        // instead of producing the placeholder bitmap.
        ElementsGroup elementsGroup = new ElementsGroup();
        elementsGroup.demarshall(jsonObject);
        return renderTime(density, editorBackground, elementsGroup, context, drawingContext);

    }

    /**
     * Render the time using specified parameters.
     *
     * @param density               the density scaling factor.
     * @param editorBackground      the background for the result.
     * @param elementsGroup the element group which is to be rendered.
     * @param context               the context.
     * @param drawingContext           if we should display a tiny marking on Pro only elements
     * @return the rendered object.
     */
    public static RenderedObject renderTime(final float density, final Drawable editorBackground,
                                            final ElementsGroup elementsGroup, final Context context,
                                            ClockRenderer.DrawingContext drawingContext) {

        Bitmap bitmap;
        final Resources resources = context.getResources();
        // Stays 0 if reading the background colour throws, so callers get 0 alongside the
        // placeholder.
        int bkgColor = 0;

        try {
            bkgColor = elementsGroup.getBackgroundColor();

            final WidgetSize widgetSize = elementsGroup.getWidgetSize();

            // Template sizes are density-independent units; for example a width of 150 at density
            // 1.5 gives a 225-pixel bitmap, with the fraction truncated.
            int width = (int) (widgetSize.getWidth() * density);
            int height = (int) (widgetSize.getHeight() * density);
            bitmap = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The editor background and the colour overlay are drawn only when a background
            // drawable is given; otherwise the bitmap starts fully transparent.
            if (editorBackground != null) {
                editorBackground.setBounds(canvas.getClipBounds());
                editorBackground.draw(canvas);
                // Zero is treated as "no colour", so a fully transparent colour draws nothing.
                if (elementsGroup.getBackgroundColor() != 0) {
                    Paint p = new Paint();
                    int bkg = elementsGroup.getBackgroundColor();
                    p.setStyle(Paint.Style.FILL);
                    p.setColor(bkg);
                    canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), p);
                }
            }

            // Resources must be attached before the provider updates the group and before pack and
            // draw run.
            elementsGroup.setResources(resources);
            // The provider is shared across renders, so it is built from the first Resources
            // passed in.
            ElementsProvider elementsProvider = ElementsProviderCache.getElementProvider(resources);

            // update element first
            if (elementsProvider instanceof UpdatableElementProvider) {
                ((UpdatableElementProvider) elementsProvider).updateElement(elementsGroup);
            }
            // then pack the element
            elementsGroup.pack();
            elementsGroup.draw(canvas, density, drawingContext);
        } catch (Exception e) {
            // Any failure in sizing, updating, packing or drawing lands here, not only JSON
            // errors.
            Log.e("MakeYourClock", "Error " + e + " occurred when unmarshalling JSON ", e);

            // render a small placeholder bitmap with the "template missing" text
            TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            // Every failure shows the "template missing" text, whatever the real cause was.
            String s = resources.getString(R.string.widget_template_missing);
            Rect bounds = new Rect();
            textPaint.getTextBounds(s, 0, s.length(), bounds);

            // The fallback is always 100 x 50 density units, for example 200 x 100 pixels at
            // density 2.0.
            bitmap = Bitmap.createBitmap((int) (100 * density), (int) (50 * density),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Centres the text using the measured bounds; bounds.top is negative, so subtracting
            // it moves the baseline down.
            canvas.drawText(s, canvas.getWidth() / 2 - bounds.right / 2, canvas.getHeight() / 2 -
                    bounds.top / 2, textPaint);
        }
        return new RenderedObject(bitmap, bkgColor);
    }
}
