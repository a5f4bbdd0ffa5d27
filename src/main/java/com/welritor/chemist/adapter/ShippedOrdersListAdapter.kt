/*
 * Shows a paged list of shipped orders, with a loading footer, a dial action, a mark-as-delivered
 * action and a tap that opens the order's details. The footer is a blank ResultBean appended to
 * the same list while isLoaderVisible is true, and getItemViewType treats only the last position
 * as the footer then. This means addLoading and removeLoading must bracket each page load, with
 * addList called after removeLoading. Marking an order delivered runs from a confirm dialog,
 * through a connectivity check and the API call, to removal of the row and then
 * OnSuccessListner.onSuccess, both only when a listener is set.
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
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.NotesBean
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.EnquiryListResponse
import com.welritor.chemist.databinding.RowShippedOrderBinding
import com.welritor.chemist.dialog.InquiryAcceptDialog
import com.welritor.chemist.utils.DateUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShippedOrdersListAdapter(val activity: BaseActivity,
                               @JvmField var list: ArrayList<EnquiryListResponse.DataBean.ResultBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True means the last list element is the placeholder footer, not an order.
     */
    private var isLoaderVisible = false
    private var listner: OnSuccessListner? = null

    companion object {
        private val VIEW_TYPE_ITEM_NORMAL = 1
        private val VIEW_TYPE_LOADING = 0
    }

    /**
     * Returns the backing list itself, which includes the footer placeholder while it is shown.
     */
    fun getList(): List<EnquiryListResponse.DataBean.ResultBean> {
        return list
    }

    /**
     * Assigns a new empty list instead of clearing the old one, and drops the loader flag so no
     * stale footer position is assumed.
     */
    fun clearList() {
        isLoaderVisible = false
        list = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Items go after the current last element, so the footer must already be removed or the
     * placeholder stays between pages; a null argument throws.
     */
    fun addList(list: List<EnquiryListResponse.DataBean.ResultBean>?) {
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    fun addLoading() {
        // When the list holds exactly one element, no footer is added and isLoaderVisible stays
        // false.
        if (list.size == 1)
            return
        isLoaderVisible = true
        list.add(EnquiryListResponse.DataBean.ResultBean())
        notifyItemInserted(list.size - 1)
    }

    /**
     * Removes the last element, so it relies on the footer still being last when the flag is set.
     */
    fun removeLoading() {
        if (!isLoaderVisible)
            return
        isLoaderVisible = false
        val position = list.size.minus(1)
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeRow(position: Int) {
        // An out-of-range position throws inside the try and is only printed, leaving the list
        // unchanged.
        try {
            list.removeAt(position)
            notifyItemRemoved(position)
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any view type other than loading falls back to an order row.
        when (i) {
            VIEW_TYPE_LOADING -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                holder = FooterHolder(view)
            }

            VIEW_TYPE_ITEM_NORMAL -> {
                val binding = RowShippedOrderBinding.inflate(
                    LayoutInflater.from(activity), viewGroup, false)
                holder = InnerViewHolder(binding)
            }

            else -> {
                val binding = RowShippedOrderBinding.inflate(
                    LayoutInflater.from(activity), viewGroup, false)
                holder = InnerViewHolder(binding)
            }
        }
        return holder
    }

    inner class InnerViewHolder(val binding: RowShippedOrderBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun getItemViewType(position: Int): Int {
        return when (isLoaderVisible) {
            true -> when (position) {
                // For example, five orders plus the footer give size 6: position 5 is loading and
                // positions 0 to 4 are orders.
                list.size - 1 -> VIEW_TYPE_LOADING
                else -> VIEW_TYPE_ITEM_NORMAL
            }
            else -> VIEW_TYPE_ITEM_NORMAL
        }
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows have nothing to bind.
        if (rootHolder.getItemViewType() == VIEW_TYPE_LOADING)
            return
        val holder = rootHolder as InnerViewHolder
        val model = list.get(position)
        holder.binding.tvOrderDate.setText(DateUtil.displayDateTimeFromServerDateTime(model.createdDate))
        holder.binding.tvUserMobile.setText(model.mobile)
        holder.binding.tvUserName.setText(model.patientName)
        holder.binding.tvOrderNumber.setText("#" + model.orderNumber)
        Glide.with(activity).load(model.profilePicture).placeholder(R.drawable.placeholder_user)
            .error(R.drawable.placeholder_user).into(holder.binding.cvUserPhoto)
        // The number is captured at bind time for the dial intent below.
        var phone = model.mobile

        holder.binding.llPatientPhone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                //Firebase-Analytics
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "call_home_delivery_list")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "call_from_shipped_list")
                activity.mFirebaseAnalytics.logEvent("user_call", bundle)

                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.setData(Uri.parse("tel:$phone"))
                activity.startActivity(intent)
            }
        })

        // A userType of "2" (case-insensitive) hides the mark-delivered action for that row.
        if(model.userType.equals("2",ignoreCase = true)){
            holder.binding.llMarkStatus.visibility = View.GONE
        }else{
            holder.binding.llMarkStatus.visibility = View.VISIBLE
        }
        holder.binding.llMarkStatus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                //Firebase-Analytics
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "order_delivered")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "delivered_from_list")
                activity.mFirebaseAnalytics.logEvent("home_delivery_status_change", bundle)

                // Passes the position captured when this row was bound; removeRow later uses it as
                // the index to delete.
                markDelivered(model.id,position)
            }
        })

        holder.binding.llMainRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The captured position can lie past the end after rows were removed, so the bean
                // is read again only if the index still exists.
                if (list.size <= position)
                    return
                var bean = list.get(position)
                val intent = Intent(activity, EnquiryDetailsActivity::class.java)
                // The details screen receives the origin tag, a "#"-prefixed order number as
                // title, and the order id under tagData.
                intent.putExtra("from", "MyOrderListActivity")
                intent.putExtra("title", "#" + bean.orderNumber)
                intent.putExtra("tagData", bean.id)
                activity.startActivity(intent)
            }
        })
    }


    /**
     * Nothing is sent unless the user confirms and the activity's connectivity check passes.
     */
    fun markDelivered(id : String, pos : Int) {
        val dialog = InquiryAcceptDialog(
            activity,
            activity.getString(R.string.msg_order_deliver),
            "Mark As Delivered",
            emptyList<NotesBean>()
        )
        dialog.setOnClickListener(object : InquiryAcceptDialog.OnClickListner {
            override fun onClick() {
                if(activity.checkConnectivity()){
                    callMarkAsDeliverApi(id,pos)
                }
            }
        })
        dialog.show()

    }

    fun callMarkAsDeliverApi(order_id : String, pos : Int) {
        // Copies the activity's default parameters into a new map before adding order_id.
        val map = HashMap<String, String>(activity.defaultParams())
        map["order_id"] = order_id
        val call: Call<CommonResponse> =
            ApiClient.getClient().callOrderMarkAsDeliver(map)
        // Shown before enqueueing and hidden in both callbacks, so it closes on failure as well as
        // on a response.
        activity.showProgressDialog()
        call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                activity.hideProgressDialog()
                t.printStackTrace()
            }

            override fun onResponse(
                call: Call<CommonResponse>,
                response: Response<CommonResponse>
            ) {
                activity.hideProgressDialog()
                if (activity.isValidResp(response, true)) {
                    val commonResponse = response.body()
                    activity.showSanckBarGreen("Order marked as delivered Successfully")
                    // Without a registered listener the success snackbar shows but the delivered
                    // order stays in the list.
                    if(listner!=null){
                        removeRow(pos)
                        listner?.onSuccess()

                    }
                }
            }
        }))
    }

    /**
     * The count includes the footer placeholder while it is shown.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    interface OnSuccessListner {
        /**
         * Called after the delivered row has been removed.
         */
        fun onSuccess()
    }
    fun setOnSuccessListner(listner: OnSuccessListner?) {
        this.listner = listner
    }

}
