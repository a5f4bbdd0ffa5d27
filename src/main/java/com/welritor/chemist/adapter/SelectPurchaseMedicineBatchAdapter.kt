/*
 * Lists the batches of a medicine so that one can be picked. Each bind shows the batch code and
 * the expiry. It converts a yyyy-MM-dd expiry to MM/yy form through DateUtil, gives the MRP at two
 * decimals and the stock from Other.stripWiseShowQty. It also shows the price to retailer as plain
 * text. Tapping a row hands that batch to the listener set with setOnSelectListener, and nothing
 * happens if no listener is set.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.BatchDataBean
import com.welritor.chemist.databinding.RowSelectPurchaseMedicineBatchBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.StringUtil

class SelectPurchaseMedicineBatchAdapter(
    private val activity: BaseActivity,
    private var list: ArrayList<BatchDataBean>
) : RecyclerView.Adapter<SelectPurchaseMedicineBatchAdapter.InnerViewHolder>() {

    interface OnSelectListener {
        fun onSelectBatch(data: BatchDataBean)
    }

    private var listener: OnSelectListener? = null

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): InnerViewHolder {
        val binding = RowSelectPurchaseMedicineBatchBinding.inflate(LayoutInflater.from(activity),viewGroup,false)
        return InnerViewHolder(binding)
    }

    inner class InnerViewHolder(val binding : RowSelectPurchaseMedicineBatchBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: InnerViewHolder,
        position: Int
    ) {
        val dataBean: BatchDataBean = list[position]

        holder.binding.tvBatch.text = dataBean.batch
        /**
         * The source and target patterns are fixed, so an expiry in any other layout is left to
         * DateUtil.changeDateFormate to handle.
         */
        holder.binding.tvExpiry.text = DateUtil.changeDateFormate(
            dataBean.expiry,
            "yyyy-MM-dd",
            "MM/yy"
        )
        holder.binding.tvMrp.text = "" + StringUtil.strTo2Dec(dataBean.mrp)
        holder.binding.tvStock.text = Other.stripWiseShowQty(activity,dataBean.quantity,dataBean.size).toString()
        /**
         * Unlike the MRP, the price to retailer is not rounded; it is shown exactly as its
         * toString gives it.
         */
        holder.binding.tvPtr.text = dataBean.priceToRetailer.toString() + ""

        holder.binding.llMain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The safe call ignores the tap while no listener is set; otherwise the batch
                // bound to this row is passed on.
                listener?.onSelectBatch(dataBean)
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setOnSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }
}
