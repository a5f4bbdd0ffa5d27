/*
 * Lists "did you mean" suggestions by medicine name and passes the tapped name to an optional
 * listener. setList swaps in a whole new list, and setClickListener can be called at any time
 * because the listener is read when a row is tapped.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.DidUMeanDataBean
import com.welritor.chemist.databinding.RowSearchDidUMeanBinding

class DidUMeanAdapter(private var activity: BaseActivity, private var list: ArrayList<DidUMeanDataBean>):RecyclerView.Adapter<DidUMeanAdapter.InnerViewHolder>()
{
    fun setList(list:ArrayList<DidUMeanDataBean>)
    {
        this.list = list
        // There is no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DidUMeanAdapter.InnerViewHolder {
        val binding = RowSearchDidUMeanBinding.inflate(LayoutInflater.from(activity),viewGroup,false)

        return InnerViewHolder(binding)

    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        var model = list[position]
        holder.binding.tvName.text = model.medicineName

        holder.binding.llMain.setOnClickListener {
            // With no listener set, taps are ignored.
            listener?.let { it.onClick(model.medicineName)}
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class InnerViewHolder(val binding: RowSearchDidUMeanBinding):RecyclerView.ViewHolder(binding.root)
    private var listener:OnClickListener?=null

    fun setClickListener(listener: OnClickListener?)
    {
        this.listener = listener
    }
    interface OnClickListener
    {
        // Receives the medicine name of the tapped row, not the bean.
        fun onClick(keyword:String)
    }
}
