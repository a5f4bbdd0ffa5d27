/*
 * Gives typed access to the views of the fragment_profile_contact layout. inflate builds the
 * layout and passes its root to bind, and callers with an inflated view can call bind directly.
 * bind resolves each child by id in declaration order and throws a NullPointerException naming the
 * first absent one, so any binding it returns has every field set. The root view must be a
 * RelativeLayout and doubles as rlLoginTab.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

/**
 * Instances come only from the static factories, because the constructor is private. The final
 * fields fix the references for the binding's lifetime.
 */
public final class FragmentProfileContactBinding {
  /**
   * This is the RelativeLayout that bind received. It is exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText etpContactMobile;

  @NonNull
  public final TextInputEditText etpContactMobile2;

  @NonNull
  public final TextInputEditText etpContactPerson;

  @NonNull
  public final TextInputEditText etpContactPerson2;

  @NonNull
  public final TextInputEditText etpDeliveryMobile;

  @NonNull
  public final TextInputEditText etpDeliveryPerson;

  @NonNull
  public final TextInputEditText etpPaytmMobile;

  /**
   * Not found by id: bind stores the root itself here, so this field and getRoot are the same
   * object.
   */
  @NonNull
  public final RelativeLayout rlLoginTab;

  @NonNull
  public final RelativeLayout rlSubmitProfileContact;

  @NonNull
  public final TextInputLayout tlContactMobile;

  @NonNull
  public final TextInputLayout tlContactMobile2;

  @NonNull
  public final TextInputLayout tlContactPerson;

  @NonNull
  public final TextInputLayout tlContactPerson2;

  @NonNull
  public final TextInputLayout tlDeliveryMobile;

  @NonNull
  public final TextInputLayout tlDeliveryPerson;

  @NonNull
  public final TextInputLayout tlPaytmMobile;

  @NonNull
  public final TextView tvNoteContactPerson2;

  @NonNull
  public final TextView tvNotePaytmMobile;

  @NonNull
  public final TextView tvTagSubmit;

