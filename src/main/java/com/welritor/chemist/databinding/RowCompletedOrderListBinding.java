/*
 * Holds typed references to the views of the row_completed_order_list layout, whose root is a
 * CardView. Callers either use inflate, which builds the view and passes it to bind, or call bind
 * on a view already inflated from that layout. bind finds each of the twenty-one child views by ID
 * in a fixed order and calls the private constructor only when every lookup succeeded. The
 * constructor just stores the references in final fields, so after binding the object holds no
 * other state, and getRoot hands back the root for placing in a parent or list.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.welritor.chemist.R;

public final class RowCompletedOrderListBinding {
  /**
   * Set from the view passed to bind, cast to CardView there, so binding a view whose root is
   * another class fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * bind casts the view under this ID to CircularImageView from the imported library, so the
   * layout must use that class here.
   */
  @NonNull
  public final CircularImageView cvUserPhoto;

  /**
   * Held as a TextView because bind casts to TextView; changing this widget's class in the layout
   * also needs this field type changed, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivTagMarkStatus;

  @NonNull
  public final LinearLayout ivUserPhoto;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final LinearLayout llMarkStatus;

  @NonNull
  public final LinearLayout llOrderAmount;

  @NonNull
  public final LinearLayout llOrderDetails;

  @NonNull
  public final LinearLayout llOrderDetailsRow1;

  @NonNull
  public final LinearLayout llOrderDetailsRow2;

  @NonNull
  public final LinearLayout llUserDetails;

  @NonNull
  public final RelativeLayout rlOrderDetails;

  @NonNull
  public final TextView tvForwardArrow;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvStstusIcon;

  @NonNull
  public final TextView tvTagMarkStatus;

  @NonNull
  public final TextView tvTagRupeeSymbol;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvUserName;

  /**
   * Declared as plain View, so bind does no cast for it and any widget class under this ID is
   * accepted.
   */
  @NonNull
  public final View vDividerLine;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null; the constructor only stores the references.
   */
  private RowCompletedOrderListBinding(@NonNull CardView rootView,
      @NonNull CircularImageView cvUserPhoto, @NonNull TextView ivTagMarkStatus,
      @NonNull LinearLayout ivUserPhoto, @NonNull LinearLayout llMainRow,
      @NonNull LinearLayout llMarkStatus, @NonNull LinearLayout llOrderAmount,
      @NonNull LinearLayout llOrderDetails, @NonNull LinearLayout llOrderDetailsRow1,
      @NonNull LinearLayout llOrderDetailsRow2, @NonNull LinearLayout llUserDetails,
      @NonNull RelativeLayout rlOrderDetails, @NonNull TextView tvForwardArrow,
      @NonNull TextView tvOrderAmount, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvStstusIcon, @NonNull TextView tvTagMarkStatus,
      @NonNull TextView tvTagRupeeSymbol, @NonNull TextView tvUserMobile,
      @NonNull TextView tvUserName, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.cvUserPhoto = cvUserPhoto;
    this.ivTagMarkStatus = ivTagMarkStatus;
    this.ivUserPhoto = ivUserPhoto;
    this.llMainRow = llMainRow;
    this.llMarkStatus = llMarkStatus;
    this.llOrderAmount = llOrderAmount;
    this.llOrderDetails = llOrderDetails;
    this.llOrderDetailsRow1 = llOrderDetailsRow1;
    this.llOrderDetailsRow2 = llOrderDetailsRow2;
    this.llUserDetails = llUserDetails;
    this.rlOrderDetails = rlOrderDetails;
    this.tvForwardArrow = tvForwardArrow;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvStstusIcon = tvStstusIcon;
    this.tvTagMarkStatus = tvTagMarkStatus;
    this.tvTagRupeeSymbol = tvTagRupeeSymbol;
    this.tvUserMobile = tvUserMobile;
    this.tvUserName = tvUserName;
    this.vDividerLine = vDividerLine;
  }

  /**
   * Returns the same CardView on every call, the view that was passed to bind.
   */
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards, so the parent can
   * still supply layout parameters. When attachToParent is true the parent must be non-null, or
   * addView throws NullPointerException; with false a null parent is allowed.
   */
  @NonNull
  public static RowCompletedOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_completed_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh view goes through the same checks as one inflated elsewhere and passed straight to
    // bind.
    return bind(root);
  }

  @NonNull
  public static RowCompletedOrderListBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id left at the ID just tried, so
    // the constructor is skipped. If both tvOrderDate and tvUserName are missing, only tvOrderDate
    // is reported, because it is checked first.
    missingId: {
      id = R.id.cvUserPhoto;
      // findViewById matches the root itself as well as its descendants; a view of another class
      // under this ID throws ClassCastException here rather than reaching the missing-ID report.
      CircularImageView cvUserPhoto = (CircularImageView) rootView.findViewById(id);
      if (cvUserPhoto == null) {
        break missingId;
      }

      id = R.id.ivTagMarkStatus;
      TextView ivTagMarkStatus = (TextView) rootView.findViewById(id);
      if (ivTagMarkStatus == null) {
        break missingId;
      }

      id = R.id.ivUserPhoto;
      LinearLayout ivUserPhoto = (LinearLayout) rootView.findViewById(id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.llMainRow;
      LinearLayout llMainRow = (LinearLayout) rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      id = R.id.llMarkStatus;
      LinearLayout llMarkStatus = (LinearLayout) rootView.findViewById(id);
      if (llMarkStatus == null) {
        break missingId;
      }

      id = R.id.llOrderAmount;
      LinearLayout llOrderAmount = (LinearLayout) rootView.findViewById(id);
      if (llOrderAmount == null) {
        break missingId;
      }

      id = R.id.llOrderDetails;
      LinearLayout llOrderDetails = (LinearLayout) rootView.findViewById(id);
      if (llOrderDetails == null) {
        break missingId;
      }

      id = R.id.llOrderDetailsRow1;
      LinearLayout llOrderDetailsRow1 = (LinearLayout) rootView.findViewById(id);
      if (llOrderDetailsRow1 == null) {
        break missingId;
      }

      id = R.id.llOrderDetailsRow2;
      LinearLayout llOrderDetailsRow2 = (LinearLayout) rootView.findViewById(id);
      if (llOrderDetailsRow2 == null) {
        break missingId;
      }

      id = R.id.llUserDetails;
      LinearLayout llUserDetails = (LinearLayout) rootView.findViewById(id);
      if (llUserDetails == null) {
        break missingId;
      }

      id = R.id.rlOrderDetails;
      RelativeLayout rlOrderDetails = (RelativeLayout) rootView.findViewById(id);
      if (rlOrderDetails == null) {
        break missingId;
      }

      id = R.id.tvForwardArrow;
      TextView tvForwardArrow = (TextView) rootView.findViewById(id);
      if (tvForwardArrow == null) {
        break missingId;
      }

      id = R.id.tvOrderAmount;
      TextView tvOrderAmount = (TextView) rootView.findViewById(id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = (TextView) rootView.findViewById(id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = (TextView) rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvStstusIcon;
      TextView tvStstusIcon = (TextView) rootView.findViewById(id);
      if (tvStstusIcon == null) {
        break missingId;
      }

      id = R.id.tvTagMarkStatus;
      TextView tvTagMarkStatus = (TextView) rootView.findViewById(id);
      if (tvTagMarkStatus == null) {
        break missingId;
      }

      id = R.id.tvTagRupeeSymbol;
      TextView tvTagRupeeSymbol = (TextView) rootView.findViewById(id);
      if (tvTagRupeeSymbol == null) {
        break missingId;
      }

      id = R.id.tvUserMobile;
      TextView tvUserMobile = (TextView) rootView.findViewById(id);
      if (tvUserMobile == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast runs last, so a root that is not a
      // CardView throws ClassCastException only after every child was found.
      return new RowCompletedOrderListBinding((CardView) rootView, cvUserPhoto, ivTagMarkStatus,
          ivUserPhoto, llMainRow, llMarkStatus, llOrderAmount, llOrderDetails, llOrderDetailsRow1,
          llOrderDetailsRow2, llUserDetails, rlOrderDetails, tvForwardArrow, tvOrderAmount,
          tvOrderDate, tvOrderNumber, tvStstusIcon, tvTagMarkStatus, tvTagRupeeSymbol, tvUserMobile,
          tvUserName, vDividerLine);
    }
    // id is the ID of the first failed lookup, since the assignments after it were never reached;
    // it is resolved through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of leaving a null field. The message names the resource, for example
    // "com.welritor.chemist:id/tvOrderDate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
