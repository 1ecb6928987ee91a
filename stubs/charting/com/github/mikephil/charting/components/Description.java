/*
 * Small stand-in for MPAndroidChart's Description class (the library is not served by the
 * package registries here), written for this app's calls only: a chart's description text.
 */
package com.github.mikephil.charting.components;

/** Text a chart draws in its lower right corner; empty text means nothing is drawn. */
public class Description {

    /**
     * The library starts with "Description Label" instead.
     */
    private String text = "";

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }
}
