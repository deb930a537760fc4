/*
 * A stand-in for the MPAndroidChart library's pie data set
 * (com.github.mikephil.charting.data.PieDataSet), written from the app's calls in
 * music/MusicInfoFragment: the constructor, setDrawIcons, setSliceSpace, setIconsOffset,
 * setSelectionShift and setColors.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries, their colours (in entry order) and the gap between slices. Icons and highlights are
 * not drawn by the stand-in chart: the app turns icons off and highlights nothing.
 */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final List<Integer> colors = new ArrayList<>();
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setDrawIcons(boolean drawIcons) {
    }

    /** The gap between neighbouring slices. */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setIconsOffset(MPPointF iconsOffset) {
    }

    public void setSelectionShift(float selectionShift) {
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
