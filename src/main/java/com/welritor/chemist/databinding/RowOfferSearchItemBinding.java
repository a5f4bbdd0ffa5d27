/*
 * Binds the row_offer_search_item layout, whose root is a RelativeLayout. inflate builds the view
 * tree and passes its root to bind. bind looks up seven children by id and hands them to the
 * private constructor, which keeps them in final fields. The first missing id stops the lookups
 * and is reported in the exception bind throws.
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

public final class RowOfferSearchItemBinding {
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

  /**
   * Despite its tv prefix, this field is an ImageView, and the lookup assigns it as one.
   */
  @NonNull
  public final ImageView tvProductIcon;

  @NonNull
  public final TextView tvStock;

  /**
   * Only bind calls this constructor, after all seven lookups have returned non-null.
   */
  private RowOfferSearchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMainRow, @NonNull TextView tvManufacture,
      @NonNull TextView tvMedicineName, @NonNull TextView tvMrp, @NonNull TextView tvPackSize,
      @NonNull ImageView tvProductIcon, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.llMainRow = llMainRow;
    this.tvManufacture = tvManufacture;
    this.tvMedicineName = tvMedicineName;
    this.tvMrp = tvMrp;
    this.tvPackSize = tvPackSize;
    this.tvProductIcon = tvProductIcon;
    this.tvStock = tvStock;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since the row is then added with
   * parent.addView.
   */
  @NonNull
  public static RowOfferSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_offer_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOfferSearchItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // findViewById is generic, so each assignment casts to the declared type. A view found under
    // one of these ids but of another class, such as a TextView under tvProductIcon, throws
    // ClassCastException rather than ending the block.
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

      id = R.id.tvProductIcon;
      ImageView tvProductIcon = rootView.findViewById(id);
      if (tvProductIcon == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new RowOfferSearchItemBinding((RelativeLayout) rootView, llMainRow, tvManufacture,
          tvMedicineName, tvMrp, tvPackSize, tvProductIcon, tvStock);
    }
    // Reached only through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
