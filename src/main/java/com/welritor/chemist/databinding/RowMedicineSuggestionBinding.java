/*
 * Gives typed access to the views of the row_medicine_suggestion layout. inflate builds the view
 * tree and passes its root to bind. bind treats the root itself as llMainRow and looks up three
 * text views by id, throwing an exception with the id's name if one is absent; otherwise the
 * private constructor stores all of them.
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

public final class RowMedicineSuggestionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPackSize;

  private RowMedicineSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMainRow, @NonNull TextView tvMrp, @NonNull TextView tvName,
      @NonNull TextView tvPackSize) {
    this.rootView = rootView;
    this.llMainRow = llMainRow;
    this.tvMrp = tvMrp;
    this.tvName = tvName;
    this.tvPackSize = tvPackSize;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMedicineSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to build layout params; when attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.row_medicine_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMedicineSuggestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // llMainRow is the root itself, cast rather than looked up, so it is the same object that
      // getRoot returns. id is first assigned by the lookup below, before any break, which keeps
      // it definitely assigned for the error path.
      LinearLayout llMainRow = (LinearLayout) rootView;

      id = R.id.tvMrp;
      TextView tvMrp = rootView.findViewById(id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPackSize;
      TextView tvPackSize = rootView.findViewById(id);
      if (tvPackSize == null) {
        break missingId;
      }

      return new RowMedicineSuggestionBinding((LinearLayout) rootView, llMainRow, tvMrp, tvName,
          tvPackSize);
    }
    // Only reached after a break, with id naming the first of the three text views that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
