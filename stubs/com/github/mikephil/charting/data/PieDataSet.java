/*
 * A stand-in for the MPAndroidChart library's pie data set
 * (com.github.mikephil.charting.data.PieDataSet), written from the app's calls in
 * music/MusicInfoFragment: the constructor, setDrawIcons, setSliceSpace, setIconsOffset,
 * setSelectionShift and setColors.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie and how they look. Colours go to the slices in entry order and repeat when
 * there are fewer colours than entries. Sizes are in dp.
 */
public class PieDataSet {
    private static final int DEFAULT_COLOR = Color.rgb(140, 234, 255);

    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawIcons = true;
    private float sliceSpace;
    private MPPointF iconsOffset = new MPPointF(0, 0);
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    /** Icons are not drawn by the stand-in chart (the entries carry none); the switch is kept. */
    public void setDrawIcons(boolean drawIcons) {
        this.drawIcons = drawIcons;
    }

    /** The gap between neighbouring slices. */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setIconsOffset(MPPointF iconsOffset) {
        this.iconsOffset = iconsOffset;
    }

    /** How far a highlighted slice moves out from the centre. */
    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null) {
            this.colors.addAll(colors);
        }
    }

    public int getColor(int index) {
        if (colors.isEmpty()) {
            return DEFAULT_COLOR;
        }
        return colors.get(index % colors.size());
    }
}
