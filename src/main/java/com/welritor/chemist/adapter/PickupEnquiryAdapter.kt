/*
 * Lists open pickup enquiries, and each row shows patient details and a live countdown to the
 * order's pickup expiry. The caller supplies rows with setList and then calls updateTime again and
 * again. Each call rebuilds every live row's countdown text from its stored current time and
 * expiry, moves that stored time on by one second, and drops the first expired row. The view
 * updates from updateTime are posted through activity.runOnUiThread, so it can run off the main
 * thread. Row taps open PickupEnquiryDetailsActivity, and phone taps log an analytics event before
 * opening the dialer.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.PickupEnquiryDetailsActivity
import com.welritor.chemist.api.response.PickupEnquiryResp
import com.welritor.chemist.databinding.RowPickupEnquiryBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other

class PickupEnquiryAdapter(
    val activity: BaseActivity,
    private var list: ArrayList<PickupEnquiryResp.DataBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var isLoaderVisible = false


    /**
     * Keeps a reference to the caller's list, not a copy, so clearList later empties that same
     * list object in place.
     */
    fun setList(list: ArrayList<PickupEnquiryResp.DataBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun clearList() {
        this.list.clear()
        notifyDataSetChanged()
    }


    /**
     * i is the view type, and every type other than the loading one gets a normal row.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            VIEW_TYPE_LOADING -> {
                val v = LayoutInflater.from(activity)
                    .inflate(R.layout.row_item_loading, viewGroup, false)
                FooterHolder(v)
            }
            VIEW_TYPE_NORMAL -> {
                val binding = RowPickupEnquiryBinding.inflate(
                    LayoutInflater.from(activity),
                    viewGroup, false
                )
                InnerViewHolder(binding)
            }
            else -> {
                val binding = RowPickupEnquiryBinding.inflate(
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
        if (rootHolder.itemViewType == VIEW_TYPE_LOADING) return

        val holder = rootHolder as InnerViewHolder
        val model = list[i]




        holder.binding.tvUserName.text = model.patientName
        holder.binding.tvUserMobile.text = model.mobile
        holder.binding.tvOrderNumber.text = "#" + model.orderNumber
        // countDownTimer holds the text that updateTime last wrote for this row, so rebinding
        // after notifyItemChanged shows the new countdown.
        holder.binding.tvTimeCounter.text = model.countDownTimer



        // Request code 101 lets the host activity recognise the return from the details screen.
        // Unlike the confirmed list, no status extra is sent.
        holder.binding.llMain.setOnClickListener {
            activity.startActivityForResult(
                Intent(
                    activity,
                    PickupEnquiryDetailsActivity::class.java
                ).putExtra("from", "adapter")
                    .putExtra("title", "#" + model.orderNumber)
                    .putExtra("tagData", model.id),
                101
            )
        }

        val phone = model.mobile
        holder.binding.llPatientPhone.setOnClickListener { v ->


            //            Analytics Parameter
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "call_pickup_list")
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "call_pickup_enquiries_list")
            activity.mFirebaseAnalytics.logEvent("user_call", bundle)


            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + phone)
            activity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class InnerViewHolder(val binding: RowPickupEnquiryBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Returns false only when the list is empty and true otherwise, even when a row was removed.
     * Both date strings must parse with the pattern below, or the !! throws. Example: a
     * currentTime of 10:00:00 and an expiry of 10:05:00 give a gap of 300000 ms, which goes to
     * Other.printDifference. currentTime is then set from currentTime + 1000 ms, one second later,
     * ready for the next call.
     */
    fun updateTime(): Boolean {
        if (list.isEmpty()) return false

        var expired = -1
        for (i in list.indices) {

            val bean = list[i]

            val currentTime =
                DateUtil.stringDateToDateObject(bean.currentTime, "yyyy-MM-dd HH:mm:ss")!!.time

            val timeLimit =
                DateUtil.stringDateToDateObject(bean.pickupOrderExpireDate, "yyyy-MM-dd HH:mm:ss")!!.time

            // An expired row is removed on the UI thread after the loop. At most one row
            // goes per call, and rows after it are still refreshed this tick.
            if (timeLimit < currentTime) {
                // Equal times do not count as expired. A row therefore shows a zero gap once and
                // is dropped on the following call, after its stored time has moved on one second.
                if (expired == -1) expired = i
                continue
            }

            bean.countDownTimer = Other.printDifference(currentTime, timeLimit)
            // Adapter notifications belong on the main thread, so the refresh is posted there. The
            // bean fields are already updated by the time the posted block runs.
            activity.runOnUiThread {
                notifyItemChanged(i)
            }
            bean.currentTime = DateUtil.dateFromMilisec(currentTime + 1000)

        }

        if (expired != -1) {
            val index = expired
            activity.runOnUiThread {
                Log.e("11111111", "" + list.size + " " + index)
                // The posted block runs later, and the list may have changed by then. The catch
                // prints any failure, such as an index that is now out of range, instead of
                // letting it escape.
                try {
                    list.removeAt(index)
                    notifyItemRemoved(index)
                    Log.e("22222222", "" + list.size)
                }catch (e:Exception){e.printStackTrace()}

            }
        }

        return true
    }


    companion object {
        private const val VIEW_TYPE_NORMAL = 1
        private const val VIEW_TYPE_LOADING = 0
    }


}
