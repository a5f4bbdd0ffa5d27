/*
 * Binds purchase line items into RecyclerView rows, each showing a medicine's name, batch, expiry,
 * pack size, quantity, discount, GST, scheme amount, PTR, base price, amount and free quantity.
 * setList swaps in a whole new backing list and redraws every row. getItemViewType picks a loading
 * footer for the last position only while isLoaderVisible is true, and a normal row otherwise.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills only normal
 * rows, leaving the footer exactly as inflated. Each label and value pair goes through StringUtil
 * or DateUtil helpers before it is set on the binding's text views.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.PurchaseViewResp.DataBean.ItemsBean
import com.welritor.chemist.databinding.RowPurchaseViewMedicineListBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.StringUtil

class PurchaseViewMedicineAdapter(
        private var activity: BaseActivity,
        private var list: java.util.ArrayList<ItemsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, the last position is treated as a loading footer instead of an item, so the item
     * at that index is not bound.
     */
    private var isLoaderVisible: Boolean = false


    /**
     * Keeps the passed list by reference, so later changes to it show up after the next notify.
     * notifyDataSetChanged redraws every row because no diff is computed.
     */
    fun setList(list: java.util.ArrayList<ItemsBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOADING -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.row_item_loading, viewGroup, false)
                FooterHolder(view)
            }

            VIEW_TYPE_NORMAL -> {
                val binder = RowPurchaseViewMedicineListBinding.inflate(
                        LayoutInflater.from(activity), viewGroup, false)
                InnerViewHolder(binder)
            }

            else -> {
                // Any unknown view type falls back to a normal medicine row.
                val binder = RowPurchaseViewMedicineListBinding.inflate(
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
            holder.binding.tvMedicineName.setText(model!!.medicineName)
            holder.binding.tvMrp.setText(StringUtil.makeHtmlFontColorChange("MRP: ", StringUtil.strTo2Dec(model!!.mrp)))
            holder.binding.tvBatch.setText(model.batch)
            // Expiry arrives in yyyy-MM-dd form and DateUtil converts it to MM/yy for display.
            holder.binding.tvExpiry.setText(StringUtil.makeHtmlFontColorChange("Exp. ",
                    DateUtil.changeDateFormate(model.expiry, "yyyy-MM-dd", "MM/yy")))
            holder.binding.tvPackSize.setText(model.packSize)
            holder.binding.tvQty.setText(StringUtil.makeHtmlFontColorChange("Qty. ", "" + model.quantity))
            // A zero discount is written as the literal 0, so it reads 0% instead of the 0.0% that
            // concatenating the Double would give. A value of 12.5 shows as 12.5%.
            if (model.discountPercentage == 0.0) {
                holder.binding.tvDiscount.setText(StringUtil.makeHtmlFontColorChange("Disc. ", "" + 0 + "%"))
            } else {
                holder.binding.tvDiscount.setText(StringUtil.makeHtmlFontColorChange("Disc. ", "" + model.discountPercentage + "%"))
            }

            holder.binding.tvGst.setText(StringUtil.makeHtmlFontColorChange("GST ", model.gstPercentage.toString() + "%"))
            holder.binding.tvSchAmt.setText(StringUtil.makeHtmlFontColorChange("Sch.Amt: ", StringUtil.strTo2Dec(model.schemeAmount)))
            holder.binding.tvPTR.setText(StringUtil.makeHtmlFontColorChange("PTR: ", "" + StringUtil.strTo2Dec(model.priceToRetailer)))
            holder.binding.tvBasePrice.setText(StringUtil.makeHtmlFontColorBlueLightChange("D.Price: ", "" + StringUtil.strTo2Dec(model.basePrice)))
            holder.binding.tvAmount.setText(StringUtil.makeHtmlFontColorBlueLightChange("Amt. ", StringUtil.strTo2Dec(model.amount)))
            // Free is compared with "0" ignoring case. When it is zero, hf 2 shows N and hf 1
            // shows H. Any other hf value, or a non-zero free, shows the free value itself.
            if(model.free.equals("0",true) && model.hf==2){
                holder.binding.tvFree.setText(StringUtil.makeHtmlFontColorChange("Free: ", "N"))
            }else if(model.free.equals("0",true) && model.hf==1){
                holder.binding.tvFree.setText(StringUtil.makeHtmlFontColorChange("Free: ", "H"))
            }else{
                holder.binding.tvFree.setText(StringUtil.makeHtmlFontColorChange("Free: ", model.free))
            }

        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class InnerViewHolder(val binding: RowPurchaseViewMedicineListBinding) : RecyclerView.ViewHolder(binding.root)

    inner class FooterHolder(iv: View) : RecyclerView.ViewHolder(iv)

    /**
     * These view type ids are shared by getItemViewType, onCreateViewHolder and onBindViewHolder,
     * so all three must agree on them.
     */
    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_NORMAL = 1
    }

}
