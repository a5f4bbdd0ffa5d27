/*
 * Shows short-book entries in a RecyclerView, holding the full list in `list` and the rows
 * actually displayed in `filteredList`. `setList` points both fields at one list, while
 * `filterData` rebuilds `filteredList` from `list` by distributor and status, then by
 * medicine-name prefix, then sorts by name. Removal and restore change both lists, and each change
 * reports the visible row count through `onChange.onResetSize`. Tapping a row opens
 * `ShortBookChangeDataDialog` to edit it. The delete button removes the row and offers an undo
 * Snackbar, and the API is told quantity "0" only once the Snackbar closes without Undo.
 */
package com.welritor.chemist.adapter

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.ShortBookResp
import com.welritor.chemist.databinding.RowShortbookListBinding
import com.welritor.chemist.dialog.ShortBookChangeDataDialog
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.SharedPref
import java.util.ArrayList
import java.util.Locale

class ShortBookListAdapter(
    val activity: BaseActivity,
    private var list: ArrayList<ShortBookResp.Data>,
    val listner: onChange
) :
    RecyclerView.Adapter<ShortBookListAdapter.InnerViewHolder>() {
    /**
     * Every position used by the adapter indexes this list. After `init` or `setList` it is the
     * same object as `list`, so an edit to one shows in the other until `filterData` swaps in a
     * new list.
     */
    private var filteredList: ArrayList<ShortBookResp.Data> = ArrayList()

    init {
        filteredList = list
    }

    /**
     * Both fields take the caller's list instance, which clears any earlier filter. The listener
     * then gets the new size.
     */
    fun setList(list: ArrayList<ShortBookResp.Data>) {
        this.list = list
        filteredList = list
        notifyDataSetChanged()
        listner.onResetSize(list.size)
    }

    /**
     * The index is a displayed position, so it reads from the filtered rows, not the full list.
     */
    fun getFilterRecord(i: Int): ShortBookResp.Data {
        return filteredList[i]
    }

    val filterList: ArrayList<ShortBookResp.Data>
        get() = filteredList

    /**
     * Removes by position from the displayed rows, then removes the same object from the full
     * list. The later rows are rebound because their click listeners captured their old positions.
     * An exception, such as an index out of range, is only printed, so no notify or size callback
     * happens then.
     */
    fun removeItem(i: Int) {
        try {
            val data: ShortBookResp.Data = filteredList.removeAt(i)
            list.remove(data)
            notifyItemRemoved(i)
            if (filteredList.size > 0) {
                notifyItemRangeChanged(i, filteredList.size)
            }
            listner.onResetSize(filteredList.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the item back at its displayed position. When the two fields are one object, that
     * insert already restored `list`. Otherwise the item is appended to the end of `list` rather
     * than to its old place.
     */
    fun restoreItem(item: ShortBookResp.Data, i: Int) {
        filteredList.add(i, item)
        if (list !== filteredList) {
            list.add(item)
        }
        notifyItemInserted(i)
        if (list.size > 0) {
            notifyItemRangeChanged(i, list.size)
        }
        listner.onResetSize(filteredList.size)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InnerViewHolder {
        return InnerViewHolder(
            RowShortbookListBinding.inflate(
                LayoutInflater.from(
                    activity
                ), viewGroup, false
            )
        )
    }

    /**
     * Binds from `filteredList`, and the click handlers below keep this `position` for later
     * removal and rebinding.
     */
    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val data = filteredList[position]

        /*Show Gesture for swipe */
        if (position == 0 && !SharedPref.getPrefBoolean(
                activity,
                "isSwipeToRemoveShowAtShortBook"
            )
        ) {
            // After 500 ms the swipe layout opens to the right. After a further 1500 ms it closes
            // and the flag is saved, so binding position 0 shows the hint again until that flag is
            // written.
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    holder.binding.llSwipeLayout.openRight()
                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                        override fun run() {
                            holder.binding.llSwipeLayout.close()
                            SharedPref.setPrefBoolean(
                                activity,
                                "isSwipeToRemoveShowAtShortBook",
                                true
                            )
                        }
                    }, 1500)
                }
            }, 500)
        }

        holder.binding.tvMedicineName.text = data.medicineDetails.medicineName
        holder.binding.tvPackingSize.text = data.medicineDetails.packSize
        holder.binding.tvStock.text =
            "Stock : " + Other.stripWiseShowQty(activity, data.stock, data.medicineDetails.size)

        // The status strings are compared ignoring case. "pending" is labelled Quantity, "ordered"
        // is labelled Ordered and "ordered_online" is labelled Online, each with its own colour.
        // Any other status sets none of these views here.
        if (data.status.equals("pending", true)) {
            holder.binding.tvQty.text = data.quantity
            holder.binding.tvQtyText.text = "Quantity"
            holder.binding.tvQtyText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.clrBlack_40
                )
            )
        } else if (data.status.equals("ordered", true)) {
            holder.binding.tvQty.text = data.quantity
            holder.binding.tvQtyText.text = "Ordered"
            holder.binding.tvQtyText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.pending
                )
            )
        } else if (data.status.equals("ordered_online", true)) {
            holder.binding.tvQty.text = data.quantity
            holder.binding.tvQtyText.text = "Online"
            holder.binding.tvQtyText.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.clrBlueLight
                )
            )
        }

        // Only the first distributor is shown, with its first character upper-cased. An empty list
        // shows "-".
        if (!data.distributors.isEmpty()) {
            holder.binding.tvDistributorName.text = data.distributors[0].distributorName.capitalize()
        } else {
            holder.binding.tvDistributorName.text = "-"
        }

        holder.binding.llMainRow.setOnClickListener {
            // Rows ordered online do nothing on tap, and every other status opens the edit dialog.
            if (data.status.equals("ordered_online", true)) {

            } else {
                ShortBookChangeDataDialog(activity, data, object :
                    ShortBookChangeDataDialog.OnSelectListner {
                    // Mutates the bound data object in place, rebinds the row and sends the new
                    // values to the API. If the dialog chose "delivered", the row is then removed
                    // from the display.
                    override fun onSelect(status: String, qty: String) {
                        data.quantity = qty
                        data.status = status
                        notifyItemChanged(position)
                        if (!data.distributors.isEmpty()) {
                            listner.onCheckForNewDistributor(data.distributors[0].distributorName)
                        }
                        listner.callShortBookApi(
                            data.medicineId,
                            data.distributorId,
                            data.quantity,
                            data.status
                        )

                        if (data.status.equals("delivered", true)) {
                            removeItem(position)
                        }
                    }

                    // Deletes at once, with no undo, and sends quantity "0" for the entry.
                    override fun onDelete() {
                        removeItem(position)
                        listner.callShortBookApi(
                            data.medicineId,
                            data.distributorId,
                            "0",
                            data.status
                        )
                    }

                }).show()
            }
        }

        holder.binding.rightView.setOnClickListener {
            // The object is captured before removal so Undo can reinsert it at the same position.
            val deletedModel: ShortBookResp.Data = getFilterRecord(position)
            removeItem(position)

            val snackbar =
                Snackbar.make(holder.binding.llMainRow, "Item will be deleted", Snackbar.LENGTH_LONG)
                    .setActionTextColor(Color.YELLOW)
                    .setAction("Undo") {

                        restoreItem(deletedModel, position)
                    }.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            // `DISMISS_EVENT_ACTION` means Undo was pressed. Any other close, such
                            // as a timeout, a swipe or being replaced, commits the deletion by
                            // calling the API with quantity "0".
                            if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                                Log.e("--", "123123");
                                listner.callShortBookApi(
                                    deletedModel.medicineId,
                                    deletedModel.distributorId,
                                    "0",
                                    deletedModel.status
                                )

                            }
                        }
                    })
            snackbar.show()

        }
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    inner class InnerViewHolder(val binding: RowShortbookListBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    /**
     * The host receives the visible row count after each change, along with distributor names from
     * edits and every quantity or status update to persist. The quantity is passed as a string.
     */
    interface onChange {
        fun onResetSize(size: Int)
        fun onCheckForNewDistributor(distributorName: String)
        fun callShortBookApi(medicineId: String, distributorId: String, qty: String, status: String)
    }

    /**
     * "View All Distributors" and "All" switch off the distributor and status filters, which gives
     * four branches. A distributor matches when it is a case-insensitive substring of the first
     * distributor's name, and entries with no distributors fail whenever a distributor is chosen.
     * The status also matches as a substring: with status "ordered", rows that are "ordered" and
     * rows that are "ordered_online" both pass.
     */
    fun filterData(
        medicine_name: String,
        distributerName: String,
        strStatus: String,
        strOrder: String
    ) {
        val modelList: ArrayList<ShortBookResp.Data> = ArrayList<ShortBookResp.Data>()
        for (data in list) {
            val text: Boolean = if (distributerName.equals("View All Distributors", true)
                && strStatus.equals("All", true)
            ) {
                true
            } else if (!distributerName.equals("View All Distributors", true)
                && strStatus.equals("All", true)
            ) {
                if (!data.distributors.isEmpty())
                    data.distributors[0].distributorName.lowercase(Locale.ROOT)
                        .contains(distributerName, true)
                else false
            } else if (distributerName.equals("View All Distributors", true)
                && !strStatus.equals("All", true)
            ) {
                data.status.lowercase(Locale.getDefault()).contains(strStatus, true)
            } else {
                if (!data.distributors.isEmpty())
                    data.distributors[0].distributorName.lowercase(Locale.ROOT)
                        .contains(distributerName, true)
                            &&
                            data.status.lowercase(Locale.getDefault()).contains(strStatus, true)
                else false

            }

            if (text) {
                modelList.add(data)
            }
        }
        // From here `filteredList` is a new list, no longer shared with `list`.
        filteredList = modelList

        val modelList2: ArrayList<ShortBookResp.Data> = ArrayList<ShortBookResp.Data>()
        for (data in filteredList) {

            // An empty name keeps every row. Otherwise the match is a case-insensitive prefix, so
            // "par" keeps "Paracetamol" but drops "Apar".
            val text: Boolean =
                if (medicine_name.isEmpty()) true
                else data.medicineDetails.medicineName.lowercase(Locale.getDefault())
                    .startsWith(
                        medicine_name,
                        true
                    )

            if (text) {
                modelList2.add(data)
            }
        }
        filteredList = modelList2



        // Only "asc", ignoring case, sorts ascending, and any other value sorts descending. Names
        // compare by natural String order, which is case-sensitive.
        if (strOrder.equals("asc", true)) {
            if (filteredList.size > 1)
                filteredList!!.sortBy { it.medicineDetails.medicineName }
        } else {
            if (filteredList.size > 1)
                filteredList!!.sortByDescending { it.medicineDetails.medicineName }
        }



        // A full refresh is used because the list was replaced wholesale rather than changed item
        // by item.
        notifyDataSetChanged()
        listner.onResetSize(filteredList.size)
    }

}
