/*
 * Shows the inventory detail of one medicine, whose id comes from the launching intent under
 * "medicine_id". onCreate reads that id, wires the three clickable views and starts the detail
 * request. Only a successful response that carries data fills the header, sets the shortbook icon,
 * location, discount and level arrow, may show a one-time tour prompt and builds the Batch,
 * Purchases and Sales tabs. inventoryDetailBean is the shared state: the response writes it, and
 * the edit dialog and shortbook calls read it and patch it. The edit and add-to-shortbook actions
 * are each gated by user-permission and package checks before any dialog or request runs.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.R
import com.welritor.chemist.adapter.ViewPagerAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.InventoryDetailResp
import com.welritor.chemist.databinding.ActivityInventoryViewBinding
import com.welritor.chemist.dialog.ChangeMedicineInventoryDetailDialog
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.fragment.InventoryBatchFragment
import com.welritor.chemist.fragment.InventoryPurchaseFragment
import com.welritor.chemist.fragment.InventorySaleFragment
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.UserAccessPermUtils
import java.util.Locale
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

/**
 * One onClick handles the back icon, the edit label and the shortbook button by view id;
 * setListener registers this activity as their listener.
 */
class InventoryViewActivity : BaseActivity(), View.OnClickListener {
    
    private lateinit var binding: ActivityInventoryViewBinding
    
