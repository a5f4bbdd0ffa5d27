/*
 * Binds the image detail screen: an included header, held as its own nested binding, and a
 * zoomable TouchImageView. inflate builds the layout and passes its root to bind. bind finds the
 * include by ID, hands it to BaseHeaderBinding.bind, then finds the image view. A missing ID ends
 * in a NullPointerException that names it.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ortiz.touchview.TouchImageView;
import com.welritor.chemist.R;

public final class ActivityImageDetailBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding object rather than a View, built from the included header's root.
   */
  @NonNull
  public final BaseHeaderBinding includeToolbar;

  @NonNull
  public final TouchImageView ivPrescriptionImage;

  private ActivityImageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseHeaderBinding includeToolbar,
      @NonNull TouchImageView ivPrescriptionImage) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.ivPrescriptionImage = ivPrescriptionImage;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.includeToolbar;
      // Fetched as a plain View because the header's own class is handled by the nested bind.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // This runs before the image view is checked, so any failure from the header binding
      // surfaces first and propagates unchanged out of this method.
      BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);

      id = R.id.ivPrescriptionImage;
      TouchImageView ivPrescriptionImage = rootView.findViewById(id);
      if (ivPrescriptionImage == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout for this cast to succeed.
      return new ActivityImageDetailBinding((RelativeLayout) rootView, binding_includeToolbar,
          ivPrescriptionImage);
    }
    // Reached only through a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
