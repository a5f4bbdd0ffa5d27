/*
 * Gives typed access to the dialog_shortbook_list_filter layout: a LinearLayout root with ten
 * required views, namely one AppCompatEditText, two AppCompatSpinners, two LinearLayouts and five
 * TextViews. inflate creates the tree from the layout resource and passes it to bind, which looks
 * up each ID in turn. The first missing ID aborts with a NullPointerException naming it; otherwise
 * all ten references land in final fields.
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
import androidx.appcompat.widget.AppCompatSpinner;

import com.welritor.chemist.R;

public final class DialogShortbookListFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etMedicineName;

  /**
   * A TextView despite the prefix; only TextView methods apply to it.
   */
  @NonNull
  public final TextView ivFromDate;

  @NonNull
  public final LinearLayout llDateRange;

  /**
   * Also a TextView, while llDateRange and llStatus are LinearLayouts, so the ll prefix does not
   * tell the type here.
   */
  @NonNull
  public final TextView llSearch;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final AppCompatSpinner spDistributor;

  /**
   * Like spDistributor, an AppCompatSpinner; bind fails with ClassCastException if the layout
   * holds another class under either ID.
   */
  @NonNull
  public final AppCompatSpinner spStatus;

  @NonNull
  public final TextView tvClearDates;

  @NonNull
  public final TextView tvClearMedicine;

  @NonNull
  public final TextView tvDateRange;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private DialogShortbookListFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etMedicineName, @NonNull TextView ivFromDate,
      @NonNull LinearLayout llDateRange, @NonNull TextView llSearch,
      @NonNull LinearLayout llStatus, @NonNull AppCompatSpinner spDistributor,
      @NonNull AppCompatSpinner spStatus, @NonNull TextView tvClearDates,
      @NonNull TextView tvClearMedicine, @NonNull TextView tvDateRange) {
    this.rootView = rootView;
    this.etMedicineName = etMedicineName;
    this.ivFromDate = ivFromDate;
    this.llDateRange = llDateRange;
    this.llSearch = llSearch;
    this.llStatus = llStatus;
    this.spDistributor = spDistributor;
    this.spStatus = spStatus;
    this.tvClearDates = tvClearDates;
    this.tvClearMedicine = tvClearMedicine;
    this.tvDateRange = tvDateRange;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortbookListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortbookListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so the root, not the parent, is returned for bind;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_shortbook_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortbookListFilterBinding bind(@NonNull View rootView) {
    // Holds the ID being tried, so after a break it still names the failed lookup.
    int id;
    // Order is etMedicineName through tvDateRange; the first null skips the remaining lookups and
    // goes to the throw.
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

      id = R.id.llStatus;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.spDistributor;
      AppCompatSpinner spDistributor = rootView.findViewById(id);
      if (spDistributor == null) {
        break missingId;
      }

      id = R.id.spStatus;
      AppCompatSpinner spStatus = rootView.findViewById(id);
      if (spStatus == null) {
        break missingId;
      }

      id = R.id.tvClearDates;
      TextView tvClearDates = rootView.findViewById(id);
      if (tvClearDates == null) {
        break missingId;
      }

      id = R.id.tvClearMedicine;
      TextView tvClearMedicine = rootView.findViewById(id);
      if (tvClearMedicine == null) {
        break missingId;
      }

      id = R.id.tvDateRange;
      TextView tvDateRange = rootView.findViewById(id);
      if (tvDateRange == null) {
        break missingId;
      }

      // Runs only after all ten lookups; the cast needs the root passed to bind to be a
      // LinearLayout.
      return new DialogShortbookListFilterBinding((LinearLayout) rootView, etMedicineName,
          ivFromDate, llDateRange, llSearch, llStatus, spDistributor, spStatus, tvClearDates,
          tvClearMedicine, tvDateRange);
    }
    // getResourceName gives the readable package:type/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
