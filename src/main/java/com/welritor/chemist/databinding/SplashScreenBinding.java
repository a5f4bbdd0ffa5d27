/*
 * Provides typed access to the splash_screen layout: a RelativeLayout root with two LinearLayouts,
 * a CardView and a TextView. Unlike the row bindings, it also offers a one-argument inflate that
 * passes a null parent and no attachment, for callers that have no parent view. Both inflate forms
 * end in bind, which finds the four children by ID and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.welritor.chemist.R;

public final class SplashScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLogo;

  @NonNull
  public final LinearLayout llMadeInIndia;

  /**
   * Held as a CardView; bind looks it up with that type.
   */
  @NonNull
  public final CardView llSafe;

  @NonNull
  public final TextView tvText;

  private SplashScreenBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llLogo,
      @NonNull LinearLayout llMadeInIndia, @NonNull CardView llSafe, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llLogo = llLogo;
    this.llMadeInIndia = llMadeInIndia;
    this.llSafe = llSafe;
    this.tvText = tvText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout params from.
    // The root's layout attributes therefore give no params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // When several children are missing, only the first in lookup order is reported; for example,
    // missing llSafe and tvText gives a message naming llSafe.
    missingId: {
      id = R.id.llLogo;
      LinearLayout llLogo = rootView.findViewById(id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.llMadeInIndia;
      LinearLayout llMadeInIndia = rootView.findViewById(id);
      if (llMadeInIndia == null) {
        break missingId;
      }

      id = R.id.llSafe;
      CardView llSafe = rootView.findViewById(id);
      if (llSafe == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a missing child is reported before a wrong root
      // type.
      return new SplashScreenBinding((RelativeLayout) rootView, llLogo, llMadeInIndia, llSafe,
          tvText);
    }
    // Reached only through a break, with id left at the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
