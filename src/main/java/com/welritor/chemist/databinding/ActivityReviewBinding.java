/*
 * Binds the review layout, a RelativeLayout root holding an included header plus ImageView,
 * TextView, ProgressBar, RelativeLayout and RecyclerView children, all exposed as public final
 * fields. inflate turns the layout resource into a view tree and calls bind. bind looks up the
 * seven ids in order and wraps the header view in its own BaseHeaderBinding. It then returns the
 * binding, or throws with the name of the first absent id.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class ActivityReviewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view, so the header's widgets are reached through this object.
   */
  @NonNull
  public final BaseHeaderBinding includeToolbar;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final TextView ivReviewSearch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlSearchBar;

  @NonNull
  public final RecyclerView rvReviewList;

  @NonNull
  public final TextView tvTagSearchHint;

  private ActivityReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseHeaderBinding includeToolbar, @NonNull ImageView ivNoData,
      @NonNull TextView ivReviewSearch, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlSearchBar, @NonNull RecyclerView rvReviewList,
      @NonNull TextView tvTagSearchHint) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.ivNoData = ivNoData;
    this.ivReviewSearch = ivReviewSearch;
    this.progressBar = progressBar;
    this.rlSearchBar = rlSearchBar;
    this.rvReviewList = rvReviewList;
    this.tvTagSearchHint = tvTagSearchHint;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here, so root is this layout's top view. A true
    // attachToParent requires a non-null parent, because the next lines call addView on it.
    View root = inflater.inflate(R.layout.activity_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView need not come from inflate, but it must be a RelativeLayout whose tree contains all
   * seven ids.
   */
  @NonNull
  public static ActivityReviewBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Reached only after the null check, so BaseHeaderBinding.bind gets a real view. Any
      // exception it throws leaves this method before ivNoData is looked up.
      BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);

      id = R.id.ivNoData;
      ImageView ivNoData = (ImageView) rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ivReviewSearch;
      TextView ivReviewSearch = (TextView) rootView.findViewById(id);
      if (ivReviewSearch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlSearchBar;
      RelativeLayout rlSearchBar = (RelativeLayout) rootView.findViewById(id);
      if (rlSearchBar == null) {
        break missingId;
      }

      id = R.id.rvReviewList;
      RecyclerView rvReviewList = (RecyclerView) rootView.findViewById(id);
      if (rvReviewList == null) {
        break missingId;
      }

      id = R.id.tvTagSearchHint;
      TextView tvTagSearchHint = (TextView) rootView.findViewById(id);
      if (tvTagSearchHint == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a RelativeLayout is reported as a
      // ClassCastException only once every id has been found.
      return new ActivityReviewBinding((RelativeLayout) rootView, binding_includeToolbar, ivNoData,
          ivReviewSearch, progressBar, rlSearchBar, rvReviewList, tvTagSearchHint);
    }
    // For example, a tree holding the first four views but lacking rlSearchBar leaves the block
    // with id equal to R.id.rlSearchBar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
