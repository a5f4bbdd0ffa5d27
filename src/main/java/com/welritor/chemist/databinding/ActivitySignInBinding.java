/*
 * Wraps the views of the activity_sign_in layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. The inflate methods build the view tree
 * and pass its root to bind. Code that already has the tree can call bind directly. bind finds
 * each required child by ID, and it builds the object only when all eight are present. After
 * construction the instance only holds those references and never changes them.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welritor.chemist.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object is returned.
 */
public final class ActivitySignInBinding {
  /**
   * This field is private and exposed through getRoot. bind casts the layout root to
   * RelativeLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout llDataLayout;

  @NonNull
  public final LinearLayout rlTopSignIn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ViewPager viewPager;

  private ActivitySignInBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout llDataLayout,
      @NonNull LinearLayout rlTopSignIn, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.llDataLayout = llDataLayout;
    this.rlTopSignIn = rlTopSignIn;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvText = tvText;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, while false defers
    // attaching to the check below. When attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so when a lookup returns null and the block is left
    // early, the code after it names exactly that view.
    int id;
    missingId: {
      id = R.id.appbar;
      // If a view with this ID is found but is of another class, the cast throws
      // ClassCastException instead of taking the missing-ID path.
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.llDataLayout;
      CoordinatorLayout llDataLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (llDataLayout == null) {
        break missingId;
      }

      id = R.id.rlTopSignIn;
      LinearLayout rlTopSignIn = (LinearLayout) rootView.findViewById(id);
      if (rlTopSignIn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The order of the checks decides which ID is
      // reported: if both appbar and toolbar are absent, only appbar is named.
      return new ActivitySignInBinding((RelativeLayout) rootView, appbar, collapsingToolbar,
          llDataLayout, rlTopSignIn, tabLayout, toolbar, tvText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
