/*
 * Nine anchor positions on an element's bounds rectangle, each built from three strategy objects.
 * A getter gives the anchor's x and y. A drawer marks the anchor on a Canvas with guide lines and
 * a small square. A calculator places a rectangle of a new size so that the chosen anchor stays
 * where it was. Callers pick a constant, then use getAnchorPointGetter, getAnchorPointDrawer or
 * recalculateRectangle with the element's current bounds. Only the width and height of the size
 * rectangle are read. Centred positions halve with integer division, so odd sizes lose a unit.
 */
package net.garvotec.android.apps.makeyourclock.model.enums;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Describes anchoring point on the canvas for drawing and calculating positions.
 */
@SuppressWarnings({"Convert2Diamond", "Convert2Lambda"})
public enum AnchorPoint {
    /**
     * Anchoring point is top left corner of the rectangle.
     */
    TOP_LEFT(
            new AnchorPointGetter() {
                // Each constant passes its own anonymous getter, drawer and calculator to the
                // constructor, in that order; for TOP_LEFT the anchor is simply the rectangle's
                // left and top.
                @Override
                public int getX(Rect r) {
                    return r.left;
                }

                @Override
                public int getY(Rect r) {
                    return r.top;
                }
            },

            new AnchorPointDrawer() {
                // The guides are the two edges that meet at the anchor, drawn over their whole
                // length, and the square is centred on that corner.
                @Override
                public void drawPoint(Canvas c, Paint linePaint, Paint rectanglePaint, Rect r) {
                    // horiz
                    c.drawLine(r.right, r.top, r.left, r.top, linePaint);
                    // vert
                    c.drawLine(r.left, r.top, r.left, r.bottom, linePaint);
                    // The square reaches ANCHOR_SIZE past the corner on every side, so for a
                    // corner at (10,20) it spans (6,16) to (14,24), 8 units across.
                    c.drawRect(r.left - ANCHOR_SIZE, r.top - ANCHOR_SIZE, r.left + ANCHOR_SIZE, r.top + ANCHOR_SIZE, rectanglePaint);
                }
            },

            new RectangleCalculator() {
                @Override
                Rect recalculateRectangle(Rect originalRectangle, Rect sizeRectangle) {
                    // Left and top are kept and only the size changes: bounds (10,20,110,60)
                    // resized to 50 by 30 give (10,20,60,50).
                    return new Rect(originalRectangle.left, originalRectangle.top,
                            originalRectangle.left + sizeRectangle.width(),
                            originalRectangle.top + sizeRectangle.height());
                }
            }),

    /**
     * Anchoring point is top and center of the rectangle.
     */
    TOP_CENTER(
            new AnchorPointGetter() {
                @Override
                public int getX(Rect r) {
                    // Midpoint of the top edge with integer division: left 10 and width 101 give
                    // 60.
                    return r.left + r.width() / 2;
                }

                @Override
                public int getY(Rect r) {
                    return r.top;
                }
            },

            new AnchorPointDrawer() {
                @Override
                public void drawPoint(Canvas c, Paint linePaint, Paint rectanglePaint, Rect r) {
                    // Only the top edge is drawn as a guide; no vertical line is drawn, because
                    // the anchor sits in the middle of the edge rather than at a corner.
                    c.drawLine(r.right, r.top, r.left, r.top, linePaint);
                    // The same 8-unit square, moved right from left by half the width so it sits
                    // on the midpoint of the top edge.
                    c.drawRect(r.left - ANCHOR_SIZE + r.width() / 2, r.top - ANCHOR_SIZE, r.left + ANCHOR_SIZE + r.width() / 2,
                            r.top + ANCHOR_SIZE, rectanglePaint);
                }
            },

            new RectangleCalculator() {
                @Override
                Rect recalculateRectangle(Rect originalRectangle, Rect sizeRectangle) {
                    // Centre x and top stay fixed: (0,0,100,40) with size 50 by 30 gives
                    // (25,0,75,30); an odd new width loses one unit because each half is rounded
                    // down.
                    return new Rect(
                            originalRectangle.left + originalRectangle.width() / 2 - sizeRectangle.width() / 2,
                            originalRectangle.top,
                            originalRectangle.left + originalRectangle.width() / 2 + sizeRectangle.width() / 2,
                            originalRectangle.top + sizeRectangle.height());
                }
            }),

