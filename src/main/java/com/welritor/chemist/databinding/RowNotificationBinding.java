/*
 * Binds the row_notification layout, whose root is a LinearLayout. inflate builds the view tree
 * and passes the root to bind. bind looks up eight children by id in a fixed order: three
 * TextViews, four RelativeLayouts and one plain View. If all are present, the private constructor
 * stores them in final fields for adapters to fill. If one is missing, bind throws an exception
 * naming the first missing id.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class RowNotificationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivNotification;

  @NonNull
  public final RelativeLayout rlBookingDetails;

  @NonNull
  public final RelativeLayout rlIconNotification;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlMainRow;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvName;

  /**
   * vDividerLine is typed as plain View, so a view of any class under that id satisfies the
   * lookup.
   */
  @NonNull
  public final View vDividerLine;

  /**
   * Only bind calls this constructor, once every lookup has returned non-null.
   */
  private RowNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView ivNotification,
      @NonNull RelativeLayout rlBookingDetails, @NonNull RelativeLayout rlIconNotification,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlMainRow,
      @NonNull TextView tvDateTime, @NonNull TextView tvName, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.ivNotification = ivNotification;
    this.rlBookingDetails = rlBookingDetails;
    this.rlIconNotification = rlIconNotification;
    this.rlMain = rlMain;
    this.rlMainRow = rlMainRow;
    this.tvDateTime = tvDateTime;
    this.tvName = tvName;
    this.vDividerLine = vDividerLine;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated unattached; it is added to parent only when attachToParent is true, and
   * that case requires a non-null parent.
   */
  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of the checks decides which id is reported. If rlMain is missing, the first three
    // lookups succeed, id holds R.id.rlMain, and the later views are never looked up.
    missingId: {
      id = R.id.ivNotification;
      TextView ivNotification = rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.rlBookingDetails;
      RelativeLayout rlBookingDetails = rootView.findViewById(id);
      if (rlBookingDetails == null) {
        break missingId;
      }

      id = R.id.rlIconNotification;
      RelativeLayout rlIconNotification = rootView.findViewById(id);
      if (rlIconNotification == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = rootView.findViewById(id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlMainRow;
      RelativeLayout rlMainRow = rootView.findViewById(id);
      if (rlMainRow == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vDividerLine;
      View vDividerLine = rootView.findViewById(id);
      if (vDividerLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new RowNotificationBinding((LinearLayout) rootView, ivNotification, rlBookingDetails,
          rlIconNotification, rlMain, rlMainRow, tvDateTime, tvName, vDividerLine);
    }
    // The id left by the failed lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
