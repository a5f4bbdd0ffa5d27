/*
 * Holds typed references to the views of the fragment_profile_document layout: four text inputs
 * with their wrapping layouts, two card and image pairs, and several text labels. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each view by id and hands
 * them all to the private constructor, so bind is the only way to get an instance. If the tree
 * lacks any expected id, bind throws a NullPointerException naming that id rather than returning a
 * partly filled binding.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welritor.chemist.R;

public final class FragmentProfileDocumentBinding {
  /**
   * Root of the bound tree. bind passes the root view for both this field and rlLoginTab, so they
   * hold the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText etpGST;

  @NonNull
  public final TextInputEditText etpLic20;

  @NonNull
  public final TextInputEditText etpLic21;

  @NonNull
  public final TextInputEditText etpPAN;

  @NonNull
  public final ImageView ivLicense20;

  @NonNull
  public final ImageView ivLicense21;

  @NonNull
  public final CardView rlLicense20;

  @NonNull
  public final CardView rlLicense21;

  /**
   * Not found by id: bind casts the root view itself into this field, so it matches what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlLoginTab;

  @NonNull
  public final RelativeLayout rlProfileSubmitDocument;

  @NonNull
  public final TextInputLayout tlGST;

  @NonNull
  public final TextInputLayout tlLic20;

  @NonNull
  public final TextInputLayout tlLic21;

  @NonNull
  public final TextInputLayout tlPAN;

  @NonNull
  public final TextView tvTagChange20;

  @NonNull
  public final TextView tvTagChange21;

  @NonNull
  public final TextView tvTagSubmit;

  /**
   * Private, so each instance comes from bind with every view already checked to be non-null.
   */
  private FragmentProfileDocumentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText etpGST, @NonNull TextInputEditText etpLic20,
      @NonNull TextInputEditText etpLic21, @NonNull TextInputEditText etpPAN,
      @NonNull ImageView ivLicense20, @NonNull ImageView ivLicense21,
      @NonNull CardView rlLicense20, @NonNull CardView rlLicense21,
      @NonNull RelativeLayout rlLoginTab, @NonNull RelativeLayout rlProfileSubmitDocument,
      @NonNull TextInputLayout tlGST, @NonNull TextInputLayout tlLic20,
      @NonNull TextInputLayout tlLic21, @NonNull TextInputLayout tlPAN,
      @NonNull TextView tvTagChange20, @NonNull TextView tvTagChange21,
      @NonNull TextView tvTagSubmit) {
    this.rootView = rootView;
    this.etpGST = etpGST;
    this.etpLic20 = etpLic20;
    this.etpLic21 = etpLic21;
    this.etpPAN = etpPAN;
    this.ivLicense20 = ivLicense20;
    this.ivLicense21 = ivLicense21;
    this.rlLicense20 = rlLicense20;
    this.rlLicense21 = rlLicense21;
    this.rlLoginTab = rlLoginTab;
    this.rlProfileSubmitDocument = rlProfileSubmitDocument;
    this.tlGST = tlGST;
    this.tlLic20 = tlLic20;
    this.tlLic21 = tlLic21;
    this.tlPAN = tlPAN;
    this.tvTagChange20 = tvTagChange20;
    this.tvTagChange21 = tvTagChange21;
    this.tvTagSubmit = tvTagSubmit;
  }

  /**
   * The outermost view of the layout, the one every public field was found under.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; the parent is passed only so the root gets fitting layout parameters, and attaching
    // is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_profile_document, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the given view and all its descendants. Each result is cast to the
   * field's declared type, so an element of another type throws ClassCastException.
   */
  @NonNull
  public static FragmentProfileDocumentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id always holds the id just looked up, so a break leaves with the first missing view's id.
    // Views after it are never looked up.
    missingId: {
      id = R.id.etpGST;
      TextInputEditText etpGST = rootView.findViewById(id);
      if (etpGST == null) {
        break missingId;
      }

      id = R.id.etpLic20;
      TextInputEditText etpLic20 = rootView.findViewById(id);
      if (etpLic20 == null) {
        break missingId;
      }

      id = R.id.etpLic21;
      TextInputEditText etpLic21 = rootView.findViewById(id);
      if (etpLic21 == null) {
        break missingId;
      }

      id = R.id.etpPAN;
      TextInputEditText etpPAN = rootView.findViewById(id);
      if (etpPAN == null) {
        break missingId;
      }

      id = R.id.ivLicense20;
      ImageView ivLicense20 = rootView.findViewById(id);
      if (ivLicense20 == null) {
        break missingId;
      }

      id = R.id.ivLicense21;
      ImageView ivLicense21 = rootView.findViewById(id);
      if (ivLicense21 == null) {
        break missingId;
      }

      id = R.id.rlLicense20;
      CardView rlLicense20 = rootView.findViewById(id);
      if (rlLicense20 == null) {
        break missingId;
      }

      id = R.id.rlLicense21;
      CardView rlLicense21 = rootView.findViewById(id);
      if (rlLicense21 == null) {
        break missingId;
      }

      // Taken from the root with no null check. If the root is not a RelativeLayout, this cast
      // throws ClassCastException before the later lookups run.
      RelativeLayout rlLoginTab = (RelativeLayout) rootView;

      id = R.id.rlProfileSubmitDocument;
      RelativeLayout rlProfileSubmitDocument = rootView.findViewById(id);
      if (rlProfileSubmitDocument == null) {
        break missingId;
      }

      id = R.id.tlGST;
      TextInputLayout tlGST = rootView.findViewById(id);
      if (tlGST == null) {
        break missingId;
      }

      id = R.id.tlLic20;
      TextInputLayout tlLic20 = rootView.findViewById(id);
      if (tlLic20 == null) {
        break missingId;
      }

      id = R.id.tlLic21;
      TextInputLayout tlLic21 = rootView.findViewById(id);
      if (tlLic21 == null) {
        break missingId;
      }

      id = R.id.tlPAN;
      TextInputLayout tlPAN = rootView.findViewById(id);
      if (tlPAN == null) {
        break missingId;
      }

      id = R.id.tvTagChange20;
      TextView tvTagChange20 = rootView.findViewById(id);
      if (tvTagChange20 == null) {
        break missingId;
      }

      id = R.id.tvTagChange21;
      TextView tvTagChange21 = rootView.findViewById(id);
      if (tvTagChange21 == null) {
        break missingId;
      }

      id = R.id.tvTagSubmit;
      TextView tvTagSubmit = rootView.findViewById(id);
      if (tvTagSubmit == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new FragmentProfileDocumentBinding((RelativeLayout) rootView, etpGST, etpLic20,
          etpLic21, etpPAN, ivLicense20, ivLicense21, rlLicense20, rlLicense21, rlLoginTab,
          rlProfileSubmitDocument, tlGST, tlLic20, tlLic21, tlPAN, tvTagChange20, tvTagChange21,
          tvTagSubmit);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
