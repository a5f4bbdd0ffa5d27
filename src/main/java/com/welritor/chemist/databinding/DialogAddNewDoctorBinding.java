/*
 * Binds the add-new-doctor dialog layout to typed fields: four TextInputEditText views, four
 * TextInputLayout views and one TextView under a NestedScrollView root. inflate reads
 * R.layout.dialog_add_new_doctor and passes the root to bind. bind fetches the nine views in field
 * order, and the private constructor stores them. The first view that cannot be found ends bind
 * with a NullPointerException, so any binding that exists has all fields filled.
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

public final class DialogAddNewDoctorBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputLayout tlAddress;

  @NonNull
  public final TextInputLayout tlFirstName;

  @NonNull
  public final TextInputLayout tlLastName;

  @NonNull
  public final TextInputLayout tlMobile;

  @NonNull
  public final TextView tvAdd;

  /**
   * Private, because bind is the only path here, and it passes only views it has checked are
   * non-null.
   */
  private DialogAddNewDoctorBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputEditText etLastName, @NonNull TextInputEditText etMobile,
      @NonNull TextInputLayout tlAddress, @NonNull TextInputLayout tlFirstName,
      @NonNull TextInputLayout tlLastName, @NonNull TextInputLayout tlMobile,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMobile = etMobile;
    this.tlAddress = tlAddress;
    this.tlFirstName = tlFirstName;
    this.tlLastName = tlLastName;
    this.tlMobile = tlMobile;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and attach is false, so the root comes back on its own with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, which keeps the return value as the new root that bind
    // expects rather than the parent.
    View root = inflater.inflate(R.layout.dialog_add_new_doctor, parent, false);
    if (attachToParent) {
      // Attaching happens here instead, so parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewDoctorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step writes id before looking it up. On a break, id still holds the failed lookup,
      // which the code after the block turns into the resource name.
      id = R.id.etAddress;
      TextInputEditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText etFirstName = rootView.findViewById(id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText etLastName = rootView.findViewById(id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etMobile;
      TextInputEditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.tlAddress;
      TextInputLayout tlAddress = rootView.findViewById(id);
      if (tlAddress == null) {
        break missingId;
      }

      id = R.id.tlFirstName;
      TextInputLayout tlFirstName = rootView.findViewById(id);
      if (tlFirstName == null) {
        break missingId;
      }

      id = R.id.tlLastName;
      TextInputLayout tlLastName = rootView.findViewById(id);
      if (tlLastName == null) {
        break missingId;
      }

      id = R.id.tlMobile;
      TextInputLayout tlMobile = rootView.findViewById(id);
      if (tlMobile == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // All nine views were found at this point. The root must also be a NestedScrollView, or this
      // cast throws.
      return new DialogAddNewDoctorBinding((NestedScrollView) rootView, etAddress, etFirstName,
          etLastName, etMobile, tlAddress, tlFirstName, tlLastName, tlMobile, tvAdd);
    }
    // Reached only by a break. The message gives the resource name, e.g.
    // "com.welritor.chemist:id/tlAddress".
    String missingId = rootView.getResources().getResourceName(id);
    // An exception here, not a null return, keeps the all-or-nothing rule for bindings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
