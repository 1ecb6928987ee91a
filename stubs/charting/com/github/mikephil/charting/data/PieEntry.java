/*
 * Small stand-in for MPAndroidChart's PieEntry class (the library is not served by the package
 * registries here), written for this app's calls only: one slice's value and label.
 */
package com.github.mikephil.charting.data;

/** One slice of a pie: a value and the label drawn on it. */
public class PieEntry {

    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
