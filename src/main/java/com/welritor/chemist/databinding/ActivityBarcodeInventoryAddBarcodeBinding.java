/*
 * Wraps the inflated barcode-inventory add screen and keeps typed references to its views, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which finds
 * each required view by ID and builds the holder only when all nine are present. The first missing
 * view stops the search and raises an exception naming its ID. The root must be a LinearLayout
 * because bind casts it to one.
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
 * Immutable holder: every field is set once in the private constructor and is non-null, because
 * bind returns only after all lookups succeed.
 */
public final class ActivityBarcodeInventoryAddBarcodeBinding {
  /**
   * Private so the root is reached through getRoot, typed to the layout's root class.
   */
  private final LinearLayout rootView;

  public final FrameLayout fmContainer;

  public final TextView ivBaseBack;

  public final LinearLayout llHavingIssue;

  public final TextView llIsNonBarcodeProd;

  public final RelativeLayout rlTopBase;

  public final TextView tvMedicineName;

  public final TextView tvMrp;

  public final TextView tvPackSize;

  public final TextView tvTourch;

  /**
   * Private so instances come only from bind, after each argument has been checked non-null.
   */
  private ActivityBarcodeInventoryAddBarcodeBinding(LinearLayout rootView,
      FrameLayout fmContainer, TextView ivBaseBack, LinearLayout llHavingIssue,
      TextView llIsNonBarcodeProd, RelativeLayout rlTopBase, TextView tvMedicineName,
      TextView tvMrp, TextView tvPackSize, TextView tvTourch) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.ivBaseBack = ivBaseBack;
    this.llHavingIssue = llHavingIssue;
    this.llIsNonBarcodeProd = llIsNonBarcodeProd;
    this.rlTopBase = rlTopBase;
    this.tvMedicineName = tvMedicineName;
    this.tvMrp = tvMrp;
    this.tvPackSize = tvPackSize;
    this.tvTourch = tvTourch;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBarcodeInventoryAddBarcodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers passing attachToParent as true must give a non-null parent, or addView throws a
   * NullPointerException.
   */
  public static ActivityBarcodeInventoryAddBarcodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than the parent; the parent still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_barcode_inventory_add_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so a view of the same ID nested
   * anywhere in the tree satisfies a lookup.
   */
  public static ActivityBarcodeInventoryAddBarcodeBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every null lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw; only a run where all nine lookups succeed leaves the block by returning.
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

      id = R.id.llIsNonBarcodeProd;
      TextView llIsNonBarcodeProd = rootView.findViewById(id);
      if (llIsNonBarcodeProd == null) {
        break missingId;
      }

      id = R.id.rlTopBase;
      RelativeLayout rlTopBase = rootView.findViewById(id);
      if (rlTopBase == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvMrp;
      TextView tvMrp = rootView.findViewById(id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tvPackSize;
      TextView tvPackSize = rootView.findViewById(id);
      if (tvPackSize == null) {
        break missingId;
      }

      id = R.id.tvTourch;
      TextView tvTourch = rootView.findViewById(id);
      if (tvTourch == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type would raise a
      // ClassCastException here.
      return new ActivityBarcodeInventoryAddBarcodeBinding((LinearLayout) rootView, fmContainer,
          ivBaseBack, llHavingIssue, llIsNonBarcodeProd, rlTopBase, tvMedicineName, tvMrp,
          tvPackSize, tvTourch);
    }
    // id still holds the lookup that failed, so for a missing tvMrp the message ends with the
    // resource name of R.id.tvMrp rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
