/*
 * Turns the inflated More layout into one object of typed view references. inflate() builds the
 * view tree and passes its root to bind(). bind() looks up every id in a fixed order and either
 * returns a binding holding all of them or throws on the first id it cannot find, so a binding
 * never holds a partial set. The fields are final and set once in the private constructor, so one
 * binding stays tied to one view tree for its whole life.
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
import androidx.core.widget.NestedScrollView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.welritor.chemist.R;

/**
 * Binds fragment_more_option, the More tab: profile header, menu rows, help contacts and the
 * video player. Every field comes from an id lookup under a NestedScrollView root.
 */
public final class FragmentMoreOptionBinding {
  /**
   * Private and reached only through getRoot(). It is the very view passed to bind(), cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as TextView, the same type bind() asks findViewById for under this id.
   */
  @NonNull
  public final TextView ivCall;

  @NonNull
  public final ImageView ivCustomerNewIcon;

  @NonNull
  public final ImageView ivPharmacyLogo;

  @NonNull
  public final ImageView ivPromotionNewIcon;

  @NonNull
  public final TextView ivWhatsapp;

  @NonNull
  public final LinearLayout llChemistProfile;

  @NonNull
  public final LinearLayout llHelp;

  /**
   * Both this and llNoInventory are always bound. Nothing here chooses which one shows; that is
   * left to the caller's visibility settings.
   */
  @NonNull
  public final LinearLayout llIfInventory;

  @NonNull
  public final LinearLayout llNoInventory;

  @NonNull
  public final LinearLayout llOrderNotification;

  @NonNull
  public final LinearLayout llScanQr;

  /**
   * bind() finds this field by R.id.rlBuisnessInsight spelt exactly so. Renaming the id in the
   * layout alone would make binding fail.
   */
  @NonNull
  public final RelativeLayout rlBuisnessInsight;

  @NonNull
  public final RelativeLayout rlChangePassword;

  @NonNull
  public final RelativeLayout rlCompleteOrder;

  @NonNull
  public final RelativeLayout rlCustomer;

  @NonNull
  public final RelativeLayout rlGreetings;

  @NonNull
  public final RelativeLayout rlInventory;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlOpeningStock;

  @NonNull
  public final RelativeLayout rlOtcScan;

  @NonNull
  public final RelativeLayout rlPromotion;

  @NonNull
  public final RelativeLayout rlPurchase;

  @NonNull
  public final RelativeLayout rlRateOnPlaystore;

  @NonNull
  public final RelativeLayout rlReferral;

  @NonNull
  public final RelativeLayout rlRequestMedicine;

  @NonNull
  public final RelativeLayout rlReviews;

  @NonNull
  public final RelativeLayout rlSale;

  @NonNull
  public final RelativeLayout rlShortBook;

  @NonNull
  public final RelativeLayout rlTakeATour;

  @NonNull
  public final RelativeLayout rlWallet;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvChemistCode;

  @NonNull
  public final TextView tvChemistName;

  @NonNull
  public final TextView tvStaffName;

  /**
   * A YouTubePlayerView from the player library. bind() requires it like any other view, so
   * binding only succeeds if the layout declares it.
   */
  @NonNull
  public final YouTubePlayerView youTubePlayerView;

