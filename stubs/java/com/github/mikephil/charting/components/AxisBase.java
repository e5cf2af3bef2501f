// Stand-in written for this app for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no
// registry here). AxisBase keeps the settings shared by XAxis and YAxis; only the
// left y-axis maximum is read back, by BarChart's drawing.
package com.github.mikephil.charting.components;

/**
 * Settings of a chart axis.
 */
public abstract class AxisBase {
    private boolean drawGridLines = true;
    private boolean enabled = true;
    private float axisMinimum;
    private float axisMaximum = 1f;
    private float granularity = 1f;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAxisMinimum(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public void setAxisMaximum(float axisMaximum) {
        this.axisMaximum = axisMaximum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }
}
