/*
 * Gives typed access to the views of the activity_search_sale_medicine layout. inflate creates the
 * tree from that layout, optionally adds it to a parent, then calls bind. bind casts the root to
 * CoordinatorLayout, looks up fifteen views by id in a fixed order, and either builds the object
 * from them or throws a NullPointerException naming the first id it could not find. Apart from
 * ivGif, which takes the slot of a LinearLayout in the opening-stock search binding, the fields
 * and lookups match that class.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivitySearchSaleMedicineBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * An ImageView that bind requires, so a layout without R.id.ivGif cannot be bound at all.
   */
  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llRequestMedicine;

  /**
   * Declared as a FloatingActionButton despite its ll prefix; the lookup at R.id.llScanQr must
   * resolve to that type.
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
   * Only bind calls this, and only once all fifteen lookups have returned non-null views.
   */
  private ActivitySearchSaleMedicineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatEditText etSearch,
      @NonNull ImageView ivGif, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llRequestMedicine, @NonNull FloatingActionButton llScanQr,
      @NonNull LinearLayout llTitle, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlBackSearch, @NonNull LinearLayout rlTopSearch,
      @NonNull RecyclerView rvSearch, @NonNull TextView tvBack, @NonNull TextView tvClose,
      @NonNull TextView tvMessage, @NonNull TextView tvMrp, @NonNull TextView tvTotalItems) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.etSearch = etSearch;
    this.ivGif = ivGif;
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
  public static ActivitySearchSaleMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root is inflated without container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchSaleMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the root's layout params be built
    // for that parent, yet keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_search_sale_medicine, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchSaleMedicineBinding bind(@NonNull View rootView) {
    // Casting first means a wrong root type fails before any lookup, with a ClassCastException.
    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

    // Tracks the id of the lookup in progress so the error path can report which view was absent.
    int id;
    // Leaving the block by break skips the return and falls through to the throw, with id still
    // set to the failed lookup.
    missingId: {
      id = R.id.etSearch;
      // The assignment target also casts the result, so a view with this id but another class
      // throws ClassCastException rather than returning null.
      AppCompatEditText etSearch = rootView.findViewById(R.id.etSearch);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = rootView.findViewById(R.id.ivGif);
      if (ivGif == null) {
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

      // rootView is cast once more here for the private root field.
      return new ActivitySearchSaleMedicineBinding((CoordinatorLayout) rootView, coordinator,
          etSearch, ivGif, llNoData, llRequestMedicine, llScanQr, llTitle, progressBar,
          rlBackSearch, rlTopSearch, rvSearch, tvBack, tvClose, tvMessage, tvMrp, tvTotalItems);
    }
    // Converts the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A deliberate NullPointerException that marks a layout lacking a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
