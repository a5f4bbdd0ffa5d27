/*
 * Wraps the customer-list layout, whose root is a LinearLayout, in an object that holds its
 * sixteen child views as typed fields, so callers need no lookups of their own. Both inflate
 * methods inflate the layout and then call bind. A caller that already has an inflated root can
 * call bind directly. bind looks up every child ID in a fixed order and builds an instance only
 * when all of them are found. Instances hold nothing else and never change after construction.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welritor.chemist.R;

public final class ActivityCustomerListBinding {
  /**
   * Private and reached only through getRoot; it is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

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
  public final LinearLayout llSearch;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar pbSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCustomerList;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvTitleSorting;

  /**
   * Private, so bind is the only way to get an instance; the constructor assumes bind has already
   * null-checked every argument.
   */
  private ActivityCustomerListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull TextView ivBaseBack,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llFilterApplied, @NonNull LinearLayout llOrderChange,
      @NonNull LinearLayout llSearch, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull ProgressBar pbSearch, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvCustomerList, @NonNull TextView tvBack,
      @NonNull TextView tvBaseHeading, @NonNull TextView tvClose, @NonNull TextView tvCounter,
      @NonNull TextView tvTitleSorting) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBaseBack = ivBaseBack;
    this.ivNoData = ivNoData;
    this.llFilter = llFilter;
    this.llFilterApplied = llFilterApplied;
    this.llOrderChange = llOrderChange;
    this.llSearch = llSearch;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.pbSearch = pbSearch;
    this.progressBar = progressBar;
    this.rvCustomerList = rvCustomerList;
    this.tvBack = tvBack;
    this.tvBaseHeading = tvBaseHeading;
    this.tvClose = tvClose;
    this.tvCounter = tvCounter;
    this.tvTitleSorting = tvTitleSorting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static ActivityCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root itself; when a parent is given, the
    // inflater still uses it to build the root's layout params, and the attach is done explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_customer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code, skipping the
    // return that needs all sixteen views.
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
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

      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.pbSearch;
      ProgressBar pbSearch = rootView.findViewById(id);
      if (pbSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCustomerList;
      RecyclerView rvCustomerList = rootView.findViewById(id);
      if (rvCustomerList == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvTitleSorting;
      TextView tvTitleSorting = rootView.findViewById(id);
      if (tvTitleSorting == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityCustomerListBinding((LinearLayout) rootView, etSearch, ivBaseBack,
          ivNoData, llFilter, llFilterApplied, llOrderChange, llSearch, mSwipeRefreshLayout,
          pbSearch, progressBar, rvCustomerList, tvBack, tvBaseHeading, tvClose, tvCounter,
          tvTitleSorting);
    }
    // id still holds the ID of the lookup that failed: if etSearch, ivBaseBack and ivNoData are
    // found but llFilter is not, id is R.id.llFilter here. getResourceName turns that into a
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
