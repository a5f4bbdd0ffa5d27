/*
 * Shows manufacturer search results as one title row each. A tapped manufacturer is handed to the
 * listener registered with setClickListener. setList and clearList replace the whole list, and
 * each redraws every row.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.ManufacturerSearchResp
import com.welritor.chemist.databinding.RowSearchManufacturerBinding

import java.util.ArrayList

class SearchManufactureAdapter(activity: BaseActivity, list: ArrayList<ManufacturerSearchResp.DataBean>) :
    RecyclerView.Adapter<SearchManufactureAdapter.InnerViewHolder>() {
    private var listener: OnClickListener? = null
    private val activity: BaseActivity = activity
    private var list: ArrayList<ManufacturerSearchResp.DataBean> = list
    fun clearList() {
        // Assigns a new empty list instead of clearing the current one, so a list the caller
        // passed in earlier keeps its contents.
        list = ArrayList()
        notifyDataSetChanged()
    }

    fun setList(list: ArrayList<ManufacturerSearchResp.DataBean>) {
        // Keeps the caller's list by reference, so later edits to it show only after another
        // notify.
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InnerViewHolder {
        val rowSearchManufacturerBinding = RowSearchManufacturerBinding.inflate(
            LayoutInflater.from(activity), viewGroup, false
        )
        return InnerViewHolder(rowSearchManufacturerBinding)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val model = list[position]
        holder.binding.tvName.text = model.title
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps. With none set, taps are ignored.
        holder.binding.llMainRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (listener != null) {
                    listener!!.onClick(model)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setClickListener(listener: OnClickListener?) {
        // Passing null stops click delivery for rows that are already bound too.
        this.listener = listener
    }

    inner class InnerViewHolder(val binding: RowSearchManufacturerBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnClickListener {
        fun onClick(item: ManufacturerSearchResp.DataBean)

    }
}
