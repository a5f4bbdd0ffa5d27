/*
 * Displays one purchase bill fetched from the server, using the id passed in the launching intent.
 * onCreate binds the layout, wires the back, edit and show-more controls, reads the id and, if the
 * connectivity check passes, requests the purchase. A valid response is stored in dataBean, which
 * fills the header, dates, net amount and item list, and later feeds the edit screen and the
 * show-more dialogs. Clicks that need it return early until it is set. After every response the
 * progress dialog is hidden and the tour is offered, and an OK result from the edit screen closes
 * this screen.
 */
package com.welritor.chemist.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.adapter.PurchaseViewMedicineAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.PurchaseViewResp
import com.welritor.chemist.databinding.ActivityPurchaseViewBinding
import com.welritor.chemist.dialog.ShowMorePurchaseCreditSettlementDialog
import com.welritor.chemist.dialog.ShowMorePurchaseViewDialog
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.UserAccessPermUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

class PurchaseViewActivity : BaseActivity(), View.OnClickListener {

    /**
     * Request code for the edit screen; only this code with RESULT_OK closes the activity in
     * onActivityResult.
     */
    private val CREATE_PURCHASE = 101

    /**
     * Sent as chemist_purchase_id; stays null when the launching intent has no "id" extra.
     */
    private var saleId: String? = null

    lateinit var binding: ActivityPurchaseViewBinding
    var adapter: PurchaseViewMedicineAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        // Must run before callPurchaseViewApi, because the request reads saleId.
        getIntentData()

