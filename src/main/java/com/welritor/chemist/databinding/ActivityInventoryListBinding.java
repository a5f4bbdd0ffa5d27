/*
 * Wraps the activity_inventory_list layout and holds a typed, final reference to each of its
 * sixteen id-bearing views, so callers don't repeat view lookups. The inflate overloads inflate
 * the layout and pass the result to bind. bind can also be called directly on a tree that is
 * already inflated. bind looks up each id in a fixed order and builds the instance only when every
 * lookup succeeds. The first id that is not found ends the lookup with a NullPointerException that
 * names that id.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welritor.chemist.R;

/**
 * Instances never change after construction: every field is final and assigned once, so one
 * binding always refers to the views of one inflated tree.
 */
public final class ActivityInventoryListBinding {
  /**
   * bind casts the view it is given to LinearLayout, so this layout's top view must be a
   * LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Declared as TextView. The generic findViewById result is cast on assignment in bind, so the
   * view under this id must be a TextView or subclass.
   */
  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout llAddBarcode;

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
  public final RecyclerView rvInventory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvItems;

  @NonNull
  public final TextView tvScanTxt;

  @NonNull
  public final TextView tvTitleSorting;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null value for
   * every argument.
   */
  private ActivityInventoryListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView ivBaseBack, @NonNull ImageView ivNoData,
      @NonNull RelativeLayout llAddBarcode, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llFilterApplied, @NonNull LinearLayout llOrderChange,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvInventory, @NonNull Toolbar toolbar, @NonNull TextView tvBaseHeading,
      @NonNull TextView tvItems, @NonNull TextView tvScanTxt, @NonNull TextView tvTitleSorting) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBaseBack = ivBaseBack;
    this.ivNoData = ivNoData;
    this.llAddBarcode = llAddBarcode;
    this.llFilter = llFilter;
    this.llFilterApplied = llFilterApplied;
    this.llOrderChange = llOrderChange;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rvInventory = rvInventory;
    this.toolbar = toolbar;
    this.tvBaseHeading = tvBaseHeading;
    this.tvItems = tvItems;
    this.tvScanTxt = tvScanTxt;
    this.tvTitleSorting = tvTitleSorting;
  }

  /**
   * Returns the same top-level view each time. This is the view to set as content or add to a
   * container.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_* attributes against, so
   * they are not turned into layout params.
   */
  @NonNull
  public static ActivityInventoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view manually afterwards. Passing
    // parent still lets the inflater build layout params from the root's attributes.
    View root = inflater.inflate(R.layout.activity_inventory_list, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a view that is missing makes this call throw even though
    // the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryListBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried. After a break it is the id that was not found, and the
    // message below reports it.
    int id;
    // Labeled block: any null lookup jumps past the return to the throw. For example, if ivNoData
    // is absent, appbar, collapsing_toolbar and ivBaseBack resolve, id becomes R.id.ivNoData and
    // the block breaks, so the later ids are never looked up.
    missingId: {
      id = R.id.appbar;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // nesting depth.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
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

      id = R.id.llAddBarcode;
      RelativeLayout llAddBarcode = rootView.findViewById(id);
      if (llAddBarcode == null) {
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

      id = R.id.rvInventory;
      RecyclerView rvInventory = rootView.findViewById(id);
      if (rvInventory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      id = R.id.tvItems;
      TextView tvItems = rootView.findViewById(id);
      if (tvItems == null) {
        break missingId;
      }

      id = R.id.tvScanTxt;
      TextView tvScanTxt = rootView.findViewById(id);
      if (tvScanTxt == null) {
        break missingId;
      }

      id = R.id.tvTitleSorting;
      TextView tvTitleSorting = rootView.findViewById(id);
      if (tvTitleSorting == null) {
        break missingId;
      }

      // The LinearLayout cast is only reached after all sixteen lookups succeed, so a wrong root
      // type surfaces as ClassCastException instead of the missing-view error.
      return new ActivityInventoryListBinding((LinearLayout) rootView, appbar, collapsingToolbar,
          ivBaseBack, ivNoData, llAddBarcode, llFilter, llFilterApplied, llOrderChange,
          mSwipeRefreshLayout, progressBar, rvInventory, toolbar, tvBaseHeading, tvItems, tvScanTxt,
          tvTitleSorting);
    }
    // Converts the numeric id to its resource name, for example
    // "com.welritor.chemist:id/appbar", so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
