/*
 * Binds the order-alert layout, whose root is a RelativeLayout, to four typed fields. The root
 * view itself also serves as llMain. inflate forwards the new tree to bind. bind searches for the
 * three other required views and throws a NullPointerException naming the first absent one.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welritor.chemist.R;

public final class ActivityOrderAlertScreenBinding {
    /**
     * Same object as llMain; both come from the view passed to bind.
     */
    private final RelativeLayout rootView;

    public final TextView ivImage;

    public final RelativeLayout llMain;

    public final RelativeLayout llView;

    public final TextView tvTitle;

    private ActivityOrderAlertScreenBinding(RelativeLayout rootView,
            TextView ivImage, RelativeLayout llMain, RelativeLayout llView,
            TextView tvTitle) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.llMain = llMain;
        this.llView = llView;
        this.tvTitle = tvTitle;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityOrderAlertScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOrderAlertScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater; the explicit addView below handles it. A true
        // flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_order_alert_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only three ids are searched; llMain needs no lookup, so it can never be the id named in the
     * error.
     */
    public static ActivityOrderAlertScreenBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ivImage;
            TextView ivImage = (TextView) rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            // The root layout itself is llMain.
            RelativeLayout llMain = (RelativeLayout) rootView;

            // If ivImage and llView are both absent, only ivImage is reported because it is
            // checked first.
            id = R.id.llView;
            RelativeLayout llView = (RelativeLayout) rootView.findViewById(id);
            if (llView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView appears both as the root and as llMain, so getRoot() and llMain return the
            // same object. A root that is not a RelativeLayout would already have failed at the
            // earlier llMain cast.
            return new ActivityOrderAlertScreenBinding((RelativeLayout) rootView, ivImage, llMain,
                    llView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the package-qualified name of the missing id, for example one
        // ending in :id/tvTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
