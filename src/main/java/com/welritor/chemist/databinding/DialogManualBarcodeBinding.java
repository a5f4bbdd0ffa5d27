/*
 * Gives typed access to the dialog_manual_barcode layout: a TextInputEditText, a TextInputLayout
 * and a TextView, each found by id under a LinearLayout root. inflate creates the tree, and bind
 * resolves the three views in order, throwing if any is missing.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class DialogManualBarcodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etBarcode;

  @NonNull
  public final TextInputLayout tlBarcode;

  @NonNull
  public final TextView tvAdd;

  /**
   * Receives views that bind has already checked for null. Because the constructor is private, no
   * caller can build an instance with missing views.
   */
  private DialogManualBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etBarcode, @NonNull TextInputLayout tlBarcode,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.etBarcode = etBarcode;
    this.tlBarcode = tlBarcode;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManualBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManualBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_manual_barcode, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManualBarcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.etBarcode;
      TextInputEditText etBarcode = rootView.findViewById(id);
      if (etBarcode == null) {
        break missingId;
      }

      // etBarcode and tlBarcode are looked up separately by their own ids, so both ids must exist
      // in the layout for bind to succeed.
      id = R.id.tlBarcode;
      TextInputLayout tlBarcode = rootView.findViewById(id);
      if (tlBarcode == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      return new DialogManualBarcodeBinding((LinearLayout) rootView, etBarcode, tlBarcode, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
