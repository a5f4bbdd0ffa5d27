/*
 * Lists the medicines of a purchase draft and lets the user change a row's quantity in
 * PurchaseDraftQtyDialog or remove the row with an undo Snackbar. Each successful edit made
 * through the adapter, including additions from the scanner, ends by calling the EventListener's
 * changeCalculation so the host can recompute totals. setList replaces the list without making
 * that call. Removed rows leave items at once and return at their old index on Undo. A SharedPref
 * flag limits the swipe demo on the first row to a single showing.
 */
package com.welritor.chemist.adapter

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.PurchaseItemBean
import com.welritor.chemist.databinding.RowCreatePurchaseDraftMedicineListBinding
import com.welritor.chemist.dialog.PurchaseDraftQtyDialog
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.VibrateUtils
import com.welritor.gtinscan.utils.hideKeyboard

class CreatePurchaseDraftMedicineAdapter(val activity: BaseActivity, private var items: ArrayList<PurchaseItemBean>) : RecyclerView.Adapter<CreatePurchaseDraftMedicineAdapter.InnerViewHolder>() {

    /**
     * Returns the backing list itself, not a copy.
     */
    val list: List<PurchaseItemBean>
        get() = items

    fun setList(items: ArrayList<PurchaseItemBean>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Optional; while it is null, edits still change the list but nothing is told to recalculate.
     */
    private var listener: EventListener? = null

    interface EventListener {
        fun changeCalculation()
    }

    private fun getRowData(pos: Int): PurchaseItemBean {
        return items[pos]
    }

    /**
     * notifyItemRangeChanged rebinds the rows after the removed one so their click handlers
     * capture updated positions. The listener runs only when removeAt succeeds, since an
     * out-of-range index jumps to the catch block.
     */
    private fun removeItem(position: Int) {
        try {
            items.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, items.size)
            listener?.changeCalculation()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * position must lie in 0..items.size, as ArrayList.add requires, or this throws. Removing at 2
     * and then undoing puts the same object back at 2 and shifts later rows down by one.
     */
    fun restoreItem(item: PurchaseItemBean, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
        notifyItemRangeChanged(position, items.size)
        listener?.changeCalculation()
    }

    /**
     * Scanned items always go to the end of the list.
     */
    fun addMedicineFromScanner(scannedDataBean: PurchaseItemBean){
        items.add(scannedDataBean)
        notifyDataSetChanged()
        listener?.changeCalculation()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InnerViewHolder {
        val binding = RowCreatePurchaseDraftMedicineListBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val bean = items[position]

        // Show the swipe-to-remove hint once on the first row
        if (position == 0) {
            val handlerState = Handler(Looper.getMainLooper())
            if (!SharedPref.getPrefBoolean(activity, "isSwipeToRemoveShowAtCreateDraft")) {
                // The row opens 500 ms after binding and closes 1500 ms later, 2000 ms in total;
                // the shown flag is written only when it closes.
                handlerState.postDelayed({
                    holder.binding.llSwipeLayout.openRight()

                    handlerState.postDelayed({
                        holder.binding.llSwipeLayout.close()
                        SharedPref.setPrefBoolean(activity, "isSwipeToRemoveShowAtCreateDraft", true)
                    }, 1500)
                }, 500)
            }
        }

        holder.binding.tvMedicineName.text = bean.medicineName
        holder.binding.tvPackingSize.text = bean.packSize
        holder.binding.tvQty.text = bean.quantity.toString()

        Glide.with(activity)
            .load(bean.image)
            .placeholder(R.drawable.placeholder_draft)
            .error(R.drawable.placeholder_draft)
            .into(holder.binding.ivProductImage)

        // Removal uses the position captured when this row was bound.
        holder.binding.rightView.setOnClickListener {
            VibrateUtils.vibLittle(activity)
            removeItemWithSnackbar(holder.binding.llMainRow, position)
        }

        holder.binding.llMainRow.setOnClickListener {
            // The dialog receives the bean itself, and confirming overwrites its quantity in
            // place; the row is then redrawn and totals are recalculated.
            PurchaseDraftQtyDialog(activity, bean, object : PurchaseDraftQtyDialog.OnSuccessListener{
                override fun onChangeQty(qty: Int) {
                    bean.quantity = qty
                    notifyItemChanged(position)
                    listener?.changeCalculation()
                    hideKeyboard(activity)
                }
            }).show()

        }
    }

    private fun removeItemWithSnackbar(view: View, position: Int) {
        // The row is read before removal so Undo can put back the same object at the same index.
        val temp = getRowData(position)
        removeItem(position)

        // Removal is not deferred: the item is already gone from items while the Snackbar shows,
        // and Undo is the only way to bring it back.
        val snackbar = Snackbar
            .make(view, "Item will be deleted", Snackbar.LENGTH_LONG)
            .setActionTextColor(Color.YELLOW)
            .setAction("Undo", object : View.OnClickListener {
                override fun onClick(view: View) {
                    restoreItem(temp, position)
                }

            })
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    // Any dismissal other than pressing Undo, such as a timeout or swipe, only
                    // writes a log line; no further cleanup happens.
                    if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
                        Log.e("--", "removed")
                }
            })

        snackbar.show()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class InnerViewHolder(val binding: RowCreatePurchaseDraftMedicineListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Passing null stops the recalculation callbacks.
     */
    fun setEventListener(mListener: EventListener?) {
        listener = mListener
    }
}
