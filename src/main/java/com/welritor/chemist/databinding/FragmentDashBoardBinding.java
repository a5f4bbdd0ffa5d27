/*
 * Holds typed references to the views of the fragment_dash_board layout, so callers read them as
 * fields instead of looking each one up. An instance comes from inflate, which builds the view
 * tree, optionally adds it to a parent and hands it to bind; bind can also be called on a tree
 * inflated elsewhere. bind looks up all twenty-six child views by id and throws on the first one
 * that is absent, so every field of a returned instance is non-null. All fields are final, so an
 * instance keeps pointing at the same views for its whole life.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.welritor.chemist.R;

public final class FragmentDashBoardBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it receives to RelativeLayout,
   * so the layout's outermost element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView ivPharmacyLogo;

  @NonNull
  public final LinearLayout llBottomView;

  /**
   * Typed as CardView, so the view with this id must be a CardView or a subclass; bind fails with
   * ClassCastException on any other type.
   */
  @NonNull
  public final CardView llHomeDelivery;

  @NonNull
  public final NestedScrollView llMain;

  /**
   * Declared as a TextView, so bind needs the view with id llNoti to be a TextView or a subclass,
   * whatever its prefix suggests.
   */
  @NonNull
  public final TextView llNoti;

  @NonNull
  public final CardView llPickup;

  @NonNull
  public final LinearLayout llRedirectReferralEarning;

  @NonNull
  public final LinearLayout llRedirectReferralRejected;

  /**
   * Declared as an ImageView rather than a layout, so the view with id llRedirectRefferer must be
   * an ImageView or a subclass.
   */
  @NonNull
  public final ImageView llRedirectRefferer;

  @NonNull
  public final LinearLayout llRedirectTotalEarn;

  @NonNull
  public final TextView llScanQr;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOffer;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final TextView tvChemistName;

  @NonNull
  public final TextView tvHomeDeliveryCount;

  @NonNull
  public final TextView tvPickupCount;

  @NonNull
  public final TextView tvReferredOrder;

  @NonNull
  public final TextView tvRefferelEarn;

  @NonNull
  public final TextView tvRejectedAmount;

  @NonNull
  public final TextView tvRejectedOrder;

  @NonNull
  public final TextView tvTotalEarn;

  @NonNull
  public final TextView tvtotalOrder;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null. Many parameters share the type TextView or LinearLayout, so a swapped
   * argument in bind would still compile and silently bind a field to the wrong view; keep the
   * argument order in bind matched to this list.
   */
  private FragmentDashBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView ivPharmacyLogo, @NonNull LinearLayout llBottomView,
      @NonNull CardView llHomeDelivery, @NonNull NestedScrollView llMain, @NonNull TextView llNoti,
      @NonNull CardView llPickup, @NonNull LinearLayout llRedirectReferralEarning,
      @NonNull LinearLayout llRedirectReferralRejected, @NonNull ImageView llRedirectRefferer,
      @NonNull LinearLayout llRedirectTotalEarn, @NonNull TextView llScanQr,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout llVideo,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvOffer, @NonNull RecyclerView rvVideo,
      @NonNull TextView tvChemistName, @NonNull TextView tvHomeDeliveryCount,
      @NonNull TextView tvPickupCount, @NonNull TextView tvReferredOrder,
      @NonNull TextView tvRefferelEarn, @NonNull TextView tvRejectedAmount,
      @NonNull TextView tvRejectedOrder, @NonNull TextView tvTotalEarn,
      @NonNull TextView tvtotalOrder) {
    this.rootView = rootView;
    this.ivPharmacyLogo = ivPharmacyLogo;
    this.llBottomView = llBottomView;
    this.llHomeDelivery = llHomeDelivery;
    this.llMain = llMain;
    this.llNoti = llNoti;
    this.llPickup = llPickup;
    this.llRedirectReferralEarning = llRedirectReferralEarning;
    this.llRedirectReferralRejected = llRedirectReferralRejected;
    this.llRedirectRefferer = llRedirectRefferer;
    this.llRedirectTotalEarn = llRedirectTotalEarn;
    this.llScanQr = llScanQr;
    this.llTitle = llTitle;
    this.llVideo = llVideo;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rvOffer = rvOffer;
    this.rvVideo = rvVideo;
    this.tvChemistName = tvChemistName;
    this.tvHomeDeliveryCount = tvHomeDeliveryCount;
    this.tvPickupCount = tvPickupCount;
    this.tvReferredOrder = tvReferredOrder;
    this.tvRefferelEarn = tvRefferelEarn;
    this.tvRejectedAmount = tvRejectedAmount;
    this.tvRejectedOrder = tvRejectedOrder;
    this.tvTotalEarn = tvTotalEarn;
    this.tvtotalOrder = tvtotalOrder;
  }

  /**
   * Returns the same view bind was given, now typed as RelativeLayout; every field refers to a
   * view found at or beneath it.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container from which to build layout params
   * for the root; use the three-argument form when the view will sit inside a known parent.
   */
  @NonNull
  public static FragmentDashBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params, and attaching
    // is always refused here. With true the inflater would return the parent instead, and bind
    // would then search and cast the parent rather than the inflated root.
    View root = inflater.inflate(R.layout.fragment_dash_board, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException; the root is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up each view with findViewById, which searches rootView and its descendants, in the
   * order of the fields. The first absent id stops the lookups, so later ids are not checked and
   * the error names only one of them. For example, if llMain and tvTotalEarn were both absent, the
   * message would name llMain, the fourth id looked up.
   */
  @NonNull
  public static FragmentDashBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivPharmacyLogo;
      // findViewById is generic, so its result is cast to CircularImageView at this assignment; a
      // view with this id of another type throws ClassCastException here instead of being reported
      // as missing.
      CircularImageView ivPharmacyLogo = rootView.findViewById(id);
      if (ivPharmacyLogo == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      LinearLayout llBottomView = rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.llHomeDelivery;
      CardView llHomeDelivery = rootView.findViewById(id);
      if (llHomeDelivery == null) {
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

      id = R.id.llPickup;
      CardView llPickup = rootView.findViewById(id);
      if (llPickup == null) {
        break missingId;
      }

      id = R.id.llRedirectReferralEarning;
      LinearLayout llRedirectReferralEarning = rootView.findViewById(id);
      if (llRedirectReferralEarning == null) {
        break missingId;
      }

      id = R.id.llRedirectReferralRejected;
      LinearLayout llRedirectReferralRejected = rootView.findViewById(id);
      if (llRedirectReferralRejected == null) {
        break missingId;
      }

      id = R.id.llRedirectRefferer;
      ImageView llRedirectRefferer = rootView.findViewById(id);
      if (llRedirectRefferer == null) {
        break missingId;
      }

      id = R.id.llRedirectTotalEarn;
      LinearLayout llRedirectTotalEarn = rootView.findViewById(id);
      if (llRedirectTotalEarn == null) {
        break missingId;
      }

      id = R.id.llScanQr;
      TextView llScanQr = rootView.findViewById(id);
      if (llScanQr == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      // Same typed lookup: the view with this id must be a SwipeRefreshLayout or a subclass.
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvOffer;
      // rvOffer and rvVideo are two separate RecyclerView lookups, each of which must find its own
      // id.
      RecyclerView rvOffer = rootView.findViewById(id);
      if (rvOffer == null) {
        break missingId;
      }

      id = R.id.rvVideo;
      RecyclerView rvVideo = rootView.findViewById(id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.tvChemistName;
      TextView tvChemistName = rootView.findViewById(id);
      if (tvChemistName == null) {
        break missingId;
      }

      id = R.id.tvHomeDeliveryCount;
      TextView tvHomeDeliveryCount = rootView.findViewById(id);
      if (tvHomeDeliveryCount == null) {
        break missingId;
      }

      id = R.id.tvPickupCount;
      TextView tvPickupCount = rootView.findViewById(id);
      if (tvPickupCount == null) {
        break missingId;
      }

      id = R.id.tvReferredOrder;
      TextView tvReferredOrder = rootView.findViewById(id);
      if (tvReferredOrder == null) {
        break missingId;
      }

      id = R.id.tvRefferelEarn;
      TextView tvRefferelEarn = rootView.findViewById(id);
      if (tvRefferelEarn == null) {
        break missingId;
      }

      id = R.id.tvRejectedAmount;
      TextView tvRejectedAmount = rootView.findViewById(id);
      if (tvRejectedAmount == null) {
        break missingId;
      }

      id = R.id.tvRejectedOrder;
      TextView tvRejectedOrder = rootView.findViewById(id);
      if (tvRejectedOrder == null) {
        break missingId;
      }

      id = R.id.tvTotalEarn;
      TextView tvTotalEarn = rootView.findViewById(id);
      if (tvTotalEarn == null) {
        break missingId;
      }

      id = R.id.tvtotalOrder;
      TextView tvtotalOrder = rootView.findViewById(id);
      if (tvtotalOrder == null) {
        break missingId;
      }

      // The cast runs only after all twenty-six lookups succeed; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentDashBoardBinding((RelativeLayout) rootView, ivPharmacyLogo, llBottomView,
          llHomeDelivery, llMain, llNoti, llPickup, llRedirectReferralEarning,
          llRedirectReferralRejected, llRedirectRefferer, llRedirectTotalEarn, llScanQr, llTitle,
          llVideo, mSwipeRefreshLayout, progressBar, rvOffer, rvVideo, tvChemistName,
          tvHomeDeliveryCount, tvPickupCount, tvReferredOrder, tvRefferelEarn, tvRejectedAmount,
          tvRejectedOrder, tvTotalEarn, tvtotalOrder);
    }
    // Reached only by a break, so id holds the first missing id. The message shows its full
    // resource name, such as "com.welritor.chemist:id/llMain".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise on the return type, so
    // callers never need to null-check the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
