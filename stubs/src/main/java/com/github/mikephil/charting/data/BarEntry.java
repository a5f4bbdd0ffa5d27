// Stand-in for MPAndroidChart's BarEntry, written from this app's calls; not the library's code.
package com.github.mikephil.charting.data;

/** One bar: its x position and its height. */
public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
