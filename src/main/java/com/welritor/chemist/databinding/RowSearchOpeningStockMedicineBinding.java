/*
 * Binds the row_search_opening_stock_medicine layout: a RelativeLayout root with an inner
 * LinearLayout and four text labels. inflate builds the tree and returns bind's result. bind looks
 * up the five children in field order and either returns a holder with all of them or throws a
 * NullPointerException naming the first id it could not find.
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

public final class RowSearchOpeningStockMedicineBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final TextView tvManufacture;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPackSize;

  private RowSearchOpeningStockMedicineBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMainRow, @NonNull TextView tvManufacture,
      @NonNull TextView tvMedicineName, @NonNull TextView tvMrp, @NonNull TextView tvPackSize) {
    this.rootView = rootView;
    this.llMainRow = llMainRow;
    this.tvManufacture = tvManufacture;
    this.tvMedicineName = tvMedicineName;
    this.tvMrp = tvMrp;
    this.tvPackSize = tvPackSize;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchOpeningStockMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but false for attachment. addView alone attaches,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_search_opening_stock_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchOpeningStockMedicineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The order here decides the reported id. If tvMrp and tvPackSize are both absent, the message
    // names tvMrp and tvPackSize is never looked up.
    missingId: {
      id = R.id.llMainRow;
      LinearLayout llMainRow = rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      id = R.id.tvManufacture;
      TextView tvManufacture = rootView.findViewById(id);
      if (tvManufacture == null) {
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

      // Unlike the children, the root is cast, not looked up. A root that is not a RelativeLayout
      // throws ClassCastException even after all five lookups succeed.
      return new RowSearchOpeningStockMedicineBinding((RelativeLayout) rootView, llMainRow,
          tvManufacture, tvMedicineName, tvMrp, tvPackSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
