/*
 * Gives typed access to the views of the sale search filter dialog layout. These are edit texts
 * for dates, name or mobile, order number and reference number; two spinners with ids spPayment
 * and spStaff; a LinearLayout with id llStaff; and several text views. Both inflate overloads
 * inflate the layout and route its root through bind, which checks each view by id in a fixed
 * order and throws for the first one absent. Only when all checks pass does it call the private
 * constructor. Callers then read the public final fields directly and use getRoot for the
 * LinearLayout at the top.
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

public final class DialogSaleSearchFilterListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etFromDate;

  @NonNull
  public final AppCompatEditText etNameMobile;

  @NonNull
  public final AppCompatEditText etOrderNumber;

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

  /**
   * Declared as LinearLayout, so the element under this id must be one, or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final LinearLayout llStaff;

  @NonNull
  public final AppCompatSpinner spPayment;

  @NonNull
  public final AppCompatSpinner spStaff;

  @NonNull
  public final TextView tvClearDates;

  @NonNull
  public final TextView tvClearName;

  @NonNull
  public final TextView tvClearOrder;

  @NonNull
  public final TextView tvClearRefNo;

  /**
   * Private; instances come only from bind, which has null-checked every argument, so the fields
   * can be read without null checks.
   */
  private DialogSaleSearchFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etFromDate, @NonNull AppCompatEditText etNameMobile,
      @NonNull AppCompatEditText etOrderNumber, @NonNull AppCompatEditText etRefNo,
      @NonNull AppCompatEditText etToDate, @NonNull TextView ivFromDate, @NonNull TextView ivToDate,
      @NonNull TextView llSearch, @NonNull LinearLayout llStaff,
      @NonNull AppCompatSpinner spPayment, @NonNull AppCompatSpinner spStaff,
      @NonNull TextView tvClearDates, @NonNull TextView tvClearName, @NonNull TextView tvClearOrder,
      @NonNull TextView tvClearRefNo) {
    this.rootView = rootView;
    this.etFromDate = etFromDate;
    this.etNameMobile = etNameMobile;
    this.etOrderNumber = etOrderNumber;
    this.etRefNo = etRefNo;
    this.etToDate = etToDate;
    this.ivFromDate = ivFromDate;
    this.ivToDate = ivToDate;
    this.llSearch = llSearch;
    this.llStaff = llStaff;
    this.spPayment = spPayment;
    this.spStaff = spStaff;
    this.tvClearDates = tvClearDates;
    this.tvClearName = tvClearName;
    this.tvClearOrder = tvClearOrder;
    this.tvClearRefNo = tvClearRefNo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaleSearchFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaleSearchFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment false lets it supply layout params while the inflater
    // still returns the layout's own root for bind. With a null parent, the root element's layout
    // attributes get no params.
    View root = inflater.inflate(R.layout.dialog_sale_search_filter_list, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaleSearchFilterListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    // Example: if the layout lacks spStaff but has every view before it, ten lookups succeed and
    // the eleventh breaks with id equal to R.id.spStaff. The error message then ends with that
    // id's resource name, such as com.welritor.chemist:id/spStaff.
    missingId: {
      // Lookups stop at the first miss, so only the earliest missing view in this order is ever
      // reported, and any new view check has to be placed in this chain.
      id = R.id.etFromDate;
      AppCompatEditText etFromDate = rootView.findViewById(id);
      if (etFromDate == null) {
        break missingId;
      }

      id = R.id.etNameMobile;
      AppCompatEditText etNameMobile = rootView.findViewById(id);
      if (etNameMobile == null) {
        break missingId;
      }

      id = R.id.etOrderNumber;
      AppCompatEditText etOrderNumber = rootView.findViewById(id);
      if (etOrderNumber == null) {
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

      id = R.id.llStaff;
      LinearLayout llStaff = rootView.findViewById(id);
      if (llStaff == null) {
        break missingId;
      }

      id = R.id.spPayment;
      AppCompatSpinner spPayment = rootView.findViewById(id);
      if (spPayment == null) {
        break missingId;
      }

      id = R.id.spStaff;
      AppCompatSpinner spStaff = rootView.findViewById(id);
      if (spStaff == null) {
        break missingId;
      }

      id = R.id.tvClearDates;
      TextView tvClearDates = rootView.findViewById(id);
      if (tvClearDates == null) {
        break missingId;
      }

      id = R.id.tvClearName;
      TextView tvClearName = rootView.findViewById(id);
      if (tvClearName == null) {
        break missingId;
      }

      id = R.id.tvClearOrder;
      TextView tvClearOrder = rootView.findViewById(id);
      if (tvClearOrder == null) {
        break missingId;
      }

      id = R.id.tvClearRefNo;
      TextView tvClearRefNo = rootView.findViewById(id);
      if (tvClearRefNo == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all fifteen lookups succeed; a root of another
      // type throws ClassCastException here.
      return new DialogSaleSearchFilterListBinding((LinearLayout) rootView, etFromDate, etNameMobile,
          etOrderNumber, etRefNo, etToDate, ivFromDate, ivToDate, llSearch, llStaff, spPayment,
          spStaff, tvClearDates, tvClearName, tvClearOrder, tvClearRefNo);
    }
    // Reached only through a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
