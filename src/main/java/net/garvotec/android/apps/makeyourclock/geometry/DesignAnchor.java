package net.garvotec.android.apps.makeyourclock.geometry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Anchor position of a single item in a design. Each anchor provides its {@link Origin}, a {@link Drawer}
 * and the computation of its bounds.
 */
public enum DesignAnchor {
    /**
     * Constructor arguments are origin, drawer and bounds, in that order.
     */
    TOP_LEFT(new LeftTopOrigin(), new LeftTopGuide(), new LeftTopBounds()),
    TOP_CENTER(new CenterTopAnchor(), new CenterTopGuide(), new CenteredRectPlacer()),
    TOP_RIGHT(new RectEdgeReader(), new TopRightDrawer(), new TopRightBounds()),

    CENTER_RIGHT(new RightMiddleAnchor(), new RightMiddleGuide(), new RightMiddleBounds()),
    CENTER(new CenterMiddleAnchor(), new CenterMiddleGuide(), new CenterMiddleBounds()),
    CENTER_LEFT(new LeftMiddleAnchor(), new LeftMiddleGuide(), new LeftMiddleBounds()),

    BOTTOM_LEFT(new LeftBottomAnchor(), new BottomLeftDrawer(), new LeftBottomBounds()),
    BOTTOM_CENTER(new CenterBottomAnchor(), new CenterBottomGuide(), new CenterBottomBounds()),
    BOTTOM_RIGHT(new RightBottomAnchor(), new BottomRightDrawer(), new RightBottomBounds())
    ;

    private Drawer drawer;
    private Bounds bounds;
    private Origin origin;

    DesignAnchor(Origin origin, Drawer drawer, Bounds bounds) {
        this.drawer = drawer;
        this.bounds = bounds;
        this.origin = origin;
    }

    /**
     * Delegates to this anchor's Bounds. The first rect supplies the frame, and the second supplies
     * the size placed in it.
     */
    public Rect computeBounds(Rect designKeyTextRect, Rect imageBounds) {
        return bounds.bounds(designKeyTextRect, imageBounds);
    }

    public Drawer getDrawer() {
        return drawer;
    }

    public Origin getOrigin() {
        return origin;
    }

    /**
     * Returns a new rectangle for the anchor, built from the seed rect and the image bounds.
     */
    public abstract static class Bounds {
        abstract Rect bounds(Rect imageBounds, Rect seed);
    }

    /**
     * Gives the x and y of the anchor point, in the same coordinates as imageBounds.
     */
    public static interface Origin {
        int getLeft(Rect imageBounds);

        int getTop(Rect imageBounds);
    }

    public static abstract class Drawer {
        /**
         * Always forwards to drawContent, passing holo as the outline paint and innerPaint as the
         * fill paint.
         */
        public void draw(Canvas canvas, Paint holo, Paint innerPaint, Rect insideBounds) {
            drawContent(canvas, holo, innerPaint, insideBounds);
        }

        public abstract void drawContent(Canvas canvas, Paint holoOutlinePaint, Paint holoFillPaint, Rect insideBounds);
    }
}
