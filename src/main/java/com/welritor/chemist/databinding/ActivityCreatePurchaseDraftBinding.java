/*
 * Holds typed references to every required view of the activity_create_purchase_draft layout,
 * exposed as public final fields that callers use directly. Both inflate methods inflate the
 * layout and then call bind, and bind can also take a root inflated elsewhere. bind looks up each
 * required id under the root, casts it to the declared type and builds the object through the
 * private constructor only after every lookup succeeds. If any lookup fails, it throws with the
 * missing id's name. The root must be a CoordinatorLayout, and it serves as both rootView and
 * mainContent.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welritor.chemist.R;
import com.welritor.chemist.Support.MyAutoCompleteTextView;

/**
 * The private constructor leaves bind as the only way to create an instance. The final fields are
 * assigned once, so a binding keeps pointing at the views it found even if the tree is rebuilt
 * later.
 */
public final class ActivityCreatePurchaseDraftBinding {
    /**
     * Read through getRoot; it holds the same object as mainContent because bind passes the root
     * into both parameters.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final EditText etBillNumber;
    @NonNull
    public final MyAutoCompleteTextView etSearchDistributor;
    /**
     * Required like every other field: a layout with no view under R.id.footer makes bind throw
     * instead of leaving this null.
     */
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final TextView ivBaseBack;
    @NonNull
    public final TextView ivDistributorCancel;
    @NonNull
    public final ImageView ivGif;
    @NonNull
    public final LinearLayout llBillDate;
    @NonNull
    public final LinearLayout llBottomShowMore;
    @NonNull
    public final LinearLayout llContinue;
    @NonNull
    public final LinearLayout llIfData;
    @NonNull
    public final LinearLayout llIfNoData;
    @NonNull
    public final LinearLayout llScanQr;
    @NonNull
    public final LinearLayout llScanWhenNoItem;
    /**
     * Filled from the root itself rather than from an id lookup, so it and getRoot() are one and
     * the same view.
     */
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final NestedScrollView nestedScrollView;
    /**
     * bind casts whatever sits under R.id.progressBar to ProgressBar, so another view class there
     * fails with ClassCastException.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rvPurchaseDraft;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBillDate;
    @NonNull
    public final TextView tvSelectedDistributor;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotalItems;
    @NonNull
    public final TextView tvTotalQty;

    /**
     * Assigns each argument to its field without checks, relying on bind to pass them in this
     * exact order. Seven parameters are TextViews and eight are LinearLayouts, so putting two
     * same-typed arguments in each other's place would compile and silently bind the wrong views.
     */
    private ActivityCreatePurchaseDraftBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull EditText etBillNumber, @NonNull MyAutoCompleteTextView etSearchDistributor, @NonNull LinearLayout footer, @NonNull TextView ivBaseBack, @NonNull TextView ivDistributorCancel, @NonNull ImageView ivGif, @NonNull LinearLayout llBillDate, @NonNull LinearLayout llBottomShowMore, @NonNull LinearLayout llContinue, @NonNull LinearLayout llIfData, @NonNull LinearLayout llIfNoData, @NonNull LinearLayout llScanQr, @NonNull LinearLayout llScanWhenNoItem, @NonNull CoordinatorLayout mainContent, @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPurchaseDraft, @NonNull Toolbar toolbar, @NonNull TextView tvBillDate, @NonNull TextView tvSelectedDistributor, @NonNull TextView tvTitle, @NonNull TextView tvTotalItems, @NonNull TextView tvTotalQty) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.etBillNumber = etBillNumber;
        this.etSearchDistributor = etSearchDistributor;
        this.footer = footer;
        this.ivBaseBack = ivBaseBack;
        this.ivDistributorCancel = ivDistributorCancel;
        this.ivGif = ivGif;
        this.llBillDate = llBillDate;
        this.llBottomShowMore = llBottomShowMore;
        this.llContinue = llContinue;
        this.llIfData = llIfData;
        this.llIfNoData = llIfNoData;
        this.llScanQr = llScanQr;
        this.llScanWhenNoItem = llScanWhenNoItem;
        this.mainContent = mainContent;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.rvPurchaseDraft = rvPurchaseDraft;
        this.toolbar = toolbar;
        this.tvBillDate = tvBillDate;
        this.tvSelectedDistributor = tvSelectedDistributor;
        this.tvTitle = tvTitle;
        this.tvTotalItems = tvTotalItems;
        this.tvTotalQty = tvTotalQty;
    }

    /**
     * Gives back the CoordinatorLayout that bind received; all other fields were found beneath it
     * or are it.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root's layout parameters are not
     * resolved against any container and the caller must place getRoot() itself.
     */
    @NonNull
    public static ActivityCreatePurchaseDraftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityCreatePurchaseDraftBinding.inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup is handed to LayoutInflater.inflate only for building the root's layout
     * parameters, with attachToRoot fixed at false. When attachToParent is true the code calls
     * addView on viewGroup, so viewGroup must then be non-null. bind receives the inflated root,
     * so the lookups start inside the layout rather than in the parent.
     */
    @NonNull
    public static ActivityCreatePurchaseDraftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_create_purchase_draft, viewGroup, false);
        // Attaching here instead of through inflate keeps view equal to the layout's root; inflate
        // with attachToRoot true would hand back the parent, and bind would then search from the
        // wrong view.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityCreatePurchaseDraftBinding.bind(view);
    }

    /**
     * Looks up twenty-three ids one after another, each inside the if of the one before. So the
     * first id that findViewById cannot find ends the chain, and the constructor is reached only
     * when all twenty-three are present. Each view is cast to its field type as it is found, so a
     * wrong view class raises ClassCastException at that point.
     */
    @NonNull
    public static ActivityCreatePurchaseDraftBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name
        int id = R.id.appbar;
        // findViewById walks rootView and its descendants and returns the first view it reaches
        // with that id, so a duplicated id binds whichever copy the walk meets first.
        AppBarLayout appBarLayout = (AppBarLayout)rootView.findViewById(R.id.appbar);
        if (appBarLayout != null) {
            id = R.id.etBillNumber;
            EditText editText = (EditText)rootView.findViewById(R.id.etBillNumber);
            if (editText != null) {
                id = R.id.etSearchDistributor;
                MyAutoCompleteTextView myAutoCompleteTextView = (MyAutoCompleteTextView)rootView.findViewById(R.id.etSearchDistributor);
                if (myAutoCompleteTextView != null) {
                    id = R.id.footer;
                    LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.footer);
                    if (linearLayout != null) {
                        id = R.id.ivBaseBack;
                        TextView textView = (TextView)rootView.findViewById(R.id.ivBaseBack);
                        if (textView != null) {
                            id = R.id.ivDistributorCancel;
                            TextView textView2 = (TextView)rootView.findViewById(R.id.ivDistributorCancel);
                            if (textView2 != null) {
                                id = R.id.ivGif;
                                ImageView imageView = (ImageView)rootView.findViewById(R.id.ivGif);
                                if (imageView != null) {
                                    id = R.id.llBillDate;
                                    LinearLayout linearLayout2 = (LinearLayout)rootView.findViewById(R.id.llBillDate);
                                    if (linearLayout2 != null) {
                                        id = R.id.llBottomShowMore;
                                        LinearLayout linearLayout3 = (LinearLayout)rootView.findViewById(R.id.llBottomShowMore);
                                        if (linearLayout3 != null) {
                                            id = R.id.llContinue;
                                            LinearLayout linearLayout4 = (LinearLayout)rootView.findViewById(R.id.llContinue);
                                            if (linearLayout4 != null) {
                                                id = R.id.llIfData;
                                                LinearLayout linearLayout5 = (LinearLayout)rootView.findViewById(R.id.llIfData);
                                                if (linearLayout5 != null) {
                                                    id = R.id.llIfNoData;
                                                    LinearLayout linearLayout6 = (LinearLayout)rootView.findViewById(R.id.llIfNoData);
                                                    if (linearLayout6 != null) {
                                                        id = R.id.llScanQr;
                                                        LinearLayout linearLayout7 = (LinearLayout)rootView.findViewById(R.id.llScanQr);
                                                        if (linearLayout7 != null) {
                                                            id = R.id.llScanWhenNoItem;
                                                            LinearLayout linearLayout8 = (LinearLayout)rootView.findViewById(R.id.llScanWhenNoItem);
                                                            if (linearLayout8 != null) {
                                                                // The root is cast only after llScanWhenNoItem is
                                                                // found, so a root of another type throws
                                                                // ClassCastException just when the fourteen lookups
                                                                // before it have all succeeded; an earlier missing
                                                                // view is reported first.
                                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
                                                                id = R.id.nestedScrollView;
                                                                NestedScrollView nestedScrollView = (NestedScrollView)rootView.findViewById(R.id.nestedScrollView);
                                                                if (nestedScrollView != null) {
                                                                    id = R.id.progressBar;
                                                                    ProgressBar progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
                                                                    if (progressBar != null) {
                                                                        id = R.id.rvPurchaseDraft;
                                                                        RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.rvPurchaseDraft);
                                                                        if (recyclerView != null) {
                                                                            id = R.id.toolbar;
                                                                            Toolbar toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
                                                                            if (toolbar != null) {
                                                                                id = R.id.tvBillDate;
                                                                                TextView textView3 = (TextView)rootView.findViewById(R.id.tvBillDate);
                                                                                if (textView3 != null) {
                                                                                    id = R.id.tvSelectedDistributor;
                                                                                    TextView textView4 = (TextView)rootView.findViewById(R.id.tvSelectedDistributor);
                                                                                    if (textView4 != null) {
                                                                                        id = R.id.tvTitle;
                                                                                        TextView textView5 = (TextView)rootView.findViewById(R.id.tvTitle);
                                                                                        if (textView5 != null) {
                                                                                            id = R.id.tvTotalItems;
                                                                                            TextView textView6 = (TextView)rootView.findViewById(R.id.tvTotalItems);
                                                                                            if (textView6 != null) {
                                                                                                id = R.id.tvTotalQty;
                                                                                                TextView textView7 = (TextView)rootView.findViewById(R.id.tvTotalQty);
                                                                                                if (textView7 != null) {
                                                                                                    // The root fills both the first and the sixteenth
                                                                                                    // constructor parameters, rootView and mainContent.
                                                                                                    return new ActivityCreatePurchaseDraftBinding(coordinatorLayout, appBarLayout, editText, myAutoCompleteTextView, linearLayout, textView, textView2, imageView, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, coordinatorLayout, nestedScrollView, progressBar, recyclerView, toolbar, textView3, textView4, textView5, textView6, textView7);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a lookup returned null, and id still holds the id of that lookup.
        // Example: if the layout has no progressBar, the fifteen lookups before it succeed, id
        // becomes R.id.progressBar, findViewById returns null, every outer if falls through to
        // here, and getResourceName gives the full name ending in id/progressBar.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null guarantees that bind and both inflate methods either
        // return a fully filled binding or fail.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
