/*
 * Shows one sale item's details in a bottom sheet and offers three actions: open its image full
 * screen, open its inventory page, or add it to the shortbook. The constructor builds the view.
 * onCreate wires the click handlers first and then fills the fields from the bean. Adding to the
 * shortbook runs a chain of checks: user permission, an analytics log, package access, then a
 * confirmation dialog, and only then the API call. On success, the call marks the shared bean as
 * added and swaps the icon.
 */
package com.welritor.chemist.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.ImageDetailsActivity
import com.welritor.chemist.activity.InventoryViewActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.databinding.DialogMasterSearchBinding
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.UserAccessPermUtils

import java.util.Locale

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is a BaseActivity because this dialog uses its helpers: snackbars, the progress
 * dialog, connectivity, default request params, and both analytics trackers. saleItemBean is
 * written back to after a successful add, so whoever holds the same bean sees the change.
 */
class MasterSearchProductDetailDialog(val activity: BaseActivity, val saleItemBean: SaleItemBean) : BottomSheetDialog(activity) {
    private lateinit var binding: DialogMasterSearchBinding

    init {
        binding = DialogMasterSearchBinding.inflate(layoutInflater)
        // Android requires window features to be requested before content is set, so this call
        // comes ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handlers read saleItemBean when clicked, not when set up, so they see the
        // addedToShortbook value that a successful add writes later.
        initView()
        setData()
    }

