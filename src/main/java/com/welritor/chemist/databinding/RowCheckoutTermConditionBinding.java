/*
 * Binds one checkout terms row, a LinearLayout root with two TextViews, into an object that
 * exposes both. inflate creates the row under the given parent's layout rules and calls bind. bind
 * finds tvIcon, then tvTermCondition, and throws naming the first one that is absent.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowCheckoutTermConditionBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvIcon;

    @NonNull
    public final TextView tvTermCondition;

    private RowCheckoutTermConditionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIcon,
            @NonNull TextView tvTermCondition) {
        this.rootView = rootView;
        this.tvIcon = tvIcon;
        this.tvTermCondition = tvTermCondition;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent is used for layout parameters even when the row is not attached. When attachToParent
     * is true, parent must be non-null for the addView call.
     */
    @NonNull
    public static RowCheckoutTermConditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_checkout_term_condition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowCheckoutTermConditionBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.tvIcon;
            TextView tvIcon = rootView.findViewById(R.id.tvIcon);
            if (tvIcon == null) {
                break missingId;
            }

            id = R.id.tvTermCondition;
            TextView tvTermCondition = rootView.findViewById(R.id.tvTermCondition);
            if (tvTermCondition == null) {
                break missingId;
            }

            // Reached only after both lookups succeeded. The root must be a LinearLayout, or this
            // cast throws ClassCastException.
            return new RowCheckoutTermConditionBinding((LinearLayout) rootView, tvIcon, tvTermCondition);
        }
        // id is tvIcon if the first lookup failed and tvTermCondition otherwise. getResourceName
        // expands it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
