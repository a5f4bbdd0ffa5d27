/*
 * Wraps the GTIN dashboard layout, whose root is a LinearLayout, in five typed child fields: two
 * LinearLayout containers and three TextViews. Both inflate methods inflate the layout and then
 * call bind. bind checks each ID in field order. It returns a binding only when all five views
 * exist and otherwise throws with the name of the first one that is missing. The fields are final,
 * so a binding always refers to the tree it was built from.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class ActivityGtinDashboardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final LinearLayout llScanProduct;

  @NonNull
  public final LinearLayout llTutorial;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private ActivityGtinDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivBaseBack, @NonNull LinearLayout llScanProduct,
      @NonNull LinearLayout llTutorial, @NonNull TextView tvEdit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBaseBack = ivBaseBack;
    this.llScanProduct = llScanProduct;
    this.llTutorial = llTutorial;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGtinDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGtinDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_gtin_dashboard, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGtinDashboardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.llScanProduct;
      LinearLayout llScanProduct = rootView.findViewById(id);
      if (llScanProduct == null) {
        break missingId;
      }

      id = R.id.llTutorial;
      LinearLayout llTutorial = rootView.findViewById(id);
      if (llTutorial == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five checks pass; the cast needs the root to be a LinearLayout.
      return new ActivityGtinDashboardBinding((LinearLayout) rootView, ivBaseBack, llScanProduct,
          llTutorial, tvEdit, tvTitle);
    }
    // If llScanProduct is missing, id is R.id.llScanProduct here, and the message names it as a
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
