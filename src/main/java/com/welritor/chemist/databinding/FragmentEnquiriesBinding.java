/*
 * Holds typed references to the views of the fragment_enquiries layout: a RelativeLayout root plus
 * an ImageView, a SwipeRefreshLayout, a ProgressBar and a RecyclerView. inflate builds the tree
 * and passes it to bind, which looks up the four child views by id and throws on the first absent
 * one, so every field of a returned instance is non-null.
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

public final class FragmentEnquiriesBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvEnquiryList;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentEnquiriesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoData,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvEnquiryList) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rvEnquiryList = rvEnquiryList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnquiriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnquiriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done below so that bind receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_enquiries, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ivNoData, mSwipeRefreshLayout, progressBar and rvEnquiryList in that order. If
   * progressBar and rvEnquiryList were both absent, the message would name only progressBar.
   */
  @NonNull
  public static FragmentEnquiriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivNoData;
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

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

      id = R.id.rvEnquiryList;
      RecyclerView rvEnquiryList = rootView.findViewById(id);
      if (rvEnquiryList == null) {
        break missingId;
      }

      // The outermost view must be a RelativeLayout, or this cast throws ClassCastException after
      // all lookups have succeeded.
      return new FragmentEnquiriesBinding((RelativeLayout) rootView, ivNoData, mSwipeRefreshLayout,
          progressBar, rvEnquiryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
