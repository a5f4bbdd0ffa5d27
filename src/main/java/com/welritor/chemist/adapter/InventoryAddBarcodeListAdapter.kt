/*
 * Shows a paged list of GTIN inventory products with a loading footer row. Callers append pages
 * with addList, call addLoading while the next page loads and call removeLoading to drop it;
 * clearList empties everything. The footer is an empty Result stored in the list itself.
 * isLoaderVisible tells getItemViewType to draw the last position as a spinner. Tapping a product
 * opens BarcodeScanInventoryAddBarcodeActivity for a result.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.activity.BarcodeScanInventoryAddBarcodeActivity
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.InventoryListGtinProductResp
import com.welritor.chemist.databinding.RowInventoryAddBarcodeListBinding
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.StringUtil
import java.util.ArrayList

class InventoryAddBarcodeListAdapter(
    val activity: BaseActivity, private var list: ArrayList<InventoryListGtinProductResp.Data.Result>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_NORMAL = 1
    }

    private var isLoaderVisible = false
    /**
     * The value "no" shows the quantity block and any other value hides it. The flag is also
     * forwarded to the scan screen.
     */
    var gtinInventoryFlag: String = "no"

    /**
     * New rows go after the current last row. The footer is only drawn at the last position, so it
     * has to be removed before a page is appended.
     */
    fun addList(list: List<InventoryListGtinProductResp.Data.Result>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    fun addLoading() {
        // With exactly one item no footer is added. With 0 or 2 or more items, for example 20
        // rows, the placeholder becomes row 21 and only that insertion is notified.
        if (list.size == 1) {
            return
        }
        isLoaderVisible = true
        list.add(InventoryListGtinProductResp.Data.Result()) // Add an empty item as a loading placeholder
        notifyItemInserted(list.size - 1)

    }

    fun removeLoading() {
        // It returns early only when there is one item and no footer. Otherwise the last row is
        // dropped, for example 21 rows with a footer become 20.
        if (list.size == 1 && !isLoaderVisible) {
            return
        }
        isLoaderVisible = false
        val i = list.size - 1
        val o = list[i]
        if (o != null) {
            list.removeAt(i)
            notifyItemRemoved(i)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null

        // View type 0 inflates the spinner row; any other type gets a product row.
        when (i) {
            VIEW_TYPE_LOADING -> {
                holder = FooterHolder(LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false))
            }
            VIEW_TYPE_NORMAL -> {
                val itemBinding = RowInventoryAddBarcodeListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                holder = InnerViewHolder(itemBinding)
            }
            else -> {
                val itemBinding = RowInventoryAddBarcodeListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                holder = InnerViewHolder(itemBinding)
            }
        }
        return holder!!
    }

    override fun getItemViewType(position: Int): Int {
        // The last position counts as the footer only while the flag is set, so after
        // removeLoading the real final item renders as a product.
        if (isLoaderVisible) {
            if (position == list.size - 1) return VIEW_TYPE_LOADING
            else VIEW_TYPE_NORMAL
        }
        return VIEW_TYPE_NORMAL

    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, i: Int) {
        // Footer rows have no binding and no data, so nothing is bound.
        if (rootHolder.itemViewType == VIEW_TYPE_LOADING) {
            return
        }
        val holder = rootHolder as InnerViewHolder
        val model = list[i]
        holder.binding.tvMedicineName.text = model.medicineName
        // stock
        holder.binding.tvStock.text = Other.stripWiseShowQty(activity, model.stock, model.size).toString()
        //packsize
        holder.binding.tvPackSize.text = model.packingSize
        //mrp
        holder.binding.tvMrp.text = activity.getString(R.string.currency_symbol) + " " + StringUtil.strTo2Dec(model.mrp)

        if (gtinInventoryFlag == "no") {
            //qty
            holder.binding.llQty.setVisibility(View.VISIBLE)
        } else {
            holder.binding.llQty.setVisibility(View.GONE)
        }
        // The listener captures the position and model at bind time.
        holder.binding.llMainRow.setOnClickListener {
            val intent = Intent(activity, BarcodeScanInventoryAddBarcodeActivity::class.java)
            intent.putExtra("data", Gson().toJson(model))
            intent.putExtra("gtinInventoryFlag", gtinInventoryFlag)
            // The bound position is sent as a String under "pos". The result comes back to the
            // hosting activity with request code 1001.
            intent.putExtra("pos", i.toString())

            activity.startActivityForResult(intent, 1001)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class InnerViewHolder(val binding: RowInventoryAddBarcodeListBinding) : RecyclerView.ViewHolder(binding.root)
    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
