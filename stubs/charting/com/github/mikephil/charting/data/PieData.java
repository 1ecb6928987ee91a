/*
 * Small stand-in for MPAndroidChart's PieData class (the library is not served by the package
 * registries here), written for this app's calls only: the data set a pie chart draws.
 */
package com.github.mikephil.charting.data;

/** What a PieChart draws: a single data set. */
public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
