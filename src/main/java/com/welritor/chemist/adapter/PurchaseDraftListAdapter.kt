/*
 * Shows purchase drafts in a RecyclerView, with a spinner row during paging and swipe-to-delete
 * with undo. The caller adds pages with addList and brackets each fetch with addLoading and
 * removeLoading. While isLoaderVisible is set, the last list entry is drawn as the spinner row. A
 * delete removes the row at once and shows a Snackbar; the server delete runs only when the
 * Snackbar closes without Undo, and Undo puts the same object back at its old index. The listener
 * is called after each remove or restore so the screen can switch its empty state.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.CreatePurchaseDraftActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.PurchaseListResp
import com.welritor.chemist.databinding.RowPurchaseDraftListBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.UserAccessPermUtils
import com.welritor.chemist.utils.VibrateUtils

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The adapter changes the list it is given in place, so the caller's reference sees every add,
 * remove and clear.
 */
class PurchaseDraftListAdapter(val activity: BaseActivity, private val list: MutableList<PurchaseListResp.DataBean.ResultsBean>,
                               private val listener: EventListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * True while an empty placeholder sits at the end of list; getItemViewType and removeLoading
     * both depend on it.
     */
    private var isLoaderVisible: Boolean = false

    private fun getRowData(i: Int): PurchaseListResp.DataBean.ResultsBean {
        return list[i]
    }

    /**
     * Rows from i onward are rebound because each row's delete listener captures its position at
     * bind time; without the range change, later rows would delete the wrong index. An
     * out-of-range i is caught and printed, leaving the list unchanged.
     */
    private fun removeItem(i: Int) {
        try {
            list.removeAt(i)
            notifyItemRemoved(i)
            if (list.isNotEmpty())
                notifyItemRangeChanged(i, list.size)
            listener.hideShowNoData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Unlike removeItem, nothing is caught here, so an index past the current size throws.
     */
    fun restoreItem(item: PurchaseListResp.DataBean.ResultsBean, i: Int) {
        list.add(i, item)
        notifyItemInserted(i)
        if (list.isNotEmpty())
            notifyItemRangeChanged(i, list.size)
        listener.hideShowNoData()
    }

    /**
     * Resetting the flag matters: if it stayed true, the next real last row would be drawn as a
     * spinner.
     */
    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * If the loader is still shown, the new items land after the placeholder and the last new item
     * would be typed as loading, so removeLoading should run first.
     */
    fun addList(list: List<PurchaseListResp.DataBean.ResultsBean>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends an empty ResultsBean as the placeholder and does nothing when the list holds exactly
     * one entry. Example: 10 rows become 11, and position 10 is inserted.
     */
    fun addLoading() {
        if (list.size == 1) return
        isLoaderVisible = true
        list.add(PurchaseListResp.DataBean.ResultsBean())
        notifyItemInserted(list.size - 1)
    }

    fun removeLoading() {
        // Acts only while the loader is shown. Then the last entry is dropped, which addLoading
        // appended as the placeholder.
        if (!isLoaderVisible) return
        isLoaderVisible = false
        val position = list.size - 1
        val item = list[position]
        if (item != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * The count includes the placeholder while it is shown.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Any view type other than loading falls back to the draft row layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (i) {
            ViewType.VIEW_TYPE_LOADING -> {
                val v1 = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                holder = FooterHolder(v1)
            }
            ViewType.VIEW_TYPE_NORMAL -> {
                val binding =
                    RowPurchaseDraftListBinding.inflate(
                        LayoutInflater.from(activity),
                        viewGroup,
                        false
                    )
                holder = InnerViewHolder(binding)
            }
            else -> {
                val binding =
                    RowPurchaseDraftListBinding.inflate(
                        LayoutInflater.from(activity),
                        viewGroup,
                        false
                    )
                holder = InnerViewHolder(binding)
            }
        }
        return holder
    }

    /**
     * Example: with the loader shown and 11 entries, position 10 is the loading type and positions
     * 0 to 9 are normal.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == list.size - 1) ViewType.VIEW_TYPE_LOADING else ViewType.VIEW_TYPE_NORMAL
        } else ViewType.VIEW_TYPE_NORMAL
    }

    inner class InnerViewHolder(val binding: RowPurchaseDraftListBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface EventListener {
        fun hideShowNoData()
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {

        // The spinner row has no data to bind.
        if (rootHolder.itemViewType == ViewType.VIEW_TYPE_LOADING) return

        val holder = rootHolder as InnerViewHolder

        val model = list[position]
        if (position == 0) {
            // A one-time hint on the first row: after 500 ms the swipe menu opens, 1500 ms later
            // it closes, and only then is the pref set so the hint stops.
            if (!SharedPref.getPrefBoolean(activity, "isSwipeToRemoveShowAtDraftList")) {
                //with a delay open, close menu
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        holder.binding.llSwipeLayout.openRight()
                        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                            override fun run() {
                                holder.binding.llSwipeLayout.close()
                                SharedPref.setPrefBoolean(activity, "isSwipeToRemoveShowAtDraftList", true)
                            }

                        }, 1500)
                    }

                }, 500)
            }
        }
        // The delete action is revealed by the swipe; it uses the position captured at this bind.
        holder.binding.rightView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                VibrateUtils.vibLittle(activity)
                removeItemWithSnackbar(holder.binding.llMainRow, position)
            }

        })
        holder.binding.tvDistributorName.text = model.distributorName
        holder.binding.tvDate.text = DateUtil.displayDateFromServerDate(model.billDate)
        // For example, bill number "ab12" is shown as "#AB12".
        holder.binding.tvBillNumber.text = "#" + model.billNo.uppercase(Locale.getDefault())
        holder.binding.tvMobileNumber.text = model.distributorMobile

        // Without the purchase_view permission a tap does nothing here; the id and bill number are
        // passed as strings.
        holder.binding.llMainRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (UserAccessPermUtils(activity).check("purchase_view")) {
                    val intent = Intent(activity, CreatePurchaseDraftActivity::class.java)
                    intent.putExtra("isEdit", true)
                    intent.putExtra("id", "" + model.id)
                    intent.putExtra("bill_number", "" + model.billNo)
                    activity.startActivity(intent)
                }

            }
        })
    }

    /**
     * The row is removed before the Snackbar appears, and temp keeps the object so Undo can
     * reinsert it and the delete call still has its id.
     */
    private fun removeItemWithSnackbar(view: View, position: Int) {

        // hold the variable to be deleted.
        val temp = getRowData(position)
        removeItem(position)

        // showing snack bar with Undo option
        Snackbar.make(view, "Item will be deleted", Snackbar.LENGTH_LONG)
            .setActionTextColor(Color.YELLOW)
            .setAction("Undo", object : View.OnClickListener {
                override fun onClick(v: View) {
                    // undo is selected, restore the deleted item
                    restoreItem(temp, position)
                }

            }).addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    // DISMISS_EVENT_ACTION means Undo was tapped; any other close, such as a
                    // timeout, a swipe or replacement by another Snackbar, sends the delete to the
                    // server.
                    if (event != DISMISS_EVENT_ACTION) {
                        Log.e("--", "removed")
                        callDeleteDraftApi(temp.id)
                    }
                }
            }).show()
    }

    private fun callDeleteDraftApi(id: Int) {
        activity.showProgressDialog()
        // The default params are copied into a new HashMap, so adding purchase_draft_id does not
        // change the map that defaultParams returned.
        val map: MutableMap<String, String> = HashMap(activity.defaultParams())
        map.put("purchase_draft_id", "" + id)
        ApiClient.client.purchaseDraftDelete(map).enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
            override fun onResponse(call: Call<CommonResponse>, response: Response<CommonResponse>) {
                // The progress dialog is hidden on both the response path and the failure path.
                activity.hideProgressDialog()
                // Only a response that passes isValidResp shows the server's status_message.
                if (activity.isValidResp(response, true)) {
                    val resp = response.body()
                    activity.showSanckBarGreen(resp!!.status_message)
                }
            }

            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                t.printStackTrace()
                activity.hideProgressDialog()
                activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
            }

        }))
    }

    companion object {
        /**
         * Loading is 0 and normal is 1; onCreateViewHolder treats any other value as normal.
         */
        internal object ViewType {
            const val VIEW_TYPE_NORMAL = 1
            const val VIEW_TYPE_LOADING = 0
        }
    }
}
