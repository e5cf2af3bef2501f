// Stand-in written for this app for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no
// registry here). XAxis is the chart's x-axis; it only keeps the settings of AxisBase.
package com.github.mikephil.charting.components;

/**
 * The x-axis of a chart.
 */
public class XAxis extends AxisBase {
}
