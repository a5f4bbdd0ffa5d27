/*
 * Wraps the views of the activity_create_purchase layout in one object, with one typed public
 * final field per view, so callers reach them without their own lookups. A caller either inflates
 * the layout through one of the two inflate methods or hands an already inflated root to bind, and
 * both inflate paths end in bind. bind looks up every required id beneath the root and casts each
 * view to its field type. Only then does it call the private constructor, so a built instance
 * never holds a null field. The root must be a CoordinatorLayout, and it fills both rootView and
 * mainContent.
 */
package com.welritor.chemist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so the binding keeps the same view references even if the tree changes later.
 */
public final class ActivityCreatePurchaseBinding {
    /**
     * Kept private and exposed only through getRoot; bind passes the root for this field and for
     * mainContent alike.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final EditText etBillNumber;
    @NonNull
    public final MyAutoCompleteTextView etSearchDistributor;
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
    public final LinearLayout llPaymentDueDate;
    @NonNull
    public final LinearLayout llScanQr;
    @NonNull
    public final LinearLayout llSearch;
    /**
     * Not looked up by id: bind fills it with the root view itself, so it is the very object
     * getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final RecyclerView rvCreateSale;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBillDate;
    @NonNull
    public final TextView tvPaymentDueDate;
    @NonNull
    public final TextView tvSelectedDistributor;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView tvTotalItems;

    /**
     * Only stores its arguments and checks nothing, so bind must pass the views in exactly this
     * parameter order. Eight parameters are TextViews and six are LinearLayouts, so swapping two
     * of the same type would still compile but would wire a field to the wrong view.
     */
    private ActivityCreatePurchaseBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull EditText etBillNumber, @NonNull MyAutoCompleteTextView etSearchDistributor, @NonNull TextView ivBaseBack, @NonNull TextView ivDistributorCancel, @NonNull ImageView ivGif, @NonNull LinearLayout llBillDate, @NonNull LinearLayout llBottomShowMore, @NonNull LinearLayout llContinue, @NonNull LinearLayout llPaymentDueDate, @NonNull LinearLayout llScanQr, @NonNull LinearLayout llSearch, @NonNull CoordinatorLayout mainContent, @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvCreateSale, @NonNull Toolbar toolbar, @NonNull TextView tvBillDate, @NonNull TextView tvPaymentDueDate, @NonNull TextView tvSelectedDistributor, @NonNull TextView tvTitle, @NonNull TextView tvTotal, @NonNull TextView tvTotalItems) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.etBillNumber = etBillNumber;
        this.etSearchDistributor = etSearchDistributor;
        this.ivBaseBack = ivBaseBack;
        this.ivDistributorCancel = ivDistributorCancel;
        this.ivGif = ivGif;
        this.llBillDate = llBillDate;
        this.llBottomShowMore = llBottomShowMore;
        this.llContinue = llContinue;
        this.llPaymentDueDate = llPaymentDueDate;
        this.llScanQr = llScanQr;
        this.llSearch = llSearch;
        this.mainContent = mainContent;
        this.nestedScrollView = nestedScrollView;
        this.rvCreateSale = rvCreateSale;
        this.toolbar = toolbar;
        this.tvBillDate = tvBillDate;
        this.tvPaymentDueDate = tvPaymentDueDate;
        this.tvSelectedDistributor = tvSelectedDistributor;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
        this.tvTotalItems = tvTotalItems;
    }

    /**
     * Returns the CoordinatorLayout handed to bind; every other field was found by searching from
     * it, so each field is this view or lies inside it.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout parameters are not
     * resolved against any parent; the caller places getRoot() itself.
     */
    @NonNull
    public static ActivityCreatePurchaseBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return ActivityCreatePurchaseBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to LayoutInflater.inflate only so the root's layout parameters are built for
     * it, and attachToRoot is always false. When attachToParent is true, viewGroup must be
     * non-null because addView is called on it. The inflated root, not the parent, is passed to
     * bind, so the lookups start from the layout's own top view.
     */
    @NonNull
    public static ActivityCreatePurchaseBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_create_purchase, viewGroup, false);
        // Adding the view here instead of letting inflate attach it keeps view pointing at the
        // layout's root; with attachToRoot true, inflate would return the parent instead.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ActivityCreatePurchaseBinding.bind(view);
    }

    /**
     * Checks twenty-one ids in a fixed order and stops at the first that is not found; the deep
     * nesting means the constructor runs only when all of them succeed. Each found view is cast to
     * its field type, so a view of another class under a required id throws ClassCastException
     * rather than the missing-view error below.
     */
    @NonNull
    public static ActivityCreatePurchaseBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name
        int id = R.id.appbar;
        // findViewById searches rootView and all of its descendants and returns the first match it
        // reaches, so an id repeated in the layout binds whichever view that search finds first.
        AppBarLayout appBarLayout = (AppBarLayout)rootView.findViewById(R.id.appbar);
        if (appBarLayout != null) {
            id = R.id.etBillNumber;
            EditText editText = (EditText)rootView.findViewById(R.id.etBillNumber);
            if (editText != null) {
                id = R.id.etSearchDistributor;
                MyAutoCompleteTextView myAutoCompleteTextView = (MyAutoCompleteTextView)rootView.findViewById(R.id.etSearchDistributor);
                if (myAutoCompleteTextView != null) {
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
                                LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.llBillDate);
                                if (linearLayout != null) {
                                    id = R.id.llBottomShowMore;
                                    LinearLayout linearLayout2 = (LinearLayout)rootView.findViewById(R.id.llBottomShowMore);
                                    if (linearLayout2 != null) {
                                        id = R.id.llContinue;
                                        LinearLayout linearLayout3 = (LinearLayout)rootView.findViewById(R.id.llContinue);
                                        if (linearLayout3 != null) {
                                            id = R.id.llPaymentDueDate;
                                            LinearLayout linearLayout4 = (LinearLayout)rootView.findViewById(R.id.llPaymentDueDate);
                                            if (linearLayout4 != null) {
                                                id = R.id.llScanQr;
                                                LinearLayout linearLayout5 = (LinearLayout)rootView.findViewById(R.id.llScanQr);
                                                if (linearLayout5 != null) {
                                                    id = R.id.llSearch;
                                                    LinearLayout linearLayout6 = (LinearLayout)rootView.findViewById(R.id.llSearch);
                                                    if (linearLayout6 != null) {
                                                        // The cast comes after llSearch is found, so a root
                                                        // that is not a CoordinatorLayout fails with
                                                        // ClassCastException only once the twelve lookups
                                                        // before it succeed; a missing earlier view is
                                                        // reported first.
                                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
                                                        id = R.id.nestedScrollView;
                                                        NestedScrollView nestedScrollView = (NestedScrollView)rootView.findViewById(R.id.nestedScrollView);
                                                        if (nestedScrollView != null) {
                                                            id = R.id.rvCreateSale;
                                                            RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.rvCreateSale);
                                                            if (recyclerView != null) {
                                                                id = R.id.toolbar;
                                                                Toolbar toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
                                                                if (toolbar != null) {
                                                                    id = R.id.tvBillDate;
                                                                    TextView textView3 = (TextView)rootView.findViewById(R.id.tvBillDate);
                                                                    if (textView3 != null) {
                                                                        id = R.id.tvPaymentDueDate;
                                                                        TextView textView4 = (TextView)rootView.findViewById(R.id.tvPaymentDueDate);
                                                                        if (textView4 != null) {
                                                                            id = R.id.tvSelectedDistributor;
                                                                            TextView textView5 = (TextView)rootView.findViewById(R.id.tvSelectedDistributor);
                                                                            if (textView5 != null) {
                                                                                id = R.id.tvTitle;
                                                                                TextView textView6 = (TextView)rootView.findViewById(R.id.tvTitle);
                                                                                if (textView6 != null) {
                                                                                    id = R.id.tvTotal;
                                                                                    TextView textView7 = (TextView)rootView.findViewById(R.id.tvTotal);
                                                                                    if (textView7 != null) {
                                                                                        id = R.id.tvTotalItems;
                                                                                        TextView textView8 = (TextView)rootView.findViewById(R.id.tvTotalItems);
                                                                                        if (textView8 != null) {
                                                                                            // The root appears twice, as rootView and as
                                                                                            // mainContent, matching the constructor's first and
                                                                                            // fourteenth parameters.
                                                                                            return new ActivityCreatePurchaseBinding(coordinatorLayout, appBarLayout, editText, myAutoCompleteTextView, textView, textView2, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, coordinatorLayout, nestedScrollView, recyclerView, toolbar, textView3, textView4, textView5, textView6, textView7, textView8);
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
        // Reached only when some lookup returned null, and id still holds that lookup's id. For
        // example, if llContinue is absent, the eight lookups before it succeed, id is set to
        // R.id.llContinue, findViewById returns null, every enclosing if falls through to here,
        // and getResourceName turns the id into its full resource name ending in id/llContinue.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and of both inflate methods
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
