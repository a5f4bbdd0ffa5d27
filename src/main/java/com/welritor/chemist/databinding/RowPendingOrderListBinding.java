/*
 * Gives typed access to the nineteen views inside one pending-order card built from the
 * row_pending_order_list layout, among them a circular user photo, status and details containers,
 * order and user text views and a divider. inflate creates the card and passes it to bind, and
 * bind can also be called on a card that already exists. bind looks up every view by ID in a fixed
 * order and stops at the first one that is absent, throwing an exception that names its ID. Only
 * when all are found does it call the private constructor, whose fields then stay fixed.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.welritor.chemist.R;

public final class RowPendingOrderListBinding {
    /**
     * Private and returned unchanged by getRoot. It is the card itself, and every public field
     * points at a view inside it.
     */
    private final CardView rootView;

    @NonNull
    public final CircularImageView cvUserPhoto;

    @NonNull
    public final TextView ivTagMarkStatus;

    @NonNull
    public final LinearLayout ivUserPhoto;

    @NonNull
    public final LinearLayout llMainRow;

    @NonNull
    public final LinearLayout llMarkStatus;

    @NonNull
    public final LinearLayout llMarkStatusDeliver;

    @NonNull
    public final LinearLayout llOrderDetails;

    @NonNull
    public final LinearLayout llOrderDetailsRow2;

    @NonNull
    public final LinearLayout llOrderNumber;

    @NonNull
    public final LinearLayout llPatientPhone;

    @NonNull
    public final LinearLayout llUserDetails;

    @NonNull
    public final RelativeLayout rlOrderDetails;

    @NonNull
    public final TextView tvForwardArrow;

    @NonNull
    public final TextView tvOrderDate;

    @NonNull
    public final TextView tvOrderNumber;

    @NonNull
    public final TextView tvTagMarkStatus;

    @NonNull
    public final TextView tvUserMobile;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final View vDividerLine;

    /**
     * Private so that every instance comes from bind, after its null checks on all nineteen child
     * views have passed.
     */
    private RowPendingOrderListBinding(@NonNull CardView rootView, @NonNull CircularImageView cvUserPhoto,
            @NonNull TextView ivTagMarkStatus, @NonNull LinearLayout ivUserPhoto, @NonNull LinearLayout llMainRow,
            @NonNull LinearLayout llMarkStatus, @NonNull LinearLayout llMarkStatusDeliver,
            @NonNull LinearLayout llOrderDetails, @NonNull LinearLayout llOrderDetailsRow2,
            @NonNull LinearLayout llOrderNumber, @NonNull LinearLayout llPatientPhone,
            @NonNull LinearLayout llUserDetails, @NonNull RelativeLayout rlOrderDetails,
            @NonNull TextView tvForwardArrow, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderNumber,
            @NonNull TextView tvTagMarkStatus, @NonNull TextView tvUserMobile, @NonNull TextView tvUserName,
            @NonNull View vDividerLine) {
        this.rootView = rootView;
        this.cvUserPhoto = cvUserPhoto;
        this.ivTagMarkStatus = ivTagMarkStatus;
        this.ivUserPhoto = ivUserPhoto;
        this.llMainRow = llMainRow;
        this.llMarkStatus = llMarkStatus;
        this.llMarkStatusDeliver = llMarkStatusDeliver;
        this.llOrderDetails = llOrderDetails;
        this.llOrderDetailsRow2 = llOrderDetailsRow2;
        this.llOrderNumber = llOrderNumber;
        this.llPatientPhone = llPatientPhone;
        this.llUserDetails = llUserDetails;
        this.rlOrderDetails = rlOrderDetails;
        this.tvForwardArrow = tvForwardArrow;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderNumber = tvOrderNumber;
        this.tvTagMarkStatus = tvTagMarkStatus;
        this.tvUserMobile = tvUserMobile;
        this.tvUserName = tvUserName;
        this.vDividerLine = vDividerLine;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPendingOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false stops the inflater from adding the card to parent, which still provides layout
        // parameters if it is not null. A true attachToParent then needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.row_pending_order_list, parent, false);
        if (attachToParent) {
        parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPendingOrderListBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on a break, it is the ID of the view that was not found.
        int id;
        // A break skips the return at the end of this block and lands on the throw. For example,
        // if tvOrderDate is absent, the lookups pass through rlOrderDetails and tvForwardArrow and
        // then break with id equal to R.id.tvOrderDate. tvOrderNumber through vDividerLine are
        // then never looked up.
        missingId: {
            id = R.id.cvUserPhoto;
            // The cast needs the view with this ID to be a CircularImageView from the imported
            // library; any other type throws ClassCastException rather than the missing-view
            // exception.
            CircularImageView cvUserPhoto = (CircularImageView) rootView.findViewById(id);
            if (cvUserPhoto == null) {
                break missingId;
            }

            id = R.id.ivTagMarkStatus;
            TextView ivTagMarkStatus = (TextView) rootView.findViewById(id);
            if (ivTagMarkStatus == null) {
                break missingId;
            }

            id = R.id.ivUserPhoto;
            LinearLayout ivUserPhoto = (LinearLayout) rootView.findViewById(id);
            if (ivUserPhoto == null) {
                break missingId;
            }

            id = R.id.llMainRow;
            LinearLayout llMainRow = (LinearLayout) rootView.findViewById(id);
            if (llMainRow == null) {
                break missingId;
            }

            id = R.id.llMarkStatus;
            LinearLayout llMarkStatus = (LinearLayout) rootView.findViewById(id);
            if (llMarkStatus == null) {
                break missingId;
            }

            id = R.id.llMarkStatusDeliver;
            LinearLayout llMarkStatusDeliver = (LinearLayout) rootView.findViewById(id);
            if (llMarkStatusDeliver == null) {
                break missingId;
            }

            id = R.id.llOrderDetails;
            LinearLayout llOrderDetails = (LinearLayout) rootView.findViewById(id);
            if (llOrderDetails == null) {
                break missingId;
            }

            id = R.id.llOrderDetailsRow2;
            LinearLayout llOrderDetailsRow2 = (LinearLayout) rootView.findViewById(id);
            if (llOrderDetailsRow2 == null) {
                break missingId;
            }

            id = R.id.llOrderNumber;
            LinearLayout llOrderNumber = (LinearLayout) rootView.findViewById(id);
            if (llOrderNumber == null) {
                break missingId;
            }

            id = R.id.llPatientPhone;
            LinearLayout llPatientPhone = (LinearLayout) rootView.findViewById(id);
            if (llPatientPhone == null) {
                break missingId;
            }

            id = R.id.llUserDetails;
            LinearLayout llUserDetails = (LinearLayout) rootView.findViewById(id);
            if (llUserDetails == null) {
                break missingId;
            }

            id = R.id.rlOrderDetails;
            RelativeLayout rlOrderDetails = (RelativeLayout) rootView.findViewById(id);
            if (rlOrderDetails == null) {
                break missingId;
            }

            id = R.id.tvForwardArrow;
            TextView tvForwardArrow = (TextView) rootView.findViewById(id);
            if (tvForwardArrow == null) {
                break missingId;
            }

            id = R.id.tvOrderDate;
            TextView tvOrderDate = (TextView) rootView.findViewById(id);
            if (tvOrderDate == null) {
                break missingId;
            }

            id = R.id.tvOrderNumber;
            TextView tvOrderNumber = (TextView) rootView.findViewById(id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            id = R.id.tvTagMarkStatus;
            TextView tvTagMarkStatus = (TextView) rootView.findViewById(id);
            if (tvTagMarkStatus == null) {
                break missingId;
            }

            id = R.id.tvUserMobile;
            TextView tvUserMobile = (TextView) rootView.findViewById(id);
            if (tvUserMobile == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = (TextView) rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.vDividerLine;
            // Declared as a plain View, so no cast is done and any view type with this ID is
            // accepted.
            View vDividerLine = rootView.findViewById(id);
            if (vDividerLine == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed; a root that is not a CardView
            // throws ClassCastException here.
            return new RowPendingOrderListBinding((CardView) rootView, cvUserPhoto, ivTagMarkStatus, ivUserPhoto,
                    llMainRow, llMarkStatus, llMarkStatusDeliver, llOrderDetails, llOrderDetailsRow2, llOrderNumber,
                    llPatientPhone, llUserDetails, rlOrderDetails, tvForwardArrow, tvOrderDate, tvOrderNumber,
                    tvTagMarkStatus, tvUserMobile, tvUserName, vDividerLine);
        }
        // id still holds the ID that failed, which gives a message such as
        // "com.welritor.chemist:id/tvUserName".
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown here even though nothing null was dereferenced. Its
        // message carries the resource name of the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
