/*
 * Shows purchases in a RecyclerView and uses the same paging scheme as the draft list: addList
 * appends pages, and addLoading and removeLoading add or drop a trailing placeholder that is drawn
 * as a spinner. Each row shows the distributor, date, bill number, amount, reference and payment
 * method with its logo. Tapping a row opens PurchaseViewActivity with the purchase id if the
 * purchase_view permission check passes.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.PurchaseViewActivity
import com.welritor.chemist.api.response.PurchaseListResp
import com.welritor.chemist.databinding.RowPurchaseListBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.UserAccessPermUtils

import java.util.Locale

/**
 * The given list is changed in place, so the caller sees every add and clear.
 */
class PurchaseListAdapter(
    val activity: BaseActivity,
    private val list: MutableList<PurchaseListResp.DataBean.ResultsBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * True while the last entry is the empty placeholder added by addLoading.
     */
    private var isLoaderVisible: Boolean = false

    /**
     * Clearing the flag stops the next real last row from being drawn as a spinner.
     */
    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * Call removeLoading first; otherwise new items follow the placeholder and the last one is
     * typed as loading.
     */
    fun addList(list: List<PurchaseListResp.DataBean.ResultsBean>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Skipped when the list holds exactly one entry; otherwise, for example, 20 rows become 21 and
     * position 20 is inserted.
     */
    fun addLoading() {
        if (list.size == 1) return
        isLoaderVisible = true
        list.add(
            PurchaseListResp.DataBean.ResultsBean()
        )
        notifyItemInserted(list.size - 1)
    }

    fun removeLoading() {
        // Acts only while addLoading's placeholder is shown; it is the last entry and is removed.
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
     * Unknown view types get the purchase row layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (i) {
            ViewType.VIEW_TYPE_LOADING -> {
                val v1 =
                    LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                holder = FooterHolder(v1)
            }
            ViewType.VIEW_TYPE_NORMAL -> {
                val binding =
                    RowPurchaseListBinding.inflate(
                        LayoutInflater.from(activity),
                        viewGroup,
                        false
                    )
                holder = InnerViewHolder(binding)
            }
            else -> {

                val binding =
                    RowPurchaseListBinding.inflate(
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
     * Example: with the loader shown and 21 entries, only position 20 returns the loading type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == list.size - 1) ViewType.VIEW_TYPE_LOADING else ViewType.VIEW_TYPE_NORMAL
        } else ViewType.VIEW_TYPE_NORMAL
    }

    inner class InnerViewHolder(val binding: RowPurchaseListBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, i: Int) {
        if (rootHolder.itemViewType == ViewType.VIEW_TYPE_LOADING) return
        val holder = rootHolder as InnerViewHolder
        val model = list[i]
        holder.binding.tvDistributorName.text = model.distributorName
        holder.binding.tvDate.text = DateUtil.displayDateFromServerDate(model.billDate)
        holder.binding.tvBillNumber.text = "#" + model.billNo.uppercase(Locale.getDefault())
        /**
         * The amount is formatted by commaFormatTwoDecimal.
         */
        holder.binding.tvAmount.text = StringUtil.commaFormatTwoDecimal(model.amount)
        holder.binding.tvMobileNumber.text = model.distributorMobile

        /**
         * The reference is placed between bold tags in the markup without escaping, so any markup
         * it contains is also parsed.
         */
        holder.binding.tvRef.text =
            Html.fromHtml("Ref. No. " + "<b>" + model.referenceNumber + "</b>")

        /**
         * paymentStatus is turned into a payment method by the activity; when none is found, the
         * text is emptied and Glide clears the image, so a recycled row does not keep the previous
         * logo.
         */
        val modelPayment = activity.paymentMethodModelDatabeen(model.paymentStatus)
        if (modelPayment != null) {
            holder.binding.tvPaymentType.text = modelPayment.methodName
            Glide.with(activity).load(modelPayment.imageUrl).into(holder.binding.ivPaymentLogo)
        } else {
            holder.binding.tvPaymentType.text = ""
            Glide.with(activity).clear(holder.binding.ivPaymentLogo)
        }

        /**
         * The id is passed as a string, and the row opens the view screen only if the permission
         * check passes.
         */
        holder.binding.llMainRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (UserAccessPermUtils(activity).check("purchase_view")) {
                    val intent = Intent(activity, PurchaseViewActivity::class.java)
                    intent.putExtra("id", "" + model.id)
                    activity.startActivity(intent)
                }

            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    companion object {
        /**
         * Loading is 0 and normal is 1, matching the draft adapter.
         */
        internal object ViewType {
            const val VIEW_TYPE_NORMAL = 1
            const val VIEW_TYPE_LOADING = 0
        }
    }
}
