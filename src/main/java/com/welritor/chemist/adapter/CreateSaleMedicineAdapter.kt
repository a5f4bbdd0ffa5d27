/*
 * Shows the medicines of a sale being created as a RecyclerView list, backed by the caller's own
 * ArrayList of SaleItemBean, which getList also hands out. Items come in through
 * addMedicineFromScanner and go out through a swipe-revealed remove button. Removal happens at
 * once and shows an Undo snackbar that puts the item back at its old index. Each add, removal and
 * restore calls the registered EventListener's changeCalculation so the host can recompute totals.
 * Tapping a row sends its index to ChangeQtyDiscountOfSaleActivity for editing.
 */
package com.welritor.chemist.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.ChangeQtyDiscountOfSaleActivity
import com.welritor.chemist.activity.CreateSaleActivity
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.databinding.RowCreateSaleMedicineListBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.VibrateUtils

class CreateSaleMedicineAdapter(
        val activity: BaseActivity,
        @JvmField val list: ArrayList<SaleItemBean>
) : RecyclerView.Adapter<CreateSaleMedicineAdapter.InnerViewHolder>() {
    /**
     * Optional; when null, list changes still update the rows but nothing is told to recalculate.
     */
    private var eventListener: EventListener? = null
    fun getList(): ArrayList<SaleItemBean> = list

    fun getRowData(position: Int): SaleItemBean {
        return list[position]
    }

    /**
     * Copies the bean through a Gson round-trip, so the list gets its own instance and later edits
     * to the row leave the caller's object untouched.
     */
    fun addMedicineFromScanner(saleItemBean: SaleItemBean) {
        val gson = Gson()
        val json = gson.toJson(saleItemBean)
        val bean = gson.fromJson(json, SaleItemBean::class.java)

        list.add(bean)
        notifyDataSetChanged()

        if (eventListener != null) eventListener!!.changeCalculation()
    }

    fun setEventListener(eventListener: EventListener?) {
        this.eventListener = eventListener
    }

    interface EventListener {
        fun changeCalculation()
    }

    /**
     * Does nothing beyond printing the stack trace if the position is out of range, because the
     * exception is caught.
     */
    fun removeItem(position: Int) {
        try {
            val model = list.removeAt(position)
            list.remove(model)
            notifyItemRemoved(position)
            if (list.size > 0) {
                // Click handlers keep the position from their row's last bind, so every row from
                // here down is rebound to refresh that position after the shift.
                notifyItemRangeChanged(position, list.size)
            }
            eventListener?.changeCalculation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the item back at the given index and rebinds the rows after it, so their stored
     * positions move up by one again.
     */
    fun restoreItem(item: SaleItemBean, position: Int) {
        list.add(position, item)
        notifyItemInserted(position)
        if (list.size > 0) {
            notifyItemRangeChanged(position, list.size)
        }
        eventListener?.changeCalculation()
    }

    inner class InnerViewHolder(val binding: RowCreateSaleMedicineListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InnerViewHolder {
        return InnerViewHolder(RowCreateSaleMedicineListBinding.inflate(LayoutInflater.from(activity), viewGroup, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: InnerViewHolder, i: Int) {
        val bean: SaleItemBean = list[i]

        // Show the swipe-to-remove hint once, on the first row
        if (i == 0 && !SharedPref.getPrefBoolean(activity, "isSwipeToRemoveShowAtCreateSale")) {
            // Opens the swipe layout after 500 ms and closes it 1500 ms later, about two seconds
            // after the bind.
            Handler(Looper.getMainLooper()).postDelayed({
                holder.binding.llSwipeLayout.openRight()
                Handler(Looper.getMainLooper()).postDelayed({
                    holder.binding.llSwipeLayout.close()
                    SharedPref.setPrefBoolean(activity, "isSwipeToRemoveShowAtCreateSale", true)
                }, 1500)
            }, 500)
        }

        holder.binding.tvMedicineName.text = bean.medicineName

        holder.binding.tvMrp.text = StringUtil.makeHtmlFontColorChange("MRP: ", StringUtil.strTo2Dec(bean.mrp))

        holder.binding.tvBatch.text = bean.batch
        holder.binding.tvExpiry.text = StringUtil.makeHtmlFontColorChange("Exp. ", DateUtil.changeDateFormate(bean.expiry, "yyyy-MM-dd", "MM/yy"))

        holder.binding.tvMargin.text = StringUtil.makeHtmlFontColorChange("Mar. ", "${bean.marginPercentage}%")
        // A negative margin uses the red variant, so a loss-making line stands out.
        if (bean.marginPercentage < 0) {
            holder.binding.tvMargin.text = StringUtil.makeHtmlFontColorRedChange("MGN ", "${bean.marginPercentage}%")
        } else {
            holder.binding.tvMargin.text = StringUtil.makeHtmlFontColorChange("MGN ", "${bean.marginPercentage}%")
        }

        holder.binding.tvPackSize.text = bean.packSize

        holder.binding.tvQty.text = StringUtil.makeHtmlFontColorChange("Qty. ", "${Other.stripWiseShowQty(activity, bean.quantity, bean.size)}")

        // Shows exactly "0%" for no discount, where plain string building would give "0.0%".
        if (bean.discount == 0.0) {
            holder.binding.tvDiscount.text = StringUtil.makeHtmlFontColorChange("Disc. ", "0%")
        } else {
            holder.binding.tvDiscount.text = StringUtil.makeHtmlFontColorChange("Disc. ", "${bean.discount}%")
        }

        holder.binding.tvGst.text = StringUtil.makeHtmlFontColorChange("GST ", "${bean.gstPercentage}%")

        // The divider line is visible only when the batch is empty.
        if (bean.batch.isEmpty()) {
            holder.binding.llDividerLine.visibility = View.VISIBLE
        } else {
            holder.binding.llDividerLine.visibility = View.INVISIBLE
        }

        holder.binding.tvAmount.text = StringUtil.makeHtmlFontColorBlueLightChange("Amt. ", StringUtil.strTo2Dec(bean.amount))

        holder.binding.llMainRow.setOnClickListener { v: View? ->
            val intent: Intent = Intent(activity, ChangeQtyDiscountOfSaleActivity::class.java)
            // The row's index travels as "selectedPos"; the result comes back to the activity
            // under the CreateSaleActivity.CHANGE_QTY_DISC request code.
            intent.putExtra("selectedPos", i)
            activity.startActivityForResult(intent, CreateSaleActivity.CHANGE_QTY_DISC)
        }

        holder.binding.rightView.setOnClickListener { v: View? ->
            VibrateUtils.vibLittle(activity)
            removeItemWithSnackbar(holder.binding.llMainRow, i)
        }
    }

    /**
     * Reads the bean before removing it, so Undo can re-insert that same object at the position it
     * held.
     */
    private fun removeItemWithSnackbar(view: View, position: Int) {
        val temp = getRowData(position)
        removeItem(position)

        Snackbar.make(view, "Item will be deleted", Snackbar.LENGTH_LONG)
                .setActionTextColor(Color.YELLOW)
                .setAction("Undo") { restoreItem(temp, position) }
                .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                        // The item is already out of the list, so this only logs when the snackbar
                        // ends some way other than an Undo tap.
                        if (event != DISMISS_EVENT_ACTION) Log.e("--", "removed")
                    }
                })

                .show()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
