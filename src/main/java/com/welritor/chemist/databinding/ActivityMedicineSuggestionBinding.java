/*
 * Provides typed access to the activity_medicine_suggestion layout: a LinearLayout root and nine
 * children, which are a RecyclerView, four LinearLayouts and four TextViews. Both inflate
 * overloads build the tree from the layout resource and then route it through bind. bind resolves
 * each id in a fixed order and builds the holder only once all nine are present. On the first
 * missing id it throws a NullPointerException naming that id, so no partly filled instance can
 * exist.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class ActivityMedicineSuggestionBinding {
    /**
     * Root of the tree, private and reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ivBaseBack;

    /**
     * llIfData and llNoData must both exist in the layout, because bind fails if either one is
     * absent.
     */
    @NonNull
    public final LinearLayout llIfData;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final TextView llRequestMedicine;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final LinearLayout rlTopBase;

    /**
     * Only the RecyclerView itself is bound. Nothing here sets its adapter or layout manager, so
     * the caller must attach them.
     */
    @NonNull
    public final RecyclerView rvSuggestion;

    @NonNull
    public final TextView tvBaseHeading;

    @NonNull
    public final TextView tvHeaderText;

    /**
     * Private, so every instance comes from bind with all nine children already checked for null.
     */
    private ActivityMedicineSuggestionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView ivBaseBack, @NonNull LinearLayout llIfData,
            @NonNull LinearLayout llNoData, @NonNull TextView llRequestMedicine,
            @NonNull LinearLayout llTitle, @NonNull LinearLayout rlTopBase,
            @NonNull RecyclerView rvSuggestion, @NonNull TextView tvBaseHeading,
            @NonNull TextView tvHeaderText) {
        this.rootView = rootView;
        this.ivBaseBack = ivBaseBack;
        this.llIfData = llIfData;
        this.llNoData = llNoData;
        this.llRequestMedicine = llRequestMedicine;
        this.llTitle = llTitle;
        this.rlTopBase = rlTopBase;
        this.rvSuggestion = rvSuggestion;
        this.tvBaseHeading = tvBaseHeading;
        this.tvHeaderText = tvHeaderText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMedicineSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMedicineSuggestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the layout parameters. Attachment stays false so the layout's
        // own root comes back, and it is added by hand below when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_medicine_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMedicineSuggestionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Labelled block: any null result breaks out past the return, with id left at the failing
        // lookup.
        missingId: {
            id = R.id.ivBaseBack;
            // The variable's type sets the expected class, so a view of another class under this
            // id throws ClassCastException instead of returning null.
            TextView ivBaseBack = rootView.findViewById(id);
            if (ivBaseBack == null) {
                break missingId;
            }

            id = R.id.llIfData;
            LinearLayout llIfData = rootView.findViewById(id);
            if (llIfData == null) {
                break missingId;
            }

            id = R.id.llNoData;
            LinearLayout llNoData = rootView.findViewById(id);
            if (llNoData == null) {
                break missingId;
            }

            id = R.id.llRequestMedicine;
            TextView llRequestMedicine = rootView.findViewById(id);
            if (llRequestMedicine == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.rlTopBase;
            LinearLayout rlTopBase = rootView.findViewById(id);
            if (rlTopBase == null) {
                break missingId;
            }

            id = R.id.rvSuggestion;
            RecyclerView rvSuggestion = rootView.findViewById(id);
            if (rvSuggestion == null) {
                break missingId;
            }

            id = R.id.tvBaseHeading;
            TextView tvBaseHeading = rootView.findViewById(id);
            if (tvBaseHeading == null) {
                break missingId;
            }

            id = R.id.tvHeaderText;
            TextView tvHeaderText = rootView.findViewById(id);
            if (tvHeaderText == null) {
                break missingId;
            }

            // The cast requires the top view of the tree to be a LinearLayout; any other class
            // throws ClassCastException here.
            return new ActivityMedicineSuggestionBinding((LinearLayout) rootView, ivBaseBack,
                    llIfData, llNoData, llRequestMedicine, llTitle, rlTopBase, rvSuggestion,
                    tvBaseHeading, tvHeaderText);
        }
        // Example: if the layout lacks rvSuggestion, the six earlier lookups succeed, and the
        // seventh breaks out with id set to R.id.rvSuggestion. The exception message then names
        // that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
