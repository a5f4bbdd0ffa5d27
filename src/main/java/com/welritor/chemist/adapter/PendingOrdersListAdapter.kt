/*
 * Shows orders in a RecyclerView, with an optional loading row at the end for paging, and lets the
 * user confirm a status change that is sent to the server. Binding a row wires its call, details
 * and status controls. A status control opens a confirmation dialog through markShipped, whose OK
 * action calls commonApiCall; a valid response removes the row and notifies the registered
 * listener. The loading row is an empty ResultBean tracked by isLoaderVisible, and getItemViewType
 * relies on that flag to draw the last entry as the footer.
 */
package com.welritor.chemist.adapter

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.EnquiryDetailsActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.EnquiryListResponse
import com.welritor.chemist.databinding.RowPendingOrderListBinding
import com.welritor.chemist.utils.DateUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The list is the caller's ArrayList held by reference, so clearList, addList, addLoading and
 * removeRow change the caller's data as well.
 */
class PendingOrdersListAdapter constructor(
    val activity: BaseActivity,
    val list: ArrayList<EnquiryListResponse.DataBean.ResultBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True only between addLoading adding the placeholder and removeLoading or clearList; while
     * true, the last list entry is drawn as the loading footer instead of an order row.
     */
    private var isLoaderVisible = false
    /**
     * Stays null until setOnSuccessListner is called; in that case a successful update only
     * removes the row.
     */
    private var listner: OnSuccessListner? = null

    /**
     * The flag is reset along with the data because the placeholder is cleared too; left true, the
     * next real last row would be drawn as a footer.
     */
    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * A null argument throws at the !! operator. If the placeholder is still present, new entries
     * land after it and the new last row would be treated as the footer, so removeLoading has to
     * run first.
     */
    fun addList(list: List<EnquiryListResponse.DataBean.ResultBean>?) {
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    fun addLoading() {
        // With exactly one entry no placeholder is added; removeLoading acts only while the
        // loader flag is set, so the pair stays balanced.
        if (list.size == 1)
            return
        isLoaderVisible = true
        // An empty ResultBean serves as the placeholder; with 10 rows it lands at index 10, and
        // getItemViewType(10) returns 0.
        list.add(EnquiryListResponse.DataBean.ResultBean())
        notifyItemInserted(list.size - 1)
    }

    fun removeLoading() {
        // Acts only while addLoading has a placeholder in place. Only the last entry is removed,
        // on the assumption that addLoading put it there.
        if (!isLoaderVisible)
            return
        isLoaderVisible = false
        // With 11 entries the placeholder sits at index 10, which is removed and reported as a
        // single removal.
        val position = list.size - 1
        val item = list[position]
        if (item != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * A position past the end throws IndexOutOfBoundsException, which is caught and printed, so
     * the list is left unchanged. The full refresh after the removal rebinds every row, so the
     * position captured in each row's click listeners matches its new index.
     */
    fun removeRow(position: Int){
        try {
            list.removeAt(position)
            notifyItemRemoved(position)
            notifyDataSetChanged()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Type 0 inflates the loading row; any other type inflates an order row through its view
     * binding.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> FooterHolder(
                LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
            )
            else -> {
                val binding = RowPendingOrderListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                return InnerViewHolder(binding)
            }
        }
    }

    /**
     * Type 0 is returned only for the last index while the loader is visible; with 5 entries and
     * the loader showing, position 4 gives 0 and positions 0 to 3 give 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == list.size - 1) 0 else 1
        } else 1
    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class InnerViewHolder internal constructor(val binding: RowPendingOrderListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Builds a full-screen, untitled confirmation dialog from dialog_exit; isDelivered picks both
     * the wording and the API tag that OK sends. requestWindowFeature comes before setContentView,
     * as Android requires.
     */
    fun markShipped(orderId:String?,pos:Int,isDelivered:Boolean) {
        val dialog = Dialog(activity)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawableResource(R.drawable.prograss_bg)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_exit)
        val tvMessage = dialog.findViewById(R.id.tvMessage) as TextView
        val tvCancel = dialog.findViewById(R.id.tvCancel) as TextView
        val tvOk = dialog.findViewById(R.id.tvOk) as TextView
        var message = "Are you sure you want mark order as shipped?"
        var ok = "Mark as Shipped"
        if (isDelivered){
             message = "Are you sure you want mark order as delivered?"
             ok = "Mark as Delivered"
        }
        tvMessage.setText(message)
        tvCancel.setText("Cancel")
        tvOk.setText(ok)
        tvOk.setTextColor(ContextCompat.getColor(activity, R.color.clrBlue))
        dialog.show()

        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Dismissal is posted 100 ms later on a Handler bound to the current thread's
                // looper.
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        dialog.dismiss()
                    }
                }, 100)
            }
        })

        tvOk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        dialog.dismiss()
                        // Only the shipped path logs an analytics event before the call. pos is
                        // the position captured when the row was bound.
                        if (isDelivered){
                            commonApiCall("mark_as_delivered",orderId,pos)
                        }else{
                            val bundle = Bundle()
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "order_shipped")
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "shipped_from_list")
                            activity.mFirebaseAnalytics.logEvent("home_delivery_status_change", bundle)
                            commonApiCall("mark_as_shipped",orderId,pos)
                        }
                    }
                }, 100)
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The loading footer has no data to bind.
     */
    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        if (rootHolder.itemViewType == 0)
            return

        val holder = rootHolder as InnerViewHolder
        val model = list[position]
        holder.binding.tvOrderDate.setText(DateUtil.displayDateTimeFromServerDateTime(model.createdDate))
        holder.binding.tvUserMobile.setText(model.mobile)
        holder.binding.tvUserName.setText(model.patientName)
        holder.binding.tvOrderNumber.setText("#"+model.orderNumber.toString())

        Glide.with(activity)
            .load(model.profilePicture)
            .placeholder(R.drawable.placeholder_user)
            .error(R.drawable.placeholder_user)
            .into(holder.binding.cvUserPhoto)

        // The number is read at bind time, so the dial intent uses this row's number. ACTION_DIAL
        // opens the dialer prefilled without placing the call, so no call permission is needed.
        val phone = model.mobile
        holder.binding.llPatientPhone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "call_home_delivery_list")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "call_from_accept_list")
                activity.mFirebaseAnalytics.logEvent("user_call", bundle)
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + phone)
                activity.startActivity(intent)
            }
        })

        // Pickup orders show only the deliver control, which confirms with isDelivered set to
        // true.
        if (model.deliveryType.toString().equals("pickup")){
            holder.binding.llMarkStatus.visibility = View.GONE
            holder.binding.llMarkStatusDeliver.visibility = View.VISIBLE
            holder.binding.llMarkStatusDeliver.setOnClickListener {
                markShipped(model.id,position,true)
            }
        }else{
            holder.binding.llMarkStatus.visibility = View.GONE
            holder.binding.llMarkStatusDeliver.visibility = View.GONE
            holder.binding.llMarkStatus.setOnClickListener {
                markShipped(model.id,position,false)
            }
        }

        // The entry is read at the bound position when clicked, and the details screen receives
        // the order id as tagData and "#" plus the order number as title.
        holder.binding.llMainRow.setOnClickListener {
            val data=list.get(position)
            if (data!=null) {
                val i = Intent(activity, EnquiryDetailsActivity::class.java)
                i.putExtra("from", "MyOrderListActivity")
                i.putExtra("title","#"+data.orderNumber.toString())
                i.putExtra("tagData",data.id)
                activity.startActivity(i)
            }
        }

    }

    /**
     * Merges the activity's default params with order_id and picks the endpoint by apiTag,
     * ignoring case: any tag other than mark_as_delivered goes to the shipped endpoint. The
     * request is enqueued through RetrofitCallback, and the progress dialog shown here is hidden
     * on both response and failure.
     */
    fun commonApiCall(apiTag:String,orderId:String?,pos:Int){
        activity.showProgressDialog()
        val call: Call<CommonResponse>
        val params = HashMap<String, String?>()
        params.putAll(activity.defaultParams())
        params["order_id"] = orderId
        call = if (apiTag.equals("mark_as_delivered",true)){
            ApiClient.getClient().callOrderMarkAsDeliver(params)
        }else {
            ApiClient.getClient().callOrderMarkAsShipped(params)
        }
        call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
            override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
                activity.hideProgressDialog()
                // Only a response that isValidResp accepts shows the success message, removes the
                // row and notifies the listener. A failure only prints the stack trace and leaves
                // the row in place.
                if (activity.isValidResp(response, true)) {
                    val data = response.body()
                    activity.showSanckBarGreen(if (apiTag.equals("mark_as_delivered",true)) "Order marked as delivered Successfully" else "Order marked as shipped Successfully")
                    removeRow(pos)
                    if (listner != null) listner!!.onSuccess()
                }
            }

            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                activity.hideProgressDialog()
                t.printStackTrace()
            }
        }))
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnSuccessListner(listner: OnSuccessListner) {
        this.listner = listner
    }

    interface OnSuccessListner {
        fun onSuccess()
    }

    companion object
}
