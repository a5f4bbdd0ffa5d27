/*
 * Shows a list of sort options in a fully expanded bottom sheet and passes the selection listener
 * straight to SortListAdapter, which receives the user's pick. The dialog keeps no selection state
 * of its own. Because listner is lateinit and read in onCreate, setOnSelectListner (or a direct
 * assignment) must happen before the dialog is shown, otherwise onCreate throws
 * UninitializedPropertyAccessException.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.SortListAdapter
import com.welritor.chemist.api.model.SortListModel
import com.welritor.chemist.databinding.DialogInventoryListSortBinding

class InventorySortListDialog(
    private val activity: BaseActivity,
    private var list: ArrayList<SortListModel>
) : BottomSheetDialog(activity, R.style.DialogLight) {
    private var binding: DialogInventoryListSortBinding =
        DialogInventoryListSortBinding.inflate(layoutInflater)
    private var adapter: SortListAdapter? = null
    lateinit var listner: OnSelectListner

    init {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        // Opens the sheet fully so the whole option list shows at once; the !! throws if the sheet
        // container is missing.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The caller's list is handed to the adapter as passed, together with the listener.
        adapter = SortListAdapter(activity, list, listner)
        binding.rvInventoryListSort.adapter = adapter
    }

    fun setOnSelectListner(listner: OnSelectListner) {
        this.listner = listner
    }

    /**
     * Declared as a fun interface so callers can pass a lambda taking the chosen SortListModel.
     */
    fun interface OnSelectListner {
        fun onSelect(list: SortListModel)
    }

}
