/*
 * Binds the row_inventory_batch_list layout to eight public fields: seven views found by id, plus
 * the LinearLayout root itself as llMain. inflate builds the tree and hands its root to bind, and
 * bind can also be called directly on an existing root. bind either returns a complete binding or
 * throws, naming the first id it could not find. Because the root is stored as llMain too,
 * getRoot() and llMain return the same object.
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

public final class RowInventoryBatchListBinding {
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

  @NonNull
  public final View vDividerLine;

  private RowInventoryBatchListBinding(@NonNull LinearLayout rootView, @NonNull TextView ivEdit,
      @NonNull LinearLayout llMain, @NonNull TextView tvBatch, @NonNull TextView tvExpiry,
      @NonNull TextView tvMrp, @NonNull TextView tvPTR, @NonNull TextView tvStock,
      @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.llMain = llMain;
    this.tvBatch = tvBatch;
    this.tvExpiry = tvExpiry;
    this.tvMrp = tvMrp;
    this.tvPTR = tvPTR;
    this.tvStock = tvStock;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInventoryBatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added after the inflater returns, so parent must not
    // be null in that case.
    View root = inflater.inflate(R.layout.row_inventory_batch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInventoryBatchListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivEdit;
      // ivEdit is declared as a TextView, so the view with this id must be a TextView or a
      // subclass, or the assignment throws ClassCastException.
      TextView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      // The root view itself is llMain.
      LinearLayout llMain = (LinearLayout) rootView;

      // llMain needs no null check because it is the root. Its cast still throws
      // ClassCastException before tvBatch is searched if the root is not a LinearLayout.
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

      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      return new RowInventoryBatchListBinding((LinearLayout) rootView, ivEdit, llMain, tvBatch,
          tvExpiry, tvMrp, tvPTR, tvStock, vDividerLine);
    }
    // For example, if tvExpiry and tvPTR are both absent, tvExpiry is checked first, so the
    // message ends with "id/tvExpiry".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
