/*
 * Presents the activity's payment methods as a single-choice list. The choice lives in each bean's
 * isSelected flag. selectedPos is learned only during binding, when the flagged row is drawn, so
 * selectedPaymentModeId works only after that row has been bound. One constructor preselects the
 * method whose id matches a given status, or the first method when the status is empty. The other
 * removes the first method named "credit" and preselects the first remaining one. A tap clears
 * every flag, flags the tapped row and redraws the whole list.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.chemist.databinding.RowSelectPaymentMethodBinding

class SelectPaymentMethodAdapter : RecyclerView.Adapter<SelectPaymentMethodAdapter.InnerViewHolder> {

    private lateinit var list: ArrayList<GetPaymentMethodResp.DataBean>
    private lateinit var activity: BaseActivity
    /**
     * Holds -1 until a flagged row is bound; it is written only in onBindViewHolder and is
     * read-only outside the class.
     */
    var selectedPos = -1
        private set
    private var lastChecked: CheckBox? = null
    private var isFromDuePayment = false

    constructor(
        activity: BaseActivity,
        selectedPaymentStatus: String
    ) : super(){
        list = activity.paymentMethodData()

        if (list.size > 0){
            // The id match ignores case and stops at the first hit; if no id matches, no row is
            // flagged and selectedPos stays -1.
            if (selectedPaymentStatus.isNotEmpty()){
                for (i in list.indices){
                    if (list[i].id.equals(selectedPaymentStatus,true)){
                        list[i].isSelected = true
                        break
                    }
                }
            }else{
                list[0].isSelected = true
            }
        }
        this.activity = activity
        selectedPos = -1
        lastChecked = null
    }

    constructor(
        activity: BaseActivity,
        isFromDuePayment: Boolean
    ) : super() {
        this.isFromDuePayment = isFromDuePayment
        list = activity.paymentMethodData()
        // The break is required because list.indices is fixed before the loop, so continuing after
        // removeAt would index past the shortened list.
        for (i in list.indices){
            if (list[i].methodName.equals("credit",true)){
                list.removeAt(i)
                break
            }
        }
        // Runs after the removal, so the preselected row is the first method other than the
        // removed one.
        if (list.size > 0){
            list[0].isSelected = true
        }
        this.activity = activity
        selectedPos = -1
        lastChecked = null
    }

    /**
     * With selectedPos still -1 the lookup throws an index error, and a null id throws at the !!,
     * so callers must read this only after a flagged row has been bound.
     */
    val selectedPaymentModeId: String get() {

        return list[selectedPos].id!!
    }

    inner class InnerViewHolder(val binding : RowSelectPaymentMethodBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): InnerViewHolder {
        val binding = RowSelectPaymentMethodBinding.inflate(LayoutInflater.from(activity),viewGroup,false)
        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {

        val bean: GetPaymentMethodResp.DataBean = list[position]

        holder.binding.tvReason.text = bean.methodName
        Glide
            .with(activity)
            .load(bean.imageUrl)
            .into(holder.binding.ivPaymentLogo)
        // Binding the flagged row is what records selectedPos; the else branch resets the icon and
        // background that a recycled view may still carry.
        if (list[position].isSelected){
            holder.binding.llMain.setBackgroundColor(ContextCompat.getColor(activity, R.color.clrBlueLight_10))
            holder.binding.ivSelectIcon.visibility = View.VISIBLE
            selectedPos = position
        }else{
            holder.binding.ivSelectIcon.visibility = View.GONE
            holder.binding.llMain.setBackgroundColor(ContextCompat.getColor(activity, R.color.full_transperent))
        }

        holder.binding.llMain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The position is captured at bind time; tapping the row that is already selected
                // changes nothing.
                if (position == selectedPos){
                    return
                }
                // A preselected row may not have been bound yet, so every flag is cleared
                for (item in list){
                    item.isSelected = false
                }
                list[position].isSelected = true
                // Rebinding every row lets the newly flagged row update selectedPos and clears the
                // old row's highlight.
                notifyDataSetChanged()
            }
        })

    }

    override fun getItemCount(): Int {
        return list.size
    }

}
