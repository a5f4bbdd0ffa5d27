/*
 * Holds typed references to the views of the improve-medicine-data screen: an anchor view, three
 * image/card pairs and a set of text views. inflate creates the view tree from the layout
 * resource, adds it to a parent when attachToParent is set, and passes its root to bind. bind
 * looks up each ID in turn under the root. It either returns a fully populated object or throws a
 * NullPointerException naming the first ID it could not find.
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

public final class ActivityImproveMedicineDataViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final ImageView ivBarcodeImg;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivContentImg;

  @NonNull
  public final ImageView ivFrontImg;

  /**
   * The three card fields require CardView under their IDs. A different container class at any of
   * them makes bind throw ClassCastException.
   */
  @NonNull
  public final CardView llBackImg;

  @NonNull
  public final CardView llContent;

  @NonNull
  public final CardView llFrontImg;

  @NonNull
  public final TextView tvManufacturer;

  @NonNull
  public final TextView tvManufacturerTitle;

  @NonNull
  public final TextView tvPacking;

  @NonNull
  public final TextView tvPackingTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only path that creates an instance, and it calls this only after all
   * fourteen child lookups return non-null.
   */
  private ActivityImproveMedicineDataViewBinding(@NonNull LinearLayout rootView,
      @NonNull View anchor, @NonNull ImageView ivBarcodeImg, @NonNull TextView ivBaseBack,
      @NonNull ImageView ivContentImg, @NonNull ImageView ivFrontImg, @NonNull CardView llBackImg,
      @NonNull CardView llContent, @NonNull CardView llFrontImg, @NonNull TextView tvManufacturer,
      @NonNull TextView tvManufacturerTitle, @NonNull TextView tvPacking,
      @NonNull TextView tvPackingTitle, @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.ivBarcodeImg = ivBarcodeImg;
    this.ivBaseBack = ivBaseBack;
    this.ivContentImg = ivContentImg;
    this.ivFrontImg = ivFrontImg;
    this.llBackImg = llBackImg;
    this.llContent = llContent;
    this.llFrontImg = llFrontImg;
    this.tvManufacturer = tvManufacturer;
    this.tvManufacturerTitle = tvManufacturerTitle;
    this.tvPacking = tvPacking;
    this.tvPackingTitle = tvPackingTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImproveMedicineDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached and has no parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImproveMedicineDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build suitable layout params, while false defers
    // attachment to the branch below. That branch throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_improve_medicine_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImproveMedicineDataViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order written. A break skips the remaining lookups and the constructor
    // and lands on the error code after the block.
    missingId: {
      id = R.id.anchor;
      // findViewById can return the root itself if its ID matches, as well as any descendant.
      View anchor = rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.ivBarcodeImg;
      ImageView ivBarcodeImg = rootView.findViewById(id);
      if (ivBarcodeImg == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivContentImg;
      ImageView ivContentImg = rootView.findViewById(id);
      if (ivContentImg == null) {
        break missingId;
      }

      id = R.id.ivFrontImg;
      ImageView ivFrontImg = rootView.findViewById(id);
      if (ivFrontImg == null) {
        break missingId;
      }

      id = R.id.llBackImg;
      CardView llBackImg = rootView.findViewById(id);
      if (llBackImg == null) {
        break missingId;
      }

      id = R.id.llContent;
      CardView llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llFrontImg;
      CardView llFrontImg = rootView.findViewById(id);
      if (llFrontImg == null) {
        break missingId;
      }

      id = R.id.tvManufacturer;
      TextView tvManufacturer = rootView.findViewById(id);
      if (tvManufacturer == null) {
        break missingId;
      }

      id = R.id.tvManufacturerTitle;
      TextView tvManufacturerTitle = rootView.findViewById(id);
      if (tvManufacturerTitle == null) {
        break missingId;
      }

      id = R.id.tvPacking;
      TextView tvPacking = rootView.findViewById(id);
      if (tvPacking == null) {
        break missingId;
      }

      id = R.id.tvPackingTitle;
      TextView tvPackingTitle = rootView.findViewById(id);
      if (tvPackingTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a LinearLayout, even
      // when every child was found.
      return new ActivityImproveMedicineDataViewBinding((LinearLayout) rootView, anchor,
          ivBarcodeImg, ivBaseBack, ivContentImg, ivFrontImg, llBackImg, llContent, llFrontImg,
          tvManufacturer, tvManufacturerTitle, tvPacking, tvPackingTitle, tvSubmit, tvTitle);
    }
    // id keeps the value set just before the failed lookup; e.g. if only tvSubmit is absent, every
    // earlier lookup succeeds and the message names tvSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
