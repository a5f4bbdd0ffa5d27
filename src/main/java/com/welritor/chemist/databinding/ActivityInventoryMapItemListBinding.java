/*
 * Gives typed access to the twelve id-bearing views of the activity_inventory_map_item_list
 * layout. The inflate overloads inflate the layout and hand the root to bind. bind checks the ids
 * one after another and stops at the first that is absent, throwing a NullPointerException that
 * names it. Only when all twelve are found does it call the private constructor, so every public
 * field of a returned binding is non-null.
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
 * Immutable holder: all fields are final and set once in the constructor, so each instance is tied
 * to a single inflated view tree.
 */
public final class ActivityInventoryMapItemListBinding {
  /**
   * Must be a LinearLayout, because bind casts the root view to that type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fbAdd;

  /**
   * A TextView despite its prefix. The cast in bind throws ClassCastException if the layout uses
   * another view type under this id.
   */
  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llFilterApplied;

  @NonNull
  public final LinearLayout llOrderChange;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvInventoryAddBarcode;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvTitleSorting;

  /**
   * Typed as plain View, so any view type under this id satisfies the lookup.
   */
  @NonNull
  public final View vDividerLine;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private ActivityInventoryMapItemListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fbAdd, @NonNull TextView ivBaseBack,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llFilterApplied, @NonNull LinearLayout llOrderChange,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvInventoryAddBarcode, @NonNull TextView tvBaseHeading,
      @NonNull TextView tvTitleSorting, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.fbAdd = fbAdd;
    this.ivBaseBack = ivBaseBack;
    this.ivNoData = ivNoData;
    this.llFilter = llFilter;
    this.llFilterApplied = llFilterApplied;
    this.llOrderChange = llOrderChange;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rvInventoryAddBarcode = rvInventoryAddBarcode;
    this.tvBaseHeading = tvBaseHeading;
    this.tvTitleSorting = tvTitleSorting;
    this.vDividerLine = vDividerLine;
  }

  /**
   * The same instance is returned on every call.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not applied as layout params.
   */
  @NonNull
  public static ActivityInventoryMapItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryMapItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and the view is added below, so parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.activity_inventory_map_item_list, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryMapItemListBinding bind(@NonNull View rootView) {
    // After a break this holds the id that was not found, and that id is what the error message
    // reports.
    int id;
    // Lookup order fixes which id is reported: if both fbAdd and vDividerLine are absent, fbAdd
    // fails first and is the one named.
    missingId: {
      id = R.id.fbAdd;
      FloatingActionButton fbAdd = rootView.findViewById(id);
      if (fbAdd == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llFilterApplied;
      LinearLayout llFilterApplied = rootView.findViewById(id);
      if (llFilterApplied == null) {
        break missingId;
      }

      id = R.id.llOrderChange;
      LinearLayout llOrderChange = rootView.findViewById(id);
      if (llOrderChange == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvInventoryAddBarcode;
      RecyclerView rvInventoryAddBarcode = rootView.findViewById(id);
      if (rvInventoryAddBarcode == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      id = R.id.tvTitleSorting;
      TextView tvTitleSorting = rootView.findViewById(id);
      if (tvTitleSorting == null) {
        break missingId;
      }

      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // All twelve views were found. The cast to LinearLayout still throws ClassCastException if
      // the root is another type.
      return new ActivityInventoryMapItemListBinding((LinearLayout) rootView, fbAdd, ivBaseBack,
          ivNoData, llFilter, llFilterApplied, llOrderChange, mSwipeRefreshLayout, progressBar,
          rvInventoryAddBarcode, tvBaseHeading, tvTitleSorting, vDividerLine);
    }
    // Produces a readable name such as "com.welritor.chemist:id/fbAdd" for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no partly filled binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
