/*
 * Wraps one sale batch row, holding its RelativeLayout root and eight child views. inflate builds
 * the row from its layout and passes it to bind, or callers bind an existing view. bind searches
 * the children in a fixed order, throwing at the first missing id with that id's resource name.
 * llMain is the root itself, and ivSelectIcon is kept as a plain View.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowSelectSaleMedicineBatchBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivEditIcon;

  /**
   * Typed as View, so any view class under this id satisfies bind. By contrast, each TextView
   * field throws ClassCastException when its id holds another class.
   */
  @NonNull
  public final View ivSelectIcon;

  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvLP;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvStock;

  private RowSelectSaleMedicineBatchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivEditIcon, @NonNull View ivSelectIcon, @NonNull RelativeLayout llMain,
      @NonNull TextView tvBatch, @NonNull TextView tvExpiry, @NonNull TextView tvLP,
      @NonNull TextView tvMrp, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.ivEditIcon = ivEditIcon;
    this.ivSelectIcon = ivSelectIcon;
    this.llMain = llMain;
    this.tvBatch = tvBatch;
    this.tvExpiry = tvExpiry;
    this.tvLP = tvLP;
    this.tvMrp = tvMrp;
    this.tvStock = tvStock;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectSaleMedicineBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.row_select_sale_medicine_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectSaleMedicineBatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A missing child breaks here to the throw; for example, if tvLP is absent, id holds R.id.tvLP
    // and tvMrp and tvStock are not looked up.
    missingId: {
      id = R.id.ivEditIcon;
      TextView ivEditIcon = rootView.findViewById(id);
      if (ivEditIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectIcon;
      View ivSelectIcon = rootView.findViewById(id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      // The root cast comes after the first two lookups, so a missing ivEditIcon or ivSelectIcon
      // is reported before a wrong root type would throw ClassCastException.
      RelativeLayout llMain = (RelativeLayout) rootView;

      id = R.id.tvBatch;
      TextView tvBatch = rootView.findViewById(id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = rootView.findViewById(id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvLP;
      TextView tvLP = rootView.findViewById(id);
      if (tvLP == null) {
        break missingId;
      }

      id = R.id.tvMrp;
      TextView tvMrp = rootView.findViewById(id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      // ivEditIcon and ivSelectIcon come before llMain here, matching the constructor's positional
      // order.
      return new RowSelectSaleMedicineBatchBinding((RelativeLayout) rootView, ivEditIcon,
          ivSelectIcon, llMain, tvBatch, tvExpiry, tvLP, tvMrp, tvStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
