/*
 * Wraps one shipped order card, holding its CardView root and twenty-two child views: layouts,
 * text views, a circular image and a divider. inflate builds the card from its layout and hands it
 * to bind, or callers bind a view they already have. bind looks up every child in the listed order
 * and throws at the first one missing, naming its resource id. A returned object therefore holds
 * non-null references to all twenty-two children, and getRoot exposes the CardView for adding to a
 * list or parent.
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

public final class RowShippedOrderBinding {
  /**
   * Kept private; getRoot is the only way to reach it, and it is typed CardView, so bind requires
   * a CardView root.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the CircularImageView library class, so the view under this id must be that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CircularImageView cvUserPhoto;

  @NonNull
  public final TextView ivTagMarkStatus;

  /**
   * Held as a LinearLayout despite its prefix, so the layout under this id must be a LinearLayout.
   */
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
  public final LinearLayout llOrderNumber;

  @NonNull
  public final LinearLayout llPatientPhone;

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
  public final TextView tvTagMarkStatus;

  @NonNull
  public final TextView tvTagRupeeSymbol;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvUserName;

  /**
   * Plain View type, so the divider may be any view class.
   */
  @NonNull
  public final View vDividerLine;

  /**
   * Private and purely positional; many parameters share the LinearLayout or TextView type, so
   * swapping two arguments would still compile but wire fields to the wrong views.
   */
  private RowShippedOrderBinding(@NonNull CardView rootView,
      @NonNull CircularImageView cvUserPhoto, @NonNull TextView ivTagMarkStatus,
      @NonNull LinearLayout ivUserPhoto, @NonNull LinearLayout llMainRow,
      @NonNull LinearLayout llMarkStatus, @NonNull LinearLayout llOrderAmount,
      @NonNull LinearLayout llOrderDetails, @NonNull LinearLayout llOrderDetailsRow1,
      @NonNull LinearLayout llOrderDetailsRow2, @NonNull LinearLayout llOrderNumber,
      @NonNull LinearLayout llPatientPhone, @NonNull LinearLayout llUserDetails,
      @NonNull RelativeLayout rlOrderDetails, @NonNull TextView tvForwardArrow,
      @NonNull TextView tvOrderAmount, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvTagMarkStatus,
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
    this.llOrderNumber = llOrderNumber;
    this.llPatientPhone = llPatientPhone;
    this.llUserDetails = llUserDetails;
    this.rlOrderDetails = rlOrderDetails;
    this.tvForwardArrow = tvForwardArrow;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvTagMarkStatus = tvTagMarkStatus;
    this.tvTagRupeeSymbol = tvTagRupeeSymbol;
    this.tvUserMobile = tvUserMobile;
    this.tvUserName = tvUserName;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShippedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_shipped_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShippedOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id set to that view's id. For example, if
    // tvOrderDate is missing, the exception names it, and tvOrderNumber through vDividerLine are
    // never searched.
    missingId: {
      id = R.id.cvUserPhoto;
      // findViewById is generic, so this assignment casts the result; a different view class under
      // the id throws ClassCastException, not the missing-id exception.
      CircularImageView cvUserPhoto = rootView.findViewById(id);
      if (cvUserPhoto == null) {
        break missingId;
      }

      id = R.id.ivTagMarkStatus;
      TextView ivTagMarkStatus = rootView.findViewById(id);
      if (ivTagMarkStatus == null) {
        break missingId;
      }

      id = R.id.ivUserPhoto;
      LinearLayout ivUserPhoto = rootView.findViewById(id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      // findViewById matches the root as well as its descendants and returns the first match it
      // reaches, so a duplicated id binds only one of its views.
      id = R.id.llMainRow;
      LinearLayout llMainRow = rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      id = R.id.llMarkStatus;
      LinearLayout llMarkStatus = rootView.findViewById(id);
      if (llMarkStatus == null) {
        break missingId;
      }

      id = R.id.llOrderAmount;
      LinearLayout llOrderAmount = rootView.findViewById(id);
      if (llOrderAmount == null) {
        break missingId;
      }

      id = R.id.llOrderDetails;
      LinearLayout llOrderDetails = rootView.findViewById(id);
      if (llOrderDetails == null) {
        break missingId;
      }

      id = R.id.llOrderDetailsRow1;
      LinearLayout llOrderDetailsRow1 = rootView.findViewById(id);
      if (llOrderDetailsRow1 == null) {
        break missingId;
      }

      id = R.id.llOrderDetailsRow2;
      LinearLayout llOrderDetailsRow2 = rootView.findViewById(id);
      if (llOrderDetailsRow2 == null) {
        break missingId;
      }

      id = R.id.llOrderNumber;
      LinearLayout llOrderNumber = rootView.findViewById(id);
      if (llOrderNumber == null) {
        break missingId;
      }

      id = R.id.llPatientPhone;
      LinearLayout llPatientPhone = rootView.findViewById(id);
      if (llPatientPhone == null) {
        break missingId;
      }

      id = R.id.llUserDetails;
      LinearLayout llUserDetails = rootView.findViewById(id);
      if (llUserDetails == null) {
        break missingId;
      }

      // The one RelativeLayout among the children; if this id is on a view of another class, the
      // assignment throws.
      id = R.id.rlOrderDetails;
      RelativeLayout rlOrderDetails = rootView.findViewById(id);
      if (rlOrderDetails == null) {
        break missingId;
      }

      id = R.id.tvForwardArrow;
      TextView tvForwardArrow = rootView.findViewById(id);
      if (tvForwardArrow == null) {
        break missingId;
      }

      id = R.id.tvOrderAmount;
      TextView tvOrderAmount = rootView.findViewById(id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = rootView.findViewById(id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvTagMarkStatus;
      TextView tvTagMarkStatus = rootView.findViewById(id);
      if (tvTagMarkStatus == null) {
        break missingId;
      }

      id = R.id.tvTagRupeeSymbol;
      TextView tvTagRupeeSymbol = rootView.findViewById(id);
      if (tvTagRupeeSymbol == null) {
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

      // Last check; passing it means all twenty-two children were found.
      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException only here, after all twenty-two
      // lookups have run.
      return new RowShippedOrderBinding((CardView) rootView, cvUserPhoto, ivTagMarkStatus,
          ivUserPhoto, llMainRow, llMarkStatus, llOrderAmount, llOrderDetails, llOrderDetailsRow1,
          llOrderDetailsRow2, llOrderNumber, llPatientPhone, llUserDetails, rlOrderDetails,
          tvForwardArrow, tvOrderAmount, tvOrderDate, tvOrderNumber, tvTagMarkStatus,
          tvTagRupeeSymbol, tvUserMobile, tvUserName, vDividerLine);
    }
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved, which would
    // replace the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate are not required
    // to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
