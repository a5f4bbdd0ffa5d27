/*
 * Lists offer banner templates as images and reports a tapped template to the listener given at
 * construction. On a tap, it first derives a short name from the placeholder image path and stores
 * it on the item as bannerNameForEvent. The listener then receives the item with that field filled
 * in.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.OfferTemplateResp
import com.welritor.chemist.databinding.RowOffersListBinding

class OffersBannerSelectionListAdapter(
    private val activity: BaseActivity,
    private var list: ArrayList<OfferTemplateResp.Data>,
    val listener: OnClickListener
) : RecyclerView.Adapter<OffersBannerSelectionListAdapter.InnerViewHolder>() {

    /**
     * Keeps the passed list itself and redraws all rows.
     */
    fun setList(list: ArrayList<OfferTemplateResp.Data>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InnerViewHolder {
        val binding = RowOffersListBinding.inflate(
            LayoutInflater.from(activity),
            viewGroup,
            false
        )
        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, i: Int) {
        val dataBean = list[i]
        Glide.with(activity)
            .load(dataBean.placeholder).placeholder(R.drawable.ic_placeholder_offer)
            .into(holder.binding.ivOffer)

        holder.binding.llMainRow.setOnClickListener {
            // The name keeps this initial value when the path cannot be cut, and the listener
            // still fires.
            var nameSlug = ""
            try {
                // Takes the text between the last slash and the last dot, so "img/banner_1.jpg"
                // gives "banner_1". If there is no dot after the last slash, the end index falls
                // before the start, substring throws, and the catch leaves the name unchanged.
                nameSlug = dataBean.placeholder.substring(
                    dataBean.placeholder.lastIndexOf("/") + 1,
                    dataBean.placeholder.lastIndexOf(".")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The name is written onto the shared data object, replacing any earlier value for
            // this item.
            dataBean.bannerNameForEvent = nameSlug
            listener.onClick(dataBean)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class InnerViewHolder(val binding: RowOffersListBinding) :
        RecyclerView.ViewHolder(binding.root)


    interface OnClickListener {
        fun onClick(item: OfferTemplateResp.Data)
    }

}
