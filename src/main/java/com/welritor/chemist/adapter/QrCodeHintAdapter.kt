/*
 * Shows each string of a list as a hint row, inflating a RowQrCodeBinding for each holder and
 * setting the string at that position on its tvhint view. The item count follows the list size,
 * and no method here replaces the list.
 */
package com.welritor.chemist.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.databinding.RowQrCodeBinding

class QrCodeHintAdapter(
    private val activity: Activity,
    private var list: List<String>,
) : RecyclerView.Adapter<QrCodeHintAdapter.InnerViewHolder>() {


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InnerViewHolder {
        val binder = RowQrCodeBinding.inflate(
            LayoutInflater.from(activity), viewGroup, false
        )
        return InnerViewHolder(binder)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, i: Int) {
        val model = list.get(i)
        holder.binding.tvhint.setText(model)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class InnerViewHolder(val binding: RowQrCodeBinding) : RecyclerView.ViewHolder(binding.root)

}
