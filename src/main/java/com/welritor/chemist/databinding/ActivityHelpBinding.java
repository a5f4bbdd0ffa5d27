/*
 * Gives typed access to the help screen's views, among them a list view, a floating action button
 * and a set of text views. inflate produces the view tree from the layout resource, attaches it
 * when asked and passes it to bind. bind fetches each view by ID below the root. It builds the
 * object only when none is missing, and otherwise throws a NullPointerException that names the
 * first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welritor.chemist.R;

public final class ActivityHelpBinding {
  /**
   * Private. Callers reach it through getRoot, typically to pass to setContentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final TextView ivCall;

  @NonNull
  public final TextView ivWhatsapp;

  /**
   * Must be a FloatingActionButton in the layout. Another view class here would make bind throw
   * ClassCastException at the lookup.
   */
  @NonNull
  public final FloatingActionButton llHelp;

  @NonNull
  public final LinearLayout rlTopBase;

  /**
   * Only the RecyclerView itself is bound. Its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView rvYoutube;

  @NonNull
  public final TextView tvBaseHeading;

  /**
   * Reached only from bind, once every lookup has returned a view.
   */
  private ActivityHelpBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivBaseBack,
      @NonNull TextView ivCall, @NonNull TextView ivWhatsapp,
      @NonNull FloatingActionButton llHelp, @NonNull LinearLayout rlTopBase,
      @NonNull RecyclerView rvYoutube, @NonNull TextView tvBaseHeading) {
    this.rootView = rootView;
    this.ivBaseBack = ivBaseBack;
    this.ivCall = ivCall;
    this.ivWhatsapp = ivWhatsapp;
    this.llHelp = llHelp;
    this.rlTopBase = rlTopBase;
    this.rvYoutube = rvYoutube;
    this.tvBaseHeading = tvBaseHeading;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that attaching is controlled solely by attachToParent. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup assigns id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.ivBaseBack;
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivCall;
      TextView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivWhatsapp;
      TextView ivWhatsapp = rootView.findViewById(id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.llHelp;
      // findViewById searches the root and its descendants, so this view may sit at any depth in
      // the layout.
      FloatingActionButton llHelp = rootView.findViewById(id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.rlTopBase;
      LinearLayout rlTopBase = rootView.findViewById(id);
      if (rlTopBase == null) {
        break missingId;
      }

      id = R.id.rvYoutube;
      RecyclerView rvYoutube = rootView.findViewById(id);
      if (rvYoutube == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      // Casting here requires the layout's root element to be a RelativeLayout.
      return new ActivityHelpBinding((RelativeLayout) rootView, ivBaseBack, ivCall, ivWhatsapp,
          llHelp, rlTopBase, rvYoutube, tvBaseHeading);
    }
    // The message carries the resource name rather than the raw integer, e.g. an entry of
    // id/rvYoutube if the list were missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
