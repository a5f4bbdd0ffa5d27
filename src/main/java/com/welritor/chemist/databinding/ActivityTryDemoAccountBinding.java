/*
 * Bundles the views of the activity_try_demo_account layout, two CardViews and a TextView under a
 * LinearLayout root, into one holder whose fields never change. inflate creates the layout and
 * forwards its root to bind, which resolves each view by ID in a fixed order and fails on the
 * first one it cannot find.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.welritor.chemist.R;

public final class ActivityTryDemoAccountBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btOwnAccount;

  @NonNull
  public final CardView btTryNow;

  @NonNull
  public final TextView ivBaseBack;

  private ActivityTryDemoAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btOwnAccount, @NonNull CardView btTryNow, @NonNull TextView ivBaseBack) {
    this.rootView = rootView;
    this.btOwnAccount = btOwnAccount;
    this.btTryNow = btTryNow;
    this.ivBaseBack = ivBaseBack;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTryDemoAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached to any parent, so the caller must place it in
    // the view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTryDemoAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_try_demo_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTryDemoAccountBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the labeled block is left early, the exception names the
    // ID that came back null.
    int id;
    missingId: {
      id = R.id.btOwnAccount;
      CardView btOwnAccount = (CardView) rootView.findViewById(id);
      if (btOwnAccount == null) {
        break missingId;
      }

      id = R.id.btTryNow;
      CardView btTryNow = (CardView) rootView.findViewById(id);
      if (btTryNow == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = (TextView) rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      return new ActivityTryDemoAccountBinding((LinearLayout) rootView, btOwnAccount, btTryNow,
          ivBaseBack);
    }
    // Resources.getResourceName turns the numeric ID into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
