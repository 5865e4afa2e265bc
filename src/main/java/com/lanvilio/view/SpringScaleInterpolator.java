package com.lanvilio.view;

import android.view.animation.Interpolator;

//自定义Interpolator controls the speed of an animation over time to alter the animation's acceleration curve.
public class SpringScaleInterpolator implements Interpolator {
    private float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    /**
     * The result is exactly 0 at input 0, since the sine is -1 there, and ends within about 0.001
     * of 1.
     */
    @Override
    public float getInterpolation(float input) {
        // Exponentially decaying sine wave around 1; factor sets the oscillation period.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4f) * (2 * Math.PI) / factor) + 1);
    }
}
