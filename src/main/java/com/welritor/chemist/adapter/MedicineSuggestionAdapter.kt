/*
 * Shows medicine suggestions, each with its name, MRP to two decimals and pack size, and forwards
 * a tapped row's bean to a registered OnClickListener. setList and clearList each replace the
 * whole backing list and then refresh every row.
 */
package com.welritor.chemist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.databinding.RowMedicineSuggestionBinding
import com.welritor.chemist.utils.StringUtil

class MedicineSuggestionAdapter(
    private val activity: BaseActivity,
    private var list: List<SaleItemBean>
) : RecyclerView.Adapter<MedicineSuggestionAdapter.InnerViewHolder>() {

    private var listener: OnClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun clearList() {
        // A new empty list is assigned instead of clearing the current one, so a list passed
        // earlier to setList is left intact.
        list = ArrayList()
        notifyDataSetChanged()
    }

    fun setList(list: ArrayList<SaleItemBean>){
        // The caller's ArrayList is held by reference, not copied, so changing it afterwards needs
        // another refresh before the view matches.
        this.list =list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {
        val binding =
            RowMedicineSuggestionBinding.inflate(LayoutInflater.from(activity), parent, false)
        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val model = list[position]
        holder.binding.tvName.text = model.medicineName
        holder.binding.tvMrp.text = StringUtil.strTo2Dec(model.mrp)
        holder.binding.tvPackSize.text = model.packSize
        // If no listener has been set, taps are ignored.
        holder.binding.llMainRow.setOnClickListener {

            if (listener != null) {
                listener!!.onClick(model)
            }
        }


    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    inner class InnerViewHolder(val binding: RowMedicineSuggestionBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnClickListener {
        /**
         * This adapter always passes the bound bean.
         */
        fun onClick(model: SaleItemBean)
    }

}
