/*
 * Gives typed access to the views of one rejected-order card: user photo and details, order
 * number, date and amount, status tags, a forward arrow and a divider. inflate creates the card
 * from R.layout.row_reject_order_list and always ends in bind. bind looks up twenty-one children
 * in a fixed order and builds the binding only when every one is found; otherwise it throws,
 * naming the first missing ID. The root is a CardView, returned by getRoot and used as the list
 * item view.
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

public final class RowRejectOrderListBinding {
  /**
   * Outer CardView of the card. bind casts the supplied root to this type only after all lookups
   * succeed.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Uses the CircularImageView type from the imported library, so the view with this ID must be of
   * that class or a subclass.
   */
  @NonNull
  public final CircularImageView cvUserPhoto;

  /**
   * Held as a TextView, so the view with this ID must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivTagMarkStatus;

  /**
   * Held as a LinearLayout; a widget of another type with this ID would fail the cast in bind.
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

  @NonNull
  public final View vDividerLine;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private RowRejectOrderListBinding(@NonNull CardView rootView,
      @NonNull CircularImageView cvUserPhoto, @NonNull TextView ivTagMarkStatus,
      @NonNull LinearLayout ivUserPhoto, @NonNull LinearLayout llMainRow,
      @NonNull LinearLayout llMarkStatus, @NonNull LinearLayout llOrderAmount,
      @NonNull LinearLayout llOrderDetails, @NonNull LinearLayout llOrderDetailsRow1,
      @NonNull LinearLayout llOrderDetailsRow2, @NonNull LinearLayout llUserDetails,
      @NonNull RelativeLayout rlOrderDetails, @NonNull TextView tvForwardArrow,
      @NonNull TextView tvOrderAmount, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvStstusIcon,
      @NonNull TextView tvTagMarkStatus, @NonNull TextView tvTagRupeeSymbol,
      @NonNull TextView tvUserMobile, @NonNull TextView tvUserName, @NonNull View vDividerLine) {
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

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRejectOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters are created for it; attachToRoot is
    // false so the CardView itself comes back for bind. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.row_reject_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRejectOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Twenty-one guarded lookups follow; the first that returns null breaks to the throw, with id
    // set to that view's ID.
    missingId: {
      // The photo is checked first, so it is the one reported when several views are absent at
      // once.
      id = R.id.cvUserPhoto;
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

      // The two order-detail rows are checked one after the other. If both are missing, only
      // llOrderDetailsRow1 is named.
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

      id = R.id.llUserDetails;
      LinearLayout llUserDetails = rootView.findViewById(id);
      if (llUserDetails == null) {
        break missingId;
      }

      // The only RelativeLayout among the children. A different widget type with this ID would
      // fail the cast, not the null check.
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

      id = R.id.tvStstusIcon;
      TextView tvStstusIcon = rootView.findViewById(id);
      if (tvStstusIcon == null) {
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

      // Last check: if only the divider is absent, all twenty earlier lookups succeed and the
      // message names vDividerLine.
      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // The CardView cast comes only after every child was found, so a root of another type
      // surfaces here as a ClassCastException.
      return new RowRejectOrderListBinding((CardView) rootView, cvUserPhoto, ivTagMarkStatus,
          ivUserPhoto, llMainRow, llMarkStatus, llOrderAmount, llOrderDetails, llOrderDetailsRow1,
          llOrderDetailsRow2, llUserDetails, rlOrderDetails, tvForwardArrow, tvOrderAmount,
          tvOrderDate, tvOrderNumber, tvStstusIcon, tvTagMarkStatus, tvTagRupeeSymbol,
          tvUserMobile, tvUserName, vDividerLine);
    }
    // getResourceName maps the failing numeric ID back to its resource name. For example, if
    // llOrderDetailsRow2 and tvUserName were both missing, the message would name
    // llOrderDetailsRow2, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
