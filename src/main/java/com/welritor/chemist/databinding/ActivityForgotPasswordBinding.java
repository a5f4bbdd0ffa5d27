/*
 * Wraps the forgot-password layout, whose root is a RelativeLayout, in typed fields for its three
 * text inputs, their TextInputLayouts, a nested header binding and a few labels. Both inflate
 * methods inflate the layout and hand the root to bind. bind looks up each child by ID in order
 * and stops at the first one that is missing. The included header is found as a plain View and
 * wrapped in its own BaseHeaderBinding, so this binding nests another one. One field,
 * rlForgotPassword, is never looked up; it is the root itself.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class ActivityForgotPasswordBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText etfpMobile;

  @NonNull
  public final TextInputEditText etfpNewPassword;

  @NonNull
  public final TextInputEditText etfpOtp;

  /**
   * Holds a nested binding rather than a view; its root is the view found at R.id.includeToolbar.
   */
  @NonNull
  public final BaseHeaderBinding includeToolbar;

  @NonNull
  public final TextView ivfpForgotPassword;

  /**
   * The same object as rootView, so this field and getRoot() can be used interchangeably.
   */
  @NonNull
  public final RelativeLayout rlForgotPassword;

  @NonNull
  public final RelativeLayout rlRpassword;

  @NonNull
  public final TextInputLayout tlMobile;

  @NonNull
  public final TextInputLayout tlNewPassword;

  @NonNull
  public final TextInputLayout tlOtp;

  @NonNull
  public final TextView tvTagDontWorry;

  @NonNull
  public final TextView tvfpShowPassword;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ActivityForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etfpMobile, @NonNull TextInputEditText etfpNewPassword,
      @NonNull TextInputEditText etfpOtp, @NonNull BaseHeaderBinding includeToolbar,
      @NonNull TextView ivfpForgotPassword, @NonNull RelativeLayout rlForgotPassword,
      @NonNull RelativeLayout rlRpassword, @NonNull TextInputLayout tlMobile,
      @NonNull TextInputLayout tlNewPassword, @NonNull TextInputLayout tlOtp,
      @NonNull TextView tvTagDontWorry, @NonNull TextView tvfpShowPassword) {
    this.rootView = rootView;
    this.etfpMobile = etfpMobile;
    this.etfpNewPassword = etfpNewPassword;
    this.etfpOtp = etfpOtp;
    this.includeToolbar = includeToolbar;
    this.ivfpForgotPassword = ivfpForgotPassword;
    this.rlForgotPassword = rlForgotPassword;
    this.rlRpassword = rlRpassword;
    this.tlMobile = tlMobile;
    this.tlNewPassword = tlNewPassword;
    this.tlOtp = tlOtp;
    this.tvTagDontWorry = tvTagDontWorry;
    this.tvfpShowPassword = tvfpShowPassword;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching; any parent still supplies layout params, and the
    // attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.etfpMobile;
      TextInputEditText etfpMobile = rootView.findViewById(id);
      if (etfpMobile == null) {
        break missingId;
      }

      id = R.id.etfpNewPassword;
      TextInputEditText etfpNewPassword = rootView.findViewById(id);
      if (etfpNewPassword == null) {
        break missingId;
      }

      id = R.id.etfpOtp;
      TextInputEditText etfpOtp = rootView.findViewById(id);
      if (etfpOtp == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Looked up as a plain View because it is passed on to BaseHeaderBinding.bind instead of
      // being stored directly.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception thrown inside
      // BaseHeaderBinding.bind propagates out of this method instead of reaching the missing-view
      // error below.
      BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);

      id = R.id.ivfpForgotPassword;
      TextView ivfpForgotPassword = rootView.findViewById(id);
      if (ivfpForgotPassword == null) {
        break missingId;
      }

      // No lookup and no null check here. The root doubles as this view, and the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlForgotPassword = (RelativeLayout) rootView;

      id = R.id.rlRpassword;
      RelativeLayout rlRpassword = rootView.findViewById(id);
      if (rlRpassword == null) {
        break missingId;
      }

      id = R.id.tlMobile;
      TextInputLayout tlMobile = rootView.findViewById(id);
      if (tlMobile == null) {
        break missingId;
      }

      id = R.id.tlNewPassword;
      TextInputLayout tlNewPassword = rootView.findViewById(id);
      if (tlNewPassword == null) {
        break missingId;
      }

      id = R.id.tlOtp;
      TextInputLayout tlOtp = rootView.findViewById(id);
      if (tlOtp == null) {
        break missingId;
      }

      id = R.id.tvTagDontWorry;
      TextView tvTagDontWorry = rootView.findViewById(id);
      if (tvTagDontWorry == null) {
        break missingId;
      }

      id = R.id.tvfpShowPassword;
      TextView tvfpShowPassword = rootView.findViewById(id);
      if (tvfpShowPassword == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((RelativeLayout) rootView, etfpMobile,
          etfpNewPassword, etfpOtp, binding_includeToolbar, ivfpForgotPassword, rlForgotPassword,
          rlRpassword, tlMobile, tlNewPassword, tlOtp, tvTagDontWorry, tvfpShowPassword);
    }
    // For example, if the root lacks R.id.tlOtp, id still holds that ID, and the message names it
    // as package:id/tlOtp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
