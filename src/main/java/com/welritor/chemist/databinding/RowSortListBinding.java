/*
 * Binds the row_sort_list layout, whose LinearLayout root also serves as llMain, and exposes its
 * sorting-name and tick TextViews. inflate builds the layout and hands it to bind. bind finds the
 * two text views by ID and throws a NullPointerException naming the first one that is missing.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowSortListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvSortingName;

  @NonNull
  public final TextView tvTickIcon;

  private RowSortListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull TextView tvSortingName, @NonNull TextView tvTickIcon) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvSortingName = tvSortingName;
    this.tvTickIcon = tvTickIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSortListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_sort_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSortListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llMain is the root itself, so it needs no ID lookup or null check. A root that is not a
      // LinearLayout fails here with ClassCastException, before any lookup runs.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tvSortingName;
      TextView tvSortingName = rootView.findViewById(id);
      if (tvSortingName == null) {
        break missingId;
      }

      id = R.id.tvTickIcon;
      TextView tvTickIcon = rootView.findViewById(id);
      if (tvTickIcon == null) {
        break missingId;
      }

      return new RowSortListBinding((LinearLayout) rootView, llMain, tvSortingName, tvTickIcon);
    }
    // Reached only through a break, with id still holding the ID that was not found; for example,
    // R.id.tvTickIcon if only the tick view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
