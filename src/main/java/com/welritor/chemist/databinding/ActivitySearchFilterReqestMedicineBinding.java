/*
 * Gives typed access to the views of activity_search_filter_reqest_medicine, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass the root to bind. bind looks up
 * all 19 required ids beneath it and only then calls the private constructor, which stores them in
 * final public fields. If any lookup returns null, bind throws a NullPointerException that names
 * the missing id, so a built instance always has every field set.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import com.welritor.chemist.R;

public final class ActivitySearchFilterReqestMedicineBinding {
  /**
   * The root passed to bind, cast to LinearLayout; this is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etItemName;

  @NonNull
  public final AppCompatEditText etMrp;

  @NonNull
  public final AppCompatEditText etWeightage;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final LinearLayout llManufacture;

  @NonNull
  public final LinearLayout rlTopBase;

  @NonNull
  public final AppCompatSpinner spCategory;

  @NonNull
  public final AppCompatSpinner spGST;

  @NonNull
  public final AppCompatSpinner spPackType;

  @NonNull
  public final AppCompatSpinner spUnit;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvGST;

  @NonNull
  public final TextView tvManufacturerName;

  @NonNull
  public final TextView tvMrp;

  @NonNull
  public final TextView tvRupeeSymbol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWeightage;

  @NonNull
  public final TextView tvWeightageInfo;

  /**
   * Only bind calls this, after every lookup has succeeded; the parameters are stored as given,
   * without checks.
   */
  private ActivitySearchFilterReqestMedicineBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etItemName, @NonNull AppCompatEditText etMrp,
      @NonNull AppCompatEditText etWeightage, @NonNull TextView ivBaseBack,
      @NonNull LinearLayout llManufacture, @NonNull LinearLayout rlTopBase,
      @NonNull AppCompatSpinner spCategory, @NonNull AppCompatSpinner spGST,
      @NonNull AppCompatSpinner spPackType, @NonNull AppCompatSpinner spUnit,
      @NonNull TextView tvContinue, @NonNull TextView tvGST, @NonNull TextView tvManufacturerName,
      @NonNull TextView tvMrp, @NonNull TextView tvRupeeSymbol, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit, @NonNull TextView tvWeightage, @NonNull TextView tvWeightageInfo) {
    this.rootView = rootView;
    this.etItemName = etItemName;
    this.etMrp = etMrp;
    this.etWeightage = etWeightage;
    this.ivBaseBack = ivBaseBack;
    this.llManufacture = llManufacture;
    this.rlTopBase = rlTopBase;
    this.spCategory = spCategory;
    this.spGST = spGST;
    this.spPackType = spPackType;
    this.spUnit = spUnit;
    this.tvContinue = tvContinue;
    this.tvGST = tvGST;
    this.tvManufacturerName = tvManufacturerName;
    this.tvMrp = tvMrp;
    this.tvRupeeSymbol = tvRupeeSymbol;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvWeightage = tvWeightage;
    this.tvWeightageInfo = tvWeightageInfo;
  }

  /**
   * Returns the root view given to bind, the same object on every call.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActivitySearchFilterReqestMedicineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFilterReqestMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; parent, when given, only supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_search_filter_reqest_medicine, parent, false);
    // A null parent with attachToParent true fails on the addView call below.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFilterReqestMedicineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each lookup calls findViewById on the root, which searches the root and its descendants;
      // if an id appears more than once, whichever view findViewById reaches first is taken.
      id = R.id.etItemName;
      AppCompatEditText etItemName = rootView.findViewById(id);
      if (etItemName == null) {
        break missingId;
      }

      id = R.id.etMrp;
      AppCompatEditText etMrp = rootView.findViewById(id);
      if (etMrp == null) {
        break missingId;
      }

      id = R.id.etWeightage;
      AppCompatEditText etWeightage = rootView.findViewById(id);
      if (etWeightage == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.llManufacture;
      LinearLayout llManufacture = rootView.findViewById(id);
      if (llManufacture == null) {
        break missingId;
      }

      id = R.id.rlTopBase;
      LinearLayout rlTopBase = rootView.findViewById(id);
      if (rlTopBase == null) {
        break missingId;
      }

      // The four spinner lookups rely on the generic findViewById return type, so a view with this
      // id that is not an AppCompatSpinner fails with ClassCastException at the assignment rather
      // than through the null check.
      id = R.id.spCategory;
      AppCompatSpinner spCategory = rootView.findViewById(id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.spGST;
      AppCompatSpinner spGST = rootView.findViewById(id);
      if (spGST == null) {
        break missingId;
      }

      id = R.id.spPackType;
      AppCompatSpinner spPackType = rootView.findViewById(id);
      if (spPackType == null) {
        break missingId;
      }

      id = R.id.spUnit;
      AppCompatSpinner spUnit = rootView.findViewById(id);
      if (spUnit == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvGST;
      TextView tvGST = rootView.findViewById(id);
      if (tvGST == null) {
        break missingId;
      }

      id = R.id.tvManufacturerName;
      TextView tvManufacturerName = rootView.findViewById(id);
      if (tvManufacturerName == null) {
        break missingId;
      }

      id = R.id.tvMrp;
      TextView tvMrp = rootView.findViewById(id);
      if (tvMrp == null) {
        break missingId;
      }

      id = R.id.tvRupeeSymbol;
      TextView tvRupeeSymbol = rootView.findViewById(id);
      if (tvRupeeSymbol == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvWeightage;
      TextView tvWeightage = rootView.findViewById(id);
      if (tvWeightage == null) {
        break missingId;
      }

      id = R.id.tvWeightageInfo;
      TextView tvWeightageInfo = rootView.findViewById(id);
      if (tvWeightageInfo == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all 19 lookups; a root of another type
      // passes every check and then throws ClassCastException.
      return new ActivitySearchFilterReqestMedicineBinding((LinearLayout) rootView, etItemName,
          etMrp, etWeightage, ivBaseBack, llManufacture, rlTopBase, spCategory, spGST, spPackType,
          spUnit, tvContinue, tvGST, tvManufacturerName, tvMrp, tvRupeeSymbol, tvTitle, tvUnit,
          tvWeightage, tvWeightageInfo);
    }
    // id still holds the value set just before the failed lookup, so the message names that view,
    // for example "<package>:id/spGST" when spGST is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
