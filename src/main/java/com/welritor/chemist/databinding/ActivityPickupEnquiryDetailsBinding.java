/*
 * Holds typed references to the views of the activity_pickup_enquiry_details layout, so callers
 * can reach them without their own lookups. Both inflate methods build the layout from the
 * resource and pass its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind finds each required view by id under the root, casts it to the field's declared type, and
 * wraps the includeToolbar view in a BaseHeaderBinding. It then hands everything to the private
 * constructor, which stores each value in a final field. An instance exists only when every lookup
 * succeeds; a missing id ends in a NullPointerException naming that id.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.welritor.chemist.R;

/**
 * Nothing changes after construction: every field is final and set once, and instances come only
 * from bind because the constructor is private. Binding the same root twice gives two objects that
 * point at the same view instances.
 */
public final class ActivityPickupEnquiryDetailsBinding {
  /**
   * Private and exposed through getRoot; it holds the same object as rlMainDetail.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView cvPatientPhoto;

  /**
   * Typed as plain View, so bind accepts any view class under this id and checks only that the
   * view is present.
   */
  @NonNull
  public final View dvPrescription;

  /**
   * Holds the nested binding built from the view found under includeToolbar, not that view itself,
   * so the included views are reached through this binding.
   */
  @NonNull
  public final BaseHeaderBinding includeToolbar;

  /**
   * Typed TextView, as are the other iv fields here. The lookup in bind casts to TextView, so
   * changing the layout element to a class outside the TextView hierarchy would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView ivAcceptIcon;

  @NonNull
  public final TextView ivPatientAddress;

  @NonNull
  public final TextView ivPatientNote;

  @NonNull
  public final TextView ivPatientPhone;

  @NonNull
  public final TextView ivShippedIcon;

  @NonNull
  public final TextView ivTagAccept;

  @NonNull
  public final TextView ivTagReject;

  @NonNull
  public final TextView ivTagShipped;

  @NonNull
  public final LinearLayout llAccept;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llAmountBreak;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llDiscountOTC;

  @NonNull
  public final LinearLayout llHavingIssue;

  @NonNull
  public final LinearLayout llMRP;

  @NonNull
  public final LinearLayout llMRPSection;

  @NonNull
  public final LinearLayout llMRPTag;

  @NonNull
  public final LinearLayout llMedicineTimeChoose;

  @NonNull
  public final LinearLayout llReadyForPickup;

  @NonNull
  public final LinearLayout llReject;

  @NonNull
  public final LinearLayout llShipped;

  @NonNull
  public final LinearLayout llTotalDetails;

  @NonNull
  public final LinearLayout llTotalDiscount;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RelativeLayout rlBottomSection;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Typed LinearLayout, as are rlMedicineList and rlPatientAddress, while the other rl fields are
   * RelativeLayout. The cast in bind follows the declared type, so the field type and the layout
   * element must stay in step.
   */
  @NonNull
  public final LinearLayout rlHealthCareList;

  @NonNull
  public final RelativeLayout rlIconNote;

  @NonNull
  public final RelativeLayout rlIconPhone;

  /**
   * Not found by id: bind sets it to the root view itself, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlMainDetail;

  @NonNull
  public final LinearLayout rlMedicineList;

  @NonNull
  public final LinearLayout rlPatientAddress;

  @NonNull
  public final RelativeLayout rlPatientDetails;

  @NonNull
  public final RelativeLayout rlPatientNote;

  @NonNull
  public final RelativeLayout rlPatientPhone;

  @NonNull
  public final RelativeLayout rlPrescriptionList;

  @NonNull
  public final RecyclerView rvDrugList;

  @NonNull
  public final RecyclerView rvOTCList;

  @NonNull
  public final RecyclerView rvPrescriptionList;

  @NonNull
  public final Spinner spMedicineReady;

  @NonNull
  public final TextView tvAmountRecieveable;

  @NonNull
  public final TextView tvBar2Date;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvDiscountAmountDrug;

  @NonNull
  public final TextView tvDiscountAmountOTC;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvMrpTag;

  @NonNull
  public final TextView tvNetAmount;

  @NonNull
  public final TextView tvNetAmountTag;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPatientAddress;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPatientNote;

  @NonNull
  public final TextView tvPatientPhone;

  @NonNull
  public final TextView tvTagAmountRecieveable;

  @NonNull
  public final TextView tvTagMedicineList;

  @NonNull
  public final TextView tvTagPatientNote;

  @NonNull
  public final TextView tvTagPrescriptionList;

  @NonNull
  public final TextView tvTagStatus;

  @NonNull
  public final TextView tvTagWallectCredit;

  @NonNull
  public final TextView tvTotalDiscountAmount;

  @NonNull
  public final TextView tvWallectCredit;

  /**
   * Like dvPrescription, typed as plain View, so only its presence under the id is checked.
   */
  @NonNull
  public final View vDividerLine;

  private ActivityPickupEnquiryDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView cvPatientPhoto, @NonNull View dvPrescription,
      @NonNull BaseHeaderBinding includeToolbar, @NonNull TextView ivAcceptIcon,
      @NonNull TextView ivPatientAddress, @NonNull TextView ivPatientNote,
      @NonNull TextView ivPatientPhone, @NonNull TextView ivShippedIcon,
      @NonNull TextView ivTagAccept, @NonNull TextView ivTagReject, @NonNull TextView ivTagShipped,
      @NonNull LinearLayout llAccept, @NonNull LinearLayout llAction,
      @NonNull LinearLayout llAmountBreak, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llDiscount, @NonNull LinearLayout llDiscountOTC,
      @NonNull LinearLayout llHavingIssue, @NonNull LinearLayout llMRP,
      @NonNull LinearLayout llMRPSection, @NonNull LinearLayout llMRPTag,
      @NonNull LinearLayout llMedicineTimeChoose, @NonNull LinearLayout llReadyForPickup,
      @NonNull LinearLayout llReject, @NonNull LinearLayout llShipped,
      @NonNull LinearLayout llTotalDetails, @NonNull LinearLayout llTotalDiscount,
      @NonNull LinearLayout llWallet, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull RelativeLayout rlBottomSection, @NonNull RelativeLayout rlHeader,
      @NonNull LinearLayout rlHealthCareList, @NonNull RelativeLayout rlIconNote,
      @NonNull RelativeLayout rlIconPhone, @NonNull RelativeLayout rlMainDetail,
      @NonNull LinearLayout rlMedicineList, @NonNull LinearLayout rlPatientAddress,
      @NonNull RelativeLayout rlPatientDetails, @NonNull RelativeLayout rlPatientNote,
      @NonNull RelativeLayout rlPatientPhone, @NonNull RelativeLayout rlPrescriptionList,
      @NonNull RecyclerView rvDrugList, @NonNull RecyclerView rvOTCList,
      @NonNull RecyclerView rvPrescriptionList, @NonNull Spinner spMedicineReady,
      @NonNull TextView tvAmountRecieveable, @NonNull TextView tvBar2Date,
      @NonNull TextView tvCountDownTimer, @NonNull TextView tvDiscountAmountDrug,
      @NonNull TextView tvDiscountAmountOTC, @NonNull TextView tvMrp, @NonNull TextView tvMrpTag,
      @NonNull TextView tvNetAmount, @NonNull TextView tvNetAmountTag,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPatientAddress,
      @NonNull TextView tvPatientName, @NonNull TextView tvPatientNote,
      @NonNull TextView tvPatientPhone, @NonNull TextView tvTagAmountRecieveable,
      @NonNull TextView tvTagMedicineList, @NonNull TextView tvTagPatientNote,
      @NonNull TextView tvTagPrescriptionList, @NonNull TextView tvTagStatus,
      @NonNull TextView tvTagWallectCredit, @NonNull TextView tvTotalDiscountAmount,
      @NonNull TextView tvWallectCredit, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.cvPatientPhoto = cvPatientPhoto;
    this.dvPrescription = dvPrescription;
    this.includeToolbar = includeToolbar;
    this.ivAcceptIcon = ivAcceptIcon;
    this.ivPatientAddress = ivPatientAddress;
    this.ivPatientNote = ivPatientNote;
    this.ivPatientPhone = ivPatientPhone;
    this.ivShippedIcon = ivShippedIcon;
    this.ivTagAccept = ivTagAccept;
    this.ivTagReject = ivTagReject;
    this.ivTagShipped = ivTagShipped;
    this.llAccept = llAccept;
    this.llAction = llAction;
    this.llAmountBreak = llAmountBreak;
    this.llBottom = llBottom;
    this.llDiscount = llDiscount;
    this.llDiscountOTC = llDiscountOTC;
    this.llHavingIssue = llHavingIssue;
    this.llMRP = llMRP;
    this.llMRPSection = llMRPSection;
    this.llMRPTag = llMRPTag;
    this.llMedicineTimeChoose = llMedicineTimeChoose;
    this.llReadyForPickup = llReadyForPickup;
    this.llReject = llReject;
    this.llShipped = llShipped;
    this.llTotalDetails = llTotalDetails;
    this.llTotalDiscount = llTotalDiscount;
    this.llWallet = llWallet;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rlBottomSection = rlBottomSection;
    this.rlHeader = rlHeader;
    this.rlHealthCareList = rlHealthCareList;
    this.rlIconNote = rlIconNote;
    this.rlIconPhone = rlIconPhone;
    this.rlMainDetail = rlMainDetail;
    this.rlMedicineList = rlMedicineList;
    this.rlPatientAddress = rlPatientAddress;
    this.rlPatientDetails = rlPatientDetails;
    this.rlPatientNote = rlPatientNote;
    this.rlPatientPhone = rlPatientPhone;
    this.rlPrescriptionList = rlPrescriptionList;
    this.rvDrugList = rvDrugList;
    this.rvOTCList = rvOTCList;
    this.rvPrescriptionList = rvPrescriptionList;
    this.spMedicineReady = spMedicineReady;
    this.tvAmountRecieveable = tvAmountRecieveable;
    this.tvBar2Date = tvBar2Date;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvDiscountAmountDrug = tvDiscountAmountDrug;
    this.tvDiscountAmountOTC = tvDiscountAmountOTC;
    this.tvMrp = tvMrp;
    this.tvMrpTag = tvMrpTag;
    this.tvNetAmount = tvNetAmount;
    this.tvNetAmountTag = tvNetAmountTag;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPatientAddress = tvPatientAddress;
    this.tvPatientName = tvPatientName;
    this.tvPatientNote = tvPatientNote;
    this.tvPatientPhone = tvPatientPhone;
    this.tvTagAmountRecieveable = tvTagAmountRecieveable;
    this.tvTagMedicineList = tvTagMedicineList;
    this.tvTagPatientNote = tvTagPatientNote;
    this.tvTagPrescriptionList = tvTagPrescriptionList;
    this.tvTagStatus = tvTagStatus;
    this.tvTagWallectCredit = tvTagWallectCredit;
    this.tvTotalDiscountAmount = tvTotalDiscountAmount;
    this.tvWallectCredit = tvWallectCredit;
    this.vDividerLine = vDividerLine;
  }

  /**
   * Returns the RelativeLayout that was given to bind, the top of the bound tree. When the binding
   * comes from inflate, this is the newly inflated layout root, not the parent.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with a null parent and no attachment. With no parent, LayoutInflater
   * builds no LayoutParams from the root element's layout_ attributes, so those attributes only
   * take effect once the view is added somewhere with suitable params.
   */
  @NonNull
  public static ActivityPickupEnquiryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added through
   * parent.addView and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityPickupEnquiryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent rather
    // than the new root when it attaches, and bind needs the new root. A non-null parent still
    // supplies the LayoutParams type for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_pickup_enquiry_details, parent, false);
    if (attachToParent) {
      // Adding the view here gives the same tree as inflating with attachment, while root stays
      // the inflated view. The view is added before bind runs, so if bind throws, the parent keeps
      // the new view.
      parent.addView(root);
    }
    // The inflated root must be a RelativeLayout for the casts inside bind to succeed.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only on the result of inflate. Searches start at
   * rootView and cover its descendants. The root must be a RelativeLayout and must contain a view
   * of the declared class for every id below, or the call throws.
   */
  @NonNull
  public static ActivityPickupEnquiryDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required view in turn; the first one missing aborts with its resource name.
    int id;
    // The label lets any failed lookup jump past the construction to the error path. Each step
    // writes id before calling findViewById, so at the break id already holds the failing id;
    // moving an assignment after its lookup would report the previous view instead.
    missingId: {
      id = R.id.cvPatientPhoto;
      // The generic findViewById casts the match to the variable's type, so a view with this id
      // but of another class throws ClassCastException rather than reaching the missing-view
      // message.
      CircularImageView cvPatientPhoto = rootView.findViewById(id);
      if (cvPatientPhoto == null) {
        break missingId;
      }

      id = R.id.dvPrescription;
      View dvPrescription = rootView.findViewById(id);
      if (dvPrescription == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as plain View because it is only passed on to BaseHeaderBinding.bind and not
      // stored raw.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups. If
      // a later lookup fails, this binding is discarded along with everything else.
      BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);

      id = R.id.ivAcceptIcon;
      TextView ivAcceptIcon = rootView.findViewById(id);
      if (ivAcceptIcon == null) {
        break missingId;
      }

      id = R.id.ivPatientAddress;
      TextView ivPatientAddress = rootView.findViewById(id);
      if (ivPatientAddress == null) {
        break missingId;
      }

      id = R.id.ivPatientNote;
      TextView ivPatientNote = rootView.findViewById(id);
      if (ivPatientNote == null) {
        break missingId;
      }

      id = R.id.ivPatientPhone;
      TextView ivPatientPhone = rootView.findViewById(id);
      if (ivPatientPhone == null) {
        break missingId;
      }

      id = R.id.ivShippedIcon;
      TextView ivShippedIcon = rootView.findViewById(id);
      if (ivShippedIcon == null) {
        break missingId;
      }

      id = R.id.ivTagAccept;
      TextView ivTagAccept = rootView.findViewById(id);
      if (ivTagAccept == null) {
        break missingId;
      }

      id = R.id.ivTagReject;
      TextView ivTagReject = rootView.findViewById(id);
      if (ivTagReject == null) {
        break missingId;
      }

      id = R.id.ivTagShipped;
      TextView ivTagShipped = rootView.findViewById(id);
      if (ivTagShipped == null) {
        break missingId;
      }

      id = R.id.llAccept;
      LinearLayout llAccept = rootView.findViewById(id);
      if (llAccept == null) {
        break missingId;
      }

      id = R.id.llAction;
      LinearLayout llAction = rootView.findViewById(id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.llAmountBreak;
      LinearLayout llAmountBreak = rootView.findViewById(id);
      if (llAmountBreak == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llDiscount;
      LinearLayout llDiscount = rootView.findViewById(id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.llDiscountOTC;
      LinearLayout llDiscountOTC = rootView.findViewById(id);
      if (llDiscountOTC == null) {
        break missingId;
      }

      id = R.id.llHavingIssue;
      LinearLayout llHavingIssue = rootView.findViewById(id);
      if (llHavingIssue == null) {
        break missingId;
      }

      id = R.id.llMRP;
      LinearLayout llMRP = rootView.findViewById(id);
      if (llMRP == null) {
        break missingId;
      }

      id = R.id.llMRPSection;
      LinearLayout llMRPSection = rootView.findViewById(id);
      if (llMRPSection == null) {
        break missingId;
      }

      id = R.id.llMRPTag;
      LinearLayout llMRPTag = rootView.findViewById(id);
      if (llMRPTag == null) {
        break missingId;
      }

      id = R.id.llMedicineTimeChoose;
      LinearLayout llMedicineTimeChoose = rootView.findViewById(id);
      if (llMedicineTimeChoose == null) {
        break missingId;
      }

      id = R.id.llReadyForPickup;
      LinearLayout llReadyForPickup = rootView.findViewById(id);
      if (llReadyForPickup == null) {
        break missingId;
      }

      id = R.id.llReject;
      LinearLayout llReject = rootView.findViewById(id);
      if (llReject == null) {
        break missingId;
      }

      id = R.id.llShipped;
      LinearLayout llShipped = rootView.findViewById(id);
      if (llShipped == null) {
        break missingId;
      }

      id = R.id.llTotalDetails;
      LinearLayout llTotalDetails = rootView.findViewById(id);
      if (llTotalDetails == null) {
        break missingId;
      }

      id = R.id.llTotalDiscount;
      LinearLayout llTotalDiscount = rootView.findViewById(id);
      if (llTotalDiscount == null) {
        break missingId;
      }

      // Checks run in this fixed order and only the first absent id is reported. For example, if
      // both llWallet and tvMrp are absent, llWallet is checked first, the break fires here, the
      // exception names llWallet, and tvMrp is never looked up.
      id = R.id.llWallet;
      LinearLayout llWallet = rootView.findViewById(id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rlBottomSection;
      RelativeLayout rlBottomSection = rootView.findViewById(id);
      if (rlBottomSection == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlHealthCareList;
      LinearLayout rlHealthCareList = rootView.findViewById(id);
      if (rlHealthCareList == null) {
        break missingId;
      }

      id = R.id.rlIconNote;
      RelativeLayout rlIconNote = rootView.findViewById(id);
      if (rlIconNote == null) {
        break missingId;
      }

      id = R.id.rlIconPhone;
      RelativeLayout rlIconPhone = rootView.findViewById(id);
      if (rlIconPhone == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as rlMainDetail. A root that is not a RelativeLayout
      // throws ClassCastException here, only after all earlier lookups have passed, instead of
      // taking the missing-view path.
      RelativeLayout rlMainDetail = (RelativeLayout) rootView;

      // id still holds rlIconPhone's id after the root step. That is harmless, because only a
      // break reads id and the next line overwrites it.
      id = R.id.rlMedicineList;
      LinearLayout rlMedicineList = rootView.findViewById(id);
      if (rlMedicineList == null) {
        break missingId;
      }

      id = R.id.rlPatientAddress;
      LinearLayout rlPatientAddress = rootView.findViewById(id);
      if (rlPatientAddress == null) {
        break missingId;
      }

      id = R.id.rlPatientDetails;
      RelativeLayout rlPatientDetails = rootView.findViewById(id);
      if (rlPatientDetails == null) {
        break missingId;
      }

      id = R.id.rlPatientNote;
      RelativeLayout rlPatientNote = rootView.findViewById(id);
      if (rlPatientNote == null) {
        break missingId;
      }

      id = R.id.rlPatientPhone;
      RelativeLayout rlPatientPhone = rootView.findViewById(id);
      if (rlPatientPhone == null) {
        break missingId;
      }

      id = R.id.rlPrescriptionList;
      RelativeLayout rlPrescriptionList = rootView.findViewById(id);
      if (rlPrescriptionList == null) {
        break missingId;
      }

      // The three RecyclerView lookups only confirm presence and type. No adapter, listener or
      // other state is set on any view in this class.
      id = R.id.rvDrugList;
      RecyclerView rvDrugList = rootView.findViewById(id);
      if (rvDrugList == null) {
        break missingId;
      }

      id = R.id.rvOTCList;
      RecyclerView rvOTCList = rootView.findViewById(id);
      if (rvOTCList == null) {
        break missingId;
      }

      id = R.id.rvPrescriptionList;
      RecyclerView rvPrescriptionList = rootView.findViewById(id);
      if (rvPrescriptionList == null) {
        break missingId;
      }

      id = R.id.spMedicineReady;
      Spinner spMedicineReady = rootView.findViewById(id);
      if (spMedicineReady == null) {
        break missingId;
      }

      id = R.id.tvAmountRecieveable;
      TextView tvAmountRecieveable = rootView.findViewById(id);
      if (tvAmountRecieveable == null) {
        break missingId;
      }

      id = R.id.tvBar2Date;
      TextView tvBar2Date = rootView.findViewById(id);
      if (tvBar2Date == null) {
        break missingId;
      }

      id = R.id.tvCountDownTimer;
      TextView tvCountDownTimer = rootView.findViewById(id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmountDrug;
      TextView tvDiscountAmountDrug = rootView.findViewById(id);
      if (tvDiscountAmountDrug == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmountOTC;
      TextView tvDiscountAmountOTC = rootView.findViewById(id);
      if (tvDiscountAmountOTC == null) {
        break missingId;
      }

      id = R.id.tvMrp;
      TextView tvMrp = rootView.findViewById(id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tvMrpTag;
      TextView tvMrpTag = rootView.findViewById(id);
      if (tvMrpTag == null) {
        break missingId;
      }

      id = R.id.tvNetAmount;
      TextView tvNetAmount = rootView.findViewById(id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tvNetAmountTag;
      TextView tvNetAmountTag = rootView.findViewById(id);
      if (tvNetAmountTag == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPatientAddress;
      TextView tvPatientAddress = rootView.findViewById(id);
      if (tvPatientAddress == null) {
        break missingId;
      }

      id = R.id.tvPatientName;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tvPatientNote;
      TextView tvPatientNote = rootView.findViewById(id);
      if (tvPatientNote == null) {
        break missingId;
      }

      id = R.id.tvPatientPhone;
      TextView tvPatientPhone = rootView.findViewById(id);
      if (tvPatientPhone == null) {
        break missingId;
      }

      id = R.id.tvTagAmountRecieveable;
      TextView tvTagAmountRecieveable = rootView.findViewById(id);
      if (tvTagAmountRecieveable == null) {
        break missingId;
      }

      id = R.id.tvTagMedicineList;
      TextView tvTagMedicineList = rootView.findViewById(id);
      if (tvTagMedicineList == null) {
        break missingId;
      }

      id = R.id.tvTagPatientNote;
      TextView tvTagPatientNote = rootView.findViewById(id);
      if (tvTagPatientNote == null) {
        break missingId;
      }

      id = R.id.tvTagPrescriptionList;
      TextView tvTagPrescriptionList = rootView.findViewById(id);
      if (tvTagPrescriptionList == null) {
        break missingId;
      }

      id = R.id.tvTagStatus;
      TextView tvTagStatus = rootView.findViewById(id);
      if (tvTagStatus == null) {
        break missingId;
      }

      id = R.id.tvTagWallectCredit;
      TextView tvTagWallectCredit = rootView.findViewById(id);
      if (tvTagWallectCredit == null) {
        break missingId;
      }

      id = R.id.tvTotalDiscountAmount;
      TextView tvTotalDiscountAmount = rootView.findViewById(id);
      if (tvTotalDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tvWallectCredit;
      TextView tvWallectCredit = rootView.findViewById(id);
      if (tvWallectCredit == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the return below means every id resolved to a
      // view of the expected class.
      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // Passes the nested header binding rather than the raw includeToolbar view. The cast of
      // rootView cannot fail at this point, because the same cast already succeeded when
      // rlMainDetail was set.
      return new ActivityPickupEnquiryDetailsBinding((RelativeLayout) rootView, cvPatientPhoto,
          dvPrescription, binding_includeToolbar, ivAcceptIcon, ivPatientAddress, ivPatientNote,
          ivPatientPhone, ivShippedIcon, ivTagAccept, ivTagReject, ivTagShipped, llAccept, llAction,
          llAmountBreak, llBottom, llDiscount, llDiscountOTC, llHavingIssue, llMRP, llMRPSection,
          llMRPTag, llMedicineTimeChoose, llReadyForPickup, llReject, llShipped, llTotalDetails,
          llTotalDiscount, llWallet, mSwipeRefreshLayout, rlBottomSection, rlHeader,
          rlHealthCareList, rlIconNote, rlIconPhone, rlMainDetail, rlMedicineList, rlPatientAddress,
          rlPatientDetails, rlPatientNote, rlPatientPhone, rlPrescriptionList, rvDrugList,
          rvOTCList, rvPrescriptionList, spMedicineReady, tvAmountRecieveable, tvBar2Date,
          tvCountDownTimer, tvDiscountAmountDrug, tvDiscountAmountOTC, tvMrp, tvMrpTag,
          tvNetAmount, tvNetAmountTag, tvOrderNumber, tvPatientAddress, tvPatientName,
          tvPatientNote, tvPatientPhone, tvTagAmountRecieveable, tvTagMedicineList,
          tvTagPatientNote, tvTagPrescriptionList, tvTagStatus, tvTagWallectCredit,
          tvTotalDiscountAmount, tvWallectCredit, vDividerLine);
    }
    // This line is reached only through a break, so id holds the id whose lookup returned null.
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.welritor.chemist:id/tvMrp" when tvMrp is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name. The thrown type is
    // NullPointerException even though nothing null was dereferenced, so code that handles a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
