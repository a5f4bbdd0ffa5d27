/*
 * Shows sale items found by an offer search, one row per item with name, price, stock, pack size,
 * manufacturer and image. A tapped item is forwarded to the listener set through setClickListener.
 * The adapter keeps the list reference it is given rather than a copy, so setList and clearList
 * replace that reference and refresh every row.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.databinding.RowOfferSearchItemBinding
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.StringUtil

class OfferSearchItemAdapter(
    private val activity: BaseActivity,
    private var list: ArrayList<SaleItemBean>
) :
    RecyclerView.Adapter<OfferSearchItemAdapter.InnerViewHolder>() {

    /**
     * Stays null until setClickListener is called, and the safe call ignores any taps before that.
     */
    private var listener: OfferSearchItemAdapter.OnClickListener? = null

    fun clearList() {
        // Assigns a fresh empty list instead of clearing the current one, so a list passed earlier
        // to setList or the constructor keeps its items.
        list = ArrayList()
        notifyDataSetChanged()
    }

    fun setList(list: ArrayList<SaleItemBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): OfferSearchItemAdapter.InnerViewHolder {
        val binding = RowOfferSearchItemBinding.inflate(
            LayoutInflater.from(activity),
            viewGroup,
            false
        )
        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OfferSearchItemAdapter.InnerViewHolder, i: Int) {
        val model = list[i]
        holder.binding.tvMedicineName.text = model.medicineName
        holder.binding.tvMrp.text = "" + StringUtil.strTo2Dec(model.mrp)
        // The stock text is built from quantity and size by Other.stripWiseShowQty, then turned
        // into a string.
        holder.binding.tvStock.text = Other.stripWiseShowQty(
            activity, model.quantity, model.size
        ).toString()+""
        holder.binding.tvPackSize.text = model.packSize
        holder.binding.tvManufacture.text = model.manufacturerName

        val strMedicineType = model.medicineType
        // The placeholder drawable fills the icon while Glide loads model.image into the row.
        Glide.with(activity).load(model.image)
            .placeholder(R.drawable.placeholder_medicine)
            .into(holder.binding.tvProductIcon)

        holder.binding.llMainRow.setOnClickListener {
            // Passes the item captured at bind time, not a lookup by position at click time.
            listener?.onClick(model)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setClickListener(listener: OfferSearchItemAdapter.OnClickListener) {
        this.listener = listener
    }

    inner class InnerViewHolder(val binding: RowOfferSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    interface OnClickListener {
        fun onClick(item: SaleItemBean)
    }

}
