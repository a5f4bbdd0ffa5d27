/*
 * Gives typed access to the twelve child views of the row_sale_list layout beneath its
 * RelativeLayout root. These are an image view, three LinearLayout groups, seven text labels and
 * vDividerLine. inflate creates the view tree and passes its root to bind, which looks up every
 * child by id and passes them all to the private constructor. An instance therefore exists only
 * when every child was found. The fields are final and public and the holder keeps no other state,
 * so its fields never change after bind returns.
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

public final class RowSaleListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPaymentLogo;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final LinearLayout llOrderDetailsRow1;

  @NonNull
  public final LinearLayout llUserDetails;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvRef;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vDividerLine;

  /**
   * Private, so bind is the only path to an instance and each argument has already passed its null
   * check.
   */
  private RowSaleListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPaymentLogo,
      @NonNull LinearLayout llMainRow, @NonNull LinearLayout llOrderDetailsRow1,
      @NonNull LinearLayout llUserDetails, @NonNull TextView tvAmount, @NonNull TextView tvDate,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPaymentType, @NonNull TextView tvRef,
      @NonNull TextView tvUserMobile, @NonNull TextView tvUserName, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.ivPaymentLogo = ivPaymentLogo;
    this.llMainRow = llMainRow;
    this.llOrderDetailsRow1 = llOrderDetailsRow1;
    this.llUserDetails = llUserDetails;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaymentType = tvPaymentType;
    this.tvRef = tvRef;
    this.tvUserMobile = tvUserMobile;
    this.tvUserName = tvUserName;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSaleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with false gives the root layout params generated by parent
    // without attaching it. Attachment is left to addView, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.row_sale_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSaleListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Twelve lookups follow in field order, and a break on the first null jumps past the
    // constructor call to the throw below, leaving later ids unchecked. For example, with tvRef
    // and tvUserName both absent, only tvRef is reported.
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

      id = R.id.llOrderDetailsRow1;
      LinearLayout llOrderDetailsRow1 = rootView.findViewById(id);
      if (llOrderDetailsRow1 == null) {
        break missingId;
      }

      id = R.id.llUserDetails;
      LinearLayout llUserDetails = rootView.findViewById(id);
      if (llUserDetails == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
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

      id = R.id.tvUserMobile;
      TextView tvUserMobile = rootView.findViewById(id);
      if (tvUserMobile == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      return new RowSaleListBinding((RelativeLayout) rootView, ivPaymentLogo, llMainRow,
          llOrderDetailsRow1, llUserDetails, tvAmount, tvDate, tvOrderNumber, tvPaymentType, tvRef,
          tvUserMobile, tvUserName, vDividerLine);
    }
    // getResourceName turns the integer id into its full resource name for the message. This runs
    // only after a break, since the block's normal exit is the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
