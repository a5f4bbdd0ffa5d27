/*
 * Holds typed references to the views with IDs on the customer detail screen, so callers reach
 * them without repeated lookups. inflate builds the view tree from the activity_customer_detail
 * layout and passes its root to bind. bind finds each required ID under that root in a fixed order
 * and either builds the binding or throws, naming the first missing ID. No field points at the
 * root itself; getRoot is the only way to reach it.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.welritor.chemist.R;

public final class ActivityCustomerDetailBinding {
  /**
   * bind casts its argument to LinearLayout for this field. If the tree's root is another type, a
   * ClassCastException is thrown, but only after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CheckBox cbSelectAll;

  /**
   * Looked up through the ID collapsing_toolbar, so the field name does not match the ID used in
   * the layout.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final LinearLayout ivNoData;

  @NonNull
  public final CircularImageView ivProfile;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llDue;

  @NonNull
  public final LinearLayout llInviteRoot;

  @NonNull
  public final LinearLayout llShareDue;

  @NonNull
  public final LinearLayout llShareInvitation;

  @NonNull
  public final RecyclerView rvOrderHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTotalDueAmount;

  /**
   * Private, so instances come only from bind after every reference has been checked for null.
   */
  private ActivityCustomerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CheckBox cbSelectAll,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView ivBaseBack,
      @NonNull LinearLayout ivNoData, @NonNull CircularImageView ivProfile,
      @NonNull LinearLayout llCall, @NonNull LinearLayout llDue, @NonNull LinearLayout llInviteRoot,
      @NonNull LinearLayout llShareDue, @NonNull LinearLayout llShareInvitation,
      @NonNull RecyclerView rvOrderHistory, @NonNull Toolbar toolbar, @NonNull TextView tvMobile,
      @NonNull TextView tvName, @NonNull TextView tvTotalDueAmount) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cbSelectAll = cbSelectAll;
    this.collapsingToolbar = collapsingToolbar;
    this.ivBaseBack = ivBaseBack;
    this.ivNoData = ivNoData;
    this.ivProfile = ivProfile;
    this.llCall = llCall;
    this.llDue = llDue;
    this.llInviteRoot = llInviteRoot;
    this.llShareDue = llShareDue;
    this.llShareInvitation = llShareInvitation;
    this.rvOrderHistory = rvOrderHistory;
    this.toolbar = toolbar;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvTotalDueAmount = tvTotalDueAmount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so parent only supplies layout params for the
   * root. The root is then added by hand when attachToParent is true, and in that case parent must
   * be non-null. bind runs after the add, so a missing ID throws with the root already inside
   * parent.
   */
  @NonNull
  public static ActivityCustomerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the ID just tried. That skips the
    // constructor and lands on the error path below.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivNoData;
      LinearLayout ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircularImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llCall;
      LinearLayout llCall = rootView.findViewById(id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.llDue;
      LinearLayout llDue = rootView.findViewById(id);
      if (llDue == null) {
        break missingId;
      }

      id = R.id.llInviteRoot;
      LinearLayout llInviteRoot = rootView.findViewById(id);
      if (llInviteRoot == null) {
        break missingId;
      }

      id = R.id.llShareDue;
      LinearLayout llShareDue = rootView.findViewById(id);
      if (llShareDue == null) {
        break missingId;
      }

      id = R.id.llShareInvitation;
      LinearLayout llShareInvitation = rootView.findViewById(id);
      if (llShareInvitation == null) {
        break missingId;
      }

      id = R.id.rvOrderHistory;
      RecyclerView rvOrderHistory = rootView.findViewById(id);
      if (rvOrderHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      id = R.id.tvTotalDueAmount;
      TextView tvTotalDueAmount = rootView.findViewById(id);
      if (tvTotalDueAmount == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each argument passed to the constructor
      // is non-null.
      return new ActivityCustomerDetailBinding((LinearLayout) rootView, appbar, cbSelectAll,
          collapsingToolbar, ivBaseBack, ivNoData, ivProfile, llCall, llDue, llInviteRoot,
          llShareDue, llShareInvitation, rvOrderHistory, toolbar, tvMobile, tvName,
          tvTotalDueAmount);
    }
    // Turns the failing ID into its resource name so the message names the view the tree lacks.
    // For instance, if tvName is absent, the message shows that ID's package:type/entry name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
