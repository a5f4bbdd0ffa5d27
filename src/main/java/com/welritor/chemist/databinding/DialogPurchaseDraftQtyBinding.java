/*
 * Inflates the dialog_purchase_draft_qty layout, or wraps a view that already contains it, and
 * keeps final references to its root LinearLayout and seven children: five TextViews, an EditText
 * and an ImageView. Both inflate overloads hand the root to bind, which resolves each ID in order
 * and throws naming the first one it cannot find.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class DialogPurchaseDraftQtyBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btMinus and btPlus are typed as TextView, so click handling is attached to them as TextViews;
   * the binding itself sets no listeners.
   */
  @NonNull
  public final TextView btMinus;

  @NonNull
  public final TextView btPlus;

  /**
   * The binding keeps no numeric state; any quantity lives only in this view's text and must be
   * parsed by the caller.
   */
  @NonNull
  public final EditText etQty;

  /**
   * Found but not loaded; bind sets no image on it.
   */
  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final TextView tvChangeQty;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvPackingSize;

  /**
   * Private: bind is its only caller, and it has already rejected null views.
   */
  private DialogPurchaseDraftQtyBinding(@NonNull LinearLayout rootView, @NonNull TextView btMinus,
      @NonNull TextView btPlus, @NonNull EditText etQty, @NonNull ImageView ivProductImage,
      @NonNull TextView tvChangeQty, @NonNull TextView tvMedicineName,
      @NonNull TextView tvPackingSize) {
    this.rootView = rootView;
    this.btMinus = btMinus;
    this.btPlus = btPlus;
    this.etQty = etQty;
    this.ivProductImage = ivProductImage;
    this.tvChangeQty = tvChangeQty;
    this.tvMedicineName = tvMedicineName;
    this.tvPackingSize = tvPackingSize;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent layout params, to be placed by the caller.
   */
  @NonNull
  public static DialogPurchaseDraftQtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, as addView is then called on it.
   */
  @NonNull
  public static DialogPurchaseDraftQtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflater's return value the layout root, which bind needs to
    // cast.
    View root = inflater.inflate(R.layout.dialog_purchase_draft_qty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view of the wrong class under a matching ID throws ClassCastException during the casts
   * below, before any missing-view check applies.
   */
  @NonNull
  public static DialogPurchaseDraftQtyBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // Leaving this block by break means id holds the missing ID; the return inside is reached only
    // on full success.
    missingId: {
      // First lookup: if several IDs are absent, btMinus is the one reported.
      id = R.id.btMinus;
      TextView btMinus = (TextView) rootView.findViewById(id);
      if (btMinus == null) {
        break missingId;
      }

      id = R.id.btPlus;
      TextView btPlus = (TextView) rootView.findViewById(id);
      if (btPlus == null) {
        break missingId;
      }

      id = R.id.etQty;
      EditText etQty = (EditText) rootView.findViewById(id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      ImageView ivProductImage = (ImageView) rootView.findViewById(id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tvChangeQty;
      TextView tvChangeQty = (TextView) rootView.findViewById(id);
      if (tvChangeQty == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = (TextView) rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvPackingSize;
      TextView tvPackingSize = (TextView) rootView.findViewById(id);
      if (tvPackingSize == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout.
      return new DialogPurchaseDraftQtyBinding((LinearLayout) rootView, btMinus, btPlus, etQty,
          ivProductImage, tvChangeQty, tvMedicineName, tvPackingSize);
    }
    // Converts the numeric ID to a name like package:id/etQty for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
