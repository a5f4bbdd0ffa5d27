/*
 * Binds the scanner screen layout to typed fields, one for each view the screen needs by ID.
 * inflate creates the view tree from the layout resource, optionally adds it to a parent, then
 * defers to bind. bind checks each ID in a fixed order and stops at the first one not found,
 * throwing a NullPointerException that names it. A returned instance therefore always has every
 * field set.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class ActivityGtinScannerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final TextView icClose;

  @NonNull
  public final LinearLayout llTourch;

  @NonNull
  public final LinearLayout rlTopBase;

  @NonNull
  public final TextView tvTourch;

  private ActivityGtinScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull FrameLayout fmContainer,
      @NonNull TextView icClose, @NonNull LinearLayout llTourch, @NonNull LinearLayout rlTopBase,
      @NonNull TextView tvTourch) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.fmContainer = fmContainer;
    this.icClose = icClose;
    this.llTourch = llTourch;
    this.rlTopBase = rlTopBase;
    this.tvTourch = tvTourch;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGtinScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attachment, so the caller places the returned root
    // itself, e.g. through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGtinScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that attachment happens only through the explicit addView
    // call. That call dereferences parent, so attachToParent=true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gtin_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGtinScannerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each null check jump straight to the shared error path after it,
    // skipping the constructor call.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The resource ID is fm_container while the field is fmContainer. Renaming either side of
      // the layout ID would break this lookup.
      id = R.id.fm_container;
      FrameLayout fmContainer = rootView.findViewById(id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.icClose;
      TextView icClose = rootView.findViewById(id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.llTourch;
      LinearLayout llTourch = rootView.findViewById(id);
      if (llTourch == null) {
        break missingId;
      }

      id = R.id.rlTopBase;
      LinearLayout rlTopBase = rootView.findViewById(id);
      if (rlTopBase == null) {
        break missingId;
      }

      id = R.id.tvTourch;
      TextView tvTourch = rootView.findViewById(id);
      if (tvTourch == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a RelativeLayout.
      return new ActivityGtinScannerBinding((RelativeLayout) rootView, bottomLayout, fmContainer,
          icClose, llTourch, rlTopBase, tvTourch);
    }
    // id holds whichever lookup failed last before the break, e.g. R.id.llTourch if the first
    // three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
