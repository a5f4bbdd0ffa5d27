/*
 * Collects the views of the activity_upi_payment layout behind typed final fields: an ImageView,
 * several TextViews and a nested LinearLayout. inflate creates the view tree and hands its root to
 * bind. bind resolves all six children by ID in declaration order and only then builds the object,
 * so a returned binding has every field set.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class ActivityUpiPaymentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * A nested LinearLayout found by its own ID; it is distinct from the root, which is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rlTopBase;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvChemistName;

  @NonNull
  public final TextView tvShareLink;

  private ActivityUpiPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBaseBack,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout rlTopBase,
      @NonNull TextView tvBaseHeading, @NonNull TextView tvChemistName,
      @NonNull TextView tvShareLink) {
    this.rootView = rootView;
    this.ivBaseBack = ivBaseBack;
    this.ivQrCode = ivQrCode;
    this.rlTopBase = rlTopBase;
    this.tvBaseHeading = tvBaseHeading;
    this.tvChemistName = tvChemistName;
    this.tvShareLink = tvShareLink;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpiPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpiPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only for layout parameters. Because the root is added by hand when
    // attachToParent is true, parent cannot be null in that case.
    View root = inflater.inflate(R.layout.activity_upi_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpiPaymentBinding bind(@NonNull View rootView) {
    // The ID of the current lookup. If ivQrCode is missing, for example, the block exits with id
    // still set to R.id.ivQrCode, and the message names that view.
    int id;
    missingId: {
      id = R.id.ivBaseBack;
      TextView ivBaseBack = (TextView) rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = (ImageView) rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.rlTopBase;
      LinearLayout rlTopBase = (LinearLayout) rootView.findViewById(id);
      if (rlTopBase == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = (TextView) rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      id = R.id.tvChemistName;
      TextView tvChemistName = (TextView) rootView.findViewById(id);
      if (tvChemistName == null) {
        break missingId;
      }

      id = R.id.tvShareLink;
      TextView tvShareLink = (TextView) rootView.findViewById(id);
      if (tvShareLink == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top view has another type throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityUpiPaymentBinding((LinearLayout) rootView, ivBaseBack, ivQrCode, rlTopBase,
          tvBaseHeading, tvChemistName, tvShareLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
