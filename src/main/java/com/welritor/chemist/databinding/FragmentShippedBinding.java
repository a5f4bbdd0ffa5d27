/*
 * Binds the shipped layout, a RelativeLayout root with an ImageView, a ProgressBar and a
 * RecyclerView below it, into one object with a typed reference to each. Both inflate overloads
 * inflate the layout and hand the result to bind. bind looks up the three ids in order and throws
 * on the first one that is missing.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class FragmentShippedBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvShippedOrdersList;

    private FragmentShippedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoData,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView rvShippedOrdersList) {
        this.rootView = rootView;
        this.ivNoData = ivNoData;
        this.progressBar = progressBar;
        this.rvShippedOrdersList = rvShippedOrdersList;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShippedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShippedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only for layout parameters. When attachToParent is true, the view is
        // attached by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_shipped, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must itself be a RelativeLayout, or the cast in the return throws
     * ClassCastException. The three children can sit anywhere below it.
     */
    @NonNull
    public static FragmentShippedBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.ivNoData;
            ImageView ivNoData = rootView.findViewById(R.id.ivNoData);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvShippedOrdersList;
            RecyclerView rvShippedOrdersList = rootView.findViewById(R.id.rvShippedOrdersList);
            if (rvShippedOrdersList == null) {
                break missingId;
            }

            return new FragmentShippedBinding((RelativeLayout) rootView, ivNoData, progressBar, rvShippedOrdersList);
        }
        // Reached only through a break, with id naming the first absent view. For example, if only
        // the RecyclerView is missing, the message ends in id/rvShippedOrdersList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
