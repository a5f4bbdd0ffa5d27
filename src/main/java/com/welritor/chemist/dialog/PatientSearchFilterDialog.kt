/*
 * Shows a bottom sheet where the user edits patient search filters (three checkboxes, a search
 * text and an optional date range), then sends the chosen values back through a listener. The
 * constructor values seed the widgets in setData. Flags arrive as strings where "0" means
 * unchecked and leave as "1" or "0". Dates arrive as yyyy-MM-dd strings and are parsed into the
 * two Calendar fields, which the picker, the clear action and the search action all share. They go
 * out again as yyyy-MM-dd, or as empty strings when no range is set.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.core.util.Pair

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.databinding.DialogPatientSearchFilterListBinding
import com.welritor.chemist.utils.DateUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The constructor strings are only the starting state; edits made in the sheet reach the caller
 * only through OnSelectListner.onSelect.
 */
class PatientSearchFilterDialog(
    private val activity: BaseActivity,
    private var strDueOnly: String,
    private var strShowPreferredOnly: String,
    private var strShowNotRegistered: String,
    private var searchText: String,
    private val fromDate: String,
    private val toDate: String
) :
    BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard),
    View.OnClickListener,
    TextWatcher {

    /**
     * Receives the filter: each flag is "1" or "0", and both dates are yyyy-MM-dd or both are
     * empty.
     */
    interface OnSelectListner {
        fun onSelect(
            strDueOnly: String,
            strShowPreferredOnly: String,
            strShowNotRegistered: String,
            searchText: String,
            fromDate: String,
            toDate: String
        )
    }

    private lateinit var binding: DialogPatientSearchFilterListBinding
    private var listner: OnSelectListner? = null
    /**
     * A null value means no date range is chosen; every code path sets or clears this together
     * with myToCalendar, so both are null or both are set.
     */
    var myFromCalendar: Calendar? = null
        private set
    var myToCalendar: Calendar? = null
        private set
    /**
     * Only setData reads this, and a non-empty value there decides whether a saved range is
     * restored; strToDate is parsed without its own emptiness check.
     */
    private var strFromDate: String = fromDate
    private var strToDate: String = toDate

    /**
     * The inflate and setContentView run in the constructor, so binding is ready before onCreate
     * uses it; forcing STATE_EXPANDED opens the sheet at full height instead of a partly collapsed
     * peek.
     */
    init {
        binding = DialogPatientSearchFilterListBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        val behavior =
            BottomSheetBehavior.from<View>(findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * setData runs before setListeners, so filling the widgets does not trigger the text watcher;
     * setData sets the clear button's visibility itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
        setListeners()
    }

    private fun initView() {

    }

    private fun setData() {
        // Any value other than "0" checks the box, so a caller passing "1" gets a checked box, and
        // onClick sends "1" back.
        binding.cbDueOnly.isChecked = "0" != strDueOnly
        binding.cbShowPreferredOnly.isChecked = "0" != strShowPreferredOnly
        binding.cbShowNotReg.isChecked = "0" != strShowNotRegistered
        binding.etSearchText.setText(searchText)
        // Only the from date is tested; when it is empty the sheet opens with no range and both
        // calendars stay null.
        if (strFromDate.isNotEmpty()) {
            myFromCalendar = Calendar.getInstance()
            myToCalendar = Calendar.getInstance()
            binding.tvClearDates.visibility = View.VISIBLE
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            try {
                val dateFrom = sdf.parse(strFromDate)
                val dateTo = sdf.parse(strToDate)
                myFromCalendar?.time = dateFrom
                myToCalendar?.time = dateTo

                //Setting hours of from and to to current time
                val calender = Calendar.getInstance()
                myFromCalendar?.set(Calendar.HOUR_OF_DAY, calender.get(Calendar.HOUR_OF_DAY))
                myToCalendar?.set(Calendar.HOUR_OF_DAY, calender.get(Calendar.HOUR_OF_DAY))
                setDateRange()
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        } else {
            binding.tvClearDates.visibility = View.GONE
        }
    }

    /**
     * Both calendars must be non-null here; every caller assigns them first.
     */
    private fun setDateRange() {
        binding.tvDateRange.text = DateUtil.displayDateFromCalender(
            myFromCalendar!!
        ) + " - " + DateUtil.displayDateFromCalender(myToCalendar!!)
    }

    private fun setListeners() {
        binding.tvClearDates.setOnClickListener(this)
        binding.tvClearSearchText.setOnClickListener(this)
        binding.llDateRange.setOnClickListener(this)
        binding.llSearch.setOnClickListener(this)

        // The watcher is attached to the range label, not the edit text, so the clear-dates button
        // follows whether a range is displayed.
        binding.tvDateRange.addTextChangedListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llDateRange -> {
                // With no range chosen, both ends start at now, so the picker opens with today
                // preselected as a one-day range.
                if (myFromCalendar == null) {
                    //first time date is empty so start showing current date.
                    myFromCalendar = Calendar.getInstance()
                    myToCalendar = Calendar.getInstance()
                }
                val builder = MaterialDatePicker.Builder.dateRangePicker()
                val constraintsBuilder = CalendarConstraints.Builder()
                builder.setTheme(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen)
                builder.setCalendarConstraints(constraintsBuilder.build())
                // The picker gets epoch millis from both calendars; after a confirmed pick, the
                // helper below changes only their date fields.
                builder.setSelection(
                    Pair(
                        myFromCalendar?.timeInMillis,
                        myToCalendar?.timeInMillis
                    )
                )
                val picker = builder.build()
                picker.addOnPositiveButtonClickListener(object :
                    MaterialPickerOnPositiveButtonClickListener<Pair<Long?, Long?>> {
                    override fun onPositiveButtonClick(selection: Pair<Long?, Long?>) {
                        //view show clear button
                        binding.tvClearDates.visibility = View.VISIBLE

                        // The picker's millis are read in UTC and only their date is copied,
                        // keeping the hour already set. Both ends must be present.
                        DateUtil.setDateFromUtcMillis(myFromCalendar, selection.first!!)
                        DateUtil.setDateFromUtcMillis(myToCalendar, selection.second!!)
                        setDateRange()
                    }
                })
                // The picker is a fragment, so it needs the hosting activity's fragment manager
                // and is shown above this dialog.
                picker.show(activity.supportFragmentManager, picker.toString())
            }
            // Nulling both calendars makes the next search send empty from and to dates; the next
            // picker opening starts again from today.
            R.id.tvClearDates -> {
                binding.tvDateRange.text = ""
                binding.tvClearDates.visibility = View.GONE
                myFromCalendar = null
                myToCalendar = null
            }
            R.id.tvClearSearchText -> {
                binding.etSearchText.setText("")
                binding.tvClearSearchText.visibility = View.GONE
            }
            // This branch sends the values but does not dismiss the sheet.
            R.id.llSearch -> {
                if (validate()) {

                    val strDueOnly = if (binding.cbDueOnly.isChecked) "1" else "0"
                    val strShowPreferredOnly = if (binding.cbShowPreferredOnly.isChecked) "1" else "0"
                    val strShowNotRegistered = if (binding.cbShowNotReg.isChecked) "1" else "0"
                    // The field is updated as well, so the dialog keeps the last text it sent.
                    searchText = binding.etSearchText.text.toString()

                    //calender unit to date unit
                    val strFromDate = if (myFromCalendar == null) {
                        ""
                    } else {
                        DateUtil.displayDateFromCalender(myFromCalendar!!, "yyyy-MM-dd")
                    }
                    val strToDate =
                        if (myFromCalendar == null) "" else DateUtil.displayDateFromCalender(
                            myToCalendar!!,
                            "yyyy-MM-dd"
                        )
                    // If no listener has been set, the search tap has no effect.
                    if (listner != null) {
                        listner!!.onSelect(
                            strDueOnly,
                            strShowPreferredOnly,
                            strShowNotRegistered,
                            searchText, strFromDate, strToDate
                        )
                    }
                }
            }
        }
    }

    private fun validate(): Boolean {
        return true
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * This shows the clear-dates button when the range label gains text and hides it when the
     * label becomes empty, for example after tvClearDates clears it.
     */
    override fun afterTextChanged(s: Editable) {
        if (binding.tvDateRange.text.hashCode() == s.hashCode()) {
            if (s.isNotEmpty()) {
                binding.tvClearDates.visibility = View.VISIBLE
            } else {
                if (binding.tvDateRange.text.toString().isEmpty()) {
                    binding.tvClearDates.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Call this before the user can tap search; a later call replaces the earlier listener.
     */
    fun setOnSelectListner(listner: OnSelectListner) {
        this.listner = listner
    }


}
