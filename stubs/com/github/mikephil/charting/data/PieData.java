/*
 * A stand-in for the MPAndroidChart library's pie data (com.github.mikephil.charting.data.PieData),
 * written from the app's calls in music/MusicInfoFragment: new PieData(dataSet),
 * setValueFormatter, setValueTextSize and setValueTextColor.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * A pie's data set and how the values on its slices are written (text size in dp).
 */
public class PieData {
    private final PieDataSet dataSet;
    private ValueFormatter valueFormatter;
    private float valueTextSize;
    private int valueTextColor;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
