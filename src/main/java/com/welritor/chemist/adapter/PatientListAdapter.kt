/*
 * Shows paged patients in a RecyclerView with the same footer scheme as the offers list: a blank
 * Results appended to the list plus isLoaderVisible marking the last position as the loading row.
 * Bound rows show name, mobile, registration date, due amount and photo, and offer a WhatsApp
 * invite and a tap that opens CustomerDetailActivity with the row as JSON.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.CustomerDetailActivity
import com.welritor.chemist.api.response.PatientListResp
import com.welritor.chemist.databinding.RowPatientListBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.ShareUtil
import com.welritor.chemist.utils.StringUtil

class PatientListAdapter(val activity: BaseActivity, private val list: MutableList<PatientListResp.Data.Results>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isLoaderVisible = false

    /**
     * Resets the flag with the rows so getItemViewType does not treat a later last patient as the
     * footer.
     */
    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * A null page throws through the !!; rows are appended after any already present.
     */
    fun addList(list: List<PatientListResp.Data.Results>?) {
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    fun addLoading() {
        // Does nothing when exactly one row is present; with 20 patients the blank footer goes in
        // at index 20.
        if (list.size == 1) return
        isLoaderVisible = true
        list.add(PatientListResp.Data.Results())
        notifyItemInserted(list.size - 1)
    }

    fun removeLoading() {
        // Unlike the offers list, this returns whenever exactly one row remains, whether or not
        // the loader is shown.
        if (list.size == 1) return
        isLoaderVisible = false
        val position = list.size - 1
        if (list[position] != null) {
            list.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * The second argument is the view type from getItemViewType, so 0 yields the loading layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (position) {
            ITEM_VIEW_TYPE_ITEM_LOADING -> {
                val rowItemLoadingBinding = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                viewHolder = FooterHolder(rowItemLoadingBinding)
            }
            else -> {
                val rowItemBinding = RowPatientListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
                viewHolder = InnerViewHolder(rowItemBinding)
            }
        }
        return viewHolder
    }

    inner class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class InnerViewHolder(val binding: RowPatientListBinding) : RecyclerView.ViewHolder(binding.getRoot());


    companion object {
        private const val ITEM_VIEW_TYPE_ITEM = 1
        private const val ITEM_VIEW_TYPE_ITEM_LOADING = 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be the footer, and only while the flag is set.
        return if (isLoaderVisible) {
            if (position == list.size - 1) {
                ITEM_VIEW_TYPE_ITEM_LOADING
            } else {
                ITEM_VIEW_TYPE_ITEM
            }
        } else {
            ITEM_VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder is not an InnerViewHolder, so it must return before the cast.
        if (rootHolder.itemViewType == ITEM_VIEW_TYPE_ITEM_LOADING) return
        val holder = rootHolder as InnerViewHolder
        val model = list[position]

        // Each visibility has both branches because holders are reused and would otherwise keep an
        // earlier row's state.
        if (model.isRegistered.equals("no")) {
            holder.binding.tvInvite.visibility = View.VISIBLE
        } else {
            holder.binding.tvInvite.visibility = View.GONE
        }

        if (model.preferred == 1) {
            holder.binding.llLink.visibility = View.VISIBLE
        } else {
            holder.binding.llLink.visibility = View.GONE
        }

        holder.binding.tvName.setText(model.patientName)
        // An empty mobile shows "-" rather than a blank field.
        holder.binding.tvMobile.setText(if (model.mobile.length > 0) model.mobile else "-")
        // Converts the server pattern "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy" and shows "-" for a
        // null or empty date.
        holder.binding.tvRegDate.setText(if (!model.registrationDate.isNullOrEmpty()) DateUtil.changeDateFormate(model.registrationDate!!, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy") else "-")
        holder.binding.tvAmount.setText(StringUtil.commaFormatTwoDecimal(model.dueOrdersAmount))
        // Only an exact 0.0 due amount is black; any other value, including a negative one, is
        // red.
        if (model.dueOrdersAmount == 0.0) {
            holder.binding.tvAmount.setTextColor(ContextCompat.getColor(activity, R.color.clrBlack))
        } else {
            holder.binding.tvAmount.setTextColor(ContextCompat.getColor(activity, R.color.clrRed))
        }

        Glide.with(activity).load(model.profilePicture)
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user)
                .into(holder.binding.ivProfile)

        holder.binding.tvInvite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Demo logins only see a snackbar and never reach the WhatsApp share.
                if (activity.isTryDemoLogin) {
                    activity.showSanckBarDark(activity.getString(R.string.demo_account_restriction))
                    return
                }
                ShareUtil.whatsappMsgSendToMobile(activity, model.mobile, model.shareMsg)
            }
        })

        // The listener captures this bind's model, so a rebind replaces it with the current
        // patient.
        holder.binding.llMainRow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(activity, CustomerDetailActivity::class.java)
                intent.putExtra("data", Gson().toJson(model))
                activity.startActivity(intent)
            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
