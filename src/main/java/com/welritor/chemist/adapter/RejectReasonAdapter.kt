/*
 * Shows order-reject reasons as a list of checkboxes and keeps at most one of them checked. Each
 * model's selected flag holds the choice, while lastChecked and selectedPos remember the checked
 * box and its row so the next click can clear it. Every click reports View.VISIBLE (0) to the
 * listener when the tapped reason is "other", ignoring case, and View.GONE (8) otherwise. setList
 * drops the remembered selection before redrawing.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.OrderRejectReasonListResp
import com.welritor.chemist.databinding.RowRejectedResonBinding

class RejectReasonAdapter(
    private val activity: BaseActivity,
    private var list: ArrayList<OrderRejectReasonListResp.DataBean>
) : RecyclerView.Adapter<RejectReasonAdapter.InnerViewHolder>() {

    private var lastChecked: CheckBox? = null
    /**
     * -1 means no row is checked; otherwise it indexes the row whose model flag was last set true.
     */
    var selectedPos: Int = -1
    private var listner: OnSelectOtherListner? = null

    fun setList(list: ArrayList<OrderRejectReasonListResp.DataBean>) {
        this.list = list;
        lastChecked = null
        selectedPos = -1
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InnerViewHolder {
        val binding =
            RowRejectedResonBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val model = list[position]

        holder.binding.cbSelect.text = model.reason
        holder.binding.cbSelect.isChecked = list[position].isSelected();
        // The tag carries the bound position so the click handler can find this row's model.
        holder.binding.cbSelect.tag = position;

        // Only row 0 re-links lastChecked on bind, so a preselected first reason gets unchecked
        // when another box is tapped.
        if (position == 0) {
            if (list[0].isSelected() && holder.binding.cbSelect.isChecked) {
                lastChecked = holder.binding.cbSelect
                selectedPos = 0;
            }
        }
        holder.binding.cbSelect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (model.reason.equals("other", true)) {
                    // The listener must be set before any click, because a null listener makes the
                    // !! throw.
                    listner!!.onSelectOther(0);
                } else {
                    listner!!.onSelectOther(8);
                }
                val cb = p0 as CheckBox
                val clickedPos = cb.tag as Int

                if (cb.isChecked) {


                    // Example: with row 2 checked, tapping row 5 unchecks row 2's box, clears its
                    // model flag and moves selectedPos to 5.
                    if (lastChecked != null) {

                        lastChecked!!.isChecked = false;
                        list[selectedPos].setSelected(false)
                    }
                    lastChecked = cb
                    selectedPos = clickedPos

                } else {
                    lastChecked = null;
                    selectedPos = -1;
                }


                list[clickedPos].setSelected(cb.isChecked);
            }
        })
    }


    override fun getItemCount(): Int {
        return list.size
    }


    fun setOnSelectOtherListner(listner: OnSelectOtherListner?) {
        this.listner = listner
    }


    inner class InnerViewHolder(val binding: RowRejectedResonBinding) :
        RecyclerView.ViewHolder(binding.root)


    interface OnSelectOtherListner {
        fun onSelectOther(visibility: Int)
    }
}
