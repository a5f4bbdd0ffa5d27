/*
 * Holds typed references to the views of the dialog_show_more_create_purchase layout: a
 * LinearLayout root, two EditTexts and nine TextViews. Both inflate methods funnel into bind,
 * which finds each view by id and builds the object only when all eleven are present. It holds no
 * state beyond these final references and adds no listeners or text.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class DialogShowMoreCreatePurchaseBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText rather than a TextView, so its text can be changed by the user; this object only
   * exposes it, and reading or watching its content is up to the caller.
   */
  @NonNull
  public final EditText etAdjustment;

  @NonNull
  public final EditText etTcs;

  @NonNull
  public final TextView tvMarginAmount;

  @NonNull
  public final TextView tvMarginPercentage;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvRoundOff;

  /**
   * Exposed as a plain TextView with no click handling attached here, so any action on it must be
   * wired by the caller.
   */
  @NonNull
  public final TextView tvSaveChanges;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalGst;

  @NonNull
  public final TextView tvTotalItems;

  @NonNull
  public final TextView tvTotalQty;

  /**
   * Called only from bind once every view has been found; fields are assigned once and never
   * change.
   */
  private DialogShowMoreCreatePurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAdjustment, @NonNull EditText etTcs, @NonNull TextView tvMarginAmount,
      @NonNull TextView tvMarginPercentage, @NonNull TextView tvNetAmount,
      @NonNull TextView tvRoundOff, @NonNull TextView tvSaveChanges, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalGst, @NonNull TextView tvTotalItems, @NonNull TextView tvTotalQty) {
    this.rootView = rootView;
    this.etAdjustment = etAdjustment;
    this.etTcs = etTcs;
    this.tvMarginAmount = tvMarginAmount;
    this.tvMarginPercentage = tvMarginPercentage;
    this.tvNetAmount = tvNetAmount;
    this.tvRoundOff = tvRoundOff;
    this.tvSaveChanges = tvSaveChanges;
    this.tvTitle = tvTitle;
    this.tvTotalGst = tvTotalGst;
    this.tvTotalItems = tvTotalItems;
    this.tvTotalQty = tvTotalQty;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowMoreCreatePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout root's layout_ attributes have no container to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowMoreCreatePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root that bind expects; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_show_more_create_purchase, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowMoreCreatePurchaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Views are checked in this order, so when etTcs and tvTitle are both absent the exception
      // names etTcs.
      id = R.id.etAdjustment;
      EditText etAdjustment = rootView.findViewById(id);
      if (etAdjustment == null) {
        break missingId;
      }

      id = R.id.etTcs;
      EditText etTcs = rootView.findViewById(id);
      if (etTcs == null) {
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

      id = R.id.tvRoundOff;
      TextView tvRoundOff = rootView.findViewById(id);
      if (tvRoundOff == null) {
        break missingId;
      }

      id = R.id.tvSaveChanges;
      TextView tvSaveChanges = rootView.findViewById(id);
      if (tvSaveChanges == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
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

      // All eleven lookups found a view; a root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new DialogShowMoreCreatePurchaseBinding((LinearLayout) rootView, etAdjustment, etTcs,
          tvMarginAmount, tvMarginPercentage, tvNetAmount, tvRoundOff, tvSaveChanges, tvTitle,
          tvTotalGst, tvTotalItems, tvTotalQty);
    }
    // The String reuses the label's name, which Java allows because labels have their own
    // namespace; id still holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
