/*
 * Binds the opening-stock product-request form, whose root is a RelativeLayout, to twenty-eight
 * typed fields. The form's fields include seven TextInputEditText inputs, each next to a
 * TextInputLayout of matching suffix, three ImageView and CardView pairs, a ProgressBar, a Spinner
 * and several TextViews and LinearLayouts. inflate produces the tree and hands it to bind, which
 * must find every one of the twenty-eight ids before it builds the holder. On the first absent id
 * it throws a NullPointerException naming that id. A caller therefore either receives a complete
 * holder or none at all.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class ActivityOpeningStockRequestProductBinding {
    /**
     * The view given to bind, cast to RelativeLayout; getRoot returns it unchanged.
     */
    private final RelativeLayout rootView;

    /**
     * First of seven TextInputEditText fields; each is looked up independently of the
     * TextInputLayout with the same suffix, and both must exist for bind to succeed.
     */
    public final TextInputEditText etBarcode;

    public final TextInputEditText etBatch;

    public final TextInputEditText etExpiry;

    public final TextInputEditText etMRP;

    public final TextInputEditText etMargin;

    public final TextInputEditText etName;

    public final TextInputEditText etQTY;

    public final ImageView ivBarcodeImg;

    /**
     * Held as a TextView; bind casts the view under this id to TextView, so any other class there
     * throws ClassCastException.
     */
    public final TextView ivBaseBack;

    public final ImageView ivContentImg;

    public final ImageView ivFrontImg;

    /**
     * Held as a TextView, like ivBaseBack; its type comes from the cast in bind, not from the
     * name.
     */
    public final TextView llAddProduct;

    /**
     * One of three CardView fields; the casts in bind require CardView or a subclass under
     * llBarcodeImg, llContent and llFrontImg.
     */
    public final CardView llBarcodeImg;

    public final LinearLayout llBatchExpiry;

    public final CardView llContent;

    public final CardView llFrontImg;

    public final LinearLayout llGstMargin;

    /**
     * A required ProgressBar; like every other field it is never null once the holder exists.
     */
    public final ProgressBar pbBarcode;

    /**
     * Typed LinearLayout in this form, while the opening-stock binding types the same id name as
     * RelativeLayout; each binding casts to its own layout's type.
     */
    public final LinearLayout rlTopBase;

    /**
     * A required Spinner; bind only locates it and does not configure it.
     */
    public final Spinner spGst;

    /**
     * First of seven TextInputLayout fields, checked after spGst and before tvImageBarcode.
     */
    public final TextInputLayout tlBarcode;

    public final TextInputLayout tlBatch;

    public final TextInputLayout tlExpiry;

    public final TextInputLayout tlMRP;

    public final TextInputLayout tlMargin;

    public final TextInputLayout tlName;

    public final TextInputLayout tlQTY;

    public final TextView tvImageBarcode;

    /**
     * Private and called only from bind, after all twenty-eight lookups returned non-null views;
     * argument order matches the lookup order.
     */
    private ActivityOpeningStockRequestProductBinding(RelativeLayout rootView,
            TextInputEditText etBarcode, TextInputEditText etBatch,
            TextInputEditText etExpiry, TextInputEditText etMRP,
            TextInputEditText etMargin, TextInputEditText etName,
            TextInputEditText etQTY, ImageView ivBarcodeImg,
            TextView ivBaseBack, ImageView ivContentImg,
            ImageView ivFrontImg, TextView llAddProduct,
            CardView llBarcodeImg, LinearLayout llBatchExpiry,
            CardView llContent, CardView llFrontImg,
            LinearLayout llGstMargin, ProgressBar pbBarcode,
            LinearLayout rlTopBase, Spinner spGst,
            TextInputLayout tlBarcode, TextInputLayout tlBatch,
            TextInputLayout tlExpiry, TextInputLayout tlMRP,
            TextInputLayout tlMargin, TextInputLayout tlName,
            TextInputLayout tlQTY, TextView tvImageBarcode) {
        this.rootView = rootView;
        this.etBarcode = etBarcode;
        this.etBatch = etBatch;
        this.etExpiry = etExpiry;
        this.etMRP = etMRP;
        this.etMargin = etMargin;
        this.etName = etName;
        this.etQTY = etQTY;
        this.ivBarcodeImg = ivBarcodeImg;
        this.ivBaseBack = ivBaseBack;
        this.ivContentImg = ivContentImg;
        this.ivFrontImg = ivFrontImg;
        this.llAddProduct = llAddProduct;
        this.llBarcodeImg = llBarcodeImg;
        this.llBatchExpiry = llBatchExpiry;
        this.llContent = llContent;
        this.llFrontImg = llFrontImg;
        this.llGstMargin = llGstMargin;
        this.pbBarcode = pbBarcode;
        this.rlTopBase = rlTopBase;
        this.spGst = spGst;
        this.tlBarcode = tlBarcode;
        this.tlBatch = tlBatch;
        this.tlExpiry = tlExpiry;
        this.tlMRP = tlMRP;
        this.tlMargin = tlMargin;
        this.tlName = tlName;
        this.tlQTY = tlQTY;
        this.tvImageBarcode = tvImageBarcode;
    }

    /**
     * Gives the caller the root view to pass to setContentView or to add to a parent.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityOpeningStockRequestProductBinding inflate(
            LayoutInflater inflater) {
        // Null parent, no attachment: the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityOpeningStockRequestProductBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, lets the inflater create fitting layout params. Attachment stays
        // off so the same root view goes to bind whether or not it is attached. A true flag with a
        // null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.activity_opening_stock_request_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Twenty-eight findViewById calls in a fixed order. Each stores its id in id before searching,
     * so after a break the variable still names the view that failed. With etBarcode present and
     * etBatch absent, the break comes on the second check and the error names etBatch.
     */
    public static ActivityOpeningStockRequestProductBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checked first, so if the whole form is missing, the error reports etBarcode.
            id = R.id.etBarcode;
            TextInputEditText etBarcode = (TextInputEditText) rootView.findViewById(id);
            if (etBarcode == null) {
                break missingId;
            }

            id = R.id.etBatch;
            TextInputEditText etBatch = (TextInputEditText) rootView.findViewById(id);
            if (etBatch == null) {
                break missingId;
            }

            id = R.id.etExpiry;
            TextInputEditText etExpiry = (TextInputEditText) rootView.findViewById(id);
            if (etExpiry == null) {
                break missingId;
            }

            id = R.id.etMRP;
            TextInputEditText etMRP = (TextInputEditText) rootView.findViewById(id);
            if (etMRP == null) {
                break missingId;
            }

            id = R.id.etMargin;
            TextInputEditText etMargin = (TextInputEditText) rootView.findViewById(id);
            if (etMargin == null) {
                break missingId;
            }

            id = R.id.etName;
            TextInputEditText etName = (TextInputEditText) rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            // Last of the seven edit inputs; tlQTY, its TextInputLayout, is checked much later, so
            // a layout missing both reports etQTY.
            id = R.id.etQTY;
            TextInputEditText etQTY = (TextInputEditText) rootView.findViewById(id);
            if (etQTY == null) {
                break missingId;
            }

            id = R.id.ivBarcodeImg;
            ImageView ivBarcodeImg = (ImageView) rootView.findViewById(id);
            if (ivBarcodeImg == null) {
                break missingId;
            }

            // A view of a different class under this id throws ClassCastException here, not the
            // missing-view error.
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

            id = R.id.llBatchExpiry;
            LinearLayout llBatchExpiry = (LinearLayout) rootView.findViewById(id);
            if (llBatchExpiry == null) {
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

            id = R.id.llGstMargin;
            LinearLayout llGstMargin = (LinearLayout) rootView.findViewById(id);
            if (llGstMargin == null) {
                break missingId;
            }

            id = R.id.pbBarcode;
            ProgressBar pbBarcode = (ProgressBar) rootView.findViewById(id);
            if (pbBarcode == null) {
                break missingId;
            }

            // The cast is to LinearLayout; the layout must declare that type or a subclass under
            // this id.
            id = R.id.rlTopBase;
            LinearLayout rlTopBase = (LinearLayout) rootView.findViewById(id);
            if (rlTopBase == null) {
                break missingId;
            }

            id = R.id.spGst;
            Spinner spGst = (Spinner) rootView.findViewById(id);
            if (spGst == null) {
                break missingId;
            }

            id = R.id.tlBarcode;
            TextInputLayout tlBarcode = (TextInputLayout) rootView.findViewById(id);
            if (tlBarcode == null) {
                break missingId;
            }

            id = R.id.tlBatch;
            TextInputLayout tlBatch = (TextInputLayout) rootView.findViewById(id);
            if (tlBatch == null) {
                break missingId;
            }

            id = R.id.tlExpiry;
            TextInputLayout tlExpiry = (TextInputLayout) rootView.findViewById(id);
            if (tlExpiry == null) {
                break missingId;
            }

            id = R.id.tlMRP;
            TextInputLayout tlMRP = (TextInputLayout) rootView.findViewById(id);
            if (tlMRP == null) {
                break missingId;
            }

            id = R.id.tlMargin;
            TextInputLayout tlMargin = (TextInputLayout) rootView.findViewById(id);
            if (tlMargin == null) {
                break missingId;
            }

            id = R.id.tlName;
            TextInputLayout tlName = (TextInputLayout) rootView.findViewById(id);
            if (tlName == null) {
                break missingId;
            }

            id = R.id.tlQTY;
            TextInputLayout tlQTY = (TextInputLayout) rootView.findViewById(id);
            if (tlQTY == null) {
                break missingId;
            }

            // The twenty-eighth and final check; only when it passes does control reach the
            // constructor.
            id = R.id.tvImageBarcode;
            TextView tvImageBarcode = (TextView) rootView.findViewById(id);
            if (tvImageBarcode == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only at this point, so a root of another type is
            // caught after all child checks and raises ClassCastException.
            return new ActivityOpeningStockRequestProductBinding((RelativeLayout) rootView, etBarcode,
                    etBatch, etExpiry, etMRP, etMargin, etName, etQTY, ivBarcodeImg, ivBaseBack,
                    ivContentImg, ivFrontImg, llAddProduct, llBarcodeImg, llBatchExpiry, llContent,
                    llFrontImg, llGstMargin, pbBarcode, rlTopBase, spGst, tlBarcode, tlBatch,
                    tlExpiry, tlMRP, tlMargin, tlName, tlQTY, tvImageBarcode);
        }
        // The break leaves id set to the failing view's id; getResourceName turns it into a
        // package-qualified name such as one ending in :id/spGst.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
