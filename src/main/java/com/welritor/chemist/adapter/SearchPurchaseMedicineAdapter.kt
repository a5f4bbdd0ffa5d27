/*
 * Shows medicine search results as tappable rows, one per SaleItemBean. Each bind fills the row
 * with the name, the MRP at two decimals, the stock from Other.stripWiseShowQty, the pack size and
 * the manufacturer. It also shows a requested icon when the item's approved value matches the
 * stored "chemist_id". Taps go to an optional listener. setList and clearList swap the backing
 * list and redraw every row.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.databinding.RowSearchSalesMedicineBinding
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.StringUtil

class SearchPurchaseMedicineAdapter(
    private var activity: BaseActivity,
    private var list: ArrayList<SaleItemBean>
) : RecyclerView.Adapter<SearchPurchaseMedicineAdapter.InnerViewHolder>() {

    interface OnClickListener {
        fun onClick(model: SaleItemBean)
    }

    /**
     * Assigns a fresh empty list rather than emptying the current one, so a list the caller passed
     * in earlier keeps its items.
     */
    fun clearList() {
        list = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list by reference, so later edits the caller makes to it show up only
     * after another notify call.
     */
    fun setList(list: ArrayList<SaleItemBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Stays null until setClickListener is called; while it is null, taps on a row do nothing.
     */
    private var listener: OnClickListener? = null

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): InnerViewHolder {
        return InnerViewHolder(RowSearchSalesMedicineBinding.inflate(LayoutInflater.from(activity),viewGroup,false))
    }

    inner class InnerViewHolder(val binding : RowSearchSalesMedicineBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(
        holder: InnerViewHolder,
        position: Int
    ) {
        val model = list[position]
        holder.binding.tvMedicineName.text = model.medicineName
        holder.binding.tvMrp.text = StringUtil.strTo2Dec(model.mrp)
        holder.binding.tvStock.text = Other.stripWiseShowQty(activity, model.quantity, model.size).toString()
        holder.binding.tvPackSize.text = model.packSize
        holder.binding.tvManufacture.text = model.manufacturerName

        /**
         * The else branch is needed because recycled holders keep the visibility set by their
         * previous item.
         */
        if (model.approved == SharedPref.getPrefString(activity, "chemist_id")){
            holder.binding.tvRequestedIcon.visibility = View.VISIBLE
        }else{
            holder.binding.tvRequestedIcon.visibility = View.GONE
        }

        /**
         * The listener is read when the tap happens, so one set after binding still receives the
         * tap, with the model bound to this row.
         */
        holder.binding.llMainRow.setOnClickListener { listener?.onClick(model) }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Accepts null, which detaches the listener.
     */
    fun setClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

}
