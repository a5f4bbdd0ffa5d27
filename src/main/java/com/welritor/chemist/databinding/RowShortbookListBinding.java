/*
 * Holds typed references to the views of the row_shortbook_list layout, so callers can reach them
 * without repeated lookups. Callers either call inflate, which builds the layout and passes its
 * root to bind, or call bind directly on a row that is already inflated. bind looks up each
 * required child by ID in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find. The root must be a SwipeLayout, because it is cast to one and also stored as
 * llSwipeLayout. Every field is final and set once in the private constructor.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;
import com.zerobranch.layout.SwipeLayout;

public final class RowShortbookListBinding {
  /**
   * The root returned by getRoot; it is the same object as llSwipeLayout because bind uses the
   * root view for both.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView deleteIcon;

  @NonNull
  public final RelativeLayout dragItem;

  @NonNull
  public final LinearLayout llForGround;

  @NonNull
  public final FrameLayout llMainRow;

  /**
   * Not found by ID: bind fills it by casting the root, so it always refers to the same view as
   * getRoot().
   */
  @NonNull
  public final SwipeLayout llSwipeLayout;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView tvDistributorName;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvPackingSize;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvQtyText;

  @NonNull
  public final TextView tvStock;

  private RowShortbookListBinding(@NonNull SwipeLayout rootView, @NonNull TextView deleteIcon,
      @NonNull RelativeLayout dragItem, @NonNull LinearLayout llForGround,
      @NonNull FrameLayout llMainRow, @NonNull SwipeLayout llSwipeLayout,
      @NonNull LinearLayout rightView, @NonNull TextView tvDistributorName,
      @NonNull TextView tvMedicineName, @NonNull TextView tvPackingSize, @NonNull TextView tvQty,
      @NonNull TextView tvQtyText, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.dragItem = dragItem;
    this.llForGround = llForGround;
    this.llMainRow = llMainRow;
    this.llSwipeLayout = llSwipeLayout;
    this.rightView = rightView;
    this.tvDistributorName = tvDistributorName;
    this.tvMedicineName = tvMedicineName;
    this.tvPackingSize = tvPackingSize;
    this.tvQty = tvQty;
    this.tvQtyText = tvQtyText;
    this.tvStock = tvStock;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShortbookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added by hand below. Passing parent still lets the
    // inflater build layout params for it. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.row_shortbook_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShortbookListBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so that after a break out of the labelled block the
    // exception can name the view that was missing.
    int id;
    // Each failed lookup breaks out of this block instead of returning. The only normal exit is
    // the return at its end, so any code running after the block means a view was missing.
    missingId: {
      id = R.id.delete_icon;
      TextView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.drag_item;
      RelativeLayout dragItem = rootView.findViewById(id);
      if (dragItem == null) {
        break missingId;
      }

      id = R.id.llForGround;
      LinearLayout llForGround = rootView.findViewById(id);
      if (llForGround == null) {
        break missingId;
      }

      id = R.id.llMainRow;
      FrameLayout llMainRow = rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a SwipeLayout throws
      // ClassCastException instead of the missing-view exception. id still holds R.id.llMainRow at
      // this point.
      SwipeLayout llSwipeLayout = (SwipeLayout) rootView;

      id = R.id.right_view;
      LinearLayout rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tvDistributorName;
      TextView tvDistributorName = rootView.findViewById(id);
      if (tvDistributorName == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvPackingSize;
      TextView tvPackingSize = rootView.findViewById(id);
      if (tvPackingSize == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvQtyText;
      TextView tvQtyText = rootView.findViewById(id);
      if (tvQtyText == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      return new RowShortbookListBinding((SwipeLayout) rootView, deleteIcon, dragItem, llForGround,
          llMainRow, llSwipeLayout, rightView, tvDistributorName, tvMedicineName, tvPackingSize,
          tvQty, tvQtyText, tvStock);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; for
    // example, a missing tvQty gives a message ending in id/tvQty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
