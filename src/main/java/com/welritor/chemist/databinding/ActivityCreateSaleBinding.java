/*
 * Holds typed references to every view with an ID that the create-sale screen uses, so callers
 * reach them without repeated lookups. inflate builds the view tree from the activity_create_sale
 * layout and hands the root to bind. bind looks up each required ID in turn and either builds the
 * binding with all of them or throws, naming the first ID it could not find. Instances keep no
 * state beyond these final references, so a binding stays tied to the one view tree it was built
 * from.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welritor.chemist.R;
import com.welritor.chemist.Support.MyAutoCompleteTextView;

public final class ActivityCreateSaleBinding {
  /**
   * Root of the bound tree and the value getRoot returns. bind passes the same root view for both
   * this field and mainContent, so the two always refer to one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MyAutoCompleteTextView etSearchCustomer;

  @NonNull
  public final MyAutoCompleteTextView etSearchDoctor;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final TextView ivCustomerCancel;

  @NonNull
  public final TextView ivCustomerMenu;

  @NonNull
  public final TextView ivDoctorCancel;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final LinearLayout llBottomShowMore;

  @NonNull
  public final LinearLayout llCashBill;

  @NonNull
  public final LinearLayout llContinue;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llPatientInfo;

  @NonNull
  public final LinearLayout llScanQr;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llUploadPrescription;

  /**
   * Not looked up by ID: bind casts the root view itself into this field.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout rlTopBase;

  @NonNull
  public final RecyclerView rvCreateSale;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCounterIcon;

  @NonNull
  public final TextView tvCustomer;

  @NonNull
  public final TextView tvCustomerIcon;

  @NonNull
  public final TextView tvCustomerTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSelectedDoctor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalItems;

  @NonNull
  public final TextView tvUploadIcon;

  @NonNull
  public final TextView tvUserMobile;

  /**
   * Private, so instances come only from bind, which checks every view for null before calling.
   * The fields therefore never hold null.
   */
  private ActivityCreateSaleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull MyAutoCompleteTextView etSearchCustomer,
      @NonNull MyAutoCompleteTextView etSearchDoctor, @NonNull TextView ivBaseBack,
      @NonNull TextView ivCustomerCancel, @NonNull TextView ivCustomerMenu,
      @NonNull TextView ivDoctorCancel, @NonNull ImageView ivGif,
      @NonNull LinearLayout llBottomShowMore, @NonNull LinearLayout llCashBill,
      @NonNull LinearLayout llContinue, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llPatientInfo, @NonNull LinearLayout llScanQr,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llUploadPrescription,
      @NonNull CoordinatorLayout mainContent, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout rlTopBase, @NonNull RecyclerView rvCreateSale, @NonNull Toolbar toolbar,
      @NonNull TextView tvCounterIcon, @NonNull TextView tvCustomer,
      @NonNull TextView tvCustomerIcon, @NonNull TextView tvCustomerTitle, @NonNull TextView tvDate,
      @NonNull TextView tvSelectedDoctor, @NonNull TextView tvTitle, @NonNull TextView tvTotal,
      @NonNull TextView tvTotalItems, @NonNull TextView tvUploadIcon,
      @NonNull TextView tvUserMobile) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.etSearchCustomer = etSearchCustomer;
    this.etSearchDoctor = etSearchDoctor;
    this.ivBaseBack = ivBaseBack;
    this.ivCustomerCancel = ivCustomerCancel;
    this.ivCustomerMenu = ivCustomerMenu;
    this.ivDoctorCancel = ivDoctorCancel;
    this.ivGif = ivGif;
    this.llBottomShowMore = llBottomShowMore;
    this.llCashBill = llCashBill;
    this.llContinue = llContinue;
    this.llDate = llDate;
    this.llPatientInfo = llPatientInfo;
    this.llScanQr = llScanQr;
    this.llSearch = llSearch;
    this.llUploadPrescription = llUploadPrescription;
    this.mainContent = mainContent;
    this.nestedScrollView = nestedScrollView;
    this.rlTopBase = rlTopBase;
    this.rvCreateSale = rvCreateSale;
    this.toolbar = toolbar;
    this.tvCounterIcon = tvCounterIcon;
    this.tvCustomer = tvCustomer;
    this.tvCustomerIcon = tvCustomerIcon;
    this.tvCustomerTitle = tvCustomerTitle;
    this.tvDate = tvDate;
    this.tvSelectedDoctor = tvSelectedDoctor;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalItems = tvTotalItems;
    this.tvUploadIcon = tvUploadIcon;
    this.tvUserMobile = tvUserMobile;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must place it.
   */
  @NonNull
  public static ActivityCreateSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so parent only supplies layout params for the
   * root; attaching is done afterwards with addView. When attachToParent is true, parent must be
   * non-null because addView is called on it directly. bind runs after the view is added, so a
   * missing ID throws while the root is already inside parent.
   */
  @NonNull
  public static ActivityCreateSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required ID under rootView in a fixed order, storing the ID in id before each
   * lookup. The labeled block lets any null result jump past the constructor call to the error
   * path, with id still naming the view that failed.
   */
  @NonNull
  public static ActivityCreateSaleBinding bind(@NonNull View rootView) {
    int id;
    // The block can only be left early by a break, which means a lookup returned null. The normal
    // path ends inside it with the return.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.etSearchCustomer;
      MyAutoCompleteTextView etSearchCustomer = rootView.findViewById(id);
      if (etSearchCustomer == null) {
        break missingId;
      }

      id = R.id.etSearchDoctor;
      MyAutoCompleteTextView etSearchDoctor = rootView.findViewById(id);
      if (etSearchDoctor == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivCustomerCancel;
      TextView ivCustomerCancel = rootView.findViewById(id);
      if (ivCustomerCancel == null) {
        break missingId;
      }

      id = R.id.ivCustomerMenu;
      TextView ivCustomerMenu = rootView.findViewById(id);
      if (ivCustomerMenu == null) {
        break missingId;
      }

      id = R.id.ivDoctorCancel;
      TextView ivDoctorCancel = rootView.findViewById(id);
      if (ivDoctorCancel == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.llBottomShowMore;
      LinearLayout llBottomShowMore = rootView.findViewById(id);
      if (llBottomShowMore == null) {
        break missingId;
      }

      id = R.id.llCashBill;
      LinearLayout llCashBill = rootView.findViewById(id);
      if (llCashBill == null) {
        break missingId;
      }

      id = R.id.llContinue;
      LinearLayout llContinue = rootView.findViewById(id);
      if (llContinue == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llPatientInfo;
      LinearLayout llPatientInfo = rootView.findViewById(id);
      if (llPatientInfo == null) {
        break missingId;
      }

      id = R.id.llScanQr;
      LinearLayout llScanQr = rootView.findViewById(id);
      if (llScanQr == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llUploadPrescription;
      LinearLayout llUploadPrescription = rootView.findViewById(id);
      if (llUploadPrescription == null) {
        break missingId;
      }

      // The root itself is cast here rather than looked up, so rootView must be a
      // CoordinatorLayout. If it is not, a ClassCastException is thrown at this point. That
      // happens only when the sixteen lookups above all succeeded, because a missing view among
      // them is reported first.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rlTopBase;
      LinearLayout rlTopBase = rootView.findViewById(id);
      if (rlTopBase == null) {
        break missingId;
      }

      id = R.id.rvCreateSale;
      RecyclerView rvCreateSale = rootView.findViewById(id);
      if (rvCreateSale == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCounterIcon;
      TextView tvCounterIcon = rootView.findViewById(id);
      if (tvCounterIcon == null) {
        break missingId;
      }

      id = R.id.tvCustomer;
      TextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tvCustomerIcon;
      TextView tvCustomerIcon = rootView.findViewById(id);
      if (tvCustomerIcon == null) {
        break missingId;
      }

      id = R.id.tvCustomerTitle;
      TextView tvCustomerTitle = rootView.findViewById(id);
      if (tvCustomerTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSelectedDoctor;
      TextView tvSelectedDoctor = rootView.findViewById(id);
      if (tvSelectedDoctor == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalItems;
      TextView tvTotalItems = rootView.findViewById(id);
      if (tvTotalItems == null) {
        break missingId;
      }

      id = R.id.tvUploadIcon;
      TextView tvUploadIcon = rootView.findViewById(id);
      if (tvUploadIcon == null) {
        break missingId;
      }

      id = R.id.tvUserMobile;
      TextView tvUserMobile = rootView.findViewById(id);
      if (tvUserMobile == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. rootView is cast again for the root field,
      // so it is the same object already held in mainContent.
      return new ActivityCreateSaleBinding((CoordinatorLayout) rootView, appbar, etSearchCustomer,
          etSearchDoctor, ivBaseBack, ivCustomerCancel, ivCustomerMenu, ivDoctorCancel, ivGif,
          llBottomShowMore, llCashBill, llContinue, llDate, llPatientInfo, llScanQr, llSearch,
          llUploadPrescription, mainContent, nestedScrollView, rlTopBase, rvCreateSale, toolbar,
          tvCounterIcon, tvCustomer, tvCustomerIcon, tvCustomerTitle, tvDate, tvSelectedDoctor,
          tvTitle, tvTotal, tvTotalItems, tvUploadIcon, tvUserMobile);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into its full resource
    // name in package:type/entry form for the message. For example, if tvDate is absent, the
    // message names that view's ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the view tree lacks a view this class requires. This happens when the tree does
    // not come from the matching layout, or when an ID was removed or renamed there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
