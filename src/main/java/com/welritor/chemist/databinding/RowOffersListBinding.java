/*
 * Binds the row_offers_list layout, whose root is a ConstraintLayout. inflate builds the view tree
 * and passes its root to bind. bind looks up cardView and ivOffer by id, reuses the root as
 * llMainRow, and throws an exception naming the first id it cannot find.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritor.chemist.R;

public final class RowOffersListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivOffer;

  @NonNull
  public final ConstraintLayout llMainRow;

  private RowOffersListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView ivOffer, @NonNull ConstraintLayout llMainRow) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivOffer = ivOffer;
    this.llMainRow = llMainRow;
  }

  /**
   * Returns the same object that is also stored in llMainRow.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since the view is then added with
   * parent.addView.
   */
  @NonNull
  public static RowOffersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_offers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOffersListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivOffer;
      ImageView ivOffer = rootView.findViewById(id);
      if (ivOffer == null) {
        break missingId;
      }

      // llMainRow is the root cast, not a lookup, so it cannot be missing and is the same object
      // as the root.
      ConstraintLayout llMainRow = (ConstraintLayout) rootView;

      return new RowOffersListBinding((ConstraintLayout) rootView, cardView, ivOffer, llMainRow);
    }
    // Only the two lookups above can break here, so id holds either R.id.cardView or R.id.ivOffer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
