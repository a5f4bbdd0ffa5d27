/*
 * Binds the views of the activity_sale_request_product layout to typed, non-null fields. The
 * inflate overloads build the tree from that layout and hand its root to bind, which looks up
 * twenty-one child views by id; if all are present it casts the root to RelativeLayout and calls
 * the private constructor, otherwise it throws for the first absent id. The fields are text-input
 * edit texts and their text-input layouts, image views with their card containers, a progress bar
 * and plain text views.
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
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

/**
 * A view binding for the activity_sale_request_product layout.
 */
public final class ActivitySaleRequestProductBinding {
  /**
   * The root bind received, a RelativeLayout here, returned by getRoot; all public fields were
   * found within it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field here, final and set once in the constructor, so it refers to the
   * view present when bind ran.
   */
  @NonNull
  public final TextInputEditText etBarcode;

  @NonNull
  public final TextInputEditText etBatch;

  @NonNull
  public final TextInputEditText etExpiry;

  @NonNull
  public final TextInputEditText etMrp;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final ImageView ivBarcodeImg;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivContentImg;

  @NonNull
  public final ImageView ivFrontImg;

  /**
   * Typed as TextView, not a layout class: bind assigns the lookup to a TextView variable, so a
   * view of another type under R.id.llAddProduct makes that assignment throw ClassCastException.
   */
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

  /**
   * The TextInputLayout fields are looked up independently of the TextInputEditText fields; bind
   * does not check which layout contains which edit text, only that each id exists somewhere in
   * the tree.
   */
  @NonNull
  public final TextInputLayout tlBarcode;

  @NonNull
  public final TextInputLayout tlBatch;

  @NonNull
  public final TextInputLayout tlExpiry;

  @NonNull
  public final TextInputLayout tlMRP;

  @NonNull
  public final TextInputLayout tlName;

  @NonNull
  public final TextView tvImageBarcode;

  /**
   * Called only by bind after all twenty-one lookups succeeded, so every argument is non-null.
   */
  private ActivitySaleRequestProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etBarcode, @NonNull TextInputEditText etBatch,
      @NonNull TextInputEditText etExpiry, @NonNull TextInputEditText etMrp,
      @NonNull TextInputEditText etName, @NonNull ImageView ivBarcodeImg,
      @NonNull TextView ivBaseBack, @NonNull ImageView ivContentImg, @NonNull ImageView ivFrontImg,
      @NonNull TextView llAddProduct, @NonNull CardView llBarcodeImg, @NonNull CardView llContent,
      @NonNull CardView llFrontImg, @NonNull ProgressBar pbBarcode,
      @NonNull LinearLayout rlTopBase, @NonNull TextInputLayout tlBarcode,
      @NonNull TextInputLayout tlBatch, @NonNull TextInputLayout tlExpiry,
      @NonNull TextInputLayout tlMRP, @NonNull TextInputLayout tlName,
      @NonNull TextView tvImageBarcode) {
    this.rootView = rootView;
    this.etBarcode = etBarcode;
    this.etBatch = etBatch;
    this.etExpiry = etExpiry;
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
    this.tlBarcode = tlBarcode;
    this.tlBatch = tlBatch;
    this.tlExpiry = tlExpiry;
    this.tlMRP = tlMRP;
    this.tlName = tlName;
    this.tvImageBarcode = tvImageBarcode;
  }

  /**
   * Returns the root typed as RelativeLayout, the type bind cast it to.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root has no container layout params and the caller
   * must place it.
   */
  @NonNull
  public static ActivitySaleRequestProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent can be null only when attachToParent is false; with true, parent.addView runs and a
   * null parent throws NullPointerException.
   */
  @NonNull
  public static ActivitySaleRequestProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that inflate returns the layout root rather than
    // parent, which bind needs; a non-null parent still provides layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_sale_request_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a missing view throws after the root has already joined
    // parent.
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, but rootView must itself be a RelativeLayout; a
   * LinearLayout root, as in the sale list layouts, passes every lookup and then fails the final
   * cast with ClassCastException.
   */
  @NonNull
  public static ActivitySaleRequestProductBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break keeps id at the lookup that failed and skips the return, landing on the throw; for
    // example, if etMrp is missing, the first three lookups pass, id stays R.id.etMrp, and etName
    // onward is never searched.
    missingId: {
      id = R.id.etBarcode;
      TextInputEditText etBarcode = rootView.findViewById(id);
      if (etBarcode == null) {
        break missingId;
      }

      id = R.id.etBatch;
      TextInputEditText etBatch = rootView.findViewById(id);
      if (etBatch == null) {
        break missingId;
      }

      id = R.id.etExpiry;
      TextInputEditText etExpiry = rootView.findViewById(id);
      if (etExpiry == null) {
        break missingId;
      }

      id = R.id.etMrp;
      TextInputEditText etMrp = rootView.findViewById(id);
      if (etMrp == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = rootView.findViewById(id);
      if (etName == null) {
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

      id = R.id.llAddProduct;
      TextView llAddProduct = rootView.findViewById(id);
      if (llAddProduct == null) {
        break missingId;
      }

      id = R.id.llBarcodeImg;
      CardView llBarcodeImg = rootView.findViewById(id);
      if (llBarcodeImg == null) {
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

      id = R.id.pbBarcode;
      ProgressBar pbBarcode = rootView.findViewById(id);
      if (pbBarcode == null) {
        break missingId;
      }

      id = R.id.rlTopBase;
      LinearLayout rlTopBase = rootView.findViewById(id);
      if (rlTopBase == null) {
        break missingId;
      }

      id = R.id.tlBarcode;
      TextInputLayout tlBarcode = rootView.findViewById(id);
      if (tlBarcode == null) {
        break missingId;
      }

      id = R.id.tlBatch;
      TextInputLayout tlBatch = rootView.findViewById(id);
      if (tlBatch == null) {
        break missingId;
      }

      id = R.id.tlExpiry;
      TextInputLayout tlExpiry = rootView.findViewById(id);
      if (tlExpiry == null) {
        break missingId;
      }

      id = R.id.tlMRP;
      TextInputLayout tlMRP = rootView.findViewById(id);
      if (tlMRP == null) {
        break missingId;
      }

      id = R.id.tlName;
      TextInputLayout tlName = rootView.findViewById(id);
      if (tlName == null) {
        break missingId;
      }

      id = R.id.tvImageBarcode;
      TextView tvImageBarcode = rootView.findViewById(id);
      if (tvImageBarcode == null) {
        break missingId;
      }

      // Reached only when every one of the twenty-one lookups returned a view.
      return new ActivitySaleRequestProductBinding((RelativeLayout) rootView, etBarcode, etBatch,
          etExpiry, etMrp, etName, ivBarcodeImg, ivBaseBack, ivContentImg, ivFrontImg, llAddProduct,
          llBarcodeImg, llContent, llFrontImg, pbBarcode, rlTopBase, tlBarcode, tlBatch, tlExpiry,
          tlMRP, tlName, tvImageBarcode);
    }
    // getResourceName yields package:type/entry, so the message ends with the failing id's entry,
    // such as id/etMrp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
