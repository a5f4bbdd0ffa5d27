/*
 * Shows a single-choice list of sort options; the row whose model has isSelect set gets a tinted
 * background and a visible tick. Selection lives in the shared list's isSelect flags. Tapping a
 * row moves the flag to that row and hands its model to the listener. The adapter makes no notify
 * call on a tap, so rows repaint only when they are bound again.
 */
package com.welritor.chemist.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.R
import com.welritor.chemist.api.model.SortListModel
import com.welritor.chemist.databinding.RowSortListBinding
import com.welritor.chemist.dialog.InventorySortListDialog

class SortListAdapter(
    private var activity: Activity,
    val list: ArrayList<SortListModel>,
    private val listner: InventorySortListDialog.OnSelectListner?
) :
    RecyclerView.Adapter<SortListAdapter.InnerViewHolder>() {

    inner class InnerViewHolder(val binding: RowSortListBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Position of the selected row, -1 until a selected row has been bound. It is written only
     * while binding a selected row, so the click handler depends on that row having been bound
     * first.
     */
    private var selectedPos = -1
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InnerViewHolder {
        val binding: RowSortListBinding =
            RowSortListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(mHolder: InnerViewHolder, position: Int) {
        val dataBean = list[position]
        mHolder.binding.tvSortingName.text = dataBean.name

        if (dataBean.isSelect) {
            selectedPos = position
            mHolder.binding.llMain.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    R.color.bg_pickup_15
                )
            )
            mHolder.binding.tvTickIcon.visibility = View.VISIBLE
        } else {
            mHolder.binding.llMain.setBackgroundColor(Color.TRANSPARENT)
            mHolder.binding.tvTickIcon.visibility = View.INVISIBLE
        }

        mHolder.binding.llMain.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // position is the value captured at bind time. Tapping the already selected row
                // does nothing; e.g. with selectedPos 2, tapping row 4 clears list[2], sets
                // list[4] and reports row 4's model.
                if (position == selectedPos) {
                    return
                }
                if (selectedPos > -1) {
                    list[selectedPos].isSelect = false
                }
                list[position].isSelect = true
                listner?.onSelect(dataBean)
            }

        })

    }

    override fun getItemCount(): Int = list.size
}
