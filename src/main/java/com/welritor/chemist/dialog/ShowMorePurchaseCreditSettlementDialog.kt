/*
 * Bottom sheet that shows a purchase's totals, round-off, margin and current payment method, and
 * lets the user change the payment method on the server. The sheet's view is set up during
 * construction, and onCreate then wires the adapter and fills the view from dataBean. The Update
 * click checks the "purchase_edit" permission and that a payment method is selected before posting
 * the change. On success the registered OnUpdateListener is notified and the sheet dismisses
 * itself, so setOnClickListener must be called before the user can tap Update.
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
import com.welritor.chemist.api.response.PurchaseViewResp
import com.welritor.chemist.databinding.DialogShowMoreCreditSettlementPurchaseBinding
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.UserAccessPermUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShowMorePurchaseCreditSettlementDialog(
        private val activity: BaseActivity,
        private val dataBean: PurchaseViewResp.DataBean
) : BottomSheetDialog(activity), View.OnClickListener {
    private lateinit var paymentAdapter: SelectPaymentMethodAdapter

    private lateinit var binding: DialogShowMoreCreditSettlementPurchaseBinding
    /**
     * Lateinit, so it must be set through setOnClickListener before a successful update response
     * arrives.
     */
    private lateinit var listener: OnUpdateListener

    init {
        binding = DialogShowMoreCreditSettlementPurchaseBinding.inflate(layoutInflater)
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
    }

    override fun onCreate(revisedSalePriceData: Bundle?) {
        super.onCreate(revisedSalePriceData)
        initView()
        if (dataBean != null) {
            setData()
        }
    }

    private fun initView() {
        binding.tvUpdate.setOnClickListener(this)
        // Adapter for picking the new payment method; its selectedPos and selectedPaymentModeId
        // are read when Update is tapped.
        paymentAdapter = SelectPaymentMethodAdapter(activity, true)
        binding.rvPaymentMode.adapter = paymentAdapter

    }

    private fun setData() {
        binding.tvTotalQty.text = "" + dataBean.totalQty
        binding.tvTotalGst.text = StringUtil.strTo2Dec(dataBean.totalGst)
        binding.tvTotalItems.text = "" + dataBean.totalItems
        binding.tvAdjustment.text = StringUtil.strTo2Dec(dataBean.adjustmentAmount)
        binding.tvTcs.text = StringUtil.strTo2Dec(dataBean.tcsAmount)
        // Rounds the amount to the nearest whole number. For example, an amount of 102.46 rounds
        // to 102, and 102.6 rounds to 103.
        var netAmount = Math.round(dataBean.amount).toDouble()
        // The sign is flipped so the value is what gets added to amount to reach the rounded
        // total: 102.46 gives -0.46, and 102.6 gives +0.4.
        val roundOffVal = -(dataBean.amount - netAmount)
        // Only positive adjustments get an explicit "+", since negative values already carry their
        // own sign.
        if (roundOffVal > 0) {
            binding.tvRoundOff.text = "+" + StringUtil.strTo2Dec(roundOffVal)
        } else {
            binding.tvRoundOff.text = StringUtil.strTo2Dec(roundOffVal)
        }
        // Margin as a percentage of the unrounded amount, for example a margin of 12.5 on 250
        // gives 5.
        binding.tvMarginPercentage.text = StringUtil.strTo2Dec(dataBean.margin / dataBean.amount * 100)

        // Finds the display model for the stored payment status; the result must be non-null
        // because its name and logo URL are used directly.
        var model = activity.paymentMethodModelDatabeen(dataBean.paymentStatus)
        binding.tvPaymentType.text = model!!.methodName
        Glide.with(activity)
                .load(model.imageUrl)
                .into(binding.ivPaymentLogo)

        // Adds the round-off back to the amount, so the shown net equals the rounded value, for
        // example 102.46 + -0.46 = 102.
        binding.tvNetAmount.text = StringUtil.strTo2Dec(dataBean.amount + roundOffVal)
    }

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
            R.id.tvUpdate -> {
                if (UserAccessPermUtils(activity).check("purchase_edit")) {
                    // A selectedPos of -1 means no method has been picked yet, so nothing is sent.
                    if (paymentAdapter.selectedPos == -1)
                        activity.showSanckBarRed("Please select any payment method.")
                    else
                        callUpdatePaymentStatus(paymentAdapter.selectedPaymentModeId)

                }
            }
        }
    }

    private fun callUpdatePaymentStatus(paymentModeId: String) {
        activity.showProgressDialog()
        // Copies the activity's default request parameters so that adding the update fields does
        // not touch the shared map.
        val map = HashMap(activity.defaultParams())
        map["payment_status"] = "" + paymentModeId
        map["order_id"] = "" + dataBean.purchaseId
        map["type"] = "purchase"
        // The shared "type" field marks this as a purchase on a sale-named endpoint; the callback
        // is wrapped in RetrofitCallback with the activity.
        ApiClient.client.saleUpdatePaymentStatusOrder(map).enqueue(RetrofitCallback(activity, object : Callback<CommonResponse?> {
            override fun onResponse(call: Call<CommonResponse?>, response: Response<CommonResponse?>) {
                activity.hideProgressDialog()
                // The progress dialog is hidden first, so it closes even when isValidResp rejects
                // the response and the handler returns early.
                if (!activity.isValidResp(response, true)) return

                val resp = response.body()!!
                activity.showSanckBarGreen(resp.status_message)
                if (listener != null) {
                    // The listener is notified before the sheet is dismissed, so the caller can
                    // refresh while the sheet is still showing.
                    listener.onUpdate()
                    dismiss()
                }
            }

            override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                t.printStackTrace()
                activity.hideProgressDialog()
                // On a network failure the sheet stays open with the user's selection intact, so
                // the update can be tried again.
                activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
            }
        }))
    }
}
