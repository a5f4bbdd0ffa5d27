/*
 * Gives typed access to the views of one pickup-enquiry card from the row_pickup_enquiry layout:
 * three containers, among them llTakeAction, and four text views including a time counter. inflate
 * creates the card and passes it to bind, and bind also accepts an existing card. bind finds all
 * seven views in a fixed order and builds the object through the private constructor only when
 * none is absent. Otherwise it throws with the ID of the first one not found, so a returned
 * binding holds no null view.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.welritor.chemist.R;

public final class RowPickupEnquiryBinding {
    /**
     * Private; getRoot returns this card, which contains every view held in the public fields.
     */
    private final CardView rootView;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llPatientPhone;

    @NonNull
    public final LinearLayout llTakeAction;

    @NonNull
    public final TextView tvOrderNumber;

    @NonNull
    public final TextView tvTimeCounter;

    @NonNull
    public final TextView tvUserMobile;

    @NonNull
    public final TextView tvUserName;

    private RowPickupEnquiryBinding(@NonNull CardView rootView, @NonNull LinearLayout llMain,
            @NonNull LinearLayout llPatientPhone, @NonNull LinearLayout llTakeAction,
            @NonNull TextView tvOrderNumber, @NonNull TextView tvTimeCounter, @NonNull TextView tvUserMobile,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.llMain = llMain;
        this.llPatientPhone = llPatientPhone;
        this.llTakeAction = llTakeAction;
        this.tvOrderNumber = tvOrderNumber;
        this.tvTimeCounter = tvTimeCounter;
        this.tvUserMobile = tvUserMobile;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPickupEnquiryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching the card, while a non-null parent still provides
        // layout parameters. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.row_pickup_enquiry, parent, false);
        if (attachToParent) {
        parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPickupEnquiryBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so after a break it identifies the absent view for
        // the throw below.
        int id;
        // Lookups run in field order and the first null breaks out. So for a card lacking both
        // llTakeAction and tvTimeCounter, only llTakeAction is reported.
        missingId: {
            id = R.id.llMain;
            LinearLayout llMain = (LinearLayout) rootView.findViewById(id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.llPatientPhone;
            LinearLayout llPatientPhone = (LinearLayout) rootView.findViewById(id);
            if (llPatientPhone == null) {
                break missingId;
            }

            id = R.id.llTakeAction;
            LinearLayout llTakeAction = (LinearLayout) rootView.findViewById(id);
            if (llTakeAction == null) {
                break missingId;
            }

            id = R.id.tvOrderNumber;
            TextView tvOrderNumber = (TextView) rootView.findViewById(id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            id = R.id.tvTimeCounter;
            TextView tvTimeCounter = (TextView) rootView.findViewById(id);
            if (tvTimeCounter == null) {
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

            // The cast on the root runs only after all seven lookups succeed; a root that is not a
            // CardView throws ClassCastException.
            return new RowPickupEnquiryBinding((CardView) rootView, llMain, llPatientPhone, llTakeAction,
                    tvOrderNumber, tvTimeCounter, tvUserMobile, tvUserName);
        }
        // getResourceName turns the numeric ID into "package:id/name" form for the message, for
        // example "com.welritor.chemist:id/tvTimeCounter".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
