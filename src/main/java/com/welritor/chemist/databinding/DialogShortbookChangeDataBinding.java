/*
 * Gives typed access to the dialog_shortbook_change_data layout: a LinearLayout root with
 * seventeen required children, namely ten TextViews, one EditText, one MyAutoCompleteTextView,
 * four LinearLayouts and one AppCompatSpinner. Callers obtain it through inflate, which inflates
 * the layout and delegates to bind, or by calling bind on an existing tree. bind checks each ID in
 * declaration order and stops at the first absent one, throwing with its resource name. On success
 * the private constructor stores every reference in a final field, so a binding either holds all
 * seventeen views or is never created.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import com.welritor.chemist.R;
import com.welritor.chemist.Support.MyAutoCompleteTextView;

public final class DialogShortbookChangeDataBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btMinus and btPlus are declared as TextViews rather than a button class; click handling is set
   * on them as on any TextView.
   */
  @NonNull
  public final TextView btMinus;

  @NonNull
  public final TextView btPlus;

  @NonNull
  public final EditText etQty;

  /**
   * Typed as the app's MyAutoCompleteTextView, so bind throws ClassCastException if the layout
   * holds a different class under this ID.
   */
  @NonNull
  public final MyAutoCompleteTextView etSearchDistributor;

  /**
   * A TextView despite the prefix; callers work with it only through the TextView API.
   */
  @NonNull
  public final TextView ivDistributorCancel;

  /**
   * The four ll* fields are exposed only as LinearLayouts, so listeners or visibility changes
   * apply to the whole container.
   */
  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llGoToInventory;

  @NonNull
  public final LinearLayout llSaveChanges;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * AppCompatSpinner, whereas the opening-stock dialog binding uses the plain platform Spinner.
   */
  @NonNull
  public final AppCompatSpinner spStatus;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvManufacture;

  @NonNull
  public final TextView tvMarkText;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvPackingSize;

  @NonNull
  public final TextView tvSelectedDistributor;

  @NonNull
  public final TextView tvStock;

  /**
   * Private; instances come only from bind after all lookups have returned non-null views.
   */
  private DialogShortbookChangeDataBinding(@NonNull LinearLayout rootView, @NonNull TextView btMinus,
      @NonNull TextView btPlus, @NonNull EditText etQty,
      @NonNull MyAutoCompleteTextView etSearchDistributor,
      @NonNull TextView ivDistributorCancel, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llGoToInventory, @NonNull LinearLayout llSaveChanges,
      @NonNull LinearLayout llStatus, @NonNull AppCompatSpinner spStatus,
      @NonNull TextView tvLocation, @NonNull TextView tvManufacture, @NonNull TextView tvMarkText,
      @NonNull TextView tvMedicineName, @NonNull TextView tvPackingSize,
      @NonNull TextView tvSelectedDistributor, @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.btMinus = btMinus;
    this.btPlus = btPlus;
    this.etQty = etQty;
    this.etSearchDistributor = etSearchDistributor;
    this.ivDistributorCancel = ivDistributorCancel;
    this.llDelete = llDelete;
    this.llGoToInventory = llGoToInventory;
    this.llSaveChanges = llSaveChanges;
    this.llStatus = llStatus;
    this.spStatus = spStatus;
    this.tvLocation = tvLocation;
    this.tvManufacture = tvManufacture;
    this.tvMarkText = tvMarkText;
    this.tvMedicineName = tvMedicineName;
    this.tvPackingSize = tvPackingSize;
    this.tvSelectedDistributor = tvSelectedDistributor;
    this.tvStock = tvStock;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortbookChangeDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no container layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortbookChangeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflated root comes back for bind to cast; attaching is
    // left to addView, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_shortbook_change_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortbookChangeDataBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID survives the break and can be reported.
    int id;
    // The seventeen lookups run from btMinus to tvStock; the first null jumps straight to the
    // throw and skips the rest. A view of the wrong class under an ID throws ClassCastException
    // here instead.
    missingId: {
      id = R.id.btMinus;
      TextView btMinus = rootView.findViewById(id);
      if (btMinus == null) {
        break missingId;
      }

      id = R.id.btPlus;
      TextView btPlus = rootView.findViewById(id);
      if (btPlus == null) {
        break missingId;
      }

      id = R.id.etQty;
      EditText etQty = rootView.findViewById(id);
      if (etQty == null) {
        break missingId;
      }

      id = R.id.etSearchDistributor;
      MyAutoCompleteTextView etSearchDistributor = rootView.findViewById(id);
      if (etSearchDistributor == null) {
        break missingId;
      }

      id = R.id.ivDistributorCancel;
      TextView ivDistributorCancel = rootView.findViewById(id);
      if (ivDistributorCancel == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llGoToInventory;
      LinearLayout llGoToInventory = rootView.findViewById(id);
      if (llGoToInventory == null) {
        break missingId;
      }

      id = R.id.llSaveChanges;
      LinearLayout llSaveChanges = rootView.findViewById(id);
      if (llSaveChanges == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.spStatus;
      AppCompatSpinner spStatus = rootView.findViewById(id);
      if (spStatus == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvManufacture;
      TextView tvManufacture = rootView.findViewById(id);
      if (tvManufacture == null) {
        break missingId;
      }

      id = R.id.tvMarkText;
      TextView tvMarkText = rootView.findViewById(id);
      if (tvMarkText == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvPackingSize;
      TextView tvPackingSize = rootView.findViewById(id);
      if (tvPackingSize == null) {
        break missingId;
      }

      id = R.id.tvSelectedDistributor;
      TextView tvSelectedDistributor = rootView.findViewById(id);
      if (tvSelectedDistributor == null) {
        break missingId;
      }

      id = R.id.tvStock;
      TextView tvStock = rootView.findViewById(id);
      if (tvStock == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root given to bind to be a
      // LinearLayout.
      return new DialogShortbookChangeDataBinding((LinearLayout) rootView, btMinus, btPlus, etQty,
          etSearchDistributor, ivDistributorCancel, llDelete, llGoToInventory, llSaveChanges,
          llStatus, spStatus, tvLocation, tvManufacture, tvMarkText, tvMedicineName, tvPackingSize,
          tvSelectedDistributor, tvStock);
    }
    // Converts the failed integer ID into its package:type/name string, so the exception shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
