// Stand-in for MPAndroidChart's Description, written from this app's calls; not the library's code.
package com.github.mikephil.charting.components;

/** The chart's description label; the app only switches it off, and it holds no text. */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
