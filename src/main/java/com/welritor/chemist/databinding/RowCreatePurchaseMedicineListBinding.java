/*
 * Maps the row_create_purchase_medicine_list layout, a SwipeLayout root with a drag area, a
 * right-side view and text fields for the row, onto typed final fields. inflate builds the view
 * and passes it to bind. bind finds each child by ID in a fixed order and reaches the private
 * constructor only when every one is present. The root is kept both as rootView and as the public
 * llSwipeLayout, so getRoot and that field return the same object.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;
import com.zerobranch.layout.SwipeLayout;

public final class RowCreatePurchaseMedicineListBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView deleteIcon;

  @NonNull
  public final RelativeLayout dragItem;

  @NonNull
  public final LinearLayout llMainRow;

  /**
   * Not looked up by ID; bind assigns the root here, so this is the same object as rootView.
   */
  @NonNull
  public final SwipeLayout llSwipeLayout;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvPTR;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvQty;

  /**
   * Only stores references; bind has already guaranteed each argument is non-null.
   */
  private RowCreatePurchaseMedicineListBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView deleteIcon, @NonNull RelativeLayout dragItem,
      @NonNull LinearLayout llMainRow, @NonNull SwipeLayout llSwipeLayout,
      @NonNull LinearLayout rightView, @NonNull TextView tvBatch, @NonNull TextView tvDiscount,
      @NonNull TextView tvExpiry, @NonNull TextView tvMedicineName, @NonNull TextView tvPTR,
      @NonNull TextView tvPackSize, @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.dragItem = dragItem;
    this.llMainRow = llMainRow;
    this.llSwipeLayout = llSwipeLayout;
    this.rightView = rightView;
    this.tvBatch = tvBatch;
    this.tvDiscount = tvDiscount;
    this.tvExpiry = tvExpiry;
    this.tvMedicineName = tvMedicineName;
    this.tvPTR = tvPTR;
    this.tvPackSize = tvPackSize;
    this.tvQty = tvQty;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches by itself; the view is added by hand only when attachToParent is
   * true, and then a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static RowCreatePurchaseMedicineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_create_purchase_medicine_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCreatePurchaseMedicineListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves id at the ID just tried and jumps past the constructor call. With
    // tvBatch and tvPTR both missing, tvBatch is reported because it is checked first.
    missingId: {
      id = R.id.delete_icon;
      TextView deleteIcon = (TextView) rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.drag_item;
      RelativeLayout dragItem = (RelativeLayout) rootView.findViewById(id);
      if (dragItem == null) {
        break missingId;
      }

      id = R.id.llMainRow;
      LinearLayout llMainRow = (LinearLayout) rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      // Casting the root happens before right_view and the text fields are looked up, so a root of
      // another class throws ClassCastException and never reaches the missing-ID report.
      SwipeLayout llSwipeLayout = (SwipeLayout) rootView;

      id = R.id.right_view;
      LinearLayout rightView = (LinearLayout) rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tvBatch;
      TextView tvBatch = (TextView) rootView.findViewById(id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = (TextView) rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = (TextView) rootView.findViewById(id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = (TextView) rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvPTR;
      TextView tvPTR = (TextView) rootView.findViewById(id);
      if (tvPTR == null) {
        break missingId;
      }

      id = R.id.tvPackSize;
      TextView tvPackSize = (TextView) rootView.findViewById(id);
      if (tvPackSize == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = (TextView) rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      // Runs only after every lookup returned a view; the root cast here repeats the one that
      // already succeeded for llSwipeLayout.
      return new RowCreatePurchaseMedicineListBinding((SwipeLayout) rootView, deleteIcon, dragItem,
          llMainRow, llSwipeLayout, rightView, tvBatch, tvDiscount, tvExpiry, tvMedicineName, tvPTR,
          tvPackSize, tvQty);
    }
    // id still holds the ID that failed, reported as, for example,
    // "com.welritor.chemist:id/tvPTR".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised before any binding object exists, so callers get either a fully
    // populated object or no object at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
