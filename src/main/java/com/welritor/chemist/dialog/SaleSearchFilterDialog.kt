/*
 * Shows a bottom sheet of sale search filters (reference number, order number, name or mobile, a
 * date range, payment method and, when staff are supplied, a staff member), prefilled from
 * constructor arguments and passed back through OnSelectListner when the search row is tapped. A
 * constructor stores the incoming strings and builds the expanded sheet. onCreate then writes them
 * into the views through setData, and only afterwards attaches the click and text listeners, so
 * prefilling never reaches the text watcher. The two Calendar fields hold the chosen range and are
 * shared by setData, the date pickers, the clear-dates action and validate.
 */
package com.welritor.chemist.dialog

import android.app.ActionBar
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.PaymentSpinnerAdapter
import com.welritor.chemist.adapter.SimpleSpinnerAdapter
import com.welritor.chemist.api.response.GetPaymentMethodResp
import com.welritor.chemist.api.response.SaleListResp
import com.welritor.chemist.databinding.DialogSaleSearchFilterListBinding
import com.welritor.chemist.utils.DateUtil

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Serves as its own click listener and text watcher for every view wired in setListeners, so
 * onClick and afterTextChanged tell the views apart by id or by text.
 */
class SaleSearchFilterDialog : BottomSheetDialog, View.OnClickListener, TextWatcher {

    private val activity: BaseActivity
    private var binding: DialogSaleSearchFilterListBinding
    /**
     * Stays null until setOnSelectListner is called, and a tap on search then does nothing after
     * validation passes.
     */
    private var listner: OnSelectListner? = null
    /**
     * Both calendars start at the current date and time, so a picker opened on an empty field
     * starts at today.
     */
    val myFromCalendar: Calendar = Calendar.getInstance()
    val myToCalendar: Calendar = Calendar.getInstance()
    private val paymentList = ArrayList<String>()
    /**
     * Filled in setData with "All" followed by each staff fullname, in staffModelList order.
     */
    private val staffList = ArrayList<String>()
    /**
     * When this is null or empty, setData hides the staff row and the staff spinner gets no
     * adapter.
     */
    private var staffModelList: List<SaleListResp.Data.Staff>? = null
    private var strOrderNumber = ""
    private var strNameMobile = ""
    /**
     * setData parses this and strToDate with the pattern yyyy-MM-dd.
     */
    private var strFromDate = ""
    private var strToDate = ""
    private var strPayment = ""
    private var strReferenceNo = ""
    private var strStaff = ""

