/*
 * Lists referral rewards in a RecyclerView with paging support. addList appends a page and
 * clearList empties everything. addLoading and removeLoading push and pop a blank placeholder at
 * the end, which getItemViewType renders as a loading footer while isLoaderVisible is set. Each
 * normal row shows the referred user, a date, an amount whose source depends on the referral type,
 * and a status icon; on pending rows the icon opens a ReferralInfoDialog built for that row's
 * type. The list is exposed to Java through @JvmField and mutated in place, so callers share it
 * with the adapter.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.ReferralListResp
import com.welritor.chemist.databinding.RowYourRewardBinding
import com.welritor.chemist.dialog.ReferralInfoDialog
import com.welritor.chemist.utils.DateUtil

class RefferalAdapter(
        private var activity: BaseActivity,
        @JvmField var list: java.util.ArrayList<ReferralListResp.Data.Results>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var isLoaderVisible: Boolean = false
    /**
     * Created by openBottomSheetReferralInfo on each pending-icon tap. Because it is lateinit,
     * reading it before the first such call throws.
     */
    private lateinit var mBottomSheetReferralInfo: ReferralInfoDialog

    fun getList(): List<ReferralListResp.Data.Results> {
        return list
    }

    fun clearList() {
        isLoaderVisible = false
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * A null page throws at the !!. New items go after whatever is currently last, so
     * removeLoading should run first while a placeholder is showing, or the placeholder ends up
     * mid-list.
     */
    fun addList(list: List<ReferralListResp.Data.Results>?) {
        this.list.addAll(list!!)
        notifyDataSetChanged()
    }

    /**
     * Appends an empty Results as a placeholder. Since the flag is now set, getItemViewType maps
     * this last position to the footer, and notifyItemInserted animates only that row.
     */
    fun addLoading() {
        isLoaderVisible = true
        list.add(ReferralListResp.Data.Results())
        notifyItemInserted(list.size - 1)
    }

    /**
     * Assumes the placeholder is the last element. On an empty list the index is -1 and the
     * removal throws.
     */
    fun removeLoading() {
        isLoaderVisible = false
        val position = list.size - 1
        val item = list[position]
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOADING -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                FooterHolder(view)
            }

            VIEW_TYPE_NORMAL -> {
                val binder = RowYourRewardBinding.inflate(
                        LayoutInflater.from(activity), viewGroup, false)
                InnerViewHolder(binder)
            }

            else -> {
                val binder = RowYourRewardBinding.inflate(
                        LayoutInflater.from(activity), viewGroup, false)
                InnerViewHolder(binder)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible && position == list.size - 1)
            VIEW_TYPE_LOADING
        else
            VIEW_TYPE_NORMAL
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, i: Int) {
        if (rootHolder.itemViewType == VIEW_TYPE_LOADING) {

        } else {
            val holder = rootHolder as InnerViewHolder
            val model = list.get(i)
            holder.binding.tvReferralAmount.setText("Out Of " + (activity.resources.getString(R.string.currency_symbol) + " " + model!!.referralAmount))
            holder.binding.tvPatientName.setText(model.referredUserName)

            // Uses the signup date when it is present and the created date otherwise. If both are
            // null, the !! below throws.
            val date = if (model.referredSignupDate == null){model.createdDate }
            else model.referredSignupDate
            holder.binding.tvDate.setText(DateUtil.displayDateTimeFromServerDateTime(date!!))
            holder.binding.tvAmount.setText(activity.resources.getString(R.string.currency_symbol) + " " + model.receivedAmount)

            // Only P2C rows show the "Out Of" referral amount line; every other type hides it.
            if (model.referralType.equals("P2C", true)) {
                holder.binding.tvReferralAmount.visibility = View.VISIBLE
            } else {
                holder.binding.tvReferralAmount.visibility = View.GONE
            }
            // P2P rows show the referral amount as the row amount, and all other types show the
            // received amount, replacing the text set earlier.
            if (model.referralType.equals("P2P", true)) {
                holder.binding.tvAmount.setText(activity.resources.getString(R.string.currency_symbol) + " " + model.referralAmount)
            }else{
                holder.binding.tvAmount.setText(activity.resources.getString(R.string.currency_symbol) + " " + model.receivedAmount)
            }
            // Status is matched ignoring case. Statuses other than pending and paid leave the
            // icon and colours as they already are.
            holder.binding.ivCheckStatus.setOnClickListener(null)
            if(model.status.equals("pending",true)){ // Pending
                holder.binding.ivCheckStatus.setText(activity.getString(R.string.font_awesome_info_icon))
                holder.binding.ivCheckStatus.setTextColor(ContextCompat.getColor(activity,R.color.clrBlue))
                holder.binding.tvAmount.setTextColor(ContextCompat.getColor(activity,R.color.clrBlue_40))
                // Each tap rebuilds the dialog for this row's referral type and then shows it. The
                // assignment must come before show(), because the field is lateinit.
                holder.binding.ivCheckStatus.setOnClickListener {
                    openBottomSheetReferralInfo(model.referralType)
                    mBottomSheetReferralInfo.show()
                }
            }else if (model.status.equals("paid",true)){ // Paid
                holder.binding.ivCheckStatus.setText(activity.getString(R.string.font_awesome_check_circle))
                holder.binding.ivCheckStatus.setTextColor(ContextCompat.getColor(activity,R.color.discount_color))
                holder.binding.tvAmount.setTextColor(ContextCompat.getColor(activity,R.color.clrBlue))
            }
        }
    }

    /**
     * Replaces any earlier dialog instance without dismissing it.
     */
    fun openBottomSheetReferralInfo(type:String){
        mBottomSheetReferralInfo = ReferralInfoDialog(activity,type)
    }
    override fun getItemCount(): Int {
        return list.size
    }


    inner class InnerViewHolder(val binding: RowYourRewardBinding) : RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(iv: View) : RecyclerView.ViewHolder(iv)

    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_NORMAL = 1
    }

}
