/*
 * Holds typed, non-null references to the six child views of a layout plus its LinearLayout root.
 * inflate builds the tree and hands it to bind, which looks up each child by id in order and
 * constructs the binding only once all are found. The first missing id is reported in a
 * NullPointerException.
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

import com.welritor.chemist.R;

/**
 * The private constructor makes bind the single way in, so an instance never holds a missing view.
 */
public final class ActivityOfferTemplateSelectionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSale;

  @NonNull
  public final TextView tvBaseHeading;

  private ActivityOfferTemplateSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivBaseBack, @NonNull ImageView ivNoData,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvSale, @NonNull TextView tvBaseHeading) {
    this.rootView = rootView;
    this.ivBaseBack = ivBaseBack;
    this.ivNoData = ivNoData;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rvSale = rvSale;
    this.tvBaseHeading = tvBaseHeading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferTemplateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, and requesting it
    // with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.activity_offer_template_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferTemplateSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the id of the missing view for the
    // error path; for example, if ivBaseBack is found but ivNoData is not, the message names
    // ivNoData.
    missingId: {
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

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new ActivityOfferTemplateSelectionBinding((LinearLayout) rootView, ivBaseBack, ivNoData,
          mSwipeRefreshLayout, progressBar, rvSale, tvBaseHeading);
    }
    // Resolves the remembered id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
