/*
 * Binds the activity_inventory_view layout, exposing twenty-three id-bearing views as final typed
 * fields: the app bar, toolbar, tab and pager views, an add button, and many label/value text
 * pairs. Callers get an instance from an inflate overload, which inflates and then binds, or from
 * bind on an existing tree. bind resolves each id in a fixed order and returns a fully populated
 * binding only if none are missing. The first absent id aborts with a NullPointerException whose
 * message carries that id's resource name.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.welritor.chemist.R;

/**
 * Fields are final and set only by the private constructor, so a binding never switches to another
 * view tree.
 */
public final class ActivityInventoryViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts whatever view type carries this id. The same
   * applies to anchorBottom.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final View anchorBottom;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fbAdd;

  /**
   * Declared TextView. The cast inserted for the generic findViewById result throws
   * ClassCastException if the view under this id is another type.
   */
  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountTitle;

  /**
   * Held as a TextView like the other text fields, so a layout change to a different widget type
   * here breaks binding.
   */
  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvManufacturer;

  @NonNull
  public final TextView tvManufacturerTitle;

  @NonNull
  public final TextView tvPacking;

  @NonNull
  public final TextView tvPackingTitle;

  @NonNull
  public final TextView tvSaltContents;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvStockTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind creates instances, and only after every argument has passed its null
   * check.
   */
  private ActivityInventoryViewBinding(@NonNull LinearLayout rootView, @NonNull View anchor,
      @NonNull View anchorBottom, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FloatingActionButton fbAdd,
      @NonNull TextView ivBaseBack, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvDiscount, @NonNull TextView tvDiscountTitle, @NonNull TextView tvEdit,
      @NonNull TextView tvLevel, @NonNull TextView tvLocation, @NonNull TextView tvLocationTitle,
      @NonNull TextView tvManufacturer, @NonNull TextView tvManufacturerTitle,
      @NonNull TextView tvPacking, @NonNull TextView tvPackingTitle,
      @NonNull TextView tvSaltContents, @NonNull TextView tvStock, @NonNull TextView tvStockTitle,
      @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.anchorBottom = anchorBottom;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.fbAdd = fbAdd;
    this.ivBaseBack = ivBaseBack;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvDiscount = tvDiscount;
    this.tvDiscountTitle = tvDiscountTitle;
    this.tvEdit = tvEdit;
    this.tvLevel = tvLevel;
    this.tvLocation = tvLocation;
    this.tvLocationTitle = tvLocationTitle;
    this.tvManufacturer = tvManufacturer;
    this.tvManufacturerTitle = tvManufacturerTitle;
    this.tvPacking = tvPacking;
    this.tvPackingTitle = tvPackingTitle;
    this.tvSaltContents = tvSaltContents;
    this.tvStock = tvStock;
    this.tvStockTitle = tvStockTitle;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the top-level view held since construction, the one to set as content or add to a
   * container.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes produce no layout params.
   */
  @NonNull
  public static ActivityInventoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent is honoured by the manual
    // addView below. Passing parent still allows layout params to be built from the root's
    // attributes.
    View root = inflater.inflate(R.layout.activity_inventory_view, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws here even though the root may
    // already be inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup. When the block is left by break it still holds the id that
    // failed, which the message below turns into a name.
    int id;
    // Any null lookup breaks out to the throw, skipping every later lookup. Example: if tvEdit is
    // absent, the ten lookups from anchor through tvDiscountTitle succeed, id is set to
    // R.id.tvEdit, the lookup returns null and the error names tvEdit. tvLevel through viewPager
    // are never checked.
    missingId: {
      id = R.id.anchor;
      // findViewById searches the whole subtree under the root, so these views can be nested at
      // any depth.
      View anchor = rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.anchorBottom;
      View anchorBottom = rootView.findViewById(id);
      if (anchorBottom == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fbAdd;
      FloatingActionButton fbAdd = rootView.findViewById(id);
      if (fbAdd == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      TextView tvDiscountTitle = rootView.findViewById(id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLocationTitle;
      TextView tvLocationTitle = rootView.findViewById(id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tvManufacturer;
      TextView tvManufacturer = rootView.findViewById(id);
      if (tvManufacturer == null) {
        break missingId;
      }

      id = R.id.tvManufacturerTitle;
      TextView tvManufacturerTitle = rootView.findViewById(id);
      if (tvManufacturerTitle == null) {
        break missingId;
      }

      id = R.id.tvPacking;
      TextView tvPacking = rootView.findViewById(id);
      if (tvPacking == null) {
        break missingId;
      }

      id = R.id.tvPackingTitle;
      TextView tvPackingTitle = rootView.findViewById(id);
      if (tvPackingTitle == null) {
        break missingId;
      }

      id = R.id.tvSaltContents;
      TextView tvSaltContents = rootView.findViewById(id);
      if (tvSaltContents == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tvStockTitle;
      TextView tvStockTitle = rootView.findViewById(id);
      if (tvStockTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The LinearLayout cast is
      // checked last and throws ClassCastException for any other root type.
      return new ActivityInventoryViewBinding((LinearLayout) rootView, anchor, anchorBottom, appbar,
          collapsingToolbar, fbAdd, ivBaseBack, tabLayout, toolbar, tvDiscount, tvDiscountTitle,
          tvEdit, tvLevel, tvLocation, tvLocationTitle, tvManufacturer, tvManufacturerTitle,
          tvPacking, tvPackingTitle, tvSaltContents, tvStock, tvStockTitle, tvTitle, viewPager);
    }
    // Maps the id to a name such as "com.welritor.chemist:id/anchor" so the NullPointerException
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view by throwing instead of returning null, so callers never hold a
    // binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
