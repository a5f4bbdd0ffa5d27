/*
 * Wraps one inflated medicine search row and holds typed references to its RelativeLayout root and
 * six child views. Callers either use inflate, which builds the row from its layout and hands it
 * to bind, or call bind on a view they already have. bind checks each child in a fixed order and
 * throws at the first one it cannot find, so a built object always holds all seven references.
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

public final class RowSearchSalesMedicineBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final TextView tvManufacture;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvRequestedIcon;

  @NonNull
  public final TextView tvStock;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private RowSearchSalesMedicineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMainRow, @NonNull TextView tvManufacture,
      @NonNull TextView tvMedicineName, @NonNull TextView tvMrp, @NonNull TextView tvPackSize,
      @NonNull TextView tvRequestedIcon, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.llMainRow = llMainRow;
    this.tvManufacture = tvManufacture;
    this.tvMedicineName = tvMedicineName;
    this.tvMrp = tvMrp;
    this.tvPackSize = tvPackSize;
    this.tvRequestedIcon = tvRequestedIcon;
    this.tvStock = tvStock;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchSalesMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent supply layout params. Attaching
    // is done by hand below, so parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.row_search_sales_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchSalesMedicineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and lands on the throw, carrying
    // whichever id was set last. For example, if tvMrp is absent, id still holds R.id.tvMrp, the
    // message names that entry, and tvPackSize and later views are never looked up.
    missingId: {
      id = R.id.llMainRow;
      LinearLayout llMainRow = rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      id = R.id.tvManufacture;
      TextView tvManufacture = rootView.findViewById(id);
      if (tvManufacture == null) {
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

      id = R.id.tvRequestedIcon;
      TextView tvRequestedIcon = rootView.findViewById(id);
      if (tvRequestedIcon == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new RowSearchSalesMedicineBinding((RelativeLayout) rootView, llMainRow, tvManufacture,
          tvMedicineName, tvMrp, tvPackSize, tvRequestedIcon, tvStock);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
