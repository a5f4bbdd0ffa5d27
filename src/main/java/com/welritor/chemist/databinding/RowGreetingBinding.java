/*
 * Holds typed references to the row_greeting layout: a ConstraintLayout root with two images, a
 * CardView, a LinearLayout and a text view. inflate inflates the layout and delegates to bind.
 * bind resolves five ids in order and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritor.chemist.R;

public final class RowGreetingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Found by id rather than taken from the root, so this CardView is a different view from the
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final CardView llMain;

  @NonNull
  public final LinearLayout llPharmacyName;

  @NonNull
  public final TextView tvChemistName;

  private RowGreetingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivProfile, @NonNull CardView llMain,
      @NonNull LinearLayout llPharmacyName, @NonNull TextView tvChemistName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivProfile = ivProfile;
    this.llMain = llMain;
    this.llPharmacyName = llPharmacyName;
    this.tvChemistName = tvChemistName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; when attachToParent is true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.row_greeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGreetingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out of this block leaves the failing id ready
    // for the message.
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llMain;
      CardView llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llPharmacyName;
      LinearLayout llPharmacyName = rootView.findViewById(id);
      if (llPharmacyName == null) {
        break missingId;
      }

      id = R.id.tvChemistName;
      TextView tvChemistName = rootView.findViewById(id);
      if (tvChemistName == null) {
        break missingId;
      }

      // The root cast is last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all five ids are found.
      return new RowGreetingBinding((ConstraintLayout) rootView, ivImg, ivProfile, llMain,
          llPharmacyName, tvChemistName);
    }
    // Only the first missing id is named, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
