/*
 * Holds typed references to the views of the dialog_show_more_create_sale layout: a LinearLayout
 * root, one EditText and ten TextViews. A caller gets an instance from inflate, which inflates the
 * layout and optionally adds it to a parent, or from bind on an existing view. bind checks all
 * eleven ids before building anything, so a returned object always has every reference set.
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

public final class DialogShowMoreCreateSaleBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable view in this layout; the TextView fields just display text, and no input
   * listener is attached here.
   */
  @NonNull
  public final EditText etAdjustment;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvMarginAmount;

  @NonNull
  public final TextView tvMarginPercentage;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvRoundOff;

  /**
   * No click listener is set on it here; the caller has to attach any behaviour.
   */
  @NonNull
  public final TextView tvSaveChanges;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalGst;

  @NonNull
  public final TextView tvTotalMrp;

  @NonNull
  public final TextView tvTotalQty;

  /**
   * Private so that every instance comes from bind with all views verified to be non-null.
   */
  private DialogShowMoreCreateSaleBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAdjustment, @NonNull TextView tvDiscount,
      @NonNull TextView tvMarginAmount, @NonNull TextView tvMarginPercentage,
      @NonNull TextView tvNetAmount, @NonNull TextView tvRoundOff, @NonNull TextView tvSaveChanges,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalGst, @NonNull TextView tvTotalMrp,
      @NonNull TextView tvTotalQty) {
    this.rootView = rootView;
    this.etAdjustment = etAdjustment;
    this.tvDiscount = tvDiscount;
    this.tvMarginAmount = tvMarginAmount;
    this.tvMarginPercentage = tvMarginPercentage;
    this.tvNetAmount = tvNetAmount;
    this.tvRoundOff = tvRoundOff;
    this.tvSaveChanges = tvSaveChanges;
    this.tvTitle = tvTitle;
    this.tvTotalGst = tvTotalGst;
    this.tvTotalMrp = tvTotalMrp;
    this.tvTotalQty = tvTotalQty;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowMoreCreateSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowMoreCreateSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.dialog_show_more_create_sale, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere as long as its subtree contains every id below; findViewById
   * yields null for an id it cannot find.
   */
  @NonNull
  public static DialogShowMoreCreateSaleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // With several views absent, only the first in this sequence is reported, e.g. tvDiscount
      // before tvTotalMrp.
      id = R.id.etAdjustment;
      EditText etAdjustment = rootView.findViewById(id);
      if (etAdjustment == null) {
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

      // Runs only after all eleven lookups succeed; the cast fails with ClassCastException for a
      // root of any other type.
      return new DialogShowMoreCreateSaleBinding((LinearLayout) rootView, etAdjustment, tvDiscount,
          tvMarginAmount, tvMarginPercentage, tvNetAmount, tvRoundOff, tvSaveChanges, tvTitle,
          tvTotalGst, tvTotalMrp, tvTotalQty);
    }
    // id is the first id not found; getResourceName gives its package:id/entry name, so the
    // message ends in something like id/tvRoundOff.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
