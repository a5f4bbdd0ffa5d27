/*
 * Wraps a QR-code row whose root LinearLayout also serves as rlRowReferral, plus one hint
 * TextView. inflate creates it from R.layout.row_qr_code and passes it to bind, which fails with a
 * NullPointerException naming tvhint when that view is absent.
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

public final class RowQrCodeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlRowReferral;

  @NonNull
  public final TextView tvhint;

  private RowQrCodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlRowReferral,
      @NonNull TextView tvhint) {
    this.rootView = rootView;
    this.rlRowReferral = rlRowReferral;
    this.tvhint = tvhint;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root doubles as rlRowReferral with no lookup, so a root that is not a LinearLayout
      // fails with a ClassCastException before any ID is checked.
      LinearLayout rlRowReferral = (LinearLayout) rootView;

      // Only one ID is searched, so tvhint is the only name the exception below can report.
      id = R.id.tvhint;
      TextView tvhint = rootView.findViewById(id);
      if (tvhint == null) {
        break missingId;
      }

      return new RowQrCodeBinding((LinearLayout) rootView, rlRowReferral, tvhint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
