/*
 * Binds the banner layout's image holder and its root row, offering only the three-argument
 * inflate plus bind. bind checks one id; the row is the root view itself, so it needs no lookup.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class BannerImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHomeHolder;

  @NonNull
  public final RelativeLayout rlMainRow;

  private BannerImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHomeHolder,
      @NonNull RelativeLayout rlMainRow) {
    this.rootView = rootView;
    this.ivHomeHolder = ivHomeHolder;
    this.rlMainRow = rlMainRow;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the banner root rather than parent; addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.banner_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivHomeHolder;
      ImageView ivHomeHolder = rootView.findViewById(id);
      if (ivHomeHolder == null) {
        break missingId;
      }

      // No findViewById here: the row is the root, so rlMainRow and rootView are the same object
      // and cannot be missing.
      RelativeLayout rlMainRow = (RelativeLayout) rootView;

      return new BannerImageBinding((RelativeLayout) rootView, ivHomeHolder, rlMainRow);
    }
    // Only ivHomeHolder can break out of the block, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
