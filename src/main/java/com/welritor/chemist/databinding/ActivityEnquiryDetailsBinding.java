/*
 * Wraps the view tree of the enquiry details screen in one object that holds a typed, non-null
 * reference to each child view it needs. Callers get an instance in one of two ways: inflate
 * builds the activity_enquiry_details layout, or bind takes a root that is already inflated. Both
 * ways end in bind, which looks up every ID in a fixed order and passes the results to the private
 * constructor. The toolbar include is wrapped in its own BaseHeaderBinding, so its children are
 * reached through includeToolbar. The first ID that cannot be found stops binding with a
 * NullPointerException, so an instance either has every field set or is never created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.welritor.chemist.R;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points to. If the layout is inflated again, a new binding is needed.
 */
public final class ActivityEnquiryDetailsBinding {
  /**
   * Private and reached only through getRoot. bind also passes this same root object as
   * rlMainDetail, so both refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind casts the found view to CircularImageView, so the layout element under this ID must be
   * that class or a subclass; any other type fails with ClassCastException rather than with the
   * missing-ID error.
   */
  @NonNull
  public final CircularImageView cvPatientPhoto;

  /**
   * Kept as a plain View, so the lookup needs no cast and any view class under this ID binds.
   */
  @NonNull
  public final View dvPrescription;

  /**
   * This is not a View but a nested binding, built by BaseHeaderBinding.bind from the view found
   * under the includeToolbar ID. The toolbar's own children are reached through it.
   */
  @NonNull
  public final BaseHeaderBinding includeToolbar;

  /**
   * Although the name has an iv prefix, the field is typed and cast as TextView, so the layout
   * must declare a TextView or subclass here. The same holds for every other iv field below.
   */
  @NonNull
  public final TextView ivAcceptIcon;

  @NonNull
  public final TextView ivDeliveredIcon2;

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
  public final LinearLayout llActionButton;

  @NonNull
  public final LinearLayout llActionButton2;

  @NonNull
  public final LinearLayout llAmountBreak;

  @NonNull
  public final LinearLayout llDelivered2;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llDiscountOTC;

  @NonNull
  public final LinearLayout llMRP;

  @NonNull
  public final LinearLayout llMRPSection;

  @NonNull
  public final LinearLayout llMRPTag;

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

  /**
   * The pull-to-refresh container from the androidx swiperefreshlayout library. The binding only
   * holds the reference and sets no listener on it.
   */
  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RelativeLayout rlBottomSection;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Although the name has an rl prefix, this field is typed and cast as LinearLayout, as are
   * rlMedicineList and rlPatientAddress. The cast in bind, not the name, decides the type the
   * layout must use.
   */
  @NonNull
  public final LinearLayout rlHealthCareList;

  @NonNull
  public final RelativeLayout rlIconNote;

  @NonNull
  public final RelativeLayout rlIconPhone;

  /**
   * This view is not looked up by ID. bind fills it with the root itself, so it is the same object
   * that getRoot returns.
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
  public final RelativeLayout rlPendingOrderStatusButton;

  @NonNull
  public final RelativeLayout rlPrescriptionList;

  @NonNull
  public final RelativeLayout rlShippedOrderStatusButton;

  @NonNull
  public final RelativeLayout rlSubmitButton;

  /**
   * This class sets no adapter or layout manager on this RecyclerView or on the two below; it only
   * holds the references.
   */
  @NonNull
  public final RecyclerView rvDrugList;

  @NonNull
  public final RecyclerView rvOTCList;

  @NonNull
  public final RecyclerView rvPrescriptionList;

  /**
   * The field names, including their spelling, must match the R.id names used in bind one for one.
   * Renaming an ID in the layout means renaming the lookup and the field together.
   */
  @NonNull
  public final TextView tvAmountRecieveable;

  @NonNull
  public final TextView tvBar2Date;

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
  public final TextView tvTagDelivered2;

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
   * Like dvPrescription, this is kept as a plain View, so the layout may use any view class under
   * this ID.
   */
  @NonNull
  public final View vDividerLine;

