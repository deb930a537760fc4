/*
 * A stand-in for the MPAndroidChart library's pie entry (com.github.mikephil.charting.data.PieEntry),
 * written from the app's call new PieEntry(float, String, Object) in music/MusicInfoFragment.
 */
package com.github.mikephil.charting.data;

/**
 * One slice: its value, its label and any data the caller attaches.
 */
public class PieEntry {
    private final float value;
    private final String label;
    private final Object data;

    public PieEntry(float value, String label, Object data) {
        this.value = value;
        this.label = label;
        this.data = data;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public Object getData() {
        return data;
    }
}
