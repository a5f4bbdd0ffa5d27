/*
 * Shows a single pickup order to the chemist and lets them accept it with a pickup time, reject
 * it, or act on it once it is accepted or shipped. onCreate reads the launch extras, hides the
 * detail sections, and fetches the order. The response is stored in dataBean; for inventory
 * orders, each item's first batch is preselected. setEnquiryDetails then fills the views, chooses
 * the bottom actions by order status, and builds the item adapters, whose price changes re-run
 * OrderCalculations. For pending orders, a one-second Timer counts down from a server-supplied
 * time to the expiry and closes the screen once it is reached. Each action posts the order id
 * together with defaultParams, then finishes or moves to BottomBarActivity depending on how the
 * screen was opened.
 */
package com.welritor.chemist.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.adapter.EnquiryDetailMedicineListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.OrderDetailResponse
import com.welritor.chemist.databinding.ActivityPickupEnquiryDetailsBinding
import com.welritor.chemist.dialog.InquiryAcceptDialog
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.StringUtil
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PickupEnquiryDetailsActivity : BaseActivity() {
    private lateinit var binding: ActivityPickupEnquiryDetailsBinding
    /**
     * Reset to zero and recounted on every OrderCalculations run. It counts items that have no
     * batch list and no batch id, and only for accepted orders when inventory is shown.
     */
    var batchNotAvailableCounter = 0
    private var isFromNotification = false
    /**
     * Set on each successful fetch from inventoryFlag equal to "yes". It gates batch preselection
     * and batch counting, and it is passed to both item adapters.
     */
    var isInventaryNeedToShow = false
    /**
     * Assigned only in the fetch callback. Any method that reads it before the first valid
     * response throws UninitializedPropertyAccessException, so OrderCalculations,
     * setEnquiryDetails, updateTime and the action calls depend on a completed fetch.
     */
    lateinit var dataBean: OrderDetailResponse.Data
    /**
     * Compared against "notification" and "adapter" to decide where to go after back navigation or
     * a successful action.
     */
    private var strFrom = ""
    /**
     * Sent as order_id with every request. It stays empty if neither the id nor the tagData extra
     * is present.
     */
    private var orderId = ""
    private var strTitle = ""
    /**
     * Only the values confirm and completed, ignoring case, change which detail endpoint
     * syncGetEnquiryDetails calls.
     */
    private var pickupOrderStats = ""
    /**
     * Non-null only after a pending order has been shown. It is cancelled on destroy and when an
     * accepted order is displayed.
     */
    private var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPickupEnquiryDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before the fetch, because syncGetEnquiryDetails reads orderId and
        // pickupOrderStats filled here.
        getIntentData()
        initView()
        // When offline, no request is made and the sections hidden by initView stay hidden.
        if (checkConnectivity()) syncGetEnquiryDetails()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the per-second task so it no longer touches binding or calls finish after the
        // activity is gone.
        if (timer != null) timer!!.cancel()
    }

    override fun onBackPressed() {
        // Opened from a notification, back leads to BottomBarActivity with code pickup_order, and
        // finishAffinity closes this activity and those below it in the task. This path is also
        // taken from the toolbar back icon and after an invalid detail response.
        if (isFromNotification) {
            val inTrnc = Intent(activity, BottomBarActivity::class.java)
            inTrnc.putExtra("code", "pickup_order")
            startActivity(inTrnc)
            finishAffinity()
        } else super.onBackPressed()
    }

    fun getIntentData() {
        val bundle = intent.extras
        if (bundle != null) {
            // Each extra is copied only when non-empty, so a missing or empty value keeps the
            // field's default empty string.
            if (!bundle.getString("title").isNullOrEmpty()) {
                strTitle = bundle.getString("title") ?: ""
            }
            if (!bundle.getString("from").isNullOrEmpty()) {
                strFrom = bundle.getString("from") ?: ""
                if (strFrom == "notification") {
                    isFromNotification = true
                    // The id extra is used only for notification launches.
                    orderId = bundle.getString("id") ?: ""
                }
            }
            // Checked after the id extra, so tagData wins when both are present. For example,
            // from=notification, id=12 and tagData=34 gives orderId 34.
            if (!bundle.getString("tagData").isNullOrEmpty()) {
                orderId = bundle.getString("tagData") ?: ""
            }
            if (!bundle.getString("status").isNullOrEmpty()) {
                pickupOrderStats = bundle.getString("status") ?: ""
            }

        }
    }

    private fun initView() {
        findViewByToolbar("Pickup Order")
        findViewById<View>(R.id.ivBaseBack).setOnClickListener { onBackPressed() }
        // Every detail section starts hidden; setEnquiryDetails reveals the main detail and
        // chooses which bottom actions appear.
        binding.llHavingIssue.visibility = View.GONE
        binding.llBottom.visibility = View.GONE
        binding.rlMainDetail.visibility = View.GONE
        binding. rlPrescriptionList.visibility = View.GONE
        binding.mSwipeRefreshLayout.setOnRefreshListener { syncGetEnquiryDetails() }
        binding.mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark)
        // Pull-to-refresh stays disabled until a fetched order turns out to be a pending pickup.
        binding.mSwipeRefreshLayout.isEnabled = false
    }

    @SuppressLint("SetTextI18n")
    fun OrderCalculations() {
        val strSymbole = "\u20b9"

        //Calculate Drug
        var totalDrug = 0.0
        var totalDrugDiscountAmount = 0.0
        batchNotAvailableCounter = 0
        for (i in 0 until dataBean.orderDetails.drug.size) {
            val orderDrug = dataBean.orderDetails.drug[i]
            // Line gross is updatedPrice times quantity. For example, price 100 with quantity 2
            // adds 200 to totalDrug.
            totalDrug += orderDrug.updatedPrice.toDouble() * orderDrug.quantity.toDouble()
            // The per-unit discount goes through StringUtil.doubleToTwoDecimal before it is
            // multiplied by quantity, so any rounding applies per unit. For example, 100 at 12.5
            // percent gives 12.5 per unit, times 2 is 25.
            totalDrugDiscountAmount += StringUtil.doubleToTwoDecimal(orderDrug.updatedPrice.toDouble() * (orderDrug.discount * 0.01)) *
                    orderDrug.quantity.toDouble()
            Log.e("drugggg",totalDrugDiscountAmount.toString())

            // All three conditions plus a null batchId must hold for an item to be counted. Items
            // with a non-empty batch list already had batchId filled from their first batch during
            // the fetch.
            if (isInventaryNeedToShow) {
                if (dataBean.orderStatus.equals("accepted", ignoreCase = true)) {
                    if (orderDrug.batchList.size == 0) {
                        if (orderDrug.batchId == null) {
                            batchNotAvailableCounter++
                        }
                    }
                }
            }
        }
        //Calculate OTC
        var totalOTC = 0.0
        var totalOTCDiscountAmount = 0.0
        for (i in 0 until dataBean.orderDetails.otc.size) {
            val orderOTC = dataBean.orderDetails.otc[i]
            // Same pricing rule as drugs: price 40 with quantity 1 and discount 0 adds 40 gross
            // and 0 discount.
            totalOTC += orderOTC.updatedPrice.toDouble() * orderOTC.quantity.toDouble()
            totalOTCDiscountAmount += StringUtil.doubleToTwoDecimal(orderOTC.updatedPrice.toDouble() * (orderOTC.discount * 0.01)) * orderOTC.quantity.toDouble()
            Log.e("Otcccccccccc",totalDrugDiscountAmount.toString())


            if (isInventaryNeedToShow) {
                if (dataBean.orderStatus.equals("accepted", ignoreCase = true)) {
                    if (orderOTC.batchList.size == 0) {
                        if (orderOTC.batchId == null) {
                            batchNotAvailableCounter++
                        }
                    }
                }
            }
        }
        //Grand Totals
        val totalMRP = totalDrug + totalOTC
        dataBean.amount = StringUtil.strTo2Dec(totalMRP)
        val DicountAmount = totalDrugDiscountAmount + totalOTCDiscountAmount
        val NetAmount = totalDrug - DicountAmount + totalOTC
        Log.e("totallllllllllllll",DicountAmount.toString())
        dataBean.total = StringUtil.strTo2Dec(NetAmount)
        binding.tvTotalDiscountAmount.text = strSymbole + " " + StringUtil.strTo2Dec(DicountAmount)
        binding.tvDiscountAmountDrug.text = strSymbole + " " + StringUtil.strTo2Dec(totalDrugDiscountAmount)
        binding.tvDiscountAmountOTC.text = strSymbole + " " + StringUtil.strTo2Dec(totalOTCDiscountAmount)
        binding.tvNetAmount.text = strSymbole + " " + StringUtil.strTo2Dec(NetAmount)
        binding.tvMrp.text = strSymbole + " " + StringUtil.strTo2Dec(totalMRP)

        var walletCredit = 0.0
        // The wallet step compares the formatted amount string to "0" and requires a positive
        // redeembalance before any credit is computed.
        if (dataBean.amount != "0" && dataBean.redeembalance > 0) {
            if (dataBean.actualRedeembalance > 0) {
                // The cap is a percentage of the order amount. For example, 250 at 10 percent is
                // 25.
                val temp = dataBean.amount.toDouble() *
                        dataBean.maximumWalletBalanceRedeemPercentage / 100
                var total: Double = dataBean.userBalance
                        .toDouble() + dataBean.actualRedeembalance
                // Credit is the smallest of the balance sum, the rounded percentage cap and
                // cashbackMaxAmount. Balances of 20 and 10 give 30, the cap gives 25, and a
                // cashbackMaxAmount of 15 finally yields 15.
                if (StringUtil.doubleToTwoDecimal(temp) < total) {
                    total = StringUtil.doubleToTwoDecimal(temp)
                }
                if (total > dataBean.cashbackMaxAmount.toDouble()) {
                    total = dataBean.cashbackMaxAmount.toDouble()
                }
                walletCredit = total
            }
        }
        // Promo cashback is computed only when a code string is set and its details, including
        // their own code, are present.
        if (dataBean.promoCode != null && dataBean.promoCode.length != 0 && dataBean.promoCodeDetails != null && dataBean.promoCodeDetails.promoCode != null) {
                var cashBackAmount = 0.0
                // Percentage promos apply to the base named by applyOn: both uses MRP, drug uses
                // drug gross, and otc uses OTC gross. Fixed promos use the discount value as is.
                // Any other type leaves cashback at 0.
                if (dataBean.promoCodeDetails.discountType.equals("percentage", ignoreCase = true)) {
                    if (dataBean.promoCodeDetails.applyOn.equals("both", ignoreCase = true)) {
                        cashBackAmount = (dataBean.promoCodeDetails.discount * 0.01) * totalMRP
                    } else if (dataBean.promoCodeDetails.applyOn.equals("drug", ignoreCase = true)) {
                        cashBackAmount = (dataBean.promoCodeDetails.discount * 0.01) * totalDrug
                    } else if (dataBean.promoCodeDetails.applyOn.equals("otc", ignoreCase = true)) {
                        cashBackAmount = totalOTC * (dataBean.promoCodeDetails.discount * 0.01)
                    }
                } else if (dataBean.promoCodeDetails.discountType.equals("fixed", ignoreCase = true)) {
                    cashBackAmount = dataBean.promoCodeDetails.discount.toDouble()
                }
                // Capped at maxDiscount, then zeroed below the minimum order. For example, 10
                // percent of 250 is 25, capped to 20 by a maxDiscount of 20, but 0 if
                // minOrderValue is 300.
                if (cashBackAmount > dataBean.promoCodeDetails.maxDiscount) {
                    cashBackAmount = dataBean.promoCodeDetails.maxDiscount
                }
                if (totalMRP < dataBean.promoCodeDetails.minOrderValue) {
                    cashBackAmount = 0.0
                }
                // Wallet-redeemable promos add to the credit from the wallet step, after
                // subtracting all item discounts when discounts are not applicable. For example,
                // cashback 30 minus discounts 25 adds 5.
                if (dataBean.promoCodeDetails.isWalletRedeemable.equals("yes", ignoreCase = true)) {
                    if (dataBean.promoCodeDetails.isDiscountApplicable.equals("no", ignoreCase = true)) {
                        cashBackAmount -= totalDrugDiscountAmount + totalOTCDiscountAmount
                    }
                    walletCredit += cashBackAmount
                } else if (cashBackAmount > 0) {
                    if (dataBean.promoCodeDetails.isDiscountApplicable.equals("no", ignoreCase = true)) {
                        // Only the discount on the promo's own side is subtracted, and the credit
                        // changes only when cashback exceeds it. For example, drug cashback 30
                        // against a drug discount of 25 sets the credit to 5; against 35, the
                        // earlier credit is kept.
                        if (dataBean.promoCodeDetails.applyOn.equals("drug", ignoreCase = true)) {
                            if (cashBackAmount > totalDrugDiscountAmount) {
                                walletCredit = cashBackAmount - totalDrugDiscountAmount
                            }
                        } else if (dataBean.promoCodeDetails.applyOn.equals("otc", ignoreCase = true)) {
                            if (cashBackAmount > totalOTCDiscountAmount) {
                                walletCredit = cashBackAmount - totalOTCDiscountAmount
                            }
                        } else if (dataBean.promoCodeDetails.applyOn.equals("both", ignoreCase = true)) {
                            if (cashBackAmount > totalDrugDiscountAmount + totalOTCDiscountAmount) {
                                walletCredit = cashBackAmount - (totalDrugDiscountAmount + totalOTCDiscountAmount)
                            }
                        }
                    } else {
                        walletCredit = cashBackAmount
                    }
                }
            }
        var amountReceivable = NetAmount - walletCredit
        // Receivable never goes below zero. A net of 225 against a credit of 250 shows 0.
        if (amountReceivable <= 0) amountReceivable = 0.0

        binding.tvWallectCredit.text = strSymbole + " " + StringUtil.strTo2Dec(walletCredit)
        binding.tvAmountRecieveable.text = strSymbole + " " + StringUtil.strTo2Dec(amountReceivable)
    }

    fun syncGetEnquiryDetails() {
        // Builds the request from defaultParams plus order_id. The endpoint depends on the status
        // passed in at launch, not on the fetched order status.
        val params = HashMap(defaultParams())
        params["order_id"] = orderId
        val Call: Call<OrderDetailResponse>

        Call = if (pickupOrderStats.equals("confirm", true) ||
            pickupOrderStats.equals("completed", true)
        ) {
            ApiClient.getClient().getEnquiryDetails(params)
        } else {
            ApiClient.getClient().callGetPickupOrderDetail(params)
        }

        // The progress dialog appears only for non-swipe loads. Both callbacks mirror this check,
        // so only the indicator that was actually started gets cleared.
        if (!binding.mSwipeRefreshLayout.isRefreshing) showProgressDialog()
        Call.enqueue(RetrofitCallback(activity, object : Callback<OrderDetailResponse?> {
            override fun onResponse(call: Call<OrderDetailResponse?>, response: Response<OrderDetailResponse?>) {
                if (!binding.mSwipeRefreshLayout.isRefreshing) hideProgressDialog() else binding.mSwipeRefreshLayout.isRefreshing = false
                if (isValidResp(response, true)) {
                    // Replacing dataBean drops any batch or price changes made before a refresh.
                    dataBean = response.body()!!.data
                    isInventaryNeedToShow = dataBean.inventoryFlag.equals("yes", ignoreCase = true)
                    /* Swipe to refresh is only enabled for pending pickup orders */
                    binding.rlMainDetail.visibility = View.VISIBLE
                    // boolean1 marks a pending pickup and boolean2 an accepted pickup.
                    // Pull-to-refresh is allowed only for the first.
                    val boolean1 = dataBean.deliveryType.equals("pickup", ignoreCase = true) &&
                            dataBean.orderStatus.equals("pending", ignoreCase = true)
                    val boolean2 = dataBean.deliveryType.equals("pickup", ignoreCase = true) &&
                            dataBean.orderStatus.equals("accepted", ignoreCase = true)
                    binding.mSwipeRefreshLayout.isEnabled = boolean1
                    // Each item with at least one batch takes its first batch's id, name, expiry
                    // and MRP, and that batch is flagged as selected. The adapters and
                    // OrderCalculations then see a batch chosen by default.
                    if ((boolean1 || boolean2) && isInventaryNeedToShow) {
                        if (dataBean.orderDetails.drug.size > 0) {
                            for (drugbean in dataBean.orderDetails.drug) {
                                if (drugbean.batchList.size > 0) {
                                    val obj = drugbean.batchList[0]
                                    drugbean.batchId = obj.idX
                                    drugbean.batchName = obj.batch
                                    drugbean.batchExpiry = obj.expiry
                                    drugbean.mrp = obj.mrpX
                                    obj.isSelected = true
                                }
                            }
                        }
                        if (dataBean.orderDetails.otc.size > 0) {
                            for (otcBean in dataBean.orderDetails.otc) {
                                if (otcBean.batchList.size > 0) {
                                    val obj = otcBean.batchList[0]
                                    otcBean.batchId = obj.idX
                                    otcBean.batchName = obj.batch
                                    otcBean.batchExpiry = obj.expiry
                                    otcBean.mrp = obj.mrpX
                                    obj.isSelected = true
                                }
                            }
                        }
                    }
                    setEnquiryDetails()
                } else {
                    // An invalid response leaves the screen through the same path as back
                    // navigation.
                    onBackPressed()
                }
            }

            override fun onFailure(call: Call<OrderDetailResponse?>, t: Throwable) {
                t.printStackTrace()
                if (!binding.mSwipeRefreshLayout.isRefreshing) hideProgressDialog() else binding.mSwipeRefreshLayout.isRefreshing = false
                // On network failure the previously shown data, if any, stays on screen.
                showSanckBarDark(getString(R.string.strServerError))
            }
        }))
    }

    fun setEnquiryDetails() {
        // Fills every view from dataBean and wires the click handlers. It runs again after each
        // successful refresh, which rebuilds the spinner, adapters and timer.
        binding.rlMainDetail.visibility = View.VISIBLE
        binding.tvOrderNumber.text = "#" + dataBean.orderNumber
        if (dataBean.userDetails != null) {
            // The name comes from userDetails first and last name when a first name exists,
            // otherwise from patientName. The photo and phone are set only when userDetails is
            // present.
            if (dataBean.userDetails.firstname != null) {
                binding.tvPatientName.text = dataBean.userDetails.firstname + " " + dataBean.userDetails.lastname
            } else {
                binding.tvPatientName.text = dataBean.patientName
            }
            Glide.with(activity).load(dataBean.userDetails.profilePicture)
                .placeholder(R.drawable.placeholder_user).error(R.drawable.placeholder_user)
                .into(binding.cvPatientPhoto)
            binding.tvPatientPhone.text = dataBean.userDetails.mobile
        } else {
            binding.tvPatientName.text = dataBean.patientName
        }
        binding.tvPatientNote.text = dataBean.patientNote

        /* Order Total details */
        if (dataBean.orderStatus.equals("pending", ignoreCase = true) || dataBean.orderStatus.equals("accepted", ignoreCase = true)) {
            OrderCalculations()
        } else {
            val strSymbole = "\u20b9"
            binding.tvDiscountAmountDrug.text = strSymbole + " " + StringUtil.strTo2Dec(dataBean.drugdiscount)
            binding.tvDiscountAmountOTC.text = strSymbole + " " + StringUtil.strTo2Dec(dataBean.otcdiscount)
            binding.tvTotalDiscountAmount.text = strSymbole + " " + StringUtil.strTo2Dec(dataBean.discount)
            binding.tvMrp.text = strSymbole + " " + StringUtil.strTo2Dec(dataBean.amount)
            // Net for stored orders is amount minus discount. For example, 250 minus 25 is 225.
            val netAmount = dataBean.amount.toDouble() - dataBean.discount.toDouble()
            binding.tvNetAmount.text = strSymbole + " " + StringUtil.strTo2Dec(netAmount)
            binding.tvWallectCredit.text = strSymbole + " " + StringUtil.strTo2Dec(dataBean.redeembalance)
            binding.tvAmountRecieveable.text = strSymbole + " " + StringUtil.strTo2Dec(dataBean.total)
        }

        binding.tvBar2Date.text = DateUtil.displayDateTimeFromServerDateTime(dataBean.createdDate)
        // The address block is hidden when the address is empty. Otherwise it is rendered as HTML
        // with the upper-cased address name in bold, and addressLine2 is included only when
        // non-empty.
        if (dataBean.address.isEmpty()) {
            binding.rlPatientAddress.visibility = View.GONE
        } else {
            val strRemark = if (dataBean.addressLine2.isNotEmpty()) dataBean.addressLine2 + ", " else ""
            binding.tvPatientAddress.text = Html.fromHtml("<b>" + dataBean.addressName.uppercase(Locale.getDefault()) + "</b>," +
                    "<br />" + dataBean.address + "," +
                    "<br />" + strRemark + dataBean.city + ", "
                    + dataBean.state + " - " + dataBean.zipcode)
            /* openMap*/
            val strOpenMap = "http://maps.google.com/maps?daddr=" + dataBean.latitude + "," + dataBean.longitude + ""
            // Tapping the address opens a Google Maps directions URL to the order's latitude and
            // longitude through ACTION_VIEW.
            binding.rlPatientAddress.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(strOpenMap))
                startActivity(intent)
            }
        }
        // Logs a user_call analytics event and opens the dialer with the number prefilled.
        // ACTION_DIAL does not place the call. Nothing happens when userDetails is null.
        binding.rlPatientPhone.setOnClickListener {
            if (dataBean.userDetails != null) {
                val mobileNumber = dataBean.userDetails.mobile
                val bundle = Bundle()
                bundle.putString("item_id", "call_pickup_detail")
                bundle.putString("item_name", "call_pickup_detail")
                activity.mFirebaseAnalytics.logEvent("user_call", bundle)
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$mobileNumber")
                startActivity(intent)
            }
        }
        // Matching here is exact and case-sensitive, so a status in any other case falls to the
        // else branch and is shown as raw text.
        when (dataBean.orderStatus) {
            "shipped" -> {
                binding.llBottom.visibility = View.VISIBLE
                // Only orders with orderSource exactly "web" get the shipped action.
                if (dataBean.orderSource == "web") {
                    binding.llShipped.visibility = View.VISIBLE
                    binding.llShipped.setOnClickListener(ShippedClickListener(this))
                } else {
                    binding.llShipped.visibility = View.GONE
                }
                binding.llReadyForPickup.visibility = View.GONE
                binding.llAction.visibility = View.GONE
                binding.llHavingIssue.visibility = View.GONE
                binding.llHavingIssue.setOnClickListener(ShippedIssueClickListener(this))
                binding.tvTagStatus.text = "Shipped"
            }
            "completed" -> {
                binding.tvTagStatus.text = "Completed"
            }
            "pending" -> {
                val list: MutableList<String> = ArrayList()
                // Index 0 is a prompt, so spinner position p maps to pickupTimeList[p-1] in
                // acceptOrderApi. For example, times 15 and 30 give three entries, and position 2
                // sends 30.
                list.add("Choose time")
                if (dataBean.pickupTimeList != null) {
                    for (time in dataBean.pickupTimeList) {
                        list.add("In $time Mins")
                    }
                }

                val adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, list)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spMedicineReady.adapter = adapter
                binding.llBottom.visibility = View.VISIBLE
                binding.llShipped.visibility = View.GONE
                binding.llReadyForPickup.visibility = View.GONE
                binding.llAction.visibility = View.VISIBLE
                binding.tvTagStatus.visibility = View.GONE
                binding.llAccept.setOnClickListener {
                    if (dataBean.orderStatus == "pending") {
                        // Accepting a pending order needs a real time; position 0 stops with a
                        // message before the confirm dialog opens.
                        if (binding.spMedicineReady.selectedItemPosition == 0) {
                            showSanckBarRed(("Please choose time."))
                            return@setOnClickListener
                        }
                    }
                    showConfirmDialog()
                }
                binding.llReject.setOnClickListener { showCancelDialog() }
                // Restarted on every display of a pending order. startTimer cancels any earlier
                // timer first.
                startTimer()
            }
            "accepted" -> {
                // The auto-reject countdown does not apply once the order is accepted.
                timer?.cancel()
                binding.llBottom.visibility = View.VISIBLE
                binding.llShipped.visibility = View.GONE

                // The ready and issue handlers are separate listener objects that receive this
                // activity.
                binding.llReadyForPickup.setOnClickListener(AcceptedReadyClickListener(this))
                binding.llAction.visibility = View.GONE
                binding.llHavingIssue.visibility = View.VISIBLE
                binding.llHavingIssue.setOnClickListener(AcceptedIssueClickListener(this))
                binding.tvTagStatus.text = "Accepted"
            }
            else -> {
                binding.tvTagStatus.text = dataBean.orderStatus
            }
        }

        // The note, drug and OTC sections are each shown only when they have content.
        binding.rlPatientNote.visibility = if (dataBean.patientNote.isNotEmpty()) View.VISIBLE else View.GONE
        binding.rlMedicineList.visibility = if (dataBean.orderDetails.drug.size == 0) View.GONE else View.VISIBLE
        binding.rlHealthCareList.visibility = if (dataBean.orderDetails.otc.size == 0) View.GONE else View.VISIBLE

        // The adapter receives the same drug list that OrderCalculations reads, so price changes
        // made on those items are reflected when the callback recomputes totals.
        val adapterList = EnquiryDetailMedicineListAdapter(activity, true, dataBean.deliveryType, dataBean.chemistType,
            dataBean.orderDetails.drug, dataBean.orderStatus, isInventaryNeedToShow,
            object :EnquiryDetailMedicineListAdapter.OnChangeMrpListner{

                override fun onChangeMrpSuccess() {
                    OrderCalculations()
                }
            })
        binding.rvDrugList.adapter = adapterList

        // Same setup for the OTC list, sharing the recompute callback.
        val adapterList1 = EnquiryDetailMedicineListAdapter(activity, true, dataBean.deliveryType, dataBean.chemistType,
            dataBean.orderDetails.otc, dataBean.orderStatus, isInventaryNeedToShow, object :EnquiryDetailMedicineListAdapter.OnChangeMrpListner{
                override fun onChangeMrpSuccess() {
                    OrderCalculations()
                }

            })
        binding.rvOTCList.adapter = adapterList1
    }

    fun orderCompletedCall() {
        // Marks the order delivered. On success it returns RESULT_OK to the caller and finishes; a
        // failure only clears the dialog.
        val params = HashMap(defaultParams())
        params["order_id"] = orderId
        val Call: Call<CommonResponse> = ApiClient.getClient().callOrderMarkAsDeliver(params)
        showProgressDialog()
        Call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse?> {
            override fun onResponse(call: Call<CommonResponse?>, response: Response<CommonResponse?>) {
                hideProgressDialog()
                if (isValidResp(response, true)) {
                    response.body()
                    showSanckBarGreen("Order marked as delivered Successfully")
                    val resultIntent = Intent()
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }

            override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                hideProgressDialog()
                t.printStackTrace()
            }
        }))
    }

    fun callOrderReadyToPickup() {
        val gson = Gson()
        // The whole orderDetails, including the batch fields filled during the fetch, is
        // serialised with Gson and sent as items.
        val s = gson.toJson(dataBean.orderDetails)
        val params = HashMap(defaultParams())
        params["order_id"] = orderId
        params["items"] = s
        val Call: Call<CommonResponse> = ApiClient.getClient().callPickupOrderMarkAsShipped(params)
        showProgressDialog()
        Call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse?> {
            override fun onResponse(call: Call<CommonResponse?>, response: Response<CommonResponse?>) {
                hideProgressDialog()
                if (isValidResp(response, true)) {
                    response.body()
                    showSanckBarGreen("Order marked as delivered Successfully")
                    val resultIntent = Intent()
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }

            override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                hideProgressDialog()
                t.printStackTrace()
            }
        }))
    }

    /**
     * pickup_status is "yes" from the accept dialog and "no" from the reject dialog. A pickup time
     * is sent only for a yes on a pending order; otherwise the field is sent empty.
     */
    fun acceptOrderApi(pickup_status: String) {
        val gson = Gson()
        val s = gson.toJson(dataBean.orderDetails)
        val params = HashMap(defaultParams())
        params["order_id"] = orderId
        params["pickup_status"] = pickup_status
        if (pickup_status.equals("yes", ignoreCase = true)) {
            // The selected spinner position minus one skips the prompt entry. Position 0 is
            // blocked earlier by the accept click check.
            if (dataBean.orderStatus == "pending") params["pickup_time"] = dataBean.pickupTimeList.get(binding.spMedicineReady.selectedItemPosition - 1)
            else params["pickup_time"] = ""
        } else {
            params["pickup_time"] = ""
        }
        val Call: Call<CommonResponse> = ApiClient.getClient().callUpdatePickupInqueryFromChemist(params)
        showProgressDialog()
        Call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse?> {
            override fun onResponse(call: Call<CommonResponse?>, response: Response<CommonResponse?>) {
                hideProgressDialog()
                if (isValidResp(response, true)) {
                    val baseResponseModel = response.body()
                    activity.showSanckBarGreen(baseResponseModel!!.status_message)
                    // After success, notification launches go to BottomBarActivity and adapter
                    // launches return RESULT_OK. Any other launch leaves this screen open.
                    if (isFromNotification) {
                        val inTrnc = Intent(activity, BottomBarActivity::class.java)
                        inTrnc.putExtra("code", "pickup_order")
                        startActivity(inTrnc)
                        finishAffinity()
                    } else if (strFrom == "adapter") {
                        val resultIntent = Intent()
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    }
                } else {
                    val baseResponseModel = response.body()
                    // An invalid response whose status message contains "Sorry" sends the user to
                    // BottomBarActivity and clears the task stack.
                    if (baseResponseModel != null && baseResponseModel.status_message != null &&
                        baseResponseModel.status_message!!.contains("Sorry")
                    ) {
                        val inTrnc = Intent(activity, BottomBarActivity::class.java)
                        startActivity(inTrnc)
                        finishAffinity()
                    }
                }
            }

            override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                t.printStackTrace()
                hideProgressDialog()
            }
        }))
    }

    fun callHavingisseapi(reason: String, reasonID: String) {
        // Reports an issue through the reject endpoint with the given reason text and id, marking
        // the source as pickup.
        showProgressDialog()
        val params = HashMap(defaultParams())
        params["order_id"] = orderId
        params["reject_reason"] = reason
        params["reason_id"] = reasonID
        params["reason_source"] ="pickup"
        val call =  ApiClient.getClient().apiRejectEnquiry(params)
        call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse?> {
            override fun onResponse(call: Call<CommonResponse?>, response: Response<CommonResponse?>) {
                hideProgressDialog()
                if (isValidResp(response, true)) {
                    val baseResponseModel = response.body()
                    activity.showSanckBarGreen(baseResponseModel!!.status_message)
                    // Unlike acceptOrderApi, every successful path here leaves the screen, with a
                    // plain finish when the launch source is neither notification nor adapter.
                    if (isFromNotification) {
                        val inTrnc = Intent(activity, BottomBarActivity::class.java)
                        inTrnc.putExtra("code", "pickup_order")
                        startActivity(inTrnc)
                        finishAffinity()
                    } else if(strFrom=="adapter") {
                        val resultIntent = Intent()
                        setResult(RESULT_OK, resultIntent)
                        finish()
                    } else {
                        finish()
                    }
                }
            }

            override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                t.printStackTrace()
                hideProgressDialog()
            }
        }))
    }


    fun showCancelDialog() {
        // The reject confirmation has no notes. Confirming rejects through acceptOrderApi with
        // "no" when connectivity is available.
        val dialog = InquiryAcceptDialog(
            activity, getString(R.string.msg_order_reject), "Reject",
            emptyList()
        )
        dialog.setOnClickListener(object : InquiryAcceptDialog.OnClickListner {
            override fun onClick() {
                if (activity.checkConnectivity())
                    acceptOrderApi("no")
            }
        })
        dialog.show()
    }

    fun showConfirmDialog() {
        // The accept confirmation shows the order's notes. Confirming accepts with the chosen
        // pickup time.
        val dialog = InquiryAcceptDialog(
            activity, getString(R.string.msg_order_accept), "Accept" ,dataBean.notes)
        dialog.setOnClickListener(object : InquiryAcceptDialog.OnClickListner {
            override fun onClick() {
                if (checkConnectivity()) {
                    acceptOrderApi("yes")
                }
            }
        })
        dialog.show()
    }



    /**
     * Start timer to update acceptance time
     */
    private fun startTimer() {

        // Cancelling first keeps repeated refreshes of a pending order from stacking several
        // ticking tasks.
        if (timer != null) {
            timer!!.cancel()
        }
        timer = Timer()

        // Runs immediately and then every 1000 ms on the Timer's own background thread, which is
        // why updateTime posts view work through runOnUiThread.
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                updateTime()
            }
        }, 0, 1000)

    }

    /**
     * Counts down from the server-provided currentDate rather than the device clock. Each tick
     * parses it, compares it with pickupOrderExpireDate, and then advances it by one second. A
     * refresh replaces dataBean and so resets the baseline. The !! means a null parse result
     * throws on the timer thread.
     */
    fun updateTime() {
        val currentDate: Date =
            DateUtil.stringDateToDateObject(dataBean.currentDate, "yyyy-MM-dd HH:mm:ss")!!
        val d1 = currentDate.time

        val expireDate: Date = DateUtil.stringDateToDateObject(
            dataBean.pickupOrderExpireDate,
            "yyyy-MM-dd HH:mm:ss"
        )!!
        val d2 = expireDate.time
        // Only an expiry strictly earlier than the current time closes the screen. Equal times
        // still show a countdown.
        if (d2 < d1) {
            activity.runOnUiThread { finish() }
        } else {
            activity.runOnUiThread {
                // For example, a current time of 10:00:00 against an expiry of 10:05:00 displays
                // Other.printDifference over five minutes, and the next tick starts from 10:00:01.
                binding.tvCountDownTimer.text =
                    "Auto Rejected in " +
                            Other.printDifference(d1, d2)
            }
        }
        // The advanced time is written back as a string so the next tick can parse it with the
        // same pattern.
        dataBean.currentDate = DateUtil.dateFromMilisec(d1 + 1000)
    }
}
