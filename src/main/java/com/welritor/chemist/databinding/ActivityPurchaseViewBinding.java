/*
 * Binds the purchase-view layout to typed, final view references so callers reach its views
 * without repeated lookups. inflate builds the view tree from the layout, optionally adds it to a
 * parent, and hands it to bind. bind resolves every view once by id and passes the whole set to
 * the private constructor, so a binding exists only when every view was found. getRoot returns the
 * tree's top view, which is also exposed as mainContent.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welritor.chemist.R;

public final class ActivityPurchaseViewBinding {
  /**
   * Private and reached through getRoot; bind passes the same root object for this field and for
   * mainContent.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  public final TextView ivBaseBack;

  public final LinearLayout llAmount;

  public final LinearLayout llBottomShowMore;

  public final LinearLayout llEdit;

  public final LinearLayout llPaymentDueDate;

  public final CoordinatorLayout mainContent;

  public final NestedScrollView nestedScrollView;

  public final ProgressBar progressBar;

  public final LinearLayout rlTopBase;

  public final RecyclerView rvSale;

  public final Toolbar toolbar;

  public final TextView tvBaseHeading;

  public final TextView tvBillDate;

  public final TextView tvBillNumber;

  public final TextView tvDistributor;

  public final TextView tvDueDate;

  public final TextView tvNetAmount;

  public final TextView tvTotalItems;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; no argument is
   * checked here.
   */
  private ActivityPurchaseViewBinding(CoordinatorLayout rootView, AppBarLayout appbar,
      TextView ivBaseBack, LinearLayout llAmount, LinearLayout llBottomShowMore,
      LinearLayout llEdit, LinearLayout llPaymentDueDate, CoordinatorLayout mainContent,
      NestedScrollView nestedScrollView, ProgressBar progressBar, LinearLayout rlTopBase,
      RecyclerView rvSale, Toolbar toolbar, TextView tvBaseHeading, TextView tvBillDate,
      TextView tvBillNumber, TextView tvDistributor, TextView tvDueDate, TextView tvNetAmount,
      TextView tvTotalItems) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivBaseBack = ivBaseBack;
    this.llAmount = llAmount;
    this.llBottomShowMore = llBottomShowMore;
    this.llEdit = llEdit;
    this.llPaymentDueDate = llPaymentDueDate;
    this.mainContent = mainContent;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.rlTopBase = rlTopBase;
    this.rvSale = rvSale;
    this.toolbar = toolbar;
    this.tvBaseHeading = tvBaseHeading;
    this.tvBillDate = tvBillDate;
    this.tvBillNumber = tvBillNumber;
    this.tvDistributor = tvDistributor;
    this.tvDueDate = tvDueDate;
    this.tvNetAmount = tvNetAmount;
    this.tvTotalItems = tvTotalItems;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root gets no layout params from a container, and the caller must place the
   * returned root itself.
   */
  public static ActivityPurchaseViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPurchaseViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and inflate returns
    // the layout's own top view rather than the parent. When attachToParent is true, parent must
    // be non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.activity_purchase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the lookups search the same tree either way.
    return bind(root);
  }

  public static ActivityPurchaseViewBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw with id still holding the missing view's id. For example, if only tvBillDate is
    // absent, every check up to tvBaseHeading passes and the break leaves id equal to
    // R.id.tvBillDate.
    missingId: {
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

      id = R.id.llEdit;
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llPaymentDueDate;
      LinearLayout llPaymentDueDate = rootView.findViewById(id);
      if (llPaymentDueDate == null) {
        break missingId;
      }

      // The root itself serves as mainContent, so there is no lookup and no null check here. A
      // root that is not a CoordinatorLayout fails at this cast with ClassCastException instead of
      // the missing-view message.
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

      id = R.id.tvBillDate;
      TextView tvBillDate = rootView.findViewById(id);
      if (tvBillDate == null) {
        break missingId;
      }

      id = R.id.tvBillNumber;
      TextView tvBillNumber = rootView.findViewById(id);
      if (tvBillNumber == null) {
        break missingId;
      }

      id = R.id.tvDistributor;
      TextView tvDistributor = rootView.findViewById(id);
      if (tvDistributor == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = rootView.findViewById(id);
      if (tvDueDate == null) {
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

      // Reached only when all lookups succeeded; the root cast repeats the one made for
      // mainContent.
      return new ActivityPurchaseViewBinding((CoordinatorLayout) rootView, appbar, ivBaseBack,
          llAmount, llBottomShowMore, llEdit, llPaymentDueDate, mainContent, nestedScrollView,
          progressBar, rlTopBase, rvSale, toolbar, tvBaseHeading, tvBillDate, tvBillNumber,
          tvDistributor, tvDueDate, tvNetAmount, tvTotalItems);
    }
    // Converts the numeric id into its package-qualified resource name, for example one ending in
    // id/tvBillDate, so the message names the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
