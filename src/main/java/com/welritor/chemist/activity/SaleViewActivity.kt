/*
 * Shows one sale bill, fetched by the id from the launching intent, and offers actions on it.
 * onCreate sets up the item list and click listeners and reads the id. Each onResume requests the
 * bill again when connected, and the response fills the header, items, net amount and visible
 * buttons, and stores the bill in dataBean. The click handlers read that stored bill to open
 * payment dialogs, share the bill text on WhatsApp, open the edit screen, print the bill page or
 * show prescription images. Printing loads the bill's print URL into a WebView that is not in the
 * layout and passes it to the system print service once the page finishes.
 */
package com.welritor.chemist.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.adapter.SaleViewMedicineAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.CreateSaleModel
import com.welritor.chemist.api.response.SaleViewResp
import com.welritor.chemist.databinding.ActivitySaleViewBinding
import com.welritor.chemist.dialog.SalePrescriptionDialog
import com.welritor.chemist.dialog.ShowMoreSalesCreditSettlementDialog
import com.welritor.chemist.dialog.ShowMoreSalesViewDialog
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.UserAccessPermUtils

import org.json.JSONObject

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

class SaleViewActivity : BaseActivity(), View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Read from the "id" extra and sent as order_id on every bill request; stays null if the extra
     * is missing.
     */
    private var saleId: String?= null
    /**
     * Last bill taken from a valid response; it is null until then, and the edit, send, print and
     * show-more handlers return early while it is null.
     */
    private var dataBean: SaleViewResp.DataBean?= null
    private lateinit var binding: ActivitySaleViewBinding
    private var adapter: SaleViewMedicineAdapter? = null
    /**
     * Holds the print WebView so a reference to it is kept while its page loads.
     */
    private var mWebView: WebView? = null

    companion object{
    }
    /**
     * getIntentData runs here, before the first onResume, so saleId is set before callSaleViewApi
     * first uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySaleViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        setListener()
        getIntentData()
    }

    /**
     * The bill is fetched on every resume, including returns from dialogs and other screens, so
     * the view is refreshed each time; with no connectivity the previous content stays.
     */
    override fun onResume() {
        super.onResume()

        if (checkConnectivity()){
            callSaleViewApi()
        }
    }

    fun getIntentData() {
        saleId = intent.getStringExtra("id")

    }


    private fun initView(){
        findViewById<View>(R.id.ivBaseBack).setOnClickListener { onBackPressed() }

        // Starts with an empty list; the bill response fills it through setList.
        adapter = SaleViewMedicineAdapter(activity!!, ArrayList())
        binding.rvSale.adapter = adapter

        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // The print button is shown only when the remote config flag "chemist_salebill_print" is
        // true.
        binding.llPrint.visibility = if (remoteConfig.getBoolean("chemist_salebill_print")) View.VISIBLE else View.GONE
    }

    private fun setListener() {


        binding.llBottomShowMore.setOnClickListener(this)
        binding.llEdit.setOnClickListener(this)
        binding.llPrint.setOnClickListener(this)
        binding.llSend.setOnClickListener(this)
        binding.llShowPrescription.setOnClickListener(this)
    }

    /**
     * Runs after every bill response and shows two prompts, the edit button and then the amount
     * area. It keeps showing on each load until the second prompt finishes or is dismissed and
     * stores "sale_view_tour" as true.
     */
    private fun openTourPrompt(){
        if (!SharedPref.getPrefBoolean(activity!!, "sale_view_tour")) {
            MaterialTapTargetSequence().addPrompt(MaterialTapTargetPrompt.Builder(activity!!)
                    .setTarget(binding.llEdit)
                    .setPrimaryText("Edit")
                    .setSecondaryText("You can edit sale bill, manage sale items")
                    .setFocalColour(ContextCompat.getColor(activity!!, R.color.clrBlue))
                    .setBackgroundColour(ContextCompat.getColor(activity!!, R.color.prompt_bg))
                    .create(), 5000)
                    .addPrompt(MaterialTapTargetPrompt.Builder(activity!!)
                            .setTarget(R.id.llAmount)
                            .setPrimaryText("Amount Detail")
                            .setSecondaryText("You can check total amount calculation for given sale bill.")
                            .setAnimationInterpolator(LinearOutSlowInInterpolator())
                            .setPromptFocal(RectanglePromptFocal())
                            .setFocalColour(ContextCompat.getColor(activity!!, R.color.clrBlue))
                            .setBackgroundColour(ContextCompat.getColor(activity!!, R.color.prompt_bg))
                            .setPromptStateChangeListener { prompt, state ->
                                // The tour is marked as seen once the last prompt finishes or is dismissed
                                if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                                    Log.e("Prompt", "Pressssssssssss  -- - Earn")
                                    SharedPref.setPrefBoolean(activity!!, "sale_view_tour", true)
                                }
                            }
                            .create(), 5000).show()}
    }

    private fun callSaleViewApi() {
        showProgressDialog()

        // order_id is added to a copy of the map from defaultParams(), not to that map itself.
        val params = HashMap(defaultParams())
        params["order_id"] = saleId
        ApiClient.getClient()
                .getSaleView(params)
                .enqueue(RetrofitCallback(activity!!, object : Callback<SaleViewResp> {
                    override fun onResponse(call: Call<SaleViewResp>, response: Response<SaleViewResp>) {
                        // The progress dialog shown at the start is hidden on both the response
                        // and the failure path.
                        hideProgressDialog()
                        // The tour starts before the response is checked, so it also runs for an
                        // invalid response.
                        openTourPrompt()
                        if (isValidResp(response, true)) {
                            dataBean = response.body()!!.data

                            // A bill without an order number leaves every view as it was.
                            if (dataBean != null && dataBean!!.orderNumber != null) {
                                binding.tvBaseHeading.text ="#"+dataBean!!.orderNumber
                                binding.tvCustomer.text = dataBean!!.patientName
                                binding.tvUserMobile.text = dataBean!!.mobile
                                val prescriptionImages = dataBean?.prescriptionImages
                                if(dataBean != null && !prescriptionImages.isNullOrEmpty()) {
                                    binding.llShowPrescription.visibility = View.VISIBLE
                                    // The badge shows the number of prescription images.
                                    binding.tvCounterIcon.text = dataBean?.prescriptionImages?.size.toString()
                                } else {
                                    binding.llShowPrescription.visibility = View.GONE

                                }
                                // The draft label shows only when orderStatus is exactly "draft".
                                binding.tvDraft.visibility = if (dataBean!!.orderStatus == "draft") View.VISIBLE else View.GONE
                                // Bills whose orderByEntity is "user", in any letter case, hide
                                // the edit button.
                                if (dataBean!!.orderByEntity != null && dataBean!!.orderByEntity.equals("user", ignoreCase = true)) {
                                    binding.llEdit.visibility = View.GONE
                                }

                                // Bills without a mobile number or made out to the cash-sale patient cannot be sent
                                val cashSaleData = configData().cashSaleData
                                // The cash-sale patient is identified by comparing patientId with
                                // cashSaleData from configData().
                                if (dataBean!!.mobile == null || dataBean!!.mobile!!.isEmpty() || dataBean!!.patientId == cashSaleData.patientId) {
                                    binding.llSend.visibility = View.GONE
                                }



                                // The doctor row shows only when doctorId is present and is not
                                // "0".
                                if (dataBean!!.doctorId != null && dataBean!!.doctorId != "0") {
                                    binding.llDoctor.visibility = View.VISIBLE
                                    binding.tvDoctor.text = dataBean!!.doctorName
                                } else {
                                    binding.llDoctor.visibility = View.GONE
                                }

                                binding.tvDate.text = DateUtil.displayDateFromServerDate(dataBean!!.orderDeliveryDatetime)

                                // Net amount is the total plus its round-off adjustment
                                val num = Math.round(dataBean!!.total).toDouble()
                                // The sum in the next line equals Math.round(total). For example,
                                // 123.45 gives num 123 and num1 -0.45, so the result is 123.00;
                                // 123.5 rounds half up to 124, so the result is 124.00.
                                val num1 = num - dataBean!!.total
                                binding.tvNetAmount.text = StringUtil.strTo2Dec(dataBean!!.total + num1)


                                // Each item's expiry is overwritten with its expiryReturn value
                                // before the list reaches the adapter.
                                for (itemsBean in dataBean!!.items) {
                                    itemsBean.expiry = itemsBean.expiryReturn
                                }

                                // The cast requires the parsed items list to be an ArrayList.
                                adapter!!.setList(dataBean!!.items as ArrayList<SaleViewResp.DataBean.ItemsBean>)

                                // An empty item list leaves the item count text unchanged.
                                if (dataBean!!.items.size == 1) {
                                    binding.tvTotalItems.text = dataBean!!.items.size.toString() + " item"
                                } else if (dataBean!!.items.size > 1) {
                                    binding.tvTotalItems.text = dataBean!!.items.size.toString() + " items"
                                }

                                // Credit bills paint the show-more bar red and all other payment
                                // methods paint it blue; the same credit check picks the dialog in
                                // onClick.
                                val paymentMethodModel = paymentMethodModelDatabeen(dataBean!!.paymentStatus)
                                if (paymentMethodModel!!.methodName.equals("credit", ignoreCase = true)) {
                                    binding.llBottomShowMore.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.clrRed))
                                } else {
                                    binding.llBottomShowMore.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.clrBlue))
                                }
                            }

                        }
                    }

                    override fun onFailure(call: Call<SaleViewResp>, t: Throwable) {
                        t.printStackTrace()
                        hideProgressDialog()
                        showSanckBarDark(getString(R.string.strSomethingWentwrong))
                    }
                }))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.llBottomShowMore -> {

                // Nothing opens until a bill has been loaded; an unknown payment method also opens
                // nothing.
                if (dataBean == null) return
                val paymentMethodModel = paymentMethodModelDatabeen(dataBean!!.paymentStatus)

                if (paymentMethodModel != null) {
                    if (paymentMethodModel.methodName.equals("credit", ignoreCase = true)) {
                        val saleCreditSettlementDialog = ShowMoreSalesCreditSettlementDialog(activity!!, dataBean)
                        // The settlement sheet opens fully expanded with peek height 0. Its
                        // callback dismisses it on collapse or half-expand, so dragging it down
                        // closes it instead of leaving it at a partial height.
                        val bottomSheetBehavior = BottomSheetBehavior.from(saleCreditSettlementDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        bottomSheetBehavior.peekHeight = 0

                        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                            override fun onStateChanged(bottomSheet: View, newState: Int) {

                                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                                    saleCreditSettlementDialog.dismiss()
                                }
                            }

                            override fun onSlide(bottomSheet: View, slideOffset: Float) {

                            }
                        })

                        saleCreditSettlementDialog.setOnClickListener(object : ShowMoreSalesCreditSettlementDialog.OnUpdateListener {
                            override fun onUpdate() {
                                // After a settlement the bill is fetched again, so the payment
                                // status and bar colour reflect the change.
                                callSaleViewApi()
                            }
                        })

                        saleCreditSettlementDialog.show()

                    } else {
                        ShowMoreSalesViewDialog(activity!!, dataBean).show()
                    }
                }


            }
            R.id.llSend -> {
                // Demo logins are stopped before any analytics event is recorded.
                if (activity!!.isTryDemoLogin){
                    activity!!.showSanckBarDark(activity!!.getString(R.string.demo_account_restriction))
                    return
                }

                // Both analytics events are logged before the bill checks, so they are recorded
                // even when the share is then refused.
                val properties = JSONObject()
                properties.put("location", "sale_view")
                mixpanel.track("whatsapp_bill_share", properties)

                val bundle1 = Bundle()
                bundle1.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, "send whatsapp bill")
                activity!!.mFirebaseAnalytics.logEvent("sale_view", bundle1)
                if (dataBean == null) return
                if (dataBean!!.mobile == null || dataBean!!.mobile!!.isEmpty()) {
                    showSanckBarDark("This customer not registered with mobile number.")
                    return
                }
                if (dataBean!!.shareMessage == null || dataBean!!.shareMessage!!.isEmpty()) {
                    showSanckBarDark("Sale Invoice not found.")
                    return
                }

                // When check("mobile_access") returns true the upgrade dialog is shown; the bill
                // is sent only when it returns false.
                if (PackageAccessPermUtils(activity!!).check("mobile_access")) {
                    UpgradeVideoDialog(activity!!, "mobile_access").show()
                } else {
                    sendToWhatsapp()


                }
            }
            // Without the "sales_edit" user permission the tap does nothing at all.
            R.id.llEdit -> if (UserAccessPermUtils(activity!!).check("sales_edit")) {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "edit bill")
                activity!!.mFirebaseAnalytics.logEvent("sale_view", bundle)


                mixpanel.track("sale_edit_bill")
                if (dataBean == null) return
                if (dataBean!!.orderNumber != null) {
                    // The edit screen opens only when check("mobile_app_full") is true; otherwise
                    // the upgrade dialog is shown.
                    if (PackageAccessPermUtils(activity!!).check("mobile_app_full")) {

                        val intent = Intent(activity, CreateSaleActivity::class.java)
                        intent.putExtra("isEdit", true)
                        // The whole loaded bill is passed as Gson JSON in "data", with isEdit set
                        // to true.
                        intent.putExtra("data", Gson().toJson(dataBean))
                        // Request code 101 is the one onActivityResult checks to close this screen
                        // after a successful edit.
                        startActivityForResult(intent, 101)
                    } else {
                        UpgradeVideoDialog(activity!!, "mobile_app_full").show()
                    }
                }
            }
            R.id.llPrint -> {
                if (dataBean == null) return
                // A bill with an empty print URL shows a message instead of printing.
                if (dataBean!!.printUrl.isEmpty()) {
                    showSanckBarDark("Sale Invoice not found.")
                    return
                }

                if (PackageAccessPermUtils(activity!!).check("mobile_app_full")) {
                    doWebViewPrint(dataBean!!.printUrl)
                } else {
                    UpgradeVideoDialog(activity!!, "mobile_app_full").show()
                }
            }
            R.id.llShowPrescription -> {
                // Falls back to an empty list when no bill has loaded, so the dialog still opens.
                val prescriptionImages: ArrayList<CreateSaleModel.PrescriptionImage> = dataBean?.prescriptionImages ?: ArrayList()

                SalePrescriptionDialog(activity!!, "", prescriptionImages, null, true).show(supportFragmentManager, "RxImage")
            }
        }
    }

    /**
     * Requires WhatsApp or WhatsApp Business to be installed, and targets regular WhatsApp when
     * both are present. If no activity resolves the intent nothing happens, and any exception is
     * only printed.
     */
    private fun sendToWhatsapp() {
        if (!Other.appInstalledOrNot(activity!!, "com.whatsapp") && !Other.appInstalledOrNot(activity!!, "com.whatsapp.w4b")) {
            showSanckBarDark("Whatsapp is not currently installed on your phone.")
            return
        }
        val packageManager = packageManager
        val i = Intent(Intent.ACTION_VIEW)
        try {
            // The number is the stored mobile with a +91 prefix, and the share message is
            // URI-encoded, so "a b" is sent as "a%20b".
            val url = "https://api.whatsapp.com/send?phone=+91" + dataBean!!.mobile + "&text=" + Uri.encode(dataBean!!.shareMessage)
            // Prefer regular WhatsApp, fall back to WhatsApp Business
            if (Other.appInstalledOrNot(activity!!, "com.whatsapp")) {
                i.setPackage("com.whatsapp")
            } else {
                i.setPackage("com.whatsapp.w4b")
            }
            i.data = Uri.parse(url)
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * RESULT_OK from the edit screen (request 101) closes this screen; any other result leaves it
     * open, and onResume then reloads the bill.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                finish()
            }
        }
    }

    /**
     * The WebView is created in code and never added to the layout. The progress dialog shown here
     * is hidden in createWebPrintJob after the print job is handed over.
     */
    private fun doWebViewPrint(url: String) {
        showProgressDialog()
        val webView = WebView(activity)
        mWebView = webView
        webView.webViewClient = object : WebViewClient() {
            // Returning false keeps redirects and links inside this WebView, so the print runs on
            // the final page.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }

            override fun onPageFinished(view: WebView, url: String) {
                Log.i(TAG, "page finished loading $url")
                createWebPrintJob(view)
            }
        }

        webView.loadUrl(url)
    }


    /**
     * The job prints as A5 landscape with no margins and is named after the app followed by "
     * Document".
     */
    private fun createWebPrintJob(webView: WebView) {
        val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
        val jobName = getString(R.string.app_name) + " Document"
        val printAdapter = webView.createPrintDocumentAdapter(jobName)
        val builder = PrintAttributes.Builder()
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A5.asLandscape())
        builder.setMinMargins(PrintAttributes.Margins.NO_MARGINS)
        printManager.print(jobName, printAdapter, builder.build())
        hideProgressDialog()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Log.e("requestCode", "$requestCode  params:$perms")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // When a permission is permanently denied, only the app settings screen can grant it, so
        // this dialog offers to open it with request code 1005.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setRationale(getString(R.string.rationale_ask_again))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel))
                    .setRequestCode(1005)
                    .build()
                    .show()
        }
    }



}
