/*
 * Spins a view a full turn around its own center every 600 ms, restarting from 0 degrees without
 * end.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Pre-configured rotation animation for the spinner widget.
 */
public class SpinnerAnimation extends RotateAnimation {
    public SpinnerAnimation() {
        super(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        setRepeatCount(Animation.INFINITE);
        setRepeatMode(Animation.RESTART);
        setDuration(600);
    }
}
