/*
 * Binds the activity_search_manufacturer layout, rooted in a LinearLayout, to nine typed final
 * fields. inflate builds the view tree and passes it to bind. bind checks each required id in turn
 * and either constructs the object with all nine views or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class ActivitySearchManufacturerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final LinearLayout llRequestManufacture;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rlTopBase;

  @NonNull
  public final RecyclerView rvManufacture;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSearch;

  /**
   * Reachable only from bind; stores the looked-up views as given, with no checks of its own.
   */
  private ActivitySearchManufacturerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull TextView ivBaseBack,
      @NonNull LinearLayout llRequestManufacture, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rlTopBase, @NonNull RecyclerView rvManufacture,
      @NonNull TextView tvBaseHeading, @NonNull TextView tvClose, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivBaseBack = ivBaseBack;
    this.llRequestManufacture = llRequestManufacture;
    this.progressBar = progressBar;
    this.rlTopBase = rlTopBase;
    this.rvManufacture = rvManufacture;
    this.tvBaseHeading = tvBaseHeading;
    this.tvClose = tvClose;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the root is neither attached nor given layout
   * params from a parent.
   */
  @NonNull
  public static ActivitySearchManufacturerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the view is added after inflation by
   * addView, not by the inflater.
   */
  @NonNull
  public static ActivitySearchManufacturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_manufacturer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchManufacturerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Checks stop at the first miss: if etSearch is absent, none of the other eight ids are
      // looked up.
      id = R.id.etSearch;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.llRequestManufacture;
      LinearLayout llRequestManufacture = rootView.findViewById(id);
      if (llRequestManufacture == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlTopBase;
      LinearLayout rlTopBase = rootView.findViewById(id);
      if (rlTopBase == null) {
        break missingId;
      }

      id = R.id.rvManufacture;
      RecyclerView rvManufacture = rootView.findViewById(id);
      if (rvManufacture == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all nine lookups; a root of another type
      // gives ClassCastException instead of the NullPointerException below.
      return new ActivitySearchManufacturerBinding((LinearLayout) rootView, etSearch, ivBaseBack,
          llRequestManufacture, progressBar, rlTopBase, rvManufacture, tvBaseHeading, tvClose,
          tvSearch);
    }
    // Resolves the id of the failed lookup to its package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
