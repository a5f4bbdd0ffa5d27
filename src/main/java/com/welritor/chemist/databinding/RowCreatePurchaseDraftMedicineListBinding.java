/*
 * Binds the row_create_purchase_draft_medicine_list layout, a SwipeLayout root holding an image, a
 * divider and text fields, to typed final fields. inflate builds the view and passes it to bind.
 * bind resolves each child by ID in a fixed order and builds the object only if all of them are
 * found. The root doubles as llSwipeLayout, so that field and getRoot return the same object.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;
import com.zerobranch.layout.SwipeLayout;

public final class RowCreatePurchaseDraftMedicineListBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView deleteIcon;

  @NonNull
  public final RelativeLayout dragItem;

  /**
   * Cast to ImageView in bind, so the layout must use an ImageView or a subclass under this ID.
   */
  @NonNull
  public final ImageView ivProductImage;

  /**
   * Plain View with no cast, so any widget class under this ID satisfies bind.
   */
  @NonNull
  public final View llDividerLine;

  @NonNull
  public final LinearLayout llMainRow;

  /**
   * Assigned from the root itself in bind, not found by ID, so it is the object getRoot returns.
   */
  @NonNull
  public final SwipeLayout llSwipeLayout;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvPackingSize;

  @NonNull
  public final TextView tvQty;

  private RowCreatePurchaseDraftMedicineListBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView deleteIcon, @NonNull RelativeLayout dragItem,
      @NonNull ImageView ivProductImage, @NonNull View llDividerLine,
      @NonNull LinearLayout llMainRow, @NonNull SwipeLayout llSwipeLayout,
      @NonNull LinearLayout rightView, @NonNull TextView tvMedicineName,
      @NonNull TextView tvPackingSize, @NonNull TextView tvQty) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.dragItem = dragItem;
    this.ivProductImage = ivProductImage;
    this.llDividerLine = llDividerLine;
    this.llMainRow = llMainRow;
    this.llSwipeLayout = llSwipeLayout;
    this.rightView = rightView;
    this.tvMedicineName = tvMedicineName;
    this.tvPackingSize = tvPackingSize;
    this.tvQty = tvQty;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is used at inflation only for layout parameters; the view is added to it only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static RowCreatePurchaseDraftMedicineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_create_purchase_draft_medicine_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCreatePurchaseDraftMedicineListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order listed and the first null one ends the block; for example, a
    // missing ivProductImage is reported even if tvQty is also missing.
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

      id = R.id.ivProductImage;
      ImageView ivProductImage = (ImageView) rootView.findViewById(id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.llDividerLine;
      View llDividerLine = rootView.findViewById(id);
      if (llDividerLine == null) {
        break missingId;
      }

      id = R.id.llMainRow;
      LinearLayout llMainRow = (LinearLayout) rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      // The cast needs the root to be a SwipeLayout; otherwise ClassCastException is thrown here,
      // before the later lookups run.
      SwipeLayout llSwipeLayout = (SwipeLayout) rootView;

      id = R.id.right_view;
      LinearLayout rightView = (LinearLayout) rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = (TextView) rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvPackingSize;
      TextView tvPackingSize = (TextView) rootView.findViewById(id);
      if (tvPackingSize == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = (TextView) rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      return new RowCreatePurchaseDraftMedicineListBinding((SwipeLayout) rootView, deleteIcon,
          dragItem, ivProductImage, llDividerLine, llMainRow, llSwipeLayout, rightView,
          tvMedicineName, tvPackingSize, tvQty);
    }
    // id still holds the first failed ID, because later assignments were skipped; getResourceName
    // turns it into a name such as com.welritor.chemist:id/tvPackingSize.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails before any binding exists, so no caller ever sees a field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
