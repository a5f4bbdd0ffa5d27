/*
 * Holds typed references to the nine required views of the purchase-draft barcode scanner layout
 * plus its LinearLayout root. Inflation always goes through bind, which checks each view by ID in
 * order and either builds the holder or throws naming the first missing ID. Attaching to a parent
 * is done by addView after inflation, not by the inflater.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welritor.chemist.R;

/**
 * All fields are final and non-null, because the only way to construct this class is a bind call
 * that has checked each view.
 */
public final class ActivityBarcodeScannerPurchaseDraftBinding {
  private final LinearLayout rootView;

  public final FrameLayout fmContainer;

  public final TextView ivBaseBack;

  public final LinearLayout llBottomShowMore;

  public final LinearLayout llHavingIssue;

  public final LinearLayout llView;

  public final RelativeLayout rlTopBase;

  public final TextView tvTotalItems;

  public final TextView tvTotalQty;

  public final TextView tvTourch;

  /**
   * Private so only bind, after its null checks, can create an instance.
   */
  private ActivityBarcodeScannerPurchaseDraftBinding(LinearLayout rootView,
      FrameLayout fmContainer, TextView ivBaseBack, LinearLayout llBottomShowMore,
      LinearLayout llHavingIssue, LinearLayout llView, RelativeLayout rlTopBase,
      TextView tvTotalItems, TextView tvTotalQty, TextView tvTourch) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.ivBaseBack = ivBaseBack;
    this.llBottomShowMore = llBottomShowMore;
    this.llHavingIssue = llHavingIssue;
    this.llView = llView;
    this.rlTopBase = rlTopBase;
    this.tvTotalItems = tvTotalItems;
    this.tvTotalQty = tvTotalQty;
    this.tvTourch = tvTourch;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching; the root is returned unattached.
   */
  public static ActivityBarcodeScannerPurchaseDraftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent ends in a NullPointerException from addView.
   */
  public static ActivityBarcodeScannerPurchaseDraftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so the returned view is the layout root, which bind
    // needs; attaching happens below if requested.
    View root = inflater.inflate(R.layout.activity_barcode_scanner_purchase_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because findViewById also matches rootView itself and any descendant, an ID found at any depth
   * counts as present.
   */
  public static ActivityBarcodeScannerPurchaseDraftBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block, leaving id set to the view that was not found;
    // success returns from inside it.
    missingId: {
      id = R.id.fm_container;
      FrameLayout fmContainer = rootView.findViewById(id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.llBottomShowMore;
      LinearLayout llBottomShowMore = rootView.findViewById(id);
      if (llBottomShowMore == null) {
        break missingId;
      }

      id = R.id.llHavingIssue;
      LinearLayout llHavingIssue = rootView.findViewById(id);
      if (llHavingIssue == null) {
        break missingId;
      }

      id = R.id.llView;
      LinearLayout llView = rootView.findViewById(id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.rlTopBase;
      RelativeLayout rlTopBase = rootView.findViewById(id);
      if (rlTopBase == null) {
        break missingId;
      }

      id = R.id.tvTotalItems;
      TextView tvTotalItems = rootView.findViewById(id);
      if (tvTotalItems == null) {
        break missingId;
      }

      id = R.id.tvTotalQty;
      TextView tvTotalQty = rootView.findViewById(id);
      if (tvTotalQty == null) {
        break missingId;
      }

      id = R.id.tvTourch;
      TextView tvTourch = rootView.findViewById(id);
      if (tvTourch == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout, otherwise it throws a
      // ClassCastException.
      return new ActivityBarcodeScannerPurchaseDraftBinding((LinearLayout) rootView, fmContainer,
          ivBaseBack, llBottomShowMore, llHavingIssue, llView, rlTopBase, tvTotalItems, tvTotalQty,
          tvTourch);
    }
    // For example, if llBottomShowMore is absent, the message ends with the resource name of
    // R.id.llBottomShowMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
