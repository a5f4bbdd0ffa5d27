/*
 * Shows checkout terms and conditions, one note per row with an icon beside it. Notes flagged for
 * highlight are drawn in blue and all others in black.
 */
package com.welritor.chemist.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.R
import com.welritor.chemist.api.model.NotesBean
import com.welritor.chemist.databinding.RowCheckoutTermConditionBinding

class TermAndConditionListAdapter(private val activity: Activity,
                                  private val list: List<NotesBean>
                              ) : RecyclerView.Adapter<TermAndConditionListAdapter.InnerViewHolder>() {

    inner class InnerViewHolder(val binding: RowCheckoutTermConditionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InnerViewHolder {
        val binding: RowCheckoutTermConditionBinding = RowCheckoutTermConditionBinding.inflate(
            LayoutInflater.from(activity),
            viewGroup,
            false
        )

        return InnerViewHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(mHolder: InnerViewHolder, position: Int) {
        val notesBean = list[position]
        mHolder.binding.tvTermCondition.text = notesBean.note
        // This is an exact, case-sensitive match on "yes", so "Yes" or a null highlight falls
        // through to black. Text and icon are always recoloured together, since a reused row may
        // still hold the other colour.
        if (notesBean.highlight == "yes") {
            mHolder.binding.tvTermCondition.setTextColor(ContextCompat.getColor(activity, R.color.clrBlue))
            mHolder.binding.tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.clrBlue))
        } else {
            mHolder.binding.tvTermCondition.setTextColor(ContextCompat.getColor(activity, R.color.clrBlack))
            mHolder.binding.tvIcon.setTextColor(ContextCompat.getColor(activity, R.color.clrBlack))
        }
    }
}
