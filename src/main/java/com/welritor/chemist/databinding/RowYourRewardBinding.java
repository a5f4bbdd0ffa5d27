/*
 * Collects the views of the row_your_reward layout into final fields, so callers can fill its
 * name, date and amount texts without repeated searches. inflate creates the row, optionally
 * attaches it, then calls bind. bind finds each child by ID and throws a NullPointerException
 * naming the first one that is missing. The RelativeLayout root is kept both as the private root
 * and as rlRowReferral.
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

public final class RowYourRewardBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a TextView; bind looks it up with that type.
   */
  @NonNull
  public final TextView ivCheckStatus;

  @NonNull
  public final RelativeLayout rlPatient;

  @NonNull
  public final LinearLayout rlRight;

  /**
   * The same object as the root: bind assigns it by casting rootView, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rlRowReferral;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvReferralAmount;

  private RowYourRewardBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivCheckStatus,
      @NonNull RelativeLayout rlPatient, @NonNull LinearLayout rlRight,
      @NonNull RelativeLayout rlRowReferral, @NonNull TextView tvAmount, @NonNull TextView tvDate,
      @NonNull TextView tvPatientName, @NonNull TextView tvReferralAmount) {
    this.rootView = rootView;
    this.ivCheckStatus = ivCheckStatus;
    this.rlPatient = rlPatient;
    this.rlRight = rlRight;
    this.rlRowReferral = rlRowReferral;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvPatientName = tvPatientName;
    this.tvReferralAmount = tvReferralAmount;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowYourRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_your_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowYourRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCheckStatus;
      TextView ivCheckStatus = rootView.findViewById(id);
      if (ivCheckStatus == null) {
        break missingId;
      }

      id = R.id.rlPatient;
      RelativeLayout rlPatient = rootView.findViewById(id);
      if (rlPatient == null) {
        break missingId;
      }

      id = R.id.rlRight;
      LinearLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      // No findViewById here, so this step cannot produce null; a root of a different type throws
      // ClassCastException instead. id keeps R.id.rlRight from the previous step.
      RelativeLayout rlRowReferral = (RelativeLayout) rootView;

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPatientName;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tvReferralAmount;
      TextView tvReferralAmount = rootView.findViewById(id);
      if (tvReferralAmount == null) {
        break missingId;
      }

      // The root is cast a second time for the private field; both casts yield the same object, so
      // getRoot() == rlRowReferral.
      return new RowYourRewardBinding((RelativeLayout) rootView, ivCheckStatus, rlPatient, rlRight,
          rlRowReferral, tvAmount, tvDate, tvPatientName, tvReferralAmount);
    }
    // Reached only after a break. For example, a missing tvDate leaves id at R.id.tvDate, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
