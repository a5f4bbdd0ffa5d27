/*
 * Wraps the activity_buisness_insight layout so callers reach its views through fields instead of
 * repeated findViewById calls. Both inflate overloads build the view tree from the layout
 * resource, optionally add it to a parent, and then pass the root to bind. bind looks up every
 * required child by id and passes them all to the private constructor, which stores each in a
 * final field. Lookup stops at the first absent id and throws, so a binding is either complete or
 * never created. The root must be a LinearLayout, because bind casts it to one.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welritor.chemist.R;

/**
 * Holds 30 public, final references to child views plus the root, all filled once in the
 * constructor and never reassigned, so they stay valid as long as the view tree they came from.
 */
public final class ActivityBuisnessInsightBinding {
  /**
   * Kept private and exposed only through getRoot; it is the exact view handed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBaseBack;

  @NonNull
  public final RelativeLayout llPurchase;

  @NonNull
  public final RelativeLayout llPurchaseReturn;

  @NonNull
  public final RelativeLayout llSale;

  @NonNull
  public final RelativeLayout llSaleReturn;

  /**
   * Typed as the androidx SwipeRefreshLayout, so the view at this id in the layout must be that
   * class or a subclass, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final TextView tvBaseHeading;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPurchaseReturnTitle1;

  @NonNull
  public final TextView tvPurchaseTitle;

  @NonNull
  public final TextView tvPurchaseTitle1;

  @NonNull
  public final TextView tvSaleReturnTitle1;

  @NonNull
  public final TextView tvSaleTitle;

  @NonNull
  public final TextView tvSaleTitle1;

  @NonNull
  public final TextView tvStockByMrp;

  @NonNull
  public final TextView tvStockByPtr;

  @NonNull
  public final TextView tvTitleTotalIn;

  @NonNull
  public final TextView tvTitleTotalOut;

  @NonNull
  public final TextView tvTotalIn;

  @NonNull
  public final TextView tvTotalInIcon;

  @NonNull
  public final TextView tvTotalOut;

  @NonNull
  public final TextView tvTotalOutIcon;

  @NonNull
  public final TextView tvTotalPurchase;

  @NonNull
  public final TextView tvTotalPurchaseOrder;

  @NonNull
  public final TextView tvTotalPurchaseReturn;

  @NonNull
  public final TextView tvTotalPurchaseReturnOrder;

  @NonNull
  public final TextView tvTotalSale;

  @NonNull
  public final TextView tvTotalSaleOrder;

  @NonNull
  public final TextView tvTotalSaleReturn;

  @NonNull
  public final TextView tvTotalSaleReturnOrder;

  private ActivityBuisnessInsightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivBaseBack, @NonNull RelativeLayout llPurchase,
      @NonNull RelativeLayout llPurchaseReturn, @NonNull RelativeLayout llSale,
      @NonNull RelativeLayout llSaleReturn, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull TextView tvBaseHeading, @NonNull TextView tvDate,
      @NonNull TextView tvPurchaseReturnTitle1, @NonNull TextView tvPurchaseTitle,
      @NonNull TextView tvPurchaseTitle1, @NonNull TextView tvSaleReturnTitle1,
      @NonNull TextView tvSaleTitle, @NonNull TextView tvSaleTitle1, @NonNull TextView tvStockByMrp,
      @NonNull TextView tvStockByPtr, @NonNull TextView tvTitleTotalIn,
      @NonNull TextView tvTitleTotalOut, @NonNull TextView tvTotalIn,
      @NonNull TextView tvTotalInIcon, @NonNull TextView tvTotalOut,
      @NonNull TextView tvTotalOutIcon, @NonNull TextView tvTotalPurchase,
      @NonNull TextView tvTotalPurchaseOrder, @NonNull TextView tvTotalPurchaseReturn,
      @NonNull TextView tvTotalPurchaseReturnOrder, @NonNull TextView tvTotalSale,
      @NonNull TextView tvTotalSaleOrder, @NonNull TextView tvTotalSaleReturn,
      @NonNull TextView tvTotalSaleReturnOrder) {
    this.rootView = rootView;
    this.ivBaseBack = ivBaseBack;
    this.llPurchase = llPurchase;
    this.llPurchaseReturn = llPurchaseReturn;
    this.llSale = llSale;
    this.llSaleReturn = llSaleReturn;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.tvBaseHeading = tvBaseHeading;
    this.tvDate = tvDate;
    this.tvPurchaseReturnTitle1 = tvPurchaseReturnTitle1;
    this.tvPurchaseTitle = tvPurchaseTitle;
    this.tvPurchaseTitle1 = tvPurchaseTitle1;
    this.tvSaleReturnTitle1 = tvSaleReturnTitle1;
    this.tvSaleTitle = tvSaleTitle;
    this.tvSaleTitle1 = tvSaleTitle1;
    this.tvStockByMrp = tvStockByMrp;
    this.tvStockByPtr = tvStockByPtr;
    this.tvTitleTotalIn = tvTitleTotalIn;
    this.tvTitleTotalOut = tvTitleTotalOut;
    this.tvTotalIn = tvTotalIn;
    this.tvTotalInIcon = tvTotalInIcon;
    this.tvTotalOut = tvTotalOut;
    this.tvTotalOutIcon = tvTotalOutIcon;
    this.tvTotalPurchase = tvTotalPurchase;
    this.tvTotalPurchaseOrder = tvTotalPurchaseOrder;
    this.tvTotalPurchaseReturn = tvTotalPurchaseReturn;
    this.tvTotalPurchaseReturnOrder = tvTotalPurchaseReturnOrder;
    this.tvTotalSale = tvTotalSale;
    this.tvTotalSaleOrder = tvTotalSaleOrder;
    this.tvTotalSaleReturn = tvTotalSaleReturn;
    this.tvTotalSaleReturnOrder = tvTotalSaleReturnOrder;
  }

  /**
   * Returns the same LinearLayout that was passed to bind or produced by inflate, for use wherever
   * the whole tree is needed, such as setting it as an activity's content.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result detached, so the caller must attach it. With a
   * null parent, LayoutInflater cannot resolve the root's layout_ attributes against a parent.
   */
  @NonNull
  public static ActivityBuisnessInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   * When it is false, parent may still be given so that the root's layout params are built for
   * that parent type.
   */
  @NonNull
  public static ActivityBuisnessInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, so inflate returns the layout's own root
    // rather than the parent; adding it afterwards keeps the bind call below working on the right
    // view.
    View root = inflater.inflate(R.layout.activity_buisness_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, not only one produced by inflate.
   * Lookups run in a fixed order, and only the first missing id is ever reported, even if several
   * are absent.
   */
  @NonNull
  public static ActivityBuisnessInsightBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // The only way out of this block without returning is a break, so the code after it runs only
    // for a missing view, with id still holding the id that failed.
    missingId: {
      id = R.id.ivBaseBack;
      // findViewById searches rootView and its descendants and returns null when nothing has this
      // id. Assigning the result to a typed local casts it, so a view of the wrong class throws
      // ClassCastException instead of breaking out.
      TextView ivBaseBack = rootView.findViewById(id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.llPurchase;
      RelativeLayout llPurchase = rootView.findViewById(id);
      if (llPurchase == null) {
        break missingId;
      }

      id = R.id.llPurchaseReturn;
      RelativeLayout llPurchaseReturn = rootView.findViewById(id);
      if (llPurchaseReturn == null) {
        break missingId;
      }

      id = R.id.llSale;
      RelativeLayout llSale = rootView.findViewById(id);
      if (llSale == null) {
        break missingId;
      }

      id = R.id.llSaleReturn;
      RelativeLayout llSaleReturn = rootView.findViewById(id);
      if (llSaleReturn == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvBaseHeading;
      TextView tvBaseHeading = rootView.findViewById(id);
      if (tvBaseHeading == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPurchaseReturnTitle1;
      TextView tvPurchaseReturnTitle1 = rootView.findViewById(id);
      if (tvPurchaseReturnTitle1 == null) {
        break missingId;
      }

      id = R.id.tvPurchaseTitle;
      TextView tvPurchaseTitle = rootView.findViewById(id);
      if (tvPurchaseTitle == null) {
        break missingId;
      }

      id = R.id.tvPurchaseTitle1;
      TextView tvPurchaseTitle1 = rootView.findViewById(id);
      if (tvPurchaseTitle1 == null) {
        break missingId;
      }

      id = R.id.tvSaleReturnTitle1;
      TextView tvSaleReturnTitle1 = rootView.findViewById(id);
      if (tvSaleReturnTitle1 == null) {
        break missingId;
      }

      id = R.id.tvSaleTitle;
      TextView tvSaleTitle = rootView.findViewById(id);
      if (tvSaleTitle == null) {
        break missingId;
      }

      id = R.id.tvSaleTitle1;
      TextView tvSaleTitle1 = rootView.findViewById(id);
      if (tvSaleTitle1 == null) {
        break missingId;
      }

      id = R.id.tvStockByMrp;
      TextView tvStockByMrp = rootView.findViewById(id);
      if (tvStockByMrp == null) {
        break missingId;
      }

      id = R.id.tvStockByPtr;
      TextView tvStockByPtr = rootView.findViewById(id);
      if (tvStockByPtr == null) {
        break missingId;
      }

      id = R.id.tvTitleTotalIn;
      TextView tvTitleTotalIn = rootView.findViewById(id);
      if (tvTitleTotalIn == null) {
        break missingId;
      }

      id = R.id.tvTitleTotalOut;
      TextView tvTitleTotalOut = rootView.findViewById(id);
      if (tvTitleTotalOut == null) {
        break missingId;
      }

      id = R.id.tvTotalIn;
      TextView tvTotalIn = rootView.findViewById(id);
      if (tvTotalIn == null) {
        break missingId;
      }

      id = R.id.tvTotalInIcon;
      TextView tvTotalInIcon = rootView.findViewById(id);
      if (tvTotalInIcon == null) {
        break missingId;
      }

      id = R.id.tvTotalOut;
      TextView tvTotalOut = rootView.findViewById(id);
      if (tvTotalOut == null) {
        break missingId;
      }

      id = R.id.tvTotalOutIcon;
      TextView tvTotalOutIcon = rootView.findViewById(id);
      if (tvTotalOutIcon == null) {
        break missingId;
      }

      id = R.id.tvTotalPurchase;
      TextView tvTotalPurchase = rootView.findViewById(id);
      if (tvTotalPurchase == null) {
        break missingId;
      }

      id = R.id.tvTotalPurchaseOrder;
      TextView tvTotalPurchaseOrder = rootView.findViewById(id);
      if (tvTotalPurchaseOrder == null) {
        break missingId;
      }

      id = R.id.tvTotalPurchaseReturn;
      TextView tvTotalPurchaseReturn = rootView.findViewById(id);
      if (tvTotalPurchaseReturn == null) {
        break missingId;
      }

      id = R.id.tvTotalPurchaseReturnOrder;
      TextView tvTotalPurchaseReturnOrder = rootView.findViewById(id);
      if (tvTotalPurchaseReturnOrder == null) {
        break missingId;
      }

      id = R.id.tvTotalSale;
      TextView tvTotalSale = rootView.findViewById(id);
      if (tvTotalSale == null) {
        break missingId;
      }

      id = R.id.tvTotalSaleOrder;
      TextView tvTotalSaleOrder = rootView.findViewById(id);
      if (tvTotalSaleOrder == null) {
        break missingId;
      }

      id = R.id.tvTotalSaleReturn;
      TextView tvTotalSaleReturn = rootView.findViewById(id);
      if (tvTotalSaleReturn == null) {
        break missingId;
      }

      id = R.id.tvTotalSaleReturnOrder;
      TextView tvTotalSaleReturnOrder = rootView.findViewById(id);
      if (tvTotalSaleReturnOrder == null) {
        break missingId;
      }

      // The cast runs only after all 30 lookups succeed; if the root is not a LinearLayout, the
      // result is a ClassCastException, not the missing-view exception.
      return new ActivityBuisnessInsightBinding((LinearLayout) rootView, ivBaseBack, llPurchase,
          llPurchaseReturn, llSale, llSaleReturn, mSwipeRefreshLayout, tvBaseHeading, tvDate,
          tvPurchaseReturnTitle1, tvPurchaseTitle, tvPurchaseTitle1, tvSaleReturnTitle1,
          tvSaleTitle, tvSaleTitle1, tvStockByMrp, tvStockByPtr, tvTitleTotalIn, tvTitleTotalOut,
          tvTotalIn, tvTotalInIcon, tvTotalOut, tvTotalOutIcon, tvTotalPurchase,
          tvTotalPurchaseOrder, tvTotalPurchaseReturn, tvTotalPurchaseReturnOrder, tvTotalSale,
          tvTotalSaleOrder, tvTotalSaleReturn, tvTotalSaleReturnOrder);
    }
    // getResourceName returns the full package:type/entry form. For example, if tvDate is absent,
    // id holds R.id.tvDate at the break, and the message ends with com.welritor.chemist:id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying that name, so callers that catch it
    // see the resource entry rather than a raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
