/*
 * Collects filters for a short book list: medicine name, distributor, status and a date range,
 * prefilled from the constructor strings. The Search row sends the current values to
 * OnSelectListner, with dates as yyyy-MM-dd strings. The init block sets the content view and
 * expands the sheet at construction. onCreate then runs initView, which attaches the spinner
 * adapters and sorts the distributor copy, before setData selects positions in those spinners and
 * setListeners wires clicks. The two calendars are state shared by setData, the date picker, the
 * clear action and Search. The Search handler does not dismiss the sheet.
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
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.SimpleSpinnerAdapter
import com.welritor.chemist.databinding.DialogShortbookListFilterBinding
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.RangeDateValidator
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class ShortBookListFilterDialog(
    private val activity: BaseActivity, private val medicine_name: String,
    private val strDistributor: String, private val strStatus: String,
    private val strFromDate: String, private val strToDate: String,
    distributorListLocal: ArrayList<String>
) : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard), View.OnClickListener {

    private var binding: DialogShortbookListFilterBinding =
        DialogShortbookListFilterBinding.inflate(layoutInflater)

    /**
     * Start of the range; setData overwrites it from strFromDate, the date picker updates it in
     * place, and the clear action replaces it with the current time.
     */
    var myFromCalendar: Calendar = Calendar.getInstance()
        private set
    var myToCalendar: Calendar = Calendar.getInstance()
        private set





    /**
     * Search maps the status spinner position back to this list by index, so this order must match
     * the spinner adapter's items.
     */
    private var statusList =
        arrayListOf(
            "All",
            "Pending",
            "Ordered"
        )
    /**
     * clone gives a shallow ArrayList copy, so sorting it leaves the caller's list untouched;
     * clone returns Any, which makes the cast unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val tempDistriList = distributorListLocal.clone() as ArrayList<String>


    private var listner: OnSelectListner? = null


    init {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)

        // Same lookup as in other sheets: expands the container fully once the content view
        // exists.
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
        setListeners()
    }

    private fun setData() {
        if (medicine_name.isNotEmpty()) {
            binding.etMedicineName.setText(medicine_name)
            binding.tvClearMedicine.visibility = View.VISIBLE
        } else {
            binding.tvClearMedicine.visibility = View.GONE
        }

        // capitalize turns a value such as "pending" into "Pending" to match statusList; a value
        // not found in the list makes indexOf return -1.
        binding.spStatus.setSelection(statusList.indexOf(strStatus.capitalize()))

        // Matched against the already sorted copy, so initView must have run first.
        binding.spDistributor.setSelection(tempDistriList.indexOf(strDistributor.capitalize()))

        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Both strings are parsed before either calendar changes, so one bad string leaves both
        // calendars at the current time.
        try {
            val strFromDateTemp = sdf.parse(strFromDate)
            val strToDateTemp = sdf.parse(strToDate)

            myFromCalendar.time = strFromDateTemp
            myToCalendar.time = strToDateTemp


            // Parsed dates start at midnight; this copies the current hour of day into both
            // calendars while keeping the parsed dates.
            val cl = Calendar.getInstance()
            myFromCalendar[Calendar.HOUR_OF_DAY] =  cl[Calendar.HOUR_OF_DAY]
            myToCalendar[Calendar.HOUR_OF_DAY] =  cl[Calendar.HOUR_OF_DAY]

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Runs even after a parse failure, so the label then shows today for both ends.
        setDateRange()

    }

    private fun setDateRange() {
        binding.tvDateRange.text =
            DateUtil.displayDateFromCalender(myFromCalendar) + " - " +
                    DateUtil.displayDateFromCalender(myToCalendar)
    }

    fun setOnSelectListner(listner: OnSelectListner?) {
        this.listner = listner
    }

    private fun setListeners() {
        binding.tvClearDates.setOnClickListener(this)
        binding.llDateRange.setOnClickListener(this)
        binding.llSearch.setOnClickListener(this)
        binding.tvClearMedicine.setOnClickListener(this)

        binding.etMedicineName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The clear button is visible only while the field has text; clearing through
            // tvClearMedicine also lands here and hides it.
            override fun afterTextChanged(medicineName: Editable) {
                if (medicineName.isNotEmpty()) {
                    binding.tvClearMedicine.visibility = View.VISIBLE
                } else {
                    binding.tvClearMedicine.visibility = View.GONE
                }
            }

        })
    }

    private fun initView() {
        val statusAdapter = SimpleSpinnerAdapter(activity, statusList, "Select Status")
        binding.spStatus.adapter = statusAdapter


        // Keep the first distributor on top, sort the rest alphabetically
        tempDistriList.sortWith(compareBy({ it != tempDistriList[0] }, { it }))



        // Unlike the status adapter, this one also receives the spinner itself.
        val distributorAdapter = SimpleSpinnerAdapter(
            activity, tempDistriList,
            "Select Distributor",
            binding.spDistributor
        )
        binding.spDistributor.adapter = distributorAdapter

    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both ends go back to the current time, so the label shows today - today until a
            // range is picked.
            R.id.tvClearDates -> {

                myFromCalendar = Calendar.getInstance()
                myToCalendar = Calendar.getInstance()

                setDateRange()
                binding.tvClearDates.visibility = View.GONE
            }


            R.id.llDateRange -> {

                // Selectable range: the last seven days up to today
                val calendarStartDate = Calendar.getInstance()
                // With the end set to now, the picker offers the last seven days up to today.
                calendarStartDate.add(Calendar.DATE, -7)
                val startDateFirst: Long = calendarStartDate.getTimeInMillis()
                val calendarEndDate = Calendar.getInstance()
                val startDateEnd: Long = calendarEndDate.getTimeInMillis()
                //Only Show Past date and Disable Future Date
                val builder =
                    MaterialDatePicker.Builder.dateRangePicker()

                val startAndEndConstraintsBuilder = CalendarConstraints.Builder()

                // setStart and setEnd limit the months the picker shows; RangeDateValidator gets
                // the same bounds for checking individual days.
                startAndEndConstraintsBuilder.setStart(startDateFirst)
                startAndEndConstraintsBuilder.setEnd(startDateEnd)
                startAndEndConstraintsBuilder.setValidator(RangeDateValidator(startDateFirst, startDateEnd))
                builder.setTheme(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen)
                builder.setCalendarConstraints(startAndEndConstraintsBuilder.build())
                // Opens with the range currently held in the two calendars preselected.
                builder.setSelection(Pair(myFromCalendar.timeInMillis, myToCalendar.timeInMillis))

                val picker = builder.build()

                picker.addOnPositiveButtonClickListener { selection: androidx.core.util.Pair<Long?, Long?> ->
                    binding.tvClearDates.visibility = View.VISIBLE

                    // MaterialDatePicker reports selections as UTC milliseconds;
                    // DateUtil.setDateFromUtcMillis receives the existing calendar objects, so
                    // this field keeps the same objects.
                    DateUtil.setDateFromUtcMillis(myFromCalendar, selection.first!!)
                    DateUtil.setDateFromUtcMillis(myToCalendar, selection.second!!)

                    setDateRange()

                }
                picker.show(
                    activity.supportFragmentManager,
                    picker.toString()
                )
            }

            // Spinner positions are used directly as indexes into tempDistriList and statusList,
            // and dates are formatted as yyyy-MM-dd.
            R.id.llSearch -> {
                if (listner != null) {
                    listner!!.onSelect(
                        binding.etMedicineName.text.toString(),
                        tempDistriList[binding.spDistributor.selectedItemPosition],
                        statusList[binding.spStatus.selectedItemPosition],
                        DateUtil.displayDateFromCalender(myFromCalendar, "yyyy-MM-dd"),
                        DateUtil.displayDateFromCalender(myToCalendar, "yyyy-MM-dd")
                    )
                }
            }

            R.id.tvClearMedicine -> {
                // Setting an empty string fires afterTextChanged, which hides this clear button.
                binding.etMedicineName.setText("")
            }
        }
    }


    /**
     * As a fun interface, a caller can pass a lambda to setOnSelectListner.
     */
    fun interface OnSelectListner {
        fun onSelect(
            medicineName: String,
            distributor: String,
            status: String,
            fromDate: String,
            toDate: String
        )
    }
}
