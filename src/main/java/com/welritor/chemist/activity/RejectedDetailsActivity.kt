/*
 * Shows the details of one rejected order. onCreate reads the title and order id from the
 * launching intent, fills placeholder header state, and requests the order detail from the server
 * when connectivity is available. A valid response is stored in model, and setEnquiryDetails then
 * binds patient data, address, phone, item lists and prescriptions to the layout.
 * OrderCalculations derives the amount and total from item prices, quantities and percentage
 * discounts. It runs for "assigned" orders and whenever either item adapter reports a changed
 * price. Every method after the request dereferences model with !!, so it must only run once a
 * response has been stored.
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.R
import com.welritor.chemist.adapter.EnquiryDetailMedicineListAdapter
import com.welritor.chemist.adapter.PrescriptionListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.OrderDetailResponse
import com.welritor.chemist.databinding.ActivityRejectedOrderDetailsBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.StringUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RejectedDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityRejectedOrderDetailsBinding
    private var strTitle: String = ""
    /**
     * Stays empty when the "tagData" extra is absent or empty; it is sent as order_id in the
     * detail request.
     */
    private var orderId: String = ""

    /**
     * Null until a valid response arrives; only the network callback assigns it.
     */
    private var model: OrderDetailResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRejectedOrderDetailsBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)
        // Must run before initView, which shows strTitle as the provisional order number.
        getIntentData()
        initView()
        if (checkConnectivity()) {
            syncGetEnquiryDetails()
        }
    }

    /**
     * Each extra is copied only when present and non-empty, so missing values keep the
     * empty-string defaults.
     */
    fun getIntentData() {
        val intent: Intent = intent
        val mBundle: Bundle? = intent.extras
        if (mBundle != null) {
            if (mBundle.getString("title") != null && mBundle.getString("title")!!
                    .isNotEmpty()
            ) {
                strTitle = mBundle.getString("title").toString()
            }
            if (mBundle.getString("tagData") != null && mBundle.getString("tagData")!!
                    .isNotEmpty()
            ) {
                orderId = mBundle.getString("tagData").toString()
            }
        }
    }

    private fun initView() {
        findViewByToolbar("Rejected Order")

        // Both panels stay hidden until the server response is bound; setEnquiryDetails reveals
        // the main panel and sets the prescription panel by list size.
        binding.rlMainDetail.visibility = View.GONE
        binding.rlPrescriptionList.visibility = View.GONE
        // Replaced by the server's orderNumber once details load.
        binding.tvOrderNumber.text = "#$strTitle"

    }

    /* Recomputes the order amount and total from the updated prices and discounts. */
    fun OrderCalculations(){
        var strTotalOtcPrice = 0.0
        var strTotalDrugPrice = 0.0
        var discountPrice = 0.0
        var otcDiscountPrice = 0.0
        var total = 0.0
        for(i in 0 until model!!.data.orderDetails.drug.size){
            // Each drug line adds price times quantity, and its discount is that line value times
            // discount percent times 0.01; e.g. price 100, quantity 2, discount 10 gives 200 and
            // 20.
            strTotalDrugPrice +=  (model!!.data.orderDetails.drug[i].updatedPrice.toDouble() * model!!.data.orderDetails.drug[i].quantity.toDouble())
            var disPrice = model!!.data.orderDetails.drug[i].updatedPrice.toDouble() * model!!.data.orderDetails.drug[i].quantity.toDouble()
            var discount=disPrice*model!!.data.orderDetails.drug[i].discount*0.01
            discountPrice+=discount
            Log.e("drugggg", discountPrice.toString())

        }
        for(i in 0 until model!!.data.orderDetails.otc.size){
            strTotalOtcPrice += (model!!.data.orderDetails.otc[i].updatedPrice.toDouble() * model!!.data.orderDetails.otc[i].quantity.toDouble())
            var disPrice = model!!.data.orderDetails.otc[i].updatedPrice.toDouble() * model!!.data.orderDetails.otc[i].quantity.toDouble()
            var discount=disPrice*model!!.data.orderDetails.otc[i].discount*0.01
            otcDiscountPrice+=discount
            Log.e("Otcccccccccc", discountPrice.toString())

        }
        // The OTC discounts are merged into the drug discount sum, so the subtraction below
        // removes both from the combined total.
        discountPrice+=otcDiscountPrice
        var strDifferncefExams=strTotalDrugPrice-discountPrice
        var strDifferncefHealth=strTotalOtcPrice
        val intamount: Double=strTotalOtcPrice+strTotalDrugPrice
        // Worked example: drugs 200 with 20 off, OTC 50 with 5 off gives intamount 250 and total
        // 50 + (200 - 25) = 225.
        total=strDifferncefHealth+strDifferncefExams
        Log.e("totallllllllllllll", discountPrice.toString())
        // The gross pre-discount amount and the discounted total are written back to model as
        // two-decimal values; only the gross amount is displayed in tvMrp.
        model!!.data.amount = StringUtil.strTo2Dec(intamount)
        model!!.data.total = StringUtil.strTo2Dec(total)
        binding.tvMrp.text = "₹ "+StringUtil.strTo2Dec(intamount)
        // Caps the total at the redeem balance
        if (model!!.data.redeembalance > 0) {
            if (total > model!!.data.redeembalance) {
                total = model!!.data.redeembalance.toDouble()
            } else if (total == model!!.data.redeembalance.toDouble()) {
                total = model!!.data.redeembalance.toDouble()
            } else if (!(total < model!!.data.redeembalance)) {
                total = 0.0
            }
        }
    }

    fun syncGetEnquiryDetails() {
        // The HashMap constructor copies defaultParams(), so adding order_id leaves the base map
        // untouched.
        val params: HashMap<String, String> = HashMap(defaultParams())
        params["order_id"] = orderId
        val call: Call<OrderDetailResponse>? =
            ApiClient.getClient().callRejectOrderDetail(params)
        // The dialog is shown before enqueue and hidden in both onResponse and onFailure, so each
        // outcome dismisses it.
        showProgressDialog()
        call!!.enqueue(RetrofitCallback(
            activity,
            object : Callback<OrderDetailResponse?> {
                override fun onResponse(
                    call: Call<OrderDetailResponse?>,
                    response: Response<OrderDetailResponse?>,
                ) {
                    hideProgressDialog()
                    // Only a response accepted by isValidResp replaces model; otherwise the detail
                    // panel remains hidden.
                    if (isValidResp(response, true)) {
                        model = response.body()
                        binding.rlMainDetail.visibility = View.VISIBLE
                        setEnquiryDetails()
                    }
                }

                override fun onFailure(call: Call<OrderDetailResponse?>, t: Throwable) {
                    t.printStackTrace()
                    hideProgressDialog()
                    // On failure model keeps its previous value and only a snackbar reports the
                    // error.
                    showSanckBarDark(getString(R.string.strServerError))
                }
            }))
    }


    fun setEnquiryDetails() {
        var strPhone: String
        var strUrl: String
        binding.rlMainDetail.visibility = View.VISIBLE
        binding.tvOrderNumber.text = model!!.data.orderNumber
        binding.tvPatientName.text =
            model!!.data.userDetails.firstname + " " + model!!.data.userDetails.lastname
        Glide.with(activity)
            .load(model!!.data.userDetails.profilePicture)
            .placeholder(R.drawable.placeholder_user)
            .error(R.drawable.placeholder_user)
            .into(binding.cvPatientPhoto)
        binding.tvPatientPhone.text = model!!.data.userDetails.mobile
        binding.tvPatientNote.text = model!!.data.patientNote
        // Orders in "assigned" status get their amount recomputed locally from item prices; any
        // other status shows the server amount as it is.
        if (model!!.data.orderStatus.equals("assigned", ignoreCase = true))
        {
        OrderCalculations()
        }
        else{

            binding.tvMrp.text = "₹ "+StringUtil.strTo2Dec(model!!.data.amount)
        }
        binding.tvBar2Date.text =
            DateUtil.displayDateTimeFromServerDateTime(model!!.data.createdDate)
        if (model!!.data.address.isNotEmpty()) {
            // addressLine2 gets a trailing ", " only when non-empty, so a blank second line adds
            // no empty segment; e.g. "Flat 4" yields "Flat 4, City, State - Zip".
            val strAdd = if (model!!.data.addressLine2.isEmpty()) {
                ""
            } else {
                model!!.data.addressLine2 + ", "
            }
            binding.tvPatientAddress.text =
                Html.fromHtml("<b>" + model!!.data.address + "</b>," + "<br />" + strAdd + model!!.data.city + ", " + model!!.data.state + " - " + model!!.data.zipcode)
            val strlat: String = model!!.data.latitude
            // The destination is latitude then longitude joined by a comma, opened through
            // ACTION_VIEW.
            strUrl = "http://maps.google.com/maps?daddr=" + strlat + "," + model!!.data.longitude
            binding.rlPatientAddress.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(strUrl))
                    startActivity(intent)
                }
            })
        } else {
            // With no address the row is hidden and no click listener is attached.
            binding.rlPatientAddress.visibility = View.GONE
        }
        strPhone = model!!.data.userDetails.mobile
        // The tap first logs a "user_call" analytics event, then ACTION_DIAL opens the dialer with
        // the number filled in without placing the call.
        binding.rlPatientPhone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "call_reject_order")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "call_reject_detail")
                activity.mFirebaseAnalytics.logEvent("user_call", bundle)
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:" + strPhone)
                startActivity(callIntent)
            }
        })
        binding.rlPatientNote.visibility =
            if (model!!.data.patientNote.isEmpty()) View.GONE else View.VISIBLE
        // Each item section is shown only when its list has at least one entry.
        binding.rlMedicineList.visibility =
            if (model!!.data.orderDetails.drug.size != 0) View.VISIBLE else View.GONE
        binding.rlHealthCareList.visibility =
            if (model!!.data.orderDetails.otc.size != 0) View.VISIBLE else View.GONE
        // The drug and OTC adapters use the same listener logic, each rerunning OrderCalculations
        // over both lists, so a price change in either list updates the shared amount and total.
        val medAdapter: EnquiryDetailMedicineListAdapter = EnquiryDetailMedicineListAdapter(
            activity,
            false,
            model!!.data.deliveryType,
            model!!.data.chemistType,
            model!!.data.orderDetails.drug,
            model!!.data.orderStatus,
            false,
            object : EnquiryDetailMedicineListAdapter.OnChangeMrpListner {
                override fun onChangeMrpSuccess() {
                    OrderCalculations()
                }
            })
        binding.rvDrugList.adapter = medAdapter
        val otcAdapter: EnquiryDetailMedicineListAdapter = EnquiryDetailMedicineListAdapter(
            activity,
            false,
            model!!.data.deliveryType,
            model!!.data.chemistType,
            model!!.data.orderDetails.otc,
            model!!.data.orderStatus,
            false,
            object : EnquiryDetailMedicineListAdapter.OnChangeMrpListner {
                override fun onChangeMrpSuccess() {
                    OrderCalculations()
                }
            })
        binding.rvOTCList.adapter = otcAdapter
        // The prescription adapter and animator are set only when there are prescriptions;
        // otherwise the panel stays hidden.
        if (model!!.data.prescriptionList.isEmpty()) {
            binding.rlPrescriptionList.visibility = View.GONE
        } else {
            val prescriptionAdapter: PrescriptionListAdapter =
                PrescriptionListAdapter(activity, model!!.data.prescriptionList)
            binding.rvPrescriptionList.adapter = prescriptionAdapter
            binding.rvPrescriptionList.itemAnimator = DefaultItemAnimator()
            binding.rlPrescriptionList.visibility = View.VISIBLE
        }

    }
}
