/*
 * Wraps one payment method row, holding its RelativeLayout root, a logo image and two text views.
 * inflate builds the row and passes it to bind. bind looks up three children in order and throws,
 * naming the missing id, at the first one absent. llMain is not looked up; it is the root itself.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowSelectPaymentMethodBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPaymentLogo;

  @NonNull
  public final TextView ivSelectIcon;

  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final TextView tvReason;

  private RowSelectPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPaymentLogo, @NonNull TextView ivSelectIcon,
      @NonNull RelativeLayout llMain, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.ivPaymentLogo = ivPaymentLogo;
    this.ivSelectIcon = ivSelectIcon;
    this.llMain = llMain;
    this.tvReason = tvReason;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and it is attached below; attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.row_select_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivPaymentLogo;
      ImageView ivPaymentLogo = rootView.findViewById(id);
      if (ivPaymentLogo == null) {
        break missingId;
      }

      id = R.id.ivSelectIcon;
      // The assignment casts to TextView, so a view of another class under this id throws
      // ClassCastException rather than taking the missing-id path.
      TextView ivSelectIcon = rootView.findViewById(id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      // llMain is the root view itself, so it needs no id and cannot be missing; llMain and
      // rootView refer to the same object.
      RelativeLayout llMain = (RelativeLayout) rootView;

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(id);
      if (tvReason == null) {
        break missingId;
      }

      // If all three lookups succeed, the only remaining failure is this cast, which needs a
      // RelativeLayout root.
      return new RowSelectPaymentMethodBinding((RelativeLayout) rootView, ivPaymentLogo, ivSelectIcon,
          llMain, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
