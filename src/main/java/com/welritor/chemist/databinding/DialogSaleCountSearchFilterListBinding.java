/*
 * Holds references to the views of the sale count search filter dialog layout: a medicine name
 * edit text, a LinearLayout with id llDateRange, and text views including tvDateRange and
 * ivFromDate. Calls flow from inflate to bind to the private constructor. bind checks each view in
 * a fixed order and throws for the first id it cannot find.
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

public final class DialogSaleCountSearchFilterListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etMedicineName;

  @NonNull
  public final TextView ivFromDate;

  /**
   * Typed as LinearLayout, so the view under this id in the layout must be a LinearLayout, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llDateRange;

  @NonNull
  public final TextView llSearch;

  @NonNull
  public final TextView tvClearDates;

  @NonNull
  public final TextView tvClearMedicineName;

  @NonNull
  public final TextView tvDateRange;

  /**
   * Callable only from bind, so a built instance never carries a null view.
   */
  private DialogSaleCountSearchFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etMedicineName, @NonNull TextView ivFromDate,
      @NonNull LinearLayout llDateRange, @NonNull TextView llSearch, @NonNull TextView tvClearDates,
      @NonNull TextView tvClearMedicineName, @NonNull TextView tvDateRange) {
    this.rootView = rootView;
    this.etMedicineName = etMedicineName;
    this.ivFromDate = ivFromDate;
    this.llDateRange = llDateRange;
    this.llSearch = llSearch;
    this.tvClearDates = tvClearDates;
    this.tvClearMedicineName = tvClearMedicineName;
    this.tvDateRange = tvDateRange;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaleCountSearchFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaleCountSearchFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Because attachment is false here, the
    // returned root is always the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.dialog_sale_count_search_filter_list, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaleCountSearchFilterListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    // Example: with every view present except tvClearDates, the first four lookups succeed and the
    // break fires with id set to R.id.tvClearDates. The thrown message names that id, and
    // tvClearMedicineName and tvDateRange are never searched for.
    missingId: {
      id = R.id.etMedicineName;
      AppCompatEditText etMedicineName = rootView.findViewById(id);
      if (etMedicineName == null) {
        break missingId;
      }

      id = R.id.ivFromDate;
      TextView ivFromDate = rootView.findViewById(id);
      if (ivFromDate == null) {
        break missingId;
      }

      id = R.id.llDateRange;
      LinearLayout llDateRange = rootView.findViewById(id);
      if (llDateRange == null) {
        break missingId;
      }

      id = R.id.llSearch;
      TextView llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.tvClearDates;
      TextView tvClearDates = rootView.findViewById(id);
      if (tvClearDates == null) {
        break missingId;
      }

      id = R.id.tvClearMedicineName;
      TextView tvClearMedicineName = rootView.findViewById(id);
      if (tvClearMedicineName == null) {
        break missingId;
      }

      id = R.id.tvDateRange;
      TextView tvDateRange = rootView.findViewById(id);
      if (tvDateRange == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast happens only after all seven lookups pass.
      return new DialogSaleCountSearchFilterListBinding((LinearLayout) rootView, etMedicineName,
          ivFromDate, llDateRange, llSearch, tvClearDates, tvClearMedicineName, tvDateRange);
    }
    // id here is always the last value assigned before a break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
