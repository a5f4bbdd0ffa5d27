/*
 * Gives typed access to the views of one order-history row built from the
 * row_patient_order_history_list layout: a checkbox, a row container, three text views and a
 * divider. inflate builds the row and hands it to bind, and a caller holding an existing row view
 * can call bind directly. bind looks the views up in a fixed order and reaches the private
 * constructor only when all six are found, so a returned object never holds a null view and its
 * fields do not change afterwards.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowPatientOrderHistoryListBinding {
    /**
     * Stays private and is reached through getRoot. bind fills it by casting the view it was
     * given, so a root that is not a RelativeLayout fails with ClassCastException.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbSelect;

    @NonNull
    public final LinearLayout llMainRow;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDueAmount;

    @NonNull
    public final TextView tvOrderNumber;

    @NonNull
    public final View vDividerLine;

    private RowPatientOrderHistoryListBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelect,
            @NonNull LinearLayout llMainRow, @NonNull TextView tvDate, @NonNull TextView tvDueAmount,
            @NonNull TextView tvOrderNumber, @NonNull View vDividerLine) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.llMainRow = llMainRow;
        this.tvDate = tvDate;
        this.tvDueAmount = tvDueAmount;
        this.tvOrderNumber = tvOrderNumber;
        this.vDividerLine = vDividerLine;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowPatientOrderHistoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the row, while a non-null parent still
        // supplies layout parameters. When attachToParent is true the parent must be non-null,
        // because addView is then called on it.
        View root = inflater.inflate(R.layout.row_patient_order_history_list, parent, false);
        if (attachToParent) {
        parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowPatientOrderHistoryListBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so it survives a break and, for the throw below, names
        // the lookup that failed.
        int id;
        missingId: {
            id = R.id.cbSelect;
            // Each cast expects the view with this ID to be of the cast type; a view of another
            // type throws ClassCastException instead of the missing-view exception.
            CheckBox cbSelect = (CheckBox) rootView.findViewById(id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.llMainRow;
            LinearLayout llMainRow = (LinearLayout) rootView.findViewById(id);
            if (llMainRow == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = (TextView) rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDueAmount;
            TextView tvDueAmount = (TextView) rootView.findViewById(id);
            if (tvDueAmount == null) {
                break missingId;
            }

            id = R.id.tvOrderNumber;
            TextView tvOrderNumber = (TextView) rootView.findViewById(id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            id = R.id.vDividerLine;
            View vDividerLine = rootView.findViewById(id);
            if (vDividerLine == null) {
                break missingId;
            }

            return new RowPatientOrderHistoryListBinding((RelativeLayout) rootView, cbSelect, llMainRow, tvDate,
                    tvDueAmount, tvOrderNumber, vDividerLine);
        }
        // This yields a name such as "com.welritor.chemist:id/tvDate" for the first view
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
