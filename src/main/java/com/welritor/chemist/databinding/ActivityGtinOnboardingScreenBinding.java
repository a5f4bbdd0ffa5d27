/*
 * Wraps the inflated onboarding screen layout and holds a typed, non-null reference to each view
 * it needs by ID. A caller can use inflate, which inflates the layout resource and passes the
 * result to bind, or call bind on a view it already inflated. bind looks up every view beneath the
 * root and returns a finished object only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing ID, so no caller ever sees a partly filled
 * instance.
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
import androidx.viewpager.widget.ViewPager;

import com.welritor.chemist.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityGtinOnboardingScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final RelativeLayout llBottomView;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGtinOnboardingScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull RelativeLayout llBottomView,
      @NonNull LinearLayout llSkip, @NonNull TextView tvContinue, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.llBottomView = llBottomView;
    this.llSkip = llSkip;
    this.tvContinue = tvContinue;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGtinOnboardingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGtinOnboardingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below. A non-null parent is still passed so
    // the inflater can build layout params that fit it. If attachToParent is true and parent is
    // null, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_gtin_onboarding_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGtinOnboardingScreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block to the error code after it. id still holds
    // the ID just sought, which is the one the message reports.
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = rootView.findViewById(id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      RelativeLayout llBottomView = rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.llSkip;
      LinearLayout llSkip = rootView.findViewById(id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGtinOnboardingScreenBinding((RelativeLayout) rootView, dotsIndicator,
          llBottomView, llSkip, tvContinue, viewPager);
    }
    // getResourceName yields the full package:type/entry form, so a missing viewPager would be
    // reported with an entry of id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
