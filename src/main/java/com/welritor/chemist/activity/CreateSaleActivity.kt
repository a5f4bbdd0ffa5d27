/*
 * Builds or edits a pharmacy sale bill: the user picks a customer (a searched patient, a typed
 * walk-in name or the cash-bill patient), an optional doctor, a date, items and prescription
 * photos, then a payment status, and the bill is saved. All bill state lives in the companion
 * createSaleModel. When editing it is loaded from JSON, and the adapter, dialogs, scanner receiver
 * and result handlers all share it. setItemRowCalculation prices each row and calculateFinalTotal
 * sums the rows after every change. Continue runs the checks in onClick and
 * checkBatchNotAvailable, then the payment dialog, then callCreateOrderApi, which builds the form
 * maps and picks the endpoint.
 */
package com.welritor.chemist.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.bumptech.glide.Glide
import com.google.android.libraries.places.widget.Autocomplete
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.gson.Gson
import com.welritor.chemist.App
import com.welritor.chemist.R
import com.welritor.chemist.adapter.CreateSaleMedicineAdapter
import com.welritor.chemist.adapter.DoctorAutoCompleteAdapter
import com.welritor.chemist.adapter.PatientAutoCompleteAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.CreateSaleModel
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.api.response.PatientHistoryResp
import com.welritor.chemist.api.response.PatientSearchResp
import com.welritor.chemist.api.response.SaleSaveResp
import com.welritor.chemist.api.response.SearchDoctorResp
import com.welritor.chemist.databinding.ActivityCreateSaleBinding
import com.welritor.chemist.dialog.AddNewDoctorDialog
import com.welritor.chemist.dialog.BottomSheetPickPhoto
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.dialog.SalePrescriptionDialog
import com.welritor.chemist.dialog.SelectPaymentMethodDialog
import com.welritor.chemist.dialog.ShowMoreCreateSaleDialog
import com.welritor.chemist.utils.AddStaticData
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.FilePathUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.VibrateUtils
import com.welritor.gtinscan.utils.showKeyboard
import id.zelory.compressor.Compressor
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

