/*
 * Wraps the dialog_inventory_list_sort layout. inflate turns the layout resource into a view tree
 * and hands its root to bind. bind looks up the single required RecyclerView and throws if it is
 * absent. Callers keep the returned object, reach the list through rvInventoryListSort and reach
 * the whole tree through getRoot.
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

public final class DialogInventoryListSortBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInventoryListSort;

  private DialogInventoryListSortBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvInventoryListSort) {
    this.rootView = rootView;
    this.rvInventoryListSort = rvInventoryListSort;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInventoryListSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInventoryListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself. parent
    // only supplies layout parameters. Attaching happens below when attachToParent is true, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_inventory_list_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInventoryListSortBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rvInventoryListSort;
      RecyclerView rvInventoryListSort = rootView.findViewById(id);
      if (rvInventoryListSort == null) {
        break missingId;
      }

      return new DialogInventoryListSortBinding((LinearLayout) rootView, rvInventoryListSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
