/*
 * Holds typed references to the views of the upload screen layout: two text inputs, four
 * image/card pairs, a progress bar and several text views. inflate builds the view tree from the
 * layout resource and always hands it to bind. bind resolves each ID under the root in a fixed
 * sequence. A missing view ends the sequence with a NullPointerException carrying that view's
 * resource name, so the constructor runs only once every view has been found.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import com.welritor.chemist.R;

public final class ActivityGtinUploadBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etMrp;

  @NonNull
  public final AppCompatEditText etScannedCode;

  @NonNull
  public final TextView icClose;

  @NonNull
  public final ImageView ivBarcodeSide;

  @NonNull
  public final ImageView ivFrontSide;

  @NonNull
  public final ImageView ivMRPSide;

  @NonNull
  public final ImageView ivManufactureSide;

  /**
   * This field and the three others of type CardView below require CardView in the layout under
   * their IDs. Each pairs with an ImageView field of similar name declared above.
   */
  @NonNull
  public final CardView llBarcodeSide;

  @NonNull
  public final CardView llFrontSide;

  @NonNull
  public final CardView llManufactureSide;

  @NonNull
  public final CardView llMrpSide;

  /**
   * A ProgressBar, so the layout must supply that class under this ID.
   */
  @NonNull
  public final ProgressBar pbBarcode;

  @NonNull
  public final TextView tvAddProduct;

  @NonNull
  public final TextView tvImageBarcode;

  @NonNull
  public final TextView tvScannedCode;

  @NonNull
  public final TextView tvTitleBatcode;

  private ActivityGtinUploadBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etMrp, @NonNull AppCompatEditText etScannedCode,
      @NonNull TextView icClose, @NonNull ImageView ivBarcodeSide, @NonNull ImageView ivFrontSide,
      @NonNull ImageView ivMRPSide, @NonNull ImageView ivManufactureSide,
      @NonNull CardView llBarcodeSide, @NonNull CardView llFrontSide,
      @NonNull CardView llManufactureSide, @NonNull CardView llMrpSide,
      @NonNull ProgressBar pbBarcode, @NonNull TextView tvAddProduct,
      @NonNull TextView tvImageBarcode, @NonNull TextView tvScannedCode,
      @NonNull TextView tvTitleBatcode) {
    this.rootView = rootView;
    this.etMrp = etMrp;
    this.etScannedCode = etScannedCode;
    this.icClose = icClose;
    this.ivBarcodeSide = ivBarcodeSide;
    this.ivFrontSide = ivFrontSide;
    this.ivMRPSide = ivMRPSide;
    this.ivManufactureSide = ivManufactureSide;
    this.llBarcodeSide = llBarcodeSide;
    this.llFrontSide = llFrontSide;
    this.llManufactureSide = llManufactureSide;
    this.llMrpSide = llMrpSide;
    this.pbBarcode = pbBarcode;
    this.tvAddProduct = tvAddProduct;
    this.tvImageBarcode = tvImageBarcode;
    this.tvScannedCode = tvScannedCode;
    this.tvTitleBatcode = tvTitleBatcode;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGtinUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGtinUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is left to the branch below, which
    // throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.activity_gtin_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGtinUploadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The views are checked in the order written. If several are missing, only the first is
    // reported; e.g. with both etMrp and tvAddProduct absent, the message names etMrp.
    missingId: {
      id = R.id.etMrp;
      AppCompatEditText etMrp = rootView.findViewById(id);
      if (etMrp == null) {
        break missingId;
      }

      id = R.id.etScannedCode;
      AppCompatEditText etScannedCode = rootView.findViewById(id);
      if (etScannedCode == null) {
        break missingId;
      }

      id = R.id.icClose;
      TextView icClose = rootView.findViewById(id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.ivBarcodeSide;
      ImageView ivBarcodeSide = rootView.findViewById(id);
      if (ivBarcodeSide == null) {
        break missingId;
      }

      id = R.id.ivFrontSide;
      ImageView ivFrontSide = rootView.findViewById(id);
      if (ivFrontSide == null) {
        break missingId;
      }

      id = R.id.ivMRPSide;
      ImageView ivMRPSide = rootView.findViewById(id);
      if (ivMRPSide == null) {
        break missingId;
      }

      id = R.id.ivManufactureSide;
      ImageView ivManufactureSide = rootView.findViewById(id);
      if (ivManufactureSide == null) {
        break missingId;
      }

      id = R.id.llBarcodeSide;
      CardView llBarcodeSide = rootView.findViewById(id);
      if (llBarcodeSide == null) {
        break missingId;
      }

      id = R.id.llFrontSide;
      CardView llFrontSide = rootView.findViewById(id);
      if (llFrontSide == null) {
        break missingId;
      }

      id = R.id.llManufactureSide;
      CardView llManufactureSide = rootView.findViewById(id);
      if (llManufactureSide == null) {
        break missingId;
      }

      id = R.id.llMrpSide;
      CardView llMrpSide = rootView.findViewById(id);
      if (llMrpSide == null) {
        break missingId;
      }

      // The lookup's generic return type is inferred from this declaration. A non-ProgressBar at
      // this ID fails with ClassCastException rather than reaching the null check.
      id = R.id.pbBarcode;
      ProgressBar pbBarcode = rootView.findViewById(id);
      if (pbBarcode == null) {
        break missingId;
      }

      id = R.id.tvAddProduct;
      TextView tvAddProduct = rootView.findViewById(id);
      if (tvAddProduct == null) {
        break missingId;
      }

      id = R.id.tvImageBarcode;
      TextView tvImageBarcode = rootView.findViewById(id);
      if (tvImageBarcode == null) {
        break missingId;
      }

      id = R.id.tvScannedCode;
      TextView tvScannedCode = rootView.findViewById(id);
      if (tvScannedCode == null) {
        break missingId;
      }

      id = R.id.tvTitleBatcode;
      TextView tvTitleBatcode = rootView.findViewById(id);
      if (tvTitleBatcode == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout for this cast. Otherwise bind fails with
      // ClassCastException even when every child view was found.
      return new ActivityGtinUploadBinding((LinearLayout) rootView, etMrp, etScannedCode, icClose,
          ivBarcodeSide, ivFrontSide, ivMRPSide, ivManufactureSide, llBarcodeSide, llFrontSide,
          llManufactureSide, llMrpSide, pbBarcode, tvAddProduct, tvImageBarcode, tvScannedCode,
          tvTitleBatcode);
    }
    // Turns the numeric ID into its full resource name for the message, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
