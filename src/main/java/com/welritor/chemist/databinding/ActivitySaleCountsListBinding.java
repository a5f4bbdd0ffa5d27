/*
 * Gives typed, non-null handles to the views of the activity_sale_counts_list layout so callers
 * can use them without their own id lookups. Either inflate overload builds the view tree from
 * that layout and passes its root to bind, which finds each of the sixteen child views by id and
 * hands them, with the root cast to LinearLayout, to the private constructor. Bind either returns
 * a binding with every field set or throws, so a holder never sees a partly filled object.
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
 * A view binding for the activity_sale_counts_list layout.
 */
public final class ActivitySaleCountsListBinding {
  /**
   * Private and reached only through getRoot; it is the very view given to bind, and every public
   * field below was found within it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are final and set once in the constructor from bind's lookups, so each
   * holds the view present at binding time; a view added or replaced later under the same id is
   * not picked up.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Typed as TextView: bind assigns the findViewById result to a TextView variable, so the layout
   * must put a TextView or a subclass under this id or the assignment throws ClassCastException.
   */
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
   * Called only from bind after every lookup succeeded, so each argument is non-null as annotated.
   */
  private ActivitySaleCountsListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView ivBaseBack,
      @NonNull ImageView ivImgbg, @NonNull ImageView ivNoData, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llFilterApplied, @NonNull LinearLayout llOrderChange,
      @NonNull RelativeLayout llVideo, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSale,
      @NonNull RecyclerView rvYoutube, @NonNull Toolbar toolbar, @NonNull TextView tvBaseHeading,
      @NonNull TextView tvTitleSorting) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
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
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must place the root view itself.
   */
  @NonNull
  public static ActivitySaleCountsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView runs and a
   * null parent throws NullPointerException.
   */
  @NonNull
  public static ActivitySaleCountsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching even when a parent is given: the parent then only supplies
    // layout params, and inflate returns the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_sale_counts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, not only one from inflate, but rootView itself
   * must be a LinearLayout or the cast at the end throws ClassCastException after all lookups have
   * passed.
   */
  @NonNull
  public static ActivitySaleCountsListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still holding the id that failed and skips the return,
    // falling to the throw below; for example, if appbar is found but collapsing_toolbar is not,
    // id stays R.id.collapsing_toolbar and no later lookup runs.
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

      // Reached only when all sixteen lookups returned a view.
      return new ActivitySaleCountsListBinding((LinearLayout) rootView, appbar, collapsingToolbar,
          ivBaseBack, ivImgbg, ivNoData, llFilter, llFilterApplied, llOrderChange, llVideo,
          mSwipeRefreshLayout, progressBar, rvSale, rvYoutube, toolbar, tvBaseHeading,
          tvTitleSorting);
    }
    // getResourceName gives a package:type/entry string, so the message names the missing view,
    // for example ending in id/collapsing_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
