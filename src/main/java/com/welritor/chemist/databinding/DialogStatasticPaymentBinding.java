/*
 * Binds the dialog_statastic_payment layout. inflate creates it, bind finds its list and two text
 * views, and the instance exposes them along with the LinearLayout root.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class DialogStatasticPaymentBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvPaymentMode;

  public final TextView tvAmount;

  public final TextView tvTitle;

  private DialogStatasticPaymentBinding(LinearLayout rootView,
      RecyclerView rvPaymentMode, TextView tvAmount, TextView tvTitle) {
    this.rootView = rootView;
    this.rvPaymentMode = rvPaymentMode;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogStatasticPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogStatasticPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation. Attaching, if requested, happens
    // through addView afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_statastic_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order rvPaymentMode, tvAmount, tvTitle. The first one that returns null
   * leaves id set to its ID, skips construction and leads to the exception below. So only that one
   * view is reported, even if several are absent.
   */
  public static DialogStatasticPaymentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rvPaymentMode;
      RecyclerView rvPaymentMode = rootView.findViewById(id);
      if (rvPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogStatasticPaymentBinding((LinearLayout) rootView, rvPaymentMode, tvAmount,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
