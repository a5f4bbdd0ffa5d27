/*
 * Wraps the row_search_did_u_mean layout, exposing its LinearLayout root both as the root and as
 * llMain, plus the text label tvName. inflate builds the tree and defers to bind, which needs only
 * the single tvName lookup.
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

public final class RowSearchDidUMeanBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvName;

  private RowSearchDidUMeanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvName = tvName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchDidUMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only for layout params and attaching waits for addView,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_search_did_u_mean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchDidUMeanBinding bind(@NonNull View rootView) {
    // llMain is the root itself, so no lookup or null check is done. A root that is not a
    // LinearLayout throws ClassCastException here, before tvName is searched.
    LinearLayout llMain = (LinearLayout) rootView;

    int id = R.id.tvName;
    TextView tvName = rootView.findViewById(id);
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RowSearchDidUMeanBinding((LinearLayout) rootView, llMain, tvName);
  }
}
