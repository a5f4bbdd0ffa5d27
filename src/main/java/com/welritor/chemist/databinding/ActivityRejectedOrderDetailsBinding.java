/*
 * Holds typed references to the views of the rejected-order-details layout and builds them from an
 * inflated or existing view tree. The two inflate methods turn the layout resource into a tree and
 * pass its root to bind. bind looks up each required id in a fixed order and casts each match to
 * its declared widget type. It then either hands everything to the private constructor or throws,
 * naming the first id it could not find. The resulting object keeps only these final references,
 * and callers read fields such as rvDrugList or tvOrderNumber directly.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.welritor.chemist.R;

/**
 * Instances can only come from bind, because the constructor is private. Every field is final and
 * assigned once, so a binding always reflects the tree it was built from and must be rebuilt for a
 * new tree.
 */
public final class ActivityRejectedOrderDetailsBinding {
  /**
   * The top of the tree, cast to RelativeLayout in bind. It is the same object as rlMainDetail,
   * because bind uses the root itself for that field instead of looking it up.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind casts the view found under this id to CircularImageView, so the layout must use that
   * class or a subclass here, or bind throws ClassCastException.
   */
  @NonNull
  public final CircularImageView cvPatientPhoto;

  /**
   * Not a view but a nested binding, built by BaseHeaderBinding.bind from the view found under
   * R.id.includeToolbar. The included header's views are reached through this object.
   */
  @NonNull
  public final BaseHeaderBinding includeToolbar;

