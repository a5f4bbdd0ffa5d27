/*
 * Lists the stock batches of one medicine and reports which row the user taps. Each row shows the
 * batch code and the stock quantity, formatted by Other.stripWiseShowQty with the constructor's
 * size. It also shows the expiry converted from year-month-day to month and two-digit year, plus
 * the MRP and retailer price to two decimals. The batch whose id equals batchId is highlighted,
 * and a listener set through setOnSelectListner receives the tapped position.
 */
package com.welritor.chemist.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.MedicineBean
import com.welritor.chemist.databinding.RowMedicineBatchBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.StringUtil

class MedicineBatchAdapter(
    private var activity: BaseActivity,
    private var list: List<MedicineBean.BatchListBean>,
    private val batchId: String?,
    private val size: Int
) :
    RecyclerView.Adapter<MedicineBatchAdapter.InnerViewHolder>() {


    /**
     * Null until setOnSelectListner is called, so taps before then do nothing.
     */
    private var listner: OnSelectListner? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        val binding =
            RowMedicineBatchBinding.inflate(LayoutInflater.from(activity), parent, false)
        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val bean = list.get(position)

        holder.binding.tvBatch.text = bean.batch
        holder.binding.tvStock.text =
            Other.stripWiseShowQty(activity, bean.quantityX, size).toString()
        holder.binding.tvExpiry.text =
            DateUtil.changeDateFormate(
                bean.expiry,
                "yyyy-MM-dd",
                "MM/yy"
            )
        holder.binding.tvMrp.text =
            StringUtil.strTo2Dec(bean.mrpX)
        holder.binding.tvPTR.text =
            StringUtil.strTo2Dec(bean.priceToRetailer)

        holder.binding.llMain.setOnClickListener {
            // The position captured when this row was bound is passed as is.
            listner?.onSelect(position)
        }
        // The comparison ignores case, and a null batchId highlights no row. The else branch
        // resets the colour because a recycled view may still carry an earlier highlight.
        if (batchId != null && batchId.equals(bean.idX, ignoreCase = true)) {
            holder.binding.llMain.setBackgroundColor(
               ContextCompat.getColor(activity,R.color.bg_pickup_15)
            )
        } else {
            holder.binding.llMain.setBackgroundColor(Color.TRANSPARENT)
        }
        // The edit icon appears only when the first row has the id "0". Every other row hides it,
        // which also clears state left on recycled views.
        if (position == 0 && bean.idX == "0") {
            holder.binding.ivEdit.visibility = View.VISIBLE
        } else {
            holder.binding.ivEdit.visibility = View.GONE
        }


    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnSelectListner(listner: OnSelectListner?) {
        this.listner = listner
    }

    inner class InnerViewHolder(val binding: RowMedicineBatchBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnSelectListner {
        fun onSelect(position: Int)
    }

}
