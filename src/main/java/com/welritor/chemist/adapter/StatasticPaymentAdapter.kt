/*
 * Lists payment methods for one business-insight figure, showing each method's logo, its name and
 * the amount chosen by the title the adapter was built with. The title is fixed per instance, so
 * one adapter shows the same field of every PaymentMethodsBean. Rows for the credit method are
 * drawn in red.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.BusinessInsightResp
import com.welritor.chemist.databinding.RowStatasticPaymentBinding

class StatasticPaymentAdapter(
    private val activity: BaseActivity,
    private val title: String,
    private val list: List<BusinessInsightResp.DataBean.PaymentMethodsBean>) :
    RecyclerView.Adapter<StatasticPaymentAdapter.InnerViewHolder>() {

    inner class InnerViewHolder(val binding: RowStatasticPaymentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InnerViewHolder {

        LayoutInflater.from(viewGroup.context).inflate(R.layout.row_statastic_payment, viewGroup, false)

        val binding: RowStatasticPaymentBinding = RowStatasticPaymentBinding.inflate(
            LayoutInflater.from(activity),
            viewGroup,
            false
        )

        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(mHolder: InnerViewHolder, position: Int) {
        val purchaseRetur = list[position]
        mHolder.binding.tvReason.text = purchaseRetur.methodName
        // The title is matched, ignoring case, against four labels, and each label picks a
        // different amount field; e.g. "sale return" shows salesReturn. Any other title leaves
        // tvAmount unchanged by this bind.
        if (title.equals("Sale", ignoreCase = true)) {
            mHolder.binding.tvAmount.text = purchaseRetur.sales
        } else if (title.equals("Sale Return", ignoreCase = true)) {
            mHolder.binding.tvAmount.text = purchaseRetur.salesReturn
        } else if (title.equals("Purchase", ignoreCase = true)) {
            mHolder.binding.tvAmount.text = purchaseRetur.purchase
        } else if (title.equals("Purchase Return", ignoreCase = true)) {
            mHolder.binding.tvAmount.text = purchaseRetur.purchaseReturn
        }

        // Glide loads the method's image from imageUrl into the logo view, tied to the activity's
        // lifecycle.
        Glide.with(activity).load(purchaseRetur.imageUrl).into(mHolder.binding.ivPaymentLogo)

        // Both branches set the colour because row views are reused. Only a name equal to credit,
        // ignoring case, gets red.
        if (purchaseRetur.methodName.equals("credit", ignoreCase = true)) {
            mHolder.binding.tvReason.setTextColor(ContextCompat.getColor(activity, R.color.clrRed))
            mHolder.binding.tvAmount.setTextColor(ContextCompat.getColor(activity, R.color.clrRed))
        } else {
            mHolder.binding.tvReason.setTextColor(ContextCompat.getColor(activity, R.color.clrBlack))
            mHolder.binding.tvAmount.setTextColor(ContextCompat.getColor(activity, R.color.clrBlack))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
