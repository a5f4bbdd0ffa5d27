/*
 * Shows a bottom sheet that sums up one sale's totals and lets the user change its payment method.
 * The constructor inflates the layout and sets up the window. onCreate then wires the update
 * button and the payment adapter, and fills the summary views only when a sale was passed.
 * Pressing update checks the sales_edit permission and that a payment method is selected, then
 * posts the change to the server. On success it notifies the registered OnUpdateListener and
 * closes.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.SelectPaymentMethodAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.SaleViewResp
import com.welritor.chemist.databinding.DialogShowMoreCreditSettlementBinding
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.UserAccessPermUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * dataBean may be null; in that case onCreate skips setData and the summary views stay unfilled.
 */
class ShowMoreSalesCreditSettlementDialog(
    private val activity: BaseActivity,
    private val dataBean: SaleViewResp.DataBean?
) : BottomSheetDialog(activity), View.OnClickListener {

    private lateinit var binding: DialogShowMoreCreditSettlementBinding
    private lateinit var paymentAdapter: SelectPaymentMethodAdapter
    /**
     * Stays null until setOnClickListener is called, and the success path reads it to decide
     * whether to notify and close.
     */
    private var listener: OnUpdateListener? = null

    init {
        binding = DialogShowMoreCreditSettlementBinding.inflate(layoutInflater)
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // Content is set in the constructor so the binding's views already exist when onCreate
        // fills them.
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        if (dataBean != null) {
            setData()
        }
    }

    private fun initView() {
        binding.tvUpdate.setOnClickListener(this)
        // The selectedPos and selectedPaymentModeId that onClick reads come from this adapter
        // instance, so it must be built before any click can arrive.
        paymentAdapter = SelectPaymentMethodAdapter(activity, true)
        binding.rvPaymentMode.adapter = paymentAdapter


    }

    private fun setData() {

        binding.tvTotalQty.text = "" + dataBean!!.totalQty
        binding.tvTotalGst.text = StringUtil.strTo2Dec(dataBean.totalGst)
        binding.tvTotalMrp.text = StringUtil.strTo2Dec(dataBean.amount)
        binding.tvDiscount.text = "-" + StringUtil.strTo2Dec(dataBean.discount)

// Round off
        val roundOff: Double = dataBean.total - Math.round(dataBean.total)

        // roundOff is the total minus the total rounded to a whole number (Math.round rounds
        // halves up). For 100.60 the total rounds to 101, roundOff is -0.40 and the view shows
        // +0.40. For 100.40 roundOff is 0.40, and the else branch shows strTo2Dec of -0.40.
        if (-roundOff > 0) {
            binding.tvRoundOff.text = "+" + StringUtil.strTo2Dec(Math.abs(roundOff))
        } else {
            binding.tvRoundOff.text = "" + StringUtil.strTo2Dec(-roundOff)
        }
        // Margin is a percentage of the unrounded total; for example, a margin of 12 on a total of
        // 240 shows 5.00%.
        binding.tvMarginPercentage.text = StringUtil.strTo2Dec((dataBean.margin / dataBean.total) * 100) + "%"


        // The !! throws if paymentStatus maps to no payment method model, so every sale status
        // must match a known method.
        val payMent = activity.paymentMethodModelDatabeen(dataBean.paymentStatus)!!
        binding.tvPaymentType.text = payMent.methodName
        Glide.with(activity).load(payMent.imageUrl).into(binding.ivPaymentLogo)
        // Subtracting roundOff gives the whole-number total: 100.60 plus 0.40 is 101.00, and
        // 100.40 minus 0.40 is 100.00.
        binding.tvNetAmount.text = StringUtil.strTo2Dec(dataBean.total + -roundOff)
    }

    /**
     * Stores the callback run after the server accepts a payment change; a second call replaces
     * the earlier one.
     */
    fun setOnClickListener(listener: OnUpdateListener) {
        this.listener = listener
    }

    interface OnUpdateListener {
        fun onUpdate()
    }

    override fun show() {
        super.show()

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Without the sales_edit permission nothing more happens here. A selectedPos of -1
            // means no method is chosen, so the request is sent only after one is picked.
            R.id.tvUpdate -> if (UserAccessPermUtils(activity).check("sales_edit")) {
                if (paymentAdapter.selectedPos == -1)
                    activity.showSanckBarRed("Please select any payment method.")
                else
                    callUpdatePaymentStatus(paymentAdapter.selectedPaymentModeId)
            }
        }
    }

    private fun callUpdatePaymentStatus(paymentModeId: String?) {
        activity.showProgressDialog()
        // Default params go in first, so the three keys set below overwrite any defaults with the
        // same name.
        val params: MutableMap<String, String> = HashMap()
        params.putAll(activity.defaultParams())
        params["payment_status"] = "" + paymentModeId
        params["order_id"] = "" + dataBean!!.orderId
        params["type"] = "sale"
        ApiClient.getClient().saleUpdatePaymentStatusOrder(params)
            .enqueue(RetrofitCallback(activity, object : Callback<CommonResponse?> {
                override fun onResponse(call: Call<CommonResponse?>, response: Response<CommonResponse?>) {
                    // The progress dialog is hidden before validation, so it closes for both
                    // accepted and rejected responses.
                    activity.hideProgressDialog()
                    if (activity.isValidResp(response, true)) {
                        // The !! relies on isValidResp passing only responses that carry a body.
                        val commonResponse = response.body()!!
                        activity.showSanckBarGreen(commonResponse.status_message)
                        // The dialog is dismissed only when a listener is registered; without one
                        // it stays open after a successful update.
                        if (listener != null) {
                            listener!!.onUpdate()
                            dismiss()
                        }
                    }
                }

                // Network and conversion failures land here. The progress dialog is hidden, a
                // generic error is shown, and the dialog stays open.
                override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                    t.printStackTrace()
                    activity.hideProgressDialog()
                    activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
                }
            }))
    }
}
