/*
 * Holds typed references to the views of the activity_purchase_draft_list layout so callers can
 * reach them without repeated lookups. An instance comes from one of the inflate methods, which
 * build the view tree and pass it to bind, or from calling bind directly on a tree that is already
 * inflated. bind looks up fifteen child views by id in a fixed order and throws on the first one
 * it cannot find, so a constructed instance never holds a null view. getRoot returns the outer
 * LinearLayout of that tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welritor.chemist.R;

public final class ActivityPurchaseDraftListBinding {
  /**
   * The view handed to bind, cast to LinearLayout; it is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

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
  public final LinearLayout llIfDraftDataAvailable;

  @NonNull
  public final LinearLayout llOrderChange;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPurchase;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvTitleSorting;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null and cast it to its declared type.
   */
  private ActivityPurchaseDraftListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FloatingActionButton fbAdd, @NonNull TextView ivBaseBack,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llFilterApplied, @NonNull LinearLayout llIfDraftDataAvailable,
      @NonNull LinearLayout llOrderChange, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPurchase, @NonNull Toolbar toolbar,
      @NonNull TextView tvBaseHeading, @NonNull TextView tvTitleSorting) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.fbAdd = fbAdd;
    this.ivBaseBack = ivBaseBack;
    this.ivNoData = ivNoData;
    this.llFilter = llFilter;
    this.llFilterApplied = llFilterApplied;
    this.llIfDraftDataAvailable = llIfDraftDataAvailable;
    this.llOrderChange = llOrderChange;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rvPurchase = rvPurchase;
    this.toolbar = toolbar;
    this.tvBaseHeading = tvBaseHeading;
    this.tvTitleSorting = tvTitleSorting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no parent-derived layout parameters and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityPurchaseDraftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only supplies layout parameters
    // for the root. Attaching separately below keeps the returned view equal to the layout root,
    // which is what bind must receive, since inflating with attach set returns the parent instead.
    View root = inflater.inflate(R.layout.activity_purchase_draft_list, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView on a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseDraftListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and assigned before each lookup, so after any break it
    // still holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this block to the single error path below; reaching the
    // return inside means all fifteen lookups succeeded.
    missingId: {
      id = R.id.appbar;
      // findViewById searches rootView and its descendants; a view found under this id but of
      // another class fails the cast with ClassCastException instead of the missing-view error.
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fbAdd;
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

      id = R.id.llIfDraftDataAvailable;
      LinearLayout llIfDraftDataAvailable = (LinearLayout) rootView.findViewById(id);
      if (llIfDraftDataAvailable == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPurchase;
      RecyclerView rvPurchase = (RecyclerView) rootView.findViewById(id);
      if (rvPurchase == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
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

      // The root itself is cast to LinearLayout here, only after all children were found, so a
      // root of any other type throws ClassCastException at this point.
      return new ActivityPurchaseDraftListBinding((LinearLayout) rootView, appbar,
          collapsingToolbar, fbAdd, ivBaseBack, ivNoData, llFilter, llFilterApplied,
          llIfDraftDataAvailable, llOrderChange, mSwipeRefreshLayout, progressBar, rvPurchase,
          toolbar, tvBaseHeading, tvTitleSorting);
    }
    // Example: if appbar is present but collapsing_toolbar is absent, id still equals
    // R.id.collapsing_toolbar, and getResourceName turns it into its package:type/entry name for
    // the message. Only the first missing id in lookup order is reported, even when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
