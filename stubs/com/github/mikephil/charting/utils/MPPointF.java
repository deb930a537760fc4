/*
 * A stand-in for the MPAndroidChart library's point (com.github.mikephil.charting.utils.MPPointF),
 * written from the app's call new MPPointF(0, 40) in music/MusicInfoFragment.
 */
package com.github.mikephil.charting.utils;

/**
 * An x, y pair in dp, used for offsets.
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
