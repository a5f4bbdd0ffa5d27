/*
 * Inflates the dialog_patient_search_filter_list layout, or wraps a view that already holds it,
 * and keeps final references to its root LinearLayout and ten children: three Chips, an
 * AppCompatEditText, a nested LinearLayout and five TextViews. The inflate overloads lead to bind,
 * which checks the ten IDs in declaration order and throws on the first absent one, naming it.
 * Nothing else is stored, so one instance stays tied to the tree it was bound to.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.chip.Chip;
import com.welritor.chemist.R;

public final class DialogPatientSearchFilterListBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three Chip fields are only found here; their checked state is read and set through the
   * Chip views themselves, as the binding keeps no copy.
   */
  @NonNull
  public final Chip cbDueOnly;

  @NonNull
  public final Chip cbShowNotReg;

  @NonNull
  public final Chip cbShowPreferredOnly;

  @NonNull
  public final AppCompatEditText etSearchText;

  /**
   * Typed as TextView, so only TextView methods are available on it, and bind fails with
   * ClassCastException if the view under this ID is not one.
   */
  @NonNull
  public final TextView ivFromDate;

  /**
   * A LinearLayout distinct from the root; bind requires the view under this ID to be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout llDateRange;

  /**
   * Also typed as TextView, so it can take text and listeners but exposes no child views through
   * this field.
   */
  @NonNull
  public final TextView llSearch;

  @NonNull
  public final TextView tvClearDates;

  @NonNull
  public final TextView tvClearSearchText;

  @NonNull
  public final TextView tvDateRange;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private DialogPatientSearchFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull Chip cbDueOnly, @NonNull Chip cbShowNotReg, @NonNull Chip cbShowPreferredOnly,
      @NonNull AppCompatEditText etSearchText, @NonNull TextView ivFromDate,
      @NonNull LinearLayout llDateRange, @NonNull TextView llSearch, @NonNull TextView tvClearDates,
      @NonNull TextView tvClearSearchText, @NonNull TextView tvDateRange) {
    this.rootView = rootView;
    this.cbDueOnly = cbDueOnly;
    this.cbShowNotReg = cbShowNotReg;
    this.cbShowPreferredOnly = cbShowPreferredOnly;
    this.etSearchText = etSearchText;
    this.ivFromDate = ivFromDate;
    this.llDateRange = llDateRange;
    this.llSearch = llSearch;
    this.tvClearDates = tvClearDates;
    this.tvClearSearchText = tvClearSearchText;
    this.tvDateRange = tvDateRange;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root unattached and without parent layout params; the caller is
   * responsible for placing it.
   */
  @NonNull
  public static DialogPatientSearchFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static DialogPatientSearchFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is held back here so the inflater returns the layout root rather than the parent,
    // which bind can then cast.
    View root = inflater.inflate(R.layout.dialog_patient_search_filter_list, parent, false);
    if (attachToParent) {
      // Manual attach after inflation, using the layout params the parent supplied during
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPatientSearchFilterListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // Any failed lookup breaks out of this block with id set to the missing ID; the return at its
    // end is reached only when all ten were found.
    missingId: {
      // Checked first, so if cbDueOnly and later IDs are all missing, cbDueOnly is the one named.
      id = R.id.cbDueOnly;
      Chip cbDueOnly = (Chip) rootView.findViewById(id);
      if (cbDueOnly == null) {
        break missingId;
      }

      id = R.id.cbShowNotReg;
      Chip cbShowNotReg = (Chip) rootView.findViewById(id);
      if (cbShowNotReg == null) {
        break missingId;
      }

      id = R.id.cbShowPreferredOnly;
      Chip cbShowPreferredOnly = (Chip) rootView.findViewById(id);
      if (cbShowPreferredOnly == null) {
        break missingId;
      }

      id = R.id.etSearchText;
      AppCompatEditText etSearchText = (AppCompatEditText) rootView.findViewById(id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.ivFromDate;
      TextView ivFromDate = (TextView) rootView.findViewById(id);
      if (ivFromDate == null) {
        break missingId;
      }

      id = R.id.llDateRange;
      LinearLayout llDateRange = (LinearLayout) rootView.findViewById(id);
      if (llDateRange == null) {
        break missingId;
      }

      id = R.id.llSearch;
      TextView llSearch = (TextView) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tvClearDates;
      TextView tvClearDates = (TextView) rootView.findViewById(id);
      if (tvClearDates == null) {
        break missingId;
      }

      id = R.id.tvClearSearchText;
      TextView tvClearSearchText = (TextView) rootView.findViewById(id);
      if (tvClearSearchText == null) {
        break missingId;
      }

      id = R.id.tvDateRange;
      TextView tvDateRange = (TextView) rootView.findViewById(id);
      if (tvDateRange == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogPatientSearchFilterListBinding((LinearLayout) rootView, cbDueOnly,
          cbShowNotReg, cbShowPreferredOnly, etSearchText, ivFromDate, llDateRange, llSearch,
          tvClearDates, tvClearSearchText, tvDateRange);
    }
    // Resource name gives the message a readable ID, such as package:id/tvDateRange when that view
    // is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