    /**
     * Anchoring point is top right corner of the rectangle.
     */
    TOP_RIGHT(
            new AnchorPointGetter() {
                @Override
                public int getX(Rect r) {
                    return r.right;
                }

                @Override
                public int getY(Rect r) {
                    return r.top;
                }
            },

            new AnchorPointDrawer() {
                // The guides run along the top and right edges and meet at the top-right corner.
                @Override
                public void drawPoint(Canvas c, Paint linePaint, Paint rectanglePaint, Rect r) {
                    // horiz
                    c.drawLine(r.right, r.top, r.left, r.top, linePaint);
                    // vert
                    c.drawLine(r.right, r.top, r.right, r.bottom, linePaint);
                    c.drawRect(r.right - ANCHOR_SIZE, r.top - ANCHOR_SIZE, r.right + ANCHOR_SIZE, r.top + ANCHOR_SIZE, rectanglePaint);
                }
            },

            new RectangleCalculator() {
                @Override
                Rect recalculateRectangle(Rect originalRectangle, Rect sizeRectangle) {
                    // Right and top stay fixed, so a change of width moves the left edge:
                    // (10,20,110,60) with 50 by 30 gives (60,20,110,50).
                    return new Rect(originalRectangle.right - sizeRectangle.width(),
                            originalRectangle.top,
                            originalRectangle.right,
                            originalRectangle.top + sizeRectangle.height());
                }
            }),

    /**
     * Anchoring point is center right of the rectangle.
     */
    CENTER_RIGHT(
            new AnchorPointGetter() {
                @Override
                public int getX(Rect r) {
                    return r.right;
                }

                @Override
                public int getY(Rect r) {
                    // Measured from the bottom, so for top 0 and height 5 this is 3, while
                    // CENTER_LEFT, which measures from the top, gives 2.
                    return r.bottom - r.height() / 2;
                }
            },

            new AnchorPointDrawer() {
                @Override
                public void drawPoint(Canvas c, Paint linePaint, Paint rectanglePaint, Rect r) {
                    // The same bottom-based y as getY; the horizontal guide crosses the full width
                    // at that height, and the right edge is the vertical guide.
                    int y = r.bottom - (r.height() / 2);
                    c.drawLine(r.right, y, r.left, y, linePaint);
                    // vert
                    c.drawLine(r.right, r.top, r.right, r.bottom, linePaint);
                    c.drawRect(r.right - ANCHOR_SIZE, y - ANCHOR_SIZE, r.right + ANCHOR_SIZE, y + ANCHOR_SIZE, rectanglePaint);
                }
            },

            new RectangleCalculator() {
                @Override
                Rect recalculateRectangle(Rect originalRectangle, Rect sizeRectangle) {
                    // Bottom-based like getY, so the anchor used here matches the one that is
                    // reported and drawn.
                    int y = originalRectangle.bottom - originalRectangle.height() / 2;
                    // The right edge stays fixed and the new height is split evenly around y:
                    // (0,0,100,40) with 50 by 30 gives y 20 and (50,5,100,35).
                    return new Rect(originalRectangle.right - sizeRectangle.width(),
                            y - sizeRectangle.height() / 2,
                            originalRectangle.right,
                            y + (sizeRectangle.height() / 2));
                }
            }),

    /**
     * Anchoring point is center of the rectangle.
     */
    CENTER(
            new AnchorPointGetter() {
                @Override
                public int getX(Rect r) {
                    return r.left + r.width() / 2;
                }

                @Override
                public int getY(Rect r) {
                    // Bottom-based centre, as in CENTER_RIGHT.
                    return r.bottom - r.height() / 2;
                }
            },

            new AnchorPointDrawer() {
                @Override
                public void drawPoint(Canvas c, Paint linePaint, Paint rectanglePaint, Rect r) {
                    int y = r.bottom - (r.height() / 2);
                    int x = r.left + (r.width() / 2);
                    // The two guides cross the whole rectangle through the centre, and the square
                    // is drawn where they cross.
                    c.drawLine(r.right, y, r.left, y, linePaint);
                    // vert
                    c.drawLine(x, r.top, x, r.bottom, linePaint);
                    c.drawRect(x - ANCHOR_SIZE, y - ANCHOR_SIZE, x + ANCHOR_SIZE, y + ANCHOR_SIZE, rectanglePaint);
                }
            },

            new RectangleCalculator() {
                @Override
                Rect recalculateRectangle(Rect originalRectangle, Rect sizeRectangle) {
                    int x = originalRectangle.left + originalRectangle.width() / 2;
                    // Measured from the top, while getY and the drawer measure from the bottom;
                    // with top 0 and height 5 this is 2 against their 3.
                    int y = originalRectangle.top + originalRectangle.height() / 2;
                    // Both halves are rounded down, so an odd size shrinks by one: (0,0,100,40)
                    // with 51 by 30 gives (25,5,75,35), which is 50 wide.
                    return new Rect(x - sizeRectangle.width() / 2,
                            y - sizeRectangle.height() / 2,
                            x + (sizeRectangle.width() / 2),
                            y + (sizeRectangle.height() / 2));
                }
            }),

