/*
 * Small stand-in for MPAndroidChart's PieDataSet class (the library is not served by the package
 * registries here), written for this app's calls only: the entries of one pie with their colours.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The entries of one pie, the colours their slices cycle through, and the label text size. */
public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private int[] colors = {Color.GRAY};
    /**
     * The library's default value text size is 17.
     */
    private float valueTextSize = 12f;
    private float selectionShift = 12f;

    public PieDataSet(List<PieEntry> entries, String label) {
        // Copied here; the library keeps the caller's list, so later changes to it show.
        this.entries = entries == null ? new ArrayList<PieEntry>() : new ArrayList<PieEntry>(entries);
        this.label = label;
    }

    /** Slice colours, used in turn and repeated when there are more entries than colours. */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
        }
    }

    /** Colour of the slice at {@code index}, cycling through the colours that were set. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    /** How far a selected slice would move out; kept for the caller only, this stand-in does not select slices. */
    public float getSelectionShift() {
        return selectionShift;
    }

    /** Text size, in density-independent pixels, of the labels drawn on the slices. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntry(int index) {
        return entries.get(index);
    }

    /** Sum of the entries' values that are above zero: the whole pie. */
    public float getTotal() {
        float total = 0f;
        for (PieEntry entry : entries) {
            if (entry.getValue() > 0f) {
                total += entry.getValue();
            }
        }
        return total;
    }

    public String getLabel() {
        return label;
    }
}
