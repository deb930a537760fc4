/*
 * A stand-in for the MPAndroidChart library's percent formatter
 * (com.github.mikephil.charting.formatter.PercentFormatter), written from the app's call
 * data.setValueFormatter(new PercentFormatter()) in music/MusicInfoFragment.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Writes the value with at most one decimal and a percent sign: 60 gives "60 %", 12.25 gives
 * "12.2 %". The value is used as given; the chart's setUsePercentValues decides whether it is a
 * share of the total.
 */
public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.#");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
