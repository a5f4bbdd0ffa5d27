/*
 * Binds the login layout and exposes two text input fields with their wrapping layouts, two text
 * views, and the root itself as rlLoginTab. bind looks up each child id under the given root in a
 * fixed order and throws a NullPointerException naming the first missing id. Otherwise it passes
 * the views to the private constructor. The inflate overloads inflate the layout and hand its root
 * to bind.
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

public final class FragmentLoginBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText etMobile;

  @NonNull
  public final TextInputEditText etPassword;

  /**
   * A TextView, not an ImageView; bind assigns the lookup to a TextView local, so the layout
   * element must match.
   */
  @NonNull
  public final TextView ivLogin;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than by id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlLoginTab;

  @NonNull
  public final TextInputLayout tlMobile;

  @NonNull
  public final TextInputLayout tlPsw;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * Called only from bind, with rootView and rlLoginTab being one view cast twice.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etMobile, @NonNull TextInputEditText etPassword,
      @NonNull TextView ivLogin, @NonNull RelativeLayout rlLoginTab,
      @NonNull TextInputLayout tlMobile, @NonNull TextInputLayout tlPsw,
      @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.ivLogin = ivLogin;
    this.rlLoginTab = rlLoginTab;
    this.tlMobile = tlMobile;
    this.tlPsw = tlPsw;
    this.tvForgotPassword = tvForgotPassword;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the login root itself, which bind needs both for the
    // lookups and for the RelativeLayout casts. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etMobile;
      TextInputEditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      TextView ivLogin = rootView.findViewById(id);
      if (ivLogin == null) {
        break missingId;
      }

      // No lookup and no id update happen here, because the root itself stands as rlLoginTab. This
      // step cannot fail as a missing view, only with ClassCastException if the root is not a
      // RelativeLayout. A later miss still reports its own id.
      RelativeLayout rlLoginTab = (RelativeLayout) rootView;

      id = R.id.tlMobile;
      TextInputLayout tlMobile = rootView.findViewById(id);
      if (tlMobile == null) {
        break missingId;
      }

      id = R.id.tlPsw;
      TextInputLayout tlPsw = rootView.findViewById(id);
      if (tlPsw == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // The first argument repeats the cast already made for rlLoginTab, so both fields refer to
      // the same RelativeLayout.
      return new FragmentLoginBinding((RelativeLayout) rootView, etMobile, etPassword, ivLogin,
          rlLoginTab, tlMobile, tlPsw, tvForgotPassword);
    }
    // Example: with tlPsw absent, the lookups from etMobile through tlMobile succeed, id is
    // R.id.tlPsw when the break runs, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
