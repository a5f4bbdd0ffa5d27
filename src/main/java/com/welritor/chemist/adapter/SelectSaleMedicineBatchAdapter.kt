/*
 * Shows stock batches for a sale and lets the user pick exactly one row, with an edit action on
 * locally created batches. Selection is stored in each BatchDataBean's isSelected flag rather than
 * in the adapter. onBindViewHolder reads that flag, records the row in selectedPos and reports it
 * to the OnSelectListener, so a choice reaches the listener only when its row is bound. A row
 * click clears every flag, sets the clicked one and rebinds the whole list, which produces that
 * callback.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.BatchDataBean
import com.welritor.chemist.databinding.RowSelectSaleMedicineBatchBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.StringUtil

class SelectSaleMedicineBatchAdapter(
    private var activity: BaseActivity,
    private var list: ArrayList<BatchDataBean>
) :
    RecyclerView.Adapter<SelectSaleMedicineBatchAdapter.InnerViewHolder>() {

    private var listener: OnSelectListener? = null
    /**
     * Position of the last row bound as selected, or -1 when none; a click on this position is
     * ignored.
     */
    internal var selectedPos = -1

    inner class InnerViewHolder(val binding: RowSelectSaleMedicineBatchBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InnerViewHolder {
        val Binding =
            RowSelectSaleMedicineBatchBinding.inflate(
                LayoutInflater.from(activity),
                viewGroup,
                false
            )
        return InnerViewHolder(
            Binding!!
        )
    }

    /**
     * Changes only the data and selectedPos; the views show the change on the next bind.
     */
    fun unSelectAll() {
        for (item in list) {
            item.isSelected = false
        }
        selectedPos = -1
    }

    /**
     * Inserting at index 0 and rebinding every row makes any selected bean report itself to the
     * listener again at its shifted position.
     */
    fun addFirst(batchDataBean: BatchDataBean) {
        list.add(0, batchDataBean)
        notifyDataSetChanged()
    }

    /**
     * Replaces the list reference; isSelected flags already set on the new beans are kept, so a
     * preselected batch is reported once its row binds.
     */
    fun setList(list: ArrayList<BatchDataBean>) {
        this.list = list
        selectedPos = -1
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val model = list[position]
        holder.binding.tvBatch.text = model.batch
        // Server dates arrive as yyyy-MM-dd and are shown as MM/yy, e.g. 2025-03-31 becomes 03/25.
        holder.binding.tvExpiry.text = DateUtil.changeDateFormate(model.expiry, "yyyy-MM-dd","MM/yy")
        holder.binding.tvMrp.text = "" + StringUtil.strTo2Dec(model.mrp)
        holder.binding.tvStock.text =
            Other.stripWiseShowQty(activity, model.quantity, model.size).toString()
        holder.binding.tvLP.text = "" + model.landingPrice
        // INVISIBLE rather than GONE keeps the icon's space, so columns stay aligned across rows.
        if(list[position].isLocallyCreated)
            holder.binding.ivEditIcon.visibility = View.VISIBLE
        else
            holder.binding.ivEditIcon.visibility = View.INVISIBLE

        if (list[position].isSelected) {
            holder.binding.llMain.setBackgroundColor(
                ContextCompat.getColor(activity, R.color.clrBlueLight_10)
            )
            holder.binding.ivSelectIcon.visibility = View.VISIBLE
            // Binding is what records and announces the selection, so every rebind of a selected
            // row, such as when it scrolls back into view, calls onSelectBatch again.
            selectedPos = position
            listener?.onSelectBatch(model)
        } else {
            holder.binding.ivSelectIcon.visibility = View.INVISIBLE
            holder.binding.llMain.setBackgroundColor(
                ContextCompat.getColor(activity, R.color.full_transperent)
            )
        }
        holder.binding.ivEditIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The flag is read again at click time from the list, using the position captured
                // at bind time.
                if (list[position].isLocallyCreated) {
                    listener?.onClickEditButton(model)
                }
            }
        })
        holder.binding.llMain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // A click on the row already selected neither reselects it nor notifies the
                // listener.
                if (position == selectedPos) return

                // Clearing every row keeps at most one row selected, also when a preselected row
                // was never bound. The listener hears of the new choice when the rebind reaches it.
                for (item in list) item.isSelected = false
                list.get(position).isSelected = true
                // A full rebind removes the highlight from the previous row and binds the new one,
                // which fires onSelectBatch.
                notifyDataSetChanged()
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    interface OnSelectListener {
        fun onSelectBatch(batch: BatchDataBean)
        fun onClickEditButton(batch: BatchDataBean)
    }
}
