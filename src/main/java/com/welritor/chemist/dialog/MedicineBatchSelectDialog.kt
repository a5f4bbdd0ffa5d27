/*
 * Bottom sheet that shows a medicine's packing, manufacturer and name with its batch list, and
 * hands one chosen or newly entered batch back through OnClickListner before closing. The init
 * block inflates the binding and sizes the window, then onCreate fills the header, picks which
 * panels show and wires MedicineBatchAdapter. Selecting a row either closes the sheet with that
 * batch or reopens the entry form. A batch with idX "0" at index 0 marks a batch added in this
 * sheet, and adding one changes the batchList of the passed-in MedicineBean in place. The listener
 * must be set before any selection or add.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.MedicineBatchAdapter
import com.welritor.chemist.api.model.MedicineBean
import com.welritor.chemist.databinding.DialogBatchListBinding
import com.welritor.chemist.utils.DateTextWatcher
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.ValidationManager

class MedicineBatchSelectDialog(
    private val activity: BaseActivity,
    private val dataBeen: MedicineBean
) : BottomSheetDialog(activity, R.style.DialogLight), View.OnClickListener {
    private lateinit var binding: DialogBatchListBinding

    private var adapter: MedicineBatchAdapter? = null
    var listner: OnClickListner? = null
        private set
    /**
     * True when batchList[0] has idX "0", the marker onClick gives new batches. It makes a later
     * add replace that entry instead of inserting another one in front.
     */
    private var isNewBatchAdded=false
    init {
       binding= DialogBatchListBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        binding.tvPackaging.text = dataBeen.packingSize
        binding.tvManufracturerName.text = dataBeen.manufacturername
        binding.tvMedicineName.text = dataBeen.medicineName
        if (dataBeen.batchList.size > 0) {
            binding.llBatchAvailable.visibility = View.VISIBLE
            binding.llNoBatch.visibility = View.GONE
            // An entry at index 0 with idX "0" is a batch added earlier in this sheet, so the
            // entry form starts hidden and is only shown when that row is selected.
            if (dataBeen.batchList[0].idX == "0") {
                isNewBatchAdded=true
                binding.llBatch.visibility = View.GONE
            } else {
                binding.llBatch.visibility = View.VISIBLE
            }
            adapter =
                MedicineBatchAdapter(activity, dataBeen.batchList, dataBeen.batchId, dataBeen.size)
            adapter?.setOnSelectListner(object : MedicineBatchAdapter.OnSelectListner {
                override fun onSelect(position: Int) {
                    // Selecting the locally added row refills the form with its batch, MRP and
                    // expiry, turning the stored yyyy-MM-dd date back into MM/yy, so it can be
                    // edited and added again. Any other row is returned to the listener and closes
                    // the sheet.
                    if (isNewBatchAdded && position == 0) {
                        binding.etpNewBatch.setText(dataBeen.batchList[position].batch)
                        binding.etpExpiry.setText(DateUtil.changeDateFormate(dataBeen.batchList[position].expiry, "yyyy-MM-dd", "MM/yy"))
                        binding.etpMrp.setText(dataBeen.batchList[position].mrpX)
                        binding.llBatch.visibility = View.VISIBLE
                    } else {
                        listner!!.onClick(dataBeen.batchList[position])
                        dismiss()
                    }
                }
            })
            binding.rvBatch.adapter = adapter
        } else {
            binding.llBatchAvailable.visibility = View.GONE
            binding.llNoBatch.visibility = View.VISIBLE
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llAddBatch -> {
                if (ValidationManager.isEmptyString(binding.etpNewBatch.text.toString())) {
                    activity.showSanckBarDark("Please enter batch name")
                    binding.etpNewBatch.requestFocus()
                } else if (ValidationManager.isEmptyString(binding.etpExpiry.text.toString()) || binding.etpExpiry.text.toString().length < 5) {
                    activity.showSanckBarDark("Please enter valid Expiry")
                    binding.etpExpiry.requestFocus()
                } else if (ValidationManager.isEmptyString(binding.etpMrp.text.toString()) || (binding.etpMrp.text.toString().toDoubleOrNull() ?: 0.0) == 0.0) {
                    activity.showSanckBarDark("Please enter valid MRP")
                    binding.etpMrp.requestFocus()
                } else {
                    // The batch is only built when checkConnectivity() returns true. Otherwise the
                    // click ends here and the sheet stays open.
                    if (activity.checkConnectivity()) {
                        val bean = MedicineBean.BatchListBean()
                        bean.idX = "0"
                        bean.batch = binding.etpNewBatch.text.toString()
                        bean.mrpX = binding.etpMrp.text.toString()
                        bean.quantityX = 0

                        // Expiry is entered as MM/YY and stored as yyyy-MM-01
                        val expDate = binding.etpExpiry.text.toString()
                        val dateComp =
                            expDate.split("/".toRegex()).toTypedArray()
                        var dateF = ""
                        if (dateComp.size == 2) {
                            // For "08/27" the split gives ["08", "27"] and dateF becomes
                            // "2027-08-01". Input without exactly one slash leaves dateF empty.
                            dateF = "20" + dateComp[1] + "-" + dateComp[0] + "-01"
                        }
                        Log.e("new Expiry date", " " + dateF)
                        bean.expiry = dateF
                        // Replacing index 0 keeps a single locally added batch at the front, while
                        // inserting puts the new batch ahead of the others. In both branches index
                        // 0 holds the new batch, and that is the one sent to the listener.
                        if(isNewBatchAdded) {
                            dataBeen.batchList[0]=bean
                        }else{
                            dataBeen.batchList.add(0, bean)
                        }
                        listner!!.onClick(dataBeen.batchList[0])
                        dismiss()
                    }
                }
            }
        }
    }

    private fun initView() {
        binding.etpNewBatch.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding.etpExpiry.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.etpExpiry.hint = "MM/YY"
                } else {
                    binding.etpExpiry.hint = ""
                }
            }
        binding.llAddBatch.setOnClickListener(this)
        binding.etpExpiry.addTextChangedListener(DateTextWatcher())

    }

    fun setOnClickListener(listner: OnClickListner?) {
        this.listner = listner
    }

    override fun show() {
        super.show()
    }

    interface OnClickListner {
        fun onClick(batch: MedicineBean.BatchListBean)
    }
}
