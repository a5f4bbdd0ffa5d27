/*
 * Shows paged offers in a RecyclerView; callers append pages with addList and wrap each fetch in
 * addLoading and removeLoading. The loading row is a blank Result stored in the same list, and
 * isLoaderVisible makes getItemViewType treat the last position as that footer, so the list and
 * the flag must change together.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.OffersViewActivity
import com.welritor.chemist.api.response.OfferListResp
import com.welritor.chemist.databinding.RowOffersListBinding

class OffersListAdapter(val activity: BaseActivity, private val list: MutableList<OfferListResp.Data.Result>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var isLoaderVisible = false

    /**
     * Clears the flag along with the rows so the last real offer added later is not taken for the
     * footer.
     */
    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    fun addList(list: List<OfferListResp.Data.Result>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Does nothing when exactly one row is present; otherwise, with 10 offers the blank footer
     * goes in at index 10 and size becomes 11.
     */
    fun addLoading() {
        if (list.size == 1) return
        isLoaderVisible = true
        list.add(OfferListResp.Data.Result())
        notifyItemInserted(list.size - 1)
    }

    fun removeLoading() {
        // Skips only when the single row present is a real offer with no loader; otherwise drops
        // the last entry and clears the flag.
        if (list.size == 1 && !isLoaderVisible) return
        isLoaderVisible = false
        val position = list.size - 1
        if (list[position] != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * The second argument receives the view type from getItemViewType, so 0 builds the plain
     * loading layout and anything else an offer row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (position) {
            ITEM_VIEW_TYPE_ITEM_LOADING -> {
                val rowItemLoadingBinding = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                viewHolder = FooterHolder(rowItemLoadingBinding)
            }
            else -> {
                val rowItemBinding = RowOffersListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                viewHolder = InnerViewHolder(rowItemBinding)
            }
        }
        return viewHolder
    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class InnerViewHolder(val binding: RowOffersListBinding) : RecyclerView.ViewHolder(binding.getRoot());

    companion object {
        private const val ITEM_VIEW_TYPE_ITEM = 1
        private const val ITEM_VIEW_TYPE_ITEM_LOADING = 0
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 entries and the flag set, position 4 gives 0 and positions 0 to 3 give 1.
        return if (isLoaderVisible) {
            if (position == list.size - 1) {
                ITEM_VIEW_TYPE_ITEM_LOADING
            } else {
                ITEM_VIEW_TYPE_ITEM
            }
        } else {
            ITEM_VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder is not an InnerViewHolder, so it must return before the cast below.
        if (rootHolder.itemViewType == ITEM_VIEW_TYPE_ITEM_LOADING) return
        val holder = rootHolder as InnerViewHolder
        val dataBean = list[position]
        Glide.with(activity).load(dataBean.offerImage)
                .placeholder(R.drawable.ic_placeholder_offer)
                .into(holder.binding.ivOffer)
        // Holders are reused, so the else branch clears a filter left by an earlier expired row;
        // saturation 0.05 leaves the image nearly grey.
        if (dataBean.status.equals("expired")) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0.05f)
            val cf = ColorMatrixColorFilter(matrix)
            holder.binding.ivOffer.colorFilter = cf
        } else {
            holder.binding.ivOffer.clearColorFilter()
        }

        // The listener captures this bind's dataBean, so a rebind replaces it with the current
        // offer.
        holder.binding.llMainRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(activity, OffersViewActivity::class.java)
                intent.putExtra("data", Gson().toJson(dataBean))
                activity.startActivity(intent)
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
