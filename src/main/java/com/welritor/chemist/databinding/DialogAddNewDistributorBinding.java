/*
 * Collects the add-new-distributor dialog's views behind one object: a button, three
 * TextInputEditText, three TextInputLayout and one TextView. inflate builds
 * R.layout.dialog_add_new_distributor and passes the root to bind. bind checks each of the eight
 * views by id, in field order, before calling the private constructor. A missing view stops bind
 * with an exception naming it, so a returned binding always has every field set.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class DialogAddNewDistributorBinding {
  /**
   * Returned by getRoot. bind casts the root to NestedScrollView, so the layout must use that type
   * as its top element.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btSearch;

  @NonNull
  public final TextInputEditText etDName;

  @NonNull
  public final TextInputEditText etGSTIN;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputLayout tlDName;

  @NonNull
  public final TextInputLayout tlGSTIN;

  @NonNull
  public final TextInputLayout tlMobile;

  @NonNull
  public final TextView tvAdd;

  private DialogAddNewDistributorBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btSearch, @NonNull TextInputEditText etDName,
      @NonNull TextInputEditText etGSTIN, @NonNull TextInputEditText etMobile,
      @NonNull TextInputLayout tlDName, @NonNull TextInputLayout tlGSTIN,
      @NonNull TextInputLayout tlMobile, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.etDName = etDName;
    this.etGSTIN = etGSTIN;
    this.etMobile = etMobile;
    this.tlDName = tlDName;
    this.tlGSTIN = tlGSTIN;
    this.tlMobile = tlMobile;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddNewDistributorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddNewDistributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns the inflated root, not the parent. A non-null
    // parent still supplies layout params to it.
    View root = inflater.inflate(R.layout.dialog_add_new_distributor, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddNewDistributorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup lets the code after the block report exactly which view was
      // absent. For example, if btSearch is found but etDName is not, id ends as R.id.etDName and
      // the remaining six lookups never run.
      id = R.id.btSearch;
      Button btSearch = rootView.findViewById(id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.etDName;
      TextInputEditText etDName = rootView.findViewById(id);
      if (etDName == null) {
        break missingId;
      }

      id = R.id.etGSTIN;
      TextInputEditText etGSTIN = rootView.findViewById(id);
      if (etGSTIN == null) {
        break missingId;
      }

      id = R.id.etMobile;
      TextInputEditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.tlDName;
      TextInputLayout tlDName = rootView.findViewById(id);
      if (tlDName == null) {
        break missingId;
      }

      id = R.id.tlGSTIN;
      TextInputLayout tlGSTIN = rootView.findViewById(id);
      if (tlGSTIN == null) {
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

      // The cast throws ClassCastException if the root is some other view type, even when all
      // eight views exist.
      return new DialogAddNewDistributorBinding((NestedScrollView) rootView, btSearch, etDName,
          etGSTIN, etMobile, tlDName, tlGSTIN, tlMobile, tvAdd);
    }
    // The exception message names the resource, e.g. "com.welritor.chemist:id/etGSTIN".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
