/*
 * Binds the activity_my_profile layout to a RelativeLayout root, a TabLayout, a CustomViewPager, a
 * RelativeLayout, a TextView and a nested BaseHeaderBinding for the included toolbar. Both inflate
 * overloads end in bind, which checks each id in order and builds the holder only when all five
 * are found. The included toolbar is found as a plain View and handed to BaseHeaderBinding.bind
 * before the remaining lookups run.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.welritor.chemist.R;
import com.welritor.chemist.Support.CustomViewPager;

public final class ActivityMyProfileBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested holder for the included toolbar, stored instead of a raw view; callers reach the
     * toolbar's contents through it.
     */
    @NonNull
    public final BaseHeaderBinding includeToolbar;

    @NonNull
    public final RelativeLayout rlSubmitProfile;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvTagSubmit;

    /**
     * Only the presence of this view under R.id.viewPager is checked; nothing here gives it an
     * adapter or links it to tabLayout.
     */
    @NonNull
    public final CustomViewPager viewPager;

    /**
     * Private, so instances come only from bind, which supplies the already bound toolbar holder
     * and the checked children.
     */
    private ActivityMyProfileBinding(@NonNull RelativeLayout rootView,
            @NonNull BaseHeaderBinding includeToolbar, @NonNull RelativeLayout rlSubmitProfile,
            @NonNull TabLayout tabLayout, @NonNull TextView tvTagSubmit,
            @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
        this.rlSubmitProfile = rlSubmitProfile;
        this.tabLayout = tabLayout;
        this.tvTagSubmit = tvTagSubmit;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater build layout parameters, while attachment stays false so
        // the layout's own root is returned. Attaching happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyProfileBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.includeToolbar;
            // Looked up as a plain View because it is passed whole to BaseHeaderBinding.bind
            // rather than stored directly.
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            // This call runs straight after the null check, before rlSubmitProfile and the later
            // views are looked up.
            BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);

            id = R.id.rlSubmitProfile;
            RelativeLayout rlSubmitProfile = rootView.findViewById(id);
            if (rlSubmitProfile == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvTagSubmit;
            TextView tvTagSubmit = rootView.findViewById(id);
            if (tvTagSubmit == null) {
                break missingId;
            }

            id = R.id.viewPager;
            CustomViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the tree's top view to be a RelativeLayout; any other root throws
            // ClassCastException here.
            return new ActivityMyProfileBinding((RelativeLayout) rootView, binding_includeToolbar,
                    rlSubmitProfile, tabLayout, tvTagSubmit, viewPager);
        }
        // Example: if includeToolbar is present but tabLayout is not, id holds R.id.tabLayout when
        // the block is left, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
