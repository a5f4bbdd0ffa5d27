/*
 * Binds a layout whose root is a LinearLayout to typed references for its child views, one of
 * which, llMain, is the root itself rather than a looked-up child. The inflate methods build the
 * tree and hand it to bind. bind checks each id in turn and throws a NullPointerException naming
 * the first absent view, so every field is set once an instance exists.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class DialogChangePriceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPrice;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for an id.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlBtnChangePrice;

  @NonNull
  public final LinearLayout rlEditPrice;

  @NonNull
  public final LinearLayout rlMedicineName;

  @NonNull
  public final TextView tvManufracturerName;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvPackaging;

  private DialogChangePriceBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrice,
      @NonNull LinearLayout llMain, @NonNull RelativeLayout rlBtnChangePrice,
      @NonNull LinearLayout rlEditPrice, @NonNull LinearLayout rlMedicineName,
      @NonNull TextView tvManufracturerName, @NonNull TextView tvMedicineName,
      @NonNull TextView tvPackaging) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.llMain = llMain;
    this.rlBtnChangePrice = rlBtnChangePrice;
    this.rlEditPrice = rlEditPrice;
    this.rlMedicineName = rlMedicineName;
    this.tvManufracturerName = tvManufracturerName;
    this.tvMedicineName = tvMedicineName;
    this.tvPackaging = tvPackaging;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate paths, attach is false here and the addView below does the
    // attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_change_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePriceBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      id = R.id.etPrice;
      EditText etPrice = rootView.findViewById(id);
      if (etPrice == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException even if later ids are also missing, and the missing-view message is
      // never reached.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.rlBtnChangePrice;
      RelativeLayout rlBtnChangePrice = rootView.findViewById(id);
      if (rlBtnChangePrice == null) {
        break missingId;
      }

      id = R.id.rlEditPrice;
      LinearLayout rlEditPrice = rootView.findViewById(id);
      if (rlEditPrice == null) {
        break missingId;
      }

      id = R.id.rlMedicineName;
      LinearLayout rlMedicineName = rootView.findViewById(id);
      if (rlMedicineName == null) {
        break missingId;
      }

      id = R.id.tvManufracturerName;
      TextView tvManufracturerName = rootView.findViewById(id);
      if (tvManufracturerName == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvPackaging;
      TextView tvPackaging = rootView.findViewById(id);
      if (tvPackaging == null) {
        break missingId;
      }

      // This second cast repeats the one above on the same object, so it cannot fail once that one
      // has passed.
      return new DialogChangePriceBinding((LinearLayout) rootView, etPrice, llMain,
          rlBtnChangePrice, rlEditPrice, rlMedicineName, tvManufracturerName, tvMedicineName,
          tvPackaging);
    }
    // id is the last value set before the break; with rlEditPrice missing it is R.id.rlEditPrice,
    // whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
