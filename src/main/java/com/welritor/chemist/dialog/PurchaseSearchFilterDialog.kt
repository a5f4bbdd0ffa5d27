/*
 * A bottom sheet for filtering purchases: it is seeded with the current reference number, bill
 * number, distributor, date range and payment method, shows them in its fields, and hands the
 * edited values back through OnSelectListner when the search row is tapped. The constructor
 * inflates the layout and expands the sheet. onCreate then fills the fields before it attaches the
 * listeners, so the setText calls in setData do not run afterTextChanged. The two calendars hold
 * the chosen dates and are shared by the date pickers, the reset action and validate, while
 * afterTextChanged shows each clear control only while its field has text.
 */
package com.welritor.chemist.dialog

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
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
import com.welritor.chemist.adapter.PaymentSpinnerAdapter
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.chemist.databinding.DialogPurchaseSearchFilterListBinding
import com.welritor.chemist.utils.DateUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The constructor strings are the filter values already in force, and an empty string leaves that
 * filter unset and its field blank.
 */
class PurchaseSearchFilterDialog(private val activity: BaseActivity,
                                 referenceNo: String,
                                 billNo: String,
                                 distributor: String,
                                 fromDate: String,
                                 toDate: String,
                                 payment: String)
    : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard), View.OnClickListener,
        TextWatcher {

    /**
     * Assigned in init, before onCreate or any listener can read it.
     */
    private lateinit var binding: DialogPurchaseSearchFilterListBinding
    /**
     * Stays null until setOnSelectListner is called, and while it is null a tap on search sends
     * nothing.
     */
    private var listner: OnSelectListner? = null

    /**
     * Both calendars start at the current moment; the pickers open on their day and validate
     * compares them, so they must follow what the date fields show.
     */
    val myFromCalendar: Calendar = Calendar.getInstance()
    val myToCalendar: Calendar = Calendar.getInstance()

    /**
     * Working copies of the constructor values, read once by setData.
     */
    private var strReferenceNo: String = referenceNo
    private var strBillNo: String = billNo
    private var strDistributor: String = distributor
    private var strFromDate: String = fromDate
    private var strToDate: String = toDate
    private var strPayment: String = payment

    init {
        binding = DialogPurchaseSearchFilterListBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)

        // The content sits in the design_bottom_sheet container, and setting STATE_EXPANDED shows
        // the whole form at once instead of a partly open sheet.
        val bottomSheet = findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // An empty payment becomes "-1", so the check in setData always sees a non-empty string.
        // "-1" maps to spinner position 0, "All".
        if (strPayment.isEmpty()) {
            strPayment = "-1"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
        setListeners()
    }

    private fun setData() {
        if (strReferenceNo.isNotEmpty()) {
            binding.etRefNo.setText(strReferenceNo)
            binding.tvClearRefNo.visibility = View.VISIBLE
        } else {
            binding.tvClearRefNo.visibility = View.GONE
        }
        if (strBillNo.isNotEmpty()) {
            binding.etBillNo.setText(strBillNo)
            binding.tvClearBillNo.visibility = View.VISIBLE
        } else {
            binding.tvClearBillNo.visibility = View.GONE
        }
        if (strDistributor.isNotEmpty()) {
            binding.etDistributorName.setText(strDistributor)
            binding.tvClearDistributorName.visibility = View.VISIBLE
        } else {
            binding.tvClearDistributorName.visibility = View.GONE
        }
        // Only the from date decides whether a range is restored. Both strings are parsed before
        // either calendar is set, so if either parse throws, both calendars keep their earlier
        // time and that time is what the fields show.
        if (strFromDate.isNotEmpty()) {
            binding.tvClearDates.visibility = View.VISIBLE
            // Incoming dates use yyyy-MM-dd while the fields use DateUtil's display format, and
            // the calendars carry the value between the two.
            val format = SimpleDateFormat("yyyy-MM-dd")
            try {
                val convertedFDate: Date = format.parse(strFromDate)
                val convertedTDate = format.parse(strToDate)
                myFromCalendar.time = convertedFDate
                myToCalendar.time = convertedTDate
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            binding.etFromDate.setText(DateUtil.displayDateFromCalender(myFromCalendar))
            binding.etToDate.setText(DateUtil.displayDateFromCalender(myToCalendar))
        } else {
            binding.tvClearDates.visibility = View.GONE
        }

        // Putting "All" at index 0 moves every real method up by one, so spinner position equals
        // payment value plus one.
        val paymentMethodData = activity.paymentMethodData()
        val getPaymentMethodResp = GetPaymentMethodResp.DataBean()
        getPaymentMethodResp.imageUrl = "https://assets.example/images/rupee-indian.png"
        getPaymentMethodResp.methodName = "All"

        paymentMethodData.add(0, getPaymentMethodResp)

        val paymentSpinnerAdapter = PaymentSpinnerAdapter(activity, paymentMethodData)
        binding.spPayment.adapter = paymentSpinnerAdapter

        // Example: payment "2" selects position 3, the third real method, and "-1" selects
        // position 0, "All".
        if (strPayment.length > 0) {
            binding.spPayment.setSelection(strPayment.toInt() + 1)
        } else {
            binding.spPayment.setSelection(0)
        }
    }

    private fun setListeners() {
        binding.tvClearDistributorName.setOnClickListener(this)
        binding.tvClearBillNo.setOnClickListener(this)
        binding.tvClearRefNo.setOnClickListener(this)
        binding.tvClearDates.setOnClickListener(this)
        binding.etFromDate.setOnClickListener(this)
        binding.etToDate.setOnClickListener(this)
        binding.llSearch.setOnClickListener(this)

        binding.etDistributorName.addTextChangedListener(this)
        binding.etBillNo.addTextChangedListener(this)
        binding.etRefNo.addTextChangedListener(this)
        // The date fields are watched too, so the shared clear-dates control appears once either
        // date has text.
        binding.etFromDate.addTextChangedListener(this)
        binding.etToDate.addTextChangedListener(this)
    }

    private fun initView() {
        // AllCaps turns typed bill-number letters to upper case.
        binding.etBillNo.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvClearDistributorName -> {
                binding.etDistributorName.setText("")
            }
            R.id.tvClearBillNo -> {
                binding.etBillNo.setText("")
            }
            R.id.tvClearRefNo -> {
                binding.etRefNo.setText("")
            }
            // Clearing the dates does not blank them. It resets both calendars and both fields to
            // the range from DateUtil.getFinancialYear, which is parsed with the same "dd MMM
            // yyyy" pattern in Locale.US.
            R.id.tvClearDates -> {
                val dates = DateUtil.getFinancialYear("dd MMM yyyy")
                val format = SimpleDateFormat("dd MMM yyyy", Locale.US)
                try {
                    myFromCalendar.time = format.parse(dates[0])
                    myToCalendar.time = format.parse(dates[1])
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                binding.etFromDate.setText(dates[0])
                binding.etToDate.setText(dates[1])

                // This must come after the setText calls, because non-empty text runs
                // afterTextChanged, which would make the control visible again.
                binding.tvClearDates.visibility = View.GONE
            }
            R.id.llSearch -> {
                if (validate()) {
                    // The dates go back in the fields' display format, not yyyy-MM-dd, and payment
                    // is spinner position minus one, so "All" at position 0 comes back as "-1".
                    listner?.onSelect(binding.etRefNo.text.toString(),
                            binding.etBillNo.text.toString(),
                            binding.etDistributorName.text.toString(),
                            binding.etFromDate.text.toString(),
                            binding.etToDate.text.toString(),
                            (binding.spPayment.selectedItemPosition - 1).toString())
                }
            }
            // The picker opens on the day in myToCalendar and writes the chosen day there first,
            // so the calendar and the field stay in step for validate.
            R.id.etToDate -> {
                val date = DatePickerDialog.OnDateSetListener { v, year, monthOfYear, dayOfMonth ->
                    myToCalendar.set(Calendar.YEAR, year)
                    myToCalendar.set(Calendar.MONTH, monthOfYear)
                    myToCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    binding.etToDate.setText(DateUtil.displayDateFromCalender(myToCalendar))
                }

                val fromCalender = DatePickerDialog(activity, date, myToCalendar.get(Calendar.YEAR),
                        myToCalendar.get(Calendar.MONTH),
                        myToCalendar.get(Calendar.DAY_OF_MONTH))
                fromCalender.show()
            }
            // Same flow as the to date, using myFromCalendar and etFromDate.
            R.id.etFromDate -> {
                val date = DatePickerDialog.OnDateSetListener { v, year, monthOfYear, dayOfMonth ->
                    myFromCalendar.set(Calendar.YEAR, year)
                    myFromCalendar.set(Calendar.MONTH, monthOfYear)
                    myFromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    binding.etFromDate.setText(DateUtil.displayDateFromCalender(myFromCalendar))
                }

                val fromCalender = DatePickerDialog(activity, date, myFromCalendar.get(Calendar.YEAR),
                        myFromCalendar.get(Calendar.MONTH),
                        myFromCalendar.get(Calendar.DAY_OF_MONTH))
                fromCalender.show()
            }
        }
    }

    /**
     * Two empty dates pass, so no range filter is applied. If exactly one is empty, a snackbar
     * names the missing one. Otherwise the from calendar must not be later than the to calendar.
     * Example: from 10 Mar and to 5 Mar fails with "Please enter valid date", while the same day
     * for both passes.
     */
    private fun validate(): Boolean {
        if (binding.etFromDate.text.toString().isEmpty() && binding.etToDate.text.toString().isEmpty()) {
            return true
        } else if (binding.etFromDate.text.toString().isEmpty() || binding.etToDate.text.toString().isEmpty()) {
            activity.showSanckBarDark(if (binding.etFromDate.text.toString().isEmpty())
                "Please enter from date"
            else
                "Please enter to date")
            return false
        } else if (myFromCalendar.time.after(myToCalendar.time)) {
            activity.showSanckBarDark("Please enter valid date")
            return false
        }
        return true
    }

    /**
     * Should be set before the user taps search, because only the listener in place at that tap is
     * called.
     */
    fun setOnSelectListner(listner: OnSelectListner?) {
        this.listner = listner
    }

    /**
     * Every value arrives as a string, with payment being the spinner position minus one.
     */
    interface OnSelectListner {
        fun onSelect(referenceNo: String, billNo: String, distributor: String, fromDate: String, toDate: String, payment: String)
    }

    // The changed field is identified by comparing its Editable's hash with the one passed in
    override fun afterTextChanged(s: Editable) {
        // Each clear control follows its own field.
        if ((binding.etRefNo.text?.hashCode() ?: 0) == s.hashCode()) {
            if (s.isNotEmpty()) {
                binding.tvClearRefNo.visibility = View.VISIBLE
            } else {
                binding.tvClearRefNo.visibility = View.GONE
            }
        } else if ((binding.etBillNo.text?.hashCode() ?: 0) == s.hashCode()) {
            if (s.isNotEmpty()) {
                binding.tvClearBillNo.visibility = View.VISIBLE
            } else {
                binding.tvClearBillNo.visibility = View.GONE
            }
        } else if ((binding.etDistributorName.text?.hashCode() ?: 0) == s.hashCode()) {
            if (s.isNotEmpty()) {
                binding.tvClearDistributorName.visibility = View.VISIBLE
            } else {
                binding.tvClearDistributorName.visibility = View.GONE
            }
        } else if ((binding.etFromDate.text?.hashCode() ?: 0) == s.hashCode()) {
            if (s.isNotEmpty()) {
                binding.tvClearDates.visibility = View.VISIBLE
            } else if (binding.etToDate.text.toString().isEmpty()) {
                binding.tvClearDates.visibility = View.GONE
            }
        } else if ((binding.etToDate.text?.hashCode() ?: 0) == s.hashCode()) {
            if (s.isNotEmpty()) {
                binding.tvClearDates.visibility = View.VISIBLE
            } else if (binding.etFromDate.text.toString().isEmpty()) {
                binding.tvClearDates.visibility = View.GONE
            }
        }
    }

    /**
     * TextWatcher requires these two callbacks; all the visibility logic runs in afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
