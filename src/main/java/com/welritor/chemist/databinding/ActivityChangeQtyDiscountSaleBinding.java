/*
 * Gives typed, final references to the 19 child views of the activity_change_qty_discount_sale
 * layout, so callers can use fields instead of repeated lookups. The inflate methods build the
 * layout and hand its root to bind, and bind can also be called on a root that is already
 * inflated. bind finds each child in a fixed order and either returns an object with every field
 * set or throws, naming the first view it could not find. The root stays private and is reached
 * through getRoot.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class ActivityChangeQtyDiscountSaleBinding {
    /**
     * bind casts the view it receives to LinearLayout, so the layout's root element must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText etDiscount;

    @NonNull
    public final TextInputEditText etQty;

    /**
     * Typed as TextView, so only TextView methods are available through this field.
     */
    @NonNull
    public final TextView ivBaseBack;

    /**
     * This field and the four LinearLayout containers after it are all required. bind fails if any
     * of them is absent from the layout.
     */
    @NonNull
    public final LinearLayout llAddBatch;

    @NonNull
    public final LinearLayout llAddBatchWhenNoData;

    @NonNull
    public final LinearLayout llBatchAvailable;

    @NonNull
    public final LinearLayout llBatchDisplay;

    @NonNull
    public final LinearLayout llNoBatch;

    @NonNull
    public final LinearLayout llheader;

    /**
     * Only the RecyclerView widget is bound here. Nothing in this class sets its adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView rvBatch;

    @NonNull
    public final TextInputLayout tlDiscount;

    @NonNull
    public final TextInputLayout tlQty;

    @NonNull
    public final TextView tvBatch;

    @NonNull
    public final TextView tvDiscountPrice;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMedicineName;

    @NonNull
    public final TextView tvNoBatchMsg;

    @NonNull
    public final TextView tvPackSize;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private ActivityChangeQtyDiscountSaleBinding(@NonNull LinearLayout rootView,
        @NonNull TextInputEditText etDiscount, @NonNull TextInputEditText etQty,
        @NonNull TextView ivBaseBack, @NonNull LinearLayout llAddBatch,
        @NonNull LinearLayout llAddBatchWhenNoData, @NonNull LinearLayout llBatchAvailable,
        @NonNull LinearLayout llBatchDisplay, @NonNull LinearLayout llNoBatch,
        @NonNull LinearLayout llheader, @NonNull RecyclerView rvBatch,
        @NonNull TextInputLayout tlDiscount, @NonNull TextInputLayout tlQty,
        @NonNull TextView tvBatch, @NonNull TextView tvDiscountPrice, @NonNull TextView tvLocation,
        @NonNull TextView tvMedicineName, @NonNull TextView tvNoBatchMsg,
        @NonNull TextView tvPackSize, @NonNull TextView tvSubmit) {
      this.rootView = rootView;
      this.etDiscount = etDiscount;
      this.etQty = etQty;
      this.ivBaseBack = ivBaseBack;
      this.llAddBatch = llAddBatch;
      this.llAddBatchWhenNoData = llAddBatchWhenNoData;
      this.llBatchAvailable = llBatchAvailable;
      this.llBatchDisplay = llBatchDisplay;
      this.llNoBatch = llNoBatch;
      this.llheader = llheader;
      this.rvBatch = rvBatch;
      this.tlDiscount = tlDiscount;
      this.tlQty = tlQty;
      this.tvBatch = tvBatch;
      this.tvDiscountPrice = tvDiscountPrice;
      this.tvLocation = tvLocation;
      this.tvMedicineName = tvMedicineName;
      this.tvNoBatchMsg = tvNoBatchMsg;
      this.tvPackSize = tvPackSize;
      this.tvSubmit = tvSubmit;
    }

    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * With no parent, the root is inflated without a parent's layout params and is left detached
     * for the caller to attach.
     */
    @NonNull
    public static ActivityChangeQtyDiscountSaleBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeQtyDiscountSaleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the inflater returns the layout root rather than the parent.
      // Attaching is done by hand below.
      View root = inflater.inflate(R.layout.activity_change_qty_discount_sale, parent, false);
      // If attachToParent is true and parent is null, this throws NullPointerException.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Lookups run in the order written, and the first null breaks out with id still holding that
     * view's id. Example: if llNoBatch is absent, the first seven views are found, id is
     * R.id.llNoBatch at the break, and the exception names it. Views after the missing one are
     * never searched.
     */
    @NonNull
    public static ActivityChangeQtyDiscountSaleBinding bind(@NonNull View rootView) {
      // Each lookup keeps its id so a missing view can be reported by resource name.
      int id;
      missingId: {
        id = R.id.etDiscount;
        TextInputEditText etDiscount = rootView.findViewById(id);
        if (etDiscount == null) {
          break missingId;
        }

        id = R.id.etQty;
        TextInputEditText etQty = rootView.findViewById(id);
        if (etQty == null) {
          break missingId;
        }

        id = R.id.ivBaseBack;
        TextView ivBaseBack = rootView.findViewById(id);
        if (ivBaseBack == null) {
          break missingId;
        }

        id = R.id.llAddBatch;
        LinearLayout llAddBatch = rootView.findViewById(id);
        if (llAddBatch == null) {
          break missingId;
        }

        id = R.id.llAddBatchWhenNoData;
        LinearLayout llAddBatchWhenNoData = rootView.findViewById(id);
        if (llAddBatchWhenNoData == null) {
          break missingId;
        }

        id = R.id.llBatchAvailable;
        LinearLayout llBatchAvailable = rootView.findViewById(id);
        if (llBatchAvailable == null) {
          break missingId;
        }

        id = R.id.llBatchDisplay;
        LinearLayout llBatchDisplay = rootView.findViewById(id);
        if (llBatchDisplay == null) {
          break missingId;
        }

        id = R.id.llNoBatch;
        LinearLayout llNoBatch = rootView.findViewById(id);
        if (llNoBatch == null) {
          break missingId;
        }

        id = R.id.llheader;
        LinearLayout llheader = rootView.findViewById(id);
        if (llheader == null) {
          break missingId;
        }

        id = R.id.rvBatch;
        // The assignment casts the found view to RecyclerView. A view of another type under this
        // id throws ClassCastException.
        RecyclerView rvBatch = rootView.findViewById(id);
        if (rvBatch == null) {
          break missingId;
        }

        id = R.id.tlDiscount;
        TextInputLayout tlDiscount = rootView.findViewById(id);
        if (tlDiscount == null) {
          break missingId;
        }

        id = R.id.tlQty;
        TextInputLayout tlQty = rootView.findViewById(id);
        if (tlQty == null) {
          break missingId;
        }

        id = R.id.tvBatch;
        TextView tvBatch = rootView.findViewById(id);
        if (tvBatch == null) {
          break missingId;
        }

        id = R.id.tvDiscountPrice;
        TextView tvDiscountPrice = rootView.findViewById(id);
        if (tvDiscountPrice == null) {
          break missingId;
        }

        id = R.id.tvLocation;
        TextView tvLocation = rootView.findViewById(id);
        if (tvLocation == null) {
          break missingId;
        }

        id = R.id.tvMedicineName;
        TextView tvMedicineName = rootView.findViewById(id);
        if (tvMedicineName == null) {
          break missingId;
        }

        id = R.id.tvNoBatchMsg;
        TextView tvNoBatchMsg = rootView.findViewById(id);
        if (tvNoBatchMsg == null) {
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

        // The root is cast only after all 19 lookups succeed. A root of another type throws
        // ClassCastException here.
        return new ActivityChangeQtyDiscountSaleBinding((LinearLayout) rootView, etDiscount, etQty,
            ivBaseBack, llAddBatch, llAddBatchWhenNoData, llBatchAvailable, llBatchDisplay,
            llNoBatch, llheader, rvBatch, tlDiscount, tlQty, tvBatch, tvDiscountPrice, tvLocation,
            tvMedicineName, tvNoBatchMsg, tvPackSize, tvSubmit);
      }
      // Reached only through a break. getResourceName turns id into a package:type/name string for
      // the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
