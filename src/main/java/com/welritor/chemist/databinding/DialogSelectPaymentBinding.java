/*
 * Gives typed access to the dialog_select_payment layout: a LinearLayout root with one
 * RecyclerView and two TextViews, held in final non-null fields. inflate builds the tree from the
 * layout resource and hands it to bind. bind looks up the three IDs in order and throws, naming
 * the first one that is absent.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class DialogSelectPaymentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPaymentMode;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvSave;

  private DialogSelectPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPaymentMode, @NonNull TextView tvNetAmount,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.rvPaymentMode = rvPaymentMode;
    this.tvNetAmount = tvNetAmount;
    this.tvSave = tvSave;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the no-parent overload, the inflater never attaches; addView does it afterwards,
    // which means a non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Order is rvPaymentMode, tvNetAmount, tvSave; id keeps the last one tried, so after a break
    // the message names exactly the lookup that returned null.
    missingId: {
      id = R.id.rvPaymentMode;
      RecyclerView rvPaymentMode = rootView.findViewById(id);
      if (rvPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvNetAmount;
      TextView tvNetAmount = rootView.findViewById(id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, otherwise this cast throws
      // ClassCastException after all three lookups have passed.
      return new DialogSelectPaymentBinding((LinearLayout) rootView, rvPaymentMode, tvNetAmount,
          tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
