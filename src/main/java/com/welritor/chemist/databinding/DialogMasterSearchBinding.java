/*
 * Connects the dialog_master_search layout to eighteen views held as public final fields: two
 * image views, a card view, two linear layouts and thirteen text views. inflate turns the layout
 * into a view tree and passes the root to bind. bind resolves the eighteen ids one after another
 * and stops at the first that cannot be found. A successful bind means all eighteen references are
 * non-null and the root is a LinearLayout, so callers can use these views directly instead of
 * searching the tree again.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.welritor.chemist.R;

public final class DialogMasterSearchBinding {
  /**
   * The root is typed as LinearLayout here, matching the cast in bind. getRoot returns it for
   * callers that need the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivShorbook;

  /**
   * Held as a CardView because bind assigns the lookup result to a CardView local. The generic
   * findViewById result is cast to that type, so a different view class under this id would throw
   * ClassCastException in bind.
   */
  @NonNull
  public final CardView llBarcodeSide;

  /**
   * llGtin and llShortBook are typed as LinearLayout containers. bind requires both to exist in
   * the layout, just like the text views.
   */
  @NonNull
  public final LinearLayout llGtin;

  @NonNull
  public final LinearLayout llShortBook;

  @NonNull
  public final TextView tvContain;

  @NonNull
  public final TextView tvGST;

  @NonNull
  public final TextView tvGTIN;

  @NonNull
  public final TextView tvItemDetails;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvManufacture;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvStockTitle;

  @NonNull
  public final TextView tvType;

  private DialogMasterSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivShorbook, @NonNull CardView llBarcodeSide, @NonNull LinearLayout llGtin,
      @NonNull LinearLayout llShortBook, @NonNull TextView tvContain, @NonNull TextView tvGST,
      @NonNull TextView tvGTIN, @NonNull TextView tvItemDetails, @NonNull TextView tvLevel,
      @NonNull TextView tvLocation, @NonNull TextView tvManufacture,
      @NonNull TextView tvMedicineName, @NonNull TextView tvMrp, @NonNull TextView tvPackSize,
      @NonNull TextView tvStock, @NonNull TextView tvStockTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivShorbook = ivShorbook;
    this.llBarcodeSide = llBarcodeSide;
    this.llGtin = llGtin;
    this.llShortBook = llShortBook;
    this.tvContain = tvContain;
    this.tvGST = tvGST;
    this.tvGTIN = tvGTIN;
    this.tvItemDetails = tvItemDetails;
    this.tvLevel = tvLevel;
    this.tvLocation = tvLocation;
    this.tvManufacture = tvManufacture;
    this.tvMedicineName = tvMedicineName;
    this.tvMrp = tvMrp;
    this.tvPackSize = tvPackSize;
    this.tvStock = tvStock;
    this.tvStockTitle = tvStockTitle;
    this.tvType = tvType;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMasterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root then keeps no layout parameters from
    // a parent until it is placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMasterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_master_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMasterSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eighteen lookups run in field order. The first null jumps out of the labelled block with
    // id still set to that view's id. For a layout without tvLocation, the message names
    // tvLocation and the ten views found before it are discarded.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivShorbook;
      ImageView ivShorbook = rootView.findViewById(id);
      if (ivShorbook == null) {
        break missingId;
      }

      id = R.id.llBarcodeSide;
      CardView llBarcodeSide = rootView.findViewById(id);
      if (llBarcodeSide == null) {
        break missingId;
      }

      id = R.id.llGtin;
      LinearLayout llGtin = rootView.findViewById(id);
      if (llGtin == null) {
        break missingId;
      }

      id = R.id.llShortBook;
      LinearLayout llShortBook = rootView.findViewById(id);
      if (llShortBook == null) {
        break missingId;
      }

      id = R.id.tvContain;
      TextView tvContain = rootView.findViewById(id);
      if (tvContain == null) {
        break missingId;
      }

      id = R.id.tvGST;
      TextView tvGST = rootView.findViewById(id);
      if (tvGST == null) {
        break missingId;
      }

      id = R.id.tvGTIN;
      TextView tvGTIN = rootView.findViewById(id);
      if (tvGTIN == null) {
        break missingId;
      }

      id = R.id.tvItemDetails;
      TextView tvItemDetails = rootView.findViewById(id);
      if (tvItemDetails == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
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

      id = R.id.tvStock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tvStockTitle;
      TextView tvStockTitle = rootView.findViewById(id);
      if (tvStockTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order, because many neighbouring parameters share the TextView type and a swap
      // would still compile.
      return new DialogMasterSearchBinding((LinearLayout) rootView, ivImage, ivShorbook,
          llBarcodeSide, llGtin, llShortBook, tvContain, tvGST, tvGTIN, tvItemDetails, tvLevel,
          tvLocation, tvManufacture, tvMedicineName, tvMrp, tvPackSize, tvStock, tvStockTitle,
          tvType);
    }
    // Runs only after a break. The NullPointerException signals that the layout does not contain a
    // view this class requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
