/*
 * Binds the QR-show layout, including an embedded header, to typed view fields. inflate creates
 * the tree and calls bind. bind first resolves the included header into its own binding, then
 * checks each remaining view, and builds the binding only when all of them are present; otherwise
 * it throws with the missing view's name.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class ActivityQrShowBinding {
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view, so header views are reached through it; its root is
   * the view found under R.id.includeToolbar.
   */
  public final BaseHeaderBinding includeToolbar;

  public final ImageView ivQrCode;

  public final NestedScrollView llMain;

  public final RecyclerView rvInstruction;

  public final TextView tvChemistCode;

  public final TextView tvChemistName;

  private ActivityQrShowBinding(LinearLayout rootView, BaseHeaderBinding includeToolbar,
      ImageView ivQrCode, NestedScrollView llMain, RecyclerView rvInstruction,
      TextView tvChemistCode, TextView tvChemistName) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.ivQrCode = ivQrCode;
    this.llMain = llMain;
    this.rvInstruction = rvInstruction;
    this.tvChemistCode = tvChemistCode;
    this.tvChemistName = tvChemistName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityQrShowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQrShowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params and attaching is done by hand, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityQrShowBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.includeToolbar;
      // Looked up as a plain View, because its typed form comes from the header binding; the null
      // check runs first, so BaseHeaderBinding.bind never receives null.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs before the other lookups, so anything this call raises comes ahead of the checks on
      // ivQrCode and the later views.
      BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.llMain;
      NestedScrollView llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.rvInstruction;
      RecyclerView rvInstruction = rootView.findViewById(id);
      if (rvInstruction == null) {
        break missingId;
      }

      id = R.id.tvChemistCode;
      TextView tvChemistCode = rootView.findViewById(id);
      if (tvChemistCode == null) {
        break missingId;
      }

      id = R.id.tvChemistName;
      TextView tvChemistName = rootView.findViewById(id);
      if (tvChemistName == null) {
        break missingId;
      }

      return new ActivityQrShowBinding((LinearLayout) rootView, binding_includeToolbar, ivQrCode,
          llMain, rvInstruction, tvChemistCode, tvChemistName);
    }
    // id holds whichever lookup failed, including R.id.includeToolbar when the include itself is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
