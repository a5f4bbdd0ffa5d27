/*
 * Binds an already-inflated bottom bar, a RelativeLayout tree holding six ImageViews, six
 * LinearLayouts, six TextViews, one plain View and one FloatingActionButton, into one object with
 * a typed reference to each. The class has neither inflate nor getRoot, so the caller supplies a
 * view tree it already holds, and only bind creates instances. bind checks the twenty ids in a
 * fixed order. It returns an instance only if every one of them is present; otherwise it throws,
 * naming the first missing id.
 */
package com.welritor.chemist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welritor.chemist.R;

public final class LayoutCustomBottomBarBinding {
    /**
     * Held privately only; callers already have this view, since they passed it to bind.
     */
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
     * Typed as a plain View, so only View methods are available on it without a cast.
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
     * Typed as FloatingActionButton, so code that handles the ll fields together must not cast
     * this one to LinearLayout.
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

    /**
     * Private, so bind is the only path that creates an instance, and bind never passes a null
     * argument.
     */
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
     * Requires a RelativeLayout root with all twenty ids below it. The lookups run icons, then
     * llBottomSupportView, then the layouts and the button, then the labels, so a tree lacking
     * both ivSale and tvSale reports ivSale.
     */
    @NonNull
    public static LayoutCustomBottomBarBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the first missing view can be reported.
        int id;
        // A break from any check jumps past the return to the throw at the end, carrying the id
        // that was set just before that check.
        missingId: {
            id = R.id.ivDashboard;
            ImageView ivDashboard = rootView.findViewById(R.id.ivDashboard);
            if (ivDashboard == null) {
                break missingId;
            }

            id = R.id.ivDelivery;
            ImageView ivDelivery = rootView.findViewById(R.id.ivDelivery);
            if (ivDelivery == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = rootView.findViewById(R.id.ivMore);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ivPickup;
            ImageView ivPickup = rootView.findViewById(R.id.ivPickup);
            if (ivPickup == null) {
                break missingId;
            }

            id = R.id.ivPurchase;
            ImageView ivPurchase = rootView.findViewById(R.id.ivPurchase);
            if (ivPurchase == null) {
                break missingId;
            }

            id = R.id.ivSale;
            ImageView ivSale = rootView.findViewById(R.id.ivSale);
            if (ivSale == null) {
                break missingId;
            }

            id = R.id.llBottomSupportView;
            // Any widget type with this id passes the check; only the id's absence triggers the
            // error.
            View llBottomSupportView = rootView.findViewById(R.id.llBottomSupportView);
            if (llBottomSupportView == null) {
                break missingId;
            }

            id = R.id.llDashboard;
            LinearLayout llDashboard = rootView.findViewById(R.id.llDashboard);
            if (llDashboard == null) {
                break missingId;
            }

            id = R.id.llDelivery;
            LinearLayout llDelivery = rootView.findViewById(R.id.llDelivery);
            if (llDelivery == null) {
                break missingId;
            }

            id = R.id.llMore;
            LinearLayout llMore = rootView.findViewById(R.id.llMore);
            if (llMore == null) {
                break missingId;
            }

            id = R.id.llPickup;
            LinearLayout llPickup = rootView.findViewById(R.id.llPickup);
            if (llPickup == null) {
                break missingId;
            }

            id = R.id.llPurchase;
            LinearLayout llPurchase = rootView.findViewById(R.id.llPurchase);
            if (llPurchase == null) {
                break missingId;
            }

            id = R.id.llSale;
            LinearLayout llSale = rootView.findViewById(R.id.llSale);
            if (llSale == null) {
                break missingId;
            }

            id = R.id.llScanQr;
            FloatingActionButton llScanQr = rootView.findViewById(R.id.llScanQr);
            if (llScanQr == null) {
                break missingId;
            }

            id = R.id.tvDashboard;
            TextView tvDashboard = rootView.findViewById(R.id.tvDashboard);
            if (tvDashboard == null) {
                break missingId;
            }

            id = R.id.tvDelivery;
            TextView tvDelivery = rootView.findViewById(R.id.tvDelivery);
            if (tvDelivery == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = rootView.findViewById(R.id.tvMore);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tvPickup;
            TextView tvPickup = rootView.findViewById(R.id.tvPickup);
            if (tvPickup == null) {
                break missingId;
            }

            id = R.id.tvPurchase;
            TextView tvPurchase = rootView.findViewById(R.id.tvPurchase);
            if (tvPurchase == null) {
                break missingId;
            }

            id = R.id.tvSale;
            TextView tvSale = rootView.findViewById(R.id.tvSale);
            if (tvSale == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new LayoutCustomBottomBarBinding((RelativeLayout) rootView, ivDashboard, ivDelivery, ivMore, ivPickup, ivPurchase, ivSale, llBottomSupportView, llDashboard, llDelivery, llMore, llPickup, llPurchase, llSale, llScanQr, tvDashboard, tvDelivery, tvMore, tvPickup, tvPurchase, tvSale);
        }
        // id holds the last value assigned before the break, which is the missing view's id.
        // getResourceName renders it as package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
