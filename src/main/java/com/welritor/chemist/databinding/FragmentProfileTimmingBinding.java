/*
 * Holds typed references to the views of the fragment_profile_timming layout, including a
 * RecyclerView for timing rows, several containers and text labels. inflate builds the tree and
 * passes its root to bind. bind resolves every view by id and then calls the private constructor.
 * The root is exposed twice, through getRoot and through rlProfileTimming. If any id is absent,
 * bind throws a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class FragmentProfileTimmingBinding {
  /**
   * Same object as rlProfileTimming, which bind sets from the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivCheck;

  @NonNull
  public final RelativeLayout rlFulltime;

  @NonNull
  public final RelativeLayout rlProfileSubmitTimming;

  @NonNull
  public final RelativeLayout rlProfileTimming;

  @NonNull
  public final RelativeLayout rlShopTimings;

  @NonNull
  public final LinearLayout rlTag;

  @NonNull
  public final RecyclerView rvTimingList;

  @NonNull
  public final TextView tvTagClosesAt;

  @NonNull
  public final TextView tvTagOpensAt;

  @NonNull
  public final TextView tvTagSubmit;

  @NonNull
  public final TextView tvTagTimeing;

  /**
   * Private, so bind is the only way in, and it supplies every view already null-checked.
   */
  private FragmentProfileTimmingBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivCheck,
      @NonNull RelativeLayout rlFulltime, @NonNull RelativeLayout rlProfileSubmitTimming,
      @NonNull RelativeLayout rlProfileTimming, @NonNull RelativeLayout rlShopTimings,
      @NonNull LinearLayout rlTag, @NonNull RecyclerView rvTimingList,
      @NonNull TextView tvTagClosesAt, @NonNull TextView tvTagOpensAt, @NonNull TextView tvTagSubmit,
      @NonNull TextView tvTagTimeing) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.rlFulltime = rlFulltime;
    this.rlProfileSubmitTimming = rlProfileSubmitTimming;
    this.rlProfileTimming = rlProfileTimming;
    this.rlShopTimings = rlShopTimings;
    this.rlTag = rlTag;
    this.rvTimingList = rvTimingList;
    this.tvTagClosesAt = tvTagClosesAt;
    this.tvTagOpensAt = tvTagOpensAt;
    this.tvTagSubmit = tvTagSubmit;
    this.tvTagTimeing = tvTagTimeing;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileTimmingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileTimmingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root itself. The parent only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile_timming, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById covers the root and every descendant. Each element must match its declared type,
   * or the assignment throws ClassCastException.
   */
  @NonNull
  public static FragmentProfileTimmingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each search, so breaking out reports the first missing view. Lookups after
    // it do not run.
    missingId: {
      id = R.id.ivCheck;
      TextView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rlFulltime;
      RelativeLayout rlFulltime = rootView.findViewById(id);
      if (rlFulltime == null) {
        break missingId;
      }

      id = R.id.rlProfileSubmitTimming;
      RelativeLayout rlProfileSubmitTimming = rootView.findViewById(id);
      if (rlProfileSubmitTimming == null) {
        break missingId;
      }

      // The root is used directly, without a lookup or null check. It throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout rlProfileTimming = (RelativeLayout) rootView;

      id = R.id.rlShopTimings;
      RelativeLayout rlShopTimings = rootView.findViewById(id);
      if (rlShopTimings == null) {
        break missingId;
      }

      id = R.id.rlTag;
      LinearLayout rlTag = rootView.findViewById(id);
      if (rlTag == null) {
        break missingId;
      }

      id = R.id.rvTimingList;
      RecyclerView rvTimingList = rootView.findViewById(id);
      if (rvTimingList == null) {
        break missingId;
      }

      id = R.id.tvTagClosesAt;
      TextView tvTagClosesAt = rootView.findViewById(id);
      if (tvTagClosesAt == null) {
        break missingId;
      }

      id = R.id.tvTagOpensAt;
      TextView tvTagOpensAt = rootView.findViewById(id);
      if (tvTagOpensAt == null) {
        break missingId;
      }

      id = R.id.tvTagSubmit;
      TextView tvTagSubmit = rootView.findViewById(id);
      if (tvTagSubmit == null) {
        break missingId;
      }

      id = R.id.tvTagTimeing;
      TextView tvTagTimeing = rootView.findViewById(id);
      if (tvTagTimeing == null) {
        break missingId;
      }

      // rlProfileTimming is passed as both the root and its own field, so the two references
      // always agree.
      return new FragmentProfileTimmingBinding(rlProfileTimming, ivCheck, rlFulltime,
          rlProfileSubmitTimming, rlProfileTimming, rlShopTimings, rlTag, rvTimingList,
          tvTagClosesAt, tvTagOpensAt, tvTagSubmit, tvTagTimeing);
    }
    // The id becomes its package:type/entry name for the message. An id unknown to the resources
    // throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
