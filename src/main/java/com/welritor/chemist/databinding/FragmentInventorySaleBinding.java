/*
 * Binds the inventory sale layout, which exposes the same two child fields under the same ids as
 * the purchase binding but is inflated from its own layout resource. bind checks ivNoData and then
 * rvInventory under the given root. It either builds the binding or throws with the name of the
 * first id not found.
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

public final class FragmentInventorySaleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RecyclerView rvInventory;

  private FragmentInventorySaleBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentInventorySaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventorySaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root. Attachment is done by hand below
    // and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inventory_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInventorySaleBinding bind(@NonNull View rootView) {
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

      // The cast fails with ClassCastException if the bound root is not a RelativeLayout, even
      // after both child lookups have passed.
      return new FragmentInventorySaleBinding((RelativeLayout) rootView, ivNoData, rvInventory);
    }
    // id still holds whichever of the two lookups returned null, so with ivNoData missing,
    // rvInventory is never searched and ivNoData is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
