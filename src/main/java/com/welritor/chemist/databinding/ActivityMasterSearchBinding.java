/*
 * Binds the activity_master_search layout, whose root is a LinearLayout, to seven typed child
 * references: a FrameLayout container, a RelativeLayout top bar, a LinearLayout and four
 * TextViews. The inflate overloads build the view tree and pass it to bind, which checks each id
 * in turn and constructs the holder only if every one resolves. The first missing id aborts with a
 * NullPointerException carrying that id's resource name. The holder cannot change after
 * construction.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class ActivityMasterSearchBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by R.id.fm_container. The field name differs from the resource id, so a search for
     * this view in the layout must use the underscored form.
     */
    @NonNull
    public final FrameLayout fmContainer;

    @NonNull
    public final TextView ivBaseBack;

    @NonNull
    public final LinearLayout llHavingIssue;

    @NonNull
    public final RelativeLayout rlTopBase;

    @NonNull
    public final TextView tvInfoScan;

    @NonNull
    public final TextView tvNoScannedItem;

    @NonNull
    public final TextView tvTourch;

    /**
     * Reachable only from bind, which has already checked every argument for null.
     */
    private ActivityMasterSearchBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fmContainer, @NonNull TextView ivBaseBack,
            @NonNull LinearLayout llHavingIssue, @NonNull RelativeLayout rlTopBase,
            @NonNull TextView tvInfoScan, @NonNull TextView tvNoScannedItem,
            @NonNull TextView tvTourch) {
        this.rootView = rootView;
        this.fmContainer = fmContainer;
        this.ivBaseBack = ivBaseBack;
        this.llHavingIssue = llHavingIssue;
        this.rlTopBase = rlTopBase;
        this.tvInfoScan = tvInfoScan;
        this.tvNoScannedItem = tvNoScannedItem;
        this.tvTourch = tvTourch;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMasterSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMasterSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout parameters from
        // the parent while still returning the layout's own root. Attachment, if requested,
        // happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_master_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMasterSearchBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in a fixed order, so when several views are missing the error names the
            // first one in this sequence; fm_container is checked before all the rest.
            id = R.id.fm_container;
            FrameLayout fmContainer = rootView.findViewById(id);
            if (fmContainer == null) {
                break missingId;
            }

            id = R.id.ivBaseBack;
            TextView ivBaseBack = rootView.findViewById(id);
            if (ivBaseBack == null) {
                break missingId;
            }

            id = R.id.llHavingIssue;
            LinearLayout llHavingIssue = rootView.findViewById(id);
            if (llHavingIssue == null) {
                break missingId;
            }

            id = R.id.rlTopBase;
            RelativeLayout rlTopBase = rootView.findViewById(id);
            if (rlTopBase == null) {
                break missingId;
            }

            id = R.id.tvInfoScan;
            TextView tvInfoScan = rootView.findViewById(id);
            if (tvInfoScan == null) {
                break missingId;
            }

            id = R.id.tvNoScannedItem;
            TextView tvNoScannedItem = rootView.findViewById(id);
            if (tvNoScannedItem == null) {
                break missingId;
            }

            id = R.id.tvTourch;
            TextView tvTourch = rootView.findViewById(id);
            if (tvTourch == null) {
                break missingId;
            }

            // Casting to LinearLayout assumes the tree's top view has that class; any other root
            // throws ClassCastException after the lookups succeed.
            return new ActivityMasterSearchBinding((LinearLayout) rootView, fmContainer, ivBaseBack,
                    llHavingIssue, rlTopBase, tvInfoScan, tvNoScannedItem, tvTourch);
        }
        // Example: if fm_container through tvNoScannedItem are found but tvTourch is not, id still
        // equals R.id.tvTourch when the block is left, and the message ends with that id's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
