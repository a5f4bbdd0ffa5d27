/*
 * Binds the fragment_pending layout: a RelativeLayout root with an empty-state image, a progress
 * bar and a RecyclerView for the pending-orders list. inflate builds the tree, and bind resolves
 * the three children by id once. bind fails fast with a NullPointerException naming the first
 * absent child, so the fields can be used without null checks.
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

public final class FragmentPendingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPendingOrdersList;

  private FragmentPendingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoData,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPendingOrdersList) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.progressBar = progressBar;
    this.rvPendingOrdersList = rvPendingOrdersList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching applies the parent's layout params to the root. The later
    // addView attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Search order decides which id the error reports. If both ivNoData and progressBar were
      // absent, only ivNoData is named, because the first break leaves the block.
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

      id = R.id.rvPendingOrdersList;
      RecyclerView rvPendingOrdersList = rootView.findViewById(id);
      if (rvPendingOrdersList == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root of another type throws ClassCastException after
      // all children have been resolved.
      return new FragmentPendingBinding((RelativeLayout) rootView, ivNoData, progressBar,
          rvPendingOrdersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
