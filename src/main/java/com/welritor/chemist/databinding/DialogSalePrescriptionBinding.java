/*
 * Binds the sale prescription dialog layout, giving typed access to a LinearLayout with id
 * btAddNewImage, the text views ivBaseBack, ivDelete and tvCounter, and a ViewPager. inflate
 * builds the layout and passes its root to bind. bind resolves the five views in order and either
 * constructs the binding or throws naming the first missing id.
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

import com.welritor.chemist.R;

public final class DialogSalePrescriptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btAddNewImage;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final TextView ivDelete;

  @NonNull
  public final TextView tvCounter;

  /**
   * This is the androidx ViewPager class; a layout element of another pager type under this id
   * would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached only from bind after all five null checks, so no field is ever null.
   */
  private DialogSalePrescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btAddNewImage, @NonNull TextView ivBaseBack, @NonNull TextView ivDelete,
      @NonNull TextView tvCounter, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btAddNewImage = btAddNewImage;
    this.ivBaseBack = ivBaseBack;
    this.ivDelete = ivDelete;
    this.tvCounter = tvCounter;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSalePrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSalePrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which is what bind
    // needs. When attaching is asked for, it happens below with addView, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_sale_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSalePrescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    // Example: if ivDelete is absent, id is R.id.ivDelete when the block exits, tvCounter and
    // viewPager are not looked up, and the exception names ivDelete's resource.
    missingId: {
      id = R.id.btAddNewImage;
      LinearLayout btAddNewImage = rootView.findViewById(id);
      if (btAddNewImage == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      TextView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogSalePrescriptionBinding((LinearLayout) rootView, btAddNewImage, ivBaseBack,
          ivDelete, tvCounter, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
