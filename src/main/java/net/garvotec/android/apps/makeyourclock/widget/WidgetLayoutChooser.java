/*
 * Maps a widget's display options to the Android layout resource ID used to build it. It does this
 * through one static method that keeps no state between calls. The stretch flag is checked first,
 * and when it is set only the anchor decides among nine upscaled layouts. Otherwise, when the size
 * flag is set, the widget size and the anchor together pick a size-specific layout. With neither
 * flag set, the anchor alone picks one of nine plain layouts. Every path that returns writes two
 * debug log lines under the tag MakeYourClock, and input that matches no case ends in a
 * RuntimeException instead of a default layout.
 */
package net.garvotec.android.apps.makeyourclock.widget;

import android.util.Log;

import net.garvotec.android.apps.makeyourclock.geometry.DesignAnchor;
import net.garvotec.android.apps.makeyourclock.geometry.WidgetSize;
import net.garvotec.android.makeyourclock.pro.R;

/**
 * Returns layout to use for widget based on certain criteria.
 */
public class WidgetLayoutChooser {

    /**
     * Returns an R.layout integer ID and never a fallback value: either a case returns or the
     * method throws. The flags are read in a fixed priority, so processStretchOption true makes
     * both widgetSize and processSizeOption irrelevant. For example, (SIZE_4X2, true,
     * BOTTOM_RIGHT, true) yields widget_clock_upscaled_bottom_right, while (SIZE_4X2, false,
     * BOTTOM_RIGHT, true) yields widget_clock_upscaled_size_4x2_bottom_right. widgetSize is read
     * only on the size branch, so a null size goes unnoticed when the stretch flag is true or both
     * flags are false.
     */
    public static int selectLayout(final WidgetSize widgetSize, final boolean processStretchOption,
                                   final DesignAnchor anchor,
                                   final boolean processSizeOption) {
        // The stretch test has to stay ahead of the size test. If the two tests swapped places, a
        // caller that sets both flags would get a size-specific layout instead of a stretch one.
        // Each branch returns from its own switch statement, so there is no layout here that
        // combines stretch with size.
        if (processStretchOption) {
            // This is logged before the anchor is examined, so it appears even when the anchor
            // switch then throws, for example a NullPointerException for a null anchor, since a
            // Java switch on a null enum reference throws.
            Log.d("MakeYourClock", "Stretch required, ignoring upscaling, ignoring size.");
            // The nine anchor cases map one to one onto the widget_clock_upscaled_* layouts, and
            // none of these layout names carries a size. The widget size is never consulted on
            // this path. A new anchor value needs a matching case here, in the plain group and in
            // every size block; otherwise calls with that anchor reach the exception at the end of
            // the method.
            switch (anchor) {
                case TOP_LEFT: {
                    // Each return is preceded by a debug line naming the same layout. The log text
                    // and the returned constant therefore have to be edited together when a case
                    // changes, because nothing checks that they agree.
                    Log.d("MakeYourClock", "Returning widget_clock_upscaled_top_left...");
                    // Any widget size with processStretchOption true and anchor TOP_LEFT ends
                    // here; for instance SIZE_1X1 and SIZE_6X4 both get this same layout.
                    return R.layout.widget_clock_upscaled_top_left;
                }

                case TOP_CENTER: {
                    Log.d("MakeYourClock", "Returning widget_clock_upscaled_top_center...");
                    return R.layout.widget_clock_upscaled_top_center;
                }

                case TOP_RIGHT: {
                    Log.d("MakeYourClock", "Returning widget_clock_upscaled_top_right...");
                    return R.layout.widget_clock_upscaled_top_right;
                }

                case CENTER_LEFT: {
                    Log.d("MakeYourClock", "Returning widget_clock_upscaled_center_left...");
                    return R.layout.widget_clock_upscaled_center_left;
                }

                // CENTER is the only anchor whose layout name has a single position word instead
                // of a vertical and a horizontal one. The same holds in the size-specific and
                // plain groups below.
                case CENTER: {
                    Log.d("MakeYourClock", "Returning widget_clock_upscaled_center...");
                    return R.layout.widget_clock_upscaled_center;
                }

                case CENTER_RIGHT: {
                    Log.d("MakeYourClock", "Returning widget_clock_upscaled_center_right...");
                    return R.layout.widget_clock_upscaled_center_right;
                }

                case BOTTOM_LEFT: {
                    Log.d("MakeYourClock", "Returning widget_clock_upscaled_bottom_left...");
                    return R.layout.widget_clock_upscaled_bottom_left;
                }

                case BOTTOM_CENTER: {
                    Log.d("MakeYourClock", "Returning widget_clock_upscaled_bottom_center...");
                    return R.layout.widget_clock_upscaled_bottom_center;
                }

                // BOTTOM_RIGHT is the last anchor in the stretch group. If the anchor matches none
                // of the nine cases, control leaves this switch and the if chain, reaching the
                // exception at the end.
                case BOTTOM_RIGHT: {
                    Log.d("MakeYourClock", "Returning widget_clock_upscaled_bottom_right...");
                    return R.layout.widget_clock_upscaled_bottom_right;
                }
            }
        } else if (processSizeOption) {
            // This branch is reached only when processStretchOption is false and processSizeOption
            // is true. Here both the size and the anchor matter, and the pair selects one of the
            // widget_clock_upscaled_size_* layouts.
            Log.d("MakeYourClock", "Required upscaling, returning layout according widget size and anchor...");
            // The outer switch covers the eighteen sizes listed below, and each holds an inner
            // switch over the same nine anchors, giving 162 layout IDs in this branch. Every inner
            // case returns, so a listed size paired with a listed anchor always leaves the method
            // inside this block. A null widgetSize throws NullPointerException here. A size with
            // no case below drops out of this switch, which has no default, and reaches the
            // exception at the end.
            switch (widgetSize) {
                // Layout names in this branch are widget_clock_upscaled_size_, then the size in
                // lower case, then the anchor in lower case. For example, SIZE_6X4 with TOP_CENTER
                // gives widget_clock_upscaled_size_6x4_top_center.
                case SIZE_6X4:
                    // The inner anchor switch lists its nine cases in the same order as the
                    // stretch and plain groups: the top row first, then the center row, then the
                    // bottom row, each going left, center, right.
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x4_top_left...");
                            return R.layout.widget_clock_upscaled_size_6x4_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x4_top_center...");
                            return R.layout.widget_clock_upscaled_size_6x4_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x4_top_right...");
                            return R.layout.widget_clock_upscaled_size_6x4_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x4_center_left...");
                            return R.layout.widget_clock_upscaled_size_6x4_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x4_center...");
                            return R.layout.widget_clock_upscaled_size_6x4_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x4_center_right...");
                            return R.layout.widget_clock_upscaled_size_6x4_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x4_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_6x4_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x4_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_6x4_bottom_center;
                        }

                        // This is the last anchor for SIZE_6X4. A call with (SIZE_6X4, false,
                        // BOTTOM_RIGHT, true) is traced through the size branch, the SIZE_6X4 case
                        // and this inner case to the bottom-right layout.
                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x4_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_6x4_bottom_right;
                        }
                    }

