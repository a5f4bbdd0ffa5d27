/*
 * Shows confirmed pickup orders in a RecyclerView, one row per result with patient name, mobile
 * and order number, plus an optional loading footer at the end for paged loading. The caller
 * appends pages with addList, brackets each fetch with addLoading and removeLoading, and resets
 * with clearList. The footer is a blank ResultBean appended to the list while isLoaderVisible is
 * true, so getItemViewType treats the last position as the loader. Tapping a row opens
 * PickupEnquiryDetailsActivity for that result, and tapping the phone area logs an analytics event
 * and then opens the dialer.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.PickupEnquiryDetailsActivity
import com.welritor.chemist.api.response.EnquiryListResponse
import com.welritor.chemist.databinding.RowPickupConfirmBinding

class PickupConfirmAdapter(
    val activity: BaseActivity,
    list: ArrayList<EnquiryListResponse.DataBean.ResultBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only this class reassigns the list. clearList swaps in a new ArrayList, so after a clear the
     * list first passed to the constructor is left untouched.
     */
    var list = list
        private set
    private var isLoaderVisible = false
    fun clearList() {
        isLoaderVisible = false
        list = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * The argument must not be null, because the !! throws on null. Items go after any current
     * rows, so call removeLoading first, or the new rows land after the blank footer and the last
     * of them is drawn as the loader.
     */
    fun addList(list: List<EnquiryListResponse.DataBean.ResultBean>?) {
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    /**
     * Example: with 10 results, the blank bean goes to index 10 and the size becomes 11, so
     * getItemViewType reports position 10 as the loader.
     */
    fun addLoading() {
        isLoaderVisible = true
        list.add(EnquiryListResponse.DataBean.ResultBean())
        notifyItemInserted(list.size - 1)
    }

    /**
     * Assumes the last entry is the footer added by addLoading. On an empty list the position is
     * -1, and list[position] throws.
     */
    fun removeLoading() {
        isLoaderVisible = false
        val position = list.size - 1
        val item: EnquiryListResponse.DataBean.ResultBean? = list[position]
        if (item != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * i is the view type returned by getItemViewType, and any value other than the loading type
     * gets a normal row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            VIEW_TYPE_LOADING -> {
                val v = LayoutInflater.from(activity)
                    .inflate(R.layout.row_item_loading, viewGroup, false)
                FooterHolder(v)
            }
            VIEW_TYPE_NORMAL -> {
                val binding = RowPickupConfirmBinding.inflate(
                    LayoutInflater.from(activity),
                    viewGroup, false
                )
                InnerViewHolder(binding)
            }
            else -> {
                val binding = RowPickupConfirmBinding.inflate(
                    LayoutInflater.from(activity),
                    viewGroup, false
                )
                InnerViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == list.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_NORMAL
        } else VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, i: Int) {
        // The footer has no data to bind, and its holder is a FooterHolder, so the cast below is
        // reached only for normal rows.
        if (rootHolder.itemViewType == VIEW_TYPE_LOADING) return


        val holder = rootHolder as InnerViewHolder
        val model = list[i]

        holder.binding.tvUserName.text = model.patientName
        holder.binding.tvUserMobile.text = model.mobile
        holder.binding.tvOrderNumber.text = "#" + model.orderNumber


        // Request code 101 lets the host activity recognise the return from the details screen.
        // The extras carry the order number as title, the result id as tagData and the status
        // value confirm.
        holder.binding.llMain.setOnClickListener {
            activity.startActivityForResult(
                Intent(
                    activity,
                    PickupEnquiryDetailsActivity::class.java
                ).putExtra("from", "adapter")
                    .putExtra("title", "#" + model.orderNumber)
                    .putExtra("tagData", model.id)
                    .putExtra("status", "confirm"),
                101
            )
        }

        val phone = model.mobile
        // ACTION_DIAL only fills in the number in the dialer and does not place the call. The
        // analytics event is logged before the dialer starts.
        holder.binding.llPatientPhone.setOnClickListener { v ->


            //            Analytics Parameter
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "call_pickup_list")
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "call_pickup_confirm_list")
            activity.mFirebaseAnalytics.logEvent("user_call", bundle)


            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + phone)
            activity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    companion object {
        private const val VIEW_TYPE_NORMAL = 1
        private const val VIEW_TYPE_LOADING = 0
    }

    inner class InnerViewHolder(val binding: RowPickupConfirmBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