  /**
   * Private, so bind() is the only way to get an instance. The constructor only copies each
   * argument into its field and does no lookups or checks of its own.
   */
  private FragmentMoreOptionBinding(@NonNull NestedScrollView rootView, @NonNull TextView ivCall,
      @NonNull ImageView ivCustomerNewIcon, @NonNull ImageView ivPharmacyLogo,
      @NonNull ImageView ivPromotionNewIcon, @NonNull TextView ivWhatsapp,
      @NonNull LinearLayout llChemistProfile, @NonNull LinearLayout llHelp,
      @NonNull LinearLayout llIfInventory, @NonNull LinearLayout llNoInventory,
      @NonNull LinearLayout llOrderNotification, @NonNull LinearLayout llScanQr,
      @NonNull RelativeLayout rlBuisnessInsight, @NonNull RelativeLayout rlChangePassword,
      @NonNull RelativeLayout rlCompleteOrder, @NonNull RelativeLayout rlCustomer,
      @NonNull RelativeLayout rlGreetings, @NonNull RelativeLayout rlInventory,
      @NonNull RelativeLayout rlLogout, @NonNull RelativeLayout rlOpeningStock,
      @NonNull RelativeLayout rlOtcScan, @NonNull RelativeLayout rlPromotion,
      @NonNull RelativeLayout rlPurchase, @NonNull RelativeLayout rlRateOnPlaystore,
      @NonNull RelativeLayout rlReferral, @NonNull RelativeLayout rlRequestMedicine,
      @NonNull RelativeLayout rlReviews, @NonNull RelativeLayout rlSale,
      @NonNull RelativeLayout rlShortBook, @NonNull RelativeLayout rlTakeATour,
      @NonNull RelativeLayout rlWallet, @NonNull TextView tvAppVersion, @NonNull TextView tvBalance,
      @NonNull TextView tvChemistCode, @NonNull TextView tvChemistName,
      @NonNull TextView tvStaffName, @NonNull YouTubePlayerView youTubePlayerView) {
    // Plain assignments with no null checks here, because bind() has already checked every view
    // before calling.
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivCustomerNewIcon = ivCustomerNewIcon;
    this.ivPharmacyLogo = ivPharmacyLogo;
    this.ivPromotionNewIcon = ivPromotionNewIcon;
    this.ivWhatsapp = ivWhatsapp;
    this.llChemistProfile = llChemistProfile;
    this.llHelp = llHelp;
    this.llIfInventory = llIfInventory;
    this.llNoInventory = llNoInventory;
    this.llOrderNotification = llOrderNotification;
    this.llScanQr = llScanQr;
    this.rlBuisnessInsight = rlBuisnessInsight;
    this.rlChangePassword = rlChangePassword;
    this.rlCompleteOrder = rlCompleteOrder;
    this.rlCustomer = rlCustomer;
    this.rlGreetings = rlGreetings;
    this.rlInventory = rlInventory;
    this.rlLogout = rlLogout;
    this.rlOpeningStock = rlOpeningStock;
    this.rlOtcScan = rlOtcScan;
    this.rlPromotion = rlPromotion;
    this.rlPurchase = rlPurchase;
    this.rlRateOnPlaystore = rlRateOnPlaystore;
    this.rlReferral = rlReferral;
    this.rlRequestMedicine = rlRequestMedicine;
    this.rlReviews = rlReviews;
    this.rlSale = rlSale;
    this.rlShortBook = rlShortBook;
    this.rlTakeATour = rlTakeATour;
    this.rlWallet = rlWallet;
    this.tvAppVersion = tvAppVersion;
    this.tvBalance = tvBalance;
    this.tvChemistCode = tvChemistCode;
    this.tvChemistName = tvChemistName;
    this.tvStaffName = tvStaffName;
    this.youTubePlayerView = youTubePlayerView;
  }

