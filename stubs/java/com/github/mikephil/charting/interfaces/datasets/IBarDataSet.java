// Stand-in written for this app for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served by no
// registry here). IBarDataSet is what BarData holds and BarChart draws: entries and a colour.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * A set of bars drawn in one colour.
 */
public interface IBarDataSet {

    List<BarEntry> getEntries();

    int getColor();
}
