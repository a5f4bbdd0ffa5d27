/*
 * Wraps the row_create_purchase_csv_list layout, whose root is a SwipeLayout from the imported
 * library, as a set of typed view references. inflate creates the view and passes it to bind. bind
 * looks up each child by ID in a fixed order, casts it, and calls the private constructor only
 * when every lookup succeeded. The root is stored twice, as rootView behind getRoot and as the
 * public llSwipeLayout, both holding the same object.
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

public final class RowCreatePurchaseCsvListBinding {
  @NonNull
  private final SwipeLayout rootView;

  /**
   * bind looks this up under the delete_icon ID and casts it to TextView.
   */
  @NonNull
  public final TextView deleteIcon;

  @NonNull
  public final RelativeLayout dragItem;

  @NonNull
  public final LinearLayout llMainRow;

  /**
   * Same object as rootView, because bind assigns the root itself here instead of searching by ID.
   */
  @NonNull
  public final SwipeLayout llSwipeLayout;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvChemistMedicineName;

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
   * Stores references only; bind has already checked every argument for null.
   */
  private RowCreatePurchaseCsvListBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView deleteIcon, @NonNull RelativeLayout dragItem,
      @NonNull LinearLayout llMainRow, @NonNull SwipeLayout llSwipeLayout,
      @NonNull LinearLayout rightView, @NonNull TextView tvBatch,
      @NonNull TextView tvChemistMedicineName, @NonNull TextView tvDiscount,
      @NonNull TextView tvExpiry, @NonNull TextView tvMedicineName, @NonNull TextView tvPTR,
      @NonNull TextView tvPackSize, @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.dragItem = dragItem;
    this.llMainRow = llMainRow;
    this.llSwipeLayout = llSwipeLayout;
    this.rightView = rightView;
    this.tvBatch = tvBatch;
    this.tvChemistMedicineName = tvChemistMedicineName;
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
   * Inflates with attachToRoot false and adds the view to the parent by hand only when
   * attachToParent is true. In that case the parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static RowCreatePurchaseCsvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_create_purchase_csv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCreatePurchaseCsvListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out with id holding the failed ID. If both tvDiscount and tvQty are
    // absent, the message names tvDiscount, the earlier of the two.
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

      // No ID lookup here, because the root is the swipe container. This cast runs before the
      // remaining lookups, so a root of another class throws ClassCastException even when a later
      // child is also missing.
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

      id = R.id.tvChemistMedicineName;
      TextView tvChemistMedicineName = (TextView) rootView.findViewById(id);
      if (tvChemistMedicineName == null) {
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

      // Reached only when every lookup found a view; the root cast here succeeds because the same
      // cast already ran for llSwipeLayout.
      return new RowCreatePurchaseCsvListBinding((SwipeLayout) rootView, deleteIcon, dragItem,
          llMainRow, llSwipeLayout, rightView, tvBatch, tvChemistMedicineName, tvDiscount, tvExpiry,
          tvMedicineName, tvPTR, tvPackSize, tvQty);
    }
    // id still holds the failed ID. getResourceName turns it into a form such as
    // "com.welritor.chemist:id/tvQty".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so a caller never receives one with a missing
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