  /**
   * Returns the same NestedScrollView on every call. This is the view to hand to whatever hosts
   * the layout, since the binding itself is not a View.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not applied against any parent and
   * nothing is attached.
   */
  @NonNull
  public static FragmentMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the view by hand. This way bind() always gets the
   * layout's own root, not the parent that inflating with attach set to true would return.
   */
  @NonNull
  public static FragmentMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more_option, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after the view has been added. A missing id still throws, but the view is
    // already attached to parent by then.
    return bind(root);
  }

  /**
   * Each lookup searches the whole tree under rootView, so a view nested at any depth is found.
   * Under a repeated id, whichever match findViewById returns first is used.
   */
  @NonNull
  public static FragmentMoreOptionBinding bind(@NonNull View rootView) {
    // id names the first view that is missing.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error path with id
    // still set. For example, a missing tvBalance leaves id as R.id.tvBalance.
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the earliest
      // one in this sequence.
      id = R.id.ivCall;
      // findViewById is generic, so a view of another class under this id fails here with
      // ClassCastException, not with the missing-view error.
      TextView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivCustomerNewIcon;
      ImageView ivCustomerNewIcon = rootView.findViewById(id);
      if (ivCustomerNewIcon == null) {
        break missingId;
      }

      id = R.id.ivPharmacyLogo;
      ImageView ivPharmacyLogo = rootView.findViewById(id);
      if (ivPharmacyLogo == null) {
        break missingId;
      }

      id = R.id.ivPromotionNewIcon;
      ImageView ivPromotionNewIcon = rootView.findViewById(id);
      if (ivPromotionNewIcon == null) {
        break missingId;
      }

      id = R.id.ivWhatsapp;
      TextView ivWhatsapp = rootView.findViewById(id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.llChemistProfile;
      LinearLayout llChemistProfile = rootView.findViewById(id);
      if (llChemistProfile == null) {
        break missingId;
      }

      id = R.id.llHelp;
      LinearLayout llHelp = rootView.findViewById(id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.llIfInventory;
      LinearLayout llIfInventory = rootView.findViewById(id);
      if (llIfInventory == null) {
        break missingId;
      }

      id = R.id.llNoInventory;
      LinearLayout llNoInventory = rootView.findViewById(id);
      if (llNoInventory == null) {
        break missingId;
      }

      id = R.id.llOrderNotification;
      LinearLayout llOrderNotification = rootView.findViewById(id);
      if (llOrderNotification == null) {
        break missingId;
      }

      id = R.id.llScanQr;
      LinearLayout llScanQr = rootView.findViewById(id);
      if (llScanQr == null) {
        break missingId;
      }

      id = R.id.rlBuisnessInsight;
      RelativeLayout rlBuisnessInsight = rootView.findViewById(id);
      if (rlBuisnessInsight == null) {
        break missingId;
      }

      id = R.id.rlChangePassword;
      RelativeLayout rlChangePassword = rootView.findViewById(id);
      if (rlChangePassword == null) {
        break missingId;
      }

      id = R.id.rlCompleteOrder;
      RelativeLayout rlCompleteOrder = rootView.findViewById(id);
      if (rlCompleteOrder == null) {
        break missingId;
      }

      id = R.id.rlCustomer;
      RelativeLayout rlCustomer = rootView.findViewById(id);
      if (rlCustomer == null) {
        break missingId;
      }

      id = R.id.rlGreetings;
      RelativeLayout rlGreetings = rootView.findViewById(id);
      if (rlGreetings == null) {
        break missingId;
      }

      id = R.id.rlInventory;
      RelativeLayout rlInventory = rootView.findViewById(id);
      if (rlInventory == null) {
        break missingId;
      }

      id = R.id.rlLogout;
      RelativeLayout rlLogout = rootView.findViewById(id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rlOpeningStock;
      RelativeLayout rlOpeningStock = rootView.findViewById(id);
      if (rlOpeningStock == null) {
        break missingId;
      }

      id = R.id.rlOtcScan;
      RelativeLayout rlOtcScan = rootView.findViewById(id);
      if (rlOtcScan == null) {
        break missingId;
      }

      id = R.id.rlPromotion;
      RelativeLayout rlPromotion = rootView.findViewById(id);
      if (rlPromotion == null) {
        break missingId;
      }

      id = R.id.rlPurchase;
      RelativeLayout rlPurchase = rootView.findViewById(id);
      if (rlPurchase == null) {
        break missingId;
      }

      id = R.id.rlRateOnPlaystore;
      RelativeLayout rlRateOnPlaystore = rootView.findViewById(id);
      if (rlRateOnPlaystore == null) {
        break missingId;
      }

      id = R.id.rlReferral;
      RelativeLayout rlReferral = rootView.findViewById(id);
      if (rlReferral == null) {
        break missingId;
      }

      id = R.id.rlRequestMedicine;
      RelativeLayout rlRequestMedicine = rootView.findViewById(id);
      if (rlRequestMedicine == null) {
        break missingId;
      }

      id = R.id.rlReviews;
      RelativeLayout rlReviews = rootView.findViewById(id);
      if (rlReviews == null) {
        break missingId;
      }

      id = R.id.rlSale;
      RelativeLayout rlSale = rootView.findViewById(id);
      if (rlSale == null) {
        break missingId;
      }

      id = R.id.rlShortBook;
      RelativeLayout rlShortBook = rootView.findViewById(id);
      if (rlShortBook == null) {
        break missingId;
      }

      id = R.id.rlTakeATour;
      RelativeLayout rlTakeATour = rootView.findViewById(id);
      if (rlTakeATour == null) {
        break missingId;
      }

      id = R.id.rlWallet;
      RelativeLayout rlWallet = rootView.findViewById(id);
      if (rlWallet == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvChemistCode;
      TextView tvChemistCode = rootView.findViewById(id);
      if (tvChemistCode == null) {
        break missingId;
      }

      id = R.id.tvChemistName;
      TextView tvChemistName = rootView.findViewById(id);
      if (tvChemistName == null) {
        break missingId;
      }

      id = R.id.tvStaffName;
      TextView tvStaffName = rootView.findViewById(id);
      if (tvStaffName == null) {
        break missingId;
      }

      // Checked last, so a layout lacking only the player still fails, after every other lookup
      // has succeeded.
      id = R.id.youTubePlayerView;
      YouTubePlayerView youTubePlayerView = rootView.findViewById(id);
      if (youTubePlayerView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or the cast throws ClassCastException.
      return new FragmentMoreOptionBinding((NestedScrollView) rootView, ivCall, ivCustomerNewIcon,
          ivPharmacyLogo, ivPromotionNewIcon, ivWhatsapp, llChemistProfile, llHelp, llIfInventory,
          llNoInventory, llOrderNotification, llScanQr, rlBuisnessInsight, rlChangePassword,
          rlCompleteOrder, rlCustomer, rlGreetings, rlInventory, rlLogout, rlOpeningStock,
          rlOtcScan, rlPromotion, rlPurchase, rlRateOnPlaystore, rlReferral, rlRequestMedicine,
          rlReviews, rlSale, rlShortBook, rlTakeATour, rlWallet, tvAppVersion, tvBalance,
          tvChemistCode, tvChemistName, tvStaffName, youTubePlayerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // the id is not in the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind() and inflate() never receive a
    // null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
