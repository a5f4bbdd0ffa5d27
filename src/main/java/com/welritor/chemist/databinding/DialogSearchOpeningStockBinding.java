/*
 * Holds typed references to the views of the dialog_search_opening_stock layout, so callers reach
 * its five text inputs, five input layouts, the GST spinner and six labels without repeated
 * lookups. A caller gets an instance either from inflate, which builds the view tree from the
 * layout resource and passes it to bind, or by calling bind on a tree that is already inflated.
 * bind resolves every required ID once and fails at the first absent one. Every public field is
 * therefore non-null from construction on, and each is final, so it is never reassigned.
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

public final class DialogSearchOpeningStockBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot; bind casts the view it receives
   * to this type.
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
  public final TextInputEditText etMargin;

  @NonNull
  public final TextInputEditText etQTY;

  /**
   * A plain platform Spinner, unlike the AppCompatSpinner fields in the shortbook dialog bindings,
   * so only the framework Spinner API is available here.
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
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWarning;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private DialogSearchOpeningStockBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etBatch, @NonNull TextInputEditText etExpiry,
      @NonNull TextInputEditText etMRP, @NonNull TextInputEditText etMargin,
      @NonNull TextInputEditText etQTY, @NonNull Spinner spGst, @NonNull TextInputLayout tlBatch,
      @NonNull TextInputLayout tlExpiry, @NonNull TextInputLayout tlMRP,
      @NonNull TextInputLayout tlMargin, @NonNull TextInputLayout tlQTY, @NonNull TextView tvAdd,
      @NonNull TextView tvCurrent, @NonNull TextView tvMedicineName, @NonNull TextView tvPackSize,
      @NonNull TextView tvTotal, @NonNull TextView tvWarning) {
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
    this.tvMedicineName = tvMedicineName;
    this.tvPackSize = tvPackSize;
    this.tvTotal = tvTotal;
    this.tvWarning = tvWarning;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static DialogSearchOpeningStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchOpeningStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent and bind can cast it; a non-null parent still supplies layout params. Attaching is
    // done afterwards by addView, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_search_opening_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchOpeningStockBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the message below reports.
    int id;
    // Lookups run in a fixed order and the first null breaks out, so only that one ID is reported
    // even if later ones are absent too. Each result is cast to the local's type, so a view of
    // another class under the same ID throws ClassCastException instead of reaching the break.
    missingId: {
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

      id = R.id.etMargin;
      TextInputEditText etMargin = rootView.findViewById(id);
      if (etMargin == null) {
        break missingId;
      }

      id = R.id.etQTY;
      TextInputEditText etQTY = rootView.findViewById(id);
      if (etQTY == null) {
        break missingId;
      }

      id = R.id.spGst;
      Spinner spGst = rootView.findViewById(id);
      if (spGst == null) {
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

      id = R.id.tlMargin;
      TextInputLayout tlMargin = rootView.findViewById(id);
      if (tlMargin == null) {
        break missingId;
      }

      id = R.id.tlQTY;
      TextInputLayout tlQTY = rootView.findViewById(id);
      if (tlQTY == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvPackSize;
      TextView tvPackSize = rootView.findViewById(id);
      if (tvPackSize == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root handed to bind must be a
      // NestedScrollView, or this cast throws ClassCastException.
      return new DialogSearchOpeningStockBinding((NestedScrollView) rootView, etBatch, etExpiry,
          etMRP, etMargin, etQTY, spGst, tlBatch, tlExpiry, tlMRP, tlMargin, tlQTY, tvAdd,
          tvCurrent, tvMedicineName, tvPackSize, tvTotal, tvWarning);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause, and no binding with a null field can ever be
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
