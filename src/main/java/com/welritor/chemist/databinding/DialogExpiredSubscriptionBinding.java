/*
 * Binds a layout with a LinearLayout root to typed references for a Button and two TextViews, plus
 * llMain, which is the root itself. bind casts the root, looks up the three ids and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class DialogExpiredSubscriptionBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root, not a separate child, so llMain and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final Button tvShowPlans;

  @NonNull
  public final TextView tvTitle;

  private DialogExpiredSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain, @NonNull TextView tvMsg, @NonNull Button tvShowPlans,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvMsg = tvMsg;
    this.tvShowPlans = tvShowPlans;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpiredSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpiredSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_expired_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpiredSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // Cast first, so a root that is not a LinearLayout throws ClassCastException before any id
      // is checked.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // Looked up as a Button; a view with this id but an unrelated type fails with
      // ClassCastException on assignment rather than yielding null.
      id = R.id.tvShowPlans;
      Button tvShowPlans = rootView.findViewById(id);
      if (tvShowPlans == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogExpiredSubscriptionBinding((LinearLayout) rootView, llMain, tvMsg,
          tvShowPlans, tvTitle);
    }
    // Reached only through a break, so id holds one of the three looked-up ids, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
