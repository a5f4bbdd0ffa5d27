/*
 * Gives typed access to the views of one purchase-draft row. inflate builds the row from
 * R.layout.row_purchase_draft_list, adds it to a parent only on request, and passes it to bind.
 * bind can also wrap a row inflated elsewhere. bind looks up nine children by ID and either
 * returns a binding that holds all of them or throws, naming the first ID it could not find. The
 * swipe container is the root view itself, so getRoot and llSwipeLayout return the same object.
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

public final class RowPurchaseDraftListBinding {
  /**
   * Reached only through getRoot; bind stores the same SwipeLayout here and in llSwipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView deleteIcon;

  @NonNull
  public final RelativeLayout dragItem;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final SwipeLayout llSwipeLayout;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final TextView tvBillNumber;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistributorName;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final View vDividerLine;

  private RowPurchaseDraftListBinding(@NonNull SwipeLayout rootView,
      @NonNull TextView deleteIcon, @NonNull RelativeLayout dragItem,
      @NonNull LinearLayout llMainRow, @NonNull SwipeLayout llSwipeLayout,
      @NonNull LinearLayout rightView, @NonNull TextView tvBillNumber, @NonNull TextView tvDate,
      @NonNull TextView tvDistributorName, @NonNull TextView tvMobileNumber,
      @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.dragItem = dragItem;
    this.llMainRow = llMainRow;
    this.llSwipeLayout = llSwipeLayout;
    this.rightView = rightView;
    this.tvBillNumber = tvBillNumber;
    this.tvDate = tvDate;
    this.tvDistributorName = tvDistributorName;
    this.tvMobileNumber = tvMobileNumber;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPurchaseDraftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout parameters while
    // still returning the row view, which bind needs as its root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.row_purchase_draft_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPurchaseDraftListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skips the return and reaches the throw below.
    // Every break follows an assignment to id, so id always holds the ID that failed.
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

      id = R.id.llMainRow;
      LinearLayout llMainRow = rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup, so a root that is not a SwipeLayout fails
      // with a ClassCastException before the remaining lookups run.
      SwipeLayout llSwipeLayout = (SwipeLayout) rootView;

      id = R.id.right_view;
      LinearLayout rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tvBillNumber;
      TextView tvBillNumber = rootView.findViewById(id);
      if (tvBillNumber == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDistributorName;
      TextView tvDistributorName = rootView.findViewById(id);
      if (tvDistributorName == null) {
        break missingId;
      }

      id = R.id.tvMobileNumber;
      TextView tvMobileNumber = rootView.findViewById(id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      return new RowPurchaseDraftListBinding((SwipeLayout) rootView, deleteIcon, dragItem,
          llMainRow, llSwipeLayout, rightView, tvBillNumber, tvDate, tvDistributorName,
          tvMobileNumber, vDividerLine);
    }
    // Lookups run in order, so only the first gap is reported: if tvDate and vDividerLine were
    // both absent, id would be R.id.tvDate and the message would end with its resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
