/*
 * Binds the row_inventory_purchase_list layout to final references for ten named views, an
 * ImageView and a divider among them, under a RelativeLayout root. inflate builds the tree from
 * the layout resource, adds it to parent on request, and delegates to bind. bind alone decides
 * whether the root is usable: it checks each id in turn and throws at the first one it cannot
 * find. A successful binding never changes, so its fields can be kept as long as the row's view.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowInventoryPurchaseListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPaymentLogo;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBillNumber;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistributorName;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvRef;

  @NonNull
  public final View vDividerLine;

  /**
   * The constructor is private and only bind calls it, after checking every view for null.
   */
  private RowInventoryPurchaseListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPaymentLogo, @NonNull LinearLayout llMainRow,
      @NonNull TextView tvAmount, @NonNull TextView tvBillNumber, @NonNull TextView tvDate,
      @NonNull TextView tvDistributorName, @NonNull TextView tvMobileNumber,
      @NonNull TextView tvPaymentType, @NonNull TextView tvRef, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.ivPaymentLogo = ivPaymentLogo;
    this.llMainRow = llMainRow;
    this.tvAmount = tvAmount;
    this.tvBillNumber = tvBillNumber;
    this.tvDate = tvDate;
    this.tvDistributorName = tvDistributorName;
    this.tvMobileNumber = tvMobileNumber;
    this.tvPaymentType = tvPaymentType;
    this.tvRef = tvRef;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInventoryPurchaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root get layout params suited to parent; addView
    // follows only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.row_inventory_purchase_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInventoryPurchaseListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivPaymentLogo;
      // The view with this id must be an ImageView or a subclass, or the typed assignment throws
      // ClassCastException.
      ImageView ivPaymentLogo = rootView.findViewById(id);
      if (ivPaymentLogo == null) {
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

      id = R.id.tvBillNumber;
      TextView tvBillNumber = rootView.findViewById(id);
      if (tvBillNumber == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDistributorName;
      TextView tvDistributorName = rootView.findViewById(id);
      if (tvDistributorName == null) {
        break missingId;
      }

      id = R.id.tvMobileNumber;
      TextView tvMobileNumber = rootView.findViewById(id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = rootView.findViewById(id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvRef;
      TextView tvRef = rootView.findViewById(id);
      if (tvRef == null) {
        break missingId;
      }

      id = R.id.vDividerLine;
      // Declared as a plain View, so a view of any class carrying this id satisfies the check.
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Seven of them are TextViews,
      // so swapping two would still compile but would bind the wrong view to a field.
      return new RowInventoryPurchaseListBinding((RelativeLayout) rootView, ivPaymentLogo, llMainRow,
          tvAmount, tvBillNumber, tvDate, tvDistributorName, tvMobileNumber, tvPaymentType, tvRef,
          vDividerLine);
    }
    // The message names the first missing view in lookup order, for example
    // "com.welritor.chemist:id/tvRef".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
