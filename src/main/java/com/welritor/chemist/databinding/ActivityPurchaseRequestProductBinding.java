/*
 * Binds the views of the activity_purchase_request_product layout to typed fields, from three
 * AppCompatEditText inputs to three CardView containers and their ImageViews. The inflate
 * overloads build the tree and pass it to bind, which looks up fourteen children by id in a fixed
 * order and throws, naming the first missing id, so no field of a built instance is null. Unlike
 * the two list bindings, the root here is a RelativeLayout, which getRoot returns.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import com.welritor.chemist.R;

public final class ActivityPurchaseRequestProductBinding {
  /**
   * The layout root cast to RelativeLayout by bind; available only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etBarcode;

  @NonNull
  public final AppCompatEditText etMrp;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final ImageView ivBarcodeImg;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivContentImg;

  @NonNull
  public final ImageView ivFrontImg;

  @NonNull
  public final TextView llAddProduct;

  @NonNull
  public final CardView llBarcodeImg;

  @NonNull
  public final CardView llContent;

  @NonNull
  public final CardView llFrontImg;

  @NonNull
  public final ProgressBar pbBarcode;

  @NonNull
  public final LinearLayout rlTopBase;

  @NonNull
  public final TextView tvImageBarcode;

  /**
   * Only bind calls this, after confirming all fourteen child views exist and casting each to its
   * field type.
   */
  private ActivityPurchaseRequestProductBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etBarcode, @NonNull AppCompatEditText etMrp,
      @NonNull AppCompatEditText etName, @NonNull ImageView ivBarcodeImg,
      @NonNull TextView ivBaseBack, @NonNull ImageView ivContentImg, @NonNull ImageView ivFrontImg,
      @NonNull TextView llAddProduct, @NonNull CardView llBarcodeImg, @NonNull CardView llContent,
      @NonNull CardView llFrontImg, @NonNull ProgressBar pbBarcode,
      @NonNull LinearLayout rlTopBase, @NonNull TextView tvImageBarcode) {
    this.rootView = rootView;
    this.etBarcode = etBarcode;
    this.etMrp = etMrp;
    this.etName = etName;
    this.ivBarcodeImg = ivBarcodeImg;
    this.ivBaseBack = ivBaseBack;
    this.ivContentImg = ivContentImg;
    this.ivFrontImg = ivFrontImg;
    this.llAddProduct = llAddProduct;
    this.llBarcodeImg = llBarcodeImg;
    this.llContent = llContent;
    this.llFrontImg = llFrontImg;
    this.pbBarcode = pbBarcode;
    this.rlTopBase = rlTopBase;
    this.tvImageBarcode = tvImageBarcode;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation without a parent view: no layout parameters are taken from a container and nothing
   * is attached.
   */
  @NonNull
  public static ActivityPurchaseRequestProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseRequestProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own top view, which
    // bind needs; parent, if non-null, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_purchase_request_product, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView is invoked on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseRequestProductBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // A break from here jumps straight to the exception below; only a full pass of all fourteen
    // lookups reaches the return.
    missingId: {
      id = R.id.etBarcode;
      // findViewById searches rootView and its whole subtree; a view with this id that is not an
      // AppCompatEditText fails the cast with ClassCastException.
      AppCompatEditText etBarcode = (AppCompatEditText) rootView.findViewById(id);
      if (etBarcode == null) {
        break missingId;
      }

      id = R.id.etMrp;
      AppCompatEditText etMrp = (AppCompatEditText) rootView.findViewById(id);
      if (etMrp == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = (AppCompatEditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivBarcodeImg;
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

      id = R.id.llAddProduct;
      TextView llAddProduct = (TextView) rootView.findViewById(id);
      if (llAddProduct == null) {
        break missingId;
      }

      id = R.id.llBarcodeImg;
      CardView llBarcodeImg = (CardView) rootView.findViewById(id);
      if (llBarcodeImg == null) {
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

      id = R.id.pbBarcode;
      ProgressBar pbBarcode = (ProgressBar) rootView.findViewById(id);
      if (pbBarcode == null) {
        break missingId;
      }

      id = R.id.rlTopBase;
      // Cast to LinearLayout, whatever the field's name suggests; the layout must declare a
      // LinearLayout under this id or the cast fails.
      LinearLayout rlTopBase = (LinearLayout) rootView.findViewById(id);
      if (rlTopBase == null) {
        break missingId;
      }

      id = R.id.tvImageBarcode;
      TextView tvImageBarcode = (TextView) rootView.findViewById(id);
      if (tvImageBarcode == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children were found; a root of
      // another type throws ClassCastException.
      return new ActivityPurchaseRequestProductBinding((RelativeLayout) rootView, etBarcode, etMrp,
          etName, ivBarcodeImg, ivBaseBack, ivContentImg, ivFrontImg, llAddProduct, llBarcodeImg,
          llContent, llFrontImg, pbBarcode, rlTopBase, tvImageBarcode);
    }
    // Example: with etBarcode and etMrp present but etName absent, the break leaves id equal to
    // R.id.etName, and the thrown message ends with that id's package:type/entry name. The
    // remaining eleven lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
