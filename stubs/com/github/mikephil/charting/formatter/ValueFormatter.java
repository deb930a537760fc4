/*
 * A stand-in for the MPAndroidChart library's value formatter base
 * (com.github.mikephil.charting.formatter.ValueFormatter), written from the app's call
 * data.setValueFormatter(new PercentFormatter()) in music/MusicInfoFragment.
 */
package com.github.mikephil.charting.formatter;

/**
 * Turns a slice's value into the text drawn on it.
 */
public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
