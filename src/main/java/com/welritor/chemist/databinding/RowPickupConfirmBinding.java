/*
 * Gives typed access to the two containers and three text views of one pickup-confirm card from
 * the row_pickup_confirm layout. inflate creates the card and passes it to bind, which also works
 * on a card that already exists. bind finds the five views in a fixed order and builds the object
 * only if none is absent; otherwise it throws, naming the first missing ID.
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

public final class RowPickupConfirmBinding {
    private final CardView rootView;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llPatientPhone;

    @NonNull
    public final TextView tvOrderNumber;

    @NonNull
    public final TextView tvUserMobile;

    @NonNull
    public final TextView tvUserName;

    private RowPickupConfirmBinding(@NonNull CardView rootView, @NonNull LinearLayout llMain,
            @NonNull LinearLayout llPatientPhone, @NonNull TextView tvOrderNumber, @NonNull TextView tvUserMobile,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.llMain = llMain;
        this.llPatientPhone = llPatientPhone;
        this.tvOrderNumber = tvOrderNumber;
        this.tvUserMobile = tvUserMobile;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPickupConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching the card. With attachToParent true the parent
        // has to be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.row_pickup_confirm, parent, false);
        if (attachToParent) {
        parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPickupConfirmBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out past the return, with id left at the ID just tried. If llMain
        // is absent, the other four views are never searched for.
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

            id = R.id.tvOrderNumber;
            TextView tvOrderNumber = (TextView) rootView.findViewById(id);
            if (tvOrderNumber == null) {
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

            // The root is cast last, so a root that is not a CardView fails here only after all
            // five lookups pass.
            return new RowPickupConfirmBinding((CardView) rootView, llMain, llPatientPhone, tvOrderNumber, tvUserMobile,
                    tvUserName);
        }
        // Turns the numeric ID into its resource name, for example
        // com.welritor.chemist:id/llPatientPhone, so the exception names the view rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
