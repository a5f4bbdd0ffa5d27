/*
 * Holds typed references to the views of the fragment_profile_about_pharmacy layout, so callers
 * can reach its fields without repeated lookups. An instance comes only from bind. Callers either
 * pass bind a view that is already inflated, or use inflate, which inflates the layout first and
 * hands its root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding never holds a
 * null view. The root must be a RelativeLayout, and it also fills rlProfileAboutPharmacy.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.welritor.chemist.R;

/**
 * The class is final and its constructor is private, so the static factories are the only way to
 * get an instance. All fields are final, so a binding keeps the views it found and never picks up
 * views swapped into the hierarchy later.
 */
public final class FragmentProfileAboutPharmacyBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText etpAddress;

  @NonNull
  public final TextInputEditText etpChemistName;

  @NonNull
  public final TextInputEditText etpCity;

  @NonNull
  public final TextInputEditText etpEmail;

  @NonNull
  public final TextInputEditText etpEstablishmentYear;

  @NonNull
  public final TextInputEditText etpPharmacyName;

  @NonNull
  public final TextInputEditText etpPhone;

  @NonNull
  public final TextInputEditText etpPincode;

  @NonNull
  public final TextInputEditText etupDOB;

  @NonNull
  public final TextView ivDatePicker;

  @NonNull
  public final CircularImageView ivPharmacyLogo;

  @NonNull
  public final TextView ivRemovePharmacyLogo;

  @NonNull
  public final ImageView ivSignature;

  @NonNull
  public final TextView llChangeSignature;

  @NonNull
  public final TextView llRemoveSignature;

  @NonNull
  public final LinearLayout llSignature;

  @NonNull
  public final LinearLayout llSupportSignature;

  @NonNull
  public final RelativeLayout rlDOB;

  @NonNull
  public final RelativeLayout rlDOB2;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final RelativeLayout rlProfileAboutPharmacy;

  @NonNull
  public final RelativeLayout rlSubmitProfileAbout;

  @NonNull
  public final TextInputLayout tlAddress;

  @NonNull
  public final TextInputLayout tlChemistName;

  @NonNull
  public final TextInputLayout tlCity;

  @NonNull
  public final TextInputLayout tlEmail;

  @NonNull
  public final TextInputLayout tlEstablishmentYear;

  @NonNull
  public final TextInputLayout tlPharmacyName;

  @NonNull
  public final TextInputLayout tlPhone;

  @NonNull
  public final TextInputLayout tlPincode;

  @NonNull
  public final TextInputLayout tlUpDob;

  @NonNull
  public final TextView tvTagSubmit;

  /**
   * Called only from bind after every lookup has returned non-null, so each argument is a real
   * view and is stored without further checks.
   */
  private FragmentProfileAboutPharmacyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etpAddress, @NonNull TextInputEditText etpChemistName,
      @NonNull TextInputEditText etpCity, @NonNull TextInputEditText etpEmail,
      @NonNull TextInputEditText etpEstablishmentYear, @NonNull TextInputEditText etpPharmacyName,
      @NonNull TextInputEditText etpPhone, @NonNull TextInputEditText etpPincode,
      @NonNull TextInputEditText etupDOB, @NonNull TextView ivDatePicker,
      @NonNull CircularImageView ivPharmacyLogo, @NonNull TextView ivRemovePharmacyLogo,
      @NonNull ImageView ivSignature, @NonNull TextView llChangeSignature,
      @NonNull TextView llRemoveSignature, @NonNull LinearLayout llSignature,
      @NonNull LinearLayout llSupportSignature, @NonNull RelativeLayout rlDOB,
      @NonNull RelativeLayout rlDOB2, @NonNull RelativeLayout rlProfileAboutPharmacy,
      @NonNull RelativeLayout rlSubmitProfileAbout, @NonNull TextInputLayout tlAddress,
      @NonNull TextInputLayout tlChemistName, @NonNull TextInputLayout tlCity,
      @NonNull TextInputLayout tlEmail, @NonNull TextInputLayout tlEstablishmentYear,
      @NonNull TextInputLayout tlPharmacyName, @NonNull TextInputLayout tlPhone,
      @NonNull TextInputLayout tlPincode, @NonNull TextInputLayout tlUpDob,
      @NonNull TextView tvTagSubmit) {
    this.rootView = rootView;
    this.etpAddress = etpAddress;
    this.etpChemistName = etpChemistName;
    this.etpCity = etpCity;
    this.etpEmail = etpEmail;
    this.etpEstablishmentYear = etpEstablishmentYear;
    this.etpPharmacyName = etpPharmacyName;
    this.etpPhone = etpPhone;
    this.etpPincode = etpPincode;
    this.etupDOB = etupDOB;
    this.ivDatePicker = ivDatePicker;
    this.ivPharmacyLogo = ivPharmacyLogo;
    this.ivRemovePharmacyLogo = ivRemovePharmacyLogo;
    this.ivSignature = ivSignature;
    this.llChangeSignature = llChangeSignature;
    this.llRemoveSignature = llRemoveSignature;
    this.llSignature = llSignature;
    this.llSupportSignature = llSupportSignature;
    this.rlDOB = rlDOB;
    this.rlDOB2 = rlDOB2;
    this.rlProfileAboutPharmacy = rlProfileAboutPharmacy;
    this.rlSubmitProfileAbout = rlSubmitProfileAbout;
    this.tlAddress = tlAddress;
    this.tlChemistName = tlChemistName;
    this.tlCity = tlCity;
    this.tlEmail = tlEmail;
    this.tlEstablishmentYear = tlEstablishmentYear;
    this.tlPharmacyName = tlPharmacyName;
    this.tlPhone = tlPhone;
    this.tlPincode = tlPincode;
    this.tlUpDob = tlUpDob;
    this.tvTagSubmit = tvTagSubmit;
  }

  /**
   * Returns the top of the bound hierarchy, the view given to bind, without doing any new lookup.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so layout parameters written on the root element are
   * not applied until the view is added to a container.
   */
  @NonNull
  public static FragmentProfileAboutPharmacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true, parent.addView runs on it,
   * and a null parent throws before bind is reached.
   */
  @NonNull
  public static FragmentProfileAboutPharmacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off so the returned View is the layout's own root rather than
    // parent. A non-null parent still supplies the layout parameters, and attaching is then done
    // by hand, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_profile_about_pharmacy, parent, false);
    if (attachToParent) {
      // addView(View) keeps the layout parameters already set on root during inflation, so
      // attaching here matches inflating straight into parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is looked up with findViewById, which searches rootView and its descendants, in field
   * order. The search stops at the first null, so only one id is ever reported. If both etpEmail
   * and tlEmail were absent, the message would name etpEmail because its lookup comes first.
   */
  @NonNull
  public static FragmentProfileAboutPharmacyBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.etpAddress;
      // findViewById is generic, and the result is cast to the local's declared type. A view with
      // this id but of another class throws ClassCastException here rather than taking the null
      // path.
      TextInputEditText etpAddress = rootView.findViewById(id);
      if (etpAddress == null) {
        break missingId;
      }

      id = R.id.etpChemistName;
      TextInputEditText etpChemistName = rootView.findViewById(id);
      if (etpChemistName == null) {
        break missingId;
      }

      id = R.id.etpCity;
      TextInputEditText etpCity = rootView.findViewById(id);
      if (etpCity == null) {
        break missingId;
      }

      id = R.id.etpEmail;
      TextInputEditText etpEmail = rootView.findViewById(id);
      if (etpEmail == null) {
        break missingId;
      }

      id = R.id.etpEstablishmentYear;
      TextInputEditText etpEstablishmentYear = rootView.findViewById(id);
      if (etpEstablishmentYear == null) {
        break missingId;
      }

      id = R.id.etpPharmacyName;
      TextInputEditText etpPharmacyName = rootView.findViewById(id);
      if (etpPharmacyName == null) {
        break missingId;
      }

      id = R.id.etpPhone;
      TextInputEditText etpPhone = rootView.findViewById(id);
      if (etpPhone == null) {
        break missingId;
      }

      id = R.id.etpPincode;
      TextInputEditText etpPincode = rootView.findViewById(id);
      if (etpPincode == null) {
        break missingId;
      }

      id = R.id.etupDOB;
      TextInputEditText etupDOB = rootView.findViewById(id);
      if (etupDOB == null) {
        break missingId;
      }

      id = R.id.ivDatePicker;
      TextView ivDatePicker = rootView.findViewById(id);
      if (ivDatePicker == null) {
        break missingId;
      }

      id = R.id.ivPharmacyLogo;
      CircularImageView ivPharmacyLogo = rootView.findViewById(id);
      if (ivPharmacyLogo == null) {
        break missingId;
      }

      id = R.id.ivRemovePharmacyLogo;
      TextView ivRemovePharmacyLogo = rootView.findViewById(id);
      if (ivRemovePharmacyLogo == null) {
        break missingId;
      }

      id = R.id.ivSignature;
      ImageView ivSignature = rootView.findViewById(id);
      if (ivSignature == null) {
        break missingId;
      }

      id = R.id.llChangeSignature;
      TextView llChangeSignature = rootView.findViewById(id);
      if (llChangeSignature == null) {
        break missingId;
      }

      id = R.id.llRemoveSignature;
      TextView llRemoveSignature = rootView.findViewById(id);
      if (llRemoveSignature == null) {
        break missingId;
      }

      id = R.id.llSignature;
      LinearLayout llSignature = rootView.findViewById(id);
      if (llSignature == null) {
        break missingId;
      }

      id = R.id.llSupportSignature;
      LinearLayout llSupportSignature = rootView.findViewById(id);
      if (llSupportSignature == null) {
        break missingId;
      }

      id = R.id.rlDOB;
      RelativeLayout rlDOB = rootView.findViewById(id);
      if (rlDOB == null) {
        break missingId;
      }

      id = R.id.rlDOB2;
      RelativeLayout rlDOB2 = rootView.findViewById(id);
      if (rlDOB2 == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is used. The cast throws
      // ClassCastException if rootView is not a RelativeLayout, and that happens before the
      // remaining lookups run.
      RelativeLayout rlProfileAboutPharmacy = (RelativeLayout) rootView;

      id = R.id.rlSubmitProfileAbout;
      RelativeLayout rlSubmitProfileAbout = rootView.findViewById(id);
      if (rlSubmitProfileAbout == null) {
        break missingId;
      }

      id = R.id.tlAddress;
      TextInputLayout tlAddress = rootView.findViewById(id);
      if (tlAddress == null) {
        break missingId;
      }

      id = R.id.tlChemistName;
      TextInputLayout tlChemistName = rootView.findViewById(id);
      if (tlChemistName == null) {
        break missingId;
      }

      id = R.id.tlCity;
      TextInputLayout tlCity = rootView.findViewById(id);
      if (tlCity == null) {
        break missingId;
      }

      id = R.id.tlEmail;
      TextInputLayout tlEmail = rootView.findViewById(id);
      if (tlEmail == null) {
        break missingId;
      }

      id = R.id.tlEstablishmentYear;
      TextInputLayout tlEstablishmentYear = rootView.findViewById(id);
      if (tlEstablishmentYear == null) {
        break missingId;
      }

      id = R.id.tlPharmacyName;
      TextInputLayout tlPharmacyName = rootView.findViewById(id);
      if (tlPharmacyName == null) {
        break missingId;
      }

      id = R.id.tlPhone;
      TextInputLayout tlPhone = rootView.findViewById(id);
      if (tlPhone == null) {
        break missingId;
      }

      id = R.id.tlPincode;
      TextInputLayout tlPincode = rootView.findViewById(id);
      if (tlPincode == null) {
        break missingId;
      }

      id = R.id.tlUpDob;
      TextInputLayout tlUpDob = rootView.findViewById(id);
      if (tlUpDob == null) {
        break missingId;
      }

      id = R.id.tvTagSubmit;
      TextView tvTagSubmit = rootView.findViewById(id);
      if (tvTagSubmit == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned non-null. rootView is cast again here to fill
      // the private root field as well.
      return new FragmentProfileAboutPharmacyBinding((RelativeLayout) rootView, etpAddress,
          etpChemistName, etpCity, etpEmail, etpEstablishmentYear, etpPharmacyName, etpPhone,
          etpPincode, etupDOB, ivDatePicker, ivPharmacyLogo, ivRemovePharmacyLogo, ivSignature,
          llChangeSignature, llRemoveSignature, llSignature, llSupportSignature, rlDOB, rlDOB2,
          rlProfileAboutPharmacy, rlSubmitProfileAbout, tlAddress, tlChemistName, tlCity, tlEmail,
          tlEstablishmentYear, tlPharmacyName, tlPhone, tlPincode, tlUpDob, tvTagSubmit);
    }
    // Reached only through a break, so id holds the first view not found. A missing etpCity gives
    // the message "Missing required view with ID: com.welritor.chemist:id/etpCity".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and both inflate methods get either
    // a complete binding or an exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
