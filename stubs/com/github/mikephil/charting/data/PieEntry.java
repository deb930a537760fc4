/*
 * A stand-in for the MPAndroidChart library's pie entry (com.github.mikephil.charting.data.PieEntry),
 * written from the app's call new PieEntry(float, String, Object) in music/MusicInfoFragment.
 */
package com.github.mikephil.charting.data;

/**
 * One slice: its value. The label and the attached data are not drawn (the app's are empty).
 */
public class PieEntry {
    private final float value;

    public PieEntry(float value, String label, Object data) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
