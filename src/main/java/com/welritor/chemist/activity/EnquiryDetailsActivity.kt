/*
 * Shows one delivery or pickup order to the chemist, loads it from the server by order id and lets
 * the chemist accept, reject, ship or deliver it. onCreate reads the id from the intent, hides the
 * detail panels and, when online, calls syncGetEnquiryDetails. On success that call stores the
 * order in dataBean, preselects stock batches and hands off to setEnquiryDetails.
 * setEnquiryDetails fills the views and picks the action buttons from orderStatus; for assigned or
 * accepted orders it recomputes all amounts in OrderCalculations, which the list adapters also
 * call again when an item's MRP changes. dataBean is lateinit, so every method that reads it must
 * run after a successful load, and each action request ends with onBackPressed on success.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.adapter.EnquiryDetailMedicineListAdapter
import com.welritor.chemist.adapter.PrescriptionListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.OrderDetailResponse
import com.welritor.chemist.databinding.ActivityEnquiryDetailsBinding
import com.welritor.chemist.dialog.CancelOrderDialog
import com.welritor.chemist.dialog.InquiryAcceptDialog
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.StringUtil

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
class EnquiryDetailsActivity : BaseActivity() {

    /**
     * Holds the "from" extra; only the value "notification" changes behaviour, by setting
     * isFromNotification and reading the "id" extra.
     */
    private var strFrom: String? = ""
    /**
     * Order id sent with every request. It comes from the "id" extra on a notification launch, and
     * a non-empty "tagData" extra overrides it because that check runs last. It stays empty when
     * neither extra is present.
     */
    var orderId: String? = ""
    private var strTitle: String? = ""
    /**
     * When true, back navigation opens BottomBarActivity instead of simply closing this screen.
     */
    private var isFromNotification = false
    /**
     * Assigned only by a successful details response. Reading it earlier throws
     * UninitializedPropertyAccessException, so the buttons and dialogs that use it work only after
     * setEnquiryDetails has run.
     */
    lateinit var dataBean: OrderDetailResponse.Data

    /**
     * Set on each load from the order's inventoryFlag ("yes", any case). It enables batch
     * preselection and the batch counting in OrderCalculations, and is passed to both list
     * adapters.
     */
    var isInventaryNeedToShow = false
    /**
     * Reset and recounted on each OrderCalculations run: the number of drug and OTC items that
     * have neither a batch list nor a batchId while inventory is shown and the order is accepted.
     */
    var batchNotAvailableCounter = 0
    private lateinit var binding: ActivityEnquiryDetailsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnquiryDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getIntentData must run first so orderId is set before the request, and initView hides
        // the panels so nothing shows until data arrives. When offline, no request is made and the
        // screen stays empty.
        getIntentData()
        initView()
        if (checkConnectivity()) {
            syncGetEnquiryDetails()
        }
    }

    override fun onBackPressed() {
        // On a notification launch, BottomBarActivity is started with code "order", and
        // finishAffinity closes this activity and those below it in the task. The action success
        // handlers also end here, so they follow the same path.
        if (isFromNotification) {
            val inBool = Intent(activity, BottomBarActivity::class.java)
            inBool.putExtra("code", "order")
            startActivity(inBool)
            finishAffinity()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Empty or missing extras are skipped, so a field keeps its current value instead of being
     * overwritten with null or blank.
     */
    fun getIntentData() {
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            if (!bundle.getString("title").isNullOrEmpty()) {
                strTitle = bundle.getString("title")
            }
            if (!bundle.getString("from").isNullOrEmpty()) {
                strFrom = bundle.getString("from")
                if (strFrom == "notification") {
                    isFromNotification = true
                    orderId = bundle.getString("id")
                }
            }
            if (!bundle.getString("tagData").isNullOrEmpty()) {
                orderId = bundle.getString("tagData")
            }
        }
    }

    /**
     * The swipe refresh starts disabled; syncGetEnquiryDetails enables it only for delivery orders
     * in the assigned state.
     */
    private fun initView() {
        findViewByToolbar("Delivery Order")
        findViewById<View>(R.id.ivBaseBack).setOnClickListener { onBackPressed() }
        binding.rlMainDetail.visibility = View.GONE
        binding.rlPrescriptionList.visibility = View.GONE
        // A pull re-requests the details. syncGetEnquiryDetails checks isRefreshing to use the
        // refresh spinner in place of the progress dialog.
        binding.mSwipeRefreshLayout.setOnRefreshListener { syncGetEnquiryDetails() }
        binding.mSwipeRefreshLayout.setColorSchemeResources(
            R.color.colorPrimary, android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark, android.R.color.holo_blue_dark
        )
        binding.mSwipeRefreshLayout.isEnabled = false
    }

    /**
     * Recomputes MRP, discounts, wallet credit and amount receivable from the current item prices,
     * then writes them to the views and to dataBean.amount and dataBean.total. Drug and OTC lists
     * are summed separately because promo codes can target either one. Example: a drug at 100 x2
     * with 10% discount and an OTC item at 50 x1 with no discount give totalAmt 200, finalAmount
     * 20, totalAmt1 50 and finalAmount1 0. That yields MRP 250, total discount 20 and net 230.
     */
    private fun OrderCalculations() {
        batchNotAvailableCounter = 0
        var totalAmt = 0.0
        var finalAmount = 0.0

        for (i in dataBean.orderDetails.drug.indices) {
            totalAmt += dataBean.orderDetails.drug[i].updatedPrice.toDouble() * dataBean.orderDetails.drug[i].quantity.toDouble()
            val oriPrice = dataBean.orderDetails.drug[i].discount * 0.01
            // The per-unit discount goes through StringUtil.doubleToTwoDecimal before it is
            // multiplied by quantity, so any precision change applies per unit, not to the line
            // total.
            finalAmount += StringUtil.doubleToTwoDecimal(oriPrice * dataBean.orderDetails.drug[i].updatedPrice.toDouble()) * dataBean.orderDetails.drug[i].quantity.toDouble()
            Log.e("drugggg", finalAmount.toString() + "")
            // An item counts as missing a batch only when inventory is shown, the order is
            // accepted, batchList is null or empty and batchId is null. Preselection in
            // syncGetEnquiryDetails sets batchId only for items that have batches.
            if (isInventaryNeedToShow) {
                if (dataBean.orderStatus.equals("accepted", true)) {
                    if (dataBean.orderDetails.drug[i].batchList.isNullOrEmpty()) {
                        if (dataBean.orderDetails.drug[i].batchId == null) {
                            batchNotAvailableCounter++
                        }
                    }
                }
            }
        }
        var totalAmt1 = 0.0
        var finalAmount1 = 0.0
        // Same sums for OTC items, kept in separate variables so drug-only and OTC-only promo
        // codes can use them.
        for (i in dataBean.orderDetails.otc.indices) {
            totalAmt1 += dataBean.orderDetails.otc[i].updatedPrice.toDouble() * dataBean.orderDetails.otc[i].quantity.toDouble()
            val oriPrice = dataBean.orderDetails.otc[i].discount * 0.01
            finalAmount1 += StringUtil.doubleToTwoDecimal(oriPrice * dataBean.orderDetails.otc[i].updatedPrice.toDouble()) * dataBean.orderDetails.otc[i].quantity.toDouble()
            Log.e("Otcccccccccc", finalAmount.toString() + "")
            if (isInventaryNeedToShow) {
                if (dataBean.orderStatus.equals("accepted", true)) {
                    if (dataBean.orderDetails.otc[i].batchList.isNullOrEmpty()) {
                        if (dataBean.orderDetails.otc[i].batchId == null) {
                            batchNotAvailableCounter++
                        }
                    }
                }
            }
        }
        val totalAmount = totalAmt + totalAmt1
        val totalDiscount: Double = finalAmount + finalAmount1
        // Equals gross minus both discounts, totalAmt1 + totalAmt - totalDiscount, e.g. 50 + 200 -
        // 20 = 230.
        val dr = totalAmt1 + (totalAmt - totalDiscount)
        Log.e("totallllllllllllll", totalDiscount.toString() + "")
        // These formatted strings replace the server values on dataBean, and the wallet check
        // below reads the new amount.
        dataBean.amount = StringUtil.strTo2Dec(totalAmount)
        dataBean.total = StringUtil.strTo2Dec(dr)
        binding.tvTotalDiscountAmount.text = "\u20B9 ".plus(StringUtil.strTo2Dec(totalDiscount))
        binding.tvDiscountAmountDrug.text = "\u20B9 ".plus(StringUtil.strTo2Dec(finalAmount))
        binding.tvDiscountAmountOTC.text = "\u20B9 ".plus(StringUtil.strTo2Dec(finalAmount1))
        binding.tvNetAmount.text = "\u20B9 ".plus(StringUtil.strTo2Dec(dr))
        binding.tvMrp.text = "\u20B9 ".plus(StringUtil.strTo2Dec(totalAmount))
        var walletRedemAmt = 0.0
        // Wallet credit is considered only when the amount string is not "0", redeembalance is
        // positive and actualRedeembalance is positive; otherwise it stays zero.
        if (dataBean.amount != "0" && dataBean.redeembalance > 0) {
            if (dataBean.actualRedeembalance > 0.0) {
                // Available credit is userBalance plus actualRedeembalance. It is capped first by
                // maximumWalletBalanceRedeemPercentage of the gross amount, then by
                // cashbackMaxAmount. Example: 40 + 10 = 50, but 10% of 250 is 25, so 25; a
                // cashbackMaxAmount of 20 then gives 20.
                walletRedemAmt = dataBean.userBalance.toDouble()
                walletRedemAmt += dataBean.actualRedeembalance
                var tempWalletRedemAmt =
                    StringUtil.doubleToTwoDecimal(dataBean.amount.toDouble() * dataBean.maximumWalletBalanceRedeemPercentage / 100)
                if (tempWalletRedemAmt < walletRedemAmt) {
                    walletRedemAmt = tempWalletRedemAmt
                } else {
                    tempWalletRedemAmt = walletRedemAmt
                }
                if (tempWalletRedemAmt > dataBean.cashbackMaxAmount.toDouble()) {
                    walletRedemAmt = dataBean.cashbackMaxAmount.toDouble()
                }
            }
        }
        // A promo applies only when the code is non-empty and its details carry a promo code. A
        // percentage promo uses the gross of the list named by applyOn (both, drug or otc), and a
        // fixed promo uses discount as is. The result is capped at maxDiscount and set to zero
        // when the gross total is below minOrderValue. Example: 10% on both of 250 gives 25,
        // capped to 20 by a maxDiscount of 20.
        if (dataBean.promoCode != null) {
            var promoAmount = 0.0
            if (dataBean.promoCode.isNotEmpty()) {
                if (dataBean.promoCodeDetails != null) {
                    if (dataBean.promoCodeDetails.promoCode != null) {
                        if (dataBean.promoCodeDetails.discountType.equals("percentage", true)) {
                            if (dataBean.promoCodeDetails.applyOn.equals("both", true)) {
                                promoAmount = (dataBean.promoCodeDetails.discount * 0.01) * totalAmount
                            } else if (dataBean.promoCodeDetails.applyOn.equals("drug", true)) {
                                promoAmount = (dataBean.promoCodeDetails.discount * 0.01) * totalAmt
                            } else if (dataBean.promoCodeDetails.applyOn.equals("otc", true)) {
                                promoAmount = (dataBean.promoCodeDetails.discount * 0.01) * totalAmt1
                            }
                        } else if (dataBean.promoCodeDetails.discountType.equals(
                                "fixed",
                                true
                            )
                        ) {
                            promoAmount = dataBean.promoCodeDetails.discount
                        }
                        if (promoAmount > dataBean.promoCodeDetails.maxDiscount) {
                            promoAmount = dataBean.promoCodeDetails.maxDiscount
                        }
                        if (totalAmount < dataBean.promoCodeDetails.minOrderValue) {
                            promoAmount = 0.0
                        }
                        // A wallet-redeemable promo adds to the wallet credit computed above. When
                        // item discounts may not be combined with it, the item discount total is
                        // subtracted first, so a promo of 20 against a discount of 20 adds
                        // nothing.
                        if (dataBean.promoCodeDetails.isWalletRedeemable.equals("yes", true)) {
                            if (dataBean.promoCodeDetails.isDiscountApplicable.equals(
                                    "no",
                                    true
                                )
                            ) {
                                walletRedemAmt += promoAmount - totalDiscount
                            } else {
                                walletRedemAmt += promoAmount
                            }
                        } else {
                            // A non-redeemable promo replaces the wallet credit instead of adding
                            // to it. If item discounts may not be combined, only the part of the
                            // promo above the targeted list's discount is used. When the promo
                            // does not exceed that discount, the earlier wallet credit is left
                            // unchanged.
                            if (promoAmount > 0) {
                                if (dataBean.promoCodeDetails.isDiscountApplicable.equals(
                                        "no",
                                        true
                                    )
                                ) {
                                    if (dataBean.promoCodeDetails.applyOn.equals(
                                            "drug",
                                            true
                                        ) && promoAmount > finalAmount
                                    ) {
                                        walletRedemAmt = promoAmount - finalAmount
                                    } else if (dataBean.promoCodeDetails.applyOn.equals(
                                            "otc",
                                            true
                                        ) && promoAmount > finalAmount1
                                    ) {
                                        walletRedemAmt = promoAmount - finalAmount1
                                    } else if (dataBean.promoCodeDetails.applyOn.equals(
                                            "both",
                                            true
                                        ) && promoAmount > totalDiscount
                                    ) {
                                        walletRedemAmt = promoAmount - totalDiscount
                                    }
                                } else {
                                    walletRedemAmt = promoAmount
                                }
                            }
                        }

                    }
                }
            }
        }
        // The amount receivable is net minus wallet credit and never below zero, e.g. 230 - 20 =
        // 210; a credit larger than the net shows 0.
        var amountReview = dr - walletRedemAmt
        if (amountReview <= 0) {
            amountReview = 0.0
        }
        binding.tvWallectCredit.text = "\u20B9 ".plus(StringUtil.strTo2Dec(walletRedemAmt))
        binding.tvAmountRecieveable.text = "\u20B9 ".plus(StringUtil.strTo2Dec(amountReview))
    }

    /**
     * Loads the order, then sets refresh availability, preselects batches and renders the screen.
     * A response that fails isValidResp closes the activity, while a network failure only shows a
     * server error.
     */
    private fun syncGetEnquiryDetails() {
        // The shared defaultParams are copied into a new map, so adding order_id leaves them
        // unchanged.
        val hashMap = HashMap(defaultParams)
        hashMap["order_id"] = orderId

        val call: Call<OrderDetailResponse> = ApiClient.client.getEnquiryDetails(hashMap)
        // During a pull-to-refresh the swipe spinner is already showing, so the progress dialog is
        // skipped; both callbacks below clear whichever indicator was used.
        if (!binding.mSwipeRefreshLayout.isRefreshing) {
            showProgressDialog()
        }
        call.enqueue(RetrofitCallback(activity,
                object : Callback<OrderDetailResponse> {
                    override fun onResponse(
                        call: Call<OrderDetailResponse>,
                        response: Response<OrderDetailResponse>
                    ) {
                        if (!binding.mSwipeRefreshLayout.isRefreshing) {
                            hideProgressDialog()
                        } else {
                            binding.mSwipeRefreshLayout.isRefreshing = false
                        }
                        if (isValidResp(response, true)) {
                            dataBean = response.body()!!.data
                            isInventaryNeedToShow =
                                dataBean.inventoryFlag.equals("yes", true)

                            // These flags mark the four type and status pairs in which the chemist
                            // can still act: pickup pending, pickup accepted, delivery assigned
                            // and delivery accepted. Batch preselection runs only for these.
                            val isChemistPickupPendingAcceptable =
                                dataBean.deliveryType.equals("pickup", true) &&
                                        dataBean.orderStatus.equals("pending", true)

                            val isChemistPickupAcceptedShippedable =
                                dataBean.deliveryType.equals("pickup", true) &&
                                        dataBean.orderStatus.equals("accepted", true)

                            val isChemistDeliveryAssignedAcceptable =
                                dataBean.deliveryType.equals("delivery", true) &&
                                        dataBean.orderStatus.equals("assigned", true)

                            val isChemistDeliveryPendingAcceptedable =
                                dataBean.deliveryType.equals("delivery", true) &&
                                        dataBean.orderStatus.equals("accepted", true)

                            // Refresh stays on only for assigned delivery orders; a reload in any
                            // other state turns it off.
                            binding.mSwipeRefreshLayout.isEnabled =
                                isChemistDeliveryAssignedAcceptable
                            if (isChemistPickupPendingAcceptable || isChemistPickupAcceptedShippedable
                                || isChemistDeliveryAssignedAcceptable || isChemistDeliveryPendingAcceptedable) {
                                if (isInventaryNeedToShow) {
                                    // Preselect the first available batch for every item
                                    if (dataBean.orderDetails.drug.size > 0) {
                                        for (itemMedicine in dataBean.orderDetails.drug) {
                                            if (!itemMedicine.batchList.isNullOrEmpty()) {
                                                val obtBatch =
                                                        itemMedicine.batchList[0]
                                                // The first batch's id, name, expiry and MRP are
                                                // copied onto the item and the batch is flagged
                                                // selected. These fields are then part of
                                                // orderDetails when commonApiCall serializes it.
                                                itemMedicine.batchId =
                                                    obtBatch.idX
                                                itemMedicine.batchName =
                                                    obtBatch.batch
                                                itemMedicine.batchExpiry =
                                                    obtBatch.expiry
                                                itemMedicine.mrp =
                                                    obtBatch.mrpX
                                                obtBatch.isSelected = true
                                            }
                                        }
                                    }
                                    // OTC items get the same first-batch preselection.
                                    if (dataBean.orderDetails.otc.size > 0) {
                                        for (itemMedicine in dataBean.orderDetails.otc) {
                                            if (!itemMedicine.batchList.isNullOrEmpty()) {
                                                val obtBatch =
                                                        itemMedicine.batchList[0]
                                                itemMedicine.batchId =
                                                    obtBatch.idX
                                                itemMedicine.batchName =
                                                    obtBatch.batch
                                                itemMedicine.batchExpiry =
                                                    obtBatch.expiry
                                                itemMedicine.mrp =
                                                    obtBatch.mrpX
                                                obtBatch.isSelected = true
                                            }
                                        }
                                    }
                                }
                            }
                            binding.rlMainDetail.visibility = View.VISIBLE
                            // Runs after preselection, so OrderCalculations counts only items
                            // still without a batch.
                            setEnquiryDetails()
                        } else {

                            finish()
                        }
                    }

                    override fun onFailure(
                        call: Call<OrderDetailResponse>,
                        t: Throwable
                    ) {
                        t.printStackTrace()
                        if (!binding.mSwipeRefreshLayout.isRefreshing) {
                            hideProgressDialog()
                        } else {
                            binding.mSwipeRefreshLayout.isRefreshing = false
                        }
                        showSanckBarDark(getString(R.string.strServerError))
                    }
                }))
    }

    /**
     * Fills the patient, address, totals and status sections from dataBean and creates fresh list
     * adapters, so it can run again after each refresh.
     */
    fun setEnquiryDetails() {
        binding.rlMainDetail.visibility = View.VISIBLE
        binding.tvOrderNumber.text = "#".plus(dataBean.orderNumber)
        binding.tvPatientName.text = dataBean.userDetails.firstname.plus(" ").plus(
                dataBean.userDetails.lastname
            )

        Glide.with(activity).load(dataBean.userDetails.profilePicture)
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user).into(binding.cvPatientPhoto)

        binding.tvPatientPhone.text = dataBean.userDetails.mobile
        binding.tvPatientNote.text = dataBean.patientNote

        binding.rlPatientNote.visibility = if (dataBean.patientNote.isEmpty()) View.GONE else View.VISIBLE
        // Assigned and accepted orders are recalculated locally from item prices, while any other
        // status shows the server's stored amounts. Example for the else branch: amount 250 and
        // discount 20 show a net of 230.
        if (dataBean.orderStatus.equals("assigned", true)) {
            OrderCalculations()
        } else if (dataBean.orderStatus.equals(
                "accepted",
                true
            )
        ) {
            OrderCalculations()
        } else {
            binding.tvDiscountAmountDrug.text = "\u20B9 ".plus(StringUtil.strTo2Dec(dataBean.drugdiscount))
            binding.tvDiscountAmountOTC.text = "\u20B9 ".plus(StringUtil.strTo2Dec(dataBean.otcdiscount))
            binding.tvTotalDiscountAmount.text = "\u20B9 ".plus(StringUtil.strTo2Dec(dataBean.discount))
            binding.tvMrp.text = "\u20B9 ".plus(StringUtil.strTo2Dec(dataBean.amount))
            val d1 = dataBean.amount.toDouble() - dataBean.discount.toDouble()
            binding.tvNetAmount.text = "\u20B9 ".plus(StringUtil.strTo2Dec(d1))

            binding.tvWallectCredit.text = "\u20B9 ".plus(StringUtil.strTo2Dec(dataBean.redeembalance))
            binding.tvAmountRecieveable.text = "\u20B9 ".plus(StringUtil.strTo2Dec(dataBean.total))
        }

        binding.tvBar2Date.text =
            DateUtil.displayDateTimeFromServerDateTime(dataBean.createdDate)

        if (dataBean.address.isEmpty()) {
            binding.rlPatientAddress.visibility = View.GONE
        } else {
            // The second address line and its trailing comma are added only when that line is
            // non-empty.
            val strAddress2 = if (dataBean.addressLine2.isNotEmpty()) dataBean.addressLine2.plus(", ") else ""
            // Html.fromHtml renders the bold, uppercased address name and the line breaks.
            binding.tvPatientAddress.text = Html.fromHtml(
                "<b>".plus(dataBean.addressName.uppercase(Locale.getDefault()))
                        .plus("</b>,<br />").plus(
                        dataBean.address
                    ).plus(",<br />").plus(strAddress2).plus(dataBean.city).plus(", ")
                        .plus(dataBean.state).plus(" - ").plus(
                        dataBean.zipcode
                    )
            )
            // daddr sets the map destination to the order's latitude and longitude; the click
            // listener below opens this URL.
            val url = "http://maps.google.com/maps?daddr=".plus(dataBean.latitude).plus(",").plus(
                dataBean.longitude
            ).plus("")
            // This listener is set only when an address exists; otherwise the row is hidden.
            binding.rlPatientAddress.setOnClickListener {
                val intentAddress = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intentAddress)
            }
        }
        val strPhone = dataBean.userDetails.mobile
        // Logs a user_call analytics event, then opens the dialer with the patient's number.
        // ACTION_DIAL fills in the number without placing the call.
        binding.rlPatientPhone.setOnClickListener {

            val params = Bundle()
            params.putString("item_id", "call_home_delivery_detail")
            params.putString("item_name", "call_home_delivery_detail")

            activity.mFirebaseAnalytics.logEvent("user_call", params)

            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:".plus(strPhone))
            startActivity(intent)
        }

        when {
            dataBean.orderStatus in listOf("completed") -> {
                binding.tvTagStatus.text =  "Completed"
                binding.rlSubmitButton.visibility = View.GONE
                binding.llActionButton.visibility = View.GONE
            }
            // Assigned orders show only accept and reject, which open the confirmation and cancel
            // dialogs.
            dataBean.orderStatus in listOf( "assigned") -> {
                binding.llActionButton.visibility = View.VISIBLE
                binding.rlSubmitButton.visibility = View.GONE
                binding.tvTagStatus.visibility = View.GONE
                binding.llAccept.setOnClickListener {
                    showConfirmDialog()
                }
                binding.llReject.setOnClickListener {
                    showCancelDialog()
                }
            }
            // Accepted orders show one next-step control. Pickup orders get the delivered control
            // on llDelivered2, and delivery orders get the shipped control on llShipped. The
            // deliveryType test uses ==, so it is case-sensitive.
            dataBean.orderStatus in listOf( "accepted") -> {
                binding.rlSubmitButton.visibility = View.VISIBLE
                if(dataBean.deliveryType == "pickup"){
                    binding.rlShippedOrderStatusButton.visibility = View.VISIBLE
                    binding.rlPendingOrderStatusButton.visibility = View.GONE
                }else{
                    binding.rlPendingOrderStatusButton.visibility = View.VISIBLE
                    binding.rlShippedOrderStatusButton.visibility = View.GONE
                }

                binding.llActionButton.visibility = View.GONE
                binding.tvTagStatus.text = "Accepted"
                if(dataBean.deliveryType == "pickup"){
                    binding.llDelivered2.setOnClickListener(DeliveredPickupListener(this))
                }else{
                    binding.llShipped.setOnClickListener(ShippedListener(this))
                }

            }
            dataBean.orderStatus in listOf( "shipped") -> {
                binding.rlSubmitButton.visibility = View.VISIBLE
                binding.rlPendingOrderStatusButton.visibility = View.GONE
                binding.rlShippedOrderStatusButton.visibility = View.VISIBLE
                binding.llActionButton.visibility = View.GONE
                binding.tvTagStatus.text = "Shipped"
                // For userType "2", a shipped order shows no action buttons at all.
                if( dataBean.userType.equals("2", true)){
                    binding.rlSubmitButton.visibility = View.GONE
                    binding.llActionButton.visibility = View.GONE
                }

                binding.llDelivered2.setOnClickListener(DeliveredListener(this))

            }
            else -> {
                binding.tvTagStatus.text = dataBean.orderStatus
                binding.rlSubmitButton.visibility = View.GONE
                binding.llActionButton.visibility = View.GONE
            }
        }

        // Each list section is hidden when its item list is empty.
        binding.rlMedicineList.visibility =
            if (dataBean.orderDetails.drug.size == 0) View.GONE else View.VISIBLE
        binding.rlHealthCareList.visibility =
            if (dataBean.orderDetails.otc.size == 0) View.GONE else View.VISIBLE

        // The let calls only pass deliveryType and chemistType on as it and it1. Both adapters get
        // a callback that reruns OrderCalculations, so the totals follow MRP changes reported by
        // either list.
        val medicineListAdapter =
            dataBean.deliveryType.let {
                dataBean.chemistType.let { it1 ->
                    EnquiryDetailMedicineListAdapter(
                        activity,
                        true,
                        it,
                        it1,
                        dataBean.orderDetails.drug, dataBean.orderStatus, isInventaryNeedToShow, object :
                            EnquiryDetailMedicineListAdapter.OnChangeMrpListner {
                            override fun onChangeMrpSuccess() {
                                OrderCalculations()
                            }
                        }
                    )
                }
            }
        binding.rvDrugList.adapter = medicineListAdapter

        val healthcareListAdapter =
            dataBean.deliveryType.let {
                dataBean.chemistType.let { it1 ->
                    EnquiryDetailMedicineListAdapter(
                        activity,
                        true,
                        it,
                        it1,
                        dataBean.orderDetails.otc, dataBean.orderStatus, isInventaryNeedToShow, object :
                            EnquiryDetailMedicineListAdapter.OnChangeMrpListner {
                            override fun onChangeMrpSuccess() {
                                OrderCalculations()
                            }
                        })
                }
            }
        binding.rvOTCList.adapter = healthcareListAdapter

        // The prescription section appears only when the order has prescriptions.
        if (!dataBean.prescriptionList.isEmpty()) {
            val prescriptionAdapter = PrescriptionListAdapter(activity, dataBean.prescriptionList)
            binding.rvPrescriptionList.adapter = prescriptionAdapter
            binding.rvPrescriptionList.itemAnimator = DefaultItemAnimator()
            binding.rlPrescriptionList.visibility = View.VISIBLE
        } else {
            binding.rlPrescriptionList.visibility = View.GONE
        }
    }


     /**
      * A tag of "mark_as_delivered" (any case) sends the deliver request with only the order id.
      * Any other tag sends the shipped request with all of orderDetails serialized as items. On
      * success it shows the server message and leaves through onBackPressed; on failure it only
      * hides the progress dialog.
      */
     fun commonApiCall(apiTag: String, strOrderId: String?) {
        val hashMap = HashMap(defaultParams)
        hashMap["order_id"] = strOrderId

        var call = if (apiTag.equals("mark_as_delivered", true)) {
            ApiClient.client.callOrderMarkAsDeliver(hashMap)
        } else {
            // Gson serializes the items, including their batch fields, as they stand when the
            // action is taken.
            val strCartProductList = Gson().toJson(dataBean.orderDetails)
            hashMap["items"] = strCartProductList
            ApiClient.client.callOrderMarkAsShipped(hashMap)
        }

        showProgressDialog()
        call.enqueue(RetrofitCallback(activity,
                object : Callback<CommonResponse> {
                    override fun onResponse(
                        call: Call<CommonResponse>,
                        response: Response<CommonResponse>
                    ) {
                        hideProgressDialog()
                        if (isValidResp(response, true)) {
                            val responseData = response.body()
                            showSanckBarGreen(responseData!!.status_message)
                            onBackPressed()
                        }
                    }

                    override fun onFailure(
                        call: Call<CommonResponse>,
                        t: Throwable
                    ) {
                        t.printStackTrace()
                        hideProgressDialog()
                    }
                }))

    }

    /**
     * Accepts the order in orderId. Success shows the server message and goes back; failure only
     * hides the progress dialog.
     */
    private fun acceptOrderApi() {
        val params = HashMap(defaultParams)
        params["order_id"] = orderId
        val call = ApiClient.client.apiAcceptOrder(params)

        showProgressDialog()
        call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
            override fun onResponse(
                call: Call<CommonResponse>,
                response: Response<CommonResponse>
            ) {
                hideProgressDialog()
                if (isValidResp(response, true)) {
                    val responseData = response.body()
                    showSanckBarGreen(responseData!!.status_message)
                    onBackPressed()
                }
            }

            override fun onFailure(
                call: Call<CommonResponse>,
                t: Throwable
            ) {
                t.printStackTrace()
                hideProgressDialog()
            }
        }))

    }

  /**
   * Rejects the given order with the chosen reason text and id, tagged with reason_source
   * "delivery". Success shows the server message and goes back.
   */
  fun cancelOrder(strOrderId: String?, reason: String, reasonID: String) {
        val params = HashMap(defaultParams)
        params["order_id"] = strOrderId
        params["reject_reason"] = reason
        params["reason_id"] = reasonID
        params["reason_source"] = "delivery"
        val call = ApiClient.client.apiRejectEnquiry(params)
        call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
            override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
                hideProgressDialog()
                if (isValidResp(response, true)) {
                    val responseData = response.body()
                    showSanckBarGreen(responseData!!.status_message)
                    onBackPressed()
                }
            }

            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                t.printStackTrace()
                hideProgressDialog()
            }
        }))
    }

    /**
     * The dialog is dismissed and the rejection sent only when connected; while offline it stays
     * open.
     */
    fun showCancelDialog(){

        val cDialog = CancelOrderDialog(activity, "delivery")
        cDialog.setOnClickListener(object : CancelOrderDialog.OnClickListner {
            override fun onClick(txt: String, reasonID: String, reasonName: String) {
                if (checkConnectivity()) {
                    cDialog.dismiss()
                    cancelOrder(orderId, txt, reasonID)
                }
            }
        })
        cDialog.show()
    }

    /**
     * Shows the accept confirmation with the order's notes; confirming while online calls
     * acceptOrderApi.
     */
    fun showConfirmDialog() {
        val dialog = InquiryAcceptDialog(activity, activity.getString(R.string.msg_order_accept),"Accept",dataBean.notes)
        dialog.setOnClickListener(object : InquiryAcceptDialog.OnClickListner {
            override fun onClick() {
                if (checkConnectivity()) {
                    acceptOrderApi()
                }
            }
        })
        dialog.show()
    }
}
