/*
 * Holds typed references to the views of the activity_static_pages layout: a progress bar, a web
 * view, and an included header wrapped in its own BaseHeaderBinding. inflate builds the tree and
 * hands the root to bind, which looks up each required child and throws if one is absent.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welritor.chemist.R;

public final class ActivityStaticPagesBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseHeaderBinding includeToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlStaticPages;

  @NonNull
  public final WebView webView;

  private ActivityStaticPagesBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseHeaderBinding includeToolbar, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlStaticPages, @NonNull WebView webView) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.progressBar = progressBar;
    this.rlStaticPages = rlStaticPages;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaticPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaticPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. Passing false here keeps the inflater
    // from attaching the root as well as the addView call below.
    View root = inflater.inflate(R.layout.activity_static_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaticPagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeToolbar;
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The included header is bound as soon as its root is found, before the remaining checks
      // run, so this nested bind happens even when a later lookup fails and the whole bind throws.
      BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root layout itself is the rlStaticPages view
      RelativeLayout rlStaticPages = (RelativeLayout) rootView;

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rlStaticPages and the private root are the same object, so getRoot and that field return
      // the same view.
      return new ActivityStaticPagesBinding((RelativeLayout) rootView, binding_includeToolbar,
          progressBar, rlStaticPages, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
