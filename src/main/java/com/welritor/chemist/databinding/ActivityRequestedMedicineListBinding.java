/*
 * Gives typed access to the views of the requested-medicine-list layout, whose LinearLayout root
 * contains a FloatingActionButton, a SwipeRefreshLayout, a RecyclerView, a ProgressBar and several
 * LinearLayouts and TextViews. inflate builds the tree from the layout resource and passes its
 * root to bind. bind looks up each id in turn, casts it, and either builds the binding or throws
 * naming the first id not found. Callers then read the public final fields directly.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welritor.chemist.R;

/**
 * Built only through bind, because the constructor is private. Unlike the other two bindings here
 * it holds no nested header binding, so every field is a direct view reference.
 */
public final class ActivityRequestedMedicineListBinding {
  /**
   * Cast to LinearLayout at bind's final return. A tree whose root is another class makes bind
   * throw ClassCastException even after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fbAdd;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llFilterApplied;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llOrderChange;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvInventory;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvTitleSorting;

  private ActivityRequestedMedicineListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fbAdd, @NonNull TextView ivBaseBack, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llFilterApplied,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llOrderChange,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvInventory, @NonNull TextView tvBaseHeading,
      @NonNull TextView tvTitleSorting) {
    this.rootView = rootView;
    this.fbAdd = fbAdd;
    this.ivBaseBack = ivBaseBack;
    this.ivNoData = ivNoData;
    this.llFilter = llFilter;
    this.llFilterApplied = llFilterApplied;
    this.llInfo = llInfo;
    this.llOrderChange = llOrderChange;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rvInventory = rvInventory;
    this.tvBaseHeading = tvBaseHeading;
    this.tvTitleSorting = tvTitleSorting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestedMedicineListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestedMedicineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that root is this layout's top view and not parent.
    View root = inflater.inflate(R.layout.activity_requested_medicine_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestedMedicineListBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.fbAdd;
      // Each lookup checks only for null. A view found under the id but of another class fails at
      // the cast with ClassCastException.
      FloatingActionButton fbAdd = (FloatingActionButton) rootView.findViewById(id);
      if (fbAdd == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = (TextView) rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      ImageView ivNoData = (ImageView) rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = (LinearLayout) rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llFilterApplied;
      LinearLayout llFilterApplied = (LinearLayout) rootView.findViewById(id);
      if (llFilterApplied == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llOrderChange;
      LinearLayout llOrderChange = (LinearLayout) rootView.findViewById(id);
      if (llOrderChange == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      // When several views are absent, the earliest in this sequence is the one reported. If both
      // progressBar and rvInventory are missing, only progressBar's id reaches the error.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvInventory;
      RecyclerView rvInventory = (RecyclerView) rootView.findViewById(id);
      if (rvInventory == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = (TextView) rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      id = R.id.tvTitleSorting;
      TextView tvTitleSorting = (TextView) rootView.findViewById(id);
      if (tvTitleSorting == null) {
        break missingId;
      }

      // Reachable only after all twelve lookups succeed.
      return new ActivityRequestedMedicineListBinding((LinearLayout) rootView, fbAdd, ivBaseBack,
          ivNoData, llFilter, llFilterApplied, llInfo, llOrderChange, mSwipeRefreshLayout,
          progressBar, rvInventory, tvBaseHeading, tvTitleSorting);
    }
    // Resolves the failing id to its resource name, such as one ending in id/tvTitleSorting, so
    // the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
