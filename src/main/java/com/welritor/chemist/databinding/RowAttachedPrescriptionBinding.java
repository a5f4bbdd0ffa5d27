/*
 * Binds one prescription row, a RelativeLayout root with a single ImageView inside it, into one
 * object. inflate builds the row and passes it to bind. bind checks for the image and reuses the
 * root itself as rlPrescription.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowAttachedPrescriptionBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivPrescription;

    /**
     * The same object as the private root; bind fills it with a cast rather than an id lookup.
     */
    @NonNull
    public final RelativeLayout rlPrescription;

    private RowAttachedPrescriptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPrescription,
            @NonNull RelativeLayout rlPrescription) {
        this.rootView = rootView;
        this.ivPrescription = ivPrescription;
        this.rlPrescription = rlPrescription;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies the row's layout parameters, and it must be non-null when attachToParent is
     * true, because of the addView call.
     */
    @NonNull
    public static RowAttachedPrescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_attached_prescription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAttachedPrescriptionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.ivPrescription;
            ImageView ivPrescription = rootView.findViewById(R.id.ivPrescription);
            if (ivPrescription == null) {
                break missingId;
            }

            // Cast without a null check because the root cannot be null here. A root of another
            // type throws ClassCastException before the constructor runs.
            RelativeLayout rlPrescription = (RelativeLayout) rootView;

            return new RowAttachedPrescriptionBinding((RelativeLayout) rootView, ivPrescription, rlPrescription);
        }
        // ivPrescription is the only lookup that can break out, so this message always names that
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
