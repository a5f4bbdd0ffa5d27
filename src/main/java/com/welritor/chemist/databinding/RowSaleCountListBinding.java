/*
 * Binds the row_sale_count_list layout, whose RelativeLayout root holds an image view, an inner
 * LinearLayout, five text labels, vDividerLine and view. inflate inflates the layout without
 * attaching it, optionally adds it to parent, and hands it to bind. bind resolves the nine
 * children in field order and returns them together in final fields, so callers set row contents
 * through fields instead of calling findViewById each time. Any missing child aborts with a
 * NullPointerException naming its resource id.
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

public final class RowSaleCountListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivShorbook;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final TextView tvManufacturerName;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvPackingSize;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final View vDividerLine;

  /**
   * Typed as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View view;

  private RowSaleCountListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivShorbook,
      @NonNull LinearLayout llMainRow, @NonNull TextView tvManufacturerName,
      @NonNull TextView tvMedicineName, @NonNull TextView tvPackingSize, @NonNull TextView tvSale,
      @NonNull TextView tvStock, @NonNull View vDividerLine, @NonNull View view) {
    this.rootView = rootView;
    this.ivShorbook = ivShorbook;
    this.llMainRow = llMainRow;
    this.tvManufacturerName = tvManufacturerName;
    this.tvMedicineName = tvMedicineName;
    this.tvPackingSize = tvPackingSize;
    this.tvSale = tvSale;
    this.tvStock = tvStock;
    this.vDividerLine = vDividerLine;
    this.view = view;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSaleCountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching while parent still shapes the layout
    // params. Attaching then rests on addView alone, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_sale_count_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSaleCountListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The order of these lookups decides which id is reported when several are absent. If both
    // tvSale and tvStock are missing, only tvSale is named.
    missingId: {
      id = R.id.ivShorbook;
      ImageView ivShorbook = rootView.findViewById(id);
      if (ivShorbook == null) {
        break missingId;
      }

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

      id = R.id.tvPackingSize;
      TextView tvPackingSize = rootView.findViewById(id);
      if (tvPackingSize == null) {
        break missingId;
      }

      id = R.id.tvSale;
      TextView tvSale = rootView.findViewById(id);
      if (tvSale == null) {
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

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even when all nine children were found.
      return new RowSaleCountListBinding((RelativeLayout) rootView, ivShorbook, llMainRow,
          tvManufacturerName, tvMedicineName, tvPackingSize, tvSale, tvStock, vDividerLine, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
