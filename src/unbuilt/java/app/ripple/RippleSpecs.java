/*
 * Holds the shared TweenConfig exposed as RippleAnimationSpec, built once with the default easing
 * curve.
 */
package app.ripple;

import app.anim.EasingCurves;
import app.anim.TweenConfig;

public abstract class RippleSpecs {
    public static final TweenConfig RippleAnimationSpec;

    static {
        TweenConfig tweenConfig = new TweenConfig(15, EasingCurves.DEFAULT, 2);
        RippleAnimationSpec = tweenConfig;
    }
}
