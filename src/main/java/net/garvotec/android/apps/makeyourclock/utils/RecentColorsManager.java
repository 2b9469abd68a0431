package net.garvotec.android.apps.makeyourclock.utils;

import android.app.Activity;
import android.view.View;

import net.garvotec.android.apps.makeyourclock.activity.EditorActivity;
import net.garvotec.android.commons.components.ColorRectangle;

/**
 * Keeps a fixed ring of recent color swatches. A new color replaces the slots one after another,
 * so the oldest one is overwritten first.
 */
public class RecentColorsManager {
    public interface RecentColorSetterGetter {
        /**
         * Gets a recently chosen color, that can be reused.
         *
         * @param colorIndex index of the color field
         * @return color as an integer
         */
        int getRecentColor(int colorIndex);

        /**
         * Gets the stored index from which the next color to be replaced is computed.
         *
         * @return stored index
         */
        int getRecentColorIndex();

        /**
         * Stores the index of the replaced color + 1.
         *
         * @param newIndex new index to be stored
         */
        void setRecentColorIndex(int newIndex);

        /**
         * @param colorIndex index of the color field
         * @param color      color to be stored
         */
        void setRecentColor(int colorIndex, int color);

    }

    /**
     * Index of the next color to be replaced, taken modulo the number of color fields.
     */
    private int colorIndex;
    /**
     * Shared with every ColorChangeListener. Changes made by newColor are therefore seen by clicks
     * without creating new listeners.
     */
    int[] colors;
    int numberOfColorFields;
    /**
     * Color rectangles.
     */
    ColorRectangle[] recentColorRectangles;
    /**
     * Callback notified when a recent color is clicked.
     */
    private EditorActivity.UpdateColorCallback updateColorCallback;
    /**
     * Storage of recent colors.
     */
    private RecentColorSetterGetter recentColorSetterGetter;

    /**
     * Each frame layout id must name a ColorRectangle in the activity's current layout. An unknown
     * id gives null, and the loop below then fails on it. The number of ids fixes the ring size,
     * which must be nonzero for newColor.
     */
    public RecentColorsManager(RecentColorSetterGetter recentColorSetterGetter,
                               Activity context, int... frameLayoutIds) {
        this.recentColorSetterGetter = recentColorSetterGetter;
        numberOfColorFields = frameLayoutIds.length;
        // Starts from the stored index, so replacement carries on where it stopped before. Example
        // with 4 fields and a stored index of 6: the next color goes into slot 2.
        colorIndex = recentColorSetterGetter.getRecentColorIndex();
        recentColorRectangles = new ColorRectangle[numberOfColorFields];
        colors = new int[numberOfColorFields];

        // find color rectangles
        int rectIndex = 0;
        for (int frameLayoutId : frameLayoutIds) {
            recentColorRectangles[rectIndex++] = (ColorRectangle) context.findViewById(frameLayoutId);
        }

        // set colors and onclick listeners
        for (int i = 0; i < numberOfColorFields; i++) {
            int startFrom = recentColorSetterGetter.getRecentColor(i);
            this.colors[i] = startFrom;
            recentColorRectangles[i].setBackgroundColor(startFrom);
            recentColorRectangles[i].setOnClickListener(new ColorChangeListener(colors, i));
        }
    }

    public void newColor(int color) {
        // The counter keeps growing and is wrapped only here. Example with 3 fields: counters 0,
        // 1, 2, 3 give slots 0, 1, 2, 0. If there are no fields this throws ArithmeticException.
        int colorIndexToReplace = colorIndex++ % numberOfColorFields;
        // Stores slot + 1 instead of the raw counter, so the saved value stays within
        // 1..numberOfColorFields and cannot overflow across restarts.
        recentColorSetterGetter.setRecentColorIndex(colorIndexToReplace + 1);

        // Updates the array before any later click reads it, so the swatch and the color returned
        // on click stay the same.
        colors[colorIndexToReplace] = color;
        recentColorRectangles[colorIndexToReplace].setColor(color);
        recentColorSetterGetter.setRecentColor(colorIndexToReplace, color);
    }

    public void setUpdateColorCallback(EditorActivity.UpdateColorCallback updateColorCallback) {
        this.updateColorCallback = updateColorCallback;
    }

    /**
     * GONE, unlike INVISIBLE, also frees the layout space the swatches take.
     */
    public void setVisible(boolean visible) {
        for(ColorRectangle colorRectangle : recentColorRectangles) {
            colorRectangle.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Color field onclick listener.
     */
    private class ColorChangeListener implements View.OnClickListener {
        private int[] colors;
        private int index;

        public ColorChangeListener(int[] colors, int index) {
            this.colors = colors;
            this.index = index;
        }

        /**
         * Reads the shared array at click time, so the latest color in the slot is returned. It
         * throws if no update callback has been set.
         */
        @Override
        public void onClick(View v) {
            RecentColorsManager.this.updateColorCallback.newColorValue(colors[index]);
        }
    }


}
