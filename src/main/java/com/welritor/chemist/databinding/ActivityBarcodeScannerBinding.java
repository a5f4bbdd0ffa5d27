/*
 * Binds the barcode scanner screen's layout to a holder of typed references to its ten required
 * views and its root. The inflate overloads always inflate without attaching, optionally add the
 * root to the given parent, then call bind. bind looks views up in a fixed order and returns a
 * holder only if none is missing; otherwise it throws an exception naming the first absent ID.
 * Because bind casts the root, the layout's root must be a LinearLayout.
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
 * Instances are immutable and every public field is guaranteed non-null once bind returns.
 */
public final class ActivityBarcodeScannerBinding {
  private final LinearLayout rootView;

  public final FrameLayout fmContainer;

  public final TextView ivBaseBack;

  public final LinearLayout llHavingIssue;

  public final LinearLayout llScannedItem;

  public final LinearLayout llView;

  public final RelativeLayout rlTopBase;

  public final TextView tvInfoScan;

  public final TextView tvNoScannedItem;

  public final TextView tvTotalItems;

  public final TextView tvTourch;

  /**
   * Reachable only through bind, so no holder exists with a null view.
   */
  private ActivityBarcodeScannerBinding(LinearLayout rootView, FrameLayout fmContainer,
      TextView ivBaseBack, LinearLayout llHavingIssue, LinearLayout llScannedItem,
      LinearLayout llView, RelativeLayout rlTopBase, TextView tvInfoScan, TextView tvNoScannedItem,
      TextView tvTotalItems, TextView tvTourch) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.ivBaseBack = ivBaseBack;
    this.llHavingIssue = llHavingIssue;
    this.llScannedItem = llScannedItem;
    this.llView = llView;
    this.rlTopBase = rlTopBase;
    this.tvInfoScan = tvInfoScan;
    this.tvNoScannedItem = tvNoScannedItem;
    this.tvTotalItems = tvTotalItems;
    this.tvTourch = tvTourch;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller is responsible for placing the returned
   * root, for example with setContentView.
   */
  public static ActivityBarcodeScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  public static ActivityBarcodeScannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False is passed here whatever attachToParent says, so the inflater returns the layout root
    // itself; the parent, when given, still provides layout params.
    View root = inflater.inflate(R.layout.activity_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several views are missing only the first one, starting
   * from fm_container, is reported.
   */
  public static ActivityBarcodeScannerBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking from this label jumps past the return to the exception below; the block finishes
    // normally only by returning a complete holder.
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

      id = R.id.llHavingIssue;
      LinearLayout llHavingIssue = rootView.findViewById(id);
      if (llHavingIssue == null) {
        break missingId;
      }

      id = R.id.llScannedItem;
      LinearLayout llScannedItem = rootView.findViewById(id);
      if (llScannedItem == null) {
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

      id = R.id.tvInfoScan;
      TextView tvInfoScan = rootView.findViewById(id);
      if (tvInfoScan == null) {
        break missingId;
      }

      id = R.id.tvNoScannedItem;
      TextView tvNoScannedItem = rootView.findViewById(id);
      if (tvNoScannedItem == null) {
        break missingId;
      }

      id = R.id.tvTotalItems;
      TextView tvTotalItems = rootView.findViewById(id);
      if (tvTotalItems == null) {
        break missingId;
      }

      id = R.id.tvTourch;
      TextView tvTourch = rootView.findViewById(id);
      if (tvTourch == null) {
        break missingId;
      }

      // Casting assumes the root of the layout is a LinearLayout; any other root type makes this
      // throw a ClassCastException.
      return new ActivityBarcodeScannerBinding((LinearLayout) rootView, fmContainer, ivBaseBack,
          llHavingIssue, llScannedItem, llView, rlTopBase, tvInfoScan, tvNoScannedItem, tvTotalItems,
          tvTourch);
    }
    // Converts the failed id into its resource name, so the exception reads as a named view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
