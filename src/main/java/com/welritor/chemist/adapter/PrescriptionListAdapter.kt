/*
 * Shows the prescription images attached to an order as a fixed list. Glide loads each image, and
 * tapping a row that has an image opens ImageDetailsActivity. The list is read directly by
 * position and no method changes it, so the row count always equals its size.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.ImageDetailsActivity
import com.welritor.chemist.api.response.OrderDetailResponse
import com.welritor.chemist.databinding.RowAttachedPrescriptionBinding
import com.welritor.chemist.utils.ValidationManager

class PrescriptionListAdapter(
    val activity: BaseActivity,
    val mArrListPrescriptionListModel: List<OrderDetailResponse.Data.Prescription>
) : RecyclerView.Adapter<PrescriptionListAdapter.InnerViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InnerViewHolder {
        val binding = RowAttachedPrescriptionBinding.inflate(
            LayoutInflater.from(activity), viewGroup, false
        )
        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PrescriptionListAdapter.InnerViewHolder, position: Int) {
        val model = mArrListPrescriptionListModel[position]

        // The placeholder shows while the image loads and also takes its place when loading fails.
        Glide
            .with(activity)
            .load(model.prescriptionImage)
            .placeholder(R.drawable.placeholder_banner)
            .error(R.drawable.placeholder_banner)
            .into(holder.binding.ivPrescription)

        holder.binding.rlPrescription.setOnClickListener {
            // Taps are ignored on rows whose image string ValidationManager reports as empty. The
            // title counts from one, so the row at position 0 opens with the number 1.
            if (!ValidationManager.isEmptyString(mArrListPrescriptionListModel[position].prescriptionImage)) {
                val intent = Intent(activity, ImageDetailsActivity::class.java)
                intent.putExtra("from", "PrescriptionListAdapter")
                intent.putExtra("title", "Prescription   " + (position + 1))
                intent.putExtra("tagData", model.prescriptionImage)
                activity.startActivity(intent)

            }
        }
    }

    override fun getItemCount(): Int {
        return mArrListPrescriptionListModel.size
    }

    inner class InnerViewHolder(val binding: RowAttachedPrescriptionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
