/*
 * Gives typed access to the two children of the activity_system_overlay_permission layout, a
 * Button and a TextView, under a RelativeLayout root. inflate creates the view tree and passes it
 * to bind, which finds both views by ID and throws NullPointerException naming the first one
 * missing.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class ActivitySystemOverlayPermissionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView ivBaseBack;

  private ActivitySystemOverlayPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button button, @NonNull TextView ivBaseBack) {
    this.rootView = rootView;
    this.button = button;
    this.ivBaseBack = ivBaseBack;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards means the view is attached at most once.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_system_overlay_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemOverlayPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = (TextView) rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ActivitySystemOverlayPermissionBinding((RelativeLayout) rootView, button,
          ivBaseBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
