/*
 * Exposes the row_search_manufacturer layout as a LinearLayout root, the same object again as
 * llMainRow, and a tvName text label. inflate creates the view and passes it to bind. bind
 * performs one id lookup and throws, naming the id, if tvName is absent.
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

public final class RowSearchManufacturerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final TextView tvName;

  private RowSearchManufacturerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMainRow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llMainRow = llMainRow;
    this.tvName = tvName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchManufacturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout params fitted to parent without attaching.
    // attachToParent true then relies on addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_search_manufacturer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchManufacturerBinding bind(@NonNull View rootView) {
    // The cast, not a lookup, supplies llMainRow, so the layout's root must be a LinearLayout or
    // ClassCastException is thrown.
    LinearLayout llMainRow = (LinearLayout) rootView;

    int id = R.id.tvName;
    TextView tvName = rootView.findViewById(id);
    if (tvName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RowSearchManufacturerBinding((LinearLayout) rootView, llMainRow, tvName);
  }
}
