/*
 * Shows a bottom sheet listing a medicine's purchase batches so one can be picked. In onCreate, a
 * non-empty list goes into a SelectPurchaseMedicineBatchAdapter, while an empty list swaps in the
 * no-batch panel. A batch tap from the adapter is passed to this dialog's listener, which then
 * closes the sheet. The add-new-batch row only closes the sheet.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.SelectPurchaseMedicineBatchAdapter
import com.welritor.chemist.api.model.BatchDataBean
import com.welritor.chemist.databinding.DialogPurchaseBatchSelectBinding

import java.util.ArrayList

class PurchaseBatchSelectDialog(
    private val activity: BaseActivity,
    private val list: ArrayList<BatchDataBean>
) :
    BottomSheetDialog(activity, R.style.DialogLight) {

    private lateinit var binding: DialogPurchaseBatchSelectBinding
    private var adapter: SelectPurchaseMedicineBatchAdapter? = null
    /**
     * This stays null until setOnSelectListener is called, and batch taps are ignored while it is
     * null.
     */
    var listener: OnSelectListener? = null
        private set

    init {
        binding = DialogPurchaseBatchSelectBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // The list is read once here, so changes made to it after the dialog is created are not
        // reflected in the panel choice.
        if (list.size > 0) {
            binding.llBatchAvailable.visibility = View.VISIBLE
            binding.llNoBatch.visibility = View.GONE
            adapter = SelectPurchaseMedicineBatchAdapter(activity, list)
            adapter?.setOnSelectListener(object : SelectPurchaseMedicineBatchAdapter.OnSelectListener {
                override fun onSelectBatch(batchDatabean: BatchDataBean) {
                    // Without a listener the tap is dropped and the sheet stays open; with one,
                    // the batch is delivered before dismiss runs.
                    if (listener != null) {
                        listener!!.onSelectBatch(batchDatabean)
                        dismiss()
                    }
                }
            })
            binding.rvPurchaseBatch.adapter = adapter
        } else {
            binding.llBatchAvailable.visibility = View.GONE
            binding.llNoBatch.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        // Tapping this row reports nothing to the listener; it only closes the sheet.
        binding.llAddNewbatch.setOnClickListener {
            dismiss()
        }
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    /**
     * Called with the batch row the user tapped, just before the sheet closes.
     */
    interface OnSelectListener {
        fun onSelectBatch(batch: BatchDataBean)
    }
}
