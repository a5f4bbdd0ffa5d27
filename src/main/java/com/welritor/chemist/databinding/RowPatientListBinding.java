/*
 * Binds the row_patient_list layout, whose root is a RelativeLayout. inflate builds the view tree
 * and passes its root to bind. bind looks up ten children by id in a fixed order, including a
 * CircularImageView from the circularimageview library and a plain View. When all ten are found,
 * the private constructor stores them in final fields. Otherwise bind throws an exception naming
 * the first missing id.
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

import com.mikhaellopez.circularimageview.CircularImageView;
import com.welritor.chemist.R;

public final class RowPatientListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's CircularImageView, so the view under this id in the layout must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularImageView ivProfile;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llMainRow;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegDate;

  @NonNull
  public final TextView tvUploadIcon;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vDividerLine;

  /**
   * Only bind calls this constructor, once all ten lookups have returned non-null.
   */
  private RowPatientListBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView ivProfile, @NonNull LinearLayout llLink,
      @NonNull LinearLayout llMainRow, @NonNull TextView tvAmount, @NonNull TextView tvInvite,
      @NonNull TextView tvMobile, @NonNull TextView tvName, @NonNull TextView tvRegDate,
      @NonNull TextView tvUploadIcon, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.llLink = llLink;
    this.llMainRow = llMainRow;
    this.tvAmount = tvAmount;
    this.tvInvite = tvInvite;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvRegDate = tvRegDate;
    this.tvUploadIcon = tvUploadIcon;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The row is inflated unattached and added to parent only when attachToParent is true, which
   * requires a non-null parent. The addView happens before bind, so a missing id throws after the
   * row is already in parent.
   */
  @NonNull
  public static RowPatientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_patient_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPatientListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The checks run in field order and the first null leaves the block. If tvMobile, the sixth
    // lookup, is missing, the five before it succeed and the exception names tvMobile, even if
    // later views are also absent.
    missingId: {
      id = R.id.ivProfile;
      CircularImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llLink;
      LinearLayout llLink = rootView.findViewById(id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.llMainRow;
      LinearLayout llMainRow = rootView.findViewById(id);
      if (llMainRow == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRegDate;
      TextView tvRegDate = rootView.findViewById(id);
      if (tvRegDate == null) {
        break missingId;
      }

      id = R.id.tvUploadIcon;
      TextView tvUploadIcon = rootView.findViewById(id);
      if (tvUploadIcon == null) {
        break missingId;
      }

      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // This point is reached only when every lookup succeeded; the cast requires the inflated
      // root to be a RelativeLayout.
      return new RowPatientListBinding((RelativeLayout) rootView, ivProfile, llLink, llMainRow,
          tvAmount, tvInvite, tvMobile, tvName, tvRegDate, tvUploadIcon, vDividerLine);
    }
    // getResourceName maps the failed id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
