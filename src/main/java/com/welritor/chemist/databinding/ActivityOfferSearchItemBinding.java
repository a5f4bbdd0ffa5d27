/*
 * Holds typed, non-null references to the views of a layout whose root is a CoordinatorLayout.
 * inflate builds the tree and passes its root to bind, which resolves fourteen child views by id
 * in a fixed order and only then calls the private constructor. The first lookup that comes back
 * null ends the sequence, and bind throws a NullPointerException naming that id. The root is
 * exposed both by getRoot and by the public coordinator field.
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

/**
 * Built only through bind; all fields are final, so a binding stays tied to the one view tree it
 * was created from.
 */
public final class ActivityOfferSearchItemBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the private rootView, filled from the root itself rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final LinearLayout llNoData;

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

  private ActivityOfferSearchItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatEditText etSearch,
      @NonNull ImageView ivGif, @NonNull LinearLayout llNoData,
      @NonNull FloatingActionButton llScanQr, @NonNull LinearLayout llTitle,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlBackSearch,
      @NonNull LinearLayout rlTopSearch, @NonNull RecyclerView rvSearch, @NonNull TextView tvBack,
      @NonNull TextView tvClose, @NonNull TextView tvMessage, @NonNull TextView tvMrp,
      @NonNull TextView tvTotalItems) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.etSearch = etSearch;
    this.ivGif = ivGif;
    this.llNoData = llNoData;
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
  public static ActivityOfferSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ActivityOfferSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding manually means the view handed to bind is
    // always the inflated layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_offer_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferSearchItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      // No lookup: the root is cast directly, so a layout whose root is not a CoordinatorLayout
      // fails here with ClassCastException before any child is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss; if etSearch and ivGif are
      // present but llNoData is absent, later views such as rvSearch are never searched and the
      // error names llNoData.
      id = R.id.etSearch;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llScanQr;
      FloatingActionButton llScanQr = rootView.findViewById(id);
      if (llScanQr == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlBackSearch;
      RelativeLayout rlBackSearch = rootView.findViewById(id);
      if (rlBackSearch == null) {
        break missingId;
      }

      id = R.id.rlTopSearch;
      LinearLayout rlTopSearch = rootView.findViewById(id);
      if (rlTopSearch == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMrp;
      TextView tvMrp = rootView.findViewById(id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tvTotalItems;
      TextView tvTotalItems = rootView.findViewById(id);
      if (tvTotalItems == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views, which is what makes the
      // @NonNull field annotations hold.
      return new ActivityOfferSearchItemBinding((CoordinatorLayout) rootView, coordinator, etSearch,
          ivGif, llNoData, llScanQr, llTitle, progressBar, rlBackSearch, rlTopSearch, rvSearch,
          tvBack, tvClose, tvMessage, tvMrp, tvTotalItems);
    }
    // Converts the id kept from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
