/*
 * Gives typed, non-null access to the views of the add-medicine-batch dialog, so callers do not
 * need repeated findViewById calls. Both inflate overloads build the tree from
 * R.layout.dialog_add_medicine_batch and pass its root to bind. bind looks up ten child views by
 * id and hands them, with the root, to the private constructor. A binding is either complete or
 * never made, because one missing view makes bind throw. All references are final, and the binding
 * holds no other state.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class DialogAddMedicineBatchBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etBatch;

  @NonNull
  public final TextInputEditText etExpiry;

  @NonNull
  public final TextInputEditText etMrp;

  @NonNull
  public final TextInputLayout tlBatch;

  @NonNull
  public final TextInputLayout tlExpiry;

  @NonNull
  public final TextInputLayout tlMrp;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvManufacturerName;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvPackSize;

  /**
   * Private, so every instance comes from bind, which has already checked each view argument
   * against null.
   */
  private DialogAddMedicineBatchBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etBatch, @NonNull TextInputEditText etExpiry,
      @NonNull TextInputEditText etMrp, @NonNull TextInputLayout tlBatch,
      @NonNull TextInputLayout tlExpiry, @NonNull TextInputLayout tlMrp, @NonNull TextView tvAdd,
      @NonNull TextView tvManufacturerName, @NonNull TextView tvMedicineName,
      @NonNull TextView tvPackSize) {
    this.rootView = rootView;
    this.etBatch = etBatch;
    this.etExpiry = etExpiry;
    this.etMrp = etMrp;
    this.tlBatch = tlBatch;
    this.tlExpiry = tlExpiry;
    this.tlMrp = tlMrp;
    this.tvAdd = tvAdd;
    this.tvManufacturerName = tvManufacturerName;
    this.tvMedicineName = tvMedicineName;
    this.tvPackSize = tvPackSize;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddMedicineBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container, and
    // attachToParent false keeps any parent untouched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMedicineBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than the parent. When a parent is given, it only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_add_medicine_batch, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent. inflate(inflater) never reaches here, but a caller
      // passing null with true gets a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMedicineBatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that was
      // missing. Checks run in field order and stop at the first null.
      id = R.id.etBatch;
      TextInputEditText etBatch = rootView.findViewById(id);
      if (etBatch == null) {
        break missingId;
      }

      id = R.id.etExpiry;
      TextInputEditText etExpiry = rootView.findViewById(id);
      if (etExpiry == null) {
        break missingId;
      }

      id = R.id.etMrp;
      TextInputEditText etMrp = rootView.findViewById(id);
      if (etMrp == null) {
        break missingId;
      }

      id = R.id.tlBatch;
      TextInputLayout tlBatch = rootView.findViewById(id);
      if (tlBatch == null) {
        break missingId;
      }

      id = R.id.tlExpiry;
      TextInputLayout tlExpiry = rootView.findViewById(id);
      if (tlExpiry == null) {
        break missingId;
      }

      id = R.id.tlMrp;
      TextInputLayout tlMrp = rootView.findViewById(id);
      if (tlMrp == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvManufacturerName;
      TextView tvManufacturerName = rootView.findViewById(id);
      if (tvManufacturerName == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvPackSize;
      TextView tvPackSize = rootView.findViewById(id);
      if (tvPackSize == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. If the root is not a NestedScrollView, the
      // cast throws ClassCastException instead.
      return new DialogAddMedicineBatchBinding((NestedScrollView) rootView, etBatch, etExpiry,
          etMrp, tlBatch, tlExpiry, tlMrp, tvAdd, tvManufacturerName, tvMedicineName, tvPackSize);
    }
    // Reached only through a break. The message carries the full resource name, e.g.
    // "com.welritor.chemist:id/etMrp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
