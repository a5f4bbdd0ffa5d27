/*
 * Holds typed, non-null references to the root RelativeLayout and thirteen child views of the
 * activity_link_only_gtin_request_product layout, so callers reach them without repeated lookups.
 * Either inflate overload turns the layout resource into a view tree and hands it to bind. bind
 * looks up each child by id in a fixed order and calls the private constructor only when all
 * thirteen are found. The first missing view stops the lookups and raises a NullPointerException
 * naming that id. Instances never change once built.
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

public final class ActivityLinkOnlyGtinRequestProductBinding {
    /**
     * Root of the inflated tree; it is private and reached through getRoot, which returns it with
     * its concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextInputEditText etBarcode;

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
    public final TextInputLayout tlBarcode;

    @NonNull
    public final TextView tvImageBarcode;

    /**
     * Private, so instances come only from bind, which has checked every argument for null and
     * cast the root before calling this.
     */
    private ActivityLinkOnlyGtinRequestProductBinding(@NonNull RelativeLayout rootView,
            @NonNull TextInputEditText etBarcode, @NonNull ImageView ivBarcodeImg,
            @NonNull TextView ivBaseBack, @NonNull ImageView ivContentImg,
            @NonNull ImageView ivFrontImg, @NonNull TextView llAddProduct,
            @NonNull CardView llBarcodeImg, @NonNull CardView llContent, @NonNull CardView llFrontImg,
            @NonNull ProgressBar pbBarcode, @NonNull LinearLayout rlTopBase,
            @NonNull TextInputLayout tlBarcode, @NonNull TextView tvImageBarcode) {
        this.rootView = rootView;
        this.etBarcode = etBarcode;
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
        this.tvImageBarcode = tvImageBarcode;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLinkOnlyGtinRequestProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLinkOnlyGtinRequestProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout parameters.
        // Attachment is always false here and done by hand below, so the returned view is the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_link_only_gtin_request_product, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the fresh tree at once, so a layout missing any required id fails here
        // rather than at first use of a field.
        return bind(root);
    }

    @NonNull
    public static ActivityLinkOnlyGtinRequestProductBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Labelled block: a failed lookup breaks out to the throw below, with id still holding the
        // id that was not found. Reaching the return means all thirteen views exist.
        missingId: {
            id = R.id.etBarcode;
            // findViewById searches rootView and its descendants and returns null when no view has
            // the id. The variable's type fixes the expected class, so a view of another class
            // with this id fails with ClassCastException instead.
            TextInputEditText etBarcode = rootView.findViewById(id);
            if (etBarcode == null) {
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

            id = R.id.tvImageBarcode;
            TextView tvImageBarcode = rootView.findViewById(id);
            if (tvImageBarcode == null) {
                break missingId;
            }

            // The cast assumes the tree's top view is a RelativeLayout; any other root throws
            // ClassCastException here, after every lookup has passed.
            return new ActivityLinkOnlyGtinRequestProductBinding((RelativeLayout) rootView, etBarcode,
                    ivBarcodeImg, ivBaseBack, ivContentImg, ivFrontImg, llAddProduct, llBarcodeImg,
                    llContent, llFrontImg, pbBarcode, rlTopBase, tlBarcode, tvImageBarcode);
        }
        // Example: if etBarcode and ivBarcodeImg are found but ivBaseBack is not, the third check
        // breaks out with id equal to R.id.ivBaseBack. Its resource name, in the form
        // package:id/ivBaseBack, is then appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
