/*
 * Wraps the add-new-customer dialog's views in one object, so callers read fields instead of
 * searching the tree. inflate creates the tree from R.layout.dialog_add_new_customer and delegates
 * to bind. bind fetches twelve views by id (five TextInputEditText, five TextInputLayout and two
 * TextView) and passes them with the root to the private constructor. bind either returns a
 * binding with every field set or throws on the first view it cannot find, so no field is ever
 * null.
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

public final class DialogAddNewCustomerBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etOtp;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etZipCode;

  @NonNull
  public final TextInputLayout tlFirstName;

  @NonNull
  public final TextInputLayout tlLastName;

  @NonNull
  public final TextInputLayout tlOtp;

  @NonNull
  public final TextInputLayout tlPhone;

  @NonNull
  public final TextInputLayout tlZipCode;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvResend;

  /**
   * Called only from bind. The arguments go straight into final fields, so the view references
   * never change after construction.
   */
  private DialogAddNewCustomerBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etFirstName, @NonNull TextInputEditText etLastName,
      @NonNull TextInputEditText etOtp, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etZipCode, @NonNull TextInputLayout tlFirstName,
      @NonNull TextInputLayout tlLastName, @NonNull TextInputLayout tlOtp,
      @NonNull TextInputLayout tlPhone, @NonNull TextInputLayout tlZipCode, @NonNull TextView tvAdd,
      @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etOtp = etOtp;
    this.etPhone = etPhone;
    this.etZipCode = etZipCode;
    this.tlFirstName = tlFirstName;
    this.tlLastName = tlLastName;
    this.tlOtp = tlOtp;
    this.tlPhone = tlPhone;
    this.tlZipCode = tlZipCode;
    this.tvAdd = tvAdd;
    this.tvResend = tvResend;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The returned root is detached, and the caller
    // decides where it goes, for example as a dialog's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so inflate returns the new root for bind to
    // check. Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.dialog_add_new_customer, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records the id first, then looks it up among rootView and its descendants. A
      // null result breaks out with id naming that view, and the later lookups are skipped.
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

      id = R.id.etOtp;
      TextInputEditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      TextInputEditText etZipCode = rootView.findViewById(id);
      if (etZipCode == null) {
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

      id = R.id.tlOtp;
      TextInputLayout tlOtp = rootView.findViewById(id);
      if (tlOtp == null) {
        break missingId;
      }

      id = R.id.tlPhone;
      TextInputLayout tlPhone = rootView.findViewById(id);
      if (tlPhone == null) {
        break missingId;
      }

      id = R.id.tlZipCode;
      TextInputLayout tlZipCode = rootView.findViewById(id);
      if (tlZipCode == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = rootView.findViewById(id);
      if (tvResend == null) {
        break missingId;
      }

      // Only reached after all twelve lookups found a view. A root whose type is not
      // NestedScrollView fails at this cast.
      return new DialogAddNewCustomerBinding((NestedScrollView) rootView, etFirstName, etLastName,
          etOtp, etPhone, etZipCode, tlFirstName, tlLastName, tlOtp, tlPhone, tlZipCode, tvAdd,
          tvResend);
    }
    // Only reached by breaking out of the block. The lookup turns the numeric id into a readable
    // name such as "com.welritor.chemist:id/etOtp".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
