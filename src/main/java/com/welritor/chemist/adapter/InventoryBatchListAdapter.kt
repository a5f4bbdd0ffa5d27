/*
 * Lists the stock batches of one product in a RecyclerView, showing batch, stock, expiry, MRP and
 * PTR on each row, with a loading footer for paging. The owner fills the caller's ArrayList in
 * place: clearList empties it, addList appends a page, addLoading adds a footer while the next
 * page is fetched and removeLoading drops it afterwards. The footer is an empty Result appended to
 * the same list, and isLoaderVisible makes getItemViewType treat the last position as the loading
 * row. Stock is formatted with a product size read once from the hosting InventoryViewActivity at
 * construction.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.InventoryViewActivity
import com.welritor.chemist.api.response.InventoryBatchListResp
import com.welritor.chemist.databinding.RowInventoryBatchListBinding
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.StringUtil

class InventoryBatchListAdapter (private val activity: BaseActivity, private val list: ArrayList<InventoryBatchListResp.Data.Result>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True only between addLoading and removeLoading or clearList; while it is set, the last list
     * entry is the placeholder rather than a batch.
     */
    private var isLoaderVisible = false
    private var productSize = 1

    init {
        // The cast throws ClassCastException unless the activity is an InventoryViewActivity, and
        // a null detail bean or data falls back to 1. The value is read only here, so later
        // changes to the detail are not seen by rows bound afterwards.
        productSize = (activity as InventoryViewActivity).inventoryDetailBean?.data?.size ?: 1
    }

    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    fun addList(list: List<InventoryBatchListResp.Data.Result>?) {
        // Appends rather than replaces, so pages accumulate; a null argument throws
        // NullPointerException from !!.
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    fun addLoading() {
        if (list.size == 1) return
        isLoaderVisible = true
        // Placeholder row shown as the loading footer
        list.add(InventoryBatchListResp.Data.Result())
        notifyItemInserted(list.size - 1)
    }

    fun removeLoading() {
        if (list.size == 1) return
        isLoaderVisible = false
        val position = list.size - 1
        val item = list[position]
        if (item != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    inner class InnerViewHolder(val binding: RowInventoryBatchListBinding) :
            RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_LOADING -> {
                FooterHolder(LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false))
            }
            else -> {

                InnerViewHolder(
                        RowInventoryBatchListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        // Example: 10 batches plus the placeholder give a size of 11, so position 10 gets the
        // loading type only while isLoaderVisible is set.
        return if (isLoaderVisible && position == list.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_ACCOUNT
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, i: Int) {
        if (rootHolder.itemViewType == VIEW_TYPE_LOADING) {

        } else {

            val holder = rootHolder as InnerViewHolder

            val resultsBean = list[i]

            holder.binding.tvBatch.text = (resultsBean.batch)
            holder.binding.tvStock.text = (Other.stripWiseShowQty(activity, resultsBean.quantity, productSize).toString())
            holder.binding.tvExpiry.text = resultsBean.expiry
            holder.binding.tvMrp.text = StringUtil.strTo2Dec(resultsBean.mrp)
            holder.binding.tvPTR.text = StringUtil.strTo2Dec(resultsBean.priceToRetailer)

            holder.binding.llMain.setOnClickListener {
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
