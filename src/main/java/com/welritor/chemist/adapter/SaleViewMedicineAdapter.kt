/*
 * Lists the medicine lines of one sale in a RecyclerView, one row per item. MRP, expiry, quantity,
 * discount, amount and GST are shown as label and value pairs built by StringUtil helpers. setList
 * swaps in a new list and redraws every row. A loading view type and footer layout are kept as in
 * the sale list adapter, but getItemViewType returns that type only while isLoaderVisible is true.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.SaleViewResp
import com.welritor.chemist.databinding.RowSaleViewMedicineListBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.StringUtil

import java.util.ArrayList

class SaleViewMedicineAdapter(activity: BaseActivity, list: ArrayList<SaleViewResp.DataBean.ItemsBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val activity: BaseActivity = activity
    private var list: ArrayList<SaleViewResp.DataBean.ItemsBean> = list
    private var isLoaderVisible = false
    /**
     * Stores the given list itself, not a copy, and redraws every row. Later changes to that list
     * show only after another notify.
     */
    fun setList(list: ArrayList<SaleViewResp.DataBean.ItemsBean>) {
        this.list = list
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        // Any view type other than VIEW_TYPE_LOADING gets a normal medicine row.
        viewHolder = when (viewType) {
            VIEW_TYPE_LOADING -> {
                val v = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                FooterHolder(v)
            }
            VIEW_TYPE_NORMAL -> {
                val rowSaleViewMedicineListBinding = RowSaleViewMedicineListBinding.inflate(
                    LayoutInflater.from(activity), viewGroup, false
                )
                InnerViewHolder(rowSaleViewMedicineListBinding)
            }
            else -> {
                val rowSaleViewMedicineListBinding = RowSaleViewMedicineListBinding.inflate(
                    LayoutInflater.from(activity), viewGroup, false
                )
                InnerViewHolder(rowSaleViewMedicineListBinding)
            }
        }
        return viewHolder
    }


    override fun getItemViewType(position: Int): Int {
        // While isLoaderVisible is false, every position is VIEW_TYPE_NORMAL, so onBindViewHolder
        // always reaches the InnerViewHolder cast.
        return if (isLoaderVisible) {
            if (position == list.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(rootHolder: ViewHolder, position: Int) {
        if (rootHolder.itemViewType == VIEW_TYPE_LOADING) {
            return
        }
        // The cast holds because every view type other than VIEW_TYPE_LOADING is created as an
        // InnerViewHolder.
        val holder = rootHolder as InnerViewHolder
        val model = list[position]
        holder.binding.tvMedicineName.text = model.medicineName
        holder.binding.tvMrp.text = StringUtil.makeHtmlFontColorChange("MRP: ", StringUtil.strTo2Dec(model.mrp))
        holder.binding.tvBatch.text = model.batch
        // Expiry is converted from the yyyy-MM-dd pattern to MM/yy, so for example 2026-08-31 is
        // shown as 08/26.
        holder.binding.tvExpiry.text = StringUtil.makeHtmlFontColorChange(
            "Exp. ",
            DateUtil.changeDateFormate(model.expiry, "yyyy-MM-dd", "MM/yy")
        )
        holder.binding.tvPackSize.text = model.packSize
        // The quantity text comes from Other.stripWiseShowQty, given quantity and size; the
        // leading "" + turns its result into a String.
        holder.binding.tvQty.text = StringUtil.makeHtmlFontColorChange(
            "Qty. ", "" + Other.stripWiseShowQty(
                activity,
                model.quantity, model.size
            )
        )
        // Discount and GST are printed as they are, followed by a percent sign; for example,
        // discount 5 shows as Disc. 5%.
        holder.binding.tvDiscount.text = StringUtil.makeHtmlFontColorChange("Disc. ", "" + model.discount + "%")
        // The amount uses the blue-light variant of the label helper, unlike the other fields.
        holder.binding.tvAmount.text = StringUtil.makeHtmlFontColorBlueLightChange(
            "Amt. ",
            StringUtil.strTo2Dec(model.amount)
        )
        holder.binding.tvGst.text = StringUtil.makeHtmlFontColorChange("GST ", "" + model.gstpercentage + "%")
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class InnerViewHolder(val binding: RowSaleViewMedicineListBinding) :
        ViewHolder(binding.root)

    inner class FooterHolder(itemView: View) : ViewHolder(itemView)

    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_NORMAL = 1
    }
}
