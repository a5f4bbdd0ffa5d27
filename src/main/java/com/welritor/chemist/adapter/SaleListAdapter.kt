/*
 * Shows a list of sales in a RecyclerView, with an optional loading row at the end. Callers append
 * batches with addList and wrap each fetch in addLoading and removeLoading. isLoaderVisible marks
 * that the last list element is a blank placeholder, and getItemViewType gives that position the
 * loading layout. Binding fills a sale row and looks up the payment method through the activity.
 * Tapping a row opens SaleViewActivity, but only if the user has the sales_view permission.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.SaleViewActivity
import com.welritor.chemist.api.response.SaleListResp
import com.welritor.chemist.databinding.RowSaleListBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.UserAccessPermUtils

class SaleListAdapter(activity: BaseActivity, list: MutableList<SaleListResp.Data.Result>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True only while the last element of list is the placeholder that addLoading added; both
     * getItemViewType and removeLoading rely on this.
     */
    private var isLoaderVisible = false
    val activity: BaseActivity = activity
    /**
     * This is the caller's list itself, not a copy, so clearList, addList and the loading methods
     * all change that same list.
     */
    private var list: MutableList<SaleListResp.Data.Result> = list
    fun clearList() {
        // Resetting the flag stops a later removeLoading from indexing into the emptied list,
        // where list.size - 1 would be -1.
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    fun addList(list: List<SaleListResp.Data.Result>?) {
        // A null argument throws NullPointerException at the !!. New items go after the current
        // last element, so call removeLoading first. Otherwise the placeholder ends up among real
        // rows and the new last row is treated as the footer.
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    fun addLoading() {
        // With exactly one item no footer is added. removeLoading skips whenever no footer was
        // added, so the two calls stay paired.
        if (list.size == 1) {
            return
        }
        isLoaderVisible = true
        // Placeholder item shown as the loading footer
        list.add(SaleListResp.Data.Result())
        notifyItemInserted(list.size - 1)
    }

    fun removeLoading() {
        if (!isLoaderVisible) {
            return
        }
        isLoaderVisible = false
        // The footer is always the last element, because addLoading appends it and sets the flag
        // in the same call.
        val position = list.size - 1
        val item = list[position]
        if (item != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder
        viewHolder = when (viewType) {
            VIEW_TYPE_LOADING -> {
                val v = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                FooterHolder(v)
            }
            VIEW_TYPE_NORMAL -> {
                val rowSaleListBinding = RowSaleListBinding.inflate(
                    LayoutInflater.from(
                        activity
                    ), viewGroup, false
                )
                InnerViewHolder(rowSaleListBinding)
            }
            else -> {
                val rowSaleListBinding = RowSaleListBinding.inflate(
                    LayoutInflater.from(
                        activity
                    ), viewGroup, false
                )
                InnerViewHolder(rowSaleListBinding)
            }
        }
        return viewHolder
    }


    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            // Example: with 11 elements and the loader visible, position 10 is VIEW_TYPE_LOADING
            // and positions 0 to 9 are VIEW_TYPE_NORMAL.
            if (position == list.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(rootHolder: ViewHolder, position: Int) {
        // Footer rows have nothing to bind, and the placeholder Result is never read.
        if (rootHolder.itemViewType == VIEW_TYPE_LOADING) {
            return
        }
        val holder = rootHolder as InnerViewHolder
        val model = list[position]
        // A draft shows the word Draft in the pending colour instead of a bill number.
        if (model.orderStatus == "draft") {
            holder.binding.tvRef.text = "Draft"
            holder.binding.tvRef.setTextColor(ContextCompat.getColor(activity, R.color.pending))
        } else {
            holder.binding.tvRef.text = Html.fromHtml("Bill No. <b>" + model.referenceNumber + "</b>")
            holder.binding.tvRef.setTextColor(ContextCompat.getColor(activity, R.color.clrBlack))
        }
        holder.binding.tvUserName.text = model.patientName
        holder.binding.tvUserMobile.text = model.mobile
        holder.binding.tvDate.text = DateUtil.displayDateFromServerDate(model.orderDeliveryDatetime)
        holder.binding.tvAmount.text = StringUtil.commaFormatTwoDecimal(model.total)
        holder.binding.tvOrderNumber.text = "#" + model.orderNumber
        // Payment label and logo are set when a method matches paymentStatus, otherwise cleared.
        val paymentMethodModelDatabeen =
            activity.paymentMethodModelDatabeen(model.paymentStatus.toString())
        if (paymentMethodModelDatabeen != null) {
            holder.binding.tvPaymentType.text = paymentMethodModelDatabeen.methodName
            Glide.with(activity).load(paymentMethodModelDatabeen.imageUrl).into(holder.binding.ivPaymentLogo)
        } else {
            holder.binding.tvPaymentType.text = ""
            // Holders are recycled, so without this a row with no matching method would keep the
            // logo from the sale it showed before.
            Glide.with(activity).clear(holder.binding.ivPaymentLogo)
        }
        // The listener is created again on every bind so it captures this position's model. The
        // permission is checked at tap time, and a denied tap does nothing.
        holder.binding.llMainRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (UserAccessPermUtils(activity).check("sales_view")) {
                    val intent = Intent(activity, SaleViewActivity::class.java)
                    // The id is sent as a String extra under the key id.
                    intent.putExtra("id", "" + model.id)
                    activity.startActivity(intent)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class InnerViewHolder(val binding: RowSaleListBinding) :
        ViewHolder(binding.root)

    inner class FooterHolder(itemView: View) : ViewHolder(itemView)

    companion object {
        /**
         * These values are only compared for equality in getItemViewType and onCreateViewHolder,
         * so they just need to differ.
         */
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_NORMAL = 1
    }
}
