/*
 * Holds a typed reference to the single RecyclerView in the fragment_greeting_list layout,
 * together with its FrameLayout root. inflate builds the tree and passes it to bind, which throws
 * if the RecyclerView's id is absent, so a returned instance never holds null.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class FragmentGreetingListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvGreetings;

  /**
   * Private, so bind is the only path to an instance.
   */
  private FragmentGreetingListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvGreetings) {
    this.rootView = rootView;
    this.rvGreetings = rvGreetings;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is refused here so that bind gets the inflated root; the parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_greeting_list, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGreetingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rvGreetings;
      // The view with this id must be a RecyclerView or a subclass; any other type throws
      // ClassCastException at this assignment.
      RecyclerView rvGreetings = rootView.findViewById(id);
      if (rvGreetings == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentGreetingListBinding((FrameLayout) rootView, rvGreetings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
