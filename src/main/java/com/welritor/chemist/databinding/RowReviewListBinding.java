/*
 * Wraps the row_review_list layout: a LinearLayout root holding a rating bar, a circular user
 * photo, four text labels and the vDividerLine view. inflate builds the layout and passes it to
 * bind, and bind can also be called on a view inflated elsewhere from this layout. bind looks up
 * each child in a fixed order and throws on the first one missing, naming its resource id. A
 * layout edit that drops or renames an id therefore fails at bind time rather than as a later
 * null.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.welritor.chemist.R;

public final class RowReviewListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar ivReviewStar;

  @NonNull
  public final CircularImageView ivUserPhoto;

  /**
   * Same object as rootView: bind assigns the root here rather than looking up an id.
   */
  @NonNull
  public final LinearLayout rlMainReviewRow;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvReviewDesc;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vDividerLine;

  private RowReviewListBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ivReviewStar,
      @NonNull CircularImageView ivUserPhoto, @NonNull LinearLayout rlMainReviewRow,
      @NonNull TextView tvOrderId, @NonNull TextView tvReviewDate, @NonNull TextView tvReviewDesc,
      @NonNull TextView tvUserName, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.ivReviewStar = ivReviewStar;
    this.ivUserPhoto = ivUserPhoto;
    this.rlMainReviewRow = rlMainReviewRow;
    this.tvOrderId = tvOrderId;
    this.tvReviewDate = tvReviewDate;
    this.tvReviewDesc = tvReviewDesc;
    this.tvUserName = tvUserName;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params suited to parent.
    // Attaching happens only through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_review_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReviewListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.ivReviewStar;
      RatingBar ivReviewStar = rootView.findViewById(id);
      if (ivReviewStar == null) {
        break missingId;
      }

      id = R.id.ivUserPhoto;
      CircularImageView ivUserPhoto = rootView.findViewById(id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      // No lookup and no null check here, because the row container is the root itself. The cast
      // throws ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout rlMainReviewRow = (LinearLayout) rootView;

      id = R.id.tvOrderId;
      TextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvReviewDate;
      TextView tvReviewDate = rootView.findViewById(id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = R.id.tvReviewDesc;
      TextView tvReviewDesc = rootView.findViewById(id);
      if (tvReviewDesc == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      return new RowReviewListBinding((LinearLayout) rootView, ivReviewStar, ivUserPhoto,
          rlMainReviewRow, tvOrderId, tvReviewDate, tvReviewDesc, tvUserName, vDividerLine);
    }
    // Reached only by a break, with id holding the first lookup that returned null. For example,
    // if tvOrderId is absent the message names that id, and the four lookups after it are never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
