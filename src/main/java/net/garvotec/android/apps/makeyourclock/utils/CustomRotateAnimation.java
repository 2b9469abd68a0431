/*
 * A rotation that spins a view a full turn around its own center and repeats endlessly, taking 600
 * ms per turn.
 */
package net.garvotec.android.apps.makeyourclock.utils;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class CustomRotateAnimation extends RotateAnimation {

    public CustomRotateAnimation() {
        super(0, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        setRepeatCount(Animation.INFINITE);
        setRepeatMode(Animation.RESTART);
        setDuration(600);
    }

}
