/*
 * Builds a lookup from PositionMode ordinals to switch case numbers: ACTUAL_POSITION gives 1,
 * FIXED_POSITION gives 2, and any other constant gives 0; a missing constant is skipped.
 */
package net.garvotec.android.apps.makeyourclock.data.weather;

import net.garvotec.android.apps.makeyourclock.utils.PositionMode;

/**
 * Ordinal lookup table used when switching over {@link PositionMode}.
 */
class AdPositionSwitchMap {
    static final int[] POSITION_MODES = new int[PositionMode.values().length];

    static {
        try {
            POSITION_MODES[PositionMode.ACTUAL_POSITION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            POSITION_MODES[PositionMode.FIXED_POSITION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
