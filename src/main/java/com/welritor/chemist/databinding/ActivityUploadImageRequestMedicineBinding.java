/*
 * Holds typed references to the fifteen views of the activity_upload_image_request_medicine
 * layout: three ImageViews, three CardViews and nine TextViews under a LinearLayout root. inflate
 * creates the view tree and passes its root to bind. bind looks up each child by ID in a fixed
 * order, stops at the first one missing and throws an exception naming it. The constructor runs
 * only after all lookups succeed, so a returned binding has every field non-null, and the fields
 * never change afterwards.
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

public final class ActivityUploadImageRequestMedicineBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBarcodeImg;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivContentImg;

  @NonNull
  public final ImageView ivFrontImg;

  @NonNull
  public final CardView llBackImg;

  @NonNull
  public final CardView llContent;

  @NonNull
  public final CardView llFrontImg;

  @NonNull
  public final TextView tvGST;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvManufacturerName;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPackingSize;

  @NonNull
  public final TextView tvPackingType;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvType;

  private ActivityUploadImageRequestMedicineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBarcodeImg, @NonNull TextView ivBaseBack,
      @NonNull ImageView ivContentImg, @NonNull ImageView ivFrontImg, @NonNull CardView llBackImg,
      @NonNull CardView llContent, @NonNull CardView llFrontImg, @NonNull TextView tvGST,
      @NonNull TextView tvItemName, @NonNull TextView tvManufacturerName, @NonNull TextView tvMrp,
      @NonNull TextView tvPackingSize, @NonNull TextView tvPackingType, @NonNull TextView tvSubmit,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivBarcodeImg = ivBarcodeImg;
    this.ivBaseBack = ivBaseBack;
    this.ivContentImg = ivContentImg;
    this.ivFrontImg = ivFrontImg;
    this.llBackImg = llBackImg;
    this.llContent = llContent;
    this.llFrontImg = llFrontImg;
    this.tvGST = tvGST;
    this.tvItemName = tvItemName;
    this.tvManufacturerName = tvManufacturerName;
    this.tvMrp = tvMrp;
    this.tvPackingSize = tvPackingSize;
    this.tvPackingType = tvPackingType;
    this.tvSubmit = tvSubmit;
    this.tvType = tvType;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The result's root has no parent; the caller must place it in the view hierarchy, for example
   * as an activity's content view.
   */
  @NonNull
  public static ActivityUploadImageRequestMedicineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadImageRequestMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, while false defers attaching to the check below.
    // Passing true for attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_upload_image_request_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadImageRequestMedicineBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up. With fifteen checks in sequence, only the first missing view
    // is reported: if both tvMrp and tvSubmit are absent, the message names tvMrp, and tvSubmit is
    // never checked.
    int id;
    missingId: {
      id = R.id.ivBarcodeImg;
      // If a view is found under this ID but is of a different class, the cast throws
      // ClassCastException and the missing-ID message is never reached.
      ImageView ivBarcodeImg = (ImageView) rootView.findViewById(id);
      if (ivBarcodeImg == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = (TextView) rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivContentImg;
      ImageView ivContentImg = (ImageView) rootView.findViewById(id);
      if (ivContentImg == null) {
        break missingId;
      }

      id = R.id.ivFrontImg;
      ImageView ivFrontImg = (ImageView) rootView.findViewById(id);
      if (ivFrontImg == null) {
        break missingId;
      }

      id = R.id.llBackImg;
      CardView llBackImg = (CardView) rootView.findViewById(id);
      if (llBackImg == null) {
        break missingId;
      }

      id = R.id.llContent;
      CardView llContent = (CardView) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llFrontImg;
      CardView llFrontImg = (CardView) rootView.findViewById(id);
      if (llFrontImg == null) {
        break missingId;
      }

      id = R.id.tvGST;
      TextView tvGST = (TextView) rootView.findViewById(id);
      if (tvGST == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = (TextView) rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvManufacturerName;
      TextView tvManufacturerName = (TextView) rootView.findViewById(id);
      if (tvManufacturerName == null) {
        break missingId;
      }

      id = R.id.tvMrp;
      TextView tvMrp = (TextView) rootView.findViewById(id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tvPackingSize;
      TextView tvPackingSize = (TextView) rootView.findViewById(id);
      if (tvPackingSize == null) {
        break missingId;
      }

      id = R.id.tvPackingType;
      TextView tvPackingType = (TextView) rootView.findViewById(id);
      if (tvPackingType == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = (TextView) rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many neighbouring
      // parameters share a type, such as the nine TextViews, so swapping two would still compile
      // but put the wrong views in the fields.
      return new ActivityUploadImageRequestMedicineBinding((LinearLayout) rootView, ivBarcodeImg,
          ivBaseBack, ivContentImg, ivFrontImg, llBackImg, llContent, llFrontImg, tvGST, tvItemName,
          tvManufacturerName, tvMrp, tvPackingSize, tvPackingType, tvSubmit, tvType);
    }
    // getResourceName converts the numeric ID into a readable resource name, and the
    // NullPointerException carries it so a layout mismatch can be traced to one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
