/*
 * Inflates the dialog_purchase_draft_search_filter_list layout, or wraps a view already holding
 * it, and keeps final references to its root LinearLayout, two AppCompatEditText fields and three
 * TextViews. The inflate overloads pass the root to bind, which finds each ID in declaration order
 * and either returns an instance or throws naming the first absent one.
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

import com.welritor.chemist.R;

public final class DialogPurchaseDraftSearchFilterListBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two AppCompatEditText fields hold the only editable text here; the binding keeps no copy
   * of what is typed.
   */
  @NonNull
  public final AppCompatEditText etBillNo;

  @NonNull
  public final AppCompatEditText etDistributorName;

  /**
   * Typed as TextView, so bind fails with ClassCastException if the view under this ID is of
   * another class.
   */
  @NonNull
  public final TextView llSearch;

  @NonNull
  public final TextView tvClearBillNo;

  @NonNull
  public final TextView tvClearDistributorName;

  /**
   * Only bind calls this, after all five lookups succeeded.
   */
  private DialogPurchaseDraftSearchFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etBillNo, @NonNull AppCompatEditText etDistributorName,
      @NonNull TextView llSearch, @NonNull TextView tvClearBillNo,
      @NonNull TextView tvClearDistributorName) {
    this.rootView = rootView;
    this.etBillNo = etBillNo;
    this.etDistributorName = etDistributorName;
    this.llSearch = llSearch;
    this.tvClearBillNo = tvClearBillNo;
    this.tvClearDistributorName = tvClearDistributorName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without parent layout params.
   */
  @NonNull
  public static DialogPurchaseDraftSearchFilterListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static DialogPurchaseDraftSearchFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back for bind to cast.
    View root = inflater.inflate(R.layout.dialog_purchase_draft_search_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the five IDs, since findViewById also checks the view
   * itself.
   */
  @NonNull
  public static DialogPurchaseDraftSearchFilterListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out with id still set to the missing ID, skipping the return.
    missingId: {
      // Checked first, so etBillNo is the one named when it and later IDs are all absent.
      id = R.id.etBillNo;
      AppCompatEditText etBillNo = (AppCompatEditText) rootView.findViewById(id);
      if (etBillNo == null) {
        break missingId;
      }

      id = R.id.etDistributorName;
      AppCompatEditText etDistributorName = (AppCompatEditText) rootView.findViewById(id);
      if (etDistributorName == null) {
        break missingId;
      }

      id = R.id.llSearch;
      TextView llSearch = (TextView) rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tvClearBillNo;
      TextView tvClearBillNo = (TextView) rootView.findViewById(id);
      if (tvClearBillNo == null) {
        break missingId;
      }

      id = R.id.tvClearDistributorName;
      TextView tvClearDistributorName = (TextView) rootView.findViewById(id);
      if (tvClearDistributorName == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout, or this cast throws.
      return new DialogPurchaseDraftSearchFilterListBinding((LinearLayout) rootView, etBillNo,
          etDistributorName, llSearch, tvClearBillNo, tvClearDistributorName);
    }
    // Yields a readable name such as package:id/tvClearBillNo for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
