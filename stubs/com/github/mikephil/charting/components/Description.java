/*
 * A stand-in for the MPAndroidChart library's chart description
 * (com.github.mikephil.charting.components.Description), written from the app's call
 * chart.getDescription().setEnabled(false) in music/MusicInfoFragment.
 */
package com.github.mikephil.charting.components;

/**
 * The chart's description switch. The stand-in chart draws no description; the app turns it off.
 */
public class Description {

    public void setEnabled(boolean enabled) {
    }
}