  private ActivityEnquiryDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView cvPatientPhoto, @NonNull View dvPrescription,
      @NonNull BaseHeaderBinding includeToolbar, @NonNull TextView ivAcceptIcon,
      @NonNull TextView ivDeliveredIcon2, @NonNull TextView ivPatientAddress,
      @NonNull TextView ivPatientNote, @NonNull TextView ivPatientPhone,
      @NonNull TextView ivShippedIcon, @NonNull TextView ivTagAccept, @NonNull TextView ivTagReject,
      @NonNull TextView ivTagShipped, @NonNull LinearLayout llAccept,
      @NonNull LinearLayout llActionButton, @NonNull LinearLayout llActionButton2,
      @NonNull LinearLayout llAmountBreak, @NonNull LinearLayout llDelivered2,
      @NonNull LinearLayout llDiscount, @NonNull LinearLayout llDiscountOTC,
      @NonNull LinearLayout llMRP, @NonNull LinearLayout llMRPSection,
      @NonNull LinearLayout llMRPTag, @NonNull LinearLayout llReject,
      @NonNull LinearLayout llShipped, @NonNull LinearLayout llTotalDetails,
      @NonNull LinearLayout llTotalDiscount, @NonNull LinearLayout llWallet,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull RelativeLayout rlBottomSection,
      @NonNull RelativeLayout rlHeader, @NonNull LinearLayout rlHealthCareList,
      @NonNull RelativeLayout rlIconNote, @NonNull RelativeLayout rlIconPhone,
      @NonNull RelativeLayout rlMainDetail, @NonNull LinearLayout rlMedicineList,
      @NonNull LinearLayout rlPatientAddress, @NonNull RelativeLayout rlPatientDetails,
      @NonNull RelativeLayout rlPatientNote, @NonNull RelativeLayout rlPatientPhone,
      @NonNull RelativeLayout rlPendingOrderStatusButton,
      @NonNull RelativeLayout rlPrescriptionList,
      @NonNull RelativeLayout rlShippedOrderStatusButton, @NonNull RelativeLayout rlSubmitButton,
      @NonNull RecyclerView rvDrugList, @NonNull RecyclerView rvOTCList,
      @NonNull RecyclerView rvPrescriptionList, @NonNull TextView tvAmountRecieveable,
      @NonNull TextView tvBar2Date, @NonNull TextView tvDiscountAmountDrug,
      @NonNull TextView tvDiscountAmountOTC, @NonNull TextView tvMrp, @NonNull TextView tvMrpTag,
      @NonNull TextView tvNetAmount, @NonNull TextView tvNetAmountTag,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPatientAddress,
      @NonNull TextView tvPatientName, @NonNull TextView tvPatientNote,
      @NonNull TextView tvPatientPhone, @NonNull TextView tvTagAmountRecieveable,
      @NonNull TextView tvTagDelivered2, @NonNull TextView tvTagMedicineList,
      @NonNull TextView tvTagPatientNote, @NonNull TextView tvTagPrescriptionList,
      @NonNull TextView tvTagStatus, @NonNull TextView tvTagWallectCredit,
      @NonNull TextView tvTotalDiscountAmount, @NonNull TextView tvWallectCredit,
      @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.cvPatientPhoto = cvPatientPhoto;
    this.dvPrescription = dvPrescription;
    this.includeToolbar = includeToolbar;
    this.ivAcceptIcon = ivAcceptIcon;
    this.ivDeliveredIcon2 = ivDeliveredIcon2;
    this.ivPatientAddress = ivPatientAddress;
    this.ivPatientNote = ivPatientNote;
    this.ivPatientPhone = ivPatientPhone;
    this.ivShippedIcon = ivShippedIcon;
    this.ivTagAccept = ivTagAccept;
    this.ivTagReject = ivTagReject;
    this.ivTagShipped = ivTagShipped;
    this.llAccept = llAccept;
    this.llActionButton = llActionButton;
    this.llActionButton2 = llActionButton2;
    this.llAmountBreak = llAmountBreak;
    this.llDelivered2 = llDelivered2;
    this.llDiscount = llDiscount;
    this.llDiscountOTC = llDiscountOTC;
    this.llMRP = llMRP;
    this.llMRPSection = llMRPSection;
    this.llMRPTag = llMRPTag;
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
    this.rlPendingOrderStatusButton = rlPendingOrderStatusButton;
    this.rlPrescriptionList = rlPrescriptionList;
    this.rlShippedOrderStatusButton = rlShippedOrderStatusButton;
    this.rlSubmitButton = rlSubmitButton;
    this.rvDrugList = rvDrugList;
    this.rvOTCList = rvOTCList;
    this.rvPrescriptionList = rvPrescriptionList;
    this.tvAmountRecieveable = tvAmountRecieveable;
    this.tvBar2Date = tvBar2Date;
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
    this.tvTagDelivered2 = tvTagDelivered2;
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
   * Returns the outermost RelativeLayout of the inflated tree, which is the view to place on
   * screen or add to a container.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root therefore gets no layout
   * params from a container and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityEnquiryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnquiryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call passes false for attachToRoot even when attachToParent is true.
    // LayoutInflater.inflate returns the parent rather than the layout root when it attaches, so
    // attaching by hand below keeps root pointing at the layout's own root. The parent, if one is
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_enquiry_details, parent, false);
    // When attachToParent is true, parent must be non-null. With a null parent, addView is called
    // on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if bind throws, root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these IDs, not only on one made by inflate. rootView itself
   * must be a RelativeLayout, because it is cast to that type for rlMainDetail and again for the
   * constructor.
   */
  @NonNull
  public static ActivityEnquiryDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is reassigned before each lookup, so after a
    // break it still names the view that was not found.
    int id;
    // A labeled block serves as a forward jump. Each failed lookup breaks out to the error code
    // after the block. On success the method returns from inside the block, so the code after it
    // runs only when a view is missing.
    missingId: {
      id = R.id.cvPatientPhoto;
      // findViewById searches rootView and its descendants. The cast runs before the null check:
      // casting null succeeds, while a view of the wrong type throws ClassCastException at this
      // point.
      CircularImageView cvPatientPhoto = (CircularImageView) rootView.findViewById(id);
      if (cvPatientPhoto == null) {
        break missingId;
      }

      id = R.id.dvPrescription;
      View dvPrescription = rootView.findViewById(id);
      if (dvPrescription == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups.
      // Any exception thrown by BaseHeaderBinding.bind leaves this method here, before the rest of
      // the IDs are checked.
      BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);

      id = R.id.ivAcceptIcon;
      TextView ivAcceptIcon = (TextView) rootView.findViewById(id);
      if (ivAcceptIcon == null) {
        break missingId;
      }

      id = R.id.ivDeliveredIcon2;
      TextView ivDeliveredIcon2 = (TextView) rootView.findViewById(id);
      if (ivDeliveredIcon2 == null) {
        break missingId;
      }

      id = R.id.ivPatientAddress;
      TextView ivPatientAddress = (TextView) rootView.findViewById(id);
      if (ivPatientAddress == null) {
        break missingId;
      }

      id = R.id.ivPatientNote;
      TextView ivPatientNote = (TextView) rootView.findViewById(id);
      if (ivPatientNote == null) {
        break missingId;
      }

      id = R.id.ivPatientPhone;
      TextView ivPatientPhone = (TextView) rootView.findViewById(id);
      if (ivPatientPhone == null) {
        break missingId;
      }

      id = R.id.ivShippedIcon;
      TextView ivShippedIcon = (TextView) rootView.findViewById(id);
      if (ivShippedIcon == null) {
        break missingId;
      }

      id = R.id.ivTagAccept;
      TextView ivTagAccept = (TextView) rootView.findViewById(id);
      if (ivTagAccept == null) {
        break missingId;
      }

      id = R.id.ivTagReject;
      TextView ivTagReject = (TextView) rootView.findViewById(id);
      if (ivTagReject == null) {
        break missingId;
      }

      id = R.id.ivTagShipped;
      TextView ivTagShipped = (TextView) rootView.findViewById(id);
      if (ivTagShipped == null) {
        break missingId;
      }

      id = R.id.llAccept;
      LinearLayout llAccept = (LinearLayout) rootView.findViewById(id);
      if (llAccept == null) {
        break missingId;
      }

      id = R.id.llActionButton;
      LinearLayout llActionButton = (LinearLayout) rootView.findViewById(id);
      if (llActionButton == null) {
        break missingId;
      }

      id = R.id.llActionButton2;
      LinearLayout llActionButton2 = (LinearLayout) rootView.findViewById(id);
      if (llActionButton2 == null) {
        break missingId;
      }

      id = R.id.llAmountBreak;
      LinearLayout llAmountBreak = (LinearLayout) rootView.findViewById(id);
      if (llAmountBreak == null) {
        break missingId;
      }

      id = R.id.llDelivered2;
      LinearLayout llDelivered2 = (LinearLayout) rootView.findViewById(id);
      if (llDelivered2 == null) {
        break missingId;
      }

      id = R.id.llDiscount;
      LinearLayout llDiscount = (LinearLayout) rootView.findViewById(id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.llDiscountOTC;
      LinearLayout llDiscountOTC = (LinearLayout) rootView.findViewById(id);
      if (llDiscountOTC == null) {
        break missingId;
      }

      id = R.id.llMRP;
      LinearLayout llMRP = (LinearLayout) rootView.findViewById(id);
      if (llMRP == null) {
        break missingId;
      }

      id = R.id.llMRPSection;
      LinearLayout llMRPSection = (LinearLayout) rootView.findViewById(id);
      if (llMRPSection == null) {
        break missingId;
      }

      id = R.id.llMRPTag;
      LinearLayout llMRPTag = (LinearLayout) rootView.findViewById(id);
      if (llMRPTag == null) {
        break missingId;
      }

      id = R.id.llReject;
      LinearLayout llReject = (LinearLayout) rootView.findViewById(id);
      if (llReject == null) {
        break missingId;
      }

      id = R.id.llShipped;
      LinearLayout llShipped = (LinearLayout) rootView.findViewById(id);
      if (llShipped == null) {
        break missingId;
      }

      id = R.id.llTotalDetails;
      LinearLayout llTotalDetails = (LinearLayout) rootView.findViewById(id);
      if (llTotalDetails == null) {
        break missingId;
      }

      id = R.id.llTotalDiscount;
      LinearLayout llTotalDiscount = (LinearLayout) rootView.findViewById(id);
      if (llTotalDiscount == null) {
        break missingId;
      }

      id = R.id.llWallet;
      LinearLayout llWallet = (LinearLayout) rootView.findViewById(id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      // The cast to SwipeRefreshLayout requires the layout to declare that class or a subclass
      // under this ID.
      SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rlBottomSection;
      RelativeLayout rlBottomSection = (RelativeLayout) rootView.findViewById(id);
      if (rlBottomSection == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = (RelativeLayout) rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlHealthCareList;
      // The cast here is to LinearLayout, so the layout element must be a LinearLayout even though
      // the field name starts with rl.
      LinearLayout rlHealthCareList = (LinearLayout) rootView.findViewById(id);
      if (rlHealthCareList == null) {
        break missingId;
      }

      id = R.id.rlIconNote;
      RelativeLayout rlIconNote = (RelativeLayout) rootView.findViewById(id);
      if (rlIconNote == null) {
        break missingId;
      }

      id = R.id.rlIconPhone;
      RelativeLayout rlIconPhone = (RelativeLayout) rootView.findViewById(id);
      if (rlIconPhone == null) {
        break missingId;
      }

      // No lookup and no change to id happen here. The root is cast directly, so a root that is
      // not a RelativeLayout throws ClassCastException at this point, after all the earlier
      // lookups have passed.
      RelativeLayout rlMainDetail = (RelativeLayout) rootView;

      id = R.id.rlMedicineList;
      LinearLayout rlMedicineList = (LinearLayout) rootView.findViewById(id);
      if (rlMedicineList == null) {
        break missingId;
      }

      id = R.id.rlPatientAddress;
      LinearLayout rlPatientAddress = (LinearLayout) rootView.findViewById(id);
      if (rlPatientAddress == null) {
        break missingId;
      }

      id = R.id.rlPatientDetails;
      RelativeLayout rlPatientDetails = (RelativeLayout) rootView.findViewById(id);
      if (rlPatientDetails == null) {
        break missingId;
      }

      id = R.id.rlPatientNote;
      RelativeLayout rlPatientNote = (RelativeLayout) rootView.findViewById(id);
      if (rlPatientNote == null) {
        break missingId;
      }

      id = R.id.rlPatientPhone;
      RelativeLayout rlPatientPhone = (RelativeLayout) rootView.findViewById(id);
      if (rlPatientPhone == null) {
        break missingId;
      }

      id = R.id.rlPendingOrderStatusButton;
      RelativeLayout rlPendingOrderStatusButton = (RelativeLayout) rootView.findViewById(id);
      if (rlPendingOrderStatusButton == null) {
        break missingId;
      }

      id = R.id.rlPrescriptionList;
      RelativeLayout rlPrescriptionList = (RelativeLayout) rootView.findViewById(id);
      if (rlPrescriptionList == null) {
        break missingId;
      }

      id = R.id.rlShippedOrderStatusButton;
      RelativeLayout rlShippedOrderStatusButton = (RelativeLayout) rootView.findViewById(id);
      if (rlShippedOrderStatusButton == null) {
        break missingId;
      }

      id = R.id.rlSubmitButton;
      RelativeLayout rlSubmitButton = (RelativeLayout) rootView.findViewById(id);
      if (rlSubmitButton == null) {
        break missingId;
      }

      // Lookups run in the order of the fields, and that order decides which ID is reported when
      // several are absent. For example, if both rvDrugList and tvMrp are missing, the error names
      // rvDrugList because it is checked first.
      id = R.id.rvDrugList;
      RecyclerView rvDrugList = (RecyclerView) rootView.findViewById(id);
      if (rvDrugList == null) {
        break missingId;
      }

      id = R.id.rvOTCList;
      RecyclerView rvOTCList = (RecyclerView) rootView.findViewById(id);
      if (rvOTCList == null) {
        break missingId;
      }

      id = R.id.rvPrescriptionList;
      RecyclerView rvPrescriptionList = (RecyclerView) rootView.findViewById(id);
      if (rvPrescriptionList == null) {
        break missingId;
      }

      id = R.id.tvAmountRecieveable;
      TextView tvAmountRecieveable = (TextView) rootView.findViewById(id);
      if (tvAmountRecieveable == null) {
        break missingId;
      }

      id = R.id.tvBar2Date;
      TextView tvBar2Date = (TextView) rootView.findViewById(id);
      if (tvBar2Date == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmountDrug;
      TextView tvDiscountAmountDrug = (TextView) rootView.findViewById(id);
      if (tvDiscountAmountDrug == null) {
        break missingId;
      }

      id = R.id.tvDiscountAmountOTC;
      TextView tvDiscountAmountOTC = (TextView) rootView.findViewById(id);
      if (tvDiscountAmountOTC == null) {
        break missingId;
      }

      id = R.id.tvMrp;
      TextView tvMrp = (TextView) rootView.findViewById(id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tvMrpTag;
      TextView tvMrpTag = (TextView) rootView.findViewById(id);
      if (tvMrpTag == null) {
        break missingId;
      }

      id = R.id.tvNetAmount;
      TextView tvNetAmount = (TextView) rootView.findViewById(id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tvNetAmountTag;
      TextView tvNetAmountTag = (TextView) rootView.findViewById(id);
      if (tvNetAmountTag == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = (TextView) rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPatientAddress;
      TextView tvPatientAddress = (TextView) rootView.findViewById(id);
      if (tvPatientAddress == null) {
        break missingId;
      }

      id = R.id.tvPatientName;
      TextView tvPatientName = (TextView) rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tvPatientNote;
      TextView tvPatientNote = (TextView) rootView.findViewById(id);
      if (tvPatientNote == null) {
        break missingId;
      }

      id = R.id.tvPatientPhone;
      TextView tvPatientPhone = (TextView) rootView.findViewById(id);
      if (tvPatientPhone == null) {
        break missingId;
      }

      id = R.id.tvTagAmountRecieveable;
      TextView tvTagAmountRecieveable = (TextView) rootView.findViewById(id);
      if (tvTagAmountRecieveable == null) {
        break missingId;
      }

      id = R.id.tvTagDelivered2;
      TextView tvTagDelivered2 = (TextView) rootView.findViewById(id);
      if (tvTagDelivered2 == null) {
        break missingId;
      }

      id = R.id.tvTagMedicineList;
      TextView tvTagMedicineList = (TextView) rootView.findViewById(id);
      if (tvTagMedicineList == null) {
        break missingId;
      }

      id = R.id.tvTagPatientNote;
      TextView tvTagPatientNote = (TextView) rootView.findViewById(id);
      if (tvTagPatientNote == null) {
        break missingId;
      }

      id = R.id.tvTagPrescriptionList;
      TextView tvTagPrescriptionList = (TextView) rootView.findViewById(id);
      if (tvTagPrescriptionList == null) {
        break missingId;
      }

      id = R.id.tvTagStatus;
      TextView tvTagStatus = (TextView) rootView.findViewById(id);
      if (tvTagStatus == null) {
        break missingId;
      }

      id = R.id.tvTagWallectCredit;
      TextView tvTagWallectCredit = (TextView) rootView.findViewById(id);
      if (tvTagWallectCredit == null) {
        break missingId;
      }

      id = R.id.tvTotalDiscountAmount;
      TextView tvTotalDiscountAmount = (TextView) rootView.findViewById(id);
      if (tvTotalDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tvWallectCredit;
      TextView tvWallectCredit = (TextView) rootView.findViewById(id);
      if (tvWallectCredit == null) {
        break missingId;
      }

      // This is checked last, so a missing divider is reported only when every view before it was
      // found.
      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // Arguments are passed by position in constructor order, and binding_includeToolbar is
      // passed rather than the raw include view. Many arguments share the TextView type, so
      // swapping two of them still compiles but silently crosses the fields.
      return new ActivityEnquiryDetailsBinding((RelativeLayout) rootView, cvPatientPhoto,
          dvPrescription, binding_includeToolbar, ivAcceptIcon, ivDeliveredIcon2,
          ivPatientAddress, ivPatientNote, ivPatientPhone, ivShippedIcon, ivTagAccept,
          ivTagReject, ivTagShipped, llAccept, llActionButton, llActionButton2, llAmountBreak,
          llDelivered2, llDiscount, llDiscountOTC, llMRP, llMRPSection, llMRPTag, llReject,
          llShipped, llTotalDetails, llTotalDiscount, llWallet, mSwipeRefreshLayout,
          rlBottomSection, rlHeader, rlHealthCareList, rlIconNote, rlIconPhone, rlMainDetail,
          rlMedicineList, rlPatientAddress, rlPatientDetails, rlPatientNote, rlPatientPhone,
          rlPendingOrderStatusButton, rlPrescriptionList, rlShippedOrderStatusButton, rlSubmitButton,
          rvDrugList, rvOTCList, rvPrescriptionList, tvAmountRecieveable, tvBar2Date,
          tvDiscountAmountDrug, tvDiscountAmountOTC, tvMrp, tvMrpTag, tvNetAmount,
          tvNetAmountTag, tvOrderNumber, tvPatientAddress, tvPatientName, tvPatientNote,
          tvPatientPhone, tvTagAmountRecieveable, tvTagDelivered2, tvTagMedicineList,
          tvTagPatientNote, tvTagPrescriptionList, tvTagStatus, tvTagWallectCredit,
          tvTotalDiscountAmount, tvWallectCredit, vDividerLine);
    }
    // Reached only through a break. getResourceName turns the int ID into a string of the form
    // package:type/entry. If the ID is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Say tvOrderNumber is absent: the message reads "Missing required view with ID: " followed by
    // a name ending in id/tvOrderNumber. Because bind throws instead of returning null, its
    // @NonNull result holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
