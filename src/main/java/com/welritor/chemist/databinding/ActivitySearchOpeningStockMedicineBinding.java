/*
 * Wraps the views of the activity_search_opening_stock_medicine layout in one object, so callers
 * reach them through typed final fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind requires a CoordinatorLayout root, finds fifteen
 * views by id and passes them with the root to the private constructor. If any id is absent, bind
 * stops at the first one in lookup order and throws a NullPointerException naming that resource.
 * The object keeps only these references, set once at construction.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welritor.chemist.R;

public final class ActivitySearchOpeningStockMedicineBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LinearLayout llFirstTimeView;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llRequestMedicine;

  /**
   * Typed as a FloatingActionButton even though it shares the ll prefix of the LinearLayout
   * fields.
   */
  @NonNull
  public final FloatingActionButton llScanQr;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlBackSearch;

  @NonNull
  public final LinearLayout rlTopSearch;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvTotalItems;

  /**
   * Private, so instances come only from bind, after it has checked each looked-up view against
   * null.
   */
  private ActivitySearchOpeningStockMedicineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatEditText etSearch,
      @NonNull LinearLayout llFirstTimeView, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llRequestMedicine, @NonNull FloatingActionButton llScanQr,
      @NonNull LinearLayout llTitle, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlBackSearch, @NonNull LinearLayout rlTopSearch,
      @NonNull RecyclerView rvSearch, @NonNull TextView tvBack, @NonNull TextView tvClose,
      @NonNull TextView tvMessage, @NonNull TextView tvMrp, @NonNull TextView tvTotalItems) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.etSearch = etSearch;
    this.llFirstTimeView = llFirstTimeView;
    this.llNoData = llNoData;
    this.llRequestMedicine = llRequestMedicine;
    this.llScanQr = llScanQr;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.rlBackSearch = rlBackSearch;
    this.rlTopSearch = rlTopSearch;
    this.rvSearch = rvSearch;
    this.tvBack = tvBack;
    this.tvClose = tvClose;
    this.tvMessage = tvMessage;
    this.tvMrp = tvMrp;
    this.tvTotalItems = tvTotalItems;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchOpeningStockMedicineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchOpeningStockMedicineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout attributes resolve against it.
    // Attaching stays false here and is done below, so bind gets the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_search_opening_stock_medicine, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchOpeningStockMedicineBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
    // ClassCastException instead of the missing-id message.
    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

    // id is set before each lookup, so when a break leaves the block it still names the view that
    // came back null.
    int id;
    // Each null result breaks out to the throw below; reaching the return means all fifteen
    // lookups succeeded. Check order decides which id is reported: if both etSearch and tvMrp are
    // absent, only etSearch is named.
    missingId: {
      id = R.id.etSearch;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id.
      AppCompatEditText etSearch = rootView.findViewById(R.id.etSearch);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llFirstTimeView;
      LinearLayout llFirstTimeView = rootView.findViewById(R.id.llFirstTimeView);
      if (llFirstTimeView == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(R.id.llNoData);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llRequestMedicine;
      LinearLayout llRequestMedicine = rootView.findViewById(R.id.llRequestMedicine);
      if (llRequestMedicine == null) {
        break missingId;
      }

      id = R.id.llScanQr;
      FloatingActionButton llScanQr = rootView.findViewById(R.id.llScanQr);
      if (llScanQr == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(R.id.llTitle);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlBackSearch;
      RelativeLayout rlBackSearch = rootView.findViewById(R.id.rlBackSearch);
      if (rlBackSearch == null) {
        break missingId;
      }

      id = R.id.rlTopSearch;
      LinearLayout rlTopSearch = rootView.findViewById(R.id.rlTopSearch);
      if (rlTopSearch == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = rootView.findViewById(R.id.rvSearch);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(R.id.tvBack);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(R.id.tvClose);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMrp;
      TextView tvMrp = rootView.findViewById(R.id.tvMrp);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tvTotalItems;
      TextView tvTotalItems = rootView.findViewById(R.id.tvTotalItems);
      if (tvTotalItems == null) {
        break missingId;
      }

      // The first argument casts rootView again; it is the same object already held in
      // coordinator.
      return new ActivitySearchOpeningStockMedicineBinding((CoordinatorLayout) rootView, coordinator,
          etSearch, llFirstTimeView, llNoData, llRequestMedicine, llScanQr, llTitle, progressBar,
          rlBackSearch, rlTopSearch, rvSearch, tvBack, tvClose, tvMessage, tvMrp, tvTotalItems);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable; it throws its own NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The exception is not caught here and reaches whoever called
    // bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
