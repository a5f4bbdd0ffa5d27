/*
 * Binds the bottom-bar activity layout: a content container, an included bottom bar, and a debug
 * text view under a RelativeLayout root. bind checks each ID in order and wraps the included view
 * in its own binding, throwing with the name of the first missing ID otherwise.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welritor.chemist.R;

/**
 * The include field is a nested binding, not a view, so the included bar's views are reached
 * through it.
 */
public final class ActivityBottomBarBinding {
  private final RelativeLayout rootView;

  public final FrameLayout container;

  public final LayoutCustomBottomBarBinding include;

  public final TextView tvDebug;

  private ActivityBottomBarBinding(RelativeLayout rootView, FrameLayout container,
      LayoutCustomBottomBarBinding include, TextView tvDebug) {
    this.rootView = rootView;
    this.container = container;
    this.include = include;
    this.tvDebug = tvDebug;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityBottomBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent when attachToParent is true, since addView is called on it.
   */
  public static ActivityBottomBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and attached separately below when
    // requested.
    View root = inflater.inflate(R.layout.activity_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBottomBarBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from this label skips the return and reaches the throw with id set to the failed
    // lookup.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because it is handed to the nested binding's bind instead of
      // being stored directly.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Any exception raised by the nested bind propagates out of this bind unchanged, since
      // nothing here catches it.
      LayoutCustomBottomBarBinding binding_include = LayoutCustomBottomBarBinding.bind(include);

      id = R.id.tvDebug;
      TextView tvDebug = rootView.findViewById(id);
      if (tvDebug == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise this throws a
      // ClassCastException.
      return new ActivityBottomBarBinding((RelativeLayout) rootView, container, binding_include,
          tvDebug);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
