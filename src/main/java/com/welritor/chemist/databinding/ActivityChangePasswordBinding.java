/*
 * Wraps the activity_change_password layout in the same way: inflate builds the tree and hands the
 * root to bind, which looks up each child by id and stores the results in final fields. The root
 * must be a RelativeLayout; it is stored twice, as rootView and as rlChangePassword. The
 * includeToolbar child is not kept as a plain view; it is passed to BaseHeaderBinding.bind, and
 * the nested binding is stored instead. Any exception from that nested call propagates out of this
 * bind unchanged.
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

/**
 * Holds 13 public, final view references plus the private root, all set once in the private
 * constructor that only bind calls.
 */
public final class ActivityChangePasswordBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText etcpNewPassword;

  @NonNull
  public final TextInputEditText etcpOldPassword;

  /**
   * A nested binding rather than a view, so the header's children are reached through this
   * object's fields, and its own root through its getRoot.
   */
  @NonNull
  public final BaseHeaderBinding includeToolbar;

  @NonNull
  public final TextView ivSubmit;

  @NonNull
  public final RelativeLayout rlBtnChangePassword;

  /**
   * The same object as rootView, exposed publicly under this name because the layout's root
   * carries this id.
   */
  @NonNull
  public final RelativeLayout rlChangePassword;

  @NonNull
  public final RelativeLayout rlOldPassword;

  @NonNull
  public final RelativeLayout rlcpNewpassword;

  @NonNull
  public final TextInputLayout tlNewPassword;

  @NonNull
  public final TextInputLayout tlOldPassword;

  @NonNull
  public final TextView tvTagSubmit;

  @NonNull
  public final TextView tvcpnpShowPassword;

  @NonNull
  public final TextView tvcpopShowPassword;

  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etcpNewPassword, @NonNull TextInputEditText etcpOldPassword,
      @NonNull BaseHeaderBinding includeToolbar, @NonNull TextView ivSubmit,
      @NonNull RelativeLayout rlBtnChangePassword, @NonNull RelativeLayout rlChangePassword,
      @NonNull RelativeLayout rlOldPassword, @NonNull RelativeLayout rlcpNewpassword,
      @NonNull TextInputLayout tlNewPassword, @NonNull TextInputLayout tlOldPassword,
      @NonNull TextView tvTagSubmit, @NonNull TextView tvcpnpShowPassword,
      @NonNull TextView tvcpopShowPassword) {
    this.rootView = rootView;
    this.etcpNewPassword = etcpNewPassword;
    this.etcpOldPassword = etcpOldPassword;
    this.includeToolbar = includeToolbar;
    this.ivSubmit = ivSubmit;
    this.rlBtnChangePassword = rlBtnChangePassword;
    this.rlChangePassword = rlChangePassword;
    this.rlOldPassword = rlOldPassword;
    this.rlcpNewpassword = rlcpNewpassword;
    this.tlNewPassword = tlNewPassword;
    this.tlOldPassword = tlOldPassword;
    this.tvTagSubmit = tvTagSubmit;
    this.tvcpnpShowPassword = tvcpnpShowPassword;
    this.tvcpopShowPassword = tvcpopShowPassword;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload's pattern, attachToRoot is false so the layout's own root comes
    // back, and it is added to parent by hand when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.etcpNewPassword;
      TextInputEditText etcpNewPassword = rootView.findViewById(id);
      if (etcpNewPassword == null) {
        break missingId;
      }

      id = R.id.etcpOldPassword;
      TextInputEditText etcpOldPassword = rootView.findViewById(id);
      if (etcpOldPassword == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // Fetched as a plain View, so no type is checked here; the view's structure is left to
      // BaseHeaderBinding.bind.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so BaseHeaderBinding.bind never receives null from
      // here; if it throws, the lookups after this point never run.
      BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);

      id = R.id.ivSubmit;
      TextView ivSubmit = rootView.findViewById(id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.rlBtnChangePassword;
      RelativeLayout rlBtnChangePassword = rootView.findViewById(id);
      if (rlBtnChangePassword == null) {
        break missingId;
      }

      // Not looked up, because it is the root itself, so it has no missing-id check. A root that
      // is not a RelativeLayout throws ClassCastException here, before the remaining lookups.
      RelativeLayout rlChangePassword = (RelativeLayout) rootView;

      id = R.id.rlOldPassword;
      RelativeLayout rlOldPassword = rootView.findViewById(id);
      if (rlOldPassword == null) {
        break missingId;
      }

      id = R.id.rlcpNewpassword;
      RelativeLayout rlcpNewpassword = rootView.findViewById(id);
      if (rlcpNewpassword == null) {
        break missingId;
      }

      id = R.id.tlNewPassword;
      TextInputLayout tlNewPassword = rootView.findViewById(id);
      if (tlNewPassword == null) {
        break missingId;
      }

      id = R.id.tlOldPassword;
      TextInputLayout tlOldPassword = rootView.findViewById(id);
      if (tlOldPassword == null) {
        break missingId;
      }

      id = R.id.tvTagSubmit;
      TextView tvTagSubmit = rootView.findViewById(id);
      if (tvTagSubmit == null) {
        break missingId;
      }

      id = R.id.tvcpnpShowPassword;
      TextView tvcpnpShowPassword = rootView.findViewById(id);
      if (tvcpnpShowPassword == null) {
        break missingId;
      }

      id = R.id.tvcpopShowPassword;
      TextView tvcpopShowPassword = rootView.findViewById(id);
      if (tvcpopShowPassword == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((RelativeLayout) rootView, etcpNewPassword,
          etcpOldPassword, binding_includeToolbar, ivSubmit, rlBtnChangePassword, rlChangePassword,
          rlOldPassword, rlcpNewpassword, tlNewPassword, tlOldPassword, tvTagSubmit,
          tvcpnpShowPassword, tvcpopShowPassword);
    }
    // For example, if tlOldPassword is absent, id holds R.id.tlOldPassword at the break, and the
    // exception message ends with com.welritor.chemist:id/tlOldPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
