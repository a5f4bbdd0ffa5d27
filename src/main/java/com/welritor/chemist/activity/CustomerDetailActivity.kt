/*
 * Shows one customer passed in as JSON, loads that customer's order history page by page into a
 * list, and lets the user call them, send an invitation, or send a WhatsApp reminder for selected
 * orders. onCreate has to parse the intent before initView and setData, because both read
 * customerBean. initView has to create the adapter and the scroll listener before the first
 * request's callback uses them. The page counter is shared between the scroll listener and
 * callPatientOrderHistory: each request increments it first, and a failed request rolls it back.
 * Selecting orders in the adapter drives changeTotalPricing, and the same selected totals set the
 * amount in the reminder.
 */
package com.welritor.chemist.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.adapter.PatientOrderHistoryListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.OrderHistoryResp
import com.welritor.chemist.api.response.PatientListResp
import com.welritor.chemist.databinding.ActivityCustomerDetailBinding
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.ShareUtil
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.StringUtil

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomerDetailActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    private lateinit var binding: ActivityCustomerDetailBinding
    /**
     * Number of the last page requested; it is 0 before any request, so the first call asks for
     * page 1.
     */
    private var page = 0
    private lateinit var customerBean: PatientListResp.Data.Results
    private lateinit var adapter: PatientOrderHistoryListAdapter
    /**
     * Assigned in initView; the request callback calls setLastPage and setLoading on it, so it
     * must exist before any response arrives.
     */
    private lateinit var paginationScrollListner : PaginationListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomerDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mixpanel.track("customer_detail_open")
        getIntentData()
        initView()
        setData()
        // The history request runs last, after the adapter and listener that its callback touches
        // have been created.
        callPatientOrderHistory()
    }

    private fun setData(){
        binding.tvName.text = customerBean.patientName
        Glide.with(activity)
                .load(customerBean.profilePicture)
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user)
                .into(binding.ivProfile)
        // With no mobile number, select-all is hidden, so orders cannot be bulk-selected for a
        // reminder.
        if(customerBean.mobile.isEmpty()){
            binding.cbSelectAll.visibility = View.GONE
            binding.tvMobile.text = "-"
        } else{
            binding.tvMobile.text = customerBean.mobile
        }
        // The invite row is shown only when isRegistered is exactly "no"; any other value,
        // including empty, hides it.
        if(customerBean.isRegistered == "no"){
            binding.llInviteRoot.visibility = View.VISIBLE
        }else{
            binding.llInviteRoot.visibility = View.GONE
        }

    }

    private fun initView(){
        adapter = PatientOrderHistoryListAdapter(activity,ArrayList(), customerBean.mobile.isEmpty())
        binding.rvOrderHistory.adapter = adapter
        binding.ivBaseBack.setOnClickListener { finish() }
        binding.llCall.setOnClickListener {
            // With no number, tapping call does nothing.
            if(customerBean.mobile.isEmpty()){
                return@setOnClickListener
            }
            try {
                // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
                // permission; if no app can handle it, the exception shows a toast instead.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:"+customerBean.mobile)
                startActivity(intent)
            }catch (e:Exception){
                Toast.makeText(activity, "Unable to call at this time", Toast.LENGTH_SHORT).show()
            }

        }
        binding.llShareInvitation.setOnClickListener {
            mixpanel.track("customer_detail_share_invitation")
            // Demo logins cannot send messages; they get a snackbar instead.
            if(activity.isTryDemoLogin()){
                activity.showSanckBarDark(activity.getString(R.string.demo_account_restriction))
                return@setOnClickListener
            }
            ShareUtil.whatsappMsgSendToMobile(activity, customerBean.mobile,customerBean.shareMsg)
        }

        binding.llShareDue.setOnClickListener {
            mixpanel.track("customer_detail_share_due_reminder")
            if(activity.isTryDemoLogin()){
                activity.showSanckBarDark(activity.getString(R.string.demo_account_restriction))
                return@setOnClickListener
            }
            // When the check reports true for "mobile_access", an upgrade dialog is shown and no
            // reminder is built.
            if(PackageAccessPermUtils(activity).check("mobile_access")){
                UpgradeVideoDialog(activity, "mobile_access").show()
                return@setOnClickListener
            }
            activity.showProgressDialog()
            // Sums the totals of selected orders and joins their ids with commas. For example,
            // selected orders 12 (250.0) and 15 (100.5) give orderIds "12,15" and totalPrice
            // 350.5.
            var totalPrice = 0.0
            var orderIds = ""
            adapter.list.forEach {
                if(it.selected) {
                    totalPrice += it.total
                    orderIds = if (orderIds.isEmpty()) {
                        it.id
                    } else {
                        "$orderIds,${it.id}"
                    }
                }
            }
            // Joins the stored "id" preference, the patient id and the order ids with '&', for
            // example "7&42&12,15". NO_WRAP keeps the Base64 output on one line so it fits in the
            // URL path.
            val paymentString = "${SharedPref.getPrefString(activity, "id")}&${customerBean.patientId}&$orderIds"
            val encodedString = Base64.encodeToString(paymentString.toByteArray(), Base64.NO_WRAP)

            var someLink= "${ApiClient.BASE_EVITAL_URL}/p/$encodedString/?link=payment_link"
            // Shortening is asynchronous, so the progress dialog stays up until either the success
            // or the failure listener hides it.
            Firebase.dynamicLinks.shortLinkAsync {
                link = Uri.parse(someLink)
                domainUriPrefix = "https://shortlinks.example"
            }.addOnSuccessListener {
                Log.e("shortlink..  ", "${it.shortLink}")
                activity.hideProgressDialog()
                var msgString = customerBean.dueMessage
                // The placeholders are matched in percent-encoded form (%25 encodes '%'). They are
                // replaced by the short link and by the amount, formatted with a "Rs." prefix.
                msgString = msgString.replace("%25%25PAYMENT_LINK%25%25", it.shortLink.toString())
                msgString = msgString.replace("%25%25AMOUNT%25%25", "Rs."+StringUtil.commaFormatTwoDecimal(totalPrice))
                ShareUtil.whatsappMsgSendToMobile(activity, customerBean.mobile, msgString)
            }
                .addOnFailureListener {
                    // On failure the progress dialog is hidden and no message is sent.
                    it.printStackTrace()
                    activity.hideProgressDialog()
                }



        }
        // Sets the selection on every item, then recomputes the due total and the visibility of
        // the reminder button.
        binding.cbSelectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            adapter.selectAll(isChecked)
            changeTotalPricing()
        }

        // The listener keeps its own loading and last-page flags. loadMoreItems marks it as
        // loading, and the request callback clears that flag.
        paginationScrollListner = object : PaginationListener(binding.rvOrderHistory.layoutManager as LinearLayoutManager){
            private var isLastPage = false
            private var isLoading = false
            override fun loadMoreItems() {
                isLoading = true
                callPatientOrderHistory()
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun setLastPage(value: Boolean) {
                this.isLastPage=value
            }

            override fun isLoading(): Boolean {
                return isLoading
            }
            override fun setLoading(value: Boolean) {
                this.isLoading=value
            }
        }
        binding.rvOrderHistory.addOnScrollListener(paginationScrollListner)
    }

    /**
     * A zero total hides the due button and unchecks select-all. Unchecking fires the select-all
     * listener, which deselects all items and runs this once more; on that pass the box is already
     * unchecked, so it does not fire again.
     */
    fun changeTotalPricing(){
        var totalPrice = 0.0
        adapter.list.forEach {
            if(it.selected) totalPrice+=it.total
        }

        if(totalPrice==0.0){
            binding.llShareDue.visibility = View.GONE
            binding.cbSelectAll.isChecked = false
        }else{
            binding.llShareDue.visibility = View.VISIBLE
            binding.tvTotalDueAmount.text = StringUtil.commaFormatTwoDecimal(totalPrice)
        }
    }

    private fun getIntentData(){
        // Deserializes the "data" extra into customerBean, which every other method reads.
        intent.getStringExtra("data").let {
            customerBean = Gson().fromJson(it, PatientListResp.Data.Results::class.java)
        }
    }

    private fun callPatientOrderHistory(){
        // The counter is incremented before the request; only page 1 shows the full-screen
        // progress dialog.
        page+=1
        if(page==1)activity.showProgressDialog()
        // Copies the default parameters, then adds the patient, payment_status filter, page number
        // and ascending created_date sort; export is "0".
        val map = HashMap<String,String>(activity.defaultParams())
        map["patient_id"] = customerBean.patientId
        map["payment_status"] = "2"
        map["page"] = page.toString()
        map["orderby"] = "created_date"
        map["order"] = "asc"
        map["export"] = "0"

        ApiClient.getClient().patientOrderHistory(map).enqueue(RetrofitCallback(activity, object : Callback<OrderHistoryResp>{
            override fun onResponse(call: Call<OrderHistoryResp>, response: Response<OrderHistoryResp>) {
                activity.hideProgressDialog()
                // Page 1 clears the list and reattaches the adapter; later pages first remove the
                // loading footer added after the previous page.
                if(page == 1) {
                    adapter.clearList()
                    binding.rvOrderHistory.adapter = adapter
                    activity.hideProgressDialog()
                }else{
                    adapter.removeLoading()
                }
                if(activity.isValidResp(response, true)){
                    val list = response.body()?.data
                    if(list != null) {
                        // An empty first page shows the no-data image and hides the due section;
                        // an empty later page changes no view.
                        if(list.results.isNullOrEmpty()){
                            if(page == 1) {
                                binding.ivNoData.visibility = View.VISIBLE
                                binding.llDue.visibility = View.GONE
                            }
                        } else{
                            adapter.addList(list.results)
                            binding.ivNoData.visibility = View.GONE
                            binding.llDue.visibility = View.VISIBLE
                            // If more pages remain, a loading footer is appended; otherwise the
                            // listener is marked as on its last page and stops asking for more.
                            if(list.currentPage<list.totalPages){
                                adapter.addLoading()
                            }else{
                                paginationScrollListner.setLastPage(true)
                            }
                            paginationScrollListner.setLoading(false)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<OrderHistoryResp>, t: Throwable) {
                t.printStackTrace()
                activity.hideProgressDialog()
                // Rolling the counter back makes the next scroll retry the same page instead of
                // skipping it.
                page -= 1
                paginationScrollListner.setLoading(false)
                activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
            }
        }))
    }


    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String?>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        // If the user denied permissions and checked NEVER ASK AGAIN,
        // show a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only for permissions denied with "never ask again"; request code 1005 matches
            // the permission request below.
            AppSettingsDialog.Builder(activity)
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setRationale(getString(R.string.rationale_ask_again))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel))
                    .setRequestCode(1005)
                    .build()
                    .show()
        }
    }

    /**
     * EasyPermissions reruns this once every permission requested under 1005 is granted. Unlike
     * ACTION_DIAL, ACTION_CALL places the call directly and needs CALL_PHONE.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        val perms = arrayOf(Manifest.permission.INTERNET, Manifest.permission.CALL_PHONE)
        if (EasyPermissions.hasPermissions(activity, *perms)) {
            // Already have permission, place the call
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse("tel:"+customerBean.mobile)
            startActivity(intent)
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                    this, getString(R.string.permission_text),
                    1005, *perms
            )
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String?>) {
    }

    companion object
}
