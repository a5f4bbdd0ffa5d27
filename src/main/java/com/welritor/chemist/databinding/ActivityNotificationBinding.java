/*
 * Gives typed access to the activity_notification layout: a RelativeLayout root, a nested
 * BaseHeaderBinding for the included toolbar, an ImageView, a ProgressBar and a RecyclerView.
 * Inflation always ends in bind, which checks ids in order, binds the include through
 * BaseHeaderBinding.bind, and builds the holder only if all four lookups succeed. The first
 * missing id produces a NullPointerException carrying its resource name.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.chemist.R;

public final class ActivityNotificationBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BaseHeaderBinding includeToolbar;

    /**
     * ivNoData, progressBar and rvNotification must all be present in the layout for bind to
     * succeed.
     */
    @NonNull
    public final ImageView ivNoData;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only the view is bound here; nothing sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView rvNotification;

    private ActivityNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull BaseHeaderBinding includeToolbar, @NonNull ImageView ivNoData,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView rvNotification) {
        this.rootView = rootView;
        this.includeToolbar = includeToolbar;
        this.ivNoData = ivNoData;
        this.progressBar = progressBar;
        this.rvNotification = rvNotification;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the layout parameters only; attachment stays false so the layout's own
        // root is returned. When attachToParent is true, it is added below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.includeToolbar;
            // Found as a plain View because it is handed to BaseHeaderBinding.bind instead of
            // being stored directly.
            View includeToolbar = rootView.findViewById(id);
            if (includeToolbar == null) {
                break missingId;
            }
            BaseHeaderBinding binding_includeToolbar = BaseHeaderBinding.bind(includeToolbar);

            id = R.id.ivNoData;
            ImageView ivNoData = rootView.findViewById(id);
            if (ivNoData == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvNotification;
            RecyclerView rvNotification = rootView.findViewById(id);
            if (rvNotification == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout at the top of the tree; any other root throws
            // ClassCastException.
            return new ActivityNotificationBinding((RelativeLayout) rootView, binding_includeToolbar,
                    ivNoData, progressBar, rvNotification);
        }
        // Example: if the toolbar and ivNoData resolve but progressBar does not, id is
        // R.id.progressBar on exit, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
