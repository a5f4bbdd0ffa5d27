/*
 * Binds a dialog layout with a LinearLayout root to typed references for five child views, among
 * them an EditText, a RecyclerView and a Button. Both inflate methods build the tree and pass it
 * to bind. bind finds every view by id and throws if any is missing, so the final fields are
 * always non-null once an instance exists.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class DialogCancelOrderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final RecyclerView rvReason;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Button tvOk;

  private DialogCancelOrderBinding(@NonNull LinearLayout rootView, @NonNull EditText etReason,
      @NonNull LinearLayout layMain, @NonNull RecyclerView rvReason, @NonNull TextView tvMessage,
      @NonNull Button tvOk) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.layMain = layMain;
    this.rvReason = rvReason;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the result is the layout's root; the addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cancel_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelOrderBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // Checks follow a fixed order, etReason first and tvOk last; the message names only the
      // first view found missing.
      id = R.id.etReason;
      EditText etReason = rootView.findViewById(id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.lay_main;
      LinearLayout layMain = rootView.findViewById(id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.rvReason;
      RecyclerView rvReason = rootView.findViewById(id);
      if (rvReason == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOk;
      Button tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after every id has
      // already been found.
      return new DialogCancelOrderBinding((LinearLayout) rootView, etReason, layMain, rvReason,
          tvMessage, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
