/*
 * Binds the views of the request medicine filter dialog layout: two edit texts, plus text views
 * with the ids llSearch, tvClearManufacture and tvClearMedicine. inflate inflates the layout, adds
 * it to a parent if asked, and hands the root to bind. bind looks up the five views in order and
 * either constructs the binding or throws naming the first absent id.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.welritor.chemist.R;

public final class DialogRequestMedicineFilterListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etManufactureName;

  @NonNull
  public final AppCompatEditText etMedicineName;

  @NonNull
  public final TextView llSearch;

  @NonNull
  public final TextView tvClearManufacture;

  @NonNull
  public final TextView tvClearMedicine;

  private DialogRequestMedicineFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etManufactureName, @NonNull AppCompatEditText etMedicineName,
      @NonNull TextView llSearch, @NonNull TextView tvClearManufacture,
      @NonNull TextView tvClearMedicine) {
    // Only bind calls this, after checking every argument, so the public final fields stay fixed
    // and non-null for the life of the instance.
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
  public static DialogRequestMedicineFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestMedicineFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching below with addView keeps root as the
    // layout's own top view, which is what bind requires.
    View root = inflater.inflate(R.layout.dialog_request_medicine_filter_list, parent, false);
    // Calls addView on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestMedicineFilterListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    missingId: {
      // Example: if etManufactureName is found and etMedicineName is not, id holds
      // R.id.etMedicineName at the break and the error names that resource. llSearch and the two
      // clear views are never looked up.
      id = R.id.etManufactureName;
      AppCompatEditText etManufactureName = rootView.findViewById(id);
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

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // five lookups have passed.
      return new DialogRequestMedicineFilterListBinding((LinearLayout) rootView, etManufactureName,
          etMedicineName, llSearch, tvClearManufacture, tvClearMedicine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
