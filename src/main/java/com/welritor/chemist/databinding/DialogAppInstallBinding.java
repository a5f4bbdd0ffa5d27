/*
 * Wraps the app-install dialog, whose CardView root holds a single required Button. inflate reads
 * R.layout.dialog_app_install, and bind checks that button before building the object.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.welritor.chemist.R;

public final class DialogAppInstallBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btInstall;

  private DialogAppInstallBinding(@NonNull CardView rootView, @NonNull Button btInstall) {
    this.rootView = rootView;
    this.btInstall = btInstall;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent by hand only when asked, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_app_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppInstallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btInstall;
      Button btInstall = rootView.findViewById(id);
      if (btInstall == null) {
        break missingId;
      }

      return new DialogAppInstallBinding((CardView) rootView, btInstall);
    }
    // Only one lookup exists, so a failure here always names R.id.btInstall, as in
    // "com.welritor.chemist:id/btInstall".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
