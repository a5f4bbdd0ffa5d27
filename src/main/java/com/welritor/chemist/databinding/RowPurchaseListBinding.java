/*
 * Gives typed access to the ten child views of one purchase-list row, including the amount,
 * payment logo and payment type fields. inflate creates the row from R.layout.row_purchase_list
 * and always finishes through bind, so both entry points run the same checks. bind either returns
 * a binding with every view present or throws a NullPointerException naming the first missing ID.
 * The root is a RelativeLayout, held privately and returned by getRoot.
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

public final class RowPurchaseListBinding {
  /**
   * The row's outer RelativeLayout; getRoot hands it out for use as an item view.
   */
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

  private RowPurchaseListBinding(@NonNull RelativeLayout rootView,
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
  public static RowPurchaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row itself rather than the parent,
    // while the parent still shapes its layout parameters. Adding the row afterwards gives the
    // same result as attaching it, without changing which view reaches bind.
    View root = inflater.inflate(R.layout.row_purchase_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPurchaseListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block is the only route to the exception. The return inside it
    // runs only after all ten lookups have found a view.
    missingId: {
      id = R.id.ivPaymentLogo;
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
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported as
      // a missing ID even when the root is not a RelativeLayout; a root of another type then fails
      // here with a ClassCastException.
      return new RowPurchaseListBinding((RelativeLayout) rootView, ivPaymentLogo, llMainRow,
          tvAmount, tvBillNumber, tvDate, tvDistributorName, tvMobileNumber, tvPaymentType, tvRef,
          vDividerLine);
    }
    // getResourceName turns the numeric ID left in id into a readable name, so the message names
    // the failing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
