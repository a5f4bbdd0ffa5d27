/*
 * Binds the row_sale_view_medicine_list layout into one object with a final field per child: a
 * LinearLayout root holding an inner LinearLayout, nine text labels and vDividerLine. inflate is
 * the entry point for new rows: it builds the tree, attaches it only on request, and returns
 * bind's result. bind also serves views inflated elsewhere from the same layout. It checks each id
 * in turn and either returns a holder with all eleven children or throws, never returning a
 * partial holder.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowSaleViewMedicineListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvGst;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final View vDividerLine;

  private RowSaleViewMedicineListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMainRow, @NonNull TextView tvAmount, @NonNull TextView tvBatch,
      @NonNull TextView tvDiscount, @NonNull TextView tvExpiry, @NonNull TextView tvGst,
      @NonNull TextView tvMedicineName, @NonNull TextView tvMrp, @NonNull TextView tvPackSize,
      @NonNull TextView tvQty, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.llMainRow = llMainRow;
    this.tvAmount = tvAmount;
    this.tvBatch = tvBatch;
    this.tvDiscount = tvDiscount;
    this.tvExpiry = tvExpiry;
    this.tvGst = tvGst;
    this.tvMedicineName = tvMedicineName;
    this.tvMrp = tvMrp;
    this.tvPackSize = tvPackSize;
    this.tvQty = tvQty;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSaleViewMedicineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false sizes the root for parent without adding it. The addView
    // call below does the attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_sale_view_medicine_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSaleViewMedicineListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // findViewById searches rootView and its descendants, so each id must appear somewhere in the
    // inflated tree. The scan stops at the first id that does not; a missing tvGst, for example,
    // leaves the checks from tvMedicineName onward unrun.
    missingId: {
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

      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so it must itself be a LinearLayout, or
      // ClassCastException is thrown even after all eleven lookups succeed.
      return new RowSaleViewMedicineListBinding((LinearLayout) rootView, llMainRow, tvAmount,
          tvBatch, tvDiscount, tvExpiry, tvGst, tvMedicineName, tvMrp, tvPackSize, tvQty,
          vDividerLine);
    }
    // Reached only by a break, when id holds the failed lookup. getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
