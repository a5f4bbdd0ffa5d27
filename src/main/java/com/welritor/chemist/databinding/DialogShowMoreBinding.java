/*
 * Holds typed references to the views of the dialog_show_more layout: a LinearLayout root, one
 * ImageView, one nested LinearLayout and eleven TextViews. A caller either inflates the layout
 * through one of the two inflate methods or passes an already inflated view to bind. Both paths
 * end in bind, which finds every view by id and hands them to the private constructor. After that,
 * the object only exposes these references and keeps no other state.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class DialogShowMoreBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the given view to that type; callers
   * reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPaymentLogo;

  @NonNull
  public final LinearLayout llPaymentMode;

  @NonNull
  public final TextView tvAdjustment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvMarginAmount;

  @NonNull
  public final TextView tvMarginPercentage;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvRoundOff;

  @NonNull
  public final TextView tvTotalGst;

  @NonNull
  public final TextView tvTotalMrp;

  @NonNull
  public final TextView tvTotalQty;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is set once to
   * a non-null view.
   */
  private DialogShowMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPaymentLogo,
      @NonNull LinearLayout llPaymentMode, @NonNull TextView tvAdjustment, @NonNull TextView tvDate,
      @NonNull TextView tvDiscount, @NonNull TextView tvMarginAmount,
      @NonNull TextView tvMarginPercentage, @NonNull TextView tvNetAmount,
      @NonNull TextView tvPaymentType, @NonNull TextView tvRoundOff, @NonNull TextView tvTotalGst,
      @NonNull TextView tvTotalMrp, @NonNull TextView tvTotalQty) {
    this.rootView = rootView;
    this.ivPaymentLogo = ivPaymentLogo;
    this.llPaymentMode = llPaymentMode;
    this.tvAdjustment = tvAdjustment;
    this.tvDate = tvDate;
    this.tvDiscount = tvDiscount;
    this.tvMarginAmount = tvMarginAmount;
    this.tvMarginPercentage = tvMarginPercentage;
    this.tvNetAmount = tvNetAmount;
    this.tvPaymentType = tvPaymentType;
    this.tvRoundOff = tvRoundOff;
    this.tvTotalGst = tvTotalGst;
    this.tvTotalMrp = tvTotalMrp;
    this.tvTotalQty = tvTotalQty;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root gets no LayoutParams from a container and is
   * attached nowhere.
   */
  @NonNull
  public static DialogShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams; with true,
    // inflate would return the parent instead of the layout root, and bind would receive the wrong
    // view.
    View root = inflater.inflate(R.layout.dialog_show_more, parent, false);
    // A true attachToParent needs a non-null parent, or this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants and returns null for an absent id, so any
   * view whose subtree holds all thirteen ids can be bound.
   */
  @NonNull
  public static DialogShowMoreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both tvDate and tvTotalQty are missing,
      // only tvDate is named.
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

      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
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

      id = R.id.tvTotalGst;
      TextView tvTotalGst = rootView.findViewById(id);
      if (tvTotalGst == null) {
        break missingId;
      }

      id = R.id.tvTotalMrp;
      TextView tvTotalMrp = rootView.findViewById(id);
      if (tvTotalMrp == null) {
        break missingId;
      }

      id = R.id.tvTotalQty;
      TextView tvTotalQty = rootView.findViewById(id);
      if (tvTotalQty == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogShowMoreBinding((LinearLayout) rootView, ivPaymentLogo, llPaymentMode,
          tvAdjustment, tvDate, tvDiscount, tvMarginAmount, tvMarginPercentage, tvNetAmount,
          tvPaymentType, tvRoundOff, tvTotalGst, tvTotalMrp, tvTotalQty);
    }
    // Reaching here means a break fired, so id holds the failed lookup; getResourceName turns it
    // into a package:id/entry string such as one ending in id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
