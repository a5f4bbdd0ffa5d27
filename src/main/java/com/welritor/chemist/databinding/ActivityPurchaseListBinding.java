/*
 * Keeps typed references to the views of the activity_purchase_list layout. The inflate overloads
 * create the view tree and delegate to bind, which can also be called directly on a tree inflated
 * elsewhere. bind resolves nineteen child views by id in a fixed order, stops at the first that is
 * absent and throws with its resource name, so every public field of a built instance is non-null.
 * Alongside the list, toolbar and filter views shared with the draft list layout, this layout also
 * carries llDraft with its tvDraft, tvDraftCount, tvDraftRightArrow and ivIcon children.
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

public final class ActivityPurchaseListBinding {
  /**
   * Outer view of the inflated layout, cast to LinearLayout in bind and exposed through getRoot.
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
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNoData;

  /**
   * Typed as RelativeLayout, not LinearLayout, so bind casts the view found under R.id.llDraft to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llDraft;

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
  public final RecyclerView rvPurchase;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvDraftCount;

  @NonNull
  public final TextView tvDraftRightArrow;

  @NonNull
  public final TextView tvTitleSorting;

  /**
   * Private constructor; bind is the only caller and passes views it has already found and cast.
   */
  private ActivityPurchaseListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FloatingActionButton fbAdd,
      @NonNull TextView ivBaseBack, @NonNull ImageView ivIcon, @NonNull ImageView ivNoData,
      @NonNull RelativeLayout llDraft, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llFilterApplied, @NonNull LinearLayout llOrderChange,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPurchase, @NonNull Toolbar toolbar, @NonNull TextView tvBaseHeading,
      @NonNull TextView tvDraft, @NonNull TextView tvDraftCount,
      @NonNull TextView tvDraftRightArrow, @NonNull TextView tvTitleSorting) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.fbAdd = fbAdd;
    this.ivBaseBack = ivBaseBack;
    this.ivIcon = ivIcon;
    this.ivNoData = ivNoData;
    this.llDraft = llDraft;
    this.llFilter = llFilter;
    this.llFilterApplied = llFilterApplied;
    this.llOrderChange = llOrderChange;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rvPurchase = rvPurchase;
    this.toolbar = toolbar;
    this.tvBaseHeading = tvBaseHeading;
    this.tvDraft = tvDraft;
    this.tvDraftCount = tvDraftCount;
    this.tvDraftRightArrow = tvDraftRightArrow;
    this.tvTitleSorting = tvTitleSorting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the caller to place getRoot into a
   * window or container.
   */
  @NonNull
  public static ActivityPurchaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the view returned here is the layout root
    // even when a parent is given; the parent only lends its layout parameters.
    View root = inflater.inflate(R.layout.activity_purchase_list, parent, false);
    // With attachToParent true the parent must not be null, or this addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseListBinding bind(@NonNull View rootView) {
    // Updated just before every findViewById, so the error path below knows which lookup failed.
    int id;
    // Any null lookup leaves this block early; the return at its end runs only when all nineteen
    // views were found.
    missingId: {
      id = R.id.appbar;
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

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      ImageView ivNoData = (ImageView) rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.llDraft;
      // This lookup casts to RelativeLayout; if the layout's llDraft is another view class, bind
      // throws ClassCastException rather than the missing-view exception.
      RelativeLayout llDraft = (RelativeLayout) rootView.findViewById(id);
      if (llDraft == null) {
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

      id = R.id.tvDraft;
      TextView tvDraft = (TextView) rootView.findViewById(id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tvDraftCount;
      TextView tvDraftCount = (TextView) rootView.findViewById(id);
      if (tvDraftCount == null) {
        break missingId;
      }

      id = R.id.tvDraftRightArrow;
      TextView tvDraftRightArrow = (TextView) rootView.findViewById(id);
      if (tvDraftRightArrow == null) {
        break missingId;
      }

      id = R.id.tvTitleSorting;
      TextView tvTitleSorting = (TextView) rootView.findViewById(id);
      if (tvTitleSorting == null) {
        break missingId;
      }

      // Casts the root to LinearLayout last, after every child check has passed; a differently
      // typed root throws ClassCastException here.
      return new ActivityPurchaseListBinding((LinearLayout) rootView, appbar, collapsingToolbar,
          fbAdd, ivBaseBack, ivIcon, ivNoData, llDraft, llFilter, llFilterApplied, llOrderChange,
          mSwipeRefreshLayout, progressBar, rvPurchase, toolbar, tvBaseHeading, tvDraft,
          tvDraftCount, tvDraftRightArrow, tvTitleSorting);
    }
    // Example: a layout lacking tvDraftCount but holding all sixteen views looked up before it
    // reaches the break with id equal to R.id.tvDraftCount, so the message names that id as
    // package:type/entry. Views after it in the order, such as tvTitleSorting, are not checked and
    // never reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
