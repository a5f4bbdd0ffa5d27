/*
 * Gives typed, final references to the 31 child views of the activity_change_qty_discount_purchase
 * layout, so callers can use fields instead of repeated lookups. A caller gets an instance in one
 * of two ways: from an inflate method, which builds the layout and passes its root to bind, or by
 * calling bind directly on a root that is already inflated. bind finds every child in a fixed
 * order and then either returns a fully filled object or throws. As a result, no field of a
 * returned instance is ever null. The root stays private and is reached through getRoot.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class ActivityChangeQtyDiscountPurchaseBinding {
    /**
     * bind casts the view it receives to LinearLayout, so the layout's root element must be a
     * LinearLayout. The child fields all sit under this root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText etBasePrice;

    @NonNull
    public final TextInputEditText etBatchName;

    @NonNull
    public final TextInputEditText etDiscount;

    @NonNull
    public final TextInputEditText etExpiry;

    @NonNull
    public final TextInputEditText etFreeQty;

    @NonNull
    public final TextInputEditText etMRP;

    @NonNull
    public final TextInputEditText etPTR;

    @NonNull
    public final TextInputEditText etQty;

    @NonNull
    public final TextInputEditText etSchemeAmount;

    /**
     * Typed as TextView, so only TextView methods are available through this field whatever its
     * prefix suggests.
     */
    @NonNull
    public final TextView ivBaseBack;

    @NonNull
    public final ImageView ivProductImage;

    @NonNull
    public final LinearLayout llChemistMedicine;

    /**
     * Typed as CardView, not LinearLayout, and bind looks it up with that type.
     */
    @NonNull
    public final CardView llMain;

    @NonNull
    public final Spinner spGst;

    /**
     * Each TextInputLayout wrapper is bound separately from its TextInputEditText, and each one is
     * found by its own id rather than through its wrapper.
     */
    @NonNull
    public final TextInputLayout tlBasePrice;

    @NonNull
    public final TextInputLayout tlBatchName;

    @NonNull
    public final TextInputLayout tlDiscount;

    @NonNull
    public final TextInputLayout tlExpiry;

    @NonNull
    public final TextInputLayout tlFreeQty;

    @NonNull
    public final TextInputLayout tlMRP;

    @NonNull
    public final TextInputLayout tlPTR;

    @NonNull
    public final TextInputLayout tlQty;

    @NonNull
    public final TextInputLayout tlSchemeAmount;

    @NonNull
    public final TextView tvChangeName;

    @NonNull
    public final TextView tvChemistMedicineName;

    @NonNull
    public final TextView tvChooseBatch;

    @NonNull
    public final TextView tvMedicineName;

    @NonNull
    public final TextView tvPackSize;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTotalAmount;

    @NonNull
    public final TextView tvTotalBasePrice;

    /**
     * Private, so the only way to get an instance is bind, which checks every argument for null
     * before calling this.
     */
    private ActivityChangeQtyDiscountPurchaseBinding(@NonNull LinearLayout rootView,
        @NonNull TextInputEditText etBasePrice, @NonNull TextInputEditText etBatchName,
        @NonNull TextInputEditText etDiscount, @NonNull TextInputEditText etExpiry,
        @NonNull TextInputEditText etFreeQty, @NonNull TextInputEditText etMRP,
        @NonNull TextInputEditText etPTR, @NonNull TextInputEditText etQty,
        @NonNull TextInputEditText etSchemeAmount, @NonNull TextView ivBaseBack,
        @NonNull ImageView ivProductImage, @NonNull LinearLayout llChemistMedicine,
        @NonNull CardView llMain, @NonNull Spinner spGst, @NonNull TextInputLayout tlBasePrice,
        @NonNull TextInputLayout tlBatchName, @NonNull TextInputLayout tlDiscount,
        @NonNull TextInputLayout tlExpiry, @NonNull TextInputLayout tlFreeQty,
        @NonNull TextInputLayout tlMRP, @NonNull TextInputLayout tlPTR,
        @NonNull TextInputLayout tlQty, @NonNull TextInputLayout tlSchemeAmount,
        @NonNull TextView tvChangeName, @NonNull TextView tvChemistMedicineName,
        @NonNull TextView tvChooseBatch, @NonNull TextView tvMedicineName,
        @NonNull TextView tvPackSize, @NonNull TextView tvSubmit, @NonNull TextView tvTotalAmount,
        @NonNull TextView tvTotalBasePrice) {
      this.rootView = rootView;
      this.etBasePrice = etBasePrice;
      this.etBatchName = etBatchName;
      this.etDiscount = etDiscount;
      this.etExpiry = etExpiry;
      this.etFreeQty = etFreeQty;
      this.etMRP = etMRP;
      this.etPTR = etPTR;
      this.etQty = etQty;
      this.etSchemeAmount = etSchemeAmount;
      this.ivBaseBack = ivBaseBack;
      this.ivProductImage = ivProductImage;
      this.llChemistMedicine = llChemistMedicine;
      this.llMain = llMain;
      this.spGst = spGst;
      this.tlBasePrice = tlBasePrice;
      this.tlBatchName = tlBatchName;
      this.tlDiscount = tlDiscount;
      this.tlExpiry = tlExpiry;
      this.tlFreeQty = tlFreeQty;
      this.tlMRP = tlMRP;
      this.tlPTR = tlPTR;
      this.tlQty = tlQty;
      this.tlSchemeAmount = tlSchemeAmount;
      this.tvChangeName = tvChangeName;
      this.tvChemistMedicineName = tvChemistMedicineName;
      this.tvChooseBatch = tvChooseBatch;
      this.tvMedicineName = tvMedicineName;
      this.tvPackSize = tvPackSize;
      this.tvSubmit = tvSubmit;
      this.tvTotalAmount = tvTotalAmount;
      this.tvTotalBasePrice = tvTotalBasePrice;
    }

    /**
     * Returns the same LinearLayout on every call for the life of the binding.
     */
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * With a null parent the inflater has no parent to build layout params from, and the root is
     * left detached. The caller must attach it somewhere.
     */
    @NonNull
    public static ActivityChangeQtyDiscountPurchaseBinding inflate(
        @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeQtyDiscountPurchaseBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is passed as false even when attaching. With true, the inflater would return
      // the parent instead of the layout root, and bind would search the wrong view. The root is
      // added by hand below.
      View root = inflater.inflate(R.layout.activity_change_qty_discount_purchase, parent, false);
      // If attachToParent is true and parent is null, this throws NullPointerException, because
      // nothing checks parent first.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Each view is found with findViewById, which searches rootView and its descendants, and the
     * lookups run top to bottom. The first null exits the labelled block with id still holding
     * that view's id, so only the first missing view is reported. Example: if etDiscount is
     * absent, etBasePrice and etBatchName are found first, id is R.id.etDiscount when the break
     * runs, and the exception names that resource.
     */
    @NonNull
    public static ActivityChangeQtyDiscountPurchaseBinding bind(@NonNull View rootView) {
      // Each lookup keeps its id so a missing view can be reported by resource name.
      int id;
      // Every check shares one throw path after this block. Reaching the return at the end of the
      // block means all 31 views were found.
      missingId: {
        id = R.id.etBasePrice;
        TextInputEditText etBasePrice = rootView.findViewById(id);
        if (etBasePrice == null) {
          break missingId;
        }

        id = R.id.etBatchName;
        TextInputEditText etBatchName = rootView.findViewById(id);
        if (etBatchName == null) {
          break missingId;
        }

        id = R.id.etDiscount;
        TextInputEditText etDiscount = rootView.findViewById(id);
        if (etDiscount == null) {
          break missingId;
        }

        id = R.id.etExpiry;
        TextInputEditText etExpiry = rootView.findViewById(id);
        if (etExpiry == null) {
          break missingId;
        }

        id = R.id.etFreeQty;
        TextInputEditText etFreeQty = rootView.findViewById(id);
        if (etFreeQty == null) {
          break missingId;
        }

        id = R.id.etMRP;
        TextInputEditText etMRP = rootView.findViewById(id);
        if (etMRP == null) {
          break missingId;
        }

        id = R.id.etPTR;
        TextInputEditText etPTR = rootView.findViewById(id);
        if (etPTR == null) {
          break missingId;
        }

        id = R.id.etQty;
        TextInputEditText etQty = rootView.findViewById(id);
        if (etQty == null) {
          break missingId;
        }

        id = R.id.etSchemeAmount;
        TextInputEditText etSchemeAmount = rootView.findViewById(id);
        if (etSchemeAmount == null) {
          break missingId;
        }

        id = R.id.ivBaseBack;
        // The assignment casts the found view to TextView. If the layout gives this id a view that
        // is not a TextView, a ClassCastException is thrown here rather than the missing-view
        // error.
        TextView ivBaseBack = rootView.findViewById(id);
        if (ivBaseBack == null) {
          break missingId;
        }

        id = R.id.ivProductImage;
        ImageView ivProductImage = rootView.findViewById(id);
        if (ivProductImage == null) {
          break missingId;
        }

        id = R.id.llChemistMedicine;
        LinearLayout llChemistMedicine = rootView.findViewById(id);
        if (llChemistMedicine == null) {
          break missingId;
        }

        id = R.id.llMain;
        // Looked up as a CardView. A view of another type under this id fails with
        // ClassCastException.
        CardView llMain = rootView.findViewById(id);
        if (llMain == null) {
          break missingId;
        }

        id = R.id.spGst;
        Spinner spGst = rootView.findViewById(id);
        if (spGst == null) {
          break missingId;
        }

        id = R.id.tlBasePrice;
        TextInputLayout tlBasePrice = rootView.findViewById(id);
        if (tlBasePrice == null) {
          break missingId;
        }

        id = R.id.tlBatchName;
        TextInputLayout tlBatchName = rootView.findViewById(id);
        if (tlBatchName == null) {
          break missingId;
        }

        id = R.id.tlDiscount;
        TextInputLayout tlDiscount = rootView.findViewById(id);
        if (tlDiscount == null) {
          break missingId;
        }

        id = R.id.tlExpiry;
        TextInputLayout tlExpiry = rootView.findViewById(id);
        if (tlExpiry == null) {
          break missingId;
        }

        id = R.id.tlFreeQty;
        TextInputLayout tlFreeQty = rootView.findViewById(id);
        if (tlFreeQty == null) {
          break missingId;
        }

        id = R.id.tlMRP;
        TextInputLayout tlMRP = rootView.findViewById(id);
        if (tlMRP == null) {
          break missingId;
        }

        id = R.id.tlPTR;
        TextInputLayout tlPTR = rootView.findViewById(id);
        if (tlPTR == null) {
          break missingId;
        }

        id = R.id.tlQty;
        TextInputLayout tlQty = rootView.findViewById(id);
        if (tlQty == null) {
          break missingId;
        }

        id = R.id.tlSchemeAmount;
        TextInputLayout tlSchemeAmount = rootView.findViewById(id);
        if (tlSchemeAmount == null) {
          break missingId;
        }

        id = R.id.tvChangeName;
        TextView tvChangeName = rootView.findViewById(id);
        if (tvChangeName == null) {
          break missingId;
        }

        id = R.id.tvChemistMedicineName;
        TextView tvChemistMedicineName = rootView.findViewById(id);
        if (tvChemistMedicineName == null) {
          break missingId;
        }

        id = R.id.tvChooseBatch;
        TextView tvChooseBatch = rootView.findViewById(id);
        if (tvChooseBatch == null) {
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

        id = R.id.tvSubmit;
        TextView tvSubmit = rootView.findViewById(id);
        if (tvSubmit == null) {
          break missingId;
        }

        id = R.id.tvTotalAmount;
        TextView tvTotalAmount = rootView.findViewById(id);
        if (tvTotalAmount == null) {
          break missingId;
        }

        id = R.id.tvTotalBasePrice;
        TextView tvTotalBasePrice = rootView.findViewById(id);
        if (tvTotalBasePrice == null) {
          break missingId;
        }

        // The root is cast only after every lookup succeeds. A root that is not a LinearLayout
        // throws ClassCastException here.
        return new ActivityChangeQtyDiscountPurchaseBinding((LinearLayout) rootView, etBasePrice,
            etBatchName, etDiscount, etExpiry, etFreeQty, etMRP, etPTR, etQty, etSchemeAmount,
            ivBaseBack, ivProductImage, llChemistMedicine, llMain, spGst, tlBasePrice, tlBatchName,
            tlDiscount, tlExpiry, tlFreeQty, tlMRP, tlPTR, tlQty, tlSchemeAmount, tvChangeName,
            tvChemistMedicineName, tvChooseBatch, tvMedicineName, tvPackSize, tvSubmit,
            tvTotalAmount, tvTotalBasePrice);
      }
      // Reached only through a break. id names the first view that was not found, and
      // getResourceName turns it into a package:type/name string for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // A missing view surfaces at bind time with its resource name, rather than later as a null
      // field.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
