/*
 * Wraps the greeting-share layout, whose root is a LinearLayout, in seventeen typed child fields.
 * These cover text input, images, a circular profile image from the CircularImageView library, a
 * CardView, several containers and labels. Both inflate methods inflate the layout and pass the
 * root to bind. bind resolves each child ID in declaration order and either returns a complete
 * binding or throws for the first ID it cannot find. After construction the fields are final and
 * point into the view tree that was bound.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.welritor.chemist.R;

public final class ActivityGreetingShareBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etAdditionalText;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivProfile;

  /**
   * Typed as the library's CircularImageView; the layout must declare that class at
   * R.id.ivUploadProfileImg, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircularImageView ivUploadProfileImg;

  /**
   * Declared as RelativeLayout, so the view at R.id.llAdditionalText must be a RelativeLayout or a
   * subclass of it.
   */
  @NonNull
  public final RelativeLayout llAdditionalText;

  /**
   * Typed as a CardView; bind assigns whatever sits at R.id.llMain to this type, so the layout
   * must use a CardView there.
   */
  @NonNull
  public final CardView llMain;

  @NonNull
  public final LinearLayout llPharmacyName;

  /**
   * Another RelativeLayout despite the ll prefix, with the same type rule as llAdditionalText.
   */
  @NonNull
  public final RelativeLayout llShareLayout;

  @NonNull
  public final LinearLayout llShareWa;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final TextView tvAdditionalText;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvChemistName;

  @NonNull
  public final TextView tvIconText;

  @NonNull
  public final TextView tvShareText;

  @NonNull
  public final TextView tvUploadStatus;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private ActivityGreetingShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etAdditionalText, @NonNull TextView ivBaseBack,
      @NonNull ImageView ivImg, @NonNull ImageView ivProfile,
      @NonNull CircularImageView ivUploadProfileImg, @NonNull RelativeLayout llAdditionalText,
      @NonNull CardView llMain, @NonNull LinearLayout llPharmacyName,
      @NonNull RelativeLayout llShareLayout, @NonNull LinearLayout llShareWa,
      @NonNull LinearLayout llUpload, @NonNull TextView tvAdditionalText,
      @NonNull TextView tvBaseHeading, @NonNull TextView tvChemistName,
      @NonNull TextView tvIconText, @NonNull TextView tvShareText, @NonNull TextView tvUploadStatus) {
    this.rootView = rootView;
    this.etAdditionalText = etAdditionalText;
    this.ivBaseBack = ivBaseBack;
    this.ivImg = ivImg;
    this.ivProfile = ivProfile;
    this.ivUploadProfileImg = ivUploadProfileImg;
    this.llAdditionalText = llAdditionalText;
    this.llMain = llMain;
    this.llPharmacyName = llPharmacyName;
    this.llShareLayout = llShareLayout;
    this.llShareWa = llShareWa;
    this.llUpload = llUpload;
    this.tvAdditionalText = tvAdditionalText;
    this.tvBaseHeading = tvBaseHeading;
    this.tvChemistName = tvChemistName;
    this.tvIconText = tvIconText;
    this.tvShareText = tvShareText;
    this.tvUploadStatus = tvUploadStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGreetingShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGreetingShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; a non-null parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_greeting_share, parent, false);
    // parent must be non-null here or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreetingShareBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.etAdditionalText;
      TextInputEditText etAdditionalText = rootView.findViewById(id);
      if (etAdditionalText == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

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

      id = R.id.ivUploadProfileImg;
      // A lookup whose result type comes from a third-party library; it still follows the same
      // null check and break.
      CircularImageView ivUploadProfileImg = rootView.findViewById(id);
      if (ivUploadProfileImg == null) {
        break missingId;
      }

      id = R.id.llAdditionalText;
      RelativeLayout llAdditionalText = rootView.findViewById(id);
      if (llAdditionalText == null) {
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

      id = R.id.llShareLayout;
      RelativeLayout llShareLayout = rootView.findViewById(id);
      if (llShareLayout == null) {
        break missingId;
      }

      id = R.id.llShareWa;
      LinearLayout llShareWa = rootView.findViewById(id);
      if (llShareWa == null) {
        break missingId;
      }

      id = R.id.llUpload;
      LinearLayout llUpload = rootView.findViewById(id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.tvAdditionalText;
      TextView tvAdditionalText = rootView.findViewById(id);
      if (tvAdditionalText == null) {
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

      id = R.id.tvIconText;
      TextView tvIconText = rootView.findViewById(id);
      if (tvIconText == null) {
        break missingId;
      }

      id = R.id.tvShareText;
      TextView tvShareText = rootView.findViewById(id);
      if (tvShareText == null) {
        break missingId;
      }

      id = R.id.tvUploadStatus;
      TextView tvUploadStatus = rootView.findViewById(id);
      if (tvUploadStatus == null) {
        break missingId;
      }

      // The root is cast only after every child check has passed, and it must be a LinearLayout.
      return new ActivityGreetingShareBinding((LinearLayout) rootView, etAdditionalText, ivBaseBack,
          ivImg, ivProfile, ivUploadProfileImg, llAdditionalText, llMain, llPharmacyName,
          llShareLayout, llShareWa, llUpload, tvAdditionalText, tvBaseHeading, tvChemistName,
          tvIconText, tvShareText, tvUploadStatus);
    }
    // If the first nine lookups succeed but R.id.llShareWa is absent, id is that ID here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    // A failure always ends in this exception, never in a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
