/*
 * Binds a dialog layout to typed references for its sixteen required child views, held in final
 * fields next to a private LinearLayout root. Callers get an instance from one of the two inflate
 * methods, which build the view tree from the layout resource and hand it to bind, or by calling
 * bind on a tree they already have. bind resolves every id once and fails fast if any view is
 * absent. So once an instance exists, no field is null and callers can use the fields without
 * further lookups. The object keeps no other state.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class DialogBatchListBinding {
  /**
   * Private and reached only through getRoot; bind casts the view it receives to LinearLayout, so
   * the layout's top element must have that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etpExpiry;

  @NonNull
  public final TextInputEditText etpMrp;

  @NonNull
  public final TextInputEditText etpNewBatch;

  /**
   * Looked up under the id lay_main, whose spelling differs from the field name.
   */
  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final LinearLayout llAddBatch;

  @NonNull
  public final LinearLayout llBatch;

  @NonNull
  public final LinearLayout llBatchAvailable;

  @NonNull
  public final LinearLayout llNoBatch;

  @NonNull
  public final RecyclerView rvBatch;

  @NonNull
  public final TextInputLayout tlExpiry;

  @NonNull
  public final TextInputLayout tlMrp;

  @NonNull
  public final TextInputLayout tlNewBatch;

  @NonNull
  public final TextView tvManufracturerName;

  @NonNull
  public final TextView tvMedicineName;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPackaging;

  /**
   * Private, so the only way to build one is through bind, which calls this just after every
   * lookup has returned a non-null view.
   */
  private DialogBatchListBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etpExpiry, @NonNull TextInputEditText etpMrp,
      @NonNull TextInputEditText etpNewBatch, @NonNull LinearLayout layMain,
      @NonNull LinearLayout llAddBatch, @NonNull LinearLayout llBatch,
      @NonNull LinearLayout llBatchAvailable, @NonNull LinearLayout llNoBatch,
      @NonNull RecyclerView rvBatch, @NonNull TextInputLayout tlExpiry,
      @NonNull TextInputLayout tlMrp, @NonNull TextInputLayout tlNewBatch,
      @NonNull TextView tvManufracturerName, @NonNull TextView tvMedicineName, @NonNull TextView tvMsg,
      @NonNull TextView tvPackaging) {
    this.rootView = rootView;
    this.etpExpiry = etpExpiry;
    this.etpMrp = etpMrp;
    this.etpNewBatch = etpNewBatch;
    this.layMain = layMain;
    this.llAddBatch = llAddBatch;
    this.llBatch = llBatch;
    this.llBatchAvailable = llBatchAvailable;
    this.llNoBatch = llNoBatch;
    this.rvBatch = rvBatch;
    this.tlExpiry = tlExpiry;
    this.tlMrp = tlMrp;
    this.tlNewBatch = tlNewBatch;
    this.tvManufracturerName = tvManufracturerName;
    this.tvMedicineName = tvMedicineName;
    this.tvMsg = tvMsg;
    this.tvPackaging = tvPackaging;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind; each field below is that view or one of its descendants,
    // since findViewById searches the view itself and its subtree.
    return rootView;
  }

  @NonNull
  public static DialogBatchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is left to the next step,
    // which keeps the return value the inflated root instead of the parent the inflater would
    // return when attaching.
    View root = inflater.inflate(R.layout.dialog_batch_list, parent, false);
    // With attachToParent true and a null parent, this reaches parent.addView and throws
    // NullPointerException, so callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatchListBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so the code after the block knows which lookup failed.
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      id = R.id.etpExpiry;
      TextInputEditText etpExpiry = rootView.findViewById(id);
      if (etpExpiry == null) {
        break missingId;
      }

      id = R.id.etpMrp;
      TextInputEditText etpMrp = rootView.findViewById(id);
      if (etpMrp == null) {
        break missingId;
      }

      id = R.id.etpNewBatch;
      TextInputEditText etpNewBatch = rootView.findViewById(id);
      if (etpNewBatch == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = rootView.findViewById(id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.llAddBatch;
      LinearLayout llAddBatch = rootView.findViewById(id);
      if (llAddBatch == null) {
        break missingId;
      }

      id = R.id.llBatch;
      LinearLayout llBatch = rootView.findViewById(id);
      if (llBatch == null) {
        break missingId;
      }

      id = R.id.llBatchAvailable;
      LinearLayout llBatchAvailable = rootView.findViewById(id);
      if (llBatchAvailable == null) {
        break missingId;
      }

      id = R.id.llNoBatch;
      LinearLayout llNoBatch = rootView.findViewById(id);
      if (llNoBatch == null) {
        break missingId;
      }

      id = R.id.rvBatch;
      RecyclerView rvBatch = rootView.findViewById(id);
      if (rvBatch == null) {
        break missingId;
      }

      id = R.id.tlExpiry;
      TextInputLayout tlExpiry = rootView.findViewById(id);
      if (tlExpiry == null) {
        break missingId;
      }

      id = R.id.tlMrp;
      TextInputLayout tlMrp = rootView.findViewById(id);
      if (tlMrp == null) {
        break missingId;
      }

      id = R.id.tlNewBatch;
      TextInputLayout tlNewBatch = rootView.findViewById(id);
      if (tlNewBatch == null) {
        break missingId;
      }

      id = R.id.tvManufracturerName;
      TextView tvManufracturerName = rootView.findViewById(id);
      if (tvManufracturerName == null) {
        break missingId;
      }

      id = R.id.tvMedicineName;
      TextView tvMedicineName = rootView.findViewById(id);
      if (tvMedicineName == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvPackaging;
      TextView tvPackaging = rootView.findViewById(id);
      if (tvPackaging == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException, not the missing-view exception.
      return new DialogBatchListBinding((LinearLayout) rootView, etpExpiry, etpMrp, etpNewBatch,
          layMain, llAddBatch, llBatch, llBatchAvailable, llNoBatch, rvBatch, tlExpiry, tlMrp,
          tlNewBatch, tvManufracturerName, tvMedicineName, tvMsg, tvPackaging);
    }
    // Lookups run in the order above, so only the first absent view is named: with rvBatch and
    // tvMsg both missing, id is R.id.rvBatch, and getResourceName expands it to a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
