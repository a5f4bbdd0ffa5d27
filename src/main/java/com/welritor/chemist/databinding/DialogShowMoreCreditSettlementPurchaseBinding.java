/*
 * Holds typed references to the views of the dialog_show_more_credit_settlement_purchase layout,
 * so callers can reach them without repeated lookups. Either inflate overload creates the view
 * tree and hands it to bind. bind finds the fourteen child views by ID and stops at the first one
 * that is absent, reporting it. Otherwise it builds an instance whose fields never change
 * afterward, and getRoot returns the scroll view that bind received.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class DialogShowMoreCreditSettlementPurchaseBinding {
  /**
   * Typed as NestedScrollView because bind casts the view it receives to that class. A layout
   * whose root is another type fails there with a ClassCastException, and only after all fourteen
   * lookups have succeeded.
   */
  private final NestedScrollView rootView;

  public final ImageView ivPaymentLogo;

  public final LinearLayout llPaymentMode;

  public final RecyclerView rvPaymentMode;

  public final TextView tvAdjustment;

  public final TextView tvMarginAmount;

  public final TextView tvMarginPercentage;

  public final TextView tvNetAmount;

  public final TextView tvPaymentType;

  public final TextView tvRoundOff;

  public final TextView tvTcs;

  public final TextView tvTotalGst;

  public final TextView tvTotalItems;

  public final TextView tvTotalQty;

  public final TextView tvUpdate;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once
   * constructed.
   */
  private DialogShowMoreCreditSettlementPurchaseBinding(NestedScrollView rootView,
      ImageView ivPaymentLogo, LinearLayout llPaymentMode,
      RecyclerView rvPaymentMode, TextView tvAdjustment,
      TextView tvMarginAmount, TextView tvMarginPercentage,
      TextView tvNetAmount, TextView tvPaymentType, TextView tvRoundOff,
      TextView tvTcs, TextView tvTotalGst, TextView tvTotalItems,
      TextView tvTotalQty, TextView tvUpdate) {
    this.rootView = rootView;
    this.ivPaymentLogo = ivPaymentLogo;
    this.llPaymentMode = llPaymentMode;
    this.rvPaymentMode = rvPaymentMode;
    this.tvAdjustment = tvAdjustment;
    this.tvMarginAmount = tvMarginAmount;
    this.tvMarginPercentage = tvMarginPercentage;
    this.tvNetAmount = tvNetAmount;
    this.tvPaymentType = tvPaymentType;
    this.tvRoundOff = tvRoundOff;
    this.tvTcs = tvTcs;
    this.tvTotalGst = tvTotalGst;
    this.tvTotalItems = tvTotalItems;
    this.tvTotalQty = tvTotalQty;
    this.tvUpdate = tvUpdate;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes from XML are not applied.
   * A later addView gives the root its container's default parameters instead; use the
   * three-argument form when those attributes matter.
   */
  public static DialogShowMoreCreditSettlementPurchaseBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogShowMoreCreditSettlementPurchaseBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and any attaching is done by hand below. parent
    // is still passed so that its layout parameters apply to the root. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_show_more_credit_settlement_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns into a typed local. A view found under the right ID but of another class
   * therefore fails with a ClassCastException rather than the missing-view message.
   */
  public static DialogShowMoreCreditSettlementPurchaseBinding bind(View rootView) {
    // id always holds the ID of the most recent lookup, so after a break it names the view that
    // was not found. Example: if tvTcs is absent, the first nine lookups pass and the tenth
    // breaks. The message then ends with the full package:type/entry resource name for tvTcs.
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

      id = R.id.rvPaymentMode;
      RecyclerView rvPaymentMode = rootView.findViewById(id);
      if (rvPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvAdjustment;
      TextView tvAdjustment = rootView.findViewById(id);
      if (tvAdjustment == null) {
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

      id = R.id.tvUpdate;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views.
      return new DialogShowMoreCreditSettlementPurchaseBinding((NestedScrollView) rootView,
          ivPaymentLogo, llPaymentMode, rvPaymentMode, tvAdjustment, tvMarginAmount,
          tvMarginPercentage, tvNetAmount, tvPaymentType, tvRoundOff, tvTcs, tvTotalGst,
          tvTotalItems, tvTotalQty, tvUpdate);
    }
    // Resolving the name turns the numeric ID into readable text for the message. The thrown type
    // is NullPointerException even though the cause is an absent view, so callers that catch it
    // must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