    /**
     * Builds the sheet without staff data, so the staff row stays hidden and the search reports
     * staff as 0.
     */
    constructor(activity: BaseActivity, referenceNo: String, orderNumber: String, name: String, fromDate: String, toDate: String, payment: String) : super(activity, R.style.bottomSheetWithAboveKeyboard) {
        this.activity = activity
        binding = DialogSaleSearchFilterListBinding.inflate(layoutInflater)
        strReferenceNo = referenceNo
        strOrderNumber = orderNumber
        strNameMobile = name
        strFromDate = fromDate
        strToDate = toDate
        strPayment = if (payment.isEmpty()) "-1" else payment
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        // The sheet container found by this id exists only after setContentView, hence the order.
        // STATE_EXPANDED shows the whole form instead of the collapsed peek height.
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Same setup as the other constructor, plus a staff index (empty is treated as 0, "All") and
     * the list that fills the staff spinner.
     */
    constructor(activity: BaseActivity, referenceNo: String, orderNumber: String, name: String, fromDate: String, toDate: String, payment: String, staffId: String, staffModelList: List<SaleListResp.Data.Staff>?) : super(activity, R.style.bottomSheetWithAboveKeyboard) {
        this.activity = activity
        binding = DialogSaleSearchFilterListBinding.inflate(layoutInflater)
        strReferenceNo = referenceNo
        strOrderNumber = orderNumber
        strNameMobile = name
        strFromDate = fromDate
        strToDate = toDate
        strPayment = if (payment.isEmpty()) "-1" else payment
        strStaff = staffId
        this.staffModelList = staffModelList
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * setData must run after initView and before setListeners, so that its setText calls do not
     * fire afterTextChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
        setListeners()
    }

    private fun setData() {
        binding.etRefNo.setText(strReferenceNo)
        binding.etOrderNumber.setText(strOrderNumber)
        binding.etNameMobile.setText(strNameMobile)
        binding.tvClearRefNo.visibility = if (strReferenceNo.isEmpty()) View.GONE else View.VISIBLE
        binding.tvClearOrder.visibility = if (strOrderNumber.isEmpty()) View.GONE else View.VISIBLE
        binding.tvClearName.visibility = if (strNameMobile.isEmpty()) View.GONE else View.VISIBLE
        // The date range is restored only when a from date was passed in. Both values are read as
        // yyyy-MM-dd and then shown through DateUtil's display format.
        if (strFromDate.isNotEmpty()) {
            binding.tvClearDates.visibility = View.VISIBLE
            val format = SimpleDateFormat("yyyy-MM-dd")
            try {
                myFromCalendar.time = format.parse(strFromDate)
                myToCalendar.time = format.parse(strToDate)
            } catch (e: ParseException) {
                // If parsing fails, the affected calendar keeps its earlier value (the creation
                // time), and that value is still displayed.
                e.printStackTrace()
            }
            binding.etFromDate.setText(DateUtil.displayDateFromCalender(myFromCalendar))
            binding.etToDate.setText(DateUtil.displayDateFromCalender(myToCalendar))
        } else {
            binding.tvClearDates.visibility = View.GONE
        }
        // An "All" entry is put at index 0 of the activity's payment list before the adapter sees
        // it.
        val businessData = activity.paymentMethodData()
        val dataBean = GetPaymentMethodResp.DataBean()
        dataBean.setImageUrl("https://cdn.example/assets/images/rupee-indian.png")
        dataBean.setMethodName("All")
        businessData.add(0, dataBean)
        val paymentSpinnerAdapter = PaymentSpinnerAdapter(activity, businessData)
        binding.spPayment.adapter = paymentSpinnerAdapter
        // Position 0 is the "All" entry, so stored indexes are shifted by one
        if (strPayment.isNotEmpty()) {
            // A stored "2" selects position 3. The constructor turns an empty value into "-1",
            // which selects "All".
            binding.spPayment.setSelection(Integer.parseInt(strPayment) + 1)
        } else {
            binding.spPayment.setSelection(0)
        }
        // Without staff the method ends here and the staff spinner keeps no adapter.
        if (staffModelList == null || staffModelList?.isEmpty() == true) {
            binding.llStaff.visibility = View.GONE
            return
        }
        staffList.add("All")
        for (pf in staffModelList!!) {
            staffList.add(pf.fullname)
        }
        binding.llStaff.visibility = View.VISIBLE
        // The adapter gets the hint "Select Staff". In this layout staffList[0], "All", sits at
        // spinner position 1 and staff member i of staffModelList sits at position i + 2.
        val staffSpinnerAdapter = SimpleSpinnerAdapter(activity, staffList, "Select Staff")
        binding.spStaff.adapter = staffSpinnerAdapter
        if (strStaff.isEmpty()) {
            strStaff = "0"
        }
        // After the hint, a stored "0" selects position 1, "All".
        binding.spStaff.setSelection(Integer.parseInt(strStaff) + 1)
    }

    private fun setListeners() {
        binding.tvClearOrder.setOnClickListener(this)
        binding.tvClearName.setOnClickListener(this)
        binding.tvClearDates.setOnClickListener(this)
        binding.tvClearRefNo.setOnClickListener(this)
        // Tapping a date field opens a picker rather than a keyboard.
        binding.etFromDate.setOnClickListener(this)
        binding.etToDate.setOnClickListener(this)
        binding.llSearch.setOnClickListener(this)
        binding.etOrderNumber.addTextChangedListener(this)
        binding.etNameMobile.addTextChangedListener(this)
        binding.etFromDate.addTextChangedListener(this)
        binding.etToDate.addTextChangedListener(this)
        binding.etRefNo.addTextChangedListener(this)
    }

    private fun initView() {
        // Assigning the array replaces any filters the layout set on this field. Typed order
        // numbers are upper-cased.
        binding.etOrderNumber.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.etFromDate -> {
                // Only year, month (zero-based, as Calendar uses it) and day are replaced, and the
                // time of day already in the calendar is kept. The setText call then shows the
                // clear-dates button through afterTextChanged.
                val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    myFromCalendar[Calendar.YEAR] = year
                    myFromCalendar[Calendar.MONTH] = monthOfYear
                    myFromCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                    binding.etFromDate.setText(DateUtil.displayDateFromCalender(myFromCalendar))
                }
                // The picker opens on the date currently held in myFromCalendar.
                DatePickerDialog(activity, date, myFromCalendar[Calendar.YEAR], myFromCalendar[Calendar.MONTH], myFromCalendar[Calendar.DAY_OF_MONTH]).show()
            }
            R.id.etToDate -> {
                val dateTo = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    myToCalendar[Calendar.YEAR] = year
                    myToCalendar[Calendar.MONTH] = monthOfYear
                    myToCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                    binding.etToDate.setText(DateUtil.displayDateFromCalender(myToCalendar))
                }
                DatePickerDialog(activity, dateTo, myToCalendar[Calendar.YEAR], myToCalendar[Calendar.MONTH], myToCalendar[Calendar.DAY_OF_MONTH]).show()
            }
            R.id.llSearch -> if (validate()) {
                var staffPos = 0
                // Without an adapter the position is AdapterView.INVALID_POSITION (-1), so
                // staffPos stays 0. Otherwise "All" after the hint gives 0 and each staff member
                // its list index plus one.
                if (binding.spStaff.selectedItemPosition >= 0) {
                    staffPos = binding.spStaff.selectedItemPosition - 1
                }
                // Payment is sent as the spinner position minus one, the inverse of setData: "All"
                // at position 0 gives "-1" and position 3 gives "2". The dates are sent as the
                // text shown in the fields. The dialog is not dismissed here.
                listner?.onSelect(binding.etRefNo.text.toString(), binding.etOrderNumber.text.toString(), binding.etNameMobile.text.toString(), binding.etFromDate.text.toString(), binding.etToDate.text.toString(), (binding.spPayment.selectedItemPosition - 1).toString(), "" + staffPos)
            }
            // Clearing resets the range to the financial year from DateUtil instead of emptying
            // the fields. Both fields stay filled, so validate passes them when the range is in
            // order.
            R.id.tvClearDates -> {
                val financialYear = DateUtil.getFinancialYear("dd MMM yyyy")
                try {
                    // Both values are expected in the "dd MMM yyyy" form that getFinancialYear was
                    // asked for, and they are parsed with US month names.
                    val format = SimpleDateFormat("dd MMM yyyy", Locale.US)
                    myFromCalendar.time = format.parse(financialYear[0])
                    myToCalendar.time = format.parse(financialYear[1])
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                binding.etFromDate.setText(financialYear[0])
                binding.etToDate.setText(financialYear[1])
                // This must follow the two setText calls, because the text watcher shows this
                // button again whenever a date field becomes non-empty.
                binding.tvClearDates.visibility = View.GONE
            }
            R.id.tvClearName -> {
                // Emptying the field lets afterTextChanged hide its clear button.
                binding.etNameMobile.setText("")
            }
            R.id.tvClearOrder -> {
                binding.etOrderNumber.setText("")
            }
            R.id.tvClearRefNo -> {
                binding.etRefNo.setText("")
            }
        }
    }

    /**
     * Passes when both dates are empty, or when both are set and the from date is not after the to
     * date (the same day passes). When only one is set, it fails and names the missing one.
     */
    private fun validate(): Boolean {
        if (binding.etFromDate.text.toString().isEmpty() && binding.etToDate.text.toString().isEmpty()) {
            return true
        }
        if (binding.etFromDate.text.toString().isNotEmpty() && binding.etToDate.text.toString().isNotEmpty()) {
            // Compares full Date values, so any time of day held in the calendars also counts.
            if (!myFromCalendar.time.after(myToCalendar.time)) {
                return true
            }
            activity.showSanckBarDark("Please enter valid date")
            return false
        }
        activity.showSanckBarDark(if (binding.etFromDate.text.toString().isEmpty()) "Please enter from date" else "Please enter to date")
        return false
    }

    /**
     * Declared as a fun interface so callers can pass a lambda. Arguments come in the order the
     * search row builds them: payment and staff are spinner-derived indexes as strings.
     */
    fun interface OnSelectListner {
        fun onSelect(refNo: String, orderNumber: String, nameMobile: String, fromDate: String, toDate: String, payment: String, staff: String)
    }

    /**
     * TextWatcher requires this method, and all the work happens in afterTextChanged.
     */
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    // Shows or hides the clear button of the field whose text changed
    override fun afterTextChanged(editable: Editable) {
        // The changed field is found by comparing the hash code of each field's text with that of
        // the edited Editable, checked in this order.
        if (binding.etRefNo.getText().hashCode() == editable.hashCode()) {
            if (editable.isNotEmpty()) {
                binding.tvClearRefNo.visibility = View.VISIBLE
            } else {
                binding.tvClearRefNo.visibility = View.GONE
            }
        } else if (binding.etOrderNumber.getText().hashCode() == editable.hashCode()) {
            if (editable.isNotEmpty()) {
                binding.tvClearOrder.visibility = View.VISIBLE
            } else {
                binding.tvClearOrder.visibility = View.GONE
            }
        } else if (binding.etNameMobile.getText().hashCode() == editable.hashCode()) {
            if (editable.isNotEmpty()) {
                binding.tvClearName.visibility = View.VISIBLE
            } else {
                binding.tvClearName.visibility = View.GONE
            }
        } else if (binding.etFromDate.getText().hashCode() == editable.hashCode()) {
            // The shared clear-dates button hides only when both date fields are empty. One field
            // alone that still has text keeps it visible.
            if (editable.isNotEmpty()) {
                binding.tvClearDates.visibility = View.VISIBLE
            } else if (binding.etToDate.getText().toString().isEmpty()) {
                binding.tvClearDates.visibility = View.GONE
            }
        } else if (binding.etToDate.getText().hashCode() == editable.hashCode()) {
            if (editable.isNotEmpty()) {
                binding.tvClearDates.visibility = View.VISIBLE
            } else if (binding.etFromDate.getText().toString().isEmpty()) {
                binding.tvClearDates.visibility = View.GONE
            }
        }
    }


    /**
     * The listener is read when search is tapped, so it can be set before or after the dialog is
     * shown.
     */
    fun setOnSelectListner(listner: OnSelectListner) {
        this.listner = listner
    }
}