  /**
   * Declared as TextView and cast to it in bind. A view of another class under this id makes bind
   * throw ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final TextView ivPatientAddress;

  @NonNull
  public final TextView ivPatientNote;

  @NonNull
  public final TextView ivPatientPhone;

  @NonNull
  public final LinearLayout llMRP;

  @NonNull
  public final LinearLayout llMRPSection;

  @NonNull
  public final LinearLayout llMRPTag;

  @NonNull
  public final RelativeLayout rlBar2Title;

  @NonNull
  public final RelativeLayout rlBottomSection;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final LinearLayout rlHealthCareList;

  @NonNull
  public final RelativeLayout rlIconNote;

  @NonNull
  public final RelativeLayout rlIconPhone;

  /**
   * Refers to the root view rather than a child, so it and getRoot return the same object.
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
  public final TextView tvBar2Date;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvMrpTag;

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
  public final TextView tvTagMedicineList;

  @NonNull
  public final TextView tvTagPatientNote;

  @NonNull
  public final TextView tvTagPrescriptionList;

  @NonNull
  public final TextView tvTagStatus;

  @NonNull
  public final View vDividerLine;

  /**
   * Only stores its arguments and runs no checks, relying on bind having verified that each
   * reference is non-null. Many parameters share a type, such as the run of TextViews, so a
   * swapped pair in bind's call would still compile and would silently bind the wrong view.
   */
  private ActivityRejectedOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView cvPatientPhoto, @NonNull BaseHeaderBinding includeToolbar,
      @NonNull TextView ivPatientAddress, @NonNull TextView ivPatientNote,
      @NonNull TextView ivPatientPhone, @NonNull LinearLayout llMRP,
      @NonNull LinearLayout llMRPSection, @NonNull LinearLayout llMRPTag,
      @NonNull RelativeLayout rlBar2Title, @NonNull RelativeLayout rlBottomSection,
      @NonNull RelativeLayout rlHeader, @NonNull LinearLayout rlHealthCareList,
      @NonNull RelativeLayout rlIconNote, @NonNull RelativeLayout rlIconPhone,
      @NonNull RelativeLayout rlMainDetail, @NonNull LinearLayout rlMedicineList,
      @NonNull LinearLayout rlPatientAddress, @NonNull RelativeLayout rlPatientDetails,
      @NonNull RelativeLayout rlPatientNote, @NonNull RelativeLayout rlPatientPhone,
      @NonNull RelativeLayout rlPrescriptionList, @NonNull RecyclerView rvDrugList,
      @NonNull RecyclerView rvOTCList, @NonNull RecyclerView rvPrescriptionList,
      @NonNull TextView tvBar2Date, @NonNull TextView tvMrp, @NonNull TextView tvMrpTag,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPatientAddress,
      @NonNull TextView tvPatientName, @NonNull TextView tvPatientNote,
      @NonNull TextView tvPatientPhone, @NonNull TextView tvTagMedicineList,
      @NonNull TextView tvTagPatientNote, @NonNull TextView tvTagPrescriptionList,
      @NonNull TextView tvTagStatus, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.cvPatientPhoto = cvPatientPhoto;
    this.includeToolbar = includeToolbar;
    this.ivPatientAddress = ivPatientAddress;
    this.ivPatientNote = ivPatientNote;
    this.ivPatientPhone = ivPatientPhone;
    this.llMRP = llMRP;
    this.llMRPSection = llMRPSection;
    this.llMRPTag = llMRPTag;
    this.rlBar2Title = rlBar2Title;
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
    this.tvBar2Date = tvBar2Date;
    this.tvMrp = tvMrp;
    this.tvMrpTag = tvMrpTag;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPatientAddress = tvPatientAddress;
    this.tvPatientName = tvPatientName;
    this.tvPatientNote = tvPatientNote;
    this.tvPatientPhone = tvPatientPhone;
    this.tvTagMedicineList = tvTagMedicineList;
    this.tvTagPatientNote = tvTagPatientNote;
    this.tvTagPrescriptionList = tvTagPrescriptionList;
    this.tvTagStatus = tvTagStatus;
    this.vDividerLine = vDividerLine;
  }

  /**
   * Returns the RelativeLayout at the top of the inflated tree, which is the view to hand to
   * setContentView or to add to a container.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root's layout_ attributes have no
   * container to be resolved against.
   */
  @NonNull
  public static ActivityRejectedOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true flag leads to
   * parent.addView.
   */
  @NonNull
  public static ActivityRejectedOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so that inflate returns this layout's own root rather
    // than parent. Passing parent still lets the root's layout attributes be read against it.
    View root = inflater.inflate(R.layout.activity_rejected_order_details, parent, false);
    // Attaching is done by hand after inflation, so the binding still points at the layout's root,
    // which then becomes a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every lookup, so a missing id surfaces here as the NullPointerException thrown
    // there.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one from inflate. rootView must itself
   * be a RelativeLayout, since it is cast for both the root field and rlMainDetail.
   */
  @NonNull
  public static ActivityRejectedOrderDetailsBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id for the error below.
    int id;
    // The label shares its name with the String declared after the block. Java keeps labels and
    // variables in separate namespaces, so they do not clash.
    missingId: {
      id = R.id.cvPatientPhoto;
      // findViewById searches rootView and all its descendants, so the view may sit at any depth.
      // A null result ends the block with id still holding this view's id.
      CircularImageView cvPatientPhoto = (CircularImageView) rootView.findViewById(id);
      if (cvPatientPhoto == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View, because it is only passed on to BaseHeaderBinding.bind.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so BaseHeaderBinding.bind never receives null from here.
      // Any exception it throws leaves this method before ivPatientAddress is looked up.
      BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);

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

      id = R.id.rlBar2Title;
      RelativeLayout rlBar2Title = (RelativeLayout) rootView.findViewById(id);
      if (rlBar2Title == null) {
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

      // No lookup and no null check: the root itself is used, so this field can never be the
      // reported missing id. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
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

      id = R.id.rlPrescriptionList;
      RelativeLayout rlPrescriptionList = (RelativeLayout) rootView.findViewById(id);
      if (rlPrescriptionList == null) {
        break missingId;
      }

      id = R.id.rvDrugList;
      RecyclerView rvDrugList = (RecyclerView) rootView.findViewById(id);
      if (rvDrugList == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. If the tree has every view up to rvDrugList but
      // lacks rvOTCList, id holds R.id.rvOTCList when the block is left, and the later lookups are
      // skipped.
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

      id = R.id.tvBar2Date;
      TextView tvBar2Date = (TextView) rootView.findViewById(id);
      if (tvBar2Date == null) {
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

      // Kept as a plain View without a cast, so any view class under this id is accepted.
      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // Reached only when every lookup has passed. The argument order must mirror the
      // constructor's parameter list exactly.
      return new ActivityRejectedOrderDetailsBinding((RelativeLayout) rootView, cvPatientPhoto,
          binding_includeToolbar, ivPatientAddress, ivPatientNote, ivPatientPhone, llMRP,
          llMRPSection, llMRPTag, rlBar2Title, rlBottomSection, rlHeader, rlHealthCareList,
          rlIconNote, rlIconPhone, rlMainDetail, rlMedicineList, rlPatientAddress, rlPatientDetails,
          rlPatientNote, rlPatientPhone, rlPrescriptionList, rvDrugList, rvOTCList,
          rvPrescriptionList, tvBar2Date, tvMrp, tvMrpTag, tvOrderNumber, tvPatientAddress,
          tvPatientName, tvPatientNote, tvPatientPhone, tvTagMedicineList, tvTagPatientNote,
          tvTagPrescriptionList, tvTagStatus, vDividerLine);
    }
    // id holds the last value assigned before the break, which is the first missing view.
    // getResourceName turns it into a string of the form package:id/entry, for example one ending
    // in id/tvOrderNumber if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers receive either a complete binding or an
    // exception whose message carries the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