  /**
   * Only bind calls this, and only once all 18 lookups have succeeded. The arguments are stored as
   * given, without checks.
   */
  private FragmentProfileContactBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etpContactMobile, @NonNull TextInputEditText etpContactMobile2,
      @NonNull TextInputEditText etpContactPerson, @NonNull TextInputEditText etpContactPerson2,
      @NonNull TextInputEditText etpDeliveryMobile, @NonNull TextInputEditText etpDeliveryPerson,
      @NonNull TextInputEditText etpPaytmMobile, @NonNull RelativeLayout rlLoginTab,
      @NonNull RelativeLayout rlSubmitProfileContact, @NonNull TextInputLayout tlContactMobile,
      @NonNull TextInputLayout tlContactMobile2, @NonNull TextInputLayout tlContactPerson,
      @NonNull TextInputLayout tlContactPerson2, @NonNull TextInputLayout tlDeliveryMobile,
      @NonNull TextInputLayout tlDeliveryPerson, @NonNull TextInputLayout tlPaytmMobile,
      @NonNull TextView tvNoteContactPerson2, @NonNull TextView tvNotePaytmMobile,
      @NonNull TextView tvTagSubmit) {
    this.rootView = rootView;
    this.etpContactMobile = etpContactMobile;
    this.etpContactMobile2 = etpContactMobile2;
    this.etpContactPerson = etpContactPerson;
    this.etpContactPerson2 = etpContactPerson2;
    this.etpDeliveryMobile = etpDeliveryMobile;
    this.etpDeliveryPerson = etpDeliveryPerson;
    this.etpPaytmMobile = etpPaytmMobile;
    this.rlLoginTab = rlLoginTab;
    this.rlSubmitProfileContact = rlSubmitProfileContact;
    this.tlContactMobile = tlContactMobile;
    this.tlContactMobile2 = tlContactMobile2;
    this.tlContactPerson = tlContactPerson;
    this.tlContactPerson2 = tlContactPerson2;
    this.tlDeliveryMobile = tlDeliveryMobile;
    this.tlDeliveryPerson = tlDeliveryPerson;
    this.tlPaytmMobile = tlPaytmMobile;
    this.tvNoteContactPerson2 = tvNoteContactPerson2;
    this.tvNotePaytmMobile = tvNotePaytmMobile;
    this.tvTagSubmit = tvTagSubmit;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so any layout parameters on the root element stay unapplied until
   * the view is put into a container.
   */
  @NonNull
  public static FragmentProfileContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * A null parent throws before any binding is made.
   */
  @NonNull
  public static FragmentProfileContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root instead of parent, which is what
    // bind needs. A given parent still sets the root's layout parameters, which addView below
    // keeps.
    View root = inflater.inflate(R.layout.fragment_profile_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use findViewById on rootView and its subtree, in the order the fields are declared. If
   * tlPaytmMobile and tvTagSubmit were both absent, the error would name only tlPaytmMobile, since
   * its lookup comes first.
   */
  @NonNull
  public static FragmentProfileContactBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.etpContactMobile;
      // The generic findViewById casts the result to TextInputEditText, so a view with this id but
      // of another type fails with ClassCastException rather than through the null check.
      TextInputEditText etpContactMobile = rootView.findViewById(id);
      if (etpContactMobile == null) {
        break missingId;
      }

      id = R.id.etpContactMobile2;
      TextInputEditText etpContactMobile2 = rootView.findViewById(id);
      if (etpContactMobile2 == null) {
        break missingId;
      }

      id = R.id.etpContactPerson;
      TextInputEditText etpContactPerson = rootView.findViewById(id);
      if (etpContactPerson == null) {
        break missingId;
      }

      id = R.id.etpContactPerson2;
      TextInputEditText etpContactPerson2 = rootView.findViewById(id);
      if (etpContactPerson2 == null) {
        break missingId;
      }

      id = R.id.etpDeliveryMobile;
      TextInputEditText etpDeliveryMobile = rootView.findViewById(id);
      if (etpDeliveryMobile == null) {
        break missingId;
      }

      id = R.id.etpDeliveryPerson;
      TextInputEditText etpDeliveryPerson = rootView.findViewById(id);
      if (etpDeliveryPerson == null) {
        break missingId;
      }

      id = R.id.etpPaytmMobile;
      TextInputEditText etpPaytmMobile = rootView.findViewById(id);
      if (etpPaytmMobile == null) {
        break missingId;
      }

      // The root is used directly, so there is no lookup or null check here. The cast throws
      // ClassCastException when rootView is not a RelativeLayout, before any of the later lookups.
      RelativeLayout rlLoginTab = (RelativeLayout) rootView;

      id = R.id.rlSubmitProfileContact;
      RelativeLayout rlSubmitProfileContact = rootView.findViewById(id);
      if (rlSubmitProfileContact == null) {
        break missingId;
      }

      id = R.id.tlContactMobile;
      TextInputLayout tlContactMobile = rootView.findViewById(id);
      if (tlContactMobile == null) {
        break missingId;
      }

      id = R.id.tlContactMobile2;
      TextInputLayout tlContactMobile2 = rootView.findViewById(id);
      if (tlContactMobile2 == null) {
        break missingId;
      }

      id = R.id.tlContactPerson;
      TextInputLayout tlContactPerson = rootView.findViewById(id);
      if (tlContactPerson == null) {
        break missingId;
      }

      id = R.id.tlContactPerson2;
      TextInputLayout tlContactPerson2 = rootView.findViewById(id);
      if (tlContactPerson2 == null) {
        break missingId;
      }

      id = R.id.tlDeliveryMobile;
      TextInputLayout tlDeliveryMobile = rootView.findViewById(id);
      if (tlDeliveryMobile == null) {
        break missingId;
      }

      id = R.id.tlDeliveryPerson;
      TextInputLayout tlDeliveryPerson = rootView.findViewById(id);
      if (tlDeliveryPerson == null) {
        break missingId;
      }

      id = R.id.tlPaytmMobile;
      TextInputLayout tlPaytmMobile = rootView.findViewById(id);
      if (tlPaytmMobile == null) {
        break missingId;
      }

      id = R.id.tvNoteContactPerson2;
      TextView tvNoteContactPerson2 = rootView.findViewById(id);
      if (tvNoteContactPerson2 == null) {
        break missingId;
      }

      id = R.id.tvNotePaytmMobile;
      TextView tvNotePaytmMobile = rootView.findViewById(id);
      if (tvNotePaytmMobile == null) {
        break missingId;
      }

      id = R.id.tvTagSubmit;
      TextView tvTagSubmit = rootView.findViewById(id);
      if (tvTagSubmit == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast once more for the private
      // field.
      return new FragmentProfileContactBinding((RelativeLayout) rootView, etpContactMobile,
          etpContactMobile2, etpContactPerson, etpContactPerson2, etpDeliveryMobile,
          etpDeliveryPerson, etpPaytmMobile, rlLoginTab, rlSubmitProfileContact, tlContactMobile,
          tlContactMobile2, tlContactPerson, tlContactPerson2, tlDeliveryMobile, tlDeliveryPerson,
          tlPaytmMobile, tvNoteContactPerson2, tvNotePaytmMobile, tvTagSubmit);
    }
    // Only reached after a break. id is then the view that was not found, and its full name such
    // as "com.welritor.chemist:id/tvTagSubmit" goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
