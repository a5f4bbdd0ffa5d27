/*
 * Binds a layout with a LinearLayout root to typed references for a nested LinearLayout, a
 * RecyclerView, a Button and a TextView. Both inflate methods build the tree and pass it to bind.
 * bind checks every id in a fixed order and throws if any view is absent, so each field is
 * non-null once an instance exists.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class DialogInquiryAcceptBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layMain;

  @NonNull
  public final RecyclerView rvNote;

  @NonNull
  public final Button tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogInquiryAcceptBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layMain, @NonNull RecyclerView rvNote, @NonNull Button tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layMain = layMain;
    this.rvNote = rvNote;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInquiryAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInquiryAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; the addView below does the
    // attaching and needs a non-null parent when asked to.
    View root = inflater.inflate(R.layout.dialog_inquiry_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInquiryAcceptBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      // Looked up under lay_main, which is spelled differently from the field, and checked first,
      // so it is the one named when several views are missing.
      id = R.id.lay_main;
      LinearLayout layMain = rootView.findViewById(id);
      if (layMain == null) {
        break missingId;
      }

      id = R.id.rvNote;
      RecyclerView rvNote = rootView.findViewById(id);
      if (rvNote == null) {
        break missingId;
      }

      id = R.id.tvOk;
      Button tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a wrong root type shows up as
      // ClassCastException only when every id was found.
      return new DialogInquiryAcceptBinding((LinearLayout) rootView, layMain, rvNote, tvOk,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
