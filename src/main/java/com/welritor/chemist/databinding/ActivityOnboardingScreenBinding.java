/*
 * Binds the onboarding-screen layout, whose root is a RelativeLayout, to five typed fields,
 * including a ViewPager and its DotsIndicator. inflate creates the tree and forwards it to bind.
 * bind checks each required child by id, in the same order as the constructor arguments. The first
 * absent view aborts with a NullPointerException that carries its resource name; otherwise the
 * holder is built with every field set.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welritor.chemist.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityOnboardingScreenBinding {
    /**
     * Kept private and returned by getRoot; it is the exact view handed to bind.
     */
    private final RelativeLayout rootView;

    public final DotsIndicator dotsIndicator;

    public final RelativeLayout llBottomView;

    public final LinearLayout llSkip;

    public final TextView tvContinue;

    public final ViewPager viewPager;

    /**
     * Reached only from bind, once all five children have been found, so no argument is null.
     */
    private ActivityOnboardingScreenBinding(RelativeLayout rootView,
            DotsIndicator dotsIndicator, RelativeLayout llBottomView,
            LinearLayout llSkip, TextView tvContinue,
            ViewPager viewPager) {
        this.rootView = rootView;
        this.dotsIndicator = dotsIndicator;
        this.llBottomView = llBottomView;
        this.llSkip = llSkip;
        this.tvContinue = tvContinue;
        this.viewPager = viewPager;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityOnboardingScreenBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attachment; the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ActivityOnboardingScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true, the explicit addView
        // adds the root instead. A null parent combined with true fails at addView.
        View root = inflater.inflate(R.layout.activity_onboarding_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If the dots indicator and the ViewPager are both missing, only dotsIndicator is named,
     * because it is checked first.
     */
    public static ActivityOnboardingScreenBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.dotsIndicator;
            DotsIndicator dotsIndicator = (DotsIndicator) rootView.findViewById(id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.llBottomView;
            RelativeLayout llBottomView = (RelativeLayout) rootView.findViewById(id);
            if (llBottomView == null) {
                break missingId;
            }

            id = R.id.llSkip;
            LinearLayout llSkip = (LinearLayout) rootView.findViewById(id);
            if (llSkip == null) {
                break missingId;
            }

            id = R.id.tvContinue;
            TextView tvContinue = (TextView) rootView.findViewById(id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after the child checks pass; another
            // root type throws ClassCastException.
            return new ActivityOnboardingScreenBinding((RelativeLayout) rootView, dotsIndicator,
                    llBottomView, llSkip, tvContinue, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id left by the break into a readable name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
