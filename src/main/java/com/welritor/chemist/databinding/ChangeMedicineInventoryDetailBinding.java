/*
 * Binds the form for changing a medicine's inventory detail: discount and location edit texts,
 * their two TextInputLayout views, and the tvAdd and tvMedicineName text views. The root is a
 * NestedScrollView, so the form content scrolls. bind resolves six ids in the order edit texts,
 * input layouts, then text views. It throws a NullPointerException for the first missing one and
 * otherwise builds the binding with final fields.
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

public final class ChangeMedicineInventoryDetailBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Held apart from tlDiscount, which is found by its own id, so the typed text and layout-level
   * state such as an error message are reached through different fields.
   */
  @NonNull
  public final TextInputEditText etDiscount;

  @NonNull
  public final TextInputEditText etLocation;

  @NonNull
  public final TextInputLayout tlDiscount;

  @NonNull
  public final TextInputLayout tlLocation;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvMedicineName;

  private ChangeMedicineInventoryDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etDiscount, @NonNull TextInputEditText etLocation,
      @NonNull TextInputLayout tlDiscount, @NonNull TextInputLayout tlLocation,
      @NonNull TextView tvAdd, @NonNull TextView tvMedicineName) {
    this.rootView = rootView;
    this.etDiscount = etDiscount;
    this.etLocation = etLocation;
    this.tlDiscount = tlDiscount;
    this.tlLocation = tlLocation;
    this.tvAdd = tvAdd;
    this.tvMedicineName = tvMedicineName;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeMedicineInventoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeMedicineInventoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the NestedScrollView root that bind casts;
    // addView attaches it only on request.
    View root = inflater.inflate(R.layout.change_medicine_inventory_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeMedicineInventoryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.etDiscount;
      TextInputEditText etDiscount = rootView.findViewById(id);
      if (etDiscount == null) {
        break missingId;
      }

      id = R.id.etLocation;
      TextInputEditText etLocation = rootView.findViewById(id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.tlDiscount;
      TextInputLayout tlDiscount = rootView.findViewById(id);
      if (tlDiscount == null) {
        break missingId;
      }

      id = R.id.tlLocation;
      TextInputLayout tlLocation = rootView.findViewById(id);
      if (tlLocation == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new ChangeMedicineInventoryDetailBinding((NestedScrollView) rootView, etDiscount,
          etLocation, tlDiscount, tlLocation, tvAdd, tvMedicineName);
    }
    // Example: if tlLocation is absent, both edit texts and tlDiscount pass, id is left at
    // R.id.tlLocation, and tvAdd and tvMedicineName are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
