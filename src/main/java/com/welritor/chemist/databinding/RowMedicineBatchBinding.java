/*
 * Binds the row_medicine_batch layout to seven public fields: six views found by id, plus the
 * LinearLayout root as llMain. Its fields match RowInventoryBatchListBinding's except that there
 * is no divider view. inflate builds the tree and passes the root to bind, which either returns a
 * complete binding or throws, naming the first absent id.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowMedicineBatchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivEdit;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPTR;

  @NonNull
  public final TextView tvStock;

  private RowMedicineBatchBinding(@NonNull LinearLayout rootView, @NonNull TextView ivEdit,
      @NonNull LinearLayout llMain, @NonNull TextView tvBatch, @NonNull TextView tvExpiry,
      @NonNull TextView tvMrp, @NonNull TextView tvPTR, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.llMain = llMain;
    this.tvBatch = tvBatch;
    this.tvExpiry = tvExpiry;
    this.tvMrp = tvMrp;
    this.tvPTR = tvPTR;
    this.tvStock = tvStock;
  }

  /**
   * This is the same object as llMain, since bind stores the root in both.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMedicineBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added below only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_medicine_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMedicineBatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivEdit;
      // Declared as a TextView, so the view with this id must be a TextView or a subclass, or
      // ClassCastException follows.
      TextView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      // The root view itself is llMain.
      LinearLayout llMain = (LinearLayout) rootView;

      // The cast to llMain above has already thrown if the root is not a LinearLayout, so the
      // lookups from here on run only on a LinearLayout root.
      id = R.id.tvBatch;
      TextView tvBatch = rootView.findViewById(id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = rootView.findViewById(id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvMrp;
      TextView tvMrp = rootView.findViewById(id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tvPTR;
      TextView tvPTR = rootView.findViewById(id);
      if (tvPTR == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      return new RowMedicineBatchBinding((LinearLayout) rootView, ivEdit, llMain, tvBatch, tvExpiry,
          tvMrp, tvPTR, tvStock);
    }
    // For example, with tvMrp and tvStock both absent, tvMrp comes first in the lookup order, so
    // the message ends with "id/tvMrp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
