/*
 * A stand-in for the MPAndroidChart library's easing functions
 * (com.github.mikephil.charting.animation.Easing), written from the app's call
 * chart.animateY(1400, Easing.EaseInOutQuad) in music/MusicInfoFragment.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves for chart animations: each maps the elapsed fraction (0..1) to the drawn phase.
 */
public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Quadratic: speeds up over the first half and slows down over the second. */
    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.5f) {
                return 2 * input * input;
            }
            float rest = 1 - input;
            return 1 - 2 * rest * rest;
        }
    };
}
