/*
 * Shows a customer's order history as rows with a reference number, delivery date, amount and an
 * optional selection checkbox, plus a loading footer for paging. The footer is an empty Result
 * appended to the list while isLoaderVisible is set, and getItemViewType maps only that last
 * position to type 0. Ticking a checkbox writes selected back into the shared model list and asks
 * the hosting CustomerDetailActivity to recompute its total.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.CustomerDetailActivity
import com.welritor.chemist.api.response.OrderHistoryResp
import com.welritor.chemist.databinding.RowPatientOrderHistoryListBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.StringUtil

class PatientOrderHistoryListAdapter(
    val activity: BaseActivity,
    val list: MutableList<OrderHistoryResp.Data.Result>,
    private val isMobileNotAvailable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True between addLoading and removeLoading or clearList, while the last list entry is the
     * placeholder rather than a real order.
     */
    private var isLoaderVisible = false
    /**
     * With five entries and the loader shown, position 4 returns 0 for the footer and positions 0
     * to 3 return 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == list.size - 1) {
                0
            } else 1
        } else 1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder?
        when (viewType) {
            0 -> {
                viewHolder = FooterHolder(
                    LayoutInflater.from(activity).inflate(R.layout.row_item_loading, parent, false)
                )
            }
            1 -> {
                val binding = RowPatientOrderHistoryListBinding.inflate(LayoutInflater.from(activity), parent, false)
                viewHolder = InnerViewHolder(binding)
            }
            else -> {
                val binding = RowPatientOrderHistoryListBinding.inflate(LayoutInflater.from(activity), parent, false)
                viewHolder = InnerViewHolder(binding)
            }
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        // The footer row holds only the loading layout, so there is no model data to bind.
        if (rootHolder.itemViewType == 0) {
            return
        } else {
            val holder = rootHolder as InnerViewHolder
            val model = list.get(position)
            holder.binding.tvOrderNumber.text = "#" + model.referenceNumber
            holder.binding.tvDate.text = DateUtil.displayDateTimeFromServerDateTime(model.orderDeliveryDatetime)
            holder.binding.tvDueAmount.text = StringUtil.commaFormatTwoDecimal(model.total)

            if (isMobileNotAvailable) {
                holder.binding.cbSelect.visibility = View.GONE
            }else{
                holder.binding.cbSelect.visibility = View.VISIBLE
                // Clearing the listener first stops setChecked on a recycled holder from firing
                // the previous row's listener and triggering a spurious pricing update.
                holder.binding.cbSelect.setOnCheckedChangeListener(null);
                holder.binding.cbSelect.setChecked(model.selected)
                holder.binding.cbSelect.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        // The cast needs the adapter's activity to be a CustomerDetailActivity;
                        // any other BaseActivity throws ClassCastException here.
                        model.selected = isChecked
                        (activity as CustomerDetailActivity).changeTotalPricing()
                    }
                });
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Rebinding after notifyDataSetChanged sets each box with its listener cleared, so this path
     * does not itself call changeTotalPricing.
     */
    fun selectAll(b: Boolean) {
        for(model in list){
            model.selected = b
        }
        notifyDataSetChanged()
    }

    /**
     * Resetting the flag keeps the next page's last real row from being treated as the footer.
     */
    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * A null argument throws NullPointerException.
     */
    fun addList(mutableList: List<OrderHistoryResp.Data.Result>?) {
        this.list.addAll(mutableList!!)
        notifyDataSetChanged()
    }

    //    <----- Footer View Holder --------->
    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The placeholder carries default Result values; when the list holds exactly one entry nothing
     * is added and the flag stays unchanged.
     */
    fun addLoading() {
        if(1 == list.size){
            return
        }else{
            isLoaderVisible = true
            list.add(OrderHistoryResp.Data.Result())
            notifyItemInserted(list.size - 1)
        }
    }

    /**
     * Removes the last entry on the assumption that it is the placeholder added by addLoading.
     */
    fun removeLoading() {
        if(1 == list.size){
            return
        }else{
            isLoaderVisible = false
            val position = list.size - 1
            val item = list[position]
            if (item != null) {
                list.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    inner class InnerViewHolder(val binding: RowPatientOrderHistoryListBinding)
        : RecyclerView.ViewHolder(binding.root)

    companion object
}
