/*
 * Keeps typed references to a small row whose LinearLayout root also serves as llMainRow, plus the
 * ivThumb image inside it. inflate inflates row_dashboard_help_youtube_video and hands the result
 * to bind, which checks for ivThumb and throws a NullPointerException naming that id if it is
 * absent.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowDashboardHelpYoutubeVideoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llMainRow;

  private RowDashboardHelpYoutubeVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThumb, @NonNull LinearLayout llMainRow) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.llMainRow = llMainRow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDashboardHelpYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the add is done below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_dashboard_help_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDashboardHelpYoutubeVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // No lookup for llMainRow: it is the root cast to LinearLayout, and the cast throws
      // ClassCastException if the root is another type.
      LinearLayout llMainRow = (LinearLayout) rootView;

      return new RowDashboardHelpYoutubeVideoBinding((LinearLayout) rootView, ivThumb, llMainRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
