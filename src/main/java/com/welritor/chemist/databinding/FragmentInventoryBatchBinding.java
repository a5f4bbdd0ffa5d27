/*
 * Holds a typed reference to the RecyclerView in the fragment_inventory_batch layout, together
 * with its LinearLayout root. inflate builds the tree and passes it to bind, which throws
 * NullPointerException naming the id if the RecyclerView is absent, so a returned instance never
 * holds null.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class FragmentInventoryBatchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInventory;

  /**
   * Private, so bind is the only path to an instance.
   */
  private FragmentInventoryBatchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvInventory) {
    this.rootView = rootView;
    this.rvInventory = rvInventory;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so that bind sees the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_inventory_batch, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventoryBatchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rvInventory;
      // The view with this id must be a RecyclerView or a subclass; any other type throws
      // ClassCastException at this assignment.
      RecyclerView rvInventory = rootView.findViewById(id);
      if (rvInventory == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentInventoryBatchBinding((LinearLayout) rootView, rvInventory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
