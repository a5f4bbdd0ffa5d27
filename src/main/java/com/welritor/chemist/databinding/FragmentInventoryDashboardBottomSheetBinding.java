/*
 * Wraps the dashboard bottom-sheet layout in an object whose final fields hold its named child
 * views, so callers can reach them without repeated lookups. Instances are built only through
 * bind. Callers can use bind on a view that is already inflated, or one of the two inflate
 * overloads, which inflate the layout and pass its root to bind. bind looks up every required id
 * under the root in a fixed order. It either returns a fully populated binding or throws, naming
 * the first id it could not find. An instance holds only these view references and no other state.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.welritor.chemist.R;

public final class FragmentInventoryDashboardBottomSheetBinding {
  /**
   * The view passed to bind, stored after the cast to RelativeLayout. It is also the search root
   * for every child lookup, so each public field below is a descendant of it, or the root itself,
   * since findViewById also checks the view it is called on.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A BarChart from the MPAndroidChart library. If the layout gives this id a different view type,
   * bind fails with a ClassCastException at the assignment rather than with the missing-view
   * error.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final CircularImageView ivPharmacyLogo;

  @NonNull
  public final ImageView ivReferral;

  @NonNull
  public final LinearLayout llBottomRatingWallet;

  @NonNull
  public final LinearLayout llBusinessInsight;

  @NonNull
  public final LinearLayout llHomeDelivery;

  @NonNull
  public final LinearLayout llInventory;

  /**
   * Typed as ImageView even though it shares the ll prefix of the layout containers. The type here
   * must match the layout element, because bind assigns the lookup result to an ImageView local.
   */
  @NonNull
  public final ImageView llLockChart;

  @NonNull
  public final ImageView llLockNeedToCollect;

  @NonNull
  public final ImageView llLockStockMrp;

  /**
   * A NestedScrollView, not a LinearLayout; changing the element type in the layout means changing
   * this type and the matching local in bind together.
   */
  @NonNull
  public final NestedScrollView llMain;

  /**
   * A TextView despite the ll prefix, as is llScanQr; the same type rule applies as for the other
   * fields.
   */
  @NonNull
  public final TextView llNoti;

  /**
   * A CardView, as are llPickup, llRating, llTrial and llWallet; bind checks each one separately,
   * so any one of them can be the one reported missing.
   */
  @NonNull
  public final CardView llPasscode;

  @NonNull
  public final CardView llPickup;

  @NonNull
  public final CardView llRating;

  @NonNull
  public final TextView llScanQr;

  @NonNull
  public final LinearLayout llShowPin;

  @NonNull
  public final CardView llTrial;

  @NonNull
  public final LinearLayout llTrialUpgradePlan;

  @NonNull
  public final CardView llWallet;

  /**
   * Like every field, this is non-null once bind returns, because the constructor is reached only
   * after each lookup has been checked.
   */
  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar pbPickupProgress;

  @NonNull
  public final ProgressBar pbStatistic;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind only finds this RecyclerView and sets no layout manager or adapter, so the caller must
   * supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView rvOffer;

  /**
   * bind adds no tabs to this TabLayout; its tabs come from the layout or from the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvChemistName;

  @NonNull
  public final TextView tvHideStaffPin;

  @NonNull
  public final TextView tvHomeDeliveryCount;

  @NonNull
  public final TextView tvNeedToCollect;

  @NonNull
  public final TextView tvNeedToPay;

  @NonNull
  public final TextView tvPickupCount;

  @NonNull
  public final TextView tvPurchaseAmount;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReviews;

  @NonNull
  public final TextView tvSaleAmount;

  @NonNull
  public final TextView tvStockByMrp;

  @NonNull
  public final TextView tvStockByPtr;

  @NonNull
  public final TextView tvTrial;

  @NonNull
  public final TextView tvVisibleStaffPin;

  @NonNull
  public final TextView tvWallet;

  private FragmentInventoryDashboardBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull BarChart chart, @NonNull CircularImageView ivPharmacyLogo,
      @NonNull ImageView ivReferral, @NonNull LinearLayout llBottomRatingWallet,
      @NonNull LinearLayout llBusinessInsight, @NonNull LinearLayout llHomeDelivery,
      @NonNull LinearLayout llInventory, @NonNull ImageView llLockChart,
      @NonNull ImageView llLockNeedToCollect, @NonNull ImageView llLockStockMrp,
      @NonNull NestedScrollView llMain, @NonNull TextView llNoti, @NonNull CardView llPasscode,
      @NonNull CardView llPickup, @NonNull CardView llRating, @NonNull TextView llScanQr,
      @NonNull LinearLayout llShowPin, @NonNull CardView llTrial,
      @NonNull LinearLayout llTrialUpgradePlan, @NonNull CardView llWallet,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar pbPickupProgress,
      @NonNull ProgressBar pbStatistic, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvOffer, @NonNull TabLayout tabLayout, @NonNull TextView tvChemistName,
      @NonNull TextView tvHideStaffPin, @NonNull TextView tvHomeDeliveryCount,
      @NonNull TextView tvNeedToCollect, @NonNull TextView tvNeedToPay,
      @NonNull TextView tvPickupCount, @NonNull TextView tvPurchaseAmount,
      @NonNull TextView tvRating, @NonNull TextView tvReviews, @NonNull TextView tvSaleAmount,
      @NonNull TextView tvStockByMrp, @NonNull TextView tvStockByPtr, @NonNull TextView tvTrial,
      @NonNull TextView tvVisibleStaffPin, @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.chart = chart;
    this.ivPharmacyLogo = ivPharmacyLogo;
    this.ivReferral = ivReferral;
    this.llBottomRatingWallet = llBottomRatingWallet;
    this.llBusinessInsight = llBusinessInsight;
    this.llHomeDelivery = llHomeDelivery;
    this.llInventory = llInventory;
    this.llLockChart = llLockChart;
    this.llLockNeedToCollect = llLockNeedToCollect;
    this.llLockStockMrp = llLockStockMrp;
    this.llMain = llMain;
    this.llNoti = llNoti;
    this.llPasscode = llPasscode;
    this.llPickup = llPickup;
    this.llRating = llRating;
    this.llScanQr = llScanQr;
    this.llShowPin = llShowPin;
    this.llTrial = llTrial;
    this.llTrialUpgradePlan = llTrialUpgradePlan;
    this.llWallet = llWallet;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.pbPickupProgress = pbPickupProgress;
    this.pbStatistic = pbStatistic;
    this.progressBar = progressBar;
    this.rvOffer = rvOffer;
    this.tabLayout = tabLayout;
    this.tvChemistName = tvChemistName;
    this.tvHideStaffPin = tvHideStaffPin;
    this.tvHomeDeliveryCount = tvHomeDeliveryCount;
    this.tvNeedToCollect = tvNeedToCollect;
    this.tvNeedToPay = tvNeedToPay;
    this.tvPickupCount = tvPickupCount;
    this.tvPurchaseAmount = tvPurchaseAmount;
    this.tvRating = tvRating;
    this.tvReviews = tvReviews;
    this.tvSaleAmount = tvSaleAmount;
    this.tvStockByMrp = tvStockByMrp;
    this.tvStockByPtr = tvStockByPtr;
    this.tvTrial = tvTrial;
    this.tvVisibleStaffPin = tvVisibleStaffPin;
    this.tvWallet = tvWallet;
  }

  /**
   * Returns the same RelativeLayout that bind received, not a copy or a wrapper.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static FragmentInventoryDashboardBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryDashboardBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. Passing true would
    // return parent instead, and bind would then search and cast the wrong view. Passing parent
    // still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_inventory_dashboard_bottom_sheet, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before the lookups run, so if bind throws, the partly usable view stays
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, with the RelativeLayout cast as the only
   * requirement on the root itself.
   */
  @NonNull
  public static FragmentInventoryDashboardBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break below jumps to the code after this block and skips the return. Control reaches
    // the throw only with id set to the lookup that failed.
    missingId: {
      // Lookups run in field order and stop at the first miss, so if several ids are absent, only
      // the earliest one is reported.
      id = R.id.chart;
      BarChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ivPharmacyLogo;
      CircularImageView ivPharmacyLogo = rootView.findViewById(id);
      if (ivPharmacyLogo == null) {
        break missingId;
      }

      id = R.id.ivReferral;
      ImageView ivReferral = rootView.findViewById(id);
      if (ivReferral == null) {
        break missingId;
      }

      id = R.id.llBottomRatingWallet;
      LinearLayout llBottomRatingWallet = rootView.findViewById(id);
      if (llBottomRatingWallet == null) {
        break missingId;
      }

      id = R.id.llBusinessInsight;
      LinearLayout llBusinessInsight = rootView.findViewById(id);
      if (llBusinessInsight == null) {
        break missingId;
      }

      id = R.id.llHomeDelivery;
      LinearLayout llHomeDelivery = rootView.findViewById(id);
      if (llHomeDelivery == null) {
        break missingId;
      }

      id = R.id.llInventory;
      LinearLayout llInventory = rootView.findViewById(id);
      if (llInventory == null) {
        break missingId;
      }

      id = R.id.llLockChart;
      ImageView llLockChart = rootView.findViewById(id);
      if (llLockChart == null) {
        break missingId;
      }

      id = R.id.llLockNeedToCollect;
      ImageView llLockNeedToCollect = rootView.findViewById(id);
      if (llLockNeedToCollect == null) {
        break missingId;
      }

      id = R.id.llLockStockMrp;
      ImageView llLockStockMrp = rootView.findViewById(id);
      if (llLockStockMrp == null) {
        break missingId;
      }

      id = R.id.llMain;
      NestedScrollView llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llNoti;
      TextView llNoti = rootView.findViewById(id);
      if (llNoti == null) {
        break missingId;
      }

      // The lookup result is assigned to a CardView local, so a view of another type under this id
      // throws ClassCastException here instead of breaking to the missing-id path.
      id = R.id.llPasscode;
      CardView llPasscode = rootView.findViewById(id);
      if (llPasscode == null) {
        break missingId;
      }

      id = R.id.llPickup;
      CardView llPickup = rootView.findViewById(id);
      if (llPickup == null) {
        break missingId;
      }

      id = R.id.llRating;
      CardView llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.llScanQr;
      TextView llScanQr = rootView.findViewById(id);
      if (llScanQr == null) {
        break missingId;
      }

      id = R.id.llShowPin;
      LinearLayout llShowPin = rootView.findViewById(id);
      if (llShowPin == null) {
        break missingId;
      }

      id = R.id.llTrial;
      CardView llTrial = rootView.findViewById(id);
      if (llTrial == null) {
        break missingId;
      }

      id = R.id.llTrialUpgradePlan;
      LinearLayout llTrialUpgradePlan = rootView.findViewById(id);
      if (llTrialUpgradePlan == null) {
        break missingId;
      }

      id = R.id.llWallet;
      CardView llWallet = rootView.findViewById(id);
      if (llWallet == null) {
        break missingId;
      }

      // The lookup searches the whole subtree, so it also finds this view when it is nested inside
      // llMain or any other container.
      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.pbPickupProgress;
      ProgressBar pbPickupProgress = rootView.findViewById(id);
      if (pbPickupProgress == null) {
        break missingId;
      }

      id = R.id.pbStatistic;
      ProgressBar pbStatistic = rootView.findViewById(id);
      if (pbStatistic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvOffer;
      RecyclerView rvOffer = rootView.findViewById(id);
      if (rvOffer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvChemistName;
      TextView tvChemistName = rootView.findViewById(id);
      if (tvChemistName == null) {
        break missingId;
      }

      id = R.id.tvHideStaffPin;
      TextView tvHideStaffPin = rootView.findViewById(id);
      if (tvHideStaffPin == null) {
        break missingId;
      }

      id = R.id.tvHomeDeliveryCount;
      TextView tvHomeDeliveryCount = rootView.findViewById(id);
      if (tvHomeDeliveryCount == null) {
        break missingId;
      }

      id = R.id.tvNeedToCollect;
      TextView tvNeedToCollect = rootView.findViewById(id);
      if (tvNeedToCollect == null) {
        break missingId;
      }

      // Worked case: if the layout lacks tvNeedToPay, every lookup up to tvNeedToCollect succeeds,
      // id is set to R.id.tvNeedToPay, findViewById returns null, and the break skips the
      // constructor call.
      id = R.id.tvNeedToPay;
      TextView tvNeedToPay = rootView.findViewById(id);
      if (tvNeedToPay == null) {
        break missingId;
      }

      id = R.id.tvPickupCount;
      TextView tvPickupCount = rootView.findViewById(id);
      if (tvPickupCount == null) {
        break missingId;
      }

      id = R.id.tvPurchaseAmount;
      TextView tvPurchaseAmount = rootView.findViewById(id);
      if (tvPurchaseAmount == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvReviews;
      TextView tvReviews = rootView.findViewById(id);
      if (tvReviews == null) {
        break missingId;
      }

      id = R.id.tvSaleAmount;
      TextView tvSaleAmount = rootView.findViewById(id);
      if (tvSaleAmount == null) {
        break missingId;
      }

      id = R.id.tvStockByMrp;
      TextView tvStockByMrp = rootView.findViewById(id);
      if (tvStockByMrp == null) {
        break missingId;
      }

      id = R.id.tvStockByPtr;
      TextView tvStockByPtr = rootView.findViewById(id);
      if (tvStockByPtr == null) {
        break missingId;
      }

      id = R.id.tvTrial;
      TextView tvTrial = rootView.findViewById(id);
      if (tvTrial == null) {
        break missingId;
      }

      id = R.id.tvVisibleStaffPin;
      TextView tvVisibleStaffPin = rootView.findViewById(id);
      if (tvVisibleStaffPin == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = rootView.findViewById(id);
      if (tvWallet == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The RelativeLayout cast runs last, so a root of
      // another ViewGroup type fails with ClassCastException only after every child has been
      // found.
      return new FragmentInventoryDashboardBottomSheetBinding((RelativeLayout) rootView, chart,
          ivPharmacyLogo, ivReferral, llBottomRatingWallet, llBusinessInsight, llHomeDelivery,
          llInventory, llLockChart, llLockNeedToCollect, llLockStockMrp, llMain, llNoti,
          llPasscode, llPickup, llRating, llScanQr, llShowPin, llTrial, llTrialUpgradePlan,
          llWallet, mSwipeRefreshLayout, pbPickupProgress, pbStatistic, progressBar, rvOffer,
          tabLayout, tvChemistName, tvHideStaffPin, tvHomeDeliveryCount, tvNeedToCollect,
          tvNeedToPay, tvPickupCount, tvPurchaseAmount, tvRating, tvReviews, tvSaleAmount,
          tvStockByMrp, tvStockByPtr, tvTrial, tvVisibleStaffPin, tvWallet);
    }
    // getResourceName turns the int id into a package:type/entry string, so the worked case above
    // yields a message ending in id/tvNeedToPay. The local String shares the label's name, which
    // Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it. A layout lacking one of these
    // ids fails here at bind time rather than later, at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
