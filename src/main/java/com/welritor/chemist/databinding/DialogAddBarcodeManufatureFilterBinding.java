/*
 * Binds a filter dialog with an auto-complete field for a manufacturer name, a plain edit text for
 * a medicine name, and three text views for search and clearing. bind checks five ids in declared
 * order and throws a NullPointerException naming the first absent one. Both inflate overloads feed
 * bind, and the result stays tied to the LinearLayout root it received.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;

import com.welritor.chemist.R;

public final class DialogAddBarcodeManufatureFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An AppCompatAutoCompleteTextView, so an adapter can be set on it to offer suggestions, unlike
   * the plain etMedicineName.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView etManufactureName;

  @NonNull
  public final AppCompatEditText etMedicineName;

  /**
   * Typed as TextView; the assignment in bind throws ClassCastException if the view at this id is
   * of another type.
   */
  @NonNull
  public final TextView llSearch;

  @NonNull
  public final TextView tvClearManufacture;

  @NonNull
  public final TextView tvClearMedicine;

  private DialogAddBarcodeManufatureFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatAutoCompleteTextView etManufactureName,
      @NonNull AppCompatEditText etMedicineName, @NonNull TextView llSearch,
      @NonNull TextView tvClearManufacture, @NonNull TextView tvClearMedicine) {
    this.rootView = rootView;
    this.etManufactureName = etManufactureName;
    this.etMedicineName = etMedicineName;
    this.llSearch = llSearch;
    this.tvClearManufacture = tvClearManufacture;
    this.tvClearMedicine = tvClearMedicine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBarcodeManufatureFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBarcodeManufatureFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the dialog root for bind; the parent only supplies
    // layout params unless addView runs.
    View root = inflater.inflate(R.layout.dialog_add_barcode_manufature_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBarcodeManufatureFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.etManufactureName;
      AppCompatAutoCompleteTextView etManufactureName = rootView.findViewById(id);
      if (etManufactureName == null) {
        break missingId;
      }

      id = R.id.etMedicineName;
      AppCompatEditText etMedicineName = rootView.findViewById(id);
      if (etMedicineName == null) {
        break missingId;
      }

      id = R.id.llSearch;
      TextView llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tvClearManufacture;
      TextView tvClearManufacture = rootView.findViewById(id);
      if (tvClearManufacture == null) {
        break missingId;
      }

      id = R.id.tvClearMedicine;
      TextView tvClearMedicine = rootView.findViewById(id);
      if (tvClearMedicine == null) {
        break missingId;
      }

      // Both clear views share the TextView type, so the argument order must follow the
      // constructor's to keep each field on its own view.
      return new DialogAddBarcodeManufatureFilterBinding((LinearLayout) rootView,
          etManufactureName, etMedicineName, llSearch, tvClearManufacture, tvClearMedicine);
    }
    // Example: with etMedicineName missing, id holds R.id.etMedicineName when the break fires, so
    // llSearch and the clear views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
