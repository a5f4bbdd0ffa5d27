// Stand-in for zerobranch's SwipeLayout, written from this app's calls; not the library's code.
// A FrameLayout whose last child is the dragged item, drawn on top, and whose child before it is
// the right item under it. openRight() slides the dragged item left to show the right item, and
// close() slides it back.
package com.zerobranch.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View draggedItem() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public void openRight() {
        View dragged = draggedItem();
        View right = getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
        if (dragged != null && right != null) dragged.animate().translationX(-right.getWidth());
    }

    public void close() {
        View dragged = draggedItem();
        if (dragged != null) dragged.animate().translationX(0);
    }
}
