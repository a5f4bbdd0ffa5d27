/*
 * Inflates the dialog_opening_stock layout, or wraps a view that already holds it, and keeps final
 * references to the root plus eighteen child views: five text inputs, a Spinner, five
 * TextInputLayouts and seven TextViews. Both inflate overloads lead to bind, which looks up every
 * ID in a fixed order and either builds an instance or throws, naming the first ID not found. No
 * other state is kept, so an instance stays tied to the single view tree that was passed to bind.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null once an instance exists.
 */
public final class DialogOpeningStockBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field has the same name as the view ID it was found under, so renaming an ID in
   * the layout means renaming the field and its lookup in bind.
   */
  @NonNull
  public final TextInputEditText etBatch;

  @NonNull
  public final TextInputEditText etExpiry;

  @NonNull
  public final TextInputEditText etMRP;

  @NonNull
  public final TextInputEditText etMargin;

  @NonNull
  public final TextInputEditText etQTY;

  /**
   * The only Spinner here; bind just finds it, so any adapter or selection has to be set by the
   * caller.
   */
  @NonNull
  public final Spinner spGst;

  @NonNull
  public final TextInputLayout tlBatch;

  @NonNull
  public final TextInputLayout tlExpiry;

  @NonNull
  public final TextInputLayout tlMRP;

  @NonNull
  public final TextInputLayout tlMargin;

  @NonNull
  public final TextInputLayout tlQTY;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvManufacturerName;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWarning;

  /**
   * Stores the references without checking them, because bind has already rejected every null
   * before calling this.
   */
  private DialogOpeningStockBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etBatch, @NonNull TextInputEditText etExpiry,
      @NonNull TextInputEditText etMRP, @NonNull TextInputEditText etMargin,
      @NonNull TextInputEditText etQTY, @NonNull Spinner spGst, @NonNull TextInputLayout tlBatch,
      @NonNull TextInputLayout tlExpiry, @NonNull TextInputLayout tlMRP,
      @NonNull TextInputLayout tlMargin, @NonNull TextInputLayout tlQTY, @NonNull TextView tvAdd,
      @NonNull TextView tvCurrent, @NonNull TextView tvManufacturerName,
      @NonNull TextView tvMedicineName, @NonNull TextView tvPackSize, @NonNull TextView tvTotal,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.etBatch = etBatch;
    this.etExpiry = etExpiry;
    this.etMRP = etMRP;
    this.etMargin = etMargin;
    this.etQTY = etQTY;
    this.spGst = spGst;
    this.tlBatch = tlBatch;
    this.tlExpiry = tlExpiry;
    this.tlMRP = tlMRP;
    this.tlMargin = tlMargin;
    this.tlQTY = tlQTY;
    this.tvAdd = tvAdd;
    this.tvCurrent = tvCurrent;
    this.tvManufacturerName = tvManufacturerName;
    this.tvMedicineName = tvMedicineName;
    this.tvPackSize = tvPackSize;
    this.tvTotal = tvTotal;
    this.tvWarning = tvWarning;
  }

  /**
   * Returns the view given to bind, which is the freshly inflated root when reached through
   * inflate.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root is left detached and gets no layout params from
   * a parent; the caller must add it to a window or container itself.
   */
  @NonNull
  public static DialogOpeningStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation; when attachToParent is true it must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static DialogOpeningStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; bind needs that root to cast it, and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_opening_stock, parent, false);
    if (attachToParent) {
      // Added only after inflation, so the parent receives the view once, already carrying the
      // layout params computed from it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required IDs, since findViewById searches the view
   * itself and all its descendants; a view of the wrong class under a right ID fails with
   * ClassCastException, not with the message below.
   */
  @NonNull
  public static DialogOpeningStockBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the ID that failed,
    // skipping the return, so the code after the block runs only on failure.
    missingId: {
      // Lookup order decides which ID is reported when several are missing: if both etBatch and
      // tvWarning are absent, only etBatch is named.
      id = R.id.etBatch;
      TextInputEditText etBatch = (TextInputEditText) rootView.findViewById(id);
      if (etBatch == null) {
        break missingId;
      }

      id = R.id.etExpiry;
      TextInputEditText etExpiry = (TextInputEditText) rootView.findViewById(id);
      if (etExpiry == null) {
        break missingId;
      }

      id = R.id.etMRP;
      TextInputEditText etMRP = (TextInputEditText) rootView.findViewById(id);
      if (etMRP == null) {
        break missingId;
      }

      id = R.id.etMargin;
      TextInputEditText etMargin = (TextInputEditText) rootView.findViewById(id);
      if (etMargin == null) {
        break missingId;
      }

      id = R.id.etQTY;
      TextInputEditText etQTY = (TextInputEditText) rootView.findViewById(id);
      if (etQTY == null) {
        break missingId;
      }

      id = R.id.spGst;
      Spinner spGst = (Spinner) rootView.findViewById(id);
      if (spGst == null) {
        break missingId;
      }

      id = R.id.tlBatch;
      TextInputLayout tlBatch = (TextInputLayout) rootView.findViewById(id);
      if (tlBatch == null) {
        break missingId;
      }

      id = R.id.tlExpiry;
      TextInputLayout tlExpiry = (TextInputLayout) rootView.findViewById(id);
      if (tlExpiry == null) {
        break missingId;
      }

      id = R.id.tlMRP;
      TextInputLayout tlMRP = (TextInputLayout) rootView.findViewById(id);
      if (tlMRP == null) {
        break missingId;
      }

      id = R.id.tlMargin;
      TextInputLayout tlMargin = (TextInputLayout) rootView.findViewById(id);
      if (tlMargin == null) {
        break missingId;
      }

      id = R.id.tlQTY;
      TextInputLayout tlQTY = (TextInputLayout) rootView.findViewById(id);
      if (tlQTY == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = (TextView) rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = (TextView) rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvManufacturerName;
      TextView tvManufacturerName = (TextView) rootView.findViewById(id);
      if (tvManufacturerName == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = (TextView) rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvPackSize;
      TextView tvPackSize = (TextView) rootView.findViewById(id);
      if (tvPackSize == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = (TextView) rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = (TextView) rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // This cast requires the bound view itself to be a NestedScrollView; otherwise a
      // ClassCastException is thrown even after every child was found.
      return new DialogOpeningStockBinding((NestedScrollView) rootView, etBatch, etExpiry, etMRP,
          etMargin, etQTY, spGst, tlBatch, tlExpiry, tlMRP, tlMargin, tlQTY, tvAdd, tvCurrent,
          tvManufacturerName, tvMedicineName, tvPackSize, tvTotal, tvWarning);
    }
    // Turns the numeric ID into its resource name, so a missing etExpiry yields a name of the form
    // package:id/etExpiry and the message shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a missing view surfaces at once instead of as a null field
    // used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
