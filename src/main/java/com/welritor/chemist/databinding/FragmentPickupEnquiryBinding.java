/*
 * Binds the fragment_pickup_enquiry layout: under a RelativeLayout root sit an empty-state image,
 * a SwipeRefreshLayout, a progress bar and the RecyclerView of pickup enquiries. inflate creates
 * the tree, and bind finds the four children by id in field order and hands them to the private
 * constructor. Any absent id ends in a NullPointerException carrying that id's resource name. Once
 * built, every field refers to a view in the tree returned by getRoot.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welritor.chemist.R;

public final class FragmentPickupEnquiryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPickupEnquiry;

  private FragmentPickupEnquiryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoData, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPickupEnquiry) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rvPickupEnquiry = rvPickupEnquiry;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupEnquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupEnquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make the inflater return the parent instead of the new view, so bind
    // would search and cast the wrong object. Passing false returns the new root, and attaching is
    // done below.
    View root = inflater.inflate(R.layout.fragment_pickup_enquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupEnquiryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivNoData;
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      // Checked after ivNoData, so when both are missing the message names ivNoData, not this id.
      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPickupEnquiry;
      RecyclerView rvPickupEnquiry = rootView.findViewById(id);
      if (rvPickupEnquiry == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new FragmentPickupEnquiryBinding((RelativeLayout) rootView, ivNoData,
          mSwipeRefreshLayout, progressBar, rvPickupEnquiry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
