/*
 * Holds typed references to the twenty child views of the row_medicine_list_layout_1 layout, so
 * callers can reach them without their own lookups. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each child by id in a fixed order and stops
 * at the first one that is absent. When every view is found, bind passes them, with the root cast
 * to LinearLayout, to the private constructor, which stores them in final fields; otherwise bind
 * throws an exception naming the missing id.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowMedicineListLayout1Binding {
  /**
   * The root is private and reachable only through getRoot; every other field is public and final,
   * so it is set once in the constructor and cannot be replaced afterwards.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivEditMedicine;

  @NonNull
  public final TextView ivMinus;

  @NonNull
  public final TextView ivPlus;

  @NonNull
  public final LinearLayout llBatch;

  @NonNull
  public final LinearLayout llBottomDiscountView;

  @NonNull
  public final LinearLayout llDiscountTab;

  @NonNull
  public final LinearLayout rlCenter;

  @NonNull
  public final LinearLayout rlRight;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvBatch;

  @NonNull
  public final TextView tvBatchError;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountRate;

  @NonNull
  public final TextView tvManufracturerName;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvPackaging;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * each field refers to a view inside the same root.
   */
  private RowMedicineListLayout1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView ivEditMedicine, @NonNull TextView ivMinus, @NonNull TextView ivPlus,
      @NonNull LinearLayout llBatch, @NonNull LinearLayout llBottomDiscountView,
      @NonNull LinearLayout llDiscountTab, @NonNull LinearLayout rlCenter,
      @NonNull LinearLayout rlRight, @NonNull TextView tvAmount, @NonNull TextView tvArrow,
      @NonNull TextView tvBatch, @NonNull TextView tvBatchError, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountRate, @NonNull TextView tvManufracturerName,
      @NonNull TextView tvMrp, @NonNull TextView tvPackaging, @NonNull TextView tvPlus,
      @NonNull TextView tvProductName, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.ivEditMedicine = ivEditMedicine;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.llBatch = llBatch;
    this.llBottomDiscountView = llBottomDiscountView;
    this.llDiscountTab = llDiscountTab;
    this.rlCenter = rlCenter;
    this.rlRight = rlRight;
    this.tvAmount = tvAmount;
    this.tvArrow = tvArrow;
    this.tvBatch = tvBatch;
    this.tvBatchError = tvBatchError;
    this.tvDiscount = tvDiscount;
    this.tvDiscountRate = tvDiscountRate;
    this.tvManufracturerName = tvManufracturerName;
    this.tvMrp = tvMrp;
    this.tvPackaging = tvPackaging;
    this.tvPlus = tvPlus;
    this.tvProductName = tvProductName;
    this.tvQuantity = tvQuantity;
  }

  /**
   * Returns the same view object that was given to bind, which is the outermost LinearLayout of
   * the row.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false, so the inflater can use parent to build
   * layout params without adding the view itself. The row is added by hand only when
   * attachToParent is true, which requires a non-null parent because addView is called on it
   * directly.
   */
  @NonNull
  public static RowMedicineListLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_medicine_list_layout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws after the row may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * The lookups run in field order, and the first null ends the block, so only the first absent
   * view is reported. For example, if tvBatch, the eleventh lookup, is missing, the ten before it
   * succeed, id still holds R.id.tvBatch, and the exception names that entry.
   */
  @NonNull
  public static RowMedicineListLayout1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check skips the return and lands on the error code below the block, with id
    // still holding the id of the view that was not found.
    missingId: {
      id = R.id.ivEditMedicine;
      TextView ivEditMedicine = rootView.findViewById(id);
      if (ivEditMedicine == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      TextView ivMinus = rootView.findViewById(id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      TextView ivPlus = rootView.findViewById(id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.llBatch;
      LinearLayout llBatch = rootView.findViewById(id);
      if (llBatch == null) {
        break missingId;
      }

      id = R.id.llBottomDiscountView;
      LinearLayout llBottomDiscountView = rootView.findViewById(id);
      if (llBottomDiscountView == null) {
        break missingId;
      }

      id = R.id.llDiscountTab;
      LinearLayout llDiscountTab = rootView.findViewById(id);
      if (llDiscountTab == null) {
        break missingId;
      }

      id = R.id.rlCenter;
      LinearLayout rlCenter = rootView.findViewById(id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.rlRight;
      LinearLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvArrow;
      TextView tvArrow = rootView.findViewById(id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tvBatch;
      TextView tvBatch = rootView.findViewById(id);
      if (tvBatch == null) {
        break missingId;
      }

      id = R.id.tvBatchError;
      TextView tvBatchError = rootView.findViewById(id);
      if (tvBatchError == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountRate;
      TextView tvDiscountRate = rootView.findViewById(id);
      if (tvDiscountRate == null) {
        break missingId;
      }

      id = R.id.tvManufracturerName;
      TextView tvManufracturerName = rootView.findViewById(id);
      if (tvManufracturerName == null) {
        break missingId;
      }

      id = R.id.tvMrp;
      TextView tvMrp = rootView.findViewById(id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tvPackaging;
      TextView tvPackaging = rootView.findViewById(id);
      if (tvPackaging == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = rootView.findViewById(id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      // This point is reached only when all twenty lookups succeeded; the cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new RowMedicineListLayout1Binding((LinearLayout) rootView, ivEditMedicine, ivMinus,
          ivPlus, llBatch, llBottomDiscountView, llDiscountTab, rlCenter, rlRight, tvAmount, tvArrow,
          tvBatch, tvBatchError, tvDiscount, tvDiscountRate, tvManufracturerName, tvMrp, tvPackaging,
          tvPlus, tvProductName, tvQuantity);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
