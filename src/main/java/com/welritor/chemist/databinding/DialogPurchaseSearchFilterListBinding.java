/*
 * Gives typed, non-null access to the views of the purchase search filter dialog layout, keyed by
 * their resource ids. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up each view in a fixed order, throws naming the first id it cannot find, and
 * otherwise builds the binding through the private constructor. The instance holds no other state:
 * callers read its public final fields to reach the edit texts, spinner and text views, and call
 * getRoot to reach the LinearLayout the lookups were made under.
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

public final class DialogPurchaseSearchFilterListBinding {
  /**
   * Same object bind received, cast to LinearLayout; only readable through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is assigned once in the constructor from a lookup that bind has already
   * null-checked, so none can be null on a built instance.
   */
  @NonNull
  public final AppCompatEditText etBillNo;

  @NonNull
  public final AppCompatEditText etDistributorName;

  @NonNull
  public final AppCompatEditText etFromDate;

  @NonNull
  public final AppCompatEditText etRefNo;

  @NonNull
  public final AppCompatEditText etToDate;

  @NonNull
  public final TextView ivFromDate;

  @NonNull
  public final TextView ivToDate;

  @NonNull
  public final TextView llSearch;

  @NonNull
  public final AppCompatSpinner spPayment;

  @NonNull
  public final TextView tvClearBillNo;

  @NonNull
  public final TextView tvClearDates;

  @NonNull
  public final TextView tvClearDistributorName;

  @NonNull
  public final TextView tvClearRefNo;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, and every
   * argument has passed the null checks there.
   */
  private DialogPurchaseSearchFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etBillNo, @NonNull AppCompatEditText etDistributorName,
      @NonNull AppCompatEditText etFromDate, @NonNull AppCompatEditText etRefNo,
      @NonNull AppCompatEditText etToDate, @NonNull TextView ivFromDate, @NonNull TextView ivToDate,
      @NonNull TextView llSearch, @NonNull AppCompatSpinner spPayment,
      @NonNull TextView tvClearBillNo, @NonNull TextView tvClearDates,
      @NonNull TextView tvClearDistributorName, @NonNull TextView tvClearRefNo) {
    this.rootView = rootView;
    this.etBillNo = etBillNo;
    this.etDistributorName = etDistributorName;
    this.etFromDate = etFromDate;
    this.etRefNo = etRefNo;
    this.etToDate = etToDate;
    this.ivFromDate = ivFromDate;
    this.ivToDate = ivToDate;
    this.llSearch = llSearch;
    this.spPayment = spPayment;
    this.tvClearBillNo = tvClearBillNo;
    this.tvClearDates = tvClearDates;
    this.tvClearDistributorName = tvClearDistributorName;
    this.tvClearRefNo = tvClearRefNo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so layout attributes on
   * the root element are not turned into params.
   */
  @NonNull
  public static DialogPurchaseSearchFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPurchaseSearchFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even with a parent. The parent only supplies layout params,
    // and bind must receive the inflated root, which inflate would not return if it attached the
    // view itself.
    View root = inflater.inflate(R.layout.dialog_purchase_search_filter_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPurchaseSearchFilterListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    // Example: if etBillNo and etDistributorName are found but etFromDate is not, the block is
    // left with id equal to R.id.etFromDate and the later lookups never run. The message then ends
    // with that id's resource name in package:type/entry form, such as
    // com.welritor.chemist:id/etFromDate.
    missingId: {
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth under the root.
      id = R.id.etBillNo;
      AppCompatEditText etBillNo = rootView.findViewById(id);
      if (etBillNo == null) {
        break missingId;
      }

      id = R.id.etDistributorName;
      AppCompatEditText etDistributorName = rootView.findViewById(id);
      if (etDistributorName == null) {
        break missingId;
      }

      id = R.id.etFromDate;
      AppCompatEditText etFromDate = rootView.findViewById(id);
      if (etFromDate == null) {
        break missingId;
      }

      id = R.id.etRefNo;
      AppCompatEditText etRefNo = rootView.findViewById(id);
      if (etRefNo == null) {
        break missingId;
      }

      id = R.id.etToDate;
      AppCompatEditText etToDate = rootView.findViewById(id);
      if (etToDate == null) {
        break missingId;
      }

      id = R.id.ivFromDate;
      TextView ivFromDate = rootView.findViewById(id);
      if (ivFromDate == null) {
        break missingId;
      }

      id = R.id.ivToDate;
      TextView ivToDate = rootView.findViewById(id);
      if (ivToDate == null) {
        break missingId;
      }

      id = R.id.llSearch;
      TextView llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.spPayment;
      AppCompatSpinner spPayment = rootView.findViewById(id);
      if (spPayment == null) {
        break missingId;
      }

      id = R.id.tvClearBillNo;
      TextView tvClearBillNo = rootView.findViewById(id);
      if (tvClearBillNo == null) {
        break missingId;
      }

      id = R.id.tvClearDates;
      TextView tvClearDates = rootView.findViewById(id);
      if (tvClearDates == null) {
        break missingId;
      }

      id = R.id.tvClearDistributorName;
      TextView tvClearDistributorName = rootView.findViewById(id);
      if (tvClearDistributorName == null) {
        break missingId;
      }

      id = R.id.tvClearRefNo;
      TextView tvClearRefNo = rootView.findViewById(id);
      if (tvClearRefNo == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the view
      // passed in is not a LinearLayout.
      return new DialogPurchaseSearchFilterListBinding((LinearLayout) rootView, etBillNo,
          etDistributorName, etFromDate, etRefNo, etToDate, ivFromDate, ivToDate, llSearch,
          spPayment, tvClearBillNo, tvClearDates, tvClearDistributorName, tvClearRefNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time instead of producing a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
