/*
 * Holds the signature dialog's two buttons and its signature pad, found inside a LinearLayout
 * root. inflate creates R.layout.dialog_add_signature and calls bind. bind looks up the three
 * views by id and throws on the first one missing, naming that view.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.welritor.chemist.R;

public final class DialogAddSignatureBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClear;

  @NonNull
  public final Button btSave;

  @NonNull
  public final SignaturePad mSignaturePad;

  private DialogAddSignatureBinding(@NonNull LinearLayout rootView, @NonNull Button btClear,
      @NonNull Button btSave, @NonNull SignaturePad mSignaturePad) {
    this.rootView = rootView;
    this.btClear = btClear;
    this.btSave = btSave;
    this.mSignaturePad = mSignaturePad;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns this layout's root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddSignatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the missing view.
      id = R.id.btClear;
      Button btClear = rootView.findViewById(id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.btSave;
      Button btSave = rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.mSignaturePad;
      SignaturePad mSignaturePad = rootView.findViewById(id);
      if (mSignaturePad == null) {
        break missingId;
      }

      // Here the root must be a LinearLayout, unlike the NestedScrollView roots of the other
      // dialog bindings above; any other type fails this cast.
      return new DialogAddSignatureBinding((LinearLayout) rootView, btClear, btSave, mSignaturePad);
    }
    // Message form, for example: "com.welritor.chemist:id/btSave".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
