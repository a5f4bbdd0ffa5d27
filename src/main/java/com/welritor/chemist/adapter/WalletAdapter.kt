/*
 * Lists wallet transactions page by page, with a loading row at the end while the next page is
 * fetched. The footer is a blank TransactionsBean appended to the same list, plus the
 * isLoaderVisible flag. getItemViewType uses both to treat only the last position as the loading
 * row. The footer stays last only if removeLoading runs before addList appends the next page, and
 * clearList resets both the list and the flag.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.TransactionListResponse
import com.welritor.chemist.databinding.RowWalletTransactionBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.StringUtil

class WalletAdapter(private val activity: BaseActivity,
                    val list: ArrayList<TransactionListResponse.DataBean.TransactionsBean>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_NORMAL = 1
    }

    /**
     * True while the last list entry is the placeholder added by addLoading; it drives
     * getItemViewType.
     */
    private var isLoaderVisible = false

    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends a page and redraws every row. A null argument throws at the !! assertion. Calling
     * this while the loader is visible leaves the placeholder mid-list, so removeLoading must come
     * first.
     */
    fun addList(list: List<TransactionListResponse.DataBean.TransactionsBean>?) {
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    /**
     * Adds an empty bean so that list.size counts the footer; e.g. 10 transactions become 11
     * entries and position 10 is the loader.
     */
    fun addLoading() {
        isLoaderVisible = true
        list.add(TransactionListResponse.DataBean.TransactionsBean())
        notifyItemInserted(list.size - 1)
    }

    fun removeLoading() {
        isLoaderVisible = false
        // Requires a non-empty list, since list[-1] throws. It removes whatever entry is last, so
        // without a prior addLoading it drops a real transaction.
        val position = list.size - 1
        val item: TransactionListResponse.DataBean.TransactionsBean = list[position]
        if (item != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    inner class InnerViewHolder(val binding: RowWalletTransactionBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        /**
         * Unknown view types fall back to a transaction row.
         */
        when (viewType) {
            VIEW_TYPE_NORMAL -> {
                val binding = RowWalletTransactionBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                viewHolder = InnerViewHolder(binding)
            }
            VIEW_TYPE_LOADING -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                viewHolder = FooterHolder(view)
            }
            else -> {
                val binding = RowWalletTransactionBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                viewHolder = InnerViewHolder(binding)
            }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == list.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_NORMAL
        } else VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows have nothing to bind. Every other holder is cast to InnerViewHolder, and
        // the cast holds because onCreateViewHolder builds FooterHolder only for
        // VIEW_TYPE_LOADING.
        when (rootHolder.itemViewType) {
            VIEW_TYPE_LOADING -> {
            }
            else -> {
                val holder = rootHolder as InnerViewHolder

                val bean = list[position]

                // Only "earned" and "spent" (any case) set the amount text and colour; other types
                // leave the amount blank. Spent amounts get a leading "- ".
                if (bean.transactionType.equals("earned", true)) {
                    holder.binding.tvTransactionAmount.text = activity.resources.getString(R.string.currency_symbol) + " " + StringUtil.strTo2Dec(bean.amount)
                    holder.binding.tvTransactionAmount.setTextColor(ContextCompat.getColor(activity, R.color.clrBlue))
                }else if (bean.transactionType.equals("spent", true)) {
                    holder.binding.tvTransactionAmount.text = "- " + activity.resources.getString(R.string.currency_symbol) + " " + StringUtil.strTo2Dec(bean.amount)
                    holder.binding.tvTransactionAmount.setTextColor(ContextCompat.getColor(activity, R.color.canceled))
                } else {
                    holder.binding.tvTransactionAmount.text = ""
                }

                // DateUtil reformats the raw server timestamp for display, and the heading shows
                // transactionType exactly as received.
                holder.binding.tvTransactionDate.text = DateUtil.displayDateTimeFromServerDateTime(bean.createdDate)
                holder.binding.tvTransactionDesc.text = bean.description
                holder.binding.tvTransactionHeading.text = bean.transactionType
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
