/*
 * Holds typed references to the row_improve_medicine_req_list layout: a RelativeLayout root with
 * an inner LinearLayout, four text views and a divider view. inflate inflates the layout and
 * passes it to bind, which looks up six ids in declaration order. The first absent id ends the
 * search and is named in a NullPointerException; otherwise the root is cast and all references are
 * stored.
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

public final class RowImproveMedicineReqListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id, so this is a view inside the root rather than the RelativeLayout that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final TextView tvManufacturerName;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPackSize;

  /**
   * Held as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View vDividerLine;

  private RowImproveMedicineReqListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMainRow, @NonNull TextView tvManufacturerName,
      @NonNull TextView tvMedicineName, @NonNull TextView tvMrp, @NonNull TextView tvPackSize,
      @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.llMainRow = llMainRow;
    this.tvManufacturerName = tvManufacturerName;
    this.tvMedicineName = tvMedicineName;
    this.tvMrp = tvMrp;
    this.tvPackSize = tvPackSize;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowImproveMedicineReqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only takes layout params from the parent; when
    // attachToParent is true, the parent must be non-null for the manual add.
    View root = inflater.inflate(R.layout.row_improve_medicine_req_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowImproveMedicineReqListBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.llMainRow;
      LinearLayout llMainRow = rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      id = R.id.tvManufacturerName;
      TextView tvManufacturerName = rootView.findViewById(id);
      if (tvManufacturerName == null) {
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

      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The RelativeLayout cast here throws
      // ClassCastException if the root has another type.
      return new RowImproveMedicineReqListBinding((RelativeLayout) rootView, llMainRow,
          tvManufacturerName, tvMedicineName, tvMrp, tvPackSize, vDividerLine);
    }
    // A missing tvMrp, for example, is reported as package:id/tvMrp; ids after the first missing
    // one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
