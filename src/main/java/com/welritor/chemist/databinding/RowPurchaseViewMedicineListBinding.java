/*
 * Gives typed access to the fifteen views of one medicine line in a purchase view: name, batch,
 * expiry, pack size, quantity, free quantity, prices, discount, GST, scheme amount and amount.
 * inflate creates the row from R.layout.row_purchase_view_medicine_list and hands it to bind. bind
 * checks each ID in a fixed order and builds the binding only when all fifteen are present.
 * Callers then write values into the public fields and attach the view from getRoot.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowPurchaseViewMedicineListBinding {
  /**
   * Outer RelativeLayout of the row. bind casts the view it is given to this type, and getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any widget type in the layout with this ID is accepted.
   */
  @NonNull
  public final View llDividerLine;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBasePrice;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvGst;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPTR;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSchAmt;

  private RowPurchaseViewMedicineListBinding(@NonNull RelativeLayout rootView,
      @NonNull View llDividerLine, @NonNull LinearLayout llMainRow, @NonNull TextView tvAmount,
      @NonNull TextView tvBasePrice, @NonNull TextView tvBatch, @NonNull TextView tvDiscount,
      @NonNull TextView tvExpiry, @NonNull TextView tvFree, @NonNull TextView tvGst,
      @NonNull TextView tvMedicineName, @NonNull TextView tvMrp, @NonNull TextView tvPTR,
      @NonNull TextView tvPackSize, @NonNull TextView tvQty, @NonNull TextView tvSchAmt) {
    this.rootView = rootView;
    this.llDividerLine = llDividerLine;
    this.llMainRow = llMainRow;
    this.tvAmount = tvAmount;
    this.tvBasePrice = tvBasePrice;
    this.tvBatch = tvBatch;
    this.tvDiscount = tvDiscount;
    this.tvExpiry = tvExpiry;
    this.tvFree = tvFree;
    this.tvGst = tvGst;
    this.tvMedicineName = tvMedicineName;
    this.tvMrp = tvMrp;
    this.tvPTR = tvPTR;
    this.tvPackSize = tvPackSize;
    this.tvQty = tvQty;
    this.tvSchAmt = tvSchAmt;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPurchaseViewMedicineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent without being attached, so the returned view is the
    // row itself. It is added explicitly only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_purchase_view_medicine_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPurchaseViewMedicineListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Each of the fifteen checks below can end the block early, with id left at the failing ID for
    // the message after the block.
    missingId: {
      // The divider is checked first, so it is the one reported when a layout lacks several of
      // these views.
      id = R.id.llDividerLine;
      View llDividerLine = rootView.findViewById(id);
      if (llDividerLine == null) {
        break missingId;
      }

      id = R.id.llMainRow;
      LinearLayout llMainRow = rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBasePrice;
      TextView tvBasePrice = rootView.findViewById(id);
      if (tvBasePrice == null) {
        break missingId;
      }

      id = R.id.tvBatch;
      TextView tvBatch = rootView.findViewById(id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = rootView.findViewById(id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = rootView.findViewById(id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvGst;
      TextView tvGst = rootView.findViewById(id);
      if (tvGst == null) {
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

      // The check order places tvPTR before tvPackSize. If tvGst and tvQty were both missing,
      // tvGst would be the one reported because it is checked earlier.
      id = R.id.tvPTR;
      TextView tvPTR = rootView.findViewById(id);
      if (tvPTR == null) {
        break missingId;
      }

      id = R.id.tvPackSize;
      TextView tvPackSize = rootView.findViewById(id);
      if (tvPackSize == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvSchAmt;
      TextView tvSchAmt = rootView.findViewById(id);
      if (tvSchAmt == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root cast happens here, after the
      // children were found, so a root of the wrong type shows up as a ClassCastException and not
      // as a missing-view error.
      return new RowPurchaseViewMedicineListBinding((RelativeLayout) rootView, llDividerLine,
          llMainRow, tvAmount, tvBasePrice, tvBatch, tvDiscount, tvExpiry, tvFree, tvGst,
          tvMedicineName, tvMrp, tvPTR, tvPackSize, tvQty, tvSchAmt);
    }
    // Converts the failing numeric ID into its resource name, for example the tvSchAmt entry when
    // only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
