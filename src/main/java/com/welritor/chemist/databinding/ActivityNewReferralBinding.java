/*
 * Binds the activity_new_referral layout, a LinearLayout root holding a TabLayout, a ViewPager and
 * two TextViews, to final typed fields. The inflate overloads create the tree and pass it to bind.
 * bind finds the four children in order and constructs the holder only if none is missing.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welritor.chemist.R;

public final class ActivityNewReferralBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ivBaseBack;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvBaseHeading;

    /**
     * The tab layout and the pager are bound separately; nothing here connects them or gives the
     * pager an adapter.
     */
    @NonNull
    public final ViewPager viewPager;

    private ActivityNewReferralBinding(@NonNull LinearLayout rootView,
            @NonNull TextView ivBaseBack, @NonNull TabLayout tabLayout,
            @NonNull TextView tvBaseHeading, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ivBaseBack = ivBaseBack;
        this.tabLayout = tabLayout;
        this.tvBaseHeading = tvBaseHeading;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewReferralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout parameters; attachment stays false so the returned
        // view is the layout's own root.
        View root = inflater.inflate(R.layout.activity_new_referral, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewReferralBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block with id still set to the failing resource.
        missingId: {
            id = R.id.ivBaseBack;
            TextView ivBaseBack = rootView.findViewById(id);
            if (ivBaseBack == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvBaseHeading;
            TextView tvBaseHeading = rootView.findViewById(id);
            if (tvBaseHeading == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the tree's top view to be a LinearLayout; any other root throws
            // ClassCastException.
            return new ActivityNewReferralBinding((LinearLayout) rootView, ivBaseBack, tabLayout,
                    tvBaseHeading, viewPager);
        }
        // Example: if only viewPager is missing, the first three lookups pass, id is
        // R.id.viewPager on exit, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
