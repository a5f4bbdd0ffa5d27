/*
 * Holds the views of the fragment_patient_referral layout, whose root is a RelativeLayout. inflate
 * creates the tree from the layout resource and hands it to bind. bind finds twelve children by
 * id, from the app bar and toolbar through the list, progress bar, empty-state image and four text
 * views, and passes them to the private constructor. Each field is final and non-null once
 * construction succeeds, so a caller can use any of them without checks.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welritor.chemist.R;

public final class FragmentPatientReferralBinding {
  /**
   * Exposed only through getRoot. Its type matches the cast in bind, so changing the layout's root
   * element means changing this type too.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final CoordinatorLayout llDataLayout;

  @NonNull
  public final LinearLayout llOrderChange;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvReferrals;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvReferralTitle;

  @NonNull
  public final TextView tvShareCode;

  @NonNull
  public final TextView tvTitleSorting;

  private FragmentPatientReferralBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView ivNoData, @NonNull CoordinatorLayout llDataLayout,
      @NonNull LinearLayout llOrderChange, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvReferrals, @NonNull Toolbar toolbar,
      @NonNull TextView tvReferralCode, @NonNull TextView tvReferralTitle,
      @NonNull TextView tvShareCode, @NonNull TextView tvTitleSorting) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.ivNoData = ivNoData;
    this.llDataLayout = llDataLayout;
    this.llOrderChange = llOrderChange;
    this.progressBar = progressBar;
    this.rvReferrals = rvReferrals;
    this.toolbar = toolbar;
    this.tvReferralCode = tvReferralCode;
    this.tvReferralTitle = tvReferralTitle;
    this.tvShareCode = tvShareCode;
    this.tvTitleSorting = tvTitleSorting;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, which is the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static FragmentPatientReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the parent only supplies layout params for the root, and
    // attaching happens below when requested. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_patient_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientReferralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup stores its id before the search, so a break leaves id naming exactly the view
      // that was not found. For example, with appbar and collapsing_toolbar present but ivNoData
      // absent, the exception names ivNoData and later ids are never searched.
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

      id = R.id.ivNoData;
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.llDataLayout;
      CoordinatorLayout llDataLayout = rootView.findViewById(id);
      if (llDataLayout == null) {
        break missingId;
      }

      id = R.id.llOrderChange;
      LinearLayout llOrderChange = rootView.findViewById(id);
      if (llOrderChange == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvReferrals;
      RecyclerView rvReferrals = rootView.findViewById(id);
      if (rvReferrals == null) {
        break missingId;
      }

      // This is the AndroidX Toolbar from appcompat, so a layout that declares the platform
      // Toolbar class would fail the assignment at runtime.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      TextView tvReferralCode = rootView.findViewById(id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tvReferralTitle;
      TextView tvReferralTitle = rootView.findViewById(id);
      if (tvReferralTitle == null) {
        break missingId;
      }

      id = R.id.tvShareCode;
      TextView tvShareCode = rootView.findViewById(id);
      if (tvShareCode == null) {
        break missingId;
      }

      id = R.id.tvTitleSorting;
      TextView tvTitleSorting = rootView.findViewById(id);
      if (tvTitleSorting == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentPatientReferralBinding((RelativeLayout) rootView, appbar,
          collapsingToolbar, ivNoData, llDataLayout, llOrderChange, progressBar, rvReferrals,
          toolbar, tvReferralCode, tvReferralTitle, tvShareCode, tvTitleSorting);
    }
    // getResourceName yields the full package:type/entry form of the id, so the message identifies
    // the layout element that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
