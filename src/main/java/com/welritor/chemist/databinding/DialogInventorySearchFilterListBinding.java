/*
 * Holds direct references to the views of the dialog_inventory_search_filter_list layout: two text
 * inputs, two spinners and three text views, each looked up once by id. inflate creates the view
 * tree and passes its root to bind. bind fetches the seven views in a fixed order. It either
 * builds the object with all of them or throws, naming the first id it could not find. The root
 * must be a LinearLayout because bind casts it.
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

public final class DialogInventorySearchFilterListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etManufactureName;

  @NonNull
  public final AppCompatEditText etMedicineName;

  @NonNull
  public final TextView llSearch;

  @NonNull
  public final AppCompatSpinner spExpiryStatus;

  @NonNull
  public final AppCompatSpinner spStock;

  @NonNull
  public final TextView tvClearManufacture;

  @NonNull
  public final TextView tvClearMedicine;

  /**
   * The constructor is private, so every instance comes from bind, which calls it only once all
   * seven views have been found. The fields are therefore never null.
   */
  private DialogInventorySearchFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etManufactureName, @NonNull AppCompatEditText etMedicineName,
      @NonNull TextView llSearch, @NonNull AppCompatSpinner spExpiryStatus,
      @NonNull AppCompatSpinner spStock, @NonNull TextView tvClearManufacture,
      @NonNull TextView tvClearMedicine) {
    this.rootView = rootView;
    this.etManufactureName = etManufactureName;
    this.etMedicineName = etMedicineName;
    this.llSearch = llSearch;
    this.spExpiryStatus = spExpiryStatus;
    this.spStock = spStock;
    this.tvClearManufacture = tvClearManufacture;
    this.tvClearMedicine = tvClearMedicine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInventorySearchFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build the root's layout parameters from. The
    // layout_ attributes on the root element are ignored until the caller adds the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInventorySearchFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_inventory_search_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInventorySearchFilterListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so when a lookup returns null and the block is left, id
    // still holds the missing id. For example, a layout lacking tvClearManufacture reaches the
    // throw with id equal to R.id.tvClearManufacture, and the five views already found are
    // dropped.
    missingId: {
      id = R.id.etManufactureName;
      AppCompatEditText etManufactureName = rootView.findViewById(id);
      if (etManufactureName == null) {
        break missingId;
      }

      id = R.id.etMedicineName;
      AppCompatEditText etMedicineName = rootView.findViewById(id);
      if (etMedicineName == null) {
        break missingId;
      }

      id = R.id.llSearch;
      TextView llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.spExpiryStatus;
      AppCompatSpinner spExpiryStatus = rootView.findViewById(id);
      if (spExpiryStatus == null) {
        break missingId;
      }

      id = R.id.spStock;
      AppCompatSpinner spStock = rootView.findViewById(id);
      if (spStock == null) {
        break missingId;
      }

      id = R.id.tvClearManufacture;
      TextView tvClearManufacture = rootView.findViewById(id);
      if (tvClearManufacture == null) {
        break missingId;
      }

      id = R.id.tvClearMedicine;
      TextView tvClearMedicine = rootView.findViewById(id);
      if (tvClearMedicine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child view was found.
      return new DialogInventorySearchFilterListBinding((LinearLayout) rootView, etManufactureName,
          etMedicineName, llSearch, spExpiryStatus, spStock, tvClearManufacture, tvClearMedicine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
