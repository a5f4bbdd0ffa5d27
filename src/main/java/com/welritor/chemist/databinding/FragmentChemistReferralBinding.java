/*
 * Binds the fragment_chemist_referral layout, whose root is a RelativeLayout, to a card, a banner
 * image, two progress views, a data container and two text views. inflate creates the tree and
 * optionally adds it to a parent. bind then finds the seven children by ID and either builds the
 * instance or throws for the first absent one. Fields are final and set once, so the instance
 * holds the views found at bind time.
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

import androidx.cardview.widget.CardView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welritor.chemist.R;

public final class FragmentChemistReferralBinding {
  private final RelativeLayout rootView;

  public final CardView cardView;

  public final ImageView ivBanner;

  /**
   * Typed ProgressBar, so the layout must use a ProgressBar or subclass under this ID.
   */
  public final ProgressBar ivEmpty;

  public final LinearLayout llChemistData;

  public final LinearProgressIndicator pb;

  public final TextView tvInviteChemist;

  public final TextView tvReferralTitle;

  private FragmentChemistReferralBinding(RelativeLayout rootView,
      CardView cardView, ImageView ivBanner, ProgressBar ivEmpty,
      LinearLayout llChemistData, LinearProgressIndicator pb,
      TextView tvInviteChemist, TextView tvReferralTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBanner = ivBanner;
    this.ivEmpty = ivEmpty;
    this.llChemistData = llChemistData;
    this.pb = pb;
    this.tvInviteChemist = tvInviteChemist;
    this.tvReferralTitle = tvReferralTitle;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentChemistReferralBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChemistReferralBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToParent leaves attaching to the caller. Passing true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_chemist_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run cardView, ivBanner, ivEmpty, llChemistData, pb, tvInviteChemist, tvReferralTitle.
   * If ivBanner and tvReferralTitle were both missing, only ivBanner would be reported, since the
   * second lookup already breaks out.
   */
  public static FragmentChemistReferralBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ProgressBar ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llChemistData;
      LinearLayout llChemistData = rootView.findViewById(id);
      if (llChemistData == null) {
        break missingId;
      }

      id = R.id.pb;
      LinearProgressIndicator pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvInviteChemist;
      TextView tvInviteChemist = rootView.findViewById(id);
      if (tvInviteChemist == null) {
        break missingId;
      }

      id = R.id.tvReferralTitle;
      TextView tvReferralTitle = rootView.findViewById(id);
      if (tvReferralTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after every lookup has succeeded. A root of
      // another type therefore surfaces as a ClassCastException rather than the missing-view
      // message.
      return new FragmentChemistReferralBinding((RelativeLayout) rootView, cardView, ivBanner,
          ivEmpty, llChemistData, pb, tvInviteChemist, tvReferralTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
