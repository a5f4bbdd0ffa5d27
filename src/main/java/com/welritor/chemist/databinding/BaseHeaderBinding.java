/*
 * Binds the two header views of an already-inflated layout. With no inflate or getRoot, it is
 * built only through bind, as ActivityWalletBinding does for its included toolbar. Lookups run
 * back view first, then heading, so when both are missing the back view's id is reported.
 */
package com.welritor.chemist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welritor.chemist.R;

public final class BaseHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final TextView tvBaseHeading;

  private BaseHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBaseBack,
      @NonNull TextView tvBaseHeading) {
    this.rootView = rootView;
    this.ivBaseBack = ivBaseBack;
    this.tvBaseHeading = tvBaseHeading;
  }

  @NonNull
  public static BaseHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      // The bound view must be a LinearLayout; an include whose root is another type throws
      // ClassCastException here.
      return new BaseHeaderBinding((LinearLayout) rootView, ivBaseBack, tvBaseHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
