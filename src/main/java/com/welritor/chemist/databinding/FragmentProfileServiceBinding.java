/*
 * Holds typed references to the views of the fragment_profile_service layout: a pickup checkbox,
 * three text inputs with their wrapping layouts, and four note or label texts. inflate creates the
 * tree and hands its root to bind. bind finds each view by id, checks it is present, and passes
 * all of them to the private constructor. A missing view ends bind with a NullPointerException
 * whose message carries that view's resource name.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class FragmentProfileServiceBinding {
  /**
   * Same object as rlLoginTab, since bind uses the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAllowPickup;

  @NonNull
  public final TextInputEditText etUpi;

  @NonNull
  public final TextInputEditText etpDiscount;

  @NonNull
  public final TextInputEditText etpPickupDiscount;

  @NonNull
  public final RelativeLayout rlLoginTab;

  @NonNull
  public final TextInputLayout tlDiscount;

  @NonNull
  public final TextInputLayout tlPickupDiscount;

  @NonNull
  public final TextInputLayout tlUpi;

  @NonNull
  public final TextView tvContactUsNote;

  @NonNull
  public final TextView tvDiscountNote;

  @NonNull
  public final TextView tvPickupDiscountNote;

  @NonNull
  public final TextView tvShareUpi;

  /**
   * Private: instances exist only through bind, after all views have been found.
   */
  private FragmentProfileServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbAllowPickup, @NonNull TextInputEditText etUpi,
      @NonNull TextInputEditText etpDiscount, @NonNull TextInputEditText etpPickupDiscount,
      @NonNull RelativeLayout rlLoginTab, @NonNull TextInputLayout tlDiscount,
      @NonNull TextInputLayout tlPickupDiscount, @NonNull TextInputLayout tlUpi,
      @NonNull TextView tvContactUsNote, @NonNull TextView tvDiscountNote,
      @NonNull TextView tvPickupDiscountNote, @NonNull TextView tvShareUpi) {
    this.rootView = rootView;
    this.cbAllowPickup = cbAllowPickup;
    this.etUpi = etUpi;
    this.etpDiscount = etpDiscount;
    this.etpPickupDiscount = etpPickupDiscount;
    this.rlLoginTab = rlLoginTab;
    this.tlDiscount = tlDiscount;
    this.tlPickupDiscount = tlPickupDiscount;
    this.tlUpi = tlUpi;
    this.tvContactUsNote = tvContactUsNote;
    this.tvDiscountNote = tvDiscountNote;
    this.tvPickupDiscountNote = tvPickupDiscountNote;
    this.tvShareUpi = tvShareUpi;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, not the parent. Attaching,
    // when asked, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_profile_service, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the root and its descendants. Each result is cast to the declared type at
   * assignment, so a wrongly typed element throws ClassCastException.
   */
  @NonNull
  public static FragmentProfileServiceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order written, and each updates id before the search. The first view not
    // found breaks out, and the views after it are skipped.
    missingId: {
      id = R.id.cbAllowPickup;
      CheckBox cbAllowPickup = rootView.findViewById(id);
      if (cbAllowPickup == null) {
        break missingId;
      }

      id = R.id.etUpi;
      TextInputEditText etUpi = rootView.findViewById(id);
      if (etUpi == null) {
        break missingId;
      }

      id = R.id.etpDiscount;
      TextInputEditText etpDiscount = rootView.findViewById(id);
      if (etpDiscount == null) {
        break missingId;
      }

      id = R.id.etpPickupDiscount;
      TextInputEditText etpPickupDiscount = rootView.findViewById(id);
      if (etpPickupDiscount == null) {
        break missingId;
      }

      // This field is the root itself, not a child found by id. The cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlLoginTab = (RelativeLayout) rootView;

      id = R.id.tlDiscount;
      TextInputLayout tlDiscount = rootView.findViewById(id);
      if (tlDiscount == null) {
        break missingId;
      }

      id = R.id.tlPickupDiscount;
      TextInputLayout tlPickupDiscount = rootView.findViewById(id);
      if (tlPickupDiscount == null) {
        break missingId;
      }

      id = R.id.tlUpi;
      TextInputLayout tlUpi = rootView.findViewById(id);
      if (tlUpi == null) {
        break missingId;
      }

      id = R.id.tvContactUsNote;
      TextView tvContactUsNote = rootView.findViewById(id);
      if (tvContactUsNote == null) {
        break missingId;
      }

      id = R.id.tvDiscountNote;
      TextView tvDiscountNote = rootView.findViewById(id);
      if (tvDiscountNote == null) {
        break missingId;
      }

      id = R.id.tvPickupDiscountNote;
      TextView tvPickupDiscountNote = rootView.findViewById(id);
      if (tvPickupDiscountNote == null) {
        break missingId;
      }

      id = R.id.tvShareUpi;
      TextView tvShareUpi = rootView.findViewById(id);
      if (tvShareUpi == null) {
        break missingId;
      }

      // Only reached after all lookups succeeded. The root is cast again for rootView, so rootView
      // and rlLoginTab are identical.
      return new FragmentProfileServiceBinding((RelativeLayout) rootView, cbAllowPickup, etUpi,
          etpDiscount, etpPickupDiscount, rlLoginTab, tlDiscount, tlPickupDiscount, tlUpi,
          tvContactUsNote, tvDiscountNote, tvPickupDiscountNote, tvShareUpi);
    }
    // Converts the numeric id into its package:type/entry name for the message. An id the
    // resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
