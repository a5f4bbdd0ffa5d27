/*
 * Shows completed orders in a RecyclerView, with an optional loading footer for paging. Callers
 * append pages with addList, show a spinner with addLoading before fetching, and drop it with
 * removeLoading afterwards. The footer is an empty ResultBean appended to items, and
 * isLoaderVisible tells getItemViewType to treat the last position as that footer. Tapping a
 * normal row opens EnquiryDetailsActivity for delivery orders and PickupEnquiryDetailsActivity for
 * all others, passing the order id.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.EnquiryDetailsActivity
import com.welritor.chemist.activity.PickupEnquiryDetailsActivity
import com.welritor.chemist.api.response.EnquiryListResponse
import com.welritor.chemist.databinding.RowCompletedOrderListBinding
import com.welritor.chemist.utils.DateUtil

class CompletedOrdersListAdapter(val activity: BaseActivity, private var items: ArrayList<EnquiryListResponse.DataBean.ResultBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Returns the backing list itself, so it reflects later changes, including the footer
     * placeholder while it is shown.
     */
    val list: List<EnquiryListResponse.DataBean.ResultBean>
        get() = items

    /**
     * True only while the last element of items is the placeholder added by addLoading;
     * getItemViewType and removeLoading both rely on it.
     */
    private var isLoaderVisible = false

    /**
     * Resets the footer flag too, because the placeholder is cleared along with every other row.
     */
    fun clearList() {
        isLoaderVisible = false
        items.clear()
        notifyDataSetChanged()
    }

    fun addList(list: List<EnquiryListResponse.DataBean.ResultBean>?) {
        // A null page throws a NullPointerException here. New rows go after the current last
        // element, so removeLoading must run first while the footer is shown; otherwise the
        // placeholder ends up mid-list.
        items.addAll(list!!)
        notifyDataSetChanged()
    }

    fun addLoading() {
        // With exactly one item in the list, no footer is added and the flag stays false, so a
        // following removeLoading does nothing.
        if (items.size == 1) {
            return
        }
        isLoaderVisible = true
        // The placeholder is a default ResultBean; it is never bound, because onBindViewHolder
        // returns early for the loading type.
        items.add(EnquiryListResponse.DataBean.ResultBean())
        notifyItemInserted(items.size - 1)
    }

    /**
     * Drops the last item, on the assumption that it is the placeholder added by addLoading.
     * Skipped while no placeholder is shown.
     */
    fun removeLoading() {
        if (!isLoaderVisible)
            return

        isLoaderVisible = false
        // With five items where the fifth is the placeholder, position is 4 and only that row is
        // removed.
        val position = items.size - 1
        val item = items[position]
        if (item != null) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // i is the value from getItemViewType: 0 inflates the spinner row, and any other value
        // inflates the order row binding.
        when (i) {
            VIEW_TYPE_LOADING -> {
                val itemView = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                viewHolder = FooterHolder(itemView)
            }
            else -> {
                val binding = RowCompletedOrderListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                viewHolder = InnerViewHolder(binding)
            }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            // With 11 items and the footer shown, only position 10 gets the loading type.
            if (position == items.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_NORMAL
        } else VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        if (rootHolder.itemViewType == VIEW_TYPE_LOADING){
            return
        }

        val model = items[position]

        // The cast holds because only footer positions get VIEW_TYPE_LOADING, and those already
        // returned above.
        val holder = rootHolder as InnerViewHolder


        holder.binding.tvOrderDate.text = DateUtil.displayDateTimeFromServerDateTime(model.createdDate)
        holder.binding.tvUserMobile.text = model.mobile
        holder.binding.tvUserName.text = model.patientName
        // An orderNumber of 1024 displays as "#1024".
        holder.binding.tvOrderNumber.text = "#" + model.orderNumber

        // The same user placeholder is shown while the picture loads and when loading fails.
        Glide.with(activity)
            .load(model.profilePicture)
            .placeholder(R.drawable.placeholder_user)
            .error(R.drawable.placeholder_user)
            .into(holder.binding.cvUserPhoto)

        // Only the exact string "delivery" selects the blue home icon; every other value,
        // including null, gets the walking icon.
        if (model.deliveryType == "delivery") {
            holder.binding.tvStstusIcon.background = ContextCompat.getDrawable(activity, R.drawable.circle_blue)
            holder.binding.tvStstusIcon.text = activity.resources.getString(R.string.font_awesome_home_icon)
        } else {
            holder.binding.tvStstusIcon.background = ContextCompat.getDrawable(activity, R.drawable.circle_light_blue)
            holder.binding.tvStstusIcon.text = activity.resources.getString(R.string.font_awesome_walking)
        }


        holder.binding.llMainRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Looks up the row by the position captured at bind time and sends that row's id
                // as the "tagData" extra.
                val bean = items.get(position)
                if (bean != null) {
                    if (model.deliveryType == "delivery") {
                        val intent = Intent(activity, EnquiryDetailsActivity::class.java)
                        intent.putExtra("from", "MyOrderListActivity")
                        intent.putExtra("tagData", bean.id)
                        activity.startActivity(intent)
                    } else {
                        val intent = Intent(activity, PickupEnquiryDetailsActivity::class.java)
                        intent.putExtra("from", "MyOrderListActivity")
                        intent.putExtra("tagData", bean.id)
                        intent.putExtra("status", "completed")
                        activity.startActivity(intent)
                    }
                }
            }
        })

    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class InnerViewHolder(val binding: RowCompletedOrderListBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * onCreateViewHolder treats every type other than VIEW_TYPE_LOADING as a normal order row.
         */
        private const val VIEW_TYPE_NORMAL = 1
        private const val VIEW_TYPE_LOADING = 0
    }
}