                // As a worked case, (SIZE_6X3, false, BOTTOM_LEFT, true) skips the stretch test,
                // enters the size branch, matches here and returns
                // widget_clock_upscaled_size_6x3_bottom_left.
                case SIZE_6X3:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x3_top_left...");
                            return R.layout.widget_clock_upscaled_size_6x3_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x3_top_center...");
                            return R.layout.widget_clock_upscaled_size_6x3_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x3_top_right...");
                            return R.layout.widget_clock_upscaled_size_6x3_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x3_center_left...");
                            return R.layout.widget_clock_upscaled_size_6x3_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x3_center...");
                            return R.layout.widget_clock_upscaled_size_6x3_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x3_center_right...");
                            return R.layout.widget_clock_upscaled_size_6x3_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x3_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_6x3_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x3_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_6x3_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x3_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_6x3_bottom_right;
                        }
                    }

                // SIZE_6X2 is the third of the four sizes that start with 6. With
                // processSizeOption true and CENTER_RIGHT, this block returns
                // widget_clock_upscaled_size_6x2_center_right.
                case SIZE_6X2:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x2_top_left...");
                            return R.layout.widget_clock_upscaled_size_6x2_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x2_top_center...");
                            return R.layout.widget_clock_upscaled_size_6x2_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x2_top_right...");
                            return R.layout.widget_clock_upscaled_size_6x2_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x2_center_left...");
                            return R.layout.widget_clock_upscaled_size_6x2_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x2_center...");
                            return R.layout.widget_clock_upscaled_size_6x2_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x2_center_right...");
                            return R.layout.widget_clock_upscaled_size_6x2_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x2_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_6x2_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x2_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_6x2_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x2_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_6x2_bottom_right;
                        }
                    }

                // SIZE_6X1 closes the group that starts with 6. The groups run from 4 down to 1 in
                // the second figure, and the sizes that start with 5 and 4 repeat that order.
                case SIZE_6X1:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x1_top_left...");
                            return R.layout.widget_clock_upscaled_size_6x1_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x1_top_center...");
                            return R.layout.widget_clock_upscaled_size_6x1_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x1_top_right...");
                            return R.layout.widget_clock_upscaled_size_6x1_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x1_center_left...");
                            return R.layout.widget_clock_upscaled_size_6x1_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x1_center...");
                            return R.layout.widget_clock_upscaled_size_6x1_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x1_center_right...");
                            return R.layout.widget_clock_upscaled_size_6x1_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x1_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_6x1_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x1_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_6x1_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_6x1_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_6x1_bottom_right;
                        }
                    }

                // SIZE_5X4 opens the group that starts with 5. As with the 6 group, each anchor's
                // layout name embeds 5x4, for example widget_clock_upscaled_size_5x4_top_right for
                // TOP_RIGHT.
                case SIZE_5X4:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x4_top_left...");
                            return R.layout.widget_clock_upscaled_size_5x4_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x4_top_center...");
                            return R.layout.widget_clock_upscaled_size_5x4_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x4_top_right...");
                            return R.layout.widget_clock_upscaled_size_5x4_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x4_center_left...");
                            return R.layout.widget_clock_upscaled_size_5x4_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x4_center...");
                            return R.layout.widget_clock_upscaled_size_5x4_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x4_center_right...");
                            return R.layout.widget_clock_upscaled_size_5x4_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x4_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_5x4_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x4_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_5x4_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x4_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_5x4_bottom_right;
                        }
                    }

                // For SIZE_5X3 with CENTER, the result is widget_clock_upscaled_size_5x3_center,
                // the one anchor name in this block without a second position word.
                case SIZE_5X3:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x3_top_left...");
                            return R.layout.widget_clock_upscaled_size_5x3_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x3_top_center...");
                            return R.layout.widget_clock_upscaled_size_5x3_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x3_top_right...");
                            return R.layout.widget_clock_upscaled_size_5x3_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x3_center_left...");
                            return R.layout.widget_clock_upscaled_size_5x3_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x3_center...");
                            return R.layout.widget_clock_upscaled_size_5x3_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x3_center_right...");
                            return R.layout.widget_clock_upscaled_size_5x3_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x3_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_5x3_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x3_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_5x3_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x3_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_5x3_bottom_right;
                        }
                    }

                // For SIZE_5X2 with BOTTOM_CENTER, the size branch returns
                // widget_clock_upscaled_size_5x2_bottom_center. Setting the stretch flag on the
                // same call would give widget_clock_upscaled_bottom_center instead.
                case SIZE_5X2:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x2_top_left...");
                            return R.layout.widget_clock_upscaled_size_5x2_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x2_top_center...");
                            return R.layout.widget_clock_upscaled_size_5x2_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x2_top_right...");
                            return R.layout.widget_clock_upscaled_size_5x2_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x2_center_left...");
                            return R.layout.widget_clock_upscaled_size_5x2_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x2_center...");
                            return R.layout.widget_clock_upscaled_size_5x2_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x2_center_right...");
                            return R.layout.widget_clock_upscaled_size_5x2_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x2_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_5x2_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x2_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_5x2_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x2_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_5x2_bottom_right;
                        }
                    }

                // SIZE_5X1 closes the group that starts with 5. Its nine layouts differ from those
                // of SIZE_5X2 only in the size part of their names.
                case SIZE_5X1:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x1_top_left...");
                            return R.layout.widget_clock_upscaled_size_5x1_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x1_top_center...");
                            return R.layout.widget_clock_upscaled_size_5x1_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x1_top_right...");
                            return R.layout.widget_clock_upscaled_size_5x1_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x1_center_left...");
                            return R.layout.widget_clock_upscaled_size_5x1_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x1_center...");
                            return R.layout.widget_clock_upscaled_size_5x1_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x1_center_right...");
                            return R.layout.widget_clock_upscaled_size_5x1_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x1_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_5x1_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x1_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_5x1_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_5x1_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_5x1_bottom_right;
                        }
                    }

                // This constant is spelled SIZE_4x4 with a lower-case x, unlike SIZE_4X3 and
                // SIZE_4X2 next to it, so a search for the upper-case spelling misses this case.
                // Its layout names still use the lower-case 4x4.
                case SIZE_4x4:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x4_top_left...");
                            return R.layout.widget_clock_upscaled_size_4x4_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x4_top_center...");
                            return R.layout.widget_clock_upscaled_size_4x4_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x4_top_right...");
                            return R.layout.widget_clock_upscaled_size_4x4_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x4_center_left...");
                            return R.layout.widget_clock_upscaled_size_4x4_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x4_center...");
                            return R.layout.widget_clock_upscaled_size_4x4_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x4_center_right...");
                            return R.layout.widget_clock_upscaled_size_4x4_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x4_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_4x4_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x4_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_4x4_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x4_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_4x4_bottom_right;
                        }
                    }

                // For SIZE_4X3 with CENTER_LEFT, the result is
                // widget_clock_upscaled_size_4x3_center_left. With both flags false, the same
                // anchor would give widget_clock_center_left.
                case SIZE_4X3:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x3_top_left...");
                            return R.layout.widget_clock_upscaled_size_4x3_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x3_top_center...");
                            return R.layout.widget_clock_upscaled_size_4x3_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x3_top_right...");
                            return R.layout.widget_clock_upscaled_size_4x3_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x3_center_left...");
                            return R.layout.widget_clock_upscaled_size_4x3_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x3_center...");
                            return R.layout.widget_clock_upscaled_size_4x3_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x3_center_right...");
                            return R.layout.widget_clock_upscaled_size_4x3_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x3_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_4x3_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x3_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_4x3_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x3_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_4x3_bottom_right;
                        }
                    }

                // SIZE_4X2 is the size used in the worked examples above. With processSizeOption
                // true and BOTTOM_RIGHT, it returns widget_clock_upscaled_size_4x2_bottom_right.
                case SIZE_4X2:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x2_top_left...");
                            return R.layout.widget_clock_upscaled_size_4x2_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x2_top_center...");
                            return R.layout.widget_clock_upscaled_size_4x2_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x2_top_right...");
                            return R.layout.widget_clock_upscaled_size_4x2_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x2_center_left...");
                            return R.layout.widget_clock_upscaled_size_4x2_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x2_center...");
                            return R.layout.widget_clock_upscaled_size_4x2_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x2_center_right...");
                            return R.layout.widget_clock_upscaled_size_4x2_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x2_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_4x2_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x2_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_4x2_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x2_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_4x2_bottom_right;
                        }
                    }

                // SIZE_4x1 is also spelled with a lower-case x, and its layouts use 4x1 in their
                // names, for example widget_clock_upscaled_size_4x1_top_left for TOP_LEFT.
                case SIZE_4x1:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x1_top_left...");
                            return R.layout.widget_clock_upscaled_size_4x1_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x1_top_center...");
                            return R.layout.widget_clock_upscaled_size_4x1_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x1_top_right...");
                            return R.layout.widget_clock_upscaled_size_4x1_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x1_center_left...");
                            return R.layout.widget_clock_upscaled_size_4x1_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x1_center...");
                            return R.layout.widget_clock_upscaled_size_4x1_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x1_center_right...");
                            return R.layout.widget_clock_upscaled_size_4x1_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x1_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_4x1_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x1_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_4x1_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_4x1_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_4x1_bottom_right;
                        }
                    }

                // Below the group that starts with 4, each leading figure has only two sizes with
                // cases: SIZE_3X2 and SIZE_3x1, SIZE_2X2 and SIZE_2X1, and SIZE_1X2 and SIZE_1X1.
                // Any other size on this branch ends at the exception.
                case SIZE_3X2:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x2_top_left...");
                            return R.layout.widget_clock_upscaled_size_3x2_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x2_top_center...");
                            return R.layout.widget_clock_upscaled_size_3x2_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x2_top_right...");
                            return R.layout.widget_clock_upscaled_size_3x2_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x2_center_left...");
                            return R.layout.widget_clock_upscaled_size_3x2_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x2_center...");
                            return R.layout.widget_clock_upscaled_size_3x2_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x2_center_right...");
                            return R.layout.widget_clock_upscaled_size_3x2_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x2_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_3x2_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x2_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_3x2_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x2_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_3x2_bottom_right;
                        }
                    }

                // SIZE_3x1 is the third constant spelled with a lower-case x, after SIZE_4x4 and
                // SIZE_4x1. Its layouts use 3x1, for example widget_clock_upscaled_size_3x1_center
                // for CENTER.
                case SIZE_3x1:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x1_top_left...");
                            return R.layout.widget_clock_upscaled_size_3x1_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x1_top_center...");
                            return R.layout.widget_clock_upscaled_size_3x1_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x1_top_right...");
                            return R.layout.widget_clock_upscaled_size_3x1_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x1_center_left...");
                            return R.layout.widget_clock_upscaled_size_3x1_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x1_center...");
                            return R.layout.widget_clock_upscaled_size_3x1_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x1_center_right...");
                            return R.layout.widget_clock_upscaled_size_3x1_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x1_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_3x1_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x1_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_3x1_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_3x1_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_3x1_bottom_right;
                        }
                    }

                // For SIZE_2X2 with TOP_CENTER, the result is
                // widget_clock_upscaled_size_2x2_top_center.
                case SIZE_2X2:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x2_top_left...");
                            return R.layout.widget_clock_upscaled_size_2x2_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x2_top_center...");
                            return R.layout.widget_clock_upscaled_size_2x2_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x2_top_right...");
                            return R.layout.widget_clock_upscaled_size_2x2_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x2_center_left...");
                            return R.layout.widget_clock_upscaled_size_2x2_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x2_center...");
                            return R.layout.widget_clock_upscaled_size_2x2_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x2_center_right...");
                            return R.layout.widget_clock_upscaled_size_2x2_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x2_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_2x2_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x2_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_2x2_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x2_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_2x2_bottom_right;
                        }
                    }

                // For SIZE_2X1 with BOTTOM_LEFT, the result is
                // widget_clock_upscaled_size_2x1_bottom_left.
                case SIZE_2X1:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x1_top_left...");
                            return R.layout.widget_clock_upscaled_size_2x1_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x1_top_center...");
                            return R.layout.widget_clock_upscaled_size_2x1_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x1_top_right...");
                            return R.layout.widget_clock_upscaled_size_2x1_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x1_center_left...");
                            return R.layout.widget_clock_upscaled_size_2x1_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x1_center...");
                            return R.layout.widget_clock_upscaled_size_2x1_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x1_center_right...");
                            return R.layout.widget_clock_upscaled_size_2x1_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x1_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_2x1_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x1_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_2x1_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_2x1_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_2x1_bottom_right;
                        }
                    }

                // SIZE_1X2 is the only listed size whose first figure is smaller than its second.
                // Its layouts follow the same pattern, for example
                // widget_clock_upscaled_size_1x2_center_right for CENTER_RIGHT.
                case SIZE_1X2:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x2_top_left...");
                            return R.layout.widget_clock_upscaled_size_1x2_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x2_top_center...");
                            return R.layout.widget_clock_upscaled_size_1x2_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x2_top_right...");
                            return R.layout.widget_clock_upscaled_size_1x2_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x2_center_left...");
                            return R.layout.widget_clock_upscaled_size_1x2_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x2_center...");
                            return R.layout.widget_clock_upscaled_size_1x2_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x2_center_right...");
                            return R.layout.widget_clock_upscaled_size_1x2_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x2_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_1x2_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x2_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_1x2_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x2_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_1x2_bottom_right;
                        }
                    }

                // SIZE_1X1 is the last size case. After its inner switch the outer switch ends
                // with no default, so any unmatched input on the size branch ends at the exception
                // after the if chain.
                case SIZE_1X1:
                    switch (anchor) {
                        case TOP_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x1_top_left...");
                            return R.layout.widget_clock_upscaled_size_1x1_top_left;
                        }

                        case TOP_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x1_top_center...");
                            return R.layout.widget_clock_upscaled_size_1x1_top_center;
                        }

                        case TOP_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x1_top_right...");
                            return R.layout.widget_clock_upscaled_size_1x1_top_right;
                        }

                        case CENTER_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x1_center_left...");
                            return R.layout.widget_clock_upscaled_size_1x1_center_left;
                        }

                        case CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x1_center...");
                            return R.layout.widget_clock_upscaled_size_1x1_center;
                        }

                        case CENTER_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x1_center_right...");
                            return R.layout.widget_clock_upscaled_size_1x1_center_right;
                        }

                        case BOTTOM_LEFT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x1_bottom_left...");
                            return R.layout.widget_clock_upscaled_size_1x1_bottom_left;
                        }

                        case BOTTOM_CENTER: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x1_bottom_center...");
                            return R.layout.widget_clock_upscaled_size_1x1_bottom_center;
                        }

                        case BOTTOM_RIGHT: {
                            Log.d("MakeYourClock", "Returning widget_clock_upscaled_size_1x1_bottom_right...");
                            return R.layout.widget_clock_upscaled_size_1x1_bottom_right;
                        }
                    }
            }
        } else {
            // This branch is reached only when both flags are false. widgetSize is ignored here
            // too, and the layouts are the widget_clock_* names without the upscaled part. For
            // example, anchor TOP_RIGHT returns widget_clock_top_right whatever the size.
            Log.d("MakeYourClock", "No upscaling, no stretch, old behavior.");
            // The nine anchors appear in the same order as the stretch group, and every case
            // returns. This switch and the stretch switch therefore run in parallel, differing
            // only in the layout prefix they return.
            switch (anchor) {
                case TOP_LEFT: {
                    // The debug line and the returned constant name the same layout, as in the
                    // other two branches, so both have to change together if this mapping is
                    // edited.
                    Log.d("MakeYourClock", "Returning widget_clock_top_left...");
                    return R.layout.widget_clock_top_left;
                }

                case TOP_CENTER: {
                    Log.d("MakeYourClock", "Returning widget_clock_top_center...");
                    return R.layout.widget_clock_top_center;
                }

                case TOP_RIGHT: {
                    Log.d("MakeYourClock", "Returning widget_clock_top_right...");
                    return R.layout.widget_clock_top_right;
                }

                case CENTER_LEFT: {
                    Log.d("MakeYourClock", "Returning widget_clock_center_left...");
                    return R.layout.widget_clock_center_left;
                }

                // With both flags false and anchor CENTER, the call returns widget_clock_center,
                // whether widgetSize is SIZE_6X4, SIZE_1X1 or null.
                case CENTER: {
                    Log.d("MakeYourClock", "Returning widget_clock_center...");
                    return R.layout.widget_clock_center;
                }

                case CENTER_RIGHT: {
                    Log.d("MakeYourClock", "Returning widget_clock_center_right...");
                    return R.layout.widget_clock_center_right;
                }

                case BOTTOM_LEFT: {
                    Log.d("MakeYourClock", "Returning widget_clock_bottom_left...");
                    return R.layout.widget_clock_bottom_left;
                }

                case BOTTOM_CENTER: {
                    Log.d("MakeYourClock", "Returning widget_clock_bottom_center...");
                    return R.layout.widget_clock_bottom_center;
                }

                case BOTTOM_RIGHT: {
                    Log.d("MakeYourClock", "Returning widget_clock_bottom_right...");
                    return R.layout.widget_clock_bottom_right;
                }
            }
        }

        // Reached only when no case above returned. This means the anchor, or on the size branch
        // the size, has no case in the switch that was consulted. Null inputs never get this far,
        // because the switch that reads them throws NullPointerException first. The result is an
        // unchecked exception rather than a layout ID, so callers get no default layout to fall
        // back on.
        throw new RuntimeException("Uncovered combination of input parameters. This should never happen!");
    }
}
