// Stand-in for MPAndroidChart's IBarDataSet, written from this app's calls; not the library's code.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** One series of bars, as the chart draws it. */
public interface IBarDataSet {
    List<BarEntry> getEntries();

    String getLabel();

    int getColor();

    boolean isDrawValuesEnabled();
}
