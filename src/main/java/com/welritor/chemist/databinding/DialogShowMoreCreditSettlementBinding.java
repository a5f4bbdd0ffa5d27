/*
 * Holds typed references to the views of the dialog_show_more_credit_settlement layout: a
 * NestedScrollView root, one ImageView, one LinearLayout, one RecyclerView and ten TextViews.
 * Inflating through either inflate method, or passing an existing view to bind, ends in the same
 * bind lookup. bind checks thirteen ids in a fixed order and fails on the first one it does not
 * find. It sets no adapter, listener or text; it only gathers the views for the caller.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class DialogShowMoreCreditSettlementBinding {
  /**
   * Typed as NestedScrollView, unlike the LinearLayout roots of the sibling bindings, because bind
   * casts the given view to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivPaymentLogo;

  @NonNull
  public final LinearLayout llPaymentMode;

  /**
   * bind sets no adapter or layout manager on it, so it shows no rows until the caller supplies
   * both.
   */
  @NonNull
  public final RecyclerView rvPaymentMode;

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
   * A plain TextView with no click listener attached here; the caller wires any action.
   */
  @NonNull
  public final TextView tvUpdate;

  /**
   * Called only by bind after all thirteen views are found, so no field is ever null.
   */
  private DialogShowMoreCreditSettlementBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivPaymentLogo, @NonNull LinearLayout llPaymentMode,
      @NonNull RecyclerView rvPaymentMode, @NonNull TextView tvDiscount,
      @NonNull TextView tvMarginAmount, @NonNull TextView tvMarginPercentage,
      @NonNull TextView tvNetAmount, @NonNull TextView tvPaymentType,
      @NonNull TextView tvRoundOff, @NonNull TextView tvTotalGst, @NonNull TextView tvTotalMrp,
      @NonNull TextView tvTotalQty, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivPaymentLogo = ivPaymentLogo;
    this.llPaymentMode = llPaymentMode;
    this.rvPaymentMode = rvPaymentMode;
    this.tvDiscount = tvDiscount;
    this.tvMarginAmount = tvMarginAmount;
    this.tvMarginPercentage = tvMarginPercentage;
    this.tvNetAmount = tvNetAmount;
    this.tvPaymentType = tvPaymentType;
    this.tvRoundOff = tvRoundOff;
    this.tvTotalGst = tvTotalGst;
    this.tvTotalMrp = tvTotalMrp;
    this.tvTotalQty = tvTotalQty;
    this.tvUpdate = tvUpdate;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowMoreCreditSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes get no LayoutParams and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowMoreCreditSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the NestedScrollView itself; with true it
    // would return the parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.dialog_show_more_credit_settlement, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be any view whose subtree holds all thirteen ids; findViewById searches it and
   * its children and gives null for an absent id.
   */
  @NonNull
  public static DialogShowMoreCreditSettlementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The check order fixes the reported id: if rvPaymentMode and tvUpdate are both missing, the
      // message names rvPaymentMode.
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

      id = R.id.rvPaymentMode;
      RecyclerView rvPaymentMode = rootView.findViewById(id);
      if (rvPaymentMode == null) {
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

      id = R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a NestedScrollView.
      return new DialogShowMoreCreditSettlementBinding((NestedScrollView) rootView, ivPaymentLogo,
          llPaymentMode, rvPaymentMode, tvDiscount, tvMarginAmount, tvMarginPercentage, tvNetAmount,
          tvPaymentType, tvRoundOff, tvTotalGst, tvTotalMrp, tvTotalQty, tvUpdate);
    }
    // Reaching here means a break fired, leaving id set to the failed lookup; getResourceName
    // yields a package:id/entry name, so the exception reads like Missing required view with ID:
    // followed by a name ending in id/tvUpdate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
