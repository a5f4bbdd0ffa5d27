/*
 * Binds the inventory purchase layout. bind finds the image view and then the RecyclerView under
 * the root, and returns them with the root cast to RelativeLayout, or throws naming the first
 * missing id. The inflate overloads inflate the layout without attaching it and then pass its root
 * to bind.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class FragmentInventoryPurchaseBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView rvInventory;

  private FragmentInventoryPurchaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoData, @NonNull RecyclerView rvInventory) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.rvInventory = rvInventory;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, so bind sees
    // the right view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_inventory_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventoryPurchaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivNoData;
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rvInventory;
      RecyclerView rvInventory = rootView.findViewById(id);
      if (rvInventory == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a non-RelativeLayout root throws
      // ClassCastException only once both children were found.
      return new FragmentInventoryPurchaseBinding((RelativeLayout) rootView, ivNoData, rvInventory);
    }
    // If rvInventory is absent but ivNoData is present, id holds R.id.rvInventory here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
