/*
 * A stand-in for the MPAndroidChart library's legend (com.github.mikephil.charting.components.Legend),
 * written from the app's calls chart.getLegend().setEnabled(false) in music/MusicInfoFragment.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's legend switch. The stand-in chart draws no legend; the app turns it off.
 */
public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
