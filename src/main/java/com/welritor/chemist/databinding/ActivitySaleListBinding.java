/*
 * Maps the views of the activity_sale_list layout onto typed, non-null fields for callers. The
 * inflate overloads build the tree from that layout and pass its root to bind; bind looks up
 * seventeen child views by id, stops at the first one absent, and otherwise casts the root to
 * LinearLayout and calls the private constructor. Next to the sale-counts binding this one adds a
 * FloatingActionButton, fbAdd, and its lookup is second after collapsing_toolbar.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welritor.chemist.R;

/**
 * A view binding for the activity_sale_list layout.
 */
public final class ActivitySaleListBinding {
  /**
   * The root handed to bind; kept private and returned by getRoot, with every public field found
   * inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and assigned once by the constructor, so it keeps pointing at
   * the view found when bind ran even if the hierarchy changes later.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Declared as a FloatingActionButton, so the layout must hold that type or a subclass under
   * R.id.fbAdd; a different type makes bind throw ClassCastException on the assignment.
   */
  @NonNull
  public final FloatingActionButton fbAdd;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivImgbg;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llFilterApplied;

  @NonNull
  public final LinearLayout llOrderChange;

  @NonNull
  public final RelativeLayout llVideo;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSale;

  @NonNull
  public final RecyclerView rvYoutube;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvTitleSorting;

  /**
   * Private: the only path to an instance is bind, which calls this after every view was found, so
   * no argument is null.
   */
  private ActivitySaleListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FloatingActionButton fbAdd,
      @NonNull TextView ivBaseBack, @NonNull ImageView ivImgbg, @NonNull ImageView ivNoData,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llFilterApplied,
      @NonNull LinearLayout llOrderChange, @NonNull RelativeLayout llVideo,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvSale, @NonNull RecyclerView rvYoutube, @NonNull Toolbar toolbar,
      @NonNull TextView tvBaseHeading, @NonNull TextView tvTitleSorting) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.fbAdd = fbAdd;
    this.ivBaseBack = ivBaseBack;
    this.ivImgbg = ivImgbg;
    this.ivNoData = ivNoData;
    this.llFilter = llFilter;
    this.llFilterApplied = llFilterApplied;
    this.llOrderChange = llOrderChange;
    this.llVideo = llVideo;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rvSale = rvSale;
    this.rvYoutube = rvYoutube;
    this.toolbar = toolbar;
    this.tvBaseHeading = tvBaseHeading;
    this.tvTitleSorting = tvTitleSorting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given container layout
   * params; the caller has to add or set it itself.
   */
  @NonNull
  public static ActivitySaleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since true calls parent.addView and
   * would throw NullPointerException.
   */
  @NonNull
  public static ActivitySaleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root, which bind requires,
    // while a non-null parent still yields fitting layout params; attaching happens separately
    // just below.
    View root = inflater.inflate(R.layout.activity_sale_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attaching, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  /**
   * Works on a tree from any source built with this layout; the root must itself be a
   * LinearLayout, because the cast only happens after the seventeen lookups, throwing
   * ClassCastException otherwise.
   */
  @NonNull
  public static ActivitySaleListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Breaking out keeps id at the value that failed and jumps past the return to the throw; for
    // instance, if only fbAdd is missing, the loop stops there with id equal to R.id.fbAdd and
    // ivBaseBack onward is never looked up.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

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

      id = R.id.ivImgbg;
      ImageView ivImgbg = rootView.findViewById(id);
      if (ivImgbg == null) {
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

      id = R.id.llVideo;
      RelativeLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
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

      id = R.id.rvSale;
      RecyclerView rvSale = rootView.findViewById(id);
      if (rvSale == null) {
        break missingId;
      }

      id = R.id.rvYoutube;
      RecyclerView rvYoutube = rootView.findViewById(id);
      if (rvYoutube == null) {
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

      id = R.id.tvTitleSorting;
      TextView tvTitleSorting = rootView.findViewById(id);
      if (tvTitleSorting == null) {
        break missingId;
      }

      // Only reached when every lookup found a view.
      return new ActivitySaleListBinding((LinearLayout) rootView, appbar, collapsingToolbar, fbAdd,
          ivBaseBack, ivImgbg, ivNoData, llFilter, llFilterApplied, llOrderChange, llVideo,
          mSwipeRefreshLayout, progressBar, rvSale, rvYoutube, toolbar, tvBaseHeading,
          tvTitleSorting);
    }
    // getResourceName turns the id into package:type/entry form, so the exception text ends with
    // the missing view's entry name, such as id/fbAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
