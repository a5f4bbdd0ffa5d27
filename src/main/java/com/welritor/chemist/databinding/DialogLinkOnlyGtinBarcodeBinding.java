/*
 * Binds the dialog_link_only_gtin_barcode layout, whose root is a NestedScrollView, to seven text
 * views exposed as public final fields. inflate builds the tree from the layout resource. bind
 * collects the seven views by id in declaration order. A caller therefore gets either a fully
 * populated object or a NullPointerException naming the first missing id. Only getRoot exposes the
 * scroll view itself.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.welritor.chemist.R;

public final class DialogLinkOnlyGtinBarcodeBinding {
  /**
   * Kept private and returned by getRoot. It is the view passed to bind, not a child looked up by
   * id.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view below is final and set once in the constructor, so it stays tied to this one
   * inflated tree. A new inflate gives new view objects.
   */
  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvOldItemMrp;

  @NonNull
  public final TextView tvOldItemPackSize;

  @NonNull
  public final TextView tvOlderMedicineName;

  @NonNull
  public final TextView tvScannedItemMedicineName;

  @NonNull
  public final TextView tvScannedItemMrp;

  @NonNull
  public final TextView tvScannedItemPackSize;

  private DialogLinkOnlyGtinBarcodeBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvAdd, @NonNull TextView tvOldItemMrp, @NonNull TextView tvOldItemPackSize,
      @NonNull TextView tvOlderMedicineName, @NonNull TextView tvScannedItemMedicineName,
      @NonNull TextView tvScannedItemMrp, @NonNull TextView tvScannedItemPackSize) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.tvOldItemMrp = tvOldItemMrp;
    this.tvOldItemPackSize = tvOldItemPackSize;
    this.tvOlderMedicineName = tvOlderMedicineName;
    this.tvScannedItemMedicineName = tvScannedItemMedicineName;
    this.tvScannedItemMrp = tvScannedItemMrp;
    this.tvScannedItemPackSize = tvScannedItemPackSize;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkOnlyGtinBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkOnlyGtinBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout parameters suited to
    // that parent without adding it. The add happens only through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_link_only_gtin_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkOnlyGtinBarcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvAdd;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth beneath the scroll view.
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvOldItemMrp;
      TextView tvOldItemMrp = rootView.findViewById(id);
      if (tvOldItemMrp == null) {
        break missingId;
      }

      id = R.id.tvOldItemPackSize;
      TextView tvOldItemPackSize = rootView.findViewById(id);
      if (tvOldItemPackSize == null) {
        break missingId;
      }

      id = R.id.tvOlderMedicineName;
      TextView tvOlderMedicineName = rootView.findViewById(id);
      if (tvOlderMedicineName == null) {
        break missingId;
      }

      id = R.id.tvScannedItemMedicineName;
      TextView tvScannedItemMedicineName = rootView.findViewById(id);
      if (tvScannedItemMedicineName == null) {
        break missingId;
      }

      id = R.id.tvScannedItemMrp;
      TextView tvScannedItemMrp = rootView.findViewById(id);
      if (tvScannedItemMrp == null) {
        break missingId;
      }

      id = R.id.tvScannedItemPackSize;
      TextView tvScannedItemPackSize = rootView.findViewById(id);
      if (tvScannedItemPackSize == null) {
        break missingId;
      }

      return new DialogLinkOnlyGtinBarcodeBinding((NestedScrollView) rootView, tvAdd, tvOldItemMrp,
          tvOldItemPackSize, tvOlderMedicineName, tvScannedItemMedicineName, tvScannedItemMrp,
          tvScannedItemPackSize);
    }
    // getResourceName returns the full package:type/entry name for id, so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
