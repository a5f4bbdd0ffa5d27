/*
 * Wraps the views of the dialog_show_more_purchase layout in one object of final fields. inflate
 * builds the view tree, optionally adds it to a parent, and passes it to bind. bind looks up
 * thirteen children by ID in declaration order and either constructs the binding or throws for the
 * first child it cannot find. getRoot then gives back the LinearLayout that bind was handed.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritor.chemist.R;

public final class DialogShowMorePurchaseBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's root element must be one.
   * llPaymentMode is a separate child found by ID, not this root.
   */
  private final LinearLayout rootView;

  public final ImageView ivPaymentLogo;

  public final LinearLayout llPaymentMode;

  public final TextView tvAdjustment;

  public final TextView tvDate;

  public final TextView tvMarginAmount;

  public final TextView tvMarginPercentage;

  public final TextView tvNetAmount;

  public final TextView tvPaymentType;

  public final TextView tvRoundOff;

  public final TextView tvTcs;

  public final TextView tvTotalGst;

  public final TextView tvTotalItems;

  public final TextView tvTotalQty;

  /**
   * Only bind calls this, and only after every lookup returned non-null.
   */
  private DialogShowMorePurchaseBinding(LinearLayout rootView,
      ImageView ivPaymentLogo, LinearLayout llPaymentMode,
      TextView tvAdjustment, TextView tvDate, TextView tvMarginAmount,
      TextView tvMarginPercentage, TextView tvNetAmount,
      TextView tvPaymentType, TextView tvRoundOff, TextView tvTcs,
      TextView tvTotalGst, TextView tvTotalItems, TextView tvTotalQty) {
    this.rootView = rootView;
    this.ivPaymentLogo = ivPaymentLogo;
    this.llPaymentMode = llPaymentMode;
    this.tvAdjustment = tvAdjustment;
    this.tvDate = tvDate;
    this.tvMarginAmount = tvMarginAmount;
    this.tvMarginPercentage = tvMarginPercentage;
    this.tvNetAmount = tvNetAmount;
    this.tvPaymentType = tvPaymentType;
    this.tvRoundOff = tvRoundOff;
    this.tvTcs = tvTcs;
    this.tvTotalGst = tvTotalGst;
    this.tvTotalItems = tvTotalItems;
    this.tvTotalQty = tvTotalQty;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout parameters from XML are not applied. A later addView
   * gives it the container's default parameters instead.
   */
  public static DialogShowMorePurchaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogShowMorePurchaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so parent here only supplies layout parameters.
    // Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_show_more_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogShowMorePurchaseBinding bind(View rootView) {
    // Example trace: when tvDate is missing, the first three lookups succeed. The fourth sets id
    // to R.id.tvDate and finds null, and the break skips the constructor. The exception message
    // then carries that ID's resource name.
    int id;
    missingId: {
      id = R.id.ivPaymentLogo;
      ImageView ivPaymentLogo = rootView.findViewById(id);
      if (ivPaymentLogo == null) {
        break missingId;
      }

      id = R.id.llPaymentMode;
      LinearLayout llPaymentMode = rootView.findViewById(id);
      if (llPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvAdjustment;
      TextView tvAdjustment = rootView.findViewById(id);
      if (tvAdjustment == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMarginAmount;
      TextView tvMarginAmount = rootView.findViewById(id);
      if (tvMarginAmount == null) {
        break missingId;
      }

      id = R.id.tvMarginPercentage;
      TextView tvMarginPercentage = rootView.findViewById(id);
      if (tvMarginPercentage == null) {
        break missingId;
      }

      id = R.id.tvNetAmount;
      TextView tvNetAmount = rootView.findViewById(id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = rootView.findViewById(id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvRoundOff;
      TextView tvRoundOff = rootView.findViewById(id);
      if (tvRoundOff == null) {
        break missingId;
      }

      id = R.id.tvTcs;
      TextView tvTcs = rootView.findViewById(id);
      if (tvTcs == null) {
        break missingId;
      }

      id = R.id.tvTotalGst;
      TextView tvTotalGst = rootView.findViewById(id);
      if (tvTotalGst == null) {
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

      return new DialogShowMorePurchaseBinding((LinearLayout) rootView, ivPaymentLogo, llPaymentMode,
          tvAdjustment, tvDate, tvMarginAmount, tvMarginPercentage, tvNetAmount, tvPaymentType,
          tvRoundOff, tvTcs, tvTotalGst, tvTotalItems, tvTotalQty);
    }
    // Turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
