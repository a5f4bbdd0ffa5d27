/*
 * Binds the photo picker bottom sheet: its camera and photos rows, their tag texts and a title.
 * Callers inflate through either overload, or bind an existing view, and get a final field for
 * each control. bind looks up seven ids in a fixed order and stops at the first absent one,
 * throwing a NullPointerException that names it. The eighth field, llMain, is the root itself.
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

public final class BottomSheetPickPhotoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivCamera;

  @NonNull
  public final TextView ivPhotos;

  @NonNull
  public final LinearLayout llCamera;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPhotos;

  @NonNull
  public final TextView tvTagCamera;

  @NonNull
  public final TextView tvTagPhotos;

  @NonNull
  public final TextView tvTitle;

  private BottomSheetPickPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView ivCamera,
      @NonNull TextView ivPhotos, @NonNull LinearLayout llCamera, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llPhotos, @NonNull TextView tvTagCamera, @NonNull TextView tvTagPhotos,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.ivPhotos = ivPhotos;
    this.llCamera = llCamera;
    this.llMain = llMain;
    this.llPhotos = llPhotos;
    this.tvTagCamera = tvTagCamera;
    this.tvTagPhotos = tvTagPhotos;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params yet returns the root
    // itself, which bind must receive.
    View root = inflater.inflate(R.layout.bottom_sheet_pick_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPickPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivCamera;
      TextView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivPhotos;
      TextView ivPhotos = rootView.findViewById(id);
      if (ivPhotos == null) {
        break missingId;
      }

      id = R.id.llCamera;
      LinearLayout llCamera = rootView.findViewById(id);
      if (llCamera == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it has no id check and leaves id unchanged;
      // a failure on llPhotos next still reports R.id.llPhotos.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.llPhotos;
      LinearLayout llPhotos = rootView.findViewById(id);
      if (llPhotos == null) {
        break missingId;
      }

      id = R.id.tvTagCamera;
      TextView tvTagCamera = rootView.findViewById(id);
      if (tvTagCamera == null) {
        break missingId;
      }

      id = R.id.tvTagPhotos;
      TextView tvTagPhotos = rootView.findViewById(id);
      if (tvTagPhotos == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Several arguments share the TextView or LinearLayout type, so their order must match the
      // constructor exactly. Swapping two would still compile but put views in the wrong fields.
      return new BottomSheetPickPhotoBinding((LinearLayout) rootView, ivCamera, ivPhotos, llCamera,
          llMain, llPhotos, tvTagCamera, tvTagPhotos, tvTitle);
    }
    // Example: a layout that has the camera views but lacks tvTagPhotos breaks with id at
    // R.id.tvTagPhotos, so tvTitle is never checked and the message names tvTagPhotos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
