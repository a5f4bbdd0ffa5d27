/*
 * Binds the opening-stock layout, whose root is a LinearLayout, to nine typed fields: a
 * FrameLayout container, several layouts and four TextViews. Both inflate overloads end in bind.
 * bind resolves each child by id in a fixed sequence and stops at the first one that is absent. In
 * that case it reports the id by resource name through a NullPointerException. When all nine are
 * present, the private constructor stores them, so callers can use every field without null
 * checks.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welritor.chemist.R;

public final class ActivityOpeningStockBinding {
    /**
     * The view passed to bind, stored after the cast to LinearLayout and exposed only through
     * getRoot.
     */
    private final LinearLayout rootView;

    public final FrameLayout fmContainer;

    /**
     * Declared as a TextView, so the layout must use a TextView or subclass under this id; any
     * other class makes bind fail with ClassCastException.
     */
    public final TextView ivBaseBack;

    public final LinearLayout llHavingIssue;

    public final LinearLayout llScannedItem;

    public final LinearLayout llView;

    /**
     * Typed RelativeLayout in this binding; each binding casts to the type its own layout declares
     * for the id.
     */
    public final RelativeLayout rlTopBase;

    public final TextView tvNoScannedItem;

    public final TextView tvTotalItems;

    public final TextView tvTourch;

    /**
     * Only bind calls this, with nine children it has already checked for null.
     */
    private ActivityOpeningStockBinding(LinearLayout rootView,
            FrameLayout fmContainer, TextView ivBaseBack,
            LinearLayout llHavingIssue, LinearLayout llScannedItem,
            LinearLayout llView, RelativeLayout rlTopBase,
            TextView tvNoScannedItem, TextView tvTotalItems,
            TextView tvTourch) {
        this.rootView = rootView;
        this.fmContainer = fmContainer;
        this.ivBaseBack = ivBaseBack;
        this.llHavingIssue = llHavingIssue;
        this.llScannedItem = llScannedItem;
        this.llView = llView;
        this.rlTopBase = rlTopBase;
        this.tvNoScannedItem = tvNoScannedItem;
        this.tvTotalItems = tvTotalItems;
        this.tvTourch = tvTourch;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityOpeningStockBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attachment; the root then has no layout params from a
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityOpeningStockBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; attachment is done below so that the
        // same root view is bound in both cases. With true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_opening_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout, not only one made by inflate. The cost is
     * nine findViewById searches over the subtree.
     */
    public static ActivityOpeningStockBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The id name here uses an underscore while the field does not; the lookup goes by
            // R.id.fm_container.
            id = R.id.fm_container;
            FrameLayout fmContainer = (FrameLayout) rootView.findViewById(id);
            if (fmContainer == null) {
                break missingId;
            }

            id = R.id.ivBaseBack;
            TextView ivBaseBack = (TextView) rootView.findViewById(id);
            if (ivBaseBack == null) {
                break missingId;
            }

            id = R.id.llHavingIssue;
            LinearLayout llHavingIssue = (LinearLayout) rootView.findViewById(id);
            if (llHavingIssue == null) {
                break missingId;
            }

            id = R.id.llScannedItem;
            LinearLayout llScannedItem = (LinearLayout) rootView.findViewById(id);
            if (llScannedItem == null) {
                break missingId;
            }

            id = R.id.llView;
            LinearLayout llView = (LinearLayout) rootView.findViewById(id);
            if (llView == null) {
                break missingId;
            }

            id = R.id.rlTopBase;
            RelativeLayout rlTopBase = (RelativeLayout) rootView.findViewById(id);
            if (rlTopBase == null) {
                break missingId;
            }

            id = R.id.tvNoScannedItem;
            TextView tvNoScannedItem = (TextView) rootView.findViewById(id);
            if (tvNoScannedItem == null) {
                break missingId;
            }

            id = R.id.tvTotalItems;
            TextView tvTotalItems = (TextView) rootView.findViewById(id);
            if (tvTotalItems == null) {
                break missingId;
            }

            // Last lookup; if only tvTourch is absent, the eight views found before it are
            // discarded and the error names tvTourch.
            id = R.id.tvTourch;
            TextView tvTourch = (TextView) rootView.findViewById(id);
            if (tvTourch == null) {
                break missingId;
            }

            // The root cast happens only after all nine children are found, so a root of the wrong
            // type fails with ClassCastException rather than a missing-view message.
            return new ActivityOpeningStockBinding((LinearLayout) rootView, fmContainer, ivBaseBack,
                    llHavingIssue, llScannedItem, llView, rlTopBase, tvNoScannedItem, tvTotalItems,
                    tvTourch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the package-qualified name of the id that
        // was missing, for example one ending in :id/llView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
