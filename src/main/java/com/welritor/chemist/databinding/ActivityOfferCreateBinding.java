/*
 * Holds typed, non-null references to the views of a layout with a LinearLayout root, so callers
 * reach them through fields instead of repeated lookups. Callers go through inflate, which builds
 * the layout tree and hands its root to bind. bind looks up each required child by id in a fixed
 * order and only then calls the private constructor, so every instance has all its views present.
 * If any lookup returns null, bind stops at that view and throws a NullPointerException naming its
 * resource id. The root is exposed both through getRoot and through the mainContent field.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import com.welritor.chemist.R;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Instances can only come from bind, directly or via inflate, because the constructor is private;
 * the fields are final and never reassigned.
 */
public final class ActivityOfferCreateBinding {
  /**
   * Kept private and returned through getRoot; it is the same object as mainContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatEditText etFromDate;

  @NonNull
  public final EditText etOffers;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final TextView ivFromDate;

  @NonNull
  public final ImageView ivOffer;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button llShare;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvChemistName;

  @NonNull
  public final TextView tvImgPackSize;

  @NonNull
  public final TextView tvImgProductName;

  @NonNull
  public final TextView tvOffers;

  @NonNull
  public final TextView tvPackSize;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvValidDate;

  /**
   * Stores the views exactly as bind resolved them and checks nothing itself, so the non-null
   * guarantee rests on bind.
   */
  private ActivityOfferCreateBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatEditText etFromDate, @NonNull EditText etOffers,
      @NonNull TextView ivBaseBack, @NonNull TextView ivFromDate, @NonNull ImageView ivOffer,
      @NonNull ImageView ivProfile, @NonNull LinearLayout linearLayout, @NonNull Button llShare,
      @NonNull LinearLayout mainContent, @NonNull StickerView stickerView,
      @NonNull TextView tvBaseHeading, @NonNull TextView tvChemistName,
      @NonNull TextView tvImgPackSize, @NonNull TextView tvImgProductName,
      @NonNull TextView tvOffers, @NonNull TextView tvPackSize, @NonNull TextView tvProductName,
      @NonNull TextView tvValidDate) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.etFromDate = etFromDate;
    this.etOffers = etOffers;
    this.ivBaseBack = ivBaseBack;
    this.ivFromDate = ivFromDate;
    this.ivOffer = ivOffer;
    this.ivProfile = ivProfile;
    this.linearLayout = linearLayout;
    this.llShare = llShare;
    this.mainContent = mainContent;
    this.stickerView = stickerView;
    this.tvBaseHeading = tvBaseHeading;
    this.tvChemistName = tvChemistName;
    this.tvImgPackSize = tvImgPackSize;
    this.tvImgProductName = tvImgProductName;
    this.tvOffers = tvOffers;
    this.tvPackSize = tvPackSize;
    this.tvProductName = tvProductName;
    this.tvValidDate = tvValidDate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityOfferCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfferCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout parameters
    // suited to it, while the false flag leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_offer_create, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and parent null, addView is
    // called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfferCreateBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    // Any break jumps past the return to the error path, and reaching the return means every
    // lookup succeeded. For example, if cardView and etFromDate are found but etOffers is missing,
    // id holds R.id.etOffers at the break and the thrown message names that id.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.etFromDate;
      AppCompatEditText etFromDate = rootView.findViewById(id);
      if (etFromDate == null) {
        break missingId;
      }

      id = R.id.etOffers;
      EditText etOffers = rootView.findViewById(id);
      if (etOffers == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivFromDate;
      TextView ivFromDate = rootView.findViewById(id);
      if (ivFromDate == null) {
        break missingId;
      }

      id = R.id.ivOffer;
      ImageView ivOffer = rootView.findViewById(id);
      if (ivOffer == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llShare;
      Button llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      // Not looked up: the root itself serves as mainContent, so this cast, like the one at the
      // return, throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout mainContent = (LinearLayout) rootView;

      // The resource id is sticker_view while the field is stickerView; renaming either side must
      // keep the two matched.
      id = R.id.sticker_view;
      StickerView stickerView = rootView.findViewById(id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      id = R.id.tvChemistName;
      TextView tvChemistName = rootView.findViewById(id);
      if (tvChemistName == null) {
        break missingId;
      }

      id = R.id.tvImgPackSize;
      TextView tvImgPackSize = rootView.findViewById(id);
      if (tvImgPackSize == null) {
        break missingId;
      }

      id = R.id.tvImgProductName;
      TextView tvImgProductName = rootView.findViewById(id);
      if (tvImgProductName == null) {
        break missingId;
      }

      id = R.id.tvOffers;
      TextView tvOffers = rootView.findViewById(id);
      if (tvOffers == null) {
        break missingId;
      }

      id = R.id.tvPackSize;
      TextView tvPackSize = rootView.findViewById(id);
      if (tvPackSize == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvValidDate;
      TextView tvValidDate = rootView.findViewById(id);
      if (tvValidDate == null) {
        break missingId;
      }

      return new ActivityOfferCreateBinding((LinearLayout) rootView, cardView, etFromDate, etOffers,
          ivBaseBack, ivFromDate, ivOffer, ivProfile, linearLayout, llShare, mainContent,
          stickerView, tvBaseHeading, tvChemistName, tvImgPackSize, tvImgProductName, tvOffers,
          tvPackSize, tvProductName, tvValidDate);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
