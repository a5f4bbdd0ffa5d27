// Stand-in for MPAndroidChart's XAxis, written from this app's calls; not the library's code.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/** How the chart draws its x axis: labels below the bars, the axis line and grid lines. */
public class XAxis {
    /** Where the labels go; only below the bars here. */
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float textSizeDp = 10f;
    private int textColor = Color.BLACK;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private Float axisMinimum;
    private float labelRotationAngle;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean centerAxisLabels;
    private IndexAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setTextSize(float sizeDp) {
        // Keeps the size as given, in dp; MPAndroidChart instead clamps it to 6–24 and converts it
        // to pixels.
        this.textSizeDp = sizeDp;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setGranularity(float granularity) {
        // This stub does not also turn granularity on, unlike MPAndroidChart; only
        // setGranularityEnabled does.
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        this.granularityEnabled = enabled;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setLabelRotationAngle(float angle) {
        this.labelRotationAngle = angle;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setLabelCount(int count, boolean force) {
        // The count is stored unclamped here, whereas MPAndroidChart limits it to 2–25.
        this.labelCount = count;
        this.forceLabels = force;
    }

    // Read by the chart when it draws.
    public float getTextSize() { return textSizeDp; }
    public int getTextColor() { return textColor; }
    public Float getAxisMinimum() { return axisMinimum; }
    public float getLabelRotationAngle() { return labelRotationAngle; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }
    public IndexAxisValueFormatter getValueFormatter() { return valueFormatter; }
    public int getLabelCount() { return labelCount; }
}