    private fun initView() {
        binding.ivImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent = Intent(activity, ImageDetailsActivity::class.java)
                intent.apply {
                    putExtra("title", saleItemBean.medicineName)
                    putExtra("tagData", saleItemBean.image)
                }
                activity.startActivity(intent)
            }
        })
        binding.tvItemDetails.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent = Intent(activity, InventoryViewActivity::class.java)
                intent.apply {
                    // The id is turned into a String by concatenating it with an empty string, so
                    // the extra is sent as a String.
                    putExtra("medicine_id", "" + saleItemBean.medicineId)
                }
                activity.startActivity(intent)
            }
        })
        binding.llShortBook.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The user permission is checked before the analytics log, so clicks that are
                // refused are never logged.
                if (!UserAccessPermUtils(activity).available("inventory_edit")) {
                    activity.showSanckBarRed("You don't have permission to edit Inventory")
                    return
                }

                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "add to shortbook")
                activity.mFirebaseAnalytics.logEvent("inventory", bundle)

                // Package access is checked in order: first the inventory module, then the full
                // mobile app plan. The first check that fails opens an upgrade dialog with that
                // key, and the shortbook flow stops there.
                if (!PackageAccessPermUtils(activity).available("inventory")) {
                    var upgradeVideoDialog = UpgradeVideoDialog(activity, "inventory")
                    upgradeVideoDialog.show()
                } else if (!PackageAccessPermUtils(activity).check("mobile_app_full")) {
                    var upgradeVideoDialog = UpgradeVideoDialog(activity, "mobile_app_full")
                    upgradeVideoDialog.show()
                } else {
                    // The comparison ignores case, so "YES" also counts as already added. Any
                    // other value goes to the confirmation path.
                    if ("yes".equals(saleItemBean.addedToShortbook, true)) {
                        CustomDialog(
                            activity,
                            "<u><b>" + saleItemBean.medicineName + "</b></u>" + " already Added to Shortbook",
                            true
                        ).show()
                    } else {
                        var dialog = CustomDialog(
                            activity,
                            "Do you want to add <u><b>" + saleItemBean.medicineName + "</b></u> into Shortbook?"
                        )
                        dialog.title = "Add to Shortbook"
                        dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                            override fun onPositiveClick() {
                                // The confirmation closes before the request starts. With no
                                // connectivity, nothing more happens in this handler.
                                dialog.dismiss()
                                if (activity.checkConnectivity())
                                    callAddItemToSortBook()
                            }
                        })
                        dialog.show()
                    }
                }

            }
        })
    }

    private fun setData() {
        // This uses the same case-insensitive "yes" test as the click handler, so the icon matches
        // what a click will do.
        if ("yes".equals(saleItemBean.addedToShortbook, true)) {
            binding.ivShorbook.setImageResource(R.drawable.shortbook_check)
        } else {
            binding.ivShorbook.setImageResource(R.drawable.shortbook_add)
        }

        Glide.with(activity).load(saleItemBean.image)
            .placeholder(R.drawable.placeholder_medicine)
            .error(R.drawable.placeholder_medicine)
            .into(binding.ivImage)
        binding.tvMedicineName.text = saleItemBean.medicineName
        binding.tvPackSize.text = saleItemBean.packSize
        binding.tvManufacture.text = saleItemBean.manufacturerName
        // The MRP gets a rupee sign in front and goes through StringUtil.strTo2Dec.
        binding.tvMrp.text = "\u20B9 " + StringUtil.strTo2Dec(saleItemBean.mrp)
        binding.tvStock.text = Other.stripWiseShowQty(
            activity,
            saleItemBean.quantity,
            saleItemBean.size
        ).toString()
        // An empty location or content string is shown as "-" rather than as a blank field.
        if (saleItemBean.location.length > 0) {
            binding.tvLocation.text = saleItemBean.location.uppercase(Locale.getDefault())
        } else {
            binding.tvLocation.text = "-"
        }
        if (saleItemBean.content.length > 0) {
            binding.tvContain.text = saleItemBean.content
        } else {
            binding.tvContain.text = "-"
        }
        binding.tvGST.text = saleItemBean.gstPercentage.toString() + "%"
        // medicineType may be null. With the safe call, the type text is then set to null, and the
        // "drug" test below is false.
        binding.tvType.text = saleItemBean.medicineType?.uppercase(Locale.ROOT)
        // The GTIN row is hidden only for the drug type. For any other type, including null, the
        // row stays visible and shows gtin_number.
        if ("drug".equals(saleItemBean.medicineType, true)) {
            binding.llGtin.visibility = View.GONE
        } else {
            binding.tvGTIN.text = saleItemBean.gtin_number
        }

        // "low" shows a right arrow tinted red and "high" shows an up arrow tinted blue; both
        // compares ignore case. Any other level hides the badge and clears its text. The tint is a
        // SRC_ATOP colour filter on the view's background drawable.
        if ("low".equals(saleItemBean.level, true)) {
            binding.tvLevel.visibility = View.VISIBLE
            binding.tvLevel.text = activity.getString(R.string.font_awesome_arrow_right)
            binding.tvLevel.background.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(
                            ContextCompat.getColor(activity, R.color.clrRed),
                            BlendModeCompat.SRC_ATOP)
        } else if ("high".equals(saleItemBean.level, true)) {
            binding.tvLevel.visibility = View.VISIBLE
            binding.tvLevel.text = activity.getString(R.string.font_awesome_arrow_up)
            binding.tvLevel.background.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(
                            ContextCompat.getColor(activity, R.color.clrBlue),
                            BlendModeCompat.SRC_ATOP)
        } else {
            binding.tvLevel.visibility = View.GONE
            binding.tvLevel.text = ""
        }
    }

    /**
     * This only calls the superclass.
     */
    override fun show() {
        super.show()
    }

    private fun callAddItemToSortBook() {
        activity.showProgressDialog()
        // The default params are copied into a new map, so the keys added below do not change the
        // map returned by defaultParams.
        var params: HashMap<String, Any> = HashMap(activity.defaultParams())
        params["medicine_id"] = saleItemBean.medicineId
        // Every add from this dialog uses fixed values: distributor 0, quantity 1, not added to
        // the cart, and status pending.
        params["distributor_id"] = "0"
        params["quantity"] = "1"
        params["add_to_cart"] = "no"
        params["status"] = "pending"

        var call: Call<CommonResponse> = ApiClient.getClient().shortbookAddItem(params)
        call.enqueue(
            RetrofitCallback<CommonResponse>(activity,
                object : Callback<CommonResponse> {
                    override fun onResponse(
                        call: Call<CommonResponse?>,
                        response: Response<CommonResponse?>
                    ) {
                        activity.hideProgressDialog()
                        // The body is used only after isValidResp accepts the response. The
                        // non-null assertion relies on that check.
                        if (activity.isValidResp(response, true)) {
                            var commonResponse = response.body()!!
                            activity.showSanckBarGreen(commonResponse.status_message)
                            // setData is not run again after a success, so the bean flag and the
                            // icon are both updated here by hand. That keeps a later click on the
                            // "already added" path.
                            saleItemBean.addedToShortbook = "yes"
                            binding.ivShorbook.setImageResource(R.drawable.shortbook_check)

                            var params = JSONObject().apply {
                                put("location", "master_search_popup")
                            }
                            // A Mixpanel event records that the add came from this popup.
                            activity.mixpanel.track("added_to_shortbook", params)

                        }
                    }

                    override fun onFailure(
                        call: Call<CommonResponse?>,
                        t: Throwable
                    ) {
                        // On a transport failure the progress dialog is hidden and a generic error
                        // is shown; the bean and the icon are left unchanged.
                        t.printStackTrace()
                        activity.hideProgressDialog()
                        activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
                    }

                })
        )
    }
}
