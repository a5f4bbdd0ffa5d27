// Stand-in for MPAndroidChart's IndexAxisValueFormatter, written from this app's calls; not the
// library's code.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Names the x positions 0, 1, 2, ... with the given labels. */
public class IndexAxisValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    /** The label for x index i, or "" outside the list. */
    public String getLabel(int i) {
        return i >= 0 && i < values.size() ? values.get(i) : "";
    }

    public int getLabelCount() {
        return values.size();
    }
}
