/*
 * Binds a layout whose root is a NestedScrollView, unlike the LinearLayout-rooted dialogs beside
 * it, to typed references for fourteen required child views. The two inflate methods build the
 * tree from the layout resource and pass it to bind, and bind can also be called on an existing
 * tree. Every id is resolved once, in a fixed order. The first one absent ends the binding with a
 * NullPointerException, so no field is null on a built instance, and the object holds nothing
 * else.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class DialogInventoryAddBarcodeStockBinding {
  /**
   * Typed as NestedScrollView, so getRoot hands callers a scroll container; bind casts the
   * incoming view to that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etBatch;

  @NonNull
  public final TextInputEditText etExpiry;

  @NonNull
  public final TextInputEditText etMRP;

  @NonNull
  public final TextInputEditText etQTY;

  @NonNull
  public final LinearLayout llBatchExpiry;

  @NonNull
  public final TextInputLayout tlBatch;

  @NonNull
  public final TextInputLayout tlExpiry;

  @NonNull
  public final TextInputLayout tlMRP;

  @NonNull
  public final TextInputLayout tlQTY;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvOlderMedicineName;

  @NonNull
  public final TextView tvScannedItemMedicineName;

  @NonNull
  public final TextView tvScannedItemMrp;

  @NonNull
  public final TextView tvScannedItemPackSize;

  /**
   * Private: instances are made only by bind, once all fourteen lookups have returned non-null
   * views.
   */
  private DialogInventoryAddBarcodeStockBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etBatch, @NonNull TextInputEditText etExpiry,
      @NonNull TextInputEditText etMRP, @NonNull TextInputEditText etQTY,
      @NonNull LinearLayout llBatchExpiry, @NonNull TextInputLayout tlBatch,
      @NonNull TextInputLayout tlExpiry, @NonNull TextInputLayout tlMRP,
      @NonNull TextInputLayout tlQTY, @NonNull TextView tvAdd,
      @NonNull TextView tvOlderMedicineName, @NonNull TextView tvScannedItemMedicineName,
      @NonNull TextView tvScannedItemMrp, @NonNull TextView tvScannedItemPackSize) {
    this.rootView = rootView;
    this.etBatch = etBatch;
    this.etExpiry = etExpiry;
    this.etMRP = etMRP;
    this.etQTY = etQTY;
    this.llBatchExpiry = llBatchExpiry;
    this.tlBatch = tlBatch;
    this.tlExpiry = tlExpiry;
    this.tlMRP = tlMRP;
    this.tlQTY = tlQTY;
    this.tvAdd = tvAdd;
    this.tvOlderMedicineName = tvOlderMedicineName;
    this.tvScannedItemMedicineName = tvScannedItemMedicineName;
    this.tvScannedItemMrp = tvScannedItemMrp;
    this.tvScannedItemPackSize = tvScannedItemPackSize;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInventoryAddBarcodeStockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInventoryAddBarcodeStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is deferred to addView below, so the
    // value passed to bind is always the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_inventory_add_barcode_stock, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInventoryAddBarcodeStockBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // Every check has the same shape: set id, look it up, break on null; setting id before each
      // lookup is what lets the message name the right view.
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

      id = R.id.etMRP;
      TextInputEditText etMRP = rootView.findViewById(id);
      if (etMRP == null) {
        break missingId;
      }

      id = R.id.etQTY;
      TextInputEditText etQTY = rootView.findViewById(id);
      if (etQTY == null) {
        break missingId;
      }

      id = R.id.llBatchExpiry;
      LinearLayout llBatchExpiry = rootView.findViewById(id);
      if (llBatchExpiry == null) {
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

      id = R.id.tlMRP;
      TextInputLayout tlMRP = rootView.findViewById(id);
      if (tlMRP == null) {
        break missingId;
      }

      id = R.id.tlQTY;
      TextInputLayout tlQTY = rootView.findViewById(id);
      if (tlQTY == null) {
        break missingId;
      }

      // Declared as a TextView, so a view of any TextView subclass, such as a Button, with this id
      // in the layout binds here too.
      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvOlderMedicineName;
      TextView tvOlderMedicineName = rootView.findViewById(id);
      if (tvOlderMedicineName == null) {
        break missingId;
      }

      id = R.id.tvScannedItemMedicineName;
      TextView tvScannedItemMedicineName = rootView.findViewById(id);
      if (tvScannedItemMedicineName == null) {
        break missingId;
      }

      id = R.id.tvScannedItemMrp;
      TextView tvScannedItemMrp = rootView.findViewById(id);
      if (tvScannedItemMrp == null) {
        break missingId;
      }

      id = R.id.tvScannedItemPackSize;
      TextView tvScannedItemPackSize = rootView.findViewById(id);
      if (tvScannedItemPackSize == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen lookups pass; a root of another type then
      // throws ClassCastException.
      return new DialogInventoryAddBarcodeStockBinding((NestedScrollView) rootView, etBatch,
          etExpiry, etMRP, etQTY, llBatchExpiry, tlBatch, tlExpiry, tlMRP, tlQTY, tvAdd,
          tvOlderMedicineName, tvScannedItemMedicineName, tvScannedItemMrp, tvScannedItemPackSize);
    }
    // Lookups stop at the first null, so with etQTY and tvAdd both missing the message names only
    // etQTY, using the full resource name getResourceName returns for R.id.etQTY.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
