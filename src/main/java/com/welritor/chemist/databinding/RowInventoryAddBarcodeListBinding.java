/*
 * Binds the row_inventory_add_barcode_list layout to typed references for eight named child views
 * under a RelativeLayout root. Callers use inflate to build the view tree from the layout
 * resource, or call bind when they already hold an inflated root. Both paths end in bind, which
 * finds every view by id and succeeds only if all of them are present. After that the instance
 * only exposes final fields and getRoot, so each reference stays fixed for the life of the row.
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

public final class RowInventoryAddBarcodeListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final LinearLayout llQty;

  @NonNull
  public final LinearLayout llUserDetails;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final View vDividerLine;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes only
   * views it has already checked for null.
   */
  private RowInventoryAddBarcodeListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMainRow, @NonNull LinearLayout llQty,
      @NonNull LinearLayout llUserDetails, @NonNull TextView tvMedicineName,
      @NonNull TextView tvMrp, @NonNull TextView tvPackSize, @NonNull TextView tvStock,
      @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.llMainRow = llMainRow;
    this.llQty = llQty;
    this.llUserDetails = llUserDetails;
    this.tvMedicineName = tvMedicineName;
    this.tvMrp = tvMrp;
    this.tvPackSize = tvPackSize;
    this.tvStock = tvStock;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInventoryAddBarcodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent without adding it yet. The explicit addView below does the adding, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_inventory_add_barcode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInventoryAddBarcodeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llMainRow;
      // Each lookup searches rootView and its descendants; if the view with this id is not a
      // LinearLayout, the typed assignment throws ClassCastException.
      LinearLayout llMainRow = rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      id = R.id.llQty;
      LinearLayout llQty = rootView.findViewById(id);
      if (llQty == null) {
        break missingId;
      }

      id = R.id.llUserDetails;
      LinearLayout llUserDetails = rootView.findViewById(id);
      if (llUserDetails == null) {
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

      id = R.id.tvStock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.vDividerLine;
      // Typed as a plain View, so a view of any class with this id passes the check.
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // This cast runs only after every lookup has succeeded, and it throws ClassCastException if
      // the root is not a RelativeLayout.
      return new RowInventoryAddBarcodeListBinding((RelativeLayout) rootView, llMainRow, llQty,
          llUserDetails, tvMedicineName, tvMrp, tvPackSize, tvStock, vDividerLine);
    }
    // id still holds the lookup that failed, so the message names that entry, for example
    // "com.welritor.chemist:id/tvMrp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
