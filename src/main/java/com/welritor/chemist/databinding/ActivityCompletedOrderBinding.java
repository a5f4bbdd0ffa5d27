/*
 * Binds the activity_completed_order layout: a RelativeLayout root with three child views and one
 * included header. The header is wrapped in its own BaseHeaderBinding. bind finds the views in
 * order, builds the nested binding once the include is found, and throws naming the first missing
 * id.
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

public final class ActivityCompletedOrderBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding object rather than a View. The header's own views are reached through its
     * fields.
     */
    @NonNull
    public final BaseHeaderBinding includeToolbar;

    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvDeliveredOrdersList;

    private ActivityCompletedOrderBinding(@NonNull RelativeLayout rootView,
        @NonNull BaseHeaderBinding includeToolbar, @NonNull ImageView ivNoData,
        @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDeliveredOrdersList) {
      this.rootView = rootView;
      this.includeToolbar = includeToolbar;
      this.ivNoData = ivNoData;
      this.progressBar = progressBar;
      this.rvDeliveredOrdersList = rvDeliveredOrdersList;
    }

    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivityCompletedOrderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCompletedOrderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_completed_order, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityCompletedOrderBinding bind(@NonNull View rootView) {
      // Each lookup keeps its id so a missing view can be reported by resource name.
      int id;
      missingId: {
        id = R.id.includeToolbar;
        // Found as a plain View, because BaseHeaderBinding.bind takes a View.
        View includeToolbar = rootView.findViewById(id);
        if (includeToolbar == null) {
          break missingId;
        }
        // The nested bind runs right after the include is found and before ivNoData is searched.
        BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);

        id = R.id.ivNoData;
        ImageView ivNoData = rootView.findViewById(id);
        if (ivNoData == null) {
          break missingId;
        }

        id = R.id.progressBar;
        ProgressBar progressBar = rootView.findViewById(id);
        if (progressBar == null) {
          break missingId;
        }

        id = R.id.rvDeliveredOrdersList;
        RecyclerView rvDeliveredOrdersList = rootView.findViewById(id);
        if (rvDeliveredOrdersList == null) {
          break missingId;
        }

        // The root is cast to RelativeLayout only after every lookup succeeds. A root of another
        // type throws ClassCastException.
        return new ActivityCompletedOrderBinding((RelativeLayout) rootView, binding_includeToolbar,
            ivNoData, progressBar, rvDeliveredOrdersList);
      }
      // Reached only through a break. id holds the first missing view's id, turned into its
      // resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
