/*
 * Binds the fragment_prescription_image layout, whose root is a CardView holding two ImageViews.
 * inflate builds the tree, and bind resolves both image views by id. The result exposes them as
 * final fields alongside the card returned by getRoot.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.welritor.chemist.R;

public final class FragmentPrescriptionImageBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPrescription;

  @NonNull
  public final ImageView ivPrescriptionBack;

  private FragmentPrescriptionImageBinding(@NonNull CardView rootView,
      @NonNull ImageView ivPrescription, @NonNull ImageView ivPrescriptionBack) {
    this.rootView = rootView;
    this.ivPrescription = ivPrescription;
    this.ivPrescriptionBack = ivPrescriptionBack;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrescriptionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrescriptionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new view only because the third argument is false here. Attaching is
    // left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prescription_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrescriptionImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivPrescription;
      ImageView ivPrescription = rootView.findViewById(id);
      if (ivPrescription == null) {
        break missingId;
      }

      // If ivPrescription exists but this view does not, the break leaves id at
      // R.id.ivPrescriptionBack, and the exception names it.
      id = R.id.ivPrescriptionBack;
      ImageView ivPrescriptionBack = rootView.findViewById(id);
      if (ivPrescriptionBack == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CardView; any other root throws
      // ClassCastException.
      return new FragmentPrescriptionImageBinding((CardView) rootView, ivPrescription,
          ivPrescriptionBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
