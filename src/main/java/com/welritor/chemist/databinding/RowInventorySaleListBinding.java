/*
 * Binds the row_inventory_sale_list layout to final references for nine named views under a
 * LinearLayout root. inflate builds the tree from the layout resource and passes the root to bind,
 * and bind also accepts a root the caller inflated elsewhere. bind looks up each id in a fixed
 * order and returns a binding only if all are found; otherwise it throws, naming the first missing
 * one.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowInventorySaleListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPaymentLogo;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vDividerLine;

  /**
   * The constructor is only reachable through bind, which supplies views already checked for null.
   */
  private RowInventorySaleListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPaymentLogo, @NonNull LinearLayout llMain, @NonNull TextView tvAmount,
      @NonNull TextView tvDate, @NonNull TextView tvOrderNumber, @NonNull TextView tvPaymentType,
      @NonNull TextView tvUserMobile, @NonNull TextView tvUserName, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.ivPaymentLogo = ivPaymentLogo;
    this.llMain = llMain;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPaymentType = tvPaymentType;
    this.tvUserMobile = tvUserMobile;
    this.tvUserName = tvUserName;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInventorySaleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent right after inflation, so a null
    // parent is not allowed in that case.
    View root = inflater.inflate(R.layout.row_inventory_sale_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInventorySaleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivPaymentLogo;
      ImageView ivPaymentLogo = rootView.findViewById(id);
      if (ivPaymentLogo == null) {
        break missingId;
      }

      id = R.id.llMain;
      // llMain is searched for like any other view. Because findViewById also tests the view it is
      // called on, the match may be the root itself or a descendant with this id.
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = rootView.findViewById(id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvUserMobile;
      TextView tvUserMobile = rootView.findViewById(id);
      if (tvUserMobile == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed, and the cast throws
      // ClassCastException if the root has any other class.
      return new RowInventorySaleListBinding((LinearLayout) rootView, ivPaymentLogo, llMain,
          tvAmount, tvDate, tvOrderNumber, tvPaymentType, tvUserMobile, tvUserName, vDividerLine);
    }
    // For example, if tvUserMobile is missing but tvUserName is present, the search stops at
    // tvUserMobile and the message ends with "id/tvUserMobile".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
