/*
 * Holds the views of the fragment_pickup_confirm layout: an empty-state image, a progress bar and
 * the RecyclerView listing pickup confirmations, under a RelativeLayout root. The one-argument
 * inflate delegates to the three-argument form, which inflates and then passes the root to bind.
 * bind can also wrap a tree inflated elsewhere, as long as it holds the same ids.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class FragmentPickupConfirmBinding {
  /**
   * Must be the same object that bind casts, which is why the layout's root element is fixed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPickupConfirm;

  private FragmentPickupConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoData, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPickupConfirm) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.progressBar = progressBar;
    this.rvPickupConfirm = rvPickupConfirm;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pickup_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If only rvPickupConfirm is missing, both earlier lookups succeed and id holds
      // R.id.rvPickupConfirm when the block is left.
      id = R.id.ivNoData;
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPickupConfirm;
      RecyclerView rvPickupConfirm = rootView.findViewById(id);
      if (rvPickupConfirm == null) {
        break missingId;
      }

      return new FragmentPickupConfirmBinding((RelativeLayout) rootView, ivNoData, progressBar,
          rvPickupConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
