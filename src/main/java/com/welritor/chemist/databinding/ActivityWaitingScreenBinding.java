/*
 * Gives typed access to the three children of the activity_waiting_screen layout under a
 * LinearLayout root. inflate builds the tree and passes the root to bind, which finds each child
 * by ID and builds the object only when all three are found.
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

public final class ActivityWaitingScreenBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID button is a LinearLayout, not a Button, so any click listener goes on this
   * container itself.
   */
  @NonNull
  public final LinearLayout button;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ActivityWaitingScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout button, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is added to it by hand
    // after inflation.
    View root = inflater.inflate(R.layout.activity_waiting_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitingScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      LinearLayout button = (LinearLayout) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Returning here skips the throw below. The lookups run in field order, so the first missing
      // view among button, tvDescription and tvTitle is the one named.
      return new ActivityWaitingScreenBinding((LinearLayout) rootView, button, tvDescription,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