    /**
     * Anchoring point is center left of the rectangle.
     */
    CENTER_LEFT(
            new AnchorPointGetter() {
                @Override
                public int getX(Rect r) {
                    return r.left;
                }

                @Override
                public int getY(Rect r) {
                    // Measured from the top, the same way the drawer below measures it.
                    return r.top + r.height() / 2;
                }
            },

            new AnchorPointDrawer() {
                @Override
                public void drawPoint(Canvas c, Paint linePaint, Paint rectanglePaint, Rect r) {
                    int y = r.top + (r.height() / 2);
                    c.drawLine(r.right, y, r.left, y, linePaint);
                    // vert
                    c.drawLine(r.left, r.top, r.left, r.bottom, linePaint);
                    c.drawRect(r.left - ANCHOR_SIZE, y - ANCHOR_SIZE, r.left + ANCHOR_SIZE, y + ANCHOR_SIZE, rectanglePaint);
                }
            },

            new RectangleCalculator() {
                @Override
                Rect recalculateRectangle(Rect originalRectangle, Rect sizeRectangle) {
                    // Measured from the bottom, unlike getY and the drawer in this constant; for
                    // top 0 and height 5 this y is 3 against their 2.
                    int y = originalRectangle.bottom - originalRectangle.height() / 2;
                    // The left edge stays fixed, the new width extends to the right, and the new
                    // height is centred on y.
                    return new Rect(originalRectangle.left,
                            y - sizeRectangle.height() / 2,
                            originalRectangle.left + sizeRectangle.width(),
                            y + (sizeRectangle.height() / 2));
                }
            }),

    /**
     * Anchoring point is bottom left of the rectangle.
     */
    BOTTOM_LEFT(
            new AnchorPointGetter() {
                @Override
                public int getX(Rect r) {
                    return r.left;
                }

                @Override
                public int getY(Rect r) {
                    return r.bottom;
                }
            },

            new AnchorPointDrawer() {
                @Override
                public void drawPoint(Canvas c, Paint linePaint, Paint rectanglePaint, Rect r) {
                    // The guides run along the bottom and left edges and meet at the anchor
                    // corner.
                    c.drawLine(r.right, r.bottom, r.left, r.bottom, linePaint);
                    c.drawLine(r.left, r.top, r.left, r.bottom, linePaint);
                    c.drawRect(r.left - ANCHOR_SIZE, r.bottom - ANCHOR_SIZE, r.left + ANCHOR_SIZE,
                            r.bottom + ANCHOR_SIZE, rectanglePaint);
                }
            },

            new RectangleCalculator() {
                @Override
                Rect recalculateRectangle(Rect originalRectangle, Rect sizeRectangle) {
                    // Left and bottom stay fixed, so a change of height moves the top:
                    // (10,20,110,60) with 50 by 30 gives (10,30,60,60).
                    return new Rect(originalRectangle.left,
                            originalRectangle.bottom - sizeRectangle.height(),
                            originalRectangle.left + sizeRectangle.width(),
                            originalRectangle.bottom);
                }
            }),

    /**
     * Anchoring point is bottom and center of the rectangle.
     */
    BOTTOM_CENTER(
            new AnchorPointGetter() {
                @Override
                public int getX(Rect r) {
                    return r.left + r.width() / 2;
                }

                @Override
                public int getY(Rect r) {
                    return r.bottom;
                }
            },

            new AnchorPointDrawer() {
                @Override
                public void drawPoint(Canvas c, Paint linePaint, Paint rectanglePaint, Rect r) {
                    // Only the bottom edge is drawn as a guide, with the square at its midpoint.
                    c.drawLine(r.right, r.bottom, r.left, r.bottom, linePaint);
                    c.drawRect(r.left - ANCHOR_SIZE + r.width() / 2, r.bottom - ANCHOR_SIZE,
                            r.left + ANCHOR_SIZE + r.width() / 2, r.bottom + ANCHOR_SIZE, rectanglePaint);
                }
            },

            new RectangleCalculator() {
                @Override
                Rect recalculateRectangle(Rect originalRectangle, Rect sizeRectangle) {
                    // Centre x and bottom stay fixed: (0,0,100,40) with 50 by 30 gives
                    // (25,10,75,40).
                    return new Rect(
                            originalRectangle.left + originalRectangle.width() / 2 - sizeRectangle.width() / 2,
                            originalRectangle.bottom - sizeRectangle.height(),
                            originalRectangle.left + originalRectangle.width() / 2 + sizeRectangle.width() / 2,
                            originalRectangle.bottom);
                }
            }),

