/*
 * Lists requested medicines page by page, with an empty ResultsBean appended as a loading row
 * while isLoaderVisible is true. getItemViewType turns that last position into type 0, which gets
 * the loading layout and no binding. Each medicine row shows the name, the MRP with a currency
 * symbol, the pack size and the manufacturer, using "-" for blank values. Tapping a row serializes
 * its model with Gson and starts ImproveMedicineDataActivity for a result with request code 1001,
 * so the hosting activity handles the reply.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.ImproveMedicineDataActivity
import com.welritor.chemist.api.response.RequestedMedicineListResp
import com.welritor.chemist.databinding.RowImproveMedicineReqListBinding
import com.welritor.chemist.utils.StringUtil

class RequestMedicineListAdapter(val activity: BaseActivity, private var list: ArrayList<RequestedMedicineListResp.DataBean.ResultsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isLoaderVisible = false

    fun clearList() {
        isLoaderVisible = false
        list.clear();
        notifyDataSetChanged();
    }

    fun addList(list: List<RequestedMedicineListResp.DataBean.ResultsBean>?) {
        // A null argument throws through !!.
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }


    fun addLoading() {
        // A list holding exactly one entry gets no loading row, and isLoaderVisible then stays
        // false, so a later removeLoading does nothing. An empty list, or one with two or more
        // entries, does get the row.
        if (list.size == 1)
            return
        isLoaderVisible = true
        list.add(RequestedMedicineListResp.DataBean.ResultsBean())
        notifyItemInserted(list.size - 1)
    }


    fun removeLoading() {
        // With no footer shown, nothing is removed.
        if (!isLoaderVisible)
            return
        isLoaderVisible = false
        // This relies on the footer still being the last entry, so addList should come after this
        // call.
        val position = list.size - 1
        val item = list[position]
        if (item != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootHolder: RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                rootHolder = FooterHolder(view)
            }

            1 -> {
                val binding = RowImproveMedicineReqListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                rootHolder = InnerViewHolder(binding)
            }
            else -> {
                val binding = RowImproveMedicineReqListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                rootHolder = InnerViewHolder(binding)
            }
        }
        return rootHolder
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            // Example: 20 medicines plus the footer give size 21, so only position 20 is type 0.
            if (position == list.size - 1) 0 else 1
        } else {
            1
        }
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {

        if (rootHolder.itemViewType == 0) {
            return;
        }

        val holder = rootHolder as InnerViewHolder
        val model = list[position]

        holder.binding.tvMedicineName.setText(model.medicineName)
        holder.binding.tvMrp.text = activity.getString(R.string.currency_symbol) + " " + StringUtil.commaFormatTwoDecimal(model.mrp)
        val packSize = model.packSize

        val manufacturerName = model.manufacturerName
        // Null and empty strings both show "-", while strings of only spaces are shown as they
        // are.
        if (packSize==null || packSize.isEmpty()) {
            holder.binding.tvPackSize.text = "-"
        } else {
            holder.binding.tvPackSize.setText(packSize)
        }
        if (manufacturerName==null || manufacturerName.isEmpty()) {
            holder.binding.tvManufacturerName.text = "-"
        } else {
            holder.binding.tvManufacturerName.setText(manufacturerName)
        }



        holder.binding.llMainRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                val intent = Intent(activity, ImproveMedicineDataActivity::class.java)
                // The whole model travels as a JSON string, and pos is sent as text, not as an
                // Int.
                intent.putExtra("data", Gson().toJson(model))
                // The position is captured at bind time, so it matches the row only while the list
                // has not shifted since binding.
                intent.putExtra("pos", position.toString())
                activity.startActivityForResult(intent, 1001);



            }
        })


    }


    override fun getItemCount(): Int {
        return list.size
    }


    inner class InnerViewHolder(val binding: RowImproveMedicineReqListBinding) : RecyclerView.ViewHolder(
            binding.root
    )

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }


    companion object


}
