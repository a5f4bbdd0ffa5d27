/*
 * Binds the dialog_not_getting_barcode layout to five views under a LinearLayout root: a
 * TextInputEditText, a TextInputLayout, a CardView and two TextViews. inflate creates the view
 * tree, and bind looks the five ids up in order. It returns an object only when all five exist and
 * otherwise throws with the name of the first missing id.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class DialogNotGettingBarcodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etBarcode;

  /**
   * Typed TextView. bind assigns the lookup for R.id.ivInfoMessage to this type, so the view at
   * that id must be a TextView or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final TextView ivInfoMessage;

  @NonNull
  public final CardView llMain;

  @NonNull
  public final TextInputLayout tlBarcode;

  @NonNull
  public final TextView tvAdd;

  private DialogNotGettingBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etBarcode, @NonNull TextView ivInfoMessage,
      @NonNull CardView llMain, @NonNull TextInputLayout tlBarcode, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.etBarcode = etBarcode;
    this.ivInfoMessage = ivInfoMessage;
    this.llMain = llMain;
    this.tlBarcode = tlBarcode;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotGettingBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotGettingBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters. attachToRoot stays false so
    // the returned root is the layout itself, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_not_getting_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotGettingBarcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.etBarcode;
      TextInputEditText etBarcode = rootView.findViewById(id);
      if (etBarcode == null) {
        break missingId;
      }

      id = R.id.ivInfoMessage;
      TextView ivInfoMessage = rootView.findViewById(id);
      if (ivInfoMessage == null) {
        break missingId;
      }

      // llMain is a CardView found inside the root, not the root itself. The root must still be a
      // LinearLayout for the cast below.
      id = R.id.llMain;
      CardView llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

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

      return new DialogNotGettingBarcodeBinding((LinearLayout) rootView, etBarcode, ivInfoMessage,
          llMain, tlBarcode, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