class CreateSaleActivity : BaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Receives barcode-scan broadcasts. It is registered in onCreate and unregistered in
     * onDestroy, so it is live for the whole life of this screen.
     */
    private lateinit var receiver: MyBroadcastReceiver

    /**
     * Shows createSaleModel.items. It is created in initView, so calculateFinalTotal and the
     * receiver must not run before that.
     */
    private lateinit var adapter: CreateSaleMedicineAdapter
    lateinit var binding: ActivityCreateSaleBinding
    lateinit var addNewDoctorDialog: AddNewDoctorDialog
    /**
     * Set from the isEdit extra. It switches the title in setData, the payment status preset in
     * OpenSelectPaymentDialog, and which endpoint callCreateOrderApi calls.
     */
    var isEdit: Boolean = false

    /**
     * Request codes read by onActivityResult. CHANGE_QTY_DISC is used both for the item search and
     * for the batch editor opened from checkBatchNotAvailable.
     */
    companion object {
        @JvmField
        var PLACE_AUTOCOMPLETE_REQUEST_CODE = 2002
        @JvmField
        var CHANGE_QTY_DISC = 2001
        /**
         * One bill object held in the companion, so it outlives any single instance. onCreate
         * replaces it and onDestroy resets it to an empty model.
         */
        var createSaleModel = CreateSaleModel()
    }

    var patientSearchResp: PatientSearchResp? = null
    /**
     * Last history fetched by callPatientHistoryApi. Its past medicines are passed to the item
     * search, and it is cleared when the customer is removed.
     */
    private var patientHistory: PatientHistoryResp.Data? = null
    /**
     * Backs the order date. It starts at the current time, is parsed from the saved order date
     * when editing, and seeds the date picker.
     */
    val myCalendar = Calendar.getInstance()
    /**
     * True in number mode, where a patient must be picked and createSaleModel.patientId set. False
     * in text mode, where only a typed name is needed and the ids are sent as "0".
     */
    var isValuedCustomer = true
    /**
     * Read by shareToWhatsapp, which needs it and its data to be non-null.
     */
    var saleSaveResp: SaleSaveResp? = null
    /**
     * Cash-bill patient details from configData(). onCreate sets it before setData compares
     * patientId against it.
     */
    lateinit var cashBillObj: InitResp.DataBean.CashSaleDataBean

    /**
     * Order matters here. cashBillObj must be set before setData. initView must also run before
     * setData, because the edit branch of setData calls calculateFinalTotal, which reads the
     * lateinit adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState ?: Bundle())
        // Restores the camera output Uri saved in onSaveInstanceState, so a photo taken while the
        // activity was recreated can still be added under request code 1001.
        tempPrescriptionUri = savedInstanceState?.getParcelable<Uri>("tempUri")
        binding = ActivityCreateSaleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        cashBillObj = configData().getCashSaleData()

        isEdit = intent.getBooleanExtra("isEdit", false)
        // When editing, the bill arrives as JSON in the data extra. Each item gets gstPercentage
        // back from gstPercentageForSend, which callCreateOrderApi fills before saving, and its
        // row values are recomputed.
        if (isEdit) {
            val data = intent.getStringExtra("data")
            createSaleModel = Gson().fromJson(data, CreateSaleModel::class.java)
            for (itm in createSaleModel.items) {
                itm.gstPercentage = itm.gstPercentageForSend
                setItemRowCalculation(itm)
            }
        } else {
            // A fresh model for a new bill. The sale_time event starts timing and the one-time
            // tour may start.
            createSaleModel = CreateSaleModel()
            mixpanel.timeEvent("sale_time")
            openTourPrompt()
        }

        initView()
        setData()
        setListener()

        receiver = MyBroadcastReceiver()
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this scan action to
        // MyBroadcastReceiver.
        ContextCompat.registerReceiver(
            this,
            receiver,
            IntentFilter("SKU.INVENTORY.ACTION_BARCODE_SCAN"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

    }

    /**
     * Asks for confirmation only when the bill has items, since leaving discards them. An empty
     * bill closes at once.
     */
    override fun onBackPressed() {
        if (createSaleModel.items.size  > 0) {
            val dialog = CustomDialog(
                activity,
                "Are you sure want to leave this page? Your current sale bill data will be loss."
            )
            dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    finish()
                }
            })
            dialog.show()
        } else {
            finish()
        }
    }


    /**
     * Builds the item list adapter over createSaleModel.items and wires the customer and doctor
     * search watchers. The adapter's changeCalculation callback keeps the footer total in step
     * with edits made inside a row.
     */
    private fun initView() {

        adapter = CreateSaleMedicineAdapter(activity, createSaleModel.items)
        adapter.setEventListener(object : CreateSaleMedicineAdapter.EventListener {
            override fun changeCalculation() {
                calculateFinalTotal()
            }
        })
        binding.rvCreateSale.adapter = adapter

        binding.etSearchCustomer.addTextChangedListener(CustomerSearchWatcher(this))
        binding.etSearchDoctor.addTextChangedListener(DoctorSearchWatcher(this))
    }


    /**
     * Fills the screen from createSaleModel. In edit mode the title, customer, doctor, date and
     * total come from the loaded bill. In create mode a random animated placeholder shows and
     * today's date is used.
     */
    private fun setData() {

        if (isEdit) {
            // A loaded bill whose orderStatus is "draft" gets its own title. Every other status
            // uses the edit title.
            if (createSaleModel.orderStatus == "draft") {
                binding.tvTitle.text = "Edit Draft"
            } else {
                binding.tvTitle.text = getString(R.string.edit_sales)
            }
            prescriptionCounterSet()
            // The server value is yyyy-MM-dd HH:mm:ss. Only the yyyy-MM-dd part is kept as
            // orderDate, which is the form the save maps send.
            createSaleModel.orderDate = DateUtil.changeDateFormate(
                createSaleModel.orderDeliveryDatetime,
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"
            )
            binding.tvDate.text = DateUtil.displayDateFromServerDate(createSaleModel.orderDate)
            var sdf = SimpleDateFormat("yyyy-MM-dd")
            try {
                // Moves the picker's starting day to the order's date. If parsing fails, the
                // calendar stays at the current time.
                myCalendar.time = sdf.parse(createSaleModel.orderDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            // patientId "0" is what dataWithoutPart and dataWithPart send for a typed walk-in
            // name, so such a bill reopens in text mode with the name back in the field.
            if (createSaleModel.patientId == "0") {
                binding.etSearchCustomer.visibility = View.VISIBLE
                binding.llPatientInfo.visibility = View.GONE
                // Must come before setText, because editTextInputTypeText clears the field.
                editTextInputTypeText()
                binding.etSearchCustomer.setText(createSaleModel.patientName)
            } else {
                binding.ivCustomerMenu.visibility = View.GONE
                binding.etSearchCustomer.visibility = View.GONE
                binding.llPatientInfo.visibility = View.VISIBLE

                binding.tvCustomer.text = createSaleModel.patientName
                binding.tvUserMobile.text = createSaleModel.mobile
                // editTextInputTypeNumber shows the cash-bill button, so the next line hides it
                // again for a bill that already has a chosen patient.
                editTextInputTypeNumber()
                binding.llCashBill.visibility = View.GONE
            }
            // doctorId 0 means no doctor, the same value ivDoctorCancel sets.
            if (createSaleModel.doctorId == 0) {
                binding.tvSelectedDoctor.visibility = View.GONE
                binding.etSearchDoctor.visibility = View.VISIBLE
            } else {
                binding.tvSelectedDoctor.text = createSaleModel.doctorName
                binding.tvSelectedDoctor.visibility = View.VISIBLE
                binding.etSearchDoctor.visibility = View.GONE
            }

            // A bill made for the cash-bill patient hides the prescription upload, just as
            // choosing cash bill does in onClick.
            if (createSaleModel.patientId == cashBillObj.patientId) {
                binding.llUploadPrescription.visibility = View.GONE
            }

            //set itmes, amnt calci
            calculateFinalTotal()

        } else {
            binding.ivGif.visibility = View.VISIBLE
            val gifs = AddStaticData.salePurchaseCreateTimeGif()
            // Picks one entry at random from the static gif list. indices.random() throws on an
            // empty range, so the list must not be empty.
            val random = gifs.indices
                .random()
            val gifSelected = gifs[random]

            val requestBuilder = Glide.with(activity)
                .asGif()
                .load(gifSelected)
            requestBuilder.into(binding.ivGif)

            binding.tvTitle.text = getString(R.string.new_sales)
            binding.tvDate.text = DateUtil.displayDateFromCalender(myCalendar)
            // Today's date in send format, so a bill saved without touching the picker still has
            // an orderDate.
            createSaleModel.orderDate = DateUtil.sendDateFromCalender(myCalendar)

        }
    }

    /**
     * Routes every clickable view to onClick. Dropdown picks for doctor and customer go to their
     * own listener classes.
     */
    private fun setListener() {
        binding.llUploadPrescription.setOnClickListener(this)
        binding.llBottomShowMore.setOnClickListener(this)
        binding.ivBaseBack.setOnClickListener(this)
        binding.ivDoctorCancel.setOnClickListener(this)
        binding.llSearch.setOnClickListener(this)
        binding.llDate.setOnClickListener(this)
        binding.llScanQr.setOnClickListener(this)
        binding.llContinue.setOnClickListener(this)
        binding.ivCustomerCancel.setOnClickListener(this)
        binding.ivCustomerMenu.setOnClickListener(this)
        binding.llCashBill.setOnClickListener(this)

        binding.etSearchDoctor
            .setOnItemClickListener(DoctorItemClickListener(this))
        binding.etSearchCustomer
            .setOnItemClickListener(CustomerItemClickListener(this@CreateSaleActivity))

    }

    /**
     * Runs a four-step guided tour until the sale_create_tour flag is stored. Only the last
     * prompt's state listener sets that flag, so the tour shows again on later visits until that
     * prompt reaches the state checked below.
     */
    private fun openTourPrompt() {
        //tour prompt
        if (!SharedPref.getPrefBoolean(activity, "sale_create_tour")) {
            MaterialTapTargetSequence()
                .addPrompt(
                    MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(binding.llSearch)
                        .setPrimaryText("Search item")
                        .setSecondaryText("You can Search any product to create sale bill.")
                        .setAnimationInterpolator(LinearOutSlowInInterpolator())
                        .setPromptFocal(RectanglePromptFocal())
                        .setFocalColour(ContextCompat.getColor(activity, R.color.white))
                        .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                        .create(), 5000
                )
                .addPrompt(
                    MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(binding.llScanQr)
                        .setPrimaryText("Scan OTC")
                        .setSecondaryText("You can Scan OTC product to create Quick sale bill.")
                        .setFocalColour(ContextCompat.getColor(activity, R.color.white))
                        .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                        .create(), 5000
                )
                .addPrompt(
                    MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(binding.etSearchCustomer)
                        .setPrimaryText("Select Customer")
                        .setSecondaryText("Select Customer name for create sale bill.")
                        .setAnimationInterpolator(LinearOutSlowInInterpolator())
                        .setPromptFocal(RectanglePromptFocal())
                        .setFocalColour(ContextCompat.getColor(activity, R.color.clrBlue))
                        .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                        .create(), 5000
                )
                .addPrompt(
                    MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(R.id.llBottomShowMore)
                        .setPrimaryText("Amount Detail")
                        .setSecondaryText("You can check total amount calculation for given sale bill.")
                        .setAnimationInterpolator(LinearOutSlowInInterpolator())
                        .setPromptFocal(RectanglePromptFocal())
                        .setFocalColour(ContextCompat.getColor(activity, R.color.clrBlue))
                        .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                        .setPromptStateChangeListener(object :
                            MaterialTapTargetPrompt.PromptStateChangeListener {
                            override fun onPromptStateChanged(prompt: MaterialTapTargetPrompt, state: Int) {
                                when (state) {
                                    // State 6 of the last prompt is the only state that stores the
                                    // flag. Every other state changes nothing.
                                    6 -> {
                                        Log.e("Prompt", "Pressssssssssss  -- - Earn")
                                        SharedPref.setPrefBoolean(activity, "sale_create_tour", true)
                                    }
                                }
                            }
                        }).create(), 5000
                )
                .show()
        }
    }


    /**
     * Derives every per-row money field from mrp, discount, quantity, size, gstPercentage and
     * landingPrice, rounding each step with doubleToTwoDecimal. Quantity and size form a ratio, so
     * size is expected to be non-zero. Example: mrp 100, size 10, quantity 5, discount 10, gst 12
     * and landingPrice 60 give mrpOfSelectedQty 50, basePrice 90, taxable and amount 45, gstAmount
     * about 4.82, row_ptr 30, margin 15 and marginPercentage about 33.33.
     */
    private fun setItemRowCalculation(model: SaleItemBean) {
        // basePrice is the mrp after the percent discount, and taxable scales it by quantity/size.
        // amount equals taxable. gstAmount is the tax already included in amount: amount × gst /
        // (gst + 100), e.g. 45 × 12 / 112 ≈ 4.82.
        model.mrpOfSelectedQty = StringUtil.doubleToTwoDecimal(
            model.mrp * (model.quantity.toDouble() / model.size.toDouble())
        )
        // price after discount
        model.basePrice = StringUtil.doubleToTwoDecimal(
            model.mrp * (100 - model.discount) / 100
        )
        //taxable value
        model.taxable = StringUtil.doubleToTwoDecimal(
            model.basePrice * (model.quantity.toDouble() / model.size.toDouble())
        )
        //amount
        model.amount = StringUtil.doubleToTwoDecimal(
            (model.taxable)
        )
        // gst in amount
        model.gstAmount = StringUtil.doubleToTwoDecimal(
            model.amount * model.gstPercentage / (model.gstPercentage + 100)
        )

        // Margin is computed only when a landing price is known. row_ptr is the landing cost of
        // the sold quantity. Rows without a landing price keep margin 0, which
        // checkBatchNotAvailable counts as at or below 3 percent.
        if (model.landingPrice > 0) {
            model.row_ptr = ((model.landingPrice / model.size) * (model.quantity))
            model.margin = (StringUtil.doubleToTwoDecimal((model.amount - model.row_ptr)))
            model.marginPercentage = (StringUtil.doubleToTwoDecimal((model.margin * 100 / model.amount)))
        } else {
            model.margin = 0.0
            model.marginPercentage = 0.0
        }

    }

    /**
     * Marks this screen as the last paused one only while the bill has items. onDestroy clears the
     * mark.
     */
    override fun onPause() {
        super.onPause()
        if (createSaleModel.items.size > 0) {
            App.setLastPauseActivity("create_sale")
        }
    }

    /**
     * Clears the pause mark, resets the shared bill so the next screen starts empty, and
     * unregisters the receiver registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.setLastPauseActivity("")
        createSaleModel = CreateSaleModel()
        this.unregisterReceiver(receiver)
    }

    /**
     * Sums the adapter's rows into the bill amount and subtracts adjustmentAmount. Margin covers
     * only rows with a landing price, so other rows affect neither side of it. Example: rows of
     * amount 45 (row_ptr 30) and 55.5 (no landing price) with adjustment 2 give amount 98.5. The
     * footer shows 99, margin is 15, and locMarginPercentage is 15 × 100 / 45 ≈ 33.33.
     */
    private fun calculateFinalTotal() {
        var amnt = 0.0
        var totalRowPtr = 0.0
        var marginBaseAmount = 0.0
        for (i in 0 until adapter.getList().size) {
            val model = adapter.getList()[i]
            //amount
            amnt += model.amount
            //margin calculation
            if (model.landingPrice > 0) {
                totalRowPtr += model.row_ptr
                marginBaseAmount += model.amount
            }
        }
        // The sum is rounded to two places before the adjustment is subtracted. The stored amount
        // stays unrounded; only the footer text uses Math.round.
        amnt = StringUtil.doubleToTwoDecimal(amnt)
        amnt -= createSaleModel.adjustmentAmount // adjustment amnt

        binding.tvTotal.text = "" + StringUtil.strTo2Dec("" + Math.round(amnt))
        createSaleModel.amount = amnt // final amnt
        createSaleModel.margin = marginBaseAmount - totalRowPtr

        // If no row has a landing price, the percent stays 0 and no division is done.
        if (marginBaseAmount > 0) {
            createSaleModel.locMarginPercentage =
                createSaleModel.margin * 100 / marginBaseAmount
        } else {
            createSaleModel.locMarginPercentage = 0.0
        }

        // The item count and the placeholder gif both follow the adapter, so an empty bill shows
        // the gif again.
        binding.tvTotalItems.text = adapter.itemCount.toString()

        if (adapter.itemCount != 0) {
            binding.ivGif.visibility = View.GONE
        } else {
            binding.ivGif.visibility = View.VISIBLE
        }
    }

    /**
     * Switches the customer area to the chosen-patient view and stores the ids the save maps send
     * in number mode. Hiding the mode menu keeps the mode fixed until ivCustomerCancel shows the
     * menu again.
     */
    fun setCustomerDetail(user_name: String, user_phone: String, patiend_id: String, user_id: String) {
        binding.etSearchCustomer.setText("")
        binding.etSearchCustomer.visibility = View.GONE
        binding.llPatientInfo.visibility = View.VISIBLE

        binding.tvCustomer.text = user_name
        binding.tvUserMobile.text = user_phone

        createSaleModel.patientId = "" + patiend_id
        createSaleModel.patientName = "" + user_name
        createSaleModel.userId = "" + user_id

        binding.ivCustomerMenu.visibility = View.GONE
    }

    /**
     * One handler for every view wired in setListener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Opens item search, passing the current patient's past medicines as JSON, or an empty
            // string when there are none. The result comes back under CHANGE_QTY_DISC.
            R.id.llSearch -> {
                activity.mFirebaseAnalytics.logEvent("create_sale", Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                    putString(FirebaseAnalytics.Param.ITEM_NAME, "search")
                })

                mixpanel.track("sale_search_click")
                var past: String = ""
                if (patientHistory != null && patientHistory?.pastMedicines?.isNotEmpty() == true) {
                    past = Gson().toJson(patientHistory?.pastMedicines)
                }

                val intent = Intent(activity, SearchSaleOrderActivity::class.java)
                    .putExtra("patient_history", past)
                startActivityForResult(intent, CHANGE_QTY_DISC)

            }
            // Continue checks in this order: a picked patient in number mode, a typed name in text
            // mode, at least one item, then batches and margins. Only after all of them pass does
            // the payment dialog open.
            R.id.llContinue -> {
                if (isValuedCustomer && createSaleModel.patientId.isEmpty()) {
                    showSanckBarDark("Please Select Patient")
                    activity.showKeyboard()
                    // Posted so the scroll runs after the current layout pass. fling(0) stops any
                    // running fling; then the view scrolls to the top, expands the app bar and
                    // focuses the customer field.
                    binding.nestedScrollView.post(object : Runnable {
                        override fun run() {
                            binding.nestedScrollView.fling(0)
                            binding.nestedScrollView.smoothScrollTo(0, 0)
                            binding.appbar.setExpanded(true, true)
                            binding.etSearchCustomer.requestFocus()
                        }
                    })
                    return
                }
                if (!isValuedCustomer && binding.etSearchCustomer.text.toString().isEmpty()) {
                    showSanckBarDark("Please Enter Patient Name")
                    activity.showKeyboard()
                    binding.nestedScrollView.post(object : Runnable {
                        override fun run() {
                            binding.nestedScrollView.fling(0)
                            binding.nestedScrollView.smoothScrollTo(0, 0)
                            binding.appbar.setExpanded(true, true)
                            binding.etSearchCustomer.requestFocus()
                        }
                    })
                    return
                }
                if (createSaleModel.items.size == 0) {
                    showSanckBarDark("Please Add Medicine")
                    return
                }
                // Returns true when it has already opened the batch editor or the low-margin
                // prompt, and that prompt continues the flow itself.
                if (checkBatchNotAvailable()) return

                OpenSelectPaymentDialog()
            }
            R.id.llScanQr -> {
                activity.mFirebaseAnalytics.logEvent("sale_scan_qr", Bundle())
                FirebaseInAppMessaging.getInstance().triggerEvent("sale_scan_qr")
                mixpanel.track("sale_scan_qr")
                startActivity(Intent(activity, BarcodeScannerSaleCreateActivity::class.java))
            }
            R.id.llDate -> {
                val datePickerDialog = DatePickerDialog(
                    activity, object : DatePickerDialog.OnDateSetListener {

                        override fun onDateSet(
                            view: DatePicker?,
                            year: Int,
                            month: Int,
                            day: Int
                        ) {
                            // Updates the calendar first so the next picker opens on the chosen
                            // day, then updates both the shown date and orderDate.
                            myCalendar.set(Calendar.YEAR, year)
                            myCalendar.set(Calendar.MONTH, month)
                            myCalendar.set(Calendar.DAY_OF_MONTH, day)
                            binding.tvDate.text = DateUtil.displayDateFromCalender(myCalendar)
                            createSaleModel.orderDate = DateUtil.sendDateFromCalender(myCalendar)
                        }
                    }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)
                )
                // The picker cannot go past the current time, so a sale date is never in the
                // future.
                datePickerDialog.datePicker.maxDate = Date().time
                datePickerDialog.show()
            }
            // Cash bill fills the customer with the cash-sale patient. It is refused while any
            // prescription image is attached, because cash bills hide the upload section.
            R.id.llCashBill -> {
                VibrateUtils.vibLittle(activity)
                if (createSaleModel.prescriptionImages.size == 0) {
                    setCashbillDataToUserField()
                    binding.llUploadPrescription.visibility = View.GONE
                } else {
                    CustomDialog(
                        activity,
                        "Please remove uploaded prescription first. to make cash bill", true
                    ).show()
                    return
                }
            }
            // Resets to no doctor (doctorId 0) and reopens the doctor search field.
            R.id.ivDoctorCancel -> {
                createSaleModel.doctorId = 0
                binding.etSearchDoctor.setText("")
                binding.tvSelectedDoctor.text = ""

                binding.tvSelectedDoctor.visibility = View.GONE
                binding.etSearchDoctor.visibility = View.VISIBLE
                binding.etSearchDoctor.requestFocus()
            }
            // Undoes a customer choice. It restores the upload button and the mode menu, shows
            // cash bill only in number mode, and resets the icon that cash bill turns yellow.
            R.id.ivCustomerCancel -> {
                binding.llUploadPrescription.visibility = View.VISIBLE

                binding.ivCustomerMenu.visibility = View.VISIBLE
                if (isValuedCustomer) {
                    binding.llCashBill.visibility = View.VISIBLE
                } else {
                    binding.llCashBill.visibility = View.GONE
                }
                binding.tvCustomerIcon.background =
                    ContextCompat.getDrawable(activity, R.drawable.circle_light_blue)
                binding.tvCustomerIcon.text = activity.resources.getString(R.string.font_awesome_user_icon)
                // If a patient was picked, the ids are cleared, so number-mode validation fails
                // until a new patient is picked. Otherwise only the typed text is cleared.
                if (binding.llPatientInfo.visibility == View.VISIBLE) {
                    binding.etSearchCustomer.visibility = View.VISIBLE
                    binding.llPatientInfo.visibility = View.GONE

                    createSaleModel.patientId = ""
                    createSaleModel.userId = ""
                } else {
                    binding.etSearchCustomer.setText("")
                }
                // Dropping the history keeps a later search from sending the previous patient's
                // past medicines.
                patientHistory = null
                binding.etSearchCustomer.requestFocus()
            }
            R.id.llBottomShowMore -> {
                // The dialog works on the shared createSaleModel. Its onUpdate reruns
                // calculateFinalTotal so the footer reflects any change it made.
                ShowMoreCreateSaleDialog(activity, createSaleModel, object : ShowMoreCreateSaleDialog.OnUpdateListener{
                    override fun onUpdate() {
                        calculateFinalTotal()
                    }
                }).show()
            }
            R.id.ivBaseBack -> {
                onBackPressed()
            }
            // With images already attached, this opens the manager dialog. Its add button goes
            // through the same permission path, and its changes refresh the counter. With no
            // images, it goes straight to the permission check.
            R.id.llUploadPrescription -> {
                mixpanel.track("sale_upload_prescription")
                if (createSaleModel.prescriptionImages.isNotEmpty()) {
                    SalePrescriptionDialog(
                        activity,
                        createSaleModel.orderId,
                        createSaleModel.prescriptionImages,
                        object : SalePrescriptionDialog.onEventListener {
                            override fun onClickAddRxImage() {
                                requestPermissions()
                            }

                            override fun onChange() {
                                prescriptionCounterSet()
                            }
                        }).show(supportFragmentManager, "RxImage")
                } else {
                    requestPermissions()
                }

            }
            // Mode menu. Any choice hides the patient view, clears the ids and switches mode. Of
            // the two mode options, the one for the mode already active is hidden, so only the
            // other mode is offered.
            R.id.ivCustomerMenu -> {

                val popup = PopupMenu(activity, binding.ivCustomerMenu, Gravity.END)
                popup.menuInflater.inflate(R.menu.menu_sale_customer, popup.menu)

                popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        binding.llPatientInfo.visibility = View.GONE
                        createSaleModel.patientId = ""
                        createSaleModel.userId = ""

                        if (item.itemId == R.id.menu_number) {
                            editTextInputTypeNumber()
                        } else if (item.itemId == R.id.menu_text) {
                            editTextInputTypeText()
                        }
                        return true
                    }
                })
                if (isValuedCustomer) {
                    val itemNumber = popup.menu.findItem(R.id.menu_number)
                    itemNumber.isVisible = false
                } else {
                    val itemText = popup.menu.findItem(R.id.menu_text)
                    itemText.isVisible = false
                }
                popup.show()
            }
        }
    }

    /**
     * Uses the cash-sale patient from configData as the customer and marks it with the yellow
     * cross icon. ivCustomerCancel restores the normal icon.
     */
    private fun setCashbillDataToUserField() {
        mixpanel.track("click_cashbill")
        setCustomerDetail(
            cashBillObj.patientName,
            cashBillObj.patientMobile, cashBillObj.patientId, cashBillObj.userId
        )
        binding.llCashBill.visibility = View.GONE
        binding.tvCustomerIcon.background =
            ContextCompat.getDrawable(activity, R.drawable.circle_yellow)
        binding.tvCustomerIcon.text = activity.resources.getString(R.string.font_awesome_user_times)
    }

    /**
     * Shows the payment dialog with the amount rounded to a whole number but formatted as a
     * Double, e.g. 98.5 becomes "99.0". In edit mode the bill's existing payment status is the
     * preset. The picked status is stored on the bill before callCreateOrderApi runs.
     */
    private fun OpenSelectPaymentDialog() {
        val amnt = Math.round(createSaleModel.amount).toDouble()
        var paymentStatus = ""
        if (isEdit) {
            paymentStatus = createSaleModel.paymentStatus
        }
        val dialog = SelectPaymentMethodDialog(activity, "" + amnt, paymentStatus)
        dialog.setOnClickListener(object : SelectPaymentMethodDialog.OnClickListner {
            override fun onClickPaymentStatus(payment_status: String) {
                createSaleModel.paymentStatus = payment_status
                callCreateOrderApi()
            }
        })
        dialog.show()
    }

    /**
     * Returns true when it has taken over the flow. The first row with an empty batch opens the
     * quantity/discount editor at that index and ends the scan. Otherwise, if any row's
     * marginPercentage is at or below 3, a confirm dialog appears whose Continue opens the payment
     * dialog directly, without checking again. Returns false only when every row has a batch and a
     * margin above 3.
     */
    private fun checkBatchNotAvailable(): Boolean {
        var statusNegative = 0
        for (i in 0 until createSaleModel.items.size) {
            val model = createSaleModel.items[i]
            if (model.batch.isEmpty()) {
                showSanckBarDark("Please Add Batch")
                val intent = Intent(activity, ChangeQtyDiscountOfSaleActivity::class.java)
                intent.putExtra("selectedPos", i)
                activity.startActivityForResult(intent, CHANGE_QTY_DISC)
                return true
            }
            // Rows without a landing price hold marginPercentage 0 from setItemRowCalculation, so
            // they also count here.
            if (model.marginPercentage <= 3) {
                statusNegative += 1
            }
        }
        // if any item's margin % is at or below 3 ask user is sure wanna continue
        if (statusNegative > 0) {
            val dialog = CustomDialog(
                activity,
                "Please check, Some item's Sales Margin goes below 3%."
            )
            dialog.setStrPositive("Continue?")
            dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                override fun onPositiveClick() {
                    OpenSelectPaymentDialog()
                }
            })
            dialog.show()
            return true
        }
        return false
    }

    /**
     * Text mode: a free name is typed, so the cash-bill shortcut is hidden. The field is cleared,
     * which is why setData sets the walk-in name only after this call.
     */
    private fun editTextInputTypeText() {
        isValuedCustomer = false
        binding.etSearchCustomer.setText("")
        binding.etSearchCustomer.hint = getString(R.string.hint_customer_name)
        binding.llCashBill.visibility = View.GONE
    }

    /**
     * Number mode: the field searches patients and the cash-bill button is offered. The field is
     * cleared as well.
     */
    private fun editTextInputTypeNumber() {
        isValuedCustomer = true
        binding.etSearchCustomer.setText("")
        binding.etSearchCustomer.hint = getString(R.string.hint_customer_number)
        binding.llCashBill.visibility = View.VISIBLE

    }

    /**
     * Builds and sends the save request. gstPercentage is copied into gstPercentageForSend on
     * every item, and onCreate copies it back when editing. Only images flagged isLocallyAdded are
     * uploaded. Each is compressed at quality 80; if compression throws IOException, the
     * uncompressed file is sent.
     */
    private fun callCreateOrderApi() {
        showProgressDialog()

        for (itm in createSaleModel.items) {
            itm.gstPercentageForSend = itm.gstPercentage
        }

        // prepare files
        var imgsAttached: Boolean = false
        val prescripUri = ArrayList<CreateSaleModel.PrescriptionImage>()
        for (url in createSaleModel.prescriptionImages) {
            if (url.isLocallyAdded) {
                prescripUri.add(url)
            }
        }

        if (!prescripUri.isNullOrEmpty()) {
            imgsAttached = true
        }
        val parts: MutableList<MultipartBody.Part> = ArrayList()
        // Convert each url to the MultipartBody.Part
        for (i in 0 until prescripUri.size) {
            // The stored string is parsed back to a Uri and resolved to a file path through
            // FilePathUtil before compression.
            val imgUrl = Uri.parse(prescripUri.get(i).image)
            var file = File(FilePathUtil.getRealPath(activity, imgUrl))
            try {
                file = Compressor(activity)
                    .setQuality(80).compressToFile(file)

            } catch (e: IOException) {
                e.printStackTrace()
            }
            val requestFile = RequestBody.create(MediaType.parse("*/*"), file)
            // Every image goes under the same field name, prescription_images, as a repeated part.
            parts.add(MultipartBody.Part.createFormData("prescription_images", file.name, requestFile))
        }

        val call: Call<SaleSaveResp>
        // Four routes: a draft uses the create endpoint plus sales_draft_id, a non-draft edit uses
        // the edit endpoint plus order_id, and a new bill uses create. Each route is multipart
        // when new images exist and a plain form otherwise.
        if (isEdit) {
            if (createSaleModel.orderStatus == "draft") {
                call = if (imgsAttached) {
                    val map = dataWithPart()
                    map["sales_draft_id"] = ApiClient.createPartFromString(createSaleModel.orderId)
                    ApiClient.getClient().createNewSaleOrder(parts, map)
                } else {
                    val map = dataWithoutPart()
                    map["sales_draft_id"] = createSaleModel.orderId
                    ApiClient.getClient().createNewSaleOrder(map)
                }
            } else {
                call = if (imgsAttached) {
                    val map = dataWithPart()
                    map["order_id"] = ApiClient.createPartFromString(createSaleModel.orderId)
                    ApiClient.getClient().editSaleOrder(parts, map)
                } else {
                    val map = dataWithoutPart()
                    map["order_id"] = createSaleModel.orderId
                    ApiClient.getClient().editSaleOrder(map)
                }
            }
        } else {
            call = if (imgsAttached) {
                val map = dataWithPart()
                ApiClient.getClient().createNewSaleOrder(parts, map)
            } else {
                ApiClient.getClient().createNewSaleOrder(dataWithoutPart())
            }
        }

        // The call is asynchronous, so this method returns before the save completes.
        call.enqueue(RetrofitCallback(activity, CreateOrderCallback(this)))
    }

    /**
     * Fetches a patient's history and keeps its data for the item search. A response that fails
     * isValidResp leaves the previous history in place.
     */
    fun callPatientHistoryApi(patientId: Int) {
        val map = HashMap(defaultParams())
        map["patient_id"] = patientId.toString()
        ApiClient.getClient().getPatientHistory(map)
            .enqueue(RetrofitCallback(activity, object : Callback<PatientHistoryResp> {
                override fun onResponse(call: Call<PatientHistoryResp>, response: Response<PatientHistoryResp>) {
                    if (isValidResp(response, true)) {
                        patientHistory = response.body()?.data
                    }
                }
                override fun onFailure(call: Call<PatientHistoryResp>, t: Throwable) {
                    t.printStackTrace()
                    showSanckBarDark(getString(R.string.strSomethingWentwrong))
                }
            }))
    }

    fun callGetCustomerData(query: String) {
        // A demo login always searches for "Demo", whatever was typed.
        val strQ = if (activity.isTryDemoLogin()) "Demo" else query
        val map = HashMap(defaultParams())
        map["searchstring"] = strQ
        ApiClient.getClient().getSearchPatient(map)
            .enqueue(RetrofitCallback(activity, object : Callback<PatientSearchResp> {
                override fun onResponse(call: Call<PatientSearchResp>, response: Response<PatientSearchResp>) {
                    if (isValidResp(response, true)) {
                        patientSearchResp = response.body()
                        val list = ArrayList<PatientSearchResp.Data>()
                        if (patientSearchResp?.data?.isNotEmpty() == true) {
                            list.addAll(patientSearchResp?.data!!)
                        }
                        // The list always ends with one extra Data(true) entry, even when the
                        // search returns nothing, so the dropdown is never empty.
                        list.add(PatientSearchResp.Data(true))
                        // A new adapter is built for each response and replaces the old one on the
                        // field.
                        val adapter = PatientAutoCompleteAdapter(activity, list)
                        binding.etSearchCustomer.setAdapter(adapter)
                        adapter.notifyDataSetChanged()
                        binding.etSearchCustomer.invalidate()
                    }
                }
                override fun onFailure(call: Call<PatientSearchResp>, t: Throwable) {
                    t.printStackTrace()
                    showSanckBarDark(getString(R.string.strSomethingWentwrong))
                }
            }))
    }

    /**
     * Plain form body for saves without images. dataWithPart sends the same keys as RequestBody
     * parts, so a field added to one must be added to the other.
     */
    private fun dataWithoutPart(): HashMap<String, String> {

        val map = HashMap(defaultParams())
        map["doctor_id"] = createSaleModel.doctorId.toString()
        map["payment_status"] = createSaleModel.paymentStatus
        map["order_date"] = createSaleModel.orderDate

        map["amount"] = "" + createSaleModel.amount
        map["adjustment_amount"] = "" + createSaleModel.adjustmentAmount
        map["margin"] = "" + createSaleModel.margin

        map["items"] = Gson().toJson(createSaleModel.items)

        // Number mode sends the picked patient. Text mode sends the typed name with ids "0", which
        // setData treats as a walk-in when the bill is reopened.
        if (isValuedCustomer) {
            map["patient_name"] = createSaleModel.patientName
            map["patient_id"] = createSaleModel.patientId
            map["user_id"] = createSaleModel.userId
        } else {
            map["patient_name"] = binding.etSearchCustomer.text.toString()
            map["patient_id"] = "0"
            map["user_id"] = "0"
        }
        return map
    }

    /**
     * Multipart twin of dataWithoutPart with the same keys, used only when at least one new
     * prescription image is attached.
     */
    private fun dataWithPart(): HashMap<String, RequestBody> {

        val map = HashMap(defaultParamsWithPart())

        map["doctor_id"] = ApiClient.createPartFromString(createSaleModel.doctorId.toString())
        map["payment_status"] = ApiClient.createPartFromString(createSaleModel.paymentStatus)
        map["order_date"] = ApiClient.createPartFromString(createSaleModel.orderDate)
        map["amount"] = ApiClient.createPartFromString(createSaleModel.amount.toString())
        map["adjustment_amount"] = ApiClient.createPartFromString(createSaleModel.adjustmentAmount.toString())
        map["margin"] = ApiClient.createPartFromString(createSaleModel.margin.toString())
        map["items"] = ApiClient.createPartFromString(Gson().toJson(createSaleModel.items))

        if (isValuedCustomer) {
            map["patient_name"] = ApiClient.createPartFromString(createSaleModel.patientName)
            map["patient_id"] = ApiClient.createPartFromString(createSaleModel.patientId)
            map["user_id"] = ApiClient.createPartFromString(createSaleModel.userId)
        } else {
            map["patient_name"] = ApiClient.createPartFromString(binding.etSearchCustomer.text.toString())
            map["patient_id"] = ApiClient.createPartFromString("0")
            map["user_id"] = ApiClient.createPartFromString("0")
        }
        return map
    }

    /**
     * Opens a chat to the customer's displayed mobile number with the share message from the last
     * save response. It prefers the regular app package over the business one. saleSaveResp and
     * its data must be set first. Afterwards the activity is recreated, which runs onDestroy
     * (resetting the shared bill) and onCreate again.
     */
    fun shareToWhatsapp() {
        if (!Other.appInstalledOrNot(activity, "com.whatsapp") && !Other.appInstalledOrNot(
                activity,
                "com.whatsapp.w4b"
            )
        ) {
            showSanckBarDark("Whatsapp is not currently installed on your phone.")
        } else {
            val packageManager = packageManager
            val intent = Intent(Intent.ACTION_VIEW)
            val mobNumber = binding.tvUserMobile.text.toString()
            val msg =  saleSaveResp!!.data!!.shareMessage
            try {
                val url = "https://api.whatsapp.com/send?phone=+91$mobNumber&text=" + Uri.encode(msg)
                if (Other.appInstalledOrNot(activity, "com.whatsapp")) {
                    intent.setPackage("com.whatsapp")
                } else {
                    intent.setPackage("com.whatsapp.w4b")
                }

                intent.data = Uri.parse(url)
                // Starts the chat only when a matching activity exists. recreate runs either way.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
                activity.recreate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Last doctor search response, kept alongside the adapter built from it.
     */
    var doctorSearchResp: SearchDoctorResp? = null

    /**
     * Same flow as callGetCustomerData, for doctors: the results plus one trailing Data(true)
     * entry, shown in a new adapter on the doctor field.
     */
    fun callSearchDoctorApi(searchText: String) {
        val map = HashMap(activity.defaultParams())
        map["doctor_name"] = searchText

        ApiClient.getClient().getSearchDoctor(map)
            .enqueue(RetrofitCallback(activity, object : Callback<SearchDoctorResp> {
                override fun onResponse(call: Call<SearchDoctorResp>, response: Response<SearchDoctorResp>) {
                    if (activity.isValidResp(response, false)) {
                        doctorSearchResp = response.body()
                        val list = ArrayList<SearchDoctorResp.Data>()
                        if (doctorSearchResp?.data?.isNotEmpty() == true) {
                            list.addAll(doctorSearchResp?.data!!)
                        }
                        list.add(SearchDoctorResp.Data(true))
                        val adapter = DoctorAutoCompleteAdapter(
                            activity,
                            list
                        )
                        binding.etSearchDoctor.setAdapter(adapter)
                        adapter.notifyDataSetChanged()
                        binding.etSearchDoctor.invalidate()

                    }
                }
                override fun onFailure(call: Call<SearchDoctorResp>, t: Throwable) {
                    t.printStackTrace()
                    showSanckBarDark(getString(R.string.strSomethingWentwrong))
                }
            }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled. A cancelled search, camera, picker or editor changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CHANGE_QTY_DISC -> {
                    binding.ivGif.visibility = View.GONE
                    // The pos extra is a comma-separated list of row indexes, e.g. "0, 2". Each
                    // entry is trimmed and parsed, so every entry must be a valid index into
                    // items.
                    val pos = data!!.getStringExtra("pos")
                    val selPos = pos?.trim()?.split(",")

                    if (createSaleModel.items.size > 0) {
                        selPos?.forEach {
                            createSaleModel.items[it.trim().toInt()].apply {
                                setItemRowCalculation(this)
                            }
                        }
                        // Totals and the list are refreshed once, after all listed rows are
                        // recomputed.
                        calculateFinalTotal()
                        adapter.notifyDataSetChanged()
                    }

                }
                PLACE_AUTOCOMPLETE_REQUEST_CODE -> {

                    // Result of place autocomplete for the new-doctor dialog. addNewDoctorDialog
                    // must already be initialised when this arrives.
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    if (place.address != null) {
                        Log.e("place order", "" + place.address)
                        addNewDoctorDialog.setAddress(place.address!!)
                    }
                }

                1001 -> {
                    // The camera writes to tempPrescriptionUri set in getImageFromCamera, so the
                    // stored Uri is used rather than the result Intent.
                    if (tempPrescriptionUri != null) {
                        createSaleModel.prescriptionImages
                            .add(CreateSaleModel.PrescriptionImage(0, tempPrescriptionUri.toString(), true))
                    }
                    prescriptionCounterSet()
                }

                else -> {
                    // Any other OK result, including the gallery pick under 1002, is read as an
                    // image pick. The returned Uri is resolved to a real path and stored flagged
                    // as locally added.
                    tempPrescriptionUri = data!!.data
                    tempPrescriptionUri?.let {
                        val correctImageUri = FilePathUtil.getRealPath(activity, it)
                        val imgePath = Uri.parse(correctImageUri).toString()
                        createSaleModel.prescriptionImages.add(CreateSaleModel.PrescriptionImage(0, imgePath, true))
                    }
                    prescriptionCounterSet()
                }
            }
        }

    }

    /**
     * Shows the image-count badge when any prescription is attached and the upload icon otherwise.
     * It is called after every image change.
     */
    private fun prescriptionCounterSet() {
        if (createSaleModel.prescriptionImages.size > 0) {
            binding.tvCounterIcon.visibility = View.VISIBLE
            binding.tvUploadIcon.visibility = View.GONE
            binding.tvCounterIcon.text = createSaleModel.prescriptionImages.size.toString()
        } else {
            binding.tvCounterIcon.visibility = View.GONE
            binding.tvUploadIcon.visibility = View.VISIBLE
            binding.tvCounterIcon.text = "0"
        }
    }

    /**
     * Saves the pending camera Uri so a capture that outlives this instance can still be added in
     * onActivityResult.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("tempUri", tempPrescriptionUri)
    }

    /**
     * Output Uri of the pending camera capture. It also briefly holds the last gallery pick.
     */
    private var tempPrescriptionUri: Uri? = null
    /**
     * Launches the camera with an output file in the app's external DCIM folder. The file is named
     * with the current time so captures do not overwrite each other.
     */
    private fun getImageFromCamera() {
        val m_intent = Intent("android.media.action.IMAGE_CAPTURE")
        val file = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_DCIM),
            "medApp_UploadPhoto_" + System.currentTimeMillis() + ".jpg"
        )

        // From Android N on, file Uris cannot be shared with other apps, so a FileProvider content
        // Uri under the app's provider authority is used, with read access granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            tempPrescriptionUri = FileProvider.getUriForFile(
                activity,
                "com.welritor.chemist.provider",
                file
            )
        } else {
            tempPrescriptionUri = Uri.fromFile(file)
        }

        m_intent.putExtra(MediaStore.EXTRA_OUTPUT, tempPrescriptionUri)
        m_intent.putExtra("return-data", true)
        startActivityForResult(m_intent, 1001)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.e("requestCode", "$requestCode" + "  params:" + perms)
    }

    /**
     * When a permission is permanently denied, the user is sent to app settings. An ordinary
     * denial does nothing.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle(getString(R.string.title_settings_dialog))
                .setRationale(getString(R.string.rationale_ask_again))
                .setPositiveButton(getString(R.string.setting))
                .setNegativeButton(getString(R.string.cancel))
                .setRequestCode(1005)
                .build()
                .show()
        }
    }

    /**
     * Checks camera and storage permissions. With all granted it shows the camera/gallery sheet;
     * otherwise it requests them under 1005, and EasyPermissions calls this method again once all
     * are granted.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        if (EasyPermissions.hasPermissions(activity, *permissions)) {
            val dialog = BottomSheetPickPhoto(activity)
            dialog.setOnSelectListener(object : BottomSheetPickPhoto.OnSelectListener {

                override fun onCameraSelect() {
                    getImageFromCamera()
                }

                override fun onGallerySelect() {
                    // The gallery pick returns under 1002 and is handled by the else branch of
                    // onActivityResult.
                    val m_intent =
                        Intent(Intent.ACTION_GET_CONTENT).setType(
                            "image/*"
                        )
                    this@CreateSaleActivity.startActivityForResult(m_intent, 1002)
                }
            })
            dialog.show()
        } else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_text),
                1005,
                *permissions
            )
        }
    }


    /**
     * Handles scanned items sent as SaleItemBean JSON in the dataToPass extra. A row with the same
     * medicineId absorbs the scanned quantity if its batch matches ignoring case, or if the scan
     * has no batch; that row is then recomputed. Example: a row of quantity 2 in batch B1 plus a
     * scan of 1 in b1 becomes quantity 3. With no match, the item becomes a new row.
     */
    inner class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.getStringExtra("dataToPass")
            val model = Gson().fromJson(action, SaleItemBean::class.java)
            Log.e("tttttttttt", "===" + model.medicineName)
            setItemRowCalculation(model)

            if (!adapter.getList().isNullOrEmpty()) {
                for (i in 0 until adapter.getList().size) {
                    val itm = adapter.getList().get(i)
                    if (itm.medicineId == model.medicineId) {
                        if (itm.batch.equals(model.batch, true) || model.batch.isEmpty()) {
                            itm.quantity = itm.quantity + model.quantity
                            setItemRowCalculation(itm)
                            adapter.notifyDataSetChanged()
                            calculateFinalTotal()
                            // Returning here skips the append, so a merged scan never creates a
                            // duplicate row.
                            return
                        }
                    }
                }
            }

            // New rows go through the adapter, and the placeholder gif is hidden because the list
            // is no longer empty.
            adapter.addMedicineFromScanner(model)
            binding.ivGif.visibility = View.GONE
        }
    }


}
