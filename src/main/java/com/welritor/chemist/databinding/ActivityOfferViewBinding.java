/*
 * Holds typed, non-null references to the ten child views of a layout with a LinearLayout root,
 * giving callers direct field access instead of repeated lookups. inflate builds the tree and
 * passes its root to bind, which resolves the children by id in a fixed order and calls the
 * private constructor only when all are found. A failed lookup ends the sequence with a
 * NullPointerException naming the missing id. The root appears twice, through getRoot and through
 * mainContent.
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

import com.welritor.chemist.R;

/**
 * Fields are final and set once by the private constructor, so a binding always refers to the tree
 * it was bound to.
 */
public final class ActivityOfferViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivOffer;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvItemsName;

  @NonNull
  public final TextView tvOfferMsg;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvValidDate;

  private ActivityOfferViewBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView ivBaseBack, @NonNull ImageView ivOffer, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llShare, @NonNull LinearLayout mainContent,
      @NonNull TextView tvBaseHeading, @NonNull TextView tvItemsName, @NonNull TextView tvOfferMsg,
      @NonNull TextView tvPackSize, @NonNull TextView tvValidDate) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivBaseBack = ivBaseBack;
    this.ivOffer = ivOffer;
    this.llDelete = llDelete;
    this.llShare = llShare;
    this.mainContent = mainContent;
    this.tvBaseHeading = tvBaseHeading;
    this.tvItemsName = tvItemsName;
    this.tvOfferMsg = tvOfferMsg;
    this.tvPackSize = tvPackSize;
    this.tvValidDate = tvValidDate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the layout root; the parent, if given, only
    // shapes its layout parameters until addView below.
    View root = inflater.inflate(R.layout.activity_offer_view, parent, false);
    // Requires a non-null parent; passing null with true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step skips the return and lands on the error path with id still set to the
    // view that was missing.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivOffer;
      ImageView ivOffer = rootView.findViewById(id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      // Taken from the root by cast rather than lookup, so it cannot be missing, but a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      id = R.id.tvItemsName;
      TextView tvItemsName = rootView.findViewById(id);
      if (tvItemsName == null) {
        break missingId;
      }

      id = R.id.tvOfferMsg;
      TextView tvOfferMsg = rootView.findViewById(id);
      if (tvOfferMsg == null) {
        break missingId;
      }

      id = R.id.tvPackSize;
      TextView tvPackSize = rootView.findViewById(id);
      if (tvPackSize == null) {
        break missingId;
      }

      id = R.id.tvValidDate;
      TextView tvValidDate = rootView.findViewById(id);
      if (tvValidDate == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; rootView and mainContent receive the same
      // object.
      return new ActivityOfferViewBinding((LinearLayout) rootView, cardView, ivBaseBack, ivOffer,
          llDelete, llShare, mainContent, tvBaseHeading, tvItemsName, tvOfferMsg, tvPackSize,
          tvValidDate);
    }
    // Uses the id left by the failed step, for example R.id.tvOfferMsg if only that view were
    // absent, to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
