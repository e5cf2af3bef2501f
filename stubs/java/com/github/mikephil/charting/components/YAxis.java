// Stand-in written for this app for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no
// registry here). YAxis is a y-axis of the chart; its maximum scales the bars.
package com.github.mikephil.charting.components;

/**
 * A y-axis of a chart (left or right).
 */
public class YAxis extends AxisBase {
    private float spaceTop;

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
