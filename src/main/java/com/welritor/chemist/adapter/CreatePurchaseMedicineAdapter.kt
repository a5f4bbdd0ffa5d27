/*
 * Shows the rows of a purchase being built and lets the user edit or remove each one. Items
 * imported from CSV use their own row layout and a red background when batch or expiry is missing;
 * other items use the normal layout. Tapping a row opens ChangeQtyDiscountOfPurchaseActivity for a
 * result with the row index. Removing a row takes it out of the shared list right away, offers an
 * Undo snackbar, and asks the listener to recalculate after each removal or restore.
 */
package com.welritor.chemist.adapter

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.ChangeQtyDiscountOfPurchaseActivity
import com.welritor.chemist.activity.CreatePurchaseActivity
import com.welritor.chemist.api.model.PurchaseItemBean
import com.welritor.chemist.databinding.RowCreatePurchaseCsvListBinding
import com.welritor.chemist.databinding.RowCreatePurchaseMedicineListBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.VibrateUtils

/**
 * The list passed in is changed in place by remove and restore, so the caller and this adapter see
 * the same items.
 */
@Suppress("DEPRECATION")
class CreatePurchaseMedicineAdapter(
    val activity: BaseActivity,
    @JvmField val list: ArrayList<PurchaseItemBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Lets the owner recompute totals whenever rows are removed or put back.
     */
    interface EventListener {
        fun changeCalculation()
    }

    /**
     * Returns the same list object the adapter edits, not a copy.
     */
    fun getList(): List<PurchaseItemBean> {
        return list
    }

    private var listener: EventListener? = null

    fun setEventListener(listener: EventListener?) {
        this.listener = listener
    }

    fun getRowData(position: Int): PurchaseItemBean {
        return list[position]
    }

    /**
     * Any exception here, for example from a position past the end, is printed and swallowed, so
     * the list and display are left as they were at that point.
     */
    fun removeItem(position: Int) {
        try {
            val removed = list.removeAt(position)
            list.remove(removed)
            notifyItemRemoved(position)
            if (list.size > 0) {
                // Rebinds the rows after the removed one so that their click listeners pick up
                // their new, shifted position.
                notifyItemRangeChanged(position, list.size)
            }
            listener?.changeCalculation()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The position must lie between 0 and the current size; unlike removeItem, an out-of-range
     * position here is not caught.
     */
    fun restoreItem(item: PurchaseItemBean, position: Int) {
        list.add(position, item)
        notifyItemInserted(position)
        if (list.size > 0) {
            // Rebinds the rows from the insert point onward so that their captured positions move
            // up by one.
            notifyItemRangeChanged(position, list.size)
        }
        listener?.changeCalculation()
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        // Type 1 gets the CSV layout; type 0 and any unknown type fall back to the normal medicine
        // layout.
        holder = when (viewType) {
            0 -> {
                val v = RowCreatePurchaseMedicineListBinding.inflate(
                    LayoutInflater.from(activity),
                    viewGroup,
                    false
                )
                InnerViewHolder(v)
            }
            1 -> {
                val v = RowCreatePurchaseCsvListBinding.inflate(
                    LayoutInflater.from(activity),
                    viewGroup,
                    false
                )
                CSVViewHolder(v)
            }
            else -> {
                val v = RowCreatePurchaseMedicineListBinding.inflate(
                    LayoutInflater.from(activity),
                    viewGroup,
                    false
                )
                InnerViewHolder(v)
            }
        }

        return holder
    }


    /**
     * Items flagged isFromCsv map to type 1 and all others to type 0; onCreateViewHolder depends
     * on these two values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position].isFromCsv) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(rootHolder: RecyclerView.ViewHolder, position: Int) {
        val rowData = list[position]
        // Branches on the holder's own type, so each cast in csvViewSet and normalViewSet matches
        // the layout that was inflated.
        if (rootHolder.itemViewType==1) {
            csvViewSet(rootHolder, position)
        } else {
            normalViewSet(rootHolder, position)
        }

    }

    private fun csvViewSet(holder: RecyclerView.ViewHolder, position: Int) {
        val csvViewHolder=holder as CSVViewHolder
        val rowData = list[position]

        csvViewHolder.binding.tvChemistMedicineName.text = rowData.chemistMedicineName
        csvViewHolder.binding.tvMedicineName.text = rowData.medicineName
        csvViewHolder.binding.tvBatch.text = rowData.batch
        // Converts the stored yyyy-MM-dd expiry into month/two-digit year for display.
        csvViewHolder.binding.tvExpiry.text =
            DateUtil.changeDateFormate(rowData.expiry, "yyyy-MM-dd", "MM/yy")
        csvViewHolder.binding.tvPackSize.text = rowData.packSize


        // Rows missing a batch or expiry are highlighted in red
        if (!rowData.batch.isNullOrEmpty() && rowData.expiry.isNotEmpty()) {
            csvViewHolder.binding.llMainRow.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
        } else {
            csvViewHolder.binding.llMainRow.setBackgroundColor(ContextCompat.getColor(activity, R.color.clrRed_20))
        }

        // An exact zero prints as "0%"; any other value prints with a space, so 5.5 shows as "5.5
        // %".
        if (rowData.discountPercentage == 0.0) {
            csvViewHolder.binding.tvDiscount.text = "0%"
        } else {
            csvViewHolder.binding.tvDiscount.text = "${rowData.discountPercentage} %"
        }


        csvViewHolder.binding.tvPTR.text = StringUtil.makeHtmlFontColorBlueChange(
            "PTR: ",
            StringUtil.strTo2Dec(rowData.priceToRetailer)
        )

        // When free is "0", hf picks the label: 2 gives "N" and 1 gives "H". Otherwise the free
        // value is shown as is. For example, quantity 10, free "0" and hf 1 display as "Qty. 10 +
        // H".
        val free = if (rowData.free.equals("0", true) && rowData.hf == 2) {
            "N"
        } else if (rowData.free.equals("0", true) && rowData.hf == 1) {
            "H"
        } else {
            rowData.free
        }

        csvViewHolder.binding.tvQty.text =
            StringUtil.makeHtmlFontColorChange("Qty. ", "${rowData.quantity} + $free")


        csvViewHolder.binding.llMainRow.setOnClickListener {
            val intent = Intent(activity, ChangeQtyDiscountOfPurchaseActivity::class.java)
            // Position is captured at bind time; the range-changed notifications in removeItem and
            // restoreItem keep it current after rows shift.
            intent.putExtra("selectedPos", position)
            activity.startActivityForResult(intent, CreatePurchaseActivity.CHANGE_QTY_DISC)
        }

        csvViewHolder.binding.rightView.setOnClickListener {
            VibrateUtils.vibLittle(activity)
            // Removes the row immediately; the snackbar only offers to undo it.
            removeItemWithSnackbar(csvViewHolder.binding.llMainRow, position)
        }
    }

    private fun normalViewSet(holder: RecyclerView.ViewHolder, position: Int) {
        val normalViewHolder=holder as InnerViewHolder
        val rowData = list[position]
        // Briefly open the first row once to hint that swiping removes an item
        if (position == 0 && !SharedPref.getPrefBoolean(activity, "isSwipeToRemoveShowAtCreatePurchase")) {
            // The preference is set only when the layout closes, 2000 ms after binding, so
            // rebinding row 0 before then schedules the hint again.
            Handler(Looper.getMainLooper()).postDelayed({
                normalViewHolder.binding.llSwipeLayout.openRight()
                Handler(Looper.getMainLooper()).postDelayed({
                    normalViewHolder.binding.llSwipeLayout.close()
                    SharedPref.setPrefBoolean(activity, "isSwipeToRemoveShowAtCreatePurchase", true)
                }, 1500)
            }, 500)
        }

        normalViewHolder.binding.tvMedicineName.text = rowData.medicineName
        normalViewHolder.binding.tvBatch.text = rowData.batch
        normalViewHolder.binding.tvExpiry.text =
            DateUtil.changeDateFormate(rowData.expiry, "yyyy-MM-dd", "MM/yy")
        normalViewHolder.binding.tvPackSize.text = rowData.packSize


        if (rowData.discountPercentage == 0.0) {
            normalViewHolder.binding.tvDiscount.text = "0%"
        } else {
            normalViewHolder.binding.tvDiscount.text = "${rowData.discountPercentage} %"
        }


        normalViewHolder.binding.tvPTR.text = StringUtil.makeHtmlFontColorBlueChange(
            "PTR: ",
            StringUtil.strTo2Dec(rowData.priceToRetailer)
        )

        // Same free-quantity labelling as the CSV row: "0" with hf 2 or 1 becomes "N" or "H".
        val free = if (rowData.free.equals("0", true) && rowData.hf == 2) {
            "N"
        } else if (rowData.free.equals("0", true) && rowData.hf == 1) {
            "H"
        } else {
            rowData.free
        }
        normalViewHolder.binding.tvQty.text =
            StringUtil.makeHtmlFontColorChange("Qty. ", "${rowData.quantity} + $free")


        normalViewHolder.binding.llMainRow.setOnClickListener {
            val intent = Intent(activity, ChangeQtyDiscountOfPurchaseActivity::class.java)
            intent.putExtra("selectedPos", position)
            activity.startActivityForResult(intent, CreatePurchaseActivity.CHANGE_QTY_DISC)
        }

        normalViewHolder.binding.rightView.setOnClickListener {
            VibrateUtils.vibLittle(activity)
            removeItemWithSnackbar(normalViewHolder.binding.llMainRow, position)
        }
    }

    /**
     * Holds the binding for the normal medicine row layout.
     */
    inner class InnerViewHolder(val binding: RowCreatePurchaseMedicineListBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the binding for the CSV row layout.
     */
    inner class CSVViewHolder(val binding: RowCreatePurchaseCsvListBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object

    /**
     * Keeps the removed item and its index before removal so that Undo can put it back in the same
     * place.
     */
    private fun removeItemWithSnackbar(view: View, position: Int) {
        val temp = getRowData(position)
        removeItem(position)
        val snackbar = Snackbar
            .make(view, "Item will be deleted", Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(Color.YELLOW)
        // Restoring at the saved index assumes the list has not otherwise changed while the
        // snackbar is showing.
        snackbar.setAction("Undo") { restoreItem(temp, position) }
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {

            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                // Runs for every dismissal that is not Undo, including timeout and swipe. It only
                // logs, because the item has already left the list.
                if (event != DISMISS_EVENT_ACTION) {
                    Log.e("--", "removed")
                }
            }
        })
        snackbar.show()
    }

    /**
     * Counts the live shared list, so it reflects removals and restores at once.
     */
    override fun getItemCount(): Int {
        return list.size
    }

}