    /**
     * Null until a detail response arrives. The click handlers reach it only through safe calls or
     * an empty InventoryDetailResp() fallback, so they also run before data has loaded.
     */
    var inventoryDetailBean: InventoryDetailResp? = null
    @JvmField
    var strMedicineId: String? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mixpanel.track("inventory_view_open")
        binding = ActivityInventoryViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Must run before callInvoiceDetail, because the request reads strMedicineId.
        getIntentData()
        // Listeners are attached before the request returns, so taps can arrive while
        // inventoryDetailBean is still null.
        setListener()
        callInvoiceDetail()
    }
    
    override fun onDestroy() {
        super.onDestroy()
    }
    
    private fun setListener() {
        binding.ivBaseBack.setOnClickListener(this)
        binding.tvEdit.setOnClickListener(this)
        binding.fbAdd.setOnClickListener(this)
    }
    
    fun getIntentData(){
        this.strMedicineId = intent.getStringExtra("medicine_id")
    }

    /**
     * Runs only from a successful detail response, so no tabs exist until data loads. Tab order
     * follows the addFragment order, and each call installs a new adapter on the pager.
     */
    private fun setupTabView() {
        val fm = this.supportFragmentManager
        val adapter = ViewPagerAdapter(fm)
        adapter.addFragment(InventoryBatchFragment.newInstance("", ""), "Batch")
        adapter.addFragment(InventoryPurchaseFragment.newInstance("", ""), "Purchases")
        adapter.addFragment(InventorySaleFragment.newInstance("", ""), "Sales")
        binding.viewPager.adapter = adapter
        var tabLayout: TabLayout = binding.tabLayout
        tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Each optional text falls back to "-" when it is null or empty: a packSize of "" shows "-",
     * while "10 x 15" shows as is.
     */
    fun setTopData(model: InventoryDetailResp.Data){

        binding.tvPacking.text = model.packSize

        if (model.packSize != null && !model.packSize.isEmpty()) {
            binding.tvPacking.text = model.packSize
        } else binding.tvPacking.text = "-"

        if (model.manufacturerName != null && !model.manufacturerName.isEmpty()) {
            binding.tvManufacturer.text = model.manufacturerName
        } else binding.tvManufacturer.text = "-"

        if (model.content != null && !model.content.isEmpty()) {
            binding.tvSaltContents.text = model.content
        } else binding.tvSaltContents.text = "-"


        // The stock label takes whatever Other.stripWiseShowQty returns for quantity and size,
        // converted with toString().
        binding.tvStock.text = Other.stripWiseShowQty(activity,model.quantity, model.size).toString()
        // The title has no fallback, and its text is reused later as the medicine name in the edit
        // and shortbook dialogs.
        binding.tvTitle.text = model.medicineName





    }

    /**
     * Fetches the detail of strMedicineId and applies it to the screen; both the response and
     * failure paths hide the progress dialog shown here.
     */
    private fun callInvoiceDetail() {
        activity.showProgressDialog()
        // Copying defaultParams into a new HashMap keeps the added medicine_id out of the map that
        // defaultParams returned.
        val map: MutableMap<String, String?> = HashMap(activity.defaultParams())
        map["medicine_id"] = strMedicineId
        ApiClient.getClient().inventoryDetails(map).enqueue(
            RetrofitCallback(
                activity,
                object : Callback<InventoryDetailResp> {
                    override fun onResponse(
                        call: Call<InventoryDetailResp>,
                        response: Response<InventoryDetailResp>
                    ) {
                        activity.hideProgressDialog()
                        // When isValidResp rejects the response, the screen stays empty apart from
                        // the hidden progress dialog.
                        if (activity.isValidResp(response, true)) {
                            inventoryDetailBean = response.body()
                            if (inventoryDetailBean?.data != null){
                                // The tour runs on every successful load with data, but
                                // openTourPrompt shows nothing once its flag is stored.
                                openTourPrompt()
                                setTopData(inventoryDetailBean!!.data)

                                // The comparison ignores case, so "Yes" or "YES" shows the check
                                // icon; any other value shows the add icon.
                                if (inventoryDetailBean!!.data.addedToShortbook.equals("yes", ignoreCase = true)) {
                                    binding.fbAdd.setImageResource(R.drawable.shortbook_check)
                                } else {
                                    binding.fbAdd.setImageResource(R.drawable.shortbook_add)
                                }


                                // Uppercasing with Locale.ROOT keeps the result the same on every
                                // device locale, for example with the Turkish dotted i.
                                if (inventoryDetailBean!!.data.location.isEmpty()) {
                                    binding.tvLocation.text = "-"
                                } else binding.tvLocation.text =
                                    inventoryDetailBean!!.data.location.uppercase(
                                        Locale.ROOT
                                    )

                                // No empty check here: "12" shows "12%", and an empty discount
                                // shows "%" alone.
                                binding.tvDiscount.text =
                                    inventoryDetailBean!!.data.saleDiscount + "%"




                                // "low" gives a red right arrow, "high" a light-blue up arrow,
                                // both matched ignoring case; any other level hides the view and
                                // clears its text.
                                if (inventoryDetailBean!!.data.level.equals(
                                        "low",
                                        ignoreCase = true
                                    )
                                ) {
                                    binding.tvLevel.visibility = View.VISIBLE
                                    binding.tvLevel.text = activity.getString(R.string.font_awesome_arrow_right)
                                    binding.tvLevel.setTextColor(
                                        ContextCompat.getColor(
                                            activity,
                                            R.color.clrRed
                                        )
                                    )
                                } else if (inventoryDetailBean!!.data.level.equals(
                                        "high",
                                        ignoreCase = true
                                    )
                                ) {
                                    binding.tvLevel.visibility = View.VISIBLE
                                    binding.tvLevel.text = activity.getString(R.string.font_awesome_arrow_up)
                                    binding.tvLevel.setTextColor(
                                        ContextCompat.getColor(
                                            activity,
                                            R.color.clrBlueLight
                                        )
                                    )
                                } else {
                                    binding.tvLevel.visibility = View.GONE
                                    binding.tvLevel.text = ""
                                }

                                setupTabView()
                            }

                        }
                    }

                    // Network or parsing failure: the stack trace is printed and a generic
                    // snackbar is shown, and the screen is left unfilled.
                    override fun onFailure(call: Call<InventoryDetailResp>, t: Throwable) {
                        t.printStackTrace()
                        activity.hideProgressDialog()
                        activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
                    }
                }
            )
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBaseBack -> finish()
            R.id.tvEdit ->{
                // Demo logins are stopped before any permission check runs.
                if (activity.isTryDemoLogin){
                    activity.showSanckBarDark(activity.getString(R.string.demo_account_restriction))
                    return
                }
                // A false result ends the handler without a message from this code.
                if (!UserAccessPermUtils(activity).check("inventory_edit")){
                    return
                }
                // Package checks run in order: missing "inventory" shows its upgrade dialog first,
                // and only with it present is "mobile_app_full" checked.
                if (!PackageAccessPermUtils(activity).available("inventory")) {
                    UpgradeVideoDialog(activity, "inventory").show()
                } else if (!PackageAccessPermUtils(activity).check("mobile_app_full")) {
                    UpgradeVideoDialog(activity, "mobile_app_full").show()
                } else {
                    // Gets the current title, the loaded detail or an empty InventoryDetailResp()
                    // if nothing has loaded yet, and the medicine id.
                    val obj = ChangeMedicineInventoryDetailDialog(
                        activity, binding.tvTitle.text.toString(),
                        inventoryDetailBean ?: InventoryDetailResp(),
                        strMedicineId
                    )
                    obj.setOnSuccessListener(object :
                        ChangeMedicineInventoryDetailDialog.OnSuccessListener {
                        // The labels always show what the dialog returned, but the stored detail
                        // is updated only for non-empty values: an empty location shows "-" and
                        // keeps the old stored location.
                        override fun onSuccess(saleDiscount: String, location: String) {
                            if (location.isEmpty()) {
                                binding.tvLocation.text = "-"
                            } else {
                                binding.tvLocation.text = location.uppercase(Locale.ROOT)
                                inventoryDetailBean?.data?.location = location
                            }

                            // An empty discount shows "%" here, while inventoryDetailBean keeps
                            // its earlier saleDiscount.
                            binding.tvDiscount.text = "$saleDiscount%"

                            if (saleDiscount.isNotEmpty()) {
                                inventoryDetailBean?.data?.saleDiscount = saleDiscount

                            }
                        }
                    })
                    obj.show()
                }
            }
            
            R.id.fbAdd -> {
                // This branch uses available() rather than check() and shows its own red snackbar
                // when permission is missing.
                if (!UserAccessPermUtils(activity).available("inventory_edit")){
                    activity.showSanckBarRed("You don't have permission to edit Inventory")
                    return
                }
                val mbundle = Bundle()
                // The analytics event is logged after the user-permission check but before the
                // package checks, so it is recorded even when an upgrade dialog follows.
                mbundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                mbundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "add to shortbook")
                activity.mFirebaseAnalytics.logEvent("inventory", mbundle)
                if (!PackageAccessPermUtils(activity).available("inventory")) {
                    UpgradeVideoDialog(activity, "inventory").show()
                } else if (!PackageAccessPermUtils(activity).check("mobile_app_full")) {
                    UpgradeVideoDialog(activity, "mobile_app_full").show()
                } else {

                    // With no data loaded, the safe-call chain yields null, and String?.equals on
                    // a null receiver returns false here, so the add confirmation is shown.
                    if (inventoryDetailBean?.data?.addedToShortbook.equals("yes", ignoreCase = true)) {
                        CustomDialog(activity, "<u><b>${binding.tvTitle.text.toString()}</b></u> already Added to Shortbook", true).show()

                    } else {
                        //Add to shortbook
                        val msg = "Do you want to add <u><b>${binding.tvTitle.text.toString()}</b></u> in to Shortbook?"
                        val dialog = CustomDialog(activity, msg)
                        dialog.setTitle("Add to Shortbook")
                        dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner{
                            override fun onPositiveClick() {
                                // The dialog closes first; the request is sent only if
                                // checkConnectivity returns true, and otherwise nothing more
                                // happens here.
                                dialog.dismiss()
                                if (checkConnectivity()) callAddItemToSortBook()
                            }
                        })
                        dialog.show()
                    }

                }
            } 
        }
    }

    /**
     * Sends a fixed shortbook entry for this medicine: distributor_id "0", quantity "1",
     * add_to_cart "no" and status "pending".
     */
    private fun callAddItemToSortBook() {
        activity.showProgressDialog()
        val map: MutableMap<String, String?> = HashMap(activity.defaultParams())
        map["medicine_id"] = strMedicineId
        map["distributor_id"] = "0"
        map["quantity"] = "1"
        map["add_to_cart"] = "no"
        map["status"] = "pending"
        ApiClient.getClient().shortbookAddItem(map).enqueue(RetrofitCallback(activity, object: Callback<CommonResponse> {
            override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
                activity.hideProgressDialog()
                if (activity.isValidResp(response, true)) {
                    val comResp = response.body()
                    // On success the server's status_message is shown as a green snackbar.
                    activity.showSanckBarGreen(comResp!!.status_message)
                    // Marking the stored detail "yes" makes the next tap on fbAdd show the
                    // already-added dialog instead of asking again.
                    inventoryDetailBean?.data?.addedToShortbook = "yes"
                    binding.fbAdd.setImageResource(R.drawable.shortbook_check)
                    val props = JSONObject()
                    props.put("location","inventory_view")
                    mixpanel.track("added_to_shortbook", props);
                }
            }
            
            // A failed request leaves the icon and addedToShortbook unchanged, so the user can try
            // again.
            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                t.printStackTrace()
                activity.hideProgressDialog()
                activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    private fun openTourPrompt() {
        // The flag is set only when the prompt finishes or is dismissed. If neither happens,
        // the tour shows again on the next load.
        if (!SharedPref.getPrefBoolean(activity, "inventory_view_tour")) {
            // A single prompt with a rectangular focal area points at the shortbook button.
            val generalPrompt = MaterialTapTargetPrompt.Builder(activity)
                .setTarget(R.id.fbAdd)
                .setPrimaryText("Add To Shortbook")
                .setSecondaryText("You can Add medicine to shortbook from here.")
                .setAnimationInterpolator(LinearOutSlowInInterpolator())
                .setPromptFocal(RectanglePromptFocal())
                .setFocalColour(ContextCompat.getColor(activity, R.color.clrBlue))
                .setBackgroundColour(
                    ContextCompat.getColor(
                        activity,
                        R.color.prompt_bg
                    )
                )
                .setPromptStateChangeListener(object : MaterialTapTargetPrompt.PromptStateChangeListener {
                    override fun onPromptStateChanged(
                        prompt: MaterialTapTargetPrompt,
                        state: Int
                    ) {
                        // FINISHED and DISMISSED both store the flag, so either ending stops the
                        // tour from showing on later loads.
                        if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                            Log.e("Prompt", "Pressssssssssss  -- - Earn")
                            SharedPref.setPrefBoolean(
                                activity,
                                "inventory_view_tour",
                                true
                            )
                        }
                    }
                })
                .create()
            // The sequence holds only this one prompt and starts as soon as it is created.
            val generalSequence: MaterialTapTargetSequence =
                MaterialTapTargetSequence()
                    .addPrompt(generalPrompt, 5000)
            generalSequence.show()
        }
    }
}
