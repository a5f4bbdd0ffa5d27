/*
 * Keeps typed references to each view of the row_create_sale_medicine_list layout, whose
 * SwipeLayout root holds a delete icon, a drag area and a main row of text views. inflate inflates
 * the layout and always ends by calling bind. bind resolves fifteen ids under the root in a fixed
 * order, then either builds an instance holding every reference or throws a NullPointerException
 * naming the first id it could not find. The root is stored twice: as the private rootView
 * returned by getRoot and as the public llSwipeLayout.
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

public final class RowCreateSaleMedicineListBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView deleteIcon;

  @NonNull
  public final RelativeLayout dragItem;

  @NonNull
  public final View llDividerLine;

  @NonNull
  public final LinearLayout llMainRow;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final SwipeLayout llSwipeLayout;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvGst;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvQty;

  /**
   * Private, so every instance passes through bind's checks. The arguments follow field
   * declaration order, so adding a view means changing the fields, this signature and the call in
   * bind together.
   */
  private RowCreateSaleMedicineListBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView deleteIcon, @NonNull RelativeLayout dragItem, @NonNull View llDividerLine,
      @NonNull LinearLayout llMainRow, @NonNull SwipeLayout llSwipeLayout,
      @NonNull LinearLayout rightView, @NonNull TextView tvAmount, @NonNull TextView tvBatch,
      @NonNull TextView tvDiscount, @NonNull TextView tvExpiry, @NonNull TextView tvGst,
      @NonNull TextView tvMargin, @NonNull TextView tvMedicineName, @NonNull TextView tvMrp,
      @NonNull TextView tvPackSize, @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.dragItem = dragItem;
    this.llDividerLine = llDividerLine;
    this.llMainRow = llMainRow;
    this.llSwipeLayout = llSwipeLayout;
    this.rightView = rightView;
    this.tvAmount = tvAmount;
    this.tvBatch = tvBatch;
    this.tvDiscount = tvDiscount;
    this.tvExpiry = tvExpiry;
    this.tvGst = tvGst;
    this.tvMargin = tvMargin;
    this.tvMedicineName = tvMedicineName;
    this.tvMrp = tvMrp;
    this.tvPackSize = tvPackSize;
    this.tvQty = tvQty;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCreateSaleMedicineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. The add happens below, and when attachToParent is true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.row_create_sale_medicine_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCreateSaleMedicineListBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so once the labeled block is left, the code
    // after it knows which id failed.
    int id;
    missingId: {
      id = R.id.delete_icon;
      // findViewById searches the root and its descendants. Its result type is inferred from the
      // variable, so a view with this id but another class throws ClassCastException here rather
      // than the missing-id exception.
      TextView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.drag_item;
      RelativeLayout dragItem = rootView.findViewById(id);
      if (dragItem == null) {
        break missingId;
      }

      id = R.id.llDividerLine;
      View llDividerLine = rootView.findViewById(id);
      if (llDividerLine == null) {
        break missingId;
      }

      id = R.id.llMainRow;
      LinearLayout llMainRow = rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a SwipeLayout. Because this cast follows four
      // lookups, a layout lacking delete_icon reports that id before the root type is ever
      // checked.
      SwipeLayout llSwipeLayout = (SwipeLayout) rootView;

      id = R.id.right_view;
      LinearLayout rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBatch;
      TextView tvBatch = rootView.findViewById(id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = rootView.findViewById(id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvGst;
      TextView tvGst = rootView.findViewById(id);
      if (tvGst == null) {
        break missingId;
      }

      id = R.id.tvMargin;
      TextView tvMargin = rootView.findViewById(id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvMrp;
      TextView tvMrp = rootView.findViewById(id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tvPackSize;
      TextView tvPackSize = rootView.findViewById(id);
      if (tvPackSize == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      return new RowCreateSaleMedicineListBinding((SwipeLayout) rootView, deleteIcon, dragItem,
          llDividerLine, llMainRow, llSwipeLayout, rightView, tvAmount, tvBatch, tvDiscount,
          tvExpiry, tvGst, tvMargin, tvMedicineName, tvMrp, tvPackSize, tvQty);
    }
    // getResourceName returns the package:type/entry form, so a missing tvQty appears as
    // package:id/tvQty. Only the first missing id is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
