/*
 * Holds references to the row_help_youtube_video layout, whose CardView root is exposed both by
 * getRoot and as llMain, plus an image and a title text view. bind looks up ivImg and tvTitle
 * under the root and throws a NullPointerException naming whichever id is missing first.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.welritor.chemist.R;

public final class RowHelpYoutubeVideoBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final CardView llMain;

  @NonNull
  public final TextView tvTitle;

  private RowHelpYoutubeVideoBinding(@NonNull CardView rootView, @NonNull ImageView ivImg,
      @NonNull CardView llMain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.llMain = llMain;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHelpYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_help_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHelpYoutubeVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // llMain is the root itself, not a lookup. The cast sits between the two lookups, so a
      // missing ivImg is reported before a wrong root type is.
      CardView llMain = (CardView) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowHelpYoutubeVideoBinding((CardView) rootView, ivImg, llMain, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
