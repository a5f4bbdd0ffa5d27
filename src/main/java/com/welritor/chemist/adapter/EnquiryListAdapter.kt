/*
 * Shows a paged list of enquiries with a loading footer at the end. While isLoaderVisible is true,
 * a blank ResultBean added by addLoading sits as the last list entry, and getItemViewType renders
 * that position as the footer. Callers should call removeLoading before addList, because addList
 * appends after whatever is last and would otherwise leave the placeholder in the middle. Tapping
 * the phone area logs an analytics event and opens the dialer, and tapping the row opens the
 * enquiry details.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.EnquiryDetailsActivity
import com.welritor.chemist.api.response.EnquiryListResponse
import com.welritor.chemist.databinding.RowEnquiryListBinding
import com.welritor.chemist.utils.DateUtil

class EnquiryListAdapter(val activity: BaseActivity, val list: ArrayList<EnquiryListResponse.DataBean.ResultBean>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True only while the last list entry is the placeholder added by addLoading.
     */
    private var isLoaderVisible = false

    companion object{
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_NORMAL = 1
    }

    fun clearList(){
        list.clear()
        // Resetting the flag here keeps a later removeLoading from deleting a real row after the
        // list is emptied.
        isLoaderVisible = false
        notifyDataSetChanged()
    }

    fun addList(list: List<EnquiryListResponse.DataBean.ResultBean>?) {
        // A null argument throws because of the !! operator.
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    /**
     * A list of exactly one row gets no footer. removeLoading only removes a footer that
     * addLoading added, so the two calls stay paired.
     */
    fun addLoading() {
        if (list.size == 1){
            return
        }
        isLoaderVisible = true
        // Placeholder item shown as the loading footer
        list.add(EnquiryListResponse.DataBean.ResultBean())
        // Only the new last position is announced, so existing rows are not redrawn.
        notifyItemInserted(list.size - 1)
    }

    fun removeLoading() {
        if (!isLoaderVisible){
            return
        }
        isLoaderVisible = false
        // The footer is always the last entry: with 10 enquiries plus the footer, index 10 is
        // removed and 10 rows remain.
        val position = list.size - 1
        val item = list[position]
        if (item != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            VIEW_TYPE_LOADING -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                viewHolder = FooterHolder(view)
            }
            VIEW_TYPE_NORMAL ->{
                val binding = RowEnquiryListBinding.inflate(LayoutInflater.from(activity),viewGroup,false)
                viewHolder = InnerViewHolder(binding);
            }
            else ->{
                val binding = RowEnquiryListBinding.inflate(LayoutInflater.from(activity),viewGroup,false)
                viewHolder = InnerViewHolder(binding);
            }
        }
        return viewHolder;
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            // For example, with 11 entries and the footer showing, positions 0 to 9 are normal
            // rows and position 10 is the loader.
            if (position == list.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        // The footer has no data to bind.
        if (rootHolder.itemViewType==VIEW_TYPE_LOADING)
            return;
        val bean = list[position]
        val holder = rootHolder as InnerViewHolder
        holder.binding.tvOrderDate.text = DateUtil.displayDateTimeFromServerDateTime(bean.createdDate);
        holder.binding.tvUserMobile.text = bean.mobile
        holder.binding.tvUserName.text = bean.patientName
        holder.binding.tvOrderNumber.text = "#${bean.orderNumber}"
        // The user placeholder is shown while the picture loads and also if loading fails.
        Glide.with(activity).load(bean.profilePicture).placeholder(R.drawable.placeholder_user).error(R.drawable.placeholder_user).into(holder.binding.cvUserPhoto);

        val phone = bean.mobile;
        holder.binding.llPatientPhone.setOnClickListener {
            val bundle = Bundle();
            // The "user_call" event is logged before the dialer opens, so it records the tap and
            // not whether a call was made.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "call_home_delivery_list")
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "call_from_enquiries_list")
            activity.mFirebaseAnalytics.logEvent("user_call", bundle);

            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            val intent = Intent(Intent.ACTION_DIAL);
            intent.data = Uri.parse("tel:$phone")
            activity.startActivity(intent);
        }

        holder.binding.llMainRow.setOnClickListener {
            // The bean is read again from the list at tap time, using the position captured when
            // the row was bound.
            val bean = list[position];
            if (bean!=null){
                val intent = Intent(activity,EnquiryDetailsActivity::class.java);
                // The details screen receives "#" plus the order number as its title and the
                // enquiry id as tagData.
                intent.putExtra("title","#${bean.orderNumber}");
                intent.putExtra("tagData",bean.id);
                activity.startActivity(intent);
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class InnerViewHolder(val binding: RowEnquiryListBinding): RecyclerView.ViewHolder(binding.root)
    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
