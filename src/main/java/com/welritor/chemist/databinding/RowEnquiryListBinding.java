/*
 * Holds typed references to every view of the row_enquiry_list layout, so list code can fill a row
 * without repeated lookups. inflate inflates the layout and passes the result to bind. bind looks
 * up twenty-two ids under the root in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. Only after all lookups succeed is the root cast to CardView
 * and the private constructor called, so a built instance never holds a null view.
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

public final class RowEnquiryListBinding {
  /**
   * Unlike llMainRow, which is found by id, this is the inflated view itself; getRoot exposes it
   * typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed as CircularImageView from the circularimageview library, so the layout must declare that
   * class under this id or bind fails with ClassCastException.
   */
  @NonNull
  public final CircularImageView cvUserPhoto;

  /**
   * Field types come from the layout's views, not from the name prefix: this one is a TextView,
   * while ivUserPhoto below is a LinearLayout.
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
   * Held as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View vDividerLine;

  /**
   * Private, so only bind can create instances. The parameter list mirrors field order, so adding
   * a view means changing the fields, this signature and the call in bind in step.
   */
  private RowEnquiryListBinding(@NonNull CardView rootView,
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
  public static RowEnquiryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params from the
    // parent without adding it. The manual addView below runs only when asked, and then the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.row_enquiry_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEnquiryListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names exactly the view that was not
    // found.
    int id;
    // Leaving this labeled block is the only route to the throw below; a complete pass returns
    // from inside it.
    missingId: {
      id = R.id.cvUserPhoto;
      // The target type is inferred from the variable, so a view with this id but a different
      // class throws ClassCastException here instead of being reported as missing.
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
      // Looked up like any other id; findViewById also checks the root itself, so this could be
      // the root only if the root carried the llMainRow id.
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

      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // The CardView cast comes after all lookups, so a wrong root type surfaces as
      // ClassCastException only in a layout that contains every id.
      return new RowEnquiryListBinding((CardView) rootView, cvUserPhoto, ivTagMarkStatus,
          ivUserPhoto, llMainRow, llMarkStatus, llOrderAmount, llOrderDetails, llOrderDetailsRow1,
          llOrderDetailsRow2, llOrderNumber, llPatientPhone, llUserDetails, rlOrderDetails,
          tvForwardArrow, tvOrderAmount, tvOrderDate, tvOrderNumber, tvTagMarkStatus,
          tvTagRupeeSymbol, tvUserMobile, tvUserName, vDividerLine);
    }
    // getResourceName turns the numeric id into its package:id/name form, so a missing tvUserName
    // is reported as package:id/tvUserName. Later ids are never checked once one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
