/*
 * Binds the activity_shortbook layout, whose root is a LinearLayout, to nineteen typed view
 * fields. inflate builds the tree, optionally attaches it to a parent, and passes the root to
 * bind, which looks each view up by id in a fixed order. When every lookup succeeds, bind casts
 * the root to LinearLayout and calls the private constructor; at the first failed lookup it throws
 * a NullPointerException naming that id. The CoordinatorLayout here is a nested view found by id,
 * not the root.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welritor.chemist.R;

public final class ActivityShortbookBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Filled from R.id.collapsing_toolbar, so the field name and resource name differ in case style.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A descendant found by id, unlike the search bindings where the coordinator is the root itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fbAdd;

  /**
   * A TextView, although its iv prefix matches no image type.
   */
  @NonNull
  public final TextView ivBaseBack;

  /**
   * A LinearLayout, although its iv prefix matches no image type.
   */
  @NonNull
  public final LinearLayout ivNoData;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llFilterApplied;

  @NonNull
  public final LinearLayout llOrderChange;

  /**
   * A ConstraintLayout, unlike the other ll-prefixed fields, which are LinearLayouts.
   */
  @NonNull
  public final ConstraintLayout llSaleCount;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvShortBook;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * The androidx.appcompat Toolbar; the view at R.id.toolbar must be of that class or the lookup
   * assignment throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvTitleSorting;

  /**
   * Private so that every instance passes through bind's null checks first.
   */
  private ActivityShortbookBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton fbAdd,
      @NonNull TextView ivBaseBack, @NonNull LinearLayout ivNoData, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llFilterApplied, @NonNull LinearLayout llOrderChange,
      @NonNull ConstraintLayout llSaleCount, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvShortBook, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull Toolbar toolbar,
      @NonNull TextView tvBaseHeading, @NonNull TextView tvTitleSorting) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.fbAdd = fbAdd;
    this.ivBaseBack = ivBaseBack;
    this.ivNoData = ivNoData;
    this.llFilter = llFilter;
    this.llFilterApplied = llFilterApplied;
    this.llOrderChange = llOrderChange;
    this.llSaleCount = llSaleCount;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rvShortBook = rvShortBook;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.toolbar = toolbar;
    this.tvBaseHeading = tvBaseHeading;
    this.tvTitleSorting = tvTitleSorting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; with attachToRoot false the inflater
    // returns the layout's root, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_shortbook, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortbookBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // Every null result jumps past the return to the throw below. With several views absent, only
    // the first in this order is reported: if appbar and toolbar are both missing, the message
    // names appbar.
    missingId: {
      id = R.id.appbar;
      // findViewById looks at rootView and its descendants and returns null when no view has this
      // id.
      AppBarLayout appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(R.id.collapsing_toolbar);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      // A CoordinatorLayout is looked up by id here, not taken from the root, so this id must
      // exist inside the LinearLayout.
      CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fbAdd;
      FloatingActionButton fbAdd = rootView.findViewById(R.id.fbAdd);
      if (fbAdd == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(R.id.ivBaseBack);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      LinearLayout ivNoData = rootView.findViewById(R.id.ivNoData);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = rootView.findViewById(R.id.llFilter);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llFilterApplied;
      LinearLayout llFilterApplied = rootView.findViewById(R.id.llFilterApplied);
      if (llFilterApplied == null) {
        break missingId;
      }

      id = R.id.llOrderChange;
      LinearLayout llOrderChange = rootView.findViewById(R.id.llOrderChange);
      if (llOrderChange == null) {
        break missingId;
      }

      id = R.id.llSaleCount;
      ConstraintLayout llSaleCount = rootView.findViewById(R.id.llSaleCount);
      if (llSaleCount == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(R.id.mSwipeRefreshLayout);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvShortBook;
      RecyclerView rvShortBook = rootView.findViewById(R.id.rvShortBook);
      if (rvShortBook == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(R.id.tvBaseHeading);
      if (tvBaseHeading == null) {
        break missingId;
      }

      id = R.id.tvTitleSorting;
      TextView tvTitleSorting = rootView.findViewById(R.id.tvTitleSorting);
      if (tvTitleSorting == null) {
        break missingId;
      }

      // Unlike the search bindings, the root is cast here, after all nineteen lookups. A
      // non-LinearLayout root that holds every id therefore fails with ClassCastException at this
      // point, while a root missing an id fails with the NullPointerException below first.
      return new ActivityShortbookBinding((LinearLayout) rootView, appbar, collapsingToolbar,
          coordinatorLayout, fbAdd, ivBaseBack, ivNoData, llFilter, llFilterApplied, llOrderChange,
          llSaleCount, mSwipeRefreshLayout, progressBar, rvShortBook, textView, textView2, textView3,
          toolbar, tvBaseHeading, tvTitleSorting);
    }
    // getResourceName expands the int id into its package:type/entry name for the message, and
    // throws NotFoundException itself if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout without a required view; nothing here catches it, so it reaches the caller
    // of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
