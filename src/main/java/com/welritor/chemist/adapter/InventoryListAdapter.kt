/*
 * Lists inventory medicines in a RecyclerView, each row showing name, stock, pack size,
 * manufacturer and a stock-level arrow, with a loading footer for paging. The caller's ArrayList
 * is changed in place: clearList empties it, addList appends a page, and addLoading and
 * removeLoading append and drop an empty Result that serves as the footer. isLoaderVisible tells
 * getItemViewType to use the loading layout for the last position. Tapping a data row opens
 * InventoryViewActivity for that medicine.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.InventoryViewActivity
import com.welritor.chemist.api.response.InventoryListResp
import com.welritor.chemist.databinding.RowInventoryListBinding
import com.welritor.chemist.utils.Other

class InventoryListAdapter(val activity: BaseActivity, private val list: ArrayList<InventoryListResp.Data.Result>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only while the trailing placeholder from addLoading is in the list; clearList resets it
     * because the placeholder is cleared along with everything else.
     */
    private var isLoaderVisible = false

    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    fun addList(list: List<InventoryListResp.Data.Result>?) {
        // Pages accumulate because rows are appended; a null argument throws NullPointerException
        // from !!.
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    fun addLoading() {
        if (list.size == 1) return
        isLoaderVisible = true
        // Placeholder row shown as the loading footer
        list.add(InventoryListResp.Data.Result())
        notifyItemInserted(list.size - 1)
    }

    fun removeLoading() {
        if (list.size == 1) return
        isLoaderVisible = false
        // Drops whatever entry is last, so call it only after addLoading has put the placeholder
        // there and before the next page is added.
        val position = list.size - 1
        val item = list[position]
        if (item != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    inner class InnerViewHolder(val binding: RowInventoryListBinding) :
            RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_LOADING -> {
                FooterHolder(LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false))
            }
            else -> {

                InnerViewHolder(
                        RowInventoryListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        return if (isLoaderVisible && position == list.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_ACCOUNT
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, i: Int) {
        if (rootHolder.itemViewType == VIEW_TYPE_LOADING) {

        } else {

            val holder = rootHolder as InnerViewHolder

            val model = list[i]

            holder.binding.tvMedicineName.text = model.medicineName
            // Each row passes its own size to the quantity formatter, unlike the batch adapter,
            // which uses one product size for every row.
            holder.binding.tvStock.text = Other.stripWiseShowQty(
                activity, model.quantity, model.size,
            ).toString()
            holder.binding.tvPackSize.text = model.packSize
            holder.binding.tvManufacturerName.text = model.manufacturerName

            // The match ignores case, so "LOW" and "low" both show the red right arrow and "High"
            // shows the light blue up arrow; any other value leaves the text empty.
            if (model.level.equals("low", ignoreCase = true)) {
                holder.binding.tvLevel.text = activity.getString(R.string.font_awesome_arrow_right)
                holder.binding.tvLevel.setTextColor(ContextCompat.getColor(activity, R.color.clrRed))
            } else if (model.level.equals("high", ignoreCase = true)) {
                holder.binding.tvLevel.text = activity.getString(R.string.font_awesome_arrow_up)
                holder.binding.tvLevel.setTextColor(ContextCompat.getColor(activity, R.color.clrBlueLight))
            } else holder.binding.tvLevel.text = ""

            holder.binding.tvManufacturerName.text = (model.manufacturerName)

            holder.binding.llMainRow.setOnClickListener {
                val intent = Intent(activity, InventoryViewActivity::class.java)
                // The id goes in as a String extra under "medicine_id", so the receiving activity
                // has to read it as a String.
                intent.putExtra("medicine_id", "" + model.medicineId)
                activity.startActivity(intent)
            }

        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_ACCOUNT = 1
    }
}
