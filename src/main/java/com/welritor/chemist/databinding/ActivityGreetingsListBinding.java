/*
 * Wraps the greetings-list layout, whose root is a LinearLayout, in four typed fields: a back
 * control, a heading, a TabLayout and a ViewPager. The inflate methods inflate the layout and call
 * bind. bind checks the four IDs in order and throws on the first one that is missing. Nothing
 * here links the tabs to the pager; callers do that with the references this class exposes.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welritor.chemist.R;

public final class ActivityGreetingsListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBaseBack;

  /**
   * Only a reference to the view in the layout; this class never connects it to viewPager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; instances come only from bind once all four lookups succeed.
   */
  private ActivityGreetingsListBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBaseBack,
      @NonNull TabLayout tabLayout, @NonNull TextView tvBaseHeading, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBaseBack = ivBaseBack;
    this.tabLayout = tabLayout;
    this.tvBaseHeading = tvBaseHeading;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGreetingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGreetingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers attaching, so the root is added to parent below only on request.
    View root = inflater.inflate(R.layout.activity_greetings_list, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreetingsListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGreetingsListBinding((LinearLayout) rootView, ivBaseBack, tabLayout,
          tvBaseHeading, viewPager);
    }
    // For example, a layout without R.id.viewPager passes the first three checks and leaves id set
    // to R.id.viewPager here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
