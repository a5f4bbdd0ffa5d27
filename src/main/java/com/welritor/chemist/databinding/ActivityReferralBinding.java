/*
 * Binds the referral layout to final typed fields for its images, text views, layouts, progress
 * bar and list. inflate builds the tree from the layout, adds it to a parent only on request, and
 * passes it to bind. bind checks each required id in a fixed order and builds the binding from the
 * complete set. The first view not found ends the process with a NullPointerException that names
 * that view. Callers read views from the public fields and the top view from getRoot.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class ActivityReferralBinding {
  /**
   * Set only from the root passed to bind, cast to LinearLayout; unlike the other fields it is not
   * looked up by id.
   */
  private final LinearLayout rootView;

  public final ImageView ivNoData;

  public final TextView ivRightArrow;

  public final TextView ivTerms;

  public final RelativeLayout llTop;

  public final ProgressBar progressBar;

  public final RelativeLayout rlBack;

  public final RelativeLayout rlInvite;

  public final RelativeLayout rlReferralBack;

  public final RelativeLayout rlReferralCode;

  public final RelativeLayout rlTerms;

  public final LinearLayout rlTopProfile;

  public final RecyclerView rvReferrals;

  public final TextView tvBack;

  public final TextView tvReferralCode;

  public final TextView tvReferralTitle;

  public final TextView tvStatus;

  public final TextView tvTagLocate;

  public final TextView tvTagReferralCode;

  public final TextView tvTerms;

  /**
   * Private so instances come only from bind after all twenty lookups succeed; it stores the
   * arguments unchecked.
   */
  private ActivityReferralBinding(LinearLayout rootView, ImageView ivNoData,
      TextView ivRightArrow, TextView ivTerms, RelativeLayout llTop, ProgressBar progressBar,
      RelativeLayout rlBack, RelativeLayout rlInvite, RelativeLayout rlReferralBack,
      RelativeLayout rlReferralCode, RelativeLayout rlTerms, LinearLayout rlTopProfile,
      RecyclerView rvReferrals, TextView tvBack, TextView tvReferralCode, TextView tvReferralTitle,
      TextView tvStatus, TextView tvTagLocate, TextView tvTagReferralCode, TextView tvTerms) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.ivRightArrow = ivRightArrow;
    this.ivTerms = ivTerms;
    this.llTop = llTop;
    this.progressBar = progressBar;
    this.rlBack = rlBack;
    this.rlInvite = rlInvite;
    this.rlReferralBack = rlReferralBack;
    this.rlReferralCode = rlReferralCode;
    this.rlTerms = rlTerms;
    this.rlTopProfile = rlTopProfile;
    this.rvReferrals = rvReferrals;
    this.tvBack = tvBack;
    this.tvReferralCode = tvReferralCode;
    this.tvReferralTitle = tvReferralTitle;
    this.tvStatus = tvStatus;
    this.tvTagLocate = tvTagLocate;
    this.tvTagReferralCode = tvTagReferralCode;
    this.tvTerms = tvTerms;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so it gets no container layout params, and the caller
   * decides where it goes.
   */
  public static ActivityReferralBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReferralBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's top view, which bind needs. The parent
    // is used only for layout params, and the addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReferralBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Each null result breaks out of this labeled block, skipping the return so control reaches
    // the throw with id set to the failed lookup. For example, if only rlInvite is missing, the
    // checks for ivNoData through rlBack pass, and id equals R.id.rlInvite at the break.
    missingId: {
      id = R.id.ivNoData;
      // findViewById searches the root and its descendants, so a view may sit anywhere in the tree
      // and still be found.
      ImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ivRightArrow;
      TextView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ivTerms;
      TextView ivTerms = rootView.findViewById(id);
      if (ivTerms == null) {
        break missingId;
      }

      id = R.id.llTop;
      RelativeLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlInvite;
      RelativeLayout rlInvite = rootView.findViewById(id);
      if (rlInvite == null) {
        break missingId;
      }

      id = R.id.rlReferralBack;
      RelativeLayout rlReferralBack = rootView.findViewById(id);
      if (rlReferralBack == null) {
        break missingId;
      }

      id = R.id.rlReferralCode;
      RelativeLayout rlReferralCode = rootView.findViewById(id);
      if (rlReferralCode == null) {
        break missingId;
      }

      id = R.id.rlTerms;
      RelativeLayout rlTerms = rootView.findViewById(id);
      if (rlTerms == null) {
        break missingId;
      }

      id = R.id.rlTopProfile;
      LinearLayout rlTopProfile = rootView.findViewById(id);
      if (rlTopProfile == null) {
        break missingId;
      }

      id = R.id.rvReferrals;
      RecyclerView rvReferrals = rootView.findViewById(id);
      if (rvReferrals == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      TextView tvReferralCode = rootView.findViewById(id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tvReferralTitle;
      TextView tvReferralTitle = rootView.findViewById(id);
      if (tvReferralTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTagLocate;
      TextView tvTagLocate = rootView.findViewById(id);
      if (tvTagLocate == null) {
        break missingId;
      }

      id = R.id.tvTagReferralCode;
      TextView tvTagReferralCode = rootView.findViewById(id);
      if (tvTagReferralCode == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. A root that is not a LinearLayout fails at this
      // cast with ClassCastException, even though every view was found.
      return new ActivityReferralBinding((LinearLayout) rootView, ivNoData, ivRightArrow, ivTerms,
          llTop, progressBar, rlBack, rlInvite, rlReferralBack, rlReferralCode, rlTerms,
          rlTopProfile, rvReferrals, tvBack, tvReferralCode, tvReferralTitle, tvStatus,
          tvTagLocate, tvTagReferralCode, tvTerms);
    }
    // Converts the failed numeric id into its package-qualified resource name, so the message
    // names the view, for example one ending in id/rlInvite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
