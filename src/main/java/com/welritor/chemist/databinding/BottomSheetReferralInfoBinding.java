/*
 * Binds the referral info bottom sheet, whose RelativeLayout root holds two text views, and
 * exposes them as final fields. Both inflate overloads end in bind, which checks the two ids in
 * order and throws a NullPointerException naming the first one that is absent.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class BottomSheetReferralInfoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivTagReferralInfo;

  @NonNull
  public final TextView tvTagReferralInfo;

  private BottomSheetReferralInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivTagReferralInfo, @NonNull TextView tvTagReferralInfo) {
    this.rootView = rootView;
    this.ivTagReferralInfo = ivTagReferralInfo;
    this.tvTagReferralInfo = tvTagReferralInfo;
  }

  /**
   * Gives back the RelativeLayout passed to bind, which owns both fields.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReferralInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReferralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent; addView
    // below attaches it only when asked.
    View root = inflater.inflate(R.layout.bottom_sheet_referral_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReferralInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivTagReferralInfo;
      TextView ivTagReferralInfo = rootView.findViewById(id);
      if (ivTagReferralInfo == null) {
        break missingId;
      }

      id = R.id.tvTagReferralInfo;
      TextView tvTagReferralInfo = rootView.findViewById(id);
      if (tvTagReferralInfo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after both
      // lookups pass.
      return new BottomSheetReferralInfoBinding((RelativeLayout) rootView, ivTagReferralInfo,
          tvTagReferralInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
