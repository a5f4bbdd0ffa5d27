/*
 * Holds typed, non-null references to seven child views of a LinearLayout-rooted layout: a
 * floating action button, a swipe-refresh container, a RecyclerView, a progress bar, an image view
 * and two text views. inflate creates the tree and hands its root to bind, which looks each child
 * up by id in order. bind builds the binding only if none is missing; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welritor.chemist.R;

/**
 * Only bind can create an instance, so every field is guaranteed to point at a found view.
 */
public final class ActivityOffersBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fbAdd;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSale;

  @NonNull
  public final TextView tvBaseHeading;

  private ActivityOffersBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton fbAdd,
      @NonNull TextView ivBaseBack, @NonNull ImageView ivNoData,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvSale, @NonNull TextView tvBaseHeading) {
    this.rootView = rootView;
    this.fbAdd = fbAdd;
    this.ivBaseBack = ivBaseBack;
    this.ivNoData = ivNoData;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rvSale = rvSale;
    this.tvBaseHeading = tvBaseHeading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_offers, parent, false);
    // A null parent with attachToParent true makes this call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffersBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup; if fbAdd is found but ivBaseBack is not, the break leaves
    // R.id.ivBaseBack in id for the message.
    missingId: {
      id = R.id.fbAdd;
      FloatingActionButton fbAdd = rootView.findViewById(id);
      if (fbAdd == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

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

      id = R.id.rvSale;
      RecyclerView rvSale = rootView.findViewById(id);
      if (rvSale == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; otherwise ClassCastException is thrown
      // even though all lookups passed.
      return new ActivityOffersBinding((LinearLayout) rootView, fbAdd, ivBaseBack, ivNoData,
          mSwipeRefreshLayout, progressBar, rvSale, tvBaseHeading);
    }
    // Turns the leftover id into its resource name so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
