// Stand-in for MPAndroidChart's YAxis, written from this app's calls; not the library's code.
package com.github.mikephil.charting.components;

/** A value axis; when enabled the chart draws it as a line beside the bars. */
public class YAxis {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
