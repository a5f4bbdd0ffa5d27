/*
 * Wraps one purchase batch row, holding its RelativeLayout root and five text views. inflate
 * builds the row from its layout and passes it to bind, or callers bind an existing view. bind
 * first casts the root, then finds each text view in order and throws, naming the id, at the first
 * one missing. The row's llMain reference is the root itself.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowSelectPurchaseMedicineBatchBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPtr;

  @NonNull
  public final TextView tvStock;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private RowSelectPurchaseMedicineBatchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llMain, @NonNull TextView tvBatch, @NonNull TextView tvExpiry,
      @NonNull TextView tvMrp, @NonNull TextView tvPtr, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvBatch = tvBatch;
    this.tvExpiry = tvExpiry;
    this.tvMrp = tvMrp;
    this.tvPtr = tvPtr;
    this.tvStock = tvStock;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectPurchaseMedicineBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.row_select_purchase_medicine_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectPurchaseMedicineBatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the throw below. If tvExpiry is missing, id is
    // R.id.tvExpiry at that moment and tvMrp, tvPtr and tvStock are never searched.
    missingId: {
      // The cast runs before any id is set, so a root that is not a RelativeLayout throws
      // ClassCastException before any child is searched.
      RelativeLayout llMain = (RelativeLayout) rootView;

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

      id = R.id.tvPtr;
      TextView tvPtr = rootView.findViewById(id);
      if (tvPtr == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      return new RowSelectPurchaseMedicineBatchBinding((RelativeLayout) rootView, llMain, tvBatch,
          tvExpiry, tvMrp, tvPtr, tvStock);
    }
    // getResourceName resolves the last id tried, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
