/*
 * Wraps the views of the fragment_onboarding layout so callers get direct references instead of
 * repeating lookups. inflate builds the view tree from the layout resource and hands it to bind.
 * bind looks up one image view and two text views under the root by id. The root must be a
 * LinearLayout, because bind casts it to that type.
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

import com.welritor.chemist.R;

public final class FragmentOnboardingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvInfoMsg;

  @NonNull
  public final TextView tvInfoTitle;

  private FragmentOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull TextView tvInfoMsg, @NonNull TextView tvInfoTitle) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvInfoMsg = tvInfoMsg;
    this.tvInfoTitle = tvInfoTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the parent only supplies layout params for the root.
    // Attaching is done by hand below, which means a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. For example, if ivPhoto is found but tvInfoMsg is not, id
      // still holds R.id.tvInfoMsg at the break, and that name is the one reported.
      id = R.id.ivPhoto;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvInfoMsg;
      TextView tvInfoMsg = rootView.findViewById(id);
      if (tvInfoMsg == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = rootView.findViewById(id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((LinearLayout) rootView, ivPhoto, tvInfoMsg,
          tvInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
