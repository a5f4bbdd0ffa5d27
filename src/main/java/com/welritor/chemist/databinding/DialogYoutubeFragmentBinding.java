/*
 * Collects the close control, title and YouTube player view of the dialog_youtube_fragment layout
 * into one object. inflate builds and optionally attaches the layout, then bind looks up the three
 * views. bind throws if one is absent, naming the first ID it cannot find, and getRoot returns the
 * LinearLayout root.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.welritor.chemist.R;

public final class DialogYoutubeFragmentBinding {
  private final LinearLayout rootView;

  /**
   * Must be a TextView in the layout, matching the type that bind assigns it to.
   */
  public final TextView ivClose;

  public final TextView tvTitle;

  public final YouTubePlayerView youTubePlayerView;

  private DialogYoutubeFragmentBinding(LinearLayout rootView, TextView ivClose,
      TextView tvTitle, YouTubePlayerView youTubePlayerView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.youTubePlayerView = youTubePlayerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogYoutubeFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogYoutubeFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_youtube_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block lets every failed lookup share one exit. break jumps past the return to the
   * code that builds the error message from whatever id currently holds.
   */
  public static DialogYoutubeFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      TextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.youTubePlayerView;
      YouTubePlayerView youTubePlayerView = rootView.findViewById(id);
      if (youTubePlayerView == null) {
        break missingId;
      }

      return new DialogYoutubeFragmentBinding((LinearLayout) rootView, ivClose, tvTitle,
          youTubePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
