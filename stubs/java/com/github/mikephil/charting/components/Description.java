// Stand-in written for this app for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no
// registry here). Description holds the chart's description text; the stand-in chart does not draw it.
package com.github.mikephil.charting.components;

/**
 * The description text of a chart.
 */
public class Description {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }
}
