/*
 * Wraps the views of the wallet layout so callers reach them through typed final fields instead of
 * repeated id lookups. Either inflate overload loads the layout and hands the root to bind. bind
 * resolves every required child, wraps the included toolbar in its own BaseHeaderBinding, and
 * builds the object through the private constructor. Once built, the binding holds fixed
 * references and never looks them up again, so it stays tied to the view tree it was bound to. A
 * missing child stops binding with a NullPointerException naming that id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welritor.chemist.R;

public final class ActivityWalletBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view: bind passes the included view to BaseHeaderBinding.bind,
   * so its back and heading views are reached through this field.
   */
  @NonNull
  public final BaseHeaderBinding includeToolbar;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlBar2Title;

  @NonNull
  public final RelativeLayout rlBaseToolBar2;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final TextView tvBar2Date;

  @NonNull
  public final TextView tvBar2Title;

  private ActivityWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseHeaderBinding includeToolbar, @NonNull ImageView ivNoData,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlBar2Title, @NonNull RelativeLayout rlBaseToolBar2,
      @NonNull RecyclerView rvTransactions, @NonNull TextView tvBar2Date,
      @NonNull TextView tvBar2Title) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.ivNoData = ivNoData;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.progressBar = progressBar;
    this.rlBar2Title = rlBar2Title;
    this.rlBaseToolBar2 = rlBaseToolBar2;
    this.rvTransactions = rvTransactions;
    this.tvBar2Date = tvBar2Date;
    this.tvBar2Title = tvBar2Title;
  }

  /**
   * Returns the exact RelativeLayout that bind received, which is the top of the tree every field
   * belongs to.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params, inflate returns the layout's own root, which bind needs, and the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar != null) {
        // Binding the header here means a missing ivBaseBack or tvBaseHeading inside the include
        // throws from BaseHeaderBinding.bind before any of this layout's other views are checked.
        BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);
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

        id = R.id.rlBar2Title;
        RelativeLayout rlBar2Title = rootView.findViewById(id);
        if (rlBar2Title == null) {
          break missingId;
        }

        id = R.id.rlBaseToolBar2;
        RelativeLayout rlBaseToolBar2 = rootView.findViewById(id);
        if (rlBaseToolBar2 == null) {
          break missingId;
        }

        id = R.id.rvTransactions;
        RecyclerView rvTransactions = rootView.findViewById(id);
        if (rvTransactions == null) {
          break missingId;
        }

        id = R.id.tvBar2Date;
        TextView tvBar2Date = rootView.findViewById(id);
        if (tvBar2Date == null) {
          break missingId;
        }

        id = R.id.tvBar2Title;
        TextView tvBar2Title = rootView.findViewById(id);
        if (tvBar2Title == null) {
          break missingId;
        }

        // Every lookup above has succeeded by this point; rootView must be a RelativeLayout or
        // this cast throws ClassCastException.
        return new ActivityWalletBinding((RelativeLayout) rootView, binding_includeToolbar, ivNoData,
            mSwipeRefreshLayout, progressBar, rlBar2Title, rlBaseToolBar2, rvTransactions,
            tvBar2Date, tvBar2Title);
      }
    }
    // Reached from any break, and also when includeToolbar is null, since that case skips the
    // whole if block. For example, a layout lacking only rvTransactions leaves id at
    // R.id.rvTransactions, so the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