        // With no connection nothing is requested and no retry is scheduled here, so the screen
        // keeps its empty list.
        if (checkConnectivity()) {
            callPurchaseViewApi()
        }
    }

    fun getIntentData() {
        saleId = intent.getStringExtra("id")
    }

    private fun initView() {
        binding.ivBaseBack.setOnClickListener {
            onBackPressed()
        }

        // Starts empty so the list has an adapter before data arrives; each valid response
        // replaces its contents through setList.
        adapter = PurchaseViewMedicineAdapter(activity, arrayListOf())
        binding.rvSale.adapter = adapter

        binding.llBottomShowMore.setOnClickListener(this)
        binding.llEdit.setOnClickListener(this)
    }

    // Shows the one-time feature tour for this screen
    fun openTourPrompt() {
        // The flag is set only by the second prompt's listener, so the tour shows again on every
        // load until that prompt is finished or dismissed.
        if (!SharedPref.getPrefBoolean(
                activity,
                "purchase_view_tour"
            )
        ) {
            val sequence = MaterialTapTargetSequence()

            sequence.addPrompt(
                MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(binding.llEdit)
                    .setPrimaryText("Edit")
                    .setSecondaryText("You can edit purchase bill, manage purchase items")
                    .setFocalColour(ContextCompat.getColor(activity, R.color.clrBlue))
                    .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                    .create(), 5000L
            ).addPrompt(
                MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(R.id.llAmount)
                    .setPrimaryText("Amount Detail")
                    .setSecondaryText("You can check total amount calculation for given purchase bill.")
                    .setAnimationInterpolator(LinearOutSlowInInterpolator())
                    .setPromptFocal(RectanglePromptFocal())
                    .setFocalColour(ContextCompat.getColor(activity, R.color.clrBlue))
                    .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                    .setPromptStateChangeListener { _, state ->
                        if (state == MaterialTapTargetPrompt.STATE_DISMISSED ||
                            state == MaterialTapTargetPrompt.STATE_FINISHED
                        ) {
                            Log.e("Prompt", "Pressssssssssss  -- - Earn")

                            // Both dismissing and finishing count as done, so skipping the tour
                            // also stops it from returning.
                            SharedPref.setPrefBoolean(
                                activity,
                                "purchase_view_tour", true
                            )
                        }
                    }
                    .create(), 5000L
            ).show()
        }
    }

    private fun callPurchaseViewApi() {
        showProgressDialog()
        // Copies the default parameters into a new map, so adding the purchase id leaves the
        // shared defaults unchanged.
        val req = HashMap(defaultParams())
        req["chemist_purchase_id"] = saleId

        val call: Call<PurchaseViewResp> = ApiClient.getClient().purchaseView(req)
        call.enqueue(RetrofitCallback(activity, object : Callback<PurchaseViewResp> {
            override fun onResponse(
                call: Call<PurchaseViewResp>,
                response: Response<PurchaseViewResp>
            ) {
                // When this check fails, none of the fields below are refreshed, but the edit
                // button and progress dialog are still handled after this block.
                if (isValidResp(response, true)) {
                    // A null data payload becomes an empty bean, so later reads go to its fields
                    // rather than failing on a missing object.
                    dataBean = response.body()!!.data ?: PurchaseViewResp.DataBean()

                    binding.tvBaseHeading.text = "Purchase #${dataBean.orderNumber}"
                    binding.tvBillNumber.text = dataBean.billNo
                    binding.tvDistributor.text =
                        dataBean.distributorName.capitalize(Locale.ROOT)
                    binding.tvBillDate.text =
                        DateUtil.displayDateFromServerDate(dataBean.billDate);

                    // The due-date row is hidden for both null and empty values.
                    if (dataBean.paymentDueDate.isNullOrEmpty()) {
                        binding.llPaymentDueDate.visibility = View.GONE
                    } else {
                        binding.llPaymentDueDate.visibility = View.VISIBLE
                        binding.tvDueDate.text =
                            DateUtil.displayDateFromServerDate(dataBean.paymentDueDate ?: "");
                    }

                    // Net amount is shown rounded to the nearest whole number
                    val roundOff = Math.round(dataBean.amount).toDouble()

                    // The expression reduces to roundOff: amount 152.37 rounds to 152.0, and
                    // 152.37 + (152.37 - 152.0) * -1 = 152.00; a half value such as 152.5 rounds
                    // up to 153.
                    binding.tvNetAmount.text =
                        StringUtil.strTo2Dec(dataBean.amount + (dataBean.amount - roundOff) * (-1))

                    // The cast requires the server list to be an ArrayList.
                    adapter!!.setList(dataBean.items as ArrayList<PurchaseViewResp.DataBean.ItemsBean>)

                    // With zero items neither branch runs, so the count text is left as it was.
                    if (dataBean.items!!.size == 1) {
                        binding.tvTotalItems.text = "${dataBean.items!!.size} item"
                    } else if (dataBean.items!!.size > 1) {
                        binding.tvTotalItems.text = "${dataBean.items!!.size} items"
                    }

                    // Copies each item's expiryReturn into expiry; because dataBean is later
                    // serialized for the edit screen, the copied values travel with it.
                    for (bean in dataBean.items!!) {
                        bean.expiry = bean.expiryReturn
                    }

                    // Concatenating with an empty string turns a null status into the text "null"
                    // rather than throwing, unlike the show-more handler, which asserts the status
                    // is non-null.
                    val methodName =
                        paymentMethodModelDatabeen("" + dataBean.paymentStatus)!!.methodName

                    // The show-more bar turns red for a credit method, compared ignoring case, and
                    // blue for any other method.
                    if (methodName.equals("credit", true)) {
                        binding.llBottomShowMore.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.clrRed
                            )
                        )
                    } else {
                        binding.llBottomShowMore.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.clrBlue
                            )
                        )
                    }
                }

                // Runs even after an invalid response. The initialization check covers a first
                // load that failed, and a bean from an earlier load keeps deciding visibility.
                // Editing is offered only for purchases whose mode is "offline".
                if (::dataBean.isInitialized && dataBean.purchaseMode == "offline") {
                    binding.llEdit.visibility = View.VISIBLE
                } else {
                    binding.llEdit.visibility = View.GONE
                }

                // Posting to the list's queue delays hiding the dialog and starting the tour until
                // after pending layout work, so the prompt targets have been laid out.
                binding.rvSale.post {
                    hideProgressDialog()
                    openTourPrompt()
                }
            }

            // On a network failure the dialog is hidden and a message shown; the tour is not
            // offered.
            override fun onFailure(call: Call<PurchaseViewResp>, t: Throwable) {
                t.printStackTrace()
                hideProgressDialog()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    /**
     * Assigned only inside a valid response, so every reader first checks isInitialized.
     */
    lateinit var dataBean: PurchaseViewResp.DataBean

    override fun onClick(view: View) {
        when (view.id) {
            R.id.llEdit -> {
                // Requires the purchase_edit user permission. Analytics are logged before the
                // package check and before the data check, so a click that then shows the upgrade
                // dialog, or returns because nothing has loaded, is still tracked.
                if (UserAccessPermUtils(activity).check("purchase_edit")) {
                    val bundle = Bundle().apply {
                        putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                        putString(FirebaseAnalytics.Param.ITEM_NAME, "edit bill")
                    }
                    activity.mFirebaseAnalytics.logEvent("purchase_view", bundle)
                    mixpanel.track("purchase_edit_bill")

                    if (PackageAccessPermUtils(activity).check("mobile_app_full")) {
                        if (!::dataBean.isInitialized)
                            return

                        val intent = Intent(activity, CreatePurchaseActivity::class.java)
                        intent.putExtra("isEdit", true)
                        // The whole bean, including the expiry values copied earlier, is sent as
                        // JSON together with the isEdit flag.
                        intent.putExtra("data", Gson().toJson(dataBean))
                        startActivityForResult(intent, CREATE_PURCHASE)
                    } else {
                        UpgradeVideoDialog(activity, "mobile_app_full").show()
                    }
                }
            }
            R.id.llBottomShowMore -> {
                if (!::dataBean.isInitialized)
                    return

                val methodName = paymentMethodModelDatabeen(dataBean.paymentStatus!!)!!.methodName

                // A credit purchase opens the settlement bottom sheet, which can trigger a reload;
                // any other method opens a read-only details dialog.
                if (methodName.equals("credit", true)) {
                    val dialog = ShowMorePurchaseCreditSettlementDialog(activity, dataBean)

                    // Looks up the sheet container inside the dialog by the material library's
                    // design_bottom_sheet id, so its behavior can be controlled.
                    val layout: FrameLayout? =
                        dialog.findViewById<View?>(R.id.design_bottom_sheet) as FrameLayout?
                    val behavior: BottomSheetBehavior<FrameLayout> =
                        BottomSheetBehavior.from(layout!!)

                    // Opening fully expanded with zero peek height, and dismissing on collapse or
                    // half-expansion, makes a downward drag close the sheet instead of leaving
                    // part of it showing.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.peekHeight = 0
                    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                                newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                            ) {
                                dialog.dismiss()
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    })

                    dialog.setOnClickListener(object :
                        ShowMorePurchaseCreditSettlementDialog.OnUpdateListener {
                        // After a settlement update the purchase is fetched again, which rebuilds
                        // the whole screen and re-checks the tour flag.
                        override fun onUpdate() {
                            callPurchaseViewApi()
                        }
                    })
                    dialog.show()
                } else {
                    ShowMorePurchaseViewDialog(activity, dataBean).show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful edit closes this screen rather than reloading it.
        if (resultCode == Activity.RESULT_OK && requestCode == CREATE_PURCHASE) {
            finish()
        }
    }

}
