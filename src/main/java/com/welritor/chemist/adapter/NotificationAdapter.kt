/*
 * Drives a paged notification list in a RecyclerView, where a loading row can sit at the end while
 * the next page is fetched. The isLoaderVisible flag and the blank placeholder item added by
 * addLoading have to stay in step, because getItemViewType treats the last position as the loader
 * only while the flag is set, and removeLoading drops whatever item is last. Each bound row picks
 * an icon from the notification type and a text color from the read status. Tapping a row marks an
 * unread notification read on the server and locally, then opens the wallet screen for wallet
 * notifications.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.WalletActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.NotificationListResponse
import com.welritor.chemist.databinding.RowNotificationBinding
import com.welritor.chemist.utils.DateUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationAdapter(
    val activity: BaseActivity,
    @JvmField val list: ArrayList<NotificationListResponse.DataBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True only between addLoading and removeLoading or clearList; while it is true, the last list
     * entry is a blank placeholder, not real data.
     */
    private var isLoaderVisible = false

    fun getList(): List<NotificationListResponse.DataBean> {
        return list
    }

    /**
     * Also resets the loader flag, so that after a clear the next real last item is not taken for
     * the loading row.
     */
    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends to the end, so if the loading placeholder is still present the new items would land
     * after it; removeLoading needs to run before this.
     */
    fun addList(list: List<NotificationListResponse.DataBean>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The empty DataBean only reserves the footer's slot; onBindViewHolder returns early for type
     * 0, so its empty fields are never shown.
     */
    fun addLoading() {
        isLoaderVisible = true
        list.add(NotificationListResponse.DataBean())
        notifyItemInserted(list.size - 1)
    }

    /**
     * Removes the last entry without checking that it is the placeholder. On an empty list the
     * index is -1, the lookup throws, and the catch only prints the trace.
     */
    fun removeLoading() {
        isLoaderVisible = false
        val position = list.size - 1
        try {
            val item = list[position]
            list.removeAt(position)
            notifyItemRemoved(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Type 0 inflates the plain loading footer, while type 1 and any other value get a
     * notification row; getItemViewType only ever returns 0 or 1.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            0 -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.row_item_loading, viewGroup, false)

                FooterHolder(view)
            }

            1 -> {
                val binding = RowNotificationBinding.inflate(
                    LayoutInflater.from(activity),
                    viewGroup,
                    false
                )
                InnerViewHolder(binding)
            }
            else -> {
                val binding = RowNotificationBinding.inflate(
                    LayoutInflater.from(activity),
                    viewGroup,
                    false
                )
                InnerViewHolder(binding)
            }
        }
    }

    /**
     * Example: four notifications plus the placeholder give a size of 5, so position 4 returns 0
     * and positions 0 to 3 return 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == list.size - 1) 0 else 1
        } else {
            1
        }
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        // The footer has nothing to bind.
        if (rootHolder.itemViewType == 0) {
            return
        }
        val holder = rootHolder as InnerViewHolder
        val dataBean = list[position]
        holder.binding.tvName.text = dataBean.message

        // Unknown types and a null type both fall back to the same glyph that "custom" uses.
        if (dataBean.notificationType != null) {
            when (dataBean.notificationType) {
                "custom" -> holder.binding.ivNotification.text = Html.fromHtml("&#xf005;")
                "order_confirmed" -> holder.binding.ivNotification.text = Html.fromHtml("&#xf00c;")
                "order_cancelled" -> holder.binding.ivNotification.text = Html.fromHtml("&#xf00d;")
                "order_delivered" -> holder.binding.ivNotification.text = Html.fromHtml("&#xf058;")
                "order_invalid" -> holder.binding.ivNotification.text = Html.fromHtml("&#xf12a;")
                "order_shipped" -> holder.binding.ivNotification.text = Html.fromHtml("&#xf0d1;")
                "medicine_refill" -> holder.binding.ivNotification.text = Html.fromHtml("&#xf274;")
                else -> holder.binding.ivNotification.text = Html.fromHtml("&#xf005;")
            }
        } else {
            holder.binding.ivNotification.text = Html.fromHtml("&#xf005;")
        }

        // Unread status gets one text color, and read status, a missing status or a null message
        // get another. Both branches set a color, so a recycled row never keeps the previous
        // item's color.
        if (dataBean.message != null && dataBean.status != null &&
            dataBean.status.equals("unread", ignoreCase = true)
        ) {
            holder.binding.tvName.setTextColor(0xFF111111.toInt())
        } else {
            holder.binding.tvName.setTextColor(0xCC555555.toInt())
        }
        holder.binding.tvDateTime.text =
            DateUtil.displayDateTimeFromServerDateTime(dataBean.createdDate)
        holder.binding.rlMainRow.setOnClickListener {
            // Without connectivity the tap does nothing at all: it neither marks the notification
            // read nor opens the wallet.
            if (activity.checkConnectivity()) {
                if (list[position].id != null) {
                    // The status is set to "read" right after the request is queued, without
                    // waiting for the result, so a second tap does not send the request again.
                    if (list[position].status.equals("unread", ignoreCase = true)) {
                        asyncReadNotification(list[position].id!!)
                        list[position].status = "read"
                        // The full refresh rebinds this row with the read text color.
                        notifyDataSetChanged()
                    }
                }

                // This check runs on every tap, whether the item was read or unread. Demo logins
                // get a snackbar instead, and the listener returns early.
                if(dataBean.moduleName == "wallet") {
                    if (activity.isTryDemoLogin) {
                        activity.showSanckBarDark(activity.getString(R.string.demo_account_restriction))
                        return@setOnClickListener
                    }
                    val intent = Intent(activity, WalletActivity::class.java)
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Sends the activity's default parameters plus notification_id. The callback ignores the
     * response and only prints failures, so the local read state is never rolled back.
     */
    fun asyncReadNotification(strNotiId: String) {
        val map = HashMap<String, String>()
        map.putAll(activity.defaultParams())
        map["notification_id"] = strNotiId

        ApiClient.getClient().setReadDeleteNotification(map)
            .enqueue(
                RetrofitCallback<CommonResponse>(
                    activity,
                    object : Callback<CommonResponse> {
                        override fun onResponse(
                            call: Call<CommonResponse>,
                            response: Response<CommonResponse>
                        ) {
                        }

                        override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                            t.printStackTrace()
                        }

                    })
            )
    }

    inner class InnerViewHolder(val binding: RowNotificationBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object
}
