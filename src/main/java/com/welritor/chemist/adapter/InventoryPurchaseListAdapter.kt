/*
 * Lists purchase bills in a RecyclerView, each row showing bill number, date, amount, distributor,
 * mobile and payment method, with a loading footer for paging. It uses the same shared-list scheme
 * as the other inventory adapters: clearList and addList manage pages, and addLoading and
 * removeLoading append and drop an empty ResultsBean. While isLoaderVisible is set,
 * getItemViewType marks that ResultsBean as the loading row. The payment method is looked up
 * through the BaseActivity on each bind, and tapping a row opens PurchaseViewActivity for that
 * bill.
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
import com.welritor.chemist.activity.PurchaseViewActivity
import com.welritor.chemist.api.response.InventoryPurchaseListResp
import com.welritor.chemist.databinding.RowInventoryPurchaseListBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.StringUtil

class InventoryPurchaseListAdapter(val activity: BaseActivity, private val list: ArrayList<InventoryPurchaseListResp.DataBean.ResultsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only while the trailing placeholder from addLoading is present; getItemViewType relies
     * on it to tell the footer from the last bill.
     */
    private var isLoaderVisible = false

    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    fun addList(list: List<InventoryPurchaseListResp.DataBean.ResultsBean>?) {
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    fun addLoading() {
        if (list.size == 1) return
        isLoaderVisible = true
        // Placeholder row shown as the loading footer
        list.add(InventoryPurchaseListResp.DataBean.ResultsBean())
        // Only the new last position is notified, so existing rows are not rebound when the footer
        // appears.
        notifyItemInserted(list.size - 1)
    }

    fun removeLoading() {
        if (list.size == 1) return
        isLoaderVisible = false
        val position = list.size - 1
        val item = list[position]
        if (item != null) {
            list.removeAt(position)
            // Notifying just the removed position lets the list animate the footer away without
            // rebinding the bills above it.
            notifyItemRemoved(position)
        }
    }

    inner class InnerViewHolder(val binding: RowInventoryPurchaseListBinding) :
            RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_LOADING -> {
                FooterHolder(LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false))
            }
            else -> {

                InnerViewHolder(
                        RowInventoryPurchaseListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {

        return if (isLoaderVisible && position == list.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_ACCOUNT
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, i: Int) {
        if (rootHolder.itemViewType == VIEW_TYPE_LOADING) {

        } else {

            val holder = rootHolder as InnerViewHolder

            val dataBeen = list[i]

            // Example: a bill number "pb-17" is shown as "#PB-17".
            holder.binding.tvBillNumber.text =
                    "#" + dataBeen.billNo.toUpperCase()
            holder.binding.tvDate.text = (DateUtil.displayDateFromServerDate(dataBeen.billDate))
            holder.binding.tvAmount.text = (StringUtil.commaFormatTwoDecimal(dataBeen.amount))
            holder.binding.tvDistributorName.text = (dataBeen.distributorName)
            holder.binding.tvMobileNumber.text = (dataBeen.distributorMobile)
            // The activity maps the row's payment status to a method model, and a null result
            // leaves the row with no method name or logo.
            val paymentMethodModel = activity.paymentMethodModelDatabeen(dataBeen.paymentStatus)
            if (paymentMethodModel != null) {
                holder.binding.tvPaymentType.text = paymentMethodModel.methodName
                Glide.with(activity).load(paymentMethodModel.imageUrl)
                        .into(holder.binding.ivPaymentLogo)
            } else {
                holder.binding.tvPaymentType.text = ""
                // Holders are recycled, so the pending Glide load is cancelled and the drawable is
                // cleared. Otherwise a logo from a previously bound bill could stay on this row or
                // arrive late.
                Glide.with(activity).clear(holder.binding.ivPaymentLogo)
                holder.binding.ivPaymentLogo.setImageDrawable(null)
            }

            holder.binding.llMainRow.setOnClickListener {
                val intent = Intent(activity, PurchaseViewActivity::class.java)
                // The id is passed as a String extra under "id", built by string concatenation, so
                // PurchaseViewActivity has to read it as a String.
                intent.putExtra("id", "" + dataBeen.id)
                activity.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_ACCOUNT = 1
    }
}
