/*
 * Shows a paged list of inventory sales in a RecyclerView, with an optional loading footer at the
 * end. Callers fill the list through addList and clearList. While the next page loads they call
 * addLoading, which appends a blank ResultsBean as a placeholder row, and they call removeLoading
 * when it is done. The isLoaderVisible flag is shared state: getItemViewType uses it to treat only
 * the last position as the footer, so the placeholder must stay the last element while the flag is
 * set.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.SaleViewActivity
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.chemist.api.response.InventorySaleListResp
import com.welritor.chemist.databinding.RowInventorySaleListBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.StringUtil

class InventorySaleListAdapter(
    val activity: BaseActivity,
    private var list: MutableList<InventorySaleListResp.DataBean.ResultsBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True only between an addLoading that added a placeholder and the next removeLoading or
     * clearList; it tells getItemViewType that the last list element is the placeholder.
     */
    private var isLoaderVisible = false

    fun clearList() {
        // Resetting the flag here keeps getItemViewType from showing the last real row of the next
        // page as a footer.
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    fun addList(list: List<InventorySaleListResp.DataBean.ResultsBean>?) {
        // A null argument throws from the !! assertion. Items are appended after any placeholder
        // still in the list, so removeLoading should be called before this.
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    fun addLoading() {
        // With exactly one row, no footer is added. removeLoading only removes a footer that was
        // added, so the two stay paired and that lone row is never removed.
        if (list.size == 1) {
            return
        }
        isLoaderVisible = true
        list.add(InventorySaleListResp.DataBean.ResultsBean())
        notifyItemInserted(list.size - 1)
    }

    fun removeLoading() {
        if (!isLoaderVisible) {
            return
        }
        isLoaderVisible = false
        // Relies on the placeholder still being the last element, as addLoading left it.
        val position = list.size - 1
        val item = list.get(position)
        if (item != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOADING -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.row_item_loading, parent, false)
                FooterHolder(view)
            }
            VIEW_TYPE_NORMAL -> {
                val binding =
                    RowInventorySaleListBinding.inflate(LayoutInflater.from(activity), parent, false)
                InnerViewHolder(binding)
            }
            else -> {
                val binding =
                    RowInventorySaleListBinding.inflate(LayoutInflater.from(activity), parent, false)
                InnerViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == (list.size - 1)) {
                VIEW_TYPE_LOADING
            } else {
                VIEW_TYPE_NORMAL
            }
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        // The footer row has no data to bind.
        if (rootHolder.itemViewType == VIEW_TYPE_LOADING) {
            return
        }
        val holder = (rootHolder as InnerViewHolder)
        val item = list.get(position)

        holder.binding.tvUserName.text = item.patientName
        holder.binding.tvUserMobile.text = item.mobile

        holder.binding.tvDate.text = DateUtil.displayDateTimeFromServerDateTime(item.orderDeliveryDatetime)

        holder.binding.tvAmount.text = StringUtil.commaFormatTwoDecimal(item.total)
        // For example, an orderNumber of 1042 is shown as #1042.
        holder.binding.tvOrderNumber.text = "#" + item.orderNumber

        // When no payment method matches paymentStatus, the payment text and logo are cleared.
        val paymentBean: GetPaymentMethodResp.DataBean? = activity.paymentMethodModelDatabeen(item.paymentStatus)
        if (paymentBean != null) {
            holder.binding.tvPaymentType.text = paymentBean.methodName
            Glide.with(activity).load(paymentBean.imageUrl).into(holder.binding.ivPaymentLogo)
        } else {
            holder.binding.tvPaymentType.text = ""
            Glide.with(activity).clear(holder.binding.ivPaymentLogo)
        }


        // The listener captures this row's item, so the id sent is the one bound here;
        // SaleViewActivity receives it as a String extra named id.
        holder.binding.llMain.setOnClickListener {
            val intent = Intent(activity, SaleViewActivity::class.java)
            intent.putExtra("id", "" + item.id)
            activity.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class InnerViewHolder(val binding: RowInventorySaleListBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_NORMAL = 1
    }

}
