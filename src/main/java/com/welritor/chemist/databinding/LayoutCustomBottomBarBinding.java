package com.welritor.chemist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welritor.chemist.R;

/**
 * Holds typed references to the bottom bar views. Only bind is offered, so this binding always
 * wraps a view that was inflated elsewhere. That view must be a RelativeLayout containing all
 * twenty ids.
 */
public final class LayoutCustomBottomBarBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDashboard;

    @NonNull
    public final ImageView ivDelivery;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPickup;

    @NonNull
    public final ImageView ivPurchase;

    @NonNull
    public final ImageView ivSale;

    /**
     * This field is typed as plain View, so any view class with this id passes the lookup.
     */
    @NonNull
    public final View llBottomSupportView;

    @NonNull
    public final LinearLayout llDashboard;

    @NonNull
    public final LinearLayout llDelivery;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final LinearLayout llPickup;

    @NonNull
    public final LinearLayout llPurchase;

    @NonNull
    public final LinearLayout llSale;

    /**
     * findViewById is generic, so the assignment casts the result. If the view with this id is not
     * a FloatingActionButton, it throws ClassCastException, not the missing-view
     * NullPointerException. The same holds for every typed field here.
     */
    @NonNull
    public final FloatingActionButton llScanQr;

    @NonNull
    public final TextView tvDashboard;

    @NonNull
    public final TextView tvDelivery;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvPickup;

    @NonNull
    public final TextView tvPurchase;

    @NonNull
    public final TextView tvSale;

    private LayoutCustomBottomBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDashboard,
            @NonNull ImageView ivDelivery, @NonNull ImageView ivMore, @NonNull ImageView ivPickup,
            @NonNull ImageView ivPurchase, @NonNull ImageView ivSale, @NonNull View llBottomSupportView,
            @NonNull LinearLayout llDashboard, @NonNull LinearLayout llDelivery, @NonNull LinearLayout llMore,
            @NonNull LinearLayout llPickup, @NonNull LinearLayout llPurchase, @NonNull LinearLayout llSale,
            @NonNull FloatingActionButton llScanQr, @NonNull TextView tvDashboard, @NonNull TextView tvDelivery,
            @NonNull TextView tvMore, @NonNull TextView tvPickup, @NonNull TextView tvPurchase,
            @NonNull TextView tvSale) {
        this.rootView = rootView;
        this.ivDashboard = ivDashboard;
        this.ivDelivery = ivDelivery;
        this.ivMore = ivMore;
        this.ivPickup = ivPickup;
        this.ivPurchase = ivPurchase;
        this.ivSale = ivSale;
        this.llBottomSupportView = llBottomSupportView;
        this.llDashboard = llDashboard;
        this.llDelivery = llDelivery;
        this.llMore = llMore;
        this.llPickup = llPickup;
        this.llPurchase = llPurchase;
        this.llSale = llSale;
        this.llScanQr = llScanQr;
        this.tvDashboard = tvDashboard;
        this.tvDelivery = tvDelivery;
        this.tvMore = tvMore;
        this.tvPickup = tvPickup;
        this.tvPurchase = tvPurchase;
        this.tvSale = tvSale;
    }

    /**
     * Checks ids in the order shown, from ivDashboard to tvSale. The first absent one is named in
     * the NullPointerException. Every view is required; a layout variant that drops any one of
     * them cannot be bound.
     */
    @NonNull
    public static LayoutCustomBottomBarBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id_2.ivDashboard;
            ImageView ivDashboard = rootView.findViewById(R.id_2.ivDashboard);
            if (ivDashboard == null) {
                break missingId;
            }

            id = R.id_2.ivDelivery;
            ImageView ivDelivery = rootView.findViewById(R.id_2.ivDelivery);
            if (ivDelivery == null) {
                break missingId;
            }

            id = R.id_2.ivMore;
            ImageView ivMore = rootView.findViewById(R.id_2.ivMore);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id_2.ivPickup;
            ImageView ivPickup = rootView.findViewById(R.id_2.ivPickup);
            if (ivPickup == null) {
                break missingId;
            }

            id = R.id_2.ivPurchase;
            ImageView ivPurchase = rootView.findViewById(R.id_2.ivPurchase);
            if (ivPurchase == null) {
                break missingId;
            }

            id = R.id_2.ivSale;
            ImageView ivSale = rootView.findViewById(R.id_2.ivSale);
            if (ivSale == null) {
                break missingId;
            }

            id = R.id_2.llBottomSupportView;
            View llBottomSupportView = rootView.findViewById(R.id_2.llBottomSupportView);
            if (llBottomSupportView == null) {
                break missingId;
            }

            id = R.id_2.llDashboard;
            LinearLayout llDashboard = rootView.findViewById(R.id_2.llDashboard);
            if (llDashboard == null) {
                break missingId;
            }

            id = R.id_2.llDelivery;
            LinearLayout llDelivery = rootView.findViewById(R.id_2.llDelivery);
            if (llDelivery == null) {
                break missingId;
            }

            id = R.id_2.llMore;
            LinearLayout llMore = rootView.findViewById(R.id_2.llMore);
            if (llMore == null) {
                break missingId;
            }

            id = R.id_2.llPickup;
            LinearLayout llPickup = rootView.findViewById(R.id_2.llPickup);
            if (llPickup == null) {
                break missingId;
            }

            id = R.id_2.llPurchase;
            LinearLayout llPurchase = rootView.findViewById(R.id_2.llPurchase);
            if (llPurchase == null) {
                break missingId;
            }

            id = R.id_2.llSale;
            LinearLayout llSale = rootView.findViewById(R.id_2.llSale);
            if (llSale == null) {
                break missingId;
            }

            id = R.id_2.llScanQr;
            FloatingActionButton llScanQr = rootView.findViewById(R.id_2.llScanQr);
            if (llScanQr == null) {
                break missingId;
            }

            id = R.id_2.tvDashboard;
            TextView tvDashboard = rootView.findViewById(R.id_2.tvDashboard);
            if (tvDashboard == null) {
                break missingId;
            }

            id = R.id_2.tvDelivery;
            TextView tvDelivery = rootView.findViewById(R.id_2.tvDelivery);
            if (tvDelivery == null) {
                break missingId;
            }

            id = R.id_2.tvMore;
            TextView tvMore = rootView.findViewById(R.id_2.tvMore);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id_2.tvPickup;
            TextView tvPickup = rootView.findViewById(R.id_2.tvPickup);
            if (tvPickup == null) {
                break missingId;
            }

            id = R.id_2.tvPurchase;
            TextView tvPurchase = rootView.findViewById(R.id_2.tvPurchase);
            if (tvPurchase == null) {
                break missingId;
            }

            id = R.id_2.tvSale;
            TextView tvSale = rootView.findViewById(R.id_2.tvSale);
            if (tvSale == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after every lookup has passed. A wrong root class
            // therefore shows up as ClassCastException only when all ids are present.
            return new LayoutCustomBottomBarBinding((RelativeLayout) rootView, ivDashboard, ivDelivery, ivMore, ivPickup, ivPurchase, ivSale, llBottomSupportView, llDashboard, llDelivery, llMore, llPickup, llPurchase, llSale, llScanQr, tvDashboard, tvDelivery, tvMore, tvPickup, tvPurchase, tvSale);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
