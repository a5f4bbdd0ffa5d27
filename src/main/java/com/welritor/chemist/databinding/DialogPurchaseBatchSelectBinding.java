/*
 * Inflates the dialog_purchase_batch_select layout, or wraps a view already holding it, and keeps
 * final references to its root LinearLayout and seven children: four LinearLayouts, two TextViews
 * and a RecyclerView. The inflate overloads lead to bind, which finds each ID in order, returning
 * an instance when all exist and throwing with the first missing ID otherwise.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class DialogPurchaseBatchSelectBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field's name differs from its ID: it is found under R.id.lay_main, so renaming that
   * layout ID means changing the lookup in bind as well.
   */
  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final TextView llAddNewbatch;

  @NonNull
  public final LinearLayout llBatchAvailable;

  @NonNull
  public final LinearLayout llNoBatch;

  @NonNull
  public final LinearLayout llheader;

  /**
   * bind only finds this RecyclerView; its layout manager and adapter are left to the caller.
   */
  @NonNull
  public final RecyclerView rvPurchaseBatch;

  @NonNull
  public final TextView tvBatch;

  /**
   * Called only by bind, once all seven lookups have returned non-null views.
   */
  private DialogPurchaseBatchSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layMain, @NonNull TextView llAddNewbatch,
      @NonNull LinearLayout llBatchAvailable, @NonNull LinearLayout llNoBatch,
      @NonNull LinearLayout llheader, @NonNull RecyclerView rvPurchaseBatch,
      @NonNull TextView tvBatch) {
    this.rootView = rootView;
    this.layMain = layMain;
    this.llAddNewbatch = llAddNewbatch;
    this.llBatchAvailable = llBatchAvailable;
    this.llNoBatch = llNoBatch;
    this.llheader = llheader;
    this.rvPurchaseBatch = rvPurchaseBatch;
    this.tvBatch = tvBatch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and has no parent layout params.
   */
  @NonNull
  public static DialogPurchaseBatchSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView would be called on
   * it.
   */
  @NonNull
  public static DialogPurchaseBatchSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent, which is what
    // bind casts.
    View root = inflater.inflate(R.layout.dialog_purchase_batch_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type, so a view of another class under a matching ID
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static DialogPurchaseBatchSelectBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // A failed lookup leaves id at the ID that failed and exits this block, skipping the
    // constructor call.
    missingId: {
      // Checked first, so when lay_main and other IDs are missing, lay_main is reported.
      id = R.id.lay_main;
      LinearLayout layMain = (LinearLayout) rootView.findViewById(id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.llAddNewbatch;
      TextView llAddNewbatch = (TextView) rootView.findViewById(id);
      if (llAddNewbatch == null) {
        break missingId;
      }

      id = R.id.llBatchAvailable;
      LinearLayout llBatchAvailable = (LinearLayout) rootView.findViewById(id);
      if (llBatchAvailable == null) {
        break missingId;
      }

      id = R.id.llNoBatch;
      LinearLayout llNoBatch = (LinearLayout) rootView.findViewById(id);
      if (llNoBatch == null) {
        break missingId;
      }

      id = R.id.llheader;
      LinearLayout llheader = (LinearLayout) rootView.findViewById(id);
      if (llheader == null) {
        break missingId;
      }

      id = R.id.rvPurchaseBatch;
      RecyclerView rvPurchaseBatch = (RecyclerView) rootView.findViewById(id);
      if (rvPurchaseBatch == null) {
        break missingId;
      }

      id = R.id.tvBatch;
      TextView tvBatch = (TextView) rootView.findViewById(id);
      if (tvBatch == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout for this cast to succeed.
      return new DialogPurchaseBatchSelectBinding((LinearLayout) rootView, layMain, llAddNewbatch,
          llBatchAvailable, llNoBatch, llheader, rvPurchaseBatch, tvBatch);
    }
    // The resource name, of the form package:id/entry, makes the exception message identify the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
