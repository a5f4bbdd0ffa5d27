/*
 * Shows medicine search results for sales as tappable rows built from SaleItemBean. Each bind
 * writes the name, the two-decimal MRP, the stock from Other.stripWiseShowQty, the pack size and
 * the manufacturer into the row binding. A requested icon appears only when a non-null approved
 * value equals the stored "chemist_id". setList and clearList replace the backing list and redraw
 * all rows, and taps go to the listener set through setClickListener.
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

class SearchSaleMedicineAdapter(
    private var activity: BaseActivity,
    private var list: ArrayList<SaleItemBean>
) : RecyclerView.Adapter<SearchSaleMedicineAdapter.InnerViewHolder>() {

    interface OnClickListener{
        fun onClick(model: SaleItemBean)
    }

    /**
     * Replaces the reference with a new empty list, so the list previously handed in is not
     * modified.
     */
    fun clearList(){
        list = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Stores the given list itself, so the caller's later changes to it need another notify to be
     * drawn.
     */
    fun setList(list: ArrayList<SaleItemBean>){
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Null until setClickListener runs; taps before then are ignored by the safe call below.
     */
    private var listener: OnClickListener? = null

    inner class InnerViewHolder(val binding : RowSearchSalesMedicineBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): InnerViewHolder {
        val binding = RowSearchSalesMedicineBinding.inflate(LayoutInflater.from(activity),viewGroup,false)
        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: InnerViewHolder,
        position: Int
    ) {
        val model: SaleItemBean = list[position]
        holder.binding.tvMedicineName.text = model.medicineName
        holder.binding.tvMrp.text = ("" + StringUtil.strTo2Dec(model.mrp))
        holder.binding.tvStock.text = Other.stripWiseShowQty(activity, model.quantity, model.size).toString()
        holder.binding.tvPackSize.text = model.packSize
        holder.binding.tvManufacture.text = model.manufacturerName


        // The null check means an item with no approved value never shows the icon, whatever the
        // stored preference returns.
        if (model.approved != null && model.approved == SharedPref.getPrefString(activity, "chemist_id")){
            holder.binding.tvRequestedIcon.visibility = View.VISIBLE
        }else{
            holder.binding.tvRequestedIcon.visibility = View.GONE
        }

        // Each row's click handler captures the model bound to that row at bind time.
        holder.binding.llMainRow.setOnClickListener { listener?.onClick(model) }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The parameter is non-null, so this method cannot detach a listener once one is set.
     */
    fun setClickListener(listener: OnClickListener) {
        this.listener = listener
    }

}