    /**
     * Anchoring point is bottom and right side of the rectangle.
     */
    BOTTOM_RIGHT(
            new AnchorPointGetter() {
                @Override
                public int getX(Rect r) {
                    return r.right;
                }

                @Override
                public int getY(Rect r) {
                    return r.bottom;
                }
            },

            new AnchorPointDrawer() {
                @Override
                public void drawPoint(Canvas c, Paint linePaint, Paint rectanglePaint, Rect r) {
                    // The guides run along the bottom and right edges and meet at the corner where
                    // the square is drawn.
                    c.drawLine(r.right, r.bottom, r.left, r.bottom, linePaint);
                    c.drawLine(r.right, r.top, r.right, r.bottom, linePaint);
                    c.drawRect(r.right - ANCHOR_SIZE, r.bottom - ANCHOR_SIZE, r.right + ANCHOR_SIZE,
                            r.bottom + ANCHOR_SIZE, rectanglePaint);
                }
            },

            new RectangleCalculator() {
                @Override
                Rect recalculateRectangle(Rect originalRectangle, Rect sizeRectangle) {
                    // Right and bottom stay fixed, so the rectangle grows upward and to the left:
                    // (10,20,110,60) with 50 by 30 gives (60,30,110,60).
                    return new Rect(originalRectangle.right - sizeRectangle.width(),
                            originalRectangle.bottom - sizeRectangle.height(),
                            originalRectangle.right,
                            originalRectangle.bottom);
                }
            });

    // Half the side of every anchor marker square, in canvas units, so each square is 8 across.
    private static final int ANCHOR_SIZE = 4;
    // Set once per constant by the constructor and not reassigned anywhere in this enum.
    private RectangleCalculator rectangleCalculator;
    private AnchorPointDrawer anchorPointDrawer;
    private AnchorPointGetter anchorPointGetter;

    // The parameters come in getter, drawer, calculator order, which is the order in which every
    // constant above lists its three objects.
    AnchorPoint(AnchorPointGetter anchorPointGetter, AnchorPointDrawer anchorPointDrawer,
                RectangleCalculator rectangleCalculator) {
        this.anchorPointDrawer = anchorPointDrawer;
        this.rectangleCalculator = rectangleCalculator;
        this.anchorPointGetter = anchorPointGetter;
    }

    /**
     * Recalculates rectangle to reflect setting of anchoring.
     *
     * @param originalRectangle rectangle of element
     * @param sizeRectangle     rectangle of element used only for sizing. Must be positioned in top-left position.
     * @return Rectangle with adjusted position based on anchoring.
     */
    public Rect recalculateRectangle(Rect originalRectangle, Rect sizeRectangle) {
        // Delegates to this constant's calculator. Every calculator returns a new Rect and reads
        // only the width and height of sizeRectangle, so neither argument is changed.
        return rectangleCalculator.recalculateRectangle(originalRectangle, sizeRectangle);
    }

    public AnchorPointDrawer getAnchorPointDrawer() {
        return anchorPointDrawer;
    }

    public AnchorPointGetter getAnchorPointGetter() {
        return anchorPointGetter;
    }

    // Works out the anchor coordinates from whatever rectangle is passed in, so the anchor follows
    // the element's current bounds.
    public interface AnchorPointGetter {
        int getX(Rect r);

        int getY(Rect r);
    }

    // The calculation method is package-private, so code outside this package cannot implement or
    // call it and has to go through AnchorPoint.recalculateRectangle.
    public static abstract class RectangleCalculator {
        abstract Rect recalculateRectangle(Rect originalRectangle,
                                           Rect sizeRectangle);
    }

    // Draws the anchor marker for bounds r, using linePaint for the guide lines and rectanglePaint
    // for the square.
    public interface AnchorPointDrawer {
        void drawPoint(Canvas c,
                       Paint linePaint, Paint rectanglePaint, Rect r);
    }
}
