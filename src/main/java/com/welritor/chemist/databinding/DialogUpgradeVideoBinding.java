/*
 * Gives typed access to the views of the dialog_upgrade_video layout, including a
 * YouTubePlayerView from the android-youtube-player library. inflate creates the tree, and bind
 * collects six children by ID, throwing for the first one that is absent. The resulting instance's
 * fields are fixed, and getRoot returns the LinearLayout root.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.welritor.chemist.R;

public final class DialogUpgradeVideoBinding {
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view under this ID must be a TextView or a subclass. Otherwise
   * the assignment in bind fails with a ClassCastException; the same holds for ivClose.
   */
  public final TextView ivBaseBack;

  public final TextView ivClose;

  public final TextView tvDesc;

  public final TextView tvTitle;

  /**
   * Typed LinearLayout, and the lookup in bind requires that class for this ID.
   */
  public final LinearLayout tvUpgrade;

  public final YouTubePlayerView youTubePlayerView;

  private DialogUpgradeVideoBinding(LinearLayout rootView, TextView ivBaseBack,
      TextView ivClose, TextView tvDesc, TextView tvTitle,
      LinearLayout tvUpgrade, YouTubePlayerView youTubePlayerView) {
    this.rootView = rootView;
    this.ivBaseBack = ivBaseBack;
    this.ivClose = ivClose;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
    this.youTubePlayerView = youTubePlayerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogUpgradeVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUpgradeVideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a requested attach goes through addView by hand, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_upgrade_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so on a break it identifies the failing view. For example, a
   * missing ivClose breaks on the second lookup, and the message names ivClose's resource.
   */
  public static DialogUpgradeVideoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      TextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      LinearLayout tvUpgrade = rootView.findViewById(id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.youTubePlayerView;
      YouTubePlayerView youTubePlayerView = rootView.findViewById(id);
      if (youTubePlayerView == null) {
        break missingId;
      }

      return new DialogUpgradeVideoBinding((LinearLayout) rootView, ivBaseBack, ivClose, tvDesc,
          tvTitle, tvUpgrade, youTubePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
