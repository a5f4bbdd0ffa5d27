/*
 * Wraps the activity_sale_view layout so callers reach its views through typed final fields
 * instead of repeated findViewById calls. Either inflate overload inflates the layout and hands
 * the root to bind. bind resolves every required id under that root and calls the private
 * constructor only when all of them are present. A missing id ends bind with a
 * NullPointerException naming that view, so a caller never receives a half-filled object. Nothing
 * changes after construction, and getRoot returns the view bind was given.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welritor.chemist.R;

public final class ActivitySaleViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout; the same object is also stored in
   * mainContent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llBottomShowMore;

  @NonNull
  public final LinearLayout llDoctor;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout llShowPrescription;

  /**
   * Not looked up by id: bind assigns the root view itself here, so mainContent and getRoot() are
   * the same object.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rlTopBase;

  @NonNull
  public final RecyclerView rvSale;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvCounterIcon;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDoctor;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvTotalItems;

  @NonNull
  public final TextView tvUserMobile;

  private ActivitySaleViewBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView ivBaseBack, @NonNull LinearLayout llAmount,
      @NonNull LinearLayout llBottomShowMore, @NonNull LinearLayout llDoctor,
      @NonNull LinearLayout llEdit, @NonNull LinearLayout llPrint, @NonNull LinearLayout llSend,
      @NonNull LinearLayout llShowPrescription, @NonNull CoordinatorLayout mainContent,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rlTopBase, @NonNull RecyclerView rvSale, @NonNull Toolbar toolbar,
      @NonNull TextView tvBaseHeading, @NonNull TextView tvCounterIcon, @NonNull TextView tvCustomer,
      @NonNull TextView tvDate, @NonNull TextView tvDoctor, @NonNull TextView tvDraft,
      @NonNull TextView tvNetAmount, @NonNull TextView tvTotalItems, @NonNull TextView tvUserMobile) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivBaseBack = ivBaseBack;
    this.llAmount = llAmount;
    this.llBottomShowMore = llBottomShowMore;
    this.llDoctor = llDoctor;
    this.llEdit = llEdit;
    this.llPrint = llPrint;
    this.llSend = llSend;
    this.llShowPrescription = llShowPrescription;
    this.mainContent = mainContent;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.rlTopBase = rlTopBase;
    this.rvSale = rvSale;
    this.toolbar = toolbar;
    this.tvBaseHeading = tvBaseHeading;
    this.tvCounterIcon = tvCounterIcon;
    this.tvCustomer = tvCustomer;
    this.tvDate = tvDate;
    this.tvDoctor = tvDoctor;
    this.tvDraft = tvDraft;
    this.tvNetAmount = tvNetAmount;
    this.tvTotalItems = tvTotalItems;
    this.tvUserMobile = tvUserMobile;
  }

  /**
   * Returns the same view that was passed to bind, not a fresh lookup.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the root view's layout_
   * attributes get no parent to build layout params from.
   */
  @NonNull
  public static ActivitySaleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params suited to
    // parent's type without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_sale_view, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes while root is
    // already inside parent, and it stays there.
    return bind(root);
  }

  @NonNull
  public static ActivitySaleViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Ids are checked in the same order as the constructor's parameters; for example, if llPrint
      // and tvDate are both absent, the exception names llPrint because its check comes first.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.llAmount;
      LinearLayout llAmount = rootView.findViewById(id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.llBottomShowMore;
      LinearLayout llBottomShowMore = rootView.findViewById(id);
      if (llBottomShowMore == null) {
        break missingId;
      }

      id = R.id.llDoctor;
      LinearLayout llDoctor = rootView.findViewById(id);
      if (llDoctor == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llPrint;
      LinearLayout llPrint = rootView.findViewById(id);
      if (llPrint == null) {
        break missingId;
      }

      id = R.id.llSend;
      LinearLayout llSend = rootView.findViewById(id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.llShowPrescription;
      LinearLayout llShowPrescription = rootView.findViewById(id);
      if (llShowPrescription == null) {
        break missingId;
      }

      // The root itself serves as mainContent; this cast throws ClassCastException if the layout's
      // root is not a CoordinatorLayout, after the nine lookups above have succeeded and before
      // the remaining fourteen run.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlTopBase;
      LinearLayout rlTopBase = rootView.findViewById(id);
      if (rlTopBase == null) {
        break missingId;
      }

      id = R.id.rvSale;
      RecyclerView rvSale = rootView.findViewById(id);
      if (rvSale == null) {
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

      id = R.id.tvCounterIcon;
      TextView tvCounterIcon = rootView.findViewById(id);
      if (tvCounterIcon == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDoctor;
      TextView tvDoctor = rootView.findViewById(id);
      if (tvDoctor == null) {
        break missingId;
      }

      id = R.id.tvDraft;
      TextView tvDraft = rootView.findViewById(id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tvNetAmount;
      TextView tvNetAmount = rootView.findViewById(id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tvTotalItems;
      TextView tvTotalItems = rootView.findViewById(id);
      if (tvTotalItems == null) {
        break missingId;
      }

      id = R.id.tvUserMobile;
      TextView tvUserMobile = rootView.findViewById(id);
      if (tvUserMobile == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null; the root is cast again for the private
      // rootView field.
      return new ActivitySaleViewBinding((CoordinatorLayout) rootView, appbar, ivBaseBack, llAmount,
          llBottomShowMore, llDoctor, llEdit, llPrint, llSend, llShowPrescription, mainContent,
          nestedScrollView, progressBar, rlTopBase, rvSale, toolbar, tvBaseHeading, tvCounterIcon,
          tvCustomer, tvDate, tvDoctor, tvDraft, tvNetAmount, tvTotalItems, tvUserMobile);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so a
    // missing tvDate yields "Missing required view with ID: <package>:id/tvDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
