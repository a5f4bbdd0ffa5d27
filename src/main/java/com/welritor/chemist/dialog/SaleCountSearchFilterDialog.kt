/*
 * Bottom-sheet filter for a sale count search that edits a medicine name and a single from date
 * and returns both through OnSelectListner. init builds the sheet and expands it, and onCreate
 * then fills the field, parses the incoming date into myFromCalendar and only then attaches
 * listeners. myFromCalendar is the shared state: the date picker writes into it, setDateRange
 * shows it in tvDateRange, and the search row sends it as yyyy-MM-dd together with the current
 * medicine text.
 */
package com.welritor.chemist.dialog

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.databinding.DialogSaleCountSearchFilterListBinding
import com.welritor.chemist.utils.DateUtil

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class SaleCountSearchFilterDialog(
    private val activity: BaseActivity, private val strMedicineName: String,
    private val strFromDate: String
) : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard),
    View.OnClickListener, TextWatcher {

    private lateinit var binding: DialogSaleCountSearchFilterListBinding
    /**
     * Starts at the current moment and is replaced when the dates are cleared. Other code can read
     * it, but only this class reassigns it.
     */
    lateinit var myFromCalendar: Calendar
        private set

    private var listner: OnSelectListner? = null

    init {
        binding = DialogSaleCountSearchFilterListBinding.inflate(layoutInflater)
        myFromCalendar = Calendar.getInstance()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        val layout = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(layout!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
        setListeners()
    }

    private fun initView() {
    }

    private fun setData() {
        binding.etMedicineName.setText(strMedicineName)
        binding.tvClearMedicineName.visibility =
            if (strMedicineName.isEmpty()) View.GONE else View.VISIBLE
        // strFromDate must match yyyy-MM-dd. On a ParseException, for example with an empty
        // string, the stack trace is printed and myFromCalendar keeps today's date, which
        // setDateRange then shows.
        val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            val date = formatter.parse(strFromDate)
            myFromCalendar.time = date
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        setDateRange()
    }

    private fun setDateRange() {
        binding.tvDateRange.text =
            DateUtil.displayDateFromCalender(myFromCalendar).toString()
    }

    private fun setListeners() {
        binding.tvClearMedicineName.setOnClickListener(this)
        binding.llSearch.setOnClickListener(this)
        binding.etMedicineName.addTextChangedListener(this)
        binding.tvClearDates.setOnClickListener(this)
        binding.llDateRange.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvClearMedicineName -> {
                binding.etMedicineName.setText("")
            }
            R.id.llDateRange -> {
                // The picker's monthOfYear is zero-based like Calendar.MONTH, so it is stored
                // unchanged. Only year, month and day are set, so the time of day already in
                // myFromCalendar stays as it was.
                val fromDateSetListener =
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        myFromCalendar.set(Calendar.YEAR, year)
                        myFromCalendar.set(Calendar.MONTH, monthOfYear)
                        myFromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        setDateRange()
                    }
                // The picker opens on the date already held in myFromCalendar rather than on
                // today.
                val fdp = DatePickerDialog(
                    activity,
                    fromDateSetListener,
                    myFromCalendar.get(Calendar.YEAR),
                    myFromCalendar.get(Calendar.MONTH),
                    myFromCalendar.get(Calendar.DAY_OF_MONTH)
                )
                fdp.show()
            }
            R.id.llSearch -> {
                // Sends the date in the same yyyy-MM-dd pattern that setData parses, so the value
                // can be passed back in as strFromDate when the dialog is opened again.
                listner?.onSelect(
                    binding.etMedicineName.text.toString(),
                    DateUtil.displayDateFromCalender(myFromCalendar, "yyyy-MM-dd")
                )
            }
            R.id.tvClearDates -> {
                // A new Calendar resets the date to now rather than leaving it unset, so a search
                // after clearing still sends today's date.
                myFromCalendar = Calendar.getInstance()
                setDateRange()
                binding.tvClearDates.visibility = View.GONE
            }
        }

    }

    override fun afterTextChanged(s: Editable) {
        // Only the medicine field has this watcher attached, and the hash-code check matches it
        // before toggling tvClearMedicineName.
        if ((binding.etMedicineName.text?.hashCode() ?: 0) == s.hashCode()) {
            if (s.isNotEmpty()) {
                binding.tvClearMedicineName.visibility = View.VISIBLE
            } else {
                binding.tvClearMedicineName.visibility = View.GONE
            }
        }

    }

    fun setOnSelectListner(listner: OnSelectListner) {
        this.listner = listner
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    interface OnSelectListner {
        fun onSelect(
            medicinName: String,
            toDate: String
        )
    }

}
