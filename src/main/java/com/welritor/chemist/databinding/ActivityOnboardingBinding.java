/*
 * Holds typed references to the views of the onboarding layout, whose root is a LinearLayout.
 * Either inflate overload creates the view tree and passes it to bind, or a caller hands an
 * existing tree to bind directly. bind looks up six required child views by id and builds the
 * holder only when all of them are found. Otherwise it throws a NullPointerException naming the
 * missing id, so an instance never carries a null field.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welritor.chemist.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityOnboardingBinding {
    /**
     * The same object that was passed to bind, cast to LinearLayout; it is reachable only through
     * getRoot.
     */
    private final LinearLayout rootView;

    public final LottieAnimationView animationView;

    public final CircleIndicator indicator;

    public final RelativeLayout llBottomView;

    public final RelativeLayout llMain;

    public final TextView tvContinue;

    public final TextView tvInfoText;

    /**
     * Private, so bind is the only place that creates an instance, and only after every lookup has
     * succeeded.
     */
    private ActivityOnboardingBinding(LinearLayout rootView,
            LottieAnimationView animationView, CircleIndicator indicator,
            RelativeLayout llBottomView, RelativeLayout llMain,
            TextView tvContinue, TextView tvInfoText) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.indicator = indicator;
        this.llBottomView = llBottomView;
        this.llMain = llMain;
        this.tvContinue = tvContinue;
        this.tvInfoText = tvInfoText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for it, but attachment is
        // always off here and happens on the next lines instead. With attachToParent true and a
        // null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, so when several views are absent only the first in this
     * sequence is reported. A view found under an id but of another class fails its cast with
     * ClassCastException, not the missing-view error.
     */
    public static ActivityOnboardingBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator indicator = (CircleIndicator) rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.llBottomView;
            RelativeLayout llBottomView = (RelativeLayout) rootView.findViewById(id);
            if (llBottomView == null) {
                break missingId;
            }

            id = R.id.llMain;
            RelativeLayout llMain = (RelativeLayout) rootView.findViewById(id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.tvContinue;
            TextView tvContinue = (TextView) rootView.findViewById(id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tvInfoText;
            TextView tvInfoText = (TextView) rootView.findViewById(id);
            if (tvInfoText == null) {
                break missingId;
            }

            // The root cast runs only after every child lookup has passed; a layout whose root is
            // not a LinearLayout throws ClassCastException here.
            return new ActivityOnboardingBinding((LinearLayout) rootView, animationView, indicator,
                    llBottomView, llMain, tvContinue, tvInfoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if only the indicator is absent, id still holds R.id.indicator at the break, so
        // the message ends with the package-qualified name ending in :id/indicator.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
