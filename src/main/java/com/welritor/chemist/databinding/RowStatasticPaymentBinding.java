/*
 * Gives typed access to the payment logo image and the amount and reason text views of the
 * row_statastic_payment layout, whose root must be a RelativeLayout. inflate inflates without
 * attaching, optionally adds the row to parent, then delegates to bind. bind checks the three IDs
 * in order and throws a NullPointerException naming the first one absent from the view tree.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowStatasticPaymentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPaymentLogo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvReason;

  private RowStatasticPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPaymentLogo, @NonNull TextView tvAmount, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.ivPaymentLogo = ivPaymentLogo;
    this.tvAmount = tvAmount;
    this.tvReason = tvReason;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStatasticPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag stays false lets the inflater build the row's layout
    // params for parent without adding it. The row is added only when attachToParent requests it.
    View root = inflater.inflate(R.layout.row_statastic_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStatasticPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for the error message: if both tvAmount and tvReason are missing,
    // the message names tvAmount.
    missingId: {
      id = R.id.ivPaymentLogo;
      ImageView ivPaymentLogo = rootView.findViewById(id);
      if (ivPaymentLogo == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type.
      return new RowStatasticPaymentBinding((RelativeLayout) rootView, ivPaymentLogo, tvAmount,
          tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
