/*
 * Gives typed access to the views of one row of day timings from the row_profile_timing layout: a
 * day label, open and close timing texts, their arrow and check text views, and several layout
 * containers. inflate creates the row and passes it to bind, which also accepts a row that already
 * exists. bind finds the child views by ID in a fixed order and throws, naming the first absent
 * one; rlRowTimming is the root itself and is never looked up. Only when all are found does the
 * private constructor run, and its fields then stay fixed.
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

import com.welritor.chemist.R;

public final class RowProfileTimingBinding {
    /**
     * Private and returned by getRoot. It is the same object as rlRowTimming, since bind passes
     * the cast root for both constructor arguments.
     */
    private final RelativeLayout rootView;

    @NonNull
    public final TextView ivDayTimingCheck;

    @NonNull
    public final TextView ivDayTimingCloseArrow;

    @NonNull
    public final TextView ivDayTimingOpenArrow;

    @NonNull
    public final LinearLayout llTimmingRow;

    @NonNull
    public final RelativeLayout rlDayTiming;

    @NonNull
    public final RelativeLayout rlDayTimingClose;

    @NonNull
    public final RelativeLayout rlDayTimingOpen;

    /**
     * Unlike the other fields it holds no child view, only the root, so changes made through it
     * apply to the whole row.
     */
    @NonNull
    public final RelativeLayout rlRowTimming;

    @NonNull
    public final RelativeLayout rlTimmingRow;

    @NonNull
    public final TextView tvCloseTiming;

    @NonNull
    public final TextView tvOpenTiming;

    @NonNull
    public final TextView tvTimingDay;

    /**
     * Private so that every instance comes from bind after its lookups have passed. Thirteen views
     * arrive here, with rootView and rlRowTimming the same object.
     */
    private RowProfileTimingBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivDayTimingCheck,
            @NonNull TextView ivDayTimingCloseArrow, @NonNull TextView ivDayTimingOpenArrow,
            @NonNull LinearLayout llTimmingRow, @NonNull RelativeLayout rlDayTiming,
            @NonNull RelativeLayout rlDayTimingClose, @NonNull RelativeLayout rlDayTimingOpen,
            @NonNull RelativeLayout rlRowTimming, @NonNull RelativeLayout rlTimmingRow,
            @NonNull TextView tvCloseTiming, @NonNull TextView tvOpenTiming, @NonNull TextView tvTimingDay) {
        this.rootView = rootView;
        this.ivDayTimingCheck = ivDayTimingCheck;
        this.ivDayTimingCloseArrow = ivDayTimingCloseArrow;
        this.ivDayTimingOpenArrow = ivDayTimingOpenArrow;
        this.llTimmingRow = llTimmingRow;
        this.rlDayTiming = rlDayTiming;
        this.rlDayTimingClose = rlDayTimingClose;
        this.rlDayTimingOpen = rlDayTimingOpen;
        this.rlRowTimming = rlRowTimming;
        this.rlTimmingRow = rlTimmingRow;
        this.tvCloseTiming = tvCloseTiming;
        this.tvOpenTiming = tvOpenTiming;
        this.tvTimingDay = tvTimingDay;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowProfileTimingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching the row, while a non-null parent still provides
        // layout parameters. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.row_profile_timing, parent, false);
        if (attachToParent) {
        parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowProfileTimingBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it names the view that was not found.
        int id;
        // Any null result breaks past the return to the throw. For example, if rlDayTimingClose is
        // absent, the three arrow and check views and the two layouts before it are found. The
        // block then exits with id set to R.id.rlDayTimingClose, and the later views are never
        // searched for.
        missingId: {
            id = R.id.ivDayTimingCheck;
            // Each cast needs the view with this ID to be of the cast type; a view of another type
            // throws ClassCastException, not the missing-view exception.
            TextView ivDayTimingCheck = (TextView) rootView.findViewById(id);
            if (ivDayTimingCheck == null) {
                break missingId;
            }

            id = R.id.ivDayTimingCloseArrow;
            TextView ivDayTimingCloseArrow = (TextView) rootView.findViewById(id);
            if (ivDayTimingCloseArrow == null) {
                break missingId;
            }

            id = R.id.ivDayTimingOpenArrow;
            TextView ivDayTimingOpenArrow = (TextView) rootView.findViewById(id);
            if (ivDayTimingOpenArrow == null) {
                break missingId;
            }

            id = R.id.llTimmingRow;
            LinearLayout llTimmingRow = (LinearLayout) rootView.findViewById(id);
            if (llTimmingRow == null) {
                break missingId;
            }

            id = R.id.rlDayTiming;
            RelativeLayout rlDayTiming = (RelativeLayout) rootView.findViewById(id);
            if (rlDayTiming == null) {
                break missingId;
            }

            id = R.id.rlDayTimingClose;
            RelativeLayout rlDayTimingClose = (RelativeLayout) rootView.findViewById(id);
            if (rlDayTimingClose == null) {
                break missingId;
            }

            id = R.id.rlDayTimingOpen;
            RelativeLayout rlDayTimingOpen = (RelativeLayout) rootView.findViewById(id);
            if (rlDayTimingOpen == null) {
                break missingId;
            }

            // The root layout itself is the rlRowTimming view.
            RelativeLayout rlRowTimming = (RelativeLayout) rootView;

            // rlRowTimming needs no lookup and cannot cause a break, so id moves straight from
            // R.id.rlDayTimingOpen to this ID.
            id = R.id.rlTimmingRow;
            RelativeLayout rlTimmingRow = (RelativeLayout) rootView.findViewById(id);
            if (rlTimmingRow == null) {
                break missingId;
            }

            id = R.id.tvCloseTiming;
            TextView tvCloseTiming = (TextView) rootView.findViewById(id);
            if (tvCloseTiming == null) {
                break missingId;
            }

            id = R.id.tvOpenTiming;
            TextView tvOpenTiming = (TextView) rootView.findViewById(id);
            if (tvOpenTiming == null) {
                break missingId;
            }

            id = R.id.tvTimingDay;
            TextView tvTimingDay = (TextView) rootView.findViewById(id);
            if (tvTimingDay == null) {
                break missingId;
            }

            // The root was already cast for rlRowTimming, so a root that is not a RelativeLayout
            // has failed at that earlier cast before reaching this one.
            return new RowProfileTimingBinding((RelativeLayout) rootView, ivDayTimingCheck, ivDayTimingCloseArrow,
                    ivDayTimingOpenArrow, llTimmingRow, rlDayTiming, rlDayTimingClose, rlDayTimingOpen, rlRowTimming,
                    rlTimmingRow, tvCloseTiming, tvOpenTiming, tvTimingDay);
        }
        // This gives a message such as "com.welritor.chemist:id/tvTimingDay" for the first view
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
