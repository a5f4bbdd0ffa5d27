/*
 * Binds the row_inventory_list layout to final references for eight named views under a
 * RelativeLayout root. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind checks the ids in a fixed order and builds the binding only when all of them are
 * present, otherwise it throws. Callers then read the public fields and use getRoot() as the row's
 * top view.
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

public final class RowInventoryListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final LinearLayout llUserDetails;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvManufacturerName;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final View vDividerLine;

  private RowInventoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMainRow, @NonNull LinearLayout llUserDetails,
      @NonNull TextView tvLevel, @NonNull TextView tvManufacturerName,
      @NonNull TextView tvMedicineName, @NonNull TextView tvPackSize, @NonNull TextView tvStock,
      @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.llMainRow = llMainRow;
    this.llUserDetails = llUserDetails;
    this.tvLevel = tvLevel;
    this.tvManufacturerName = tvManufacturerName;
    this.tvMedicineName = tvMedicineName;
    this.tvPackSize = tvPackSize;
    this.tvStock = tvStock;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInventoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than parent,
    // and the explicit addView below does the attaching only when requested.
    View root = inflater.inflate(R.layout.row_inventory_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInventoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llMainRow;
      LinearLayout llMainRow = rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      id = R.id.llUserDetails;
      LinearLayout llUserDetails = rootView.findViewById(id);
      if (llUserDetails == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      // The lookups run in this order and stop at the first miss, so the ids after a failed one
      // are never searched.
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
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

      id = R.id.tvPackSize;
      TextView tvPackSize = rootView.findViewById(id);
      if (tvPackSize == null) {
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

      // The root is cast only here, after all eight lookups pass; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new RowInventoryListBinding((RelativeLayout) rootView, llMainRow, llUserDetails,
          tvLevel, tvManufacturerName, tvMedicineName, tvPackSize, tvStock, vDividerLine);
    }
    // For example, if only tvManufacturerName is absent, the three earlier lookups pass and the
    // message ends with "id/tvManufacturerName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
