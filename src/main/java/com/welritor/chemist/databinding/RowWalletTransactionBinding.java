/*
 * Wraps the row_wallet_transaction layout in an object holding three RelativeLayout containers and
 * four TextViews, whose IDs name a transaction amount, date, description and heading. Rows are
 * created by inflate or, for an existing view, by bind. Both paths reach the private constructor
 * only after every lookup succeeds. bind searches the tree for seven IDs one after another and
 * stops at the first absent one, throwing a NullPointerException that names it. The root must be a
 * LinearLayout, which is checked by a cast only once all children have been found.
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

public final class RowWalletTransactionBinding {
  /**
   * Unlike the children, the root is not found by ID; it is the view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final RelativeLayout rlPatient;

  @NonNull
  public final RelativeLayout rlRowWallet;

  @NonNull
  public final TextView tvTransactionAmount;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionDesc;

  @NonNull
  public final TextView tvTransactionHeading;

  private RowWalletTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCenter, @NonNull RelativeLayout rlPatient,
      @NonNull RelativeLayout rlRowWallet, @NonNull TextView tvTransactionAmount,
      @NonNull TextView tvTransactionDate, @NonNull TextView tvTransactionDesc,
      @NonNull TextView tvTransactionHeading) {
    this.rootView = rootView;
    this.rlCenter = rlCenter;
    this.rlPatient = rlPatient;
    this.rlRowWallet = rlRowWallet;
    this.tvTransactionAmount = tvTransactionAmount;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionDesc = tvTransactionDesc;
    this.tvTransactionHeading = tvTransactionHeading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWalletTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so calling with true and a null parent
    // throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.row_wallet_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWalletTransactionBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last value survives the break and tells the error
    // path which lookup failed.
    int id;
    missingId: {
      id = R.id.rlCenter;
      RelativeLayout rlCenter = rootView.findViewById(id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.rlPatient;
      RelativeLayout rlPatient = rootView.findViewById(id);
      if (rlPatient == null) {
        break missingId;
      }

      // rlRowWallet is looked up like any other child. findViewById checks the view it is called
      // on first, so it would also match if the root itself carried this ID.
      id = R.id.rlRowWallet;
      RelativeLayout rlRowWallet = rootView.findViewById(id);
      if (rlRowWallet == null) {
        break missingId;
      }

      id = R.id.tvTransactionAmount;
      TextView tvTransactionAmount = rootView.findViewById(id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      id = R.id.tvTransactionDate;
      TextView tvTransactionDate = rootView.findViewById(id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tvTransactionDesc;
      TextView tvTransactionDesc = rootView.findViewById(id);
      if (tvTransactionDesc == null) {
        break missingId;
      }

      id = R.id.tvTransactionHeading;
      TextView tvTransactionHeading = rootView.findViewById(id);
      if (tvTransactionHeading == null) {
        break missingId;
      }

      return new RowWalletTransactionBinding((LinearLayout) rootView, rlCenter, rlPatient,
          rlRowWallet, tvTransactionAmount, tvTransactionDate, tvTransactionDesc,
          tvTransactionHeading);
    }
    // For example, if tvTransactionDate is absent, id still equals R.id.tvTransactionDate and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
