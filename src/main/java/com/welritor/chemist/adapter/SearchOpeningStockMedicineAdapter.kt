/*
 * Shows medicine search results for opening stock, with name, MRP, pack size and manufacturer. The
 * tapped SaleItemBean is passed to the listener set through setClickListener. setList and
 * clearList replace the whole list and redraw every row.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.databinding.RowSearchOpeningStockMedicineBinding
import com.welritor.chemist.utils.StringUtil

import java.util.ArrayList

class SearchOpeningStockMedicineAdapter(activity: BaseActivity, list: ArrayList<SaleItemBean>) :
    RecyclerView.Adapter<SearchOpeningStockMedicineAdapter.InnerViewHolder>() {
    private var listener: OnClickListener? = null
    private val activity: BaseActivity = activity
    private var list: ArrayList<SaleItemBean> = list
    fun clearList() {
        // Assigns a new empty list, so the list given to the constructor or to setList is left
        // unchanged.
        list = ArrayList()
        notifyDataSetChanged()
    }

    fun setList(list: ArrayList<SaleItemBean>) {
        // Keeps the caller's list by reference, so later edits to it show only after another
        // notify.
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InnerViewHolder {
        val binding = RowSearchOpeningStockMedicineBinding.inflate(
            LayoutInflater.from(
                activity
            ), viewGroup, false
        )
        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val model = list[position]
        holder.binding.tvMedicineName.text = model.medicineName
        // The MRP goes through StringUtil.strTo2Dec, the same helper the sale medicine rows use
        // for MRP and amount.
        holder.binding.tvMrp.text = StringUtil.strTo2Dec(model.mrp)
        holder.binding.tvPackSize.text = model.packSize
        holder.binding.tvManufacture.text = model.manufacturerName
        // The model is captured on each bind, so a recycled row reports the item it shows now. A
        // null listener means the tap is ignored.
        holder.binding.llMainRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    listener!!.onClick(model)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    inner class InnerViewHolder(val binding: RowSearchOpeningStockMedicineBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnClickListener {
        fun onClick(item: SaleItemBean)
    }
}
