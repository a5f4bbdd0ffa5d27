/*
 * Drives the screen for creating a new purchase bill or editing an existing one: bill number,
 * distributor, bill and payment due dates, a list of medicine items and a running total. The
 * companion `createPurchaseModel` holds the bill being built and is read and written by the click
 * handlers, the API callbacks and the dialogs it is passed to. `onCreate` either loads it from the
 * "data" JSON extra or replaces it with a fresh instance, and `onDestroy` resets it. Items arrive
 * from the search and scan screens (a `CHANGE_QTY_DISC` result) or from a CSV upload. A CSV upload
 * runs through the storage permission, `CsvSupportedDialog`, the document picker and
 * `callImportCsvApi`, and every change ends in `calculateFinalTotal`. Continue validates the
 * header fields and items, asks for a payment status and then saves or edits the bill through
 * `callCreateOrderApi`.
 */
package com.welritor.chemist.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.welritor.chemist.App
import com.welritor.chemist.R
import com.welritor.chemist.adapter.CreatePurchaseMedicineAdapter
import com.welritor.chemist.adapter.DistributorAutoCompleteAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.CreatePurchaseModel
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.ImportCsvResp
import com.welritor.chemist.api.response.SearchDistributorResp
import com.welritor.chemist.databinding.ActivityCreatePurchaseBinding
import com.welritor.chemist.dialog.AddNewDistributorDialog
import com.welritor.chemist.dialog.CsvSupportedDialog
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.dialog.SelectPaymentMethodDialog
import com.welritor.chemist.dialog.ShowMoreCreatePurchaseDialog
import com.welritor.chemist.utils.AddStaticData
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.FilePathUtil
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.StringUtil
import com.welritor.gtinscan.utils.showKeyboard
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

/**
 * Acts as the click listener for every view registered in `initView`, and as the EasyPermissions
 * callback target for the storage permission that gates CSV import.
 */
class CreatePurchaseActivity : BaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Assigned in `initView`, and `calculateFinalTotal` dereferences it with `!!`, so nothing may
     * call that method before `initView` has run.
     */
    var adapter: CreatePurchaseMedicineAdapter? = null
    lateinit var binding: ActivityCreatePurchaseBinding
    /**
     * Last distributor search response; `onItemClick` compares the tapped position with its data
     * size to recognise the trailing "add new distributor" entry.
     */
    var distributorSearchResp: SearchDistributorResp? = null
    /**
     * Set only when an existing distributor is picked from the dropdown. `callImportCsvApi` reads
     * its `distributorSoftware`, so a CSV upload is only reachable after such a pick.
     */
    lateinit var selectedDistributor: SearchDistributorResp.Data
    /**
     * Starts at the current time; it seeds the bill date picker and is the source of
     * `createPurchaseModel.billDate` whenever that is rewritten.
     */
    val calBillDate = Calendar.getInstance()
    /**
     * Starts at the current time; `setData` moves it seven days ahead for a new bill, and it seeds
     * the due date picker.
     */
    val calPaymentDueDate = Calendar.getInstance()
    /**
     * Taken from the "isEdit" intent extra; it decides between loading or creating the model,
     * between the edit and save endpoints and what happens after a successful save.
     */
    var isEdit = false
    private lateinit var remoteConfig: FirebaseRemoteConfig

    companion object {
        /**
         * Request code shared by the search and the barcode scanner screens, so `onActivityResult`
         * handles both results the same way.
         */
        var CHANGE_QTY_DISC = 2001
        /**
         * Shared bill state that outlives a single activity instance. It is replaced in `onCreate`
         * and in `onDestroy`, so each new screen starts from the data it was opened with.
         */
        var createPurchaseModel = CreatePurchaseModel()
        /**
         * Request code for the CSV document picker launched from `CsvSupportedDialog`.
         */
        var CHOOSE_CSV = 2002
    }

    /**
     * Created in `requestPermissions` and dismissed when the import response arrives, so it must
     * exist before `callImportCsvApi` gets a response.
     */
    private lateinit var csvSupportDialog: CsvSupportedDialog
    /**
     * Server-side name of the last imported CSV. It is sent as "filename" only when saving a new
     * bill, and stays empty when no CSV was imported.
     */
    private var uploadCsvFileName = ""
    /**
     * Loads or creates the bill, then builds the views and fills them in; `initView` has to come
     * before `setData` because `setData` may call `calculateFinalTotal`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        isEdit = intent.getBooleanExtra("isEdit", false)
        if (isEdit) {
            val jsonData = intent.getStringExtra("data")
            // In edit mode the whole bill, items included, comes from the "data" JSON extra.
            createPurchaseModel = Gson().fromJson(jsonData, CreatePurchaseModel::class.java)

            // Restores the per-row values the item rows use. Example: quantity 10, free "2", gst
            // 1.5, mrp 50, landingPrice 40 gives totalQuantity 12, gst 15.0 (quantity only, free
            // units excluded) and marginAmount (50 − 40) × 12 = 120.0. A row with quantity 0 keeps
            // totalQuantity 0 and its marginAmount unchanged.
            for (item in createPurchaseModel.items) {
                item.totalQuantity = item.quantity
                item.gst = item.gst * item.quantity
                if (item.totalQuantity > 0) {
                    // `free` is a string here and is parsed with `toInt()`, so it must hold an
                    // integer value.
                    if (item.free.toInt() > 0) {
                        item.totalQuantity = item.totalQuantity + item.free.toInt()
                    } else {
                        item.totalQuantity = item.totalQuantity
                    }
                    item.marginAmount = (item.mrp - item.landingPrice) * item.totalQuantity
                }
            }

        } else {
            createPurchaseModel = CreatePurchaseModel()
            // Starts the "purchase_time" timer; the matching `track` call happens after a
            // successful save in `callCreateOrderApi`, which also sends item counts.
            mixpanel.timeEvent("purchase_time")
            // The tour is only offered for new bills.
            openTourPrompt()
        }


        initView()
        setData()
    }

    override fun onPause() {
        super.onPause()
        // Records "create_purchase" as the last paused screen only while the bill has items;
        // `onDestroy` clears the record.
        if (createPurchaseModel.items.size > 0) {
            App.setLastPauseActivity("create_purchase")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        App.setLastPauseActivity("")
        // Also runs on the `recreate()` that follows a successful save, which is how the next bill
        // starts empty.
        createPurchaseModel = CreatePurchaseModel()
    }

    override fun onBackPressed() {
        // Leaving with items asks for confirmation first; with no items the screen closes at once.
        if (createPurchaseModel.items.size > 0) {
            val dialog = CustomDialog(
                activity, "Are you sure want to leave this page? " +
                        "Your current purchase bill data will be loss."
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
     * Fills the header from the model in edit mode, or applies the defaults to the model and views
     * for a new bill.
     */
    private fun setData() {
        if (isEdit) {
            binding.tvTitle.text = getString(R.string.edit_purchase)
            binding.tvBillDate.text =
                DateUtil.displayDateFromServerDate(createPurchaseModel.billDate)
            binding.tvPaymentDueDate.text =
                DateUtil.displayDateFromServerDate(createPurchaseModel.paymentDueDate)

            // Parses the saved dates into the calendars so the date pickers open on them. If
            // either parse fails, the rest of the block is skipped and the calendars left unparsed
            // stay at the current time.
            val formatter = SimpleDateFormat("yyyy-MM-dd")
            try {
                val calBillDate_temp = formatter.parse(createPurchaseModel.billDate)
                calBillDate.time = calBillDate_temp!!
                val calPaymentDueDate_temp = formatter.parse(createPurchaseModel.paymentDueDate)
                calPaymentDueDate.time = calPaymentDueDate_temp!!
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            binding.etBillNumber.setText(createPurchaseModel.billNo)
            // `distributorName` may be null, in which case the label is set to null text.
            binding.tvSelectedDistributor.text =
                createPurchaseModel.distributorName?.capitalize(Locale.ROOT)
            binding.tvSelectedDistributor.visibility = View.VISIBLE
            binding.etSearchDistributor.visibility = View.GONE
            // The loaded items need a total straight away, since no adapter event has fired yet.
            calculateFinalTotal()

        } else {
            binding.ivGif.visibility = View.VISIBLE
            // A random placeholder GIF is shown while the list is empty; `calculateFinalTotal`
            // hides it once items exist.
            val requestManager = Glide.with(activity).asGif()
            val gif = AddStaticData.salePurchaseCreateTimeGif().random()
                requestManager.load(gif).into(binding.ivGif);

            binding.tvTitle.text = getString(R.string.new_purchase)
            binding.tvBillDate.text =
                DateUtil.displayDateFromCalender(calBillDate)
            // The model keeps the server date format, while the TextView shows the display format
            // of the same calendar.
            createPurchaseModel.billDate = DateUtil.sendDateFromCalender(calBillDate)
            // The default due date is seven days after the bill date, which is the current day
            // here.
            calPaymentDueDate.add(Calendar.DATE, 7)
            binding.tvPaymentDueDate.text =
                DateUtil.displayDateFromCalender(calPaymentDueDate)
            createPurchaseModel.paymentDueDate = DateUtil.sendDateFromCalender(calPaymentDueDate)

        }
    }

    /**
     * Wires all click targets to `onClick`, creates the item adapter and sets up the distributor
     * search field.
     */
    private fun initView() {
        binding.ivBaseBack.setOnClickListener(this)
        // Forces the bill number to upper case as it is typed.
        binding.etBillNumber.filters = arrayOf(InputFilter.AllCaps())
        // Done or Enter on the bill number moves on to the distributor and drops focus from the
        // field. Returning false lets the keyboard's default action still run.
        binding.etBillNumber.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (event != null && event?.keyCode == KeyEvent.KEYCODE_ENTER ||
                    actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    binding.tvSelectedDistributor.performClick()
                    binding.etBillNumber.clearFocus()
                }
                return false
            }
        })

        binding.tvSelectedDistributor.setOnClickListener(this)

        binding.llSearch.setOnClickListener(this)
        binding.llScanQr.setOnClickListener(this)

        binding.llBillDate.setOnClickListener(this)
        binding.llPaymentDueDate.setOnClickListener(this)
        binding.llContinue.setOnClickListener(this)

        binding.ivDistributorCancel.setOnClickListener(this)

        binding.llBottomShowMore.setOnClickListener(this)

        // The adapter is built over `createPurchaseModel.items`, and its change events recompute
        // the total, so edits made inside a row update the footer.
        adapter = CreatePurchaseMedicineAdapter(activity, createPurchaseModel.items)
        adapter?.setEventListener(object : CreatePurchaseMedicineAdapter.EventListener {
            override fun changeCalculation() {
                calculateFinalTotal()
            }
        })
        binding.rvCreateSale.adapter = adapter

        // Each change that leaves more than one character fires a new search request. The field is
        // not searched for one or zero characters.
        binding.etSearchDistributor
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // `onTextChanged` already runs on the UI thread, so this block executes
                    // immediately.
                    runOnUiThread {
                        if (s.toString().length > 1) {
                            callSearchDistributorApi(s.toString())
                        }
                    }
                }
            })

        // Picking an entry either opens the new-distributor dialog or selects an existing
        // distributor. With 3 results, positions 0–2 are real distributors and position 3 is the
        // trailing add-new entry; with no results, only position 0 exists and it is the add-new
        // entry.
        binding.etSearchDistributor.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {
                // The last entry of the list is the "add new distributor" item
                if (distributorSearchResp?.data.isNullOrEmpty() || distributorSearchResp?.data!!.size == pos) {
                    // The dialog is prefilled with the typed text. Its callback sets only
                    // `distributorId` and the label, leaving `selectedDistributor` untouched and
                    // offering no CSV import.
                    AddNewDistributorDialog(activity,
                        binding.etSearchDistributor.text.toString(), object :
                            AddNewDistributorDialog.OnClickListner {
                            override fun onClick(doc: SearchDistributorResp.Data) {
                                binding.tvSelectedDistributor.text =
                                    doc.distributorName.capitalize(Locale.ROOT)
                                createPurchaseModel.distributorId = doc.id
                                binding.tvSelectedDistributor.visibility = View.VISIBLE
                                binding.etSearchDistributor.visibility = View.GONE
                            }
                        }).show()


                    return
                } else {

                    // Clearing the search text fires `onTextChanged` with an empty string, which
                    // is below the search threshold, so no request is sent.
                    selectedDistributor = distributorSearchResp?.data!![pos]
                    binding.etSearchDistributor.setText("")
                    binding.tvSelectedDistributor.text =
                        selectedDistributor.distributorName.capitalize(Locale.ROOT)
                    createPurchaseModel.distributorId = selectedDistributor.id
                    binding.tvSelectedDistributor.visibility = View.VISIBLE
                    binding.etSearchDistributor.visibility = View.GONE

                    // CSV import is offered only when the distributor has a software value, no
                    // items have been added yet and the remote config flag "csv_enable" is on.
                    val csvEnable = remoteConfig.getBoolean("csv_enable")
                    if (selectedDistributor.distributorSoftware.isNullOrEmpty()) {
                        return
                    } else if (adapter?.list?.isEmpty() == true && csvEnable) {
                        requestPermissions()
                    }

                }

            }
        }
    }

    /**
     * Runs a four-step highlight tour over the distributor field, search, scan and the amount
     * footer for a first-time new bill.
     */
    private fun openTourPrompt() {
        // The tour shows until the last prompt finishes or is dismissed, which is when the flag is saved.
        if (!SharedPref.getPrefBoolean(activity, "purchase_create_tour")) {
            val prompt = MaterialTapTargetSequence()
                .addPrompt(
                    MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(binding.etSearchDistributor)
                        .setPrimaryText("Select Distributor")
                        .setSecondaryText("Select Distributor for your purchase bill.")
                        .setAnimationInterpolator(LinearOutSlowInInterpolator())
                        .setPromptFocal(RectanglePromptFocal())
                        .setFocalColour(
                            ContextCompat.getColor(
                                activity,
                                R.color.clrBlue
                            )
                        )
                        .setBackgroundColour(
                            ContextCompat.getColor(
                                activity,
                                R.color.prompt_bg
                            )
                        )
                        .create(),
                    5000L
                )
                .addPrompt(
                    MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(binding.llSearch)
                        .setPrimaryText("Search item")
                        .setSecondaryText("You can Search any product to create purchase bill.")
                        .setAnimationInterpolator(LinearOutSlowInInterpolator())
                        .setPromptFocal(RectanglePromptFocal())
                        .setFocalColour(
                            ContextCompat.getColor(
                                activity,
                                R.color.white
                            )
                        )
                        .setBackgroundColour(
                            ContextCompat.getColor(
                                activity,
                                R.color.prompt_bg
                            )
                        )
                        .create(),
                    5000L
                )
                .addPrompt(
                    MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(binding.llScanQr)
                        .setPrimaryText("Scan OTC")
                        .setSecondaryText("You can Scan OTC product to create Quick purchase bill.")
                        .setFocalColour(
                            ContextCompat.getColor(
                                activity,
                                R.color.white
                            )
                        )
                        .setBackgroundColour(
                            ContextCompat.getColor(
                                activity,
                                R.color.prompt_bg
                            )
                        )
                        .create(),
                    5000L
                )
                .addPrompt(
                    MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(R.id.llBottomShowMore)
                        .setPrimaryText("Amount Detail")
                        .setSecondaryText("You can check total amount calculation for given purchase bill.")
                        .setAnimationInterpolator(LinearOutSlowInInterpolator())
                        .setPromptFocal(RectanglePromptFocal())
                        .setFocalColour(
                            ContextCompat.getColor(
                                activity,
                                R.color.clrBlue
                            )
                        )
                        .setBackgroundColour(
                            ContextCompat.getColor(
                                activity,
                                R.color.prompt_bg
                            )
                        )
                        .setPromptStateChangeListener(object :
                            MaterialTapTargetPrompt.PromptStateChangeListener {
                            override fun onPromptStateChanged(
                                prompt: MaterialTapTargetPrompt,
                                state: Int
                            ) {
                                if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                                    Log.e("Prompt", "Pressssssssssss  -- - Earn")
                                    SharedPref.setPrefBoolean(
                                        activity,
                                        "purchase_create_tour",
                                        true
                                    )
                                }
                            }
                        })
                        .create(),
                    5000L
                )
            // Only the last prompt's listener writes the "purchase_create_tour" flag, so the tour
            // is offered again on later new bills until that prompt reaches finished or dismissed.
            prompt.show()
        }
    }


    /**
     * Sums each row's `amount` and `marginAmount` over the adapter list, subtracts the adjustment
     * and adds TCS. Example: a subtotal of 150.40 with adjustment 10 and TCS 0.5 gives 140.9. The
     * footer then shows 141 formatted by `strTo2Dec`, while `createPurchaseModel.amount` keeps
     * 140.9.
     */
    private fun calculateFinalTotal() {
        val listSize = adapter!!.list.size
        var subTotal = 0.0
        var finalTotal = 0.0
        var margin = 0.0
        for (m in 0 until listSize) {
            subTotal += adapter!!.list[m].amount
            subTotal - adapter!!.list[m].discount
            margin += adapter!!.list[m].marginAmount
        }

        // The subtotal is reduced to two decimals before the adjustment and TCS are applied.
        finalTotal = StringUtil.doubleToTwoDecimal(subTotal)

        finalTotal -= createPurchaseModel.adjustmentAmount
        finalTotal += createPurchaseModel.tcsAmount


        binding.tvTotal.text = "" + StringUtil.strTo2Dec("" + Math.round(finalTotal))
        // The stored amount is not rounded to a whole number; Continue rounds it again for the
        // payment dialog.
        createPurchaseModel.amount = finalTotal
        createPurchaseModel.margin = margin
        binding.tvTotalItems.text = "${adapter!!.itemCount}"

        // The placeholder GIF shows only while the list is empty.
        if (adapter!!.getItemCount() != 0) {
            binding.ivGif.visibility = View.GONE
        } else {
            binding.ivGif.visibility = View.VISIBLE
        }
    }

    /**
     * Returns a message for the first item whose batch or expiry is blank, or an empty string when
     * all are filled. Example: if item 2 has a batch but an empty expiry, the method returns
     * "Expiry must not be blank" and scrolls to child 2, and later items are not checked.
     */
    private fun checkBatchOrExpiryEmpty(): String {
        var msg = ""
        for (i in 0 until createPurchaseModel.items.size) {
            // `batch` may be null and is checked with `isNullOrEmpty`, while `expiry` is only
            // checked for being empty.
            if (createPurchaseModel.items[i].batch.isNullOrEmpty() &&
                createPurchaseModel.items[i].expiry.isEmpty()
            ) {
                msg = "Batch/Expiry must not be blank"
            } else if (createPurchaseModel.items[i].batch.isNullOrEmpty()) {
                msg = "Batch must not be blank"
            } else if (createPurchaseModel.items[i].expiry.isEmpty()) {
                msg = "Expiry must not be blank"
            }
            if (msg.isNotEmpty()) {
                // Scrolls the outer NestedScrollView to the y offset of the child view at the same
                // index in the item RecyclerView.
                val childAt = binding.rvCreateSale.getChildAt(i)
                val y = childAt.y
                // Posted so the scroll runs after the current layout pass; `fling(0)` stops any
                // scroll in progress before `smoothScrollTo`.
                binding.nestedScrollView.post {
                    binding.nestedScrollView.fling(0)
                    binding.nestedScrollView.smoothScrollTo(0, y.toInt())
                }
                break
            }
        }
        return msg
    }

    /**
     * Sends the bill as form fields, with the items list serialised to a single JSON string. On
     * success it either returns to the caller (edit) or resets the screen for the next bill (new).
     */
    private fun callCreateOrderApi() {
        showProgressDialog()
        val param = HashMap(defaultParams())
        // The bill number is read from the text field, not from `createPurchaseModel.billNo`.
        param["bill_no"] = "" + binding.etBillNumber.text.toString()
        param["bill_date"] = "" + createPurchaseModel.billDate
        param["payment_due_date"] = "" + createPurchaseModel.paymentDueDate
        param["distributor_id"] = "" + createPurchaseModel.distributorId
        param["payment_status"] = "" + createPurchaseModel.paymentStatus
        param["items"] = "" + Gson().toJson(createPurchaseModel.items)
        param["margin"] = "" + createPurchaseModel.margin
        param["adjustment_amount"] = "" + createPurchaseModel.adjustmentAmount
        param["tcs_amount"] = "" + createPurchaseModel.tcsAmount

        // Editing adds "purchase_id" and calls the edit endpoint. A new bill calls the save
        // endpoint and links the imported CSV through "filename" when one was uploaded.
        var apiCall = if (isEdit) {
            param["purchase_id"] = "" + createPurchaseModel.purchaseId
            ApiClient.client.purchaseEdit(param)
        } else {
            if (uploadCsvFileName.isNotEmpty()) {
                param["filename"] = uploadCsvFileName
            }
            ApiClient.client.purchaseSave(param)
        }

        apiCall.enqueue(
            RetrofitCallback(
                activity,
                object : Callback<CommonResponse> {
                    override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                        t.printStackTrace()
                        hideProgressDialog()
                        showSanckBarDark(getString(R.string.strSomethingWentwrong))
                    }

                    override fun onResponse(
                        call: Call<CommonResponse>,
                        response: Response<CommonResponse>
                    ) {
                        hideProgressDialog()
                        // The progress dialog is hidden before validation, so it closes on both
                        // valid and invalid responses.
                        if (isValidResp(response, true)) {
                            val resp = response.body()!!
                            showSanckBarGreen(resp.status_message)
                            // In edit mode the caller receives RESULT_OK with an empty intent and
                            // this screen closes.
                            if (isEdit) {
                                mixpanel.track("saved_edited_purchase")
                                val data = Intent()
                                setResult(Activity.RESULT_OK, data)
                                finish()
                            } else {
                                // Counts items whose `scannedBarcode` equals "barcode"; the count
                                // is sent with the item total on the "purchase_time" event started
                                // in `onCreate`.
                                val scanedBarcodeCount =
                                    createPurchaseModel.items.count { it.scannedBarcode == "barcode" }


                                val props = JSONObject()
                                props.put("total_item", createPurchaseModel.items.size)
                                props.put("scanned_barcode", scanedBarcodeCount)

                                mixpanel.track("purchase_time",props)
                                binding.etBillNumber.setText("")
                                // `recreate()` destroys this instance, which resets the shared
                                // model in `onDestroy`, and `onCreate` then builds an empty new
                                // bill. The posted scroll then brings the header back into view.
                                recreate()
                                binding.nestedScrollView.post {
                                    binding.nestedScrollView.fling(0)
                                    binding.nestedScrollView.smoothScrollTo(0, 0)
                                    binding.appbar.setExpanded(true,true)
                                }

                            }
                        }
                    }
                })
        )
    }

    /**
     * Uploads the chosen CSV as multipart part "file_name", together with the default parts and
     * the selected distributor's software, to the separate CSV base URL. A valid response fills
     * the bill number, bill date and items.
     */
    private fun callImportCsvApi(file: File?) {
        showProgressDialog()
        val param = HashMap(defaultParamsWithPart())
        param["distributor_software"] =
            ApiClient.createPartFromString(selectedDistributor.distributorSoftware)

        val mFile = RequestBody.create(MediaType.parse("*/*"), file)
        val fileToUpload: MultipartBody.Part =
            MultipartBody.Part.createFormData("file_name", file?.name, mFile)
        val apiCall = ApiClient.getOtherClient(ApiClient.BASE_CSV_URL).importCsvInvoice(fileToUpload, param)

        apiCall.enqueue(RetrofitCallback(
            activity,
            object : Callback<ImportCsvResp> {
                override fun onFailure(call: Call<ImportCsvResp>, t: Throwable) {
                    t.printStackTrace()
                    hideProgressDialog()
                    showSanckBarDark(getString(R.string.strSomethingWentwrong))
                }

                override fun onResponse(
                    call: Call<ImportCsvResp>,
                    response: Response<ImportCsvResp>
                ) {
                    hideProgressDialog()
                    // The CSV dialog is dismissed on any response, valid or not, but stays open
                    // after a network failure.
                    csvSupportDialog.dismiss()
                    if (isValidResp(response, true)) {
                        mixpanel.track("uploaded_csv")
                        val resp = response.body()!!

                        showSanckBarGreen(resp.status_message)
                        // Kept so `callCreateOrderApi` can send it as "filename" when the bill is
                        // saved.
                        uploadCsvFileName = resp.data.filename
                        binding.ivGif.visibility = View.GONE
                        binding.etBillNumber.setText(resp.data.billNo)
                        // The CSV bill date is displayed and taken into the calendar only when it
                        // is present and not in the future.
                        if (resp.data.billDate?.isNotEmpty() == true &&
                            !DateUtil.isFutureDate(resp.data.billDate, "yyyy-MM-dd")
                        ) {
                            binding.tvBillDate.text =
                                DateUtil.displayDateFromServerDate(resp.data.billDate)
                            val formatter = SimpleDateFormat("yyyy-MM-dd")
                            try {
                                val calBillDate_temp = formatter.parse(resp.data.billDate)
                                calBillDate.time = calBillDate_temp!!
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                        }
                        // Runs even when the CSV date was missing or in the future, in which case
                        // the model receives the calendar's current value: the last picked date,
                        // or today.
                        createPurchaseModel.billDate = DateUtil.sendDateFromCalender(calBillDate)
                        // Every imported row is flagged `isFromCsv`. A free value of "N" or "H"
                        // (any case) is turned into `hf` 2 or 1 with free set to "0"; any other
                        // free value is kept as it is.
                        for (i in 0 until resp.data.items.size){
                            resp.data.items[i].isFromCsv = true
                            when{
                                resp.data.items[i].free?.equals("N",true) == true ->{
                                    resp.data.items[i].hf = 2
                                    resp.data.items[i].free = "0"
                                }
                                resp.data.items[i].free?.equals("H",true) == true ->{
                                    resp.data.items[i].hf = 1
                                    resp.data.items[i].free = "0"
                                }
                            }
                        }
                        // Imported rows are appended after any existing items, then the list is
                        // refreshed and the total recomputed.
                        createPurchaseModel.items.addAll(resp.data.items)
                        adapter?.notifyDataSetChanged()

                        calculateFinalTotal()
                    }
                }
            }))

    }

    /**
     * Dispatches clicks for every view registered in `initView`.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The due date picker opens on the current due date and blocks past days. Picking a
            // day updates the calendar, the label and the server-format string in the model.
            R.id.llPaymentDueDate -> {
                val datePicker = DatePickerDialog(
                    activity,
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        calPaymentDueDate.set(Calendar.YEAR, year)
                        calPaymentDueDate.set(Calendar.MONTH, monthOfYear)
                        calPaymentDueDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        binding.tvPaymentDueDate.text =
                            DateUtil.displayDateFromCalender(calPaymentDueDate)
                        createPurchaseModel.paymentDueDate =
                            DateUtil.sendDateFromCalender(calPaymentDueDate)
                    },
                    calPaymentDueDate.get(Calendar.YEAR),
                    calPaymentDueDate.get(Calendar.MONTH),
                    calPaymentDueDate.get(Calendar.DAY_OF_MONTH)
                )

                // `minDate` is the current time, so a due date earlier than today cannot be
                // picked.
                datePicker.datePicker.minDate = Date().time
                datePicker.show()
            }
            // Clearing `distributorId` makes Continue stop at "Please Select Distributor" until a
            // new one is chosen; `selectedDistributor` keeps its last value.
            R.id.ivDistributorCancel -> {
                createPurchaseModel.distributorId = ""
                binding.tvSelectedDistributor.text = ""
                binding.etSearchDistributor.setText("")
                binding.tvSelectedDistributor.visibility = View.GONE
                binding.etSearchDistributor.visibility = View.VISIBLE
                binding.etSearchDistributor.requestFocus()
            }

            R.id.ivBaseBack -> onBackPressed()
            // Logs the click to Firebase and Mixpanel, then opens the search screen; its RESULT_OK
            // is handled under `CHANGE_QTY_DISC`.
            R.id.llSearch -> {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "search")
                activity.mFirebaseAnalytics.logEvent("create_purchase", bundle)
                mixpanel.track("purchase_search_click")
                startActivityForResult(
                    Intent(this, SearchPurchaseOrderActivity::class.java),
                    CHANGE_QTY_DISC
                )

            }
            // Same flow as search, with the barcode scanner screen and an in-app messaging
            // trigger.
            R.id.llScanQr -> {
                val bundle = Bundle()
                activity.mFirebaseAnalytics.logEvent("purchase_scan_qr", bundle)
                FirebaseInAppMessaging.getInstance().triggerEvent("purchase_scan_qr")
                mixpanel.track("purchase_scan_qr")
                startActivityForResult(
                    Intent(
                        this,
                        BarcodeScannerPurchaseCreateActivity::class.java
                    ), CHANGE_QTY_DISC
                )
            }

            // The bill date picker opens on the current bill date and blocks future days.
            R.id.llBillDate -> {
                val datePicker = DatePickerDialog(
                    activity,
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        calBillDate.set(Calendar.YEAR, year)
                        calBillDate.set(Calendar.MONTH, monthOfYear)
                        calBillDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        binding.tvBillDate.text =
                            DateUtil.displayDateFromCalender(calBillDate)
                        createPurchaseModel.billDate = DateUtil.sendDateFromCalender(calBillDate)
                    },
                    calBillDate.get(Calendar.YEAR),
                    calBillDate.get(Calendar.MONTH),
                    calBillDate.get(Calendar.DAY_OF_MONTH)
                )

                // `maxDate` is the current time, so a bill cannot be dated later than today.
                datePicker.datePicker.maxDate = Date().time
                datePicker.show()
            }

            // Checks run in a fixed order: bill number, distributor, at least one item,
            // batch/expiry. Only when all pass does it ask for a payment status, which then starts
            // the save.
            R.id.llContinue -> {
                // `trim { it <= ' ' }` removes spaces and control characters, so a bill number
                // made only of spaces counts as empty.
                if (binding.etBillNumber.text.toString().trim { it <= ' ' }.isEmpty()) {
                    showSanckBarDark("Please Enter Bill number")
                    showKeyboard(activity)

                    binding.nestedScrollView.post {
                        binding.nestedScrollView.fling(0)
                        binding.nestedScrollView.smoothScrollTo(0, 0)
                        binding.appbar.setExpanded(true,true)
                        binding.etBillNumber.requestFocus()
                    }
                    return
                }

                else if (createPurchaseModel.distributorId.isEmpty()) {
                    showSanckBarDark("Please Select Distributor")
                    showKeyboard(activity)
                    binding.nestedScrollView.post {
                        binding.nestedScrollView.fling(0)
                        binding.nestedScrollView.smoothScrollTo(0, 0)
                        binding.appbar.setExpanded(true,true)
                        binding.etSearchDistributor.requestFocus()
                    }
                    return
                }else if (createPurchaseModel.items.isEmpty()) {
                    showSanckBarDark("Please add medicine")
                    return
                }

                else{
                    val msg = checkBatchOrExpiryEmpty()
                    if (msg.isNotEmpty()) {
                        showSanckBarDark(msg)
                    } else {
                        // The dialog is shown the rounded amount. Example: 140.9 becomes 141.0 and
                        // is passed as "141.0".
                        val amount = Math.round(createPurchaseModel.amount).toDouble()
                        // In edit mode the dialog starts from the saved payment status; a new bill
                        // passes an empty status.
                        var paymentStatus = if (isEdit) {
                            createPurchaseModel.paymentStatus
                        } else {
                            ""
                        }
                        val paymentMethodDialog =
                            SelectPaymentMethodDialog(activity, amount.toString(), paymentStatus)
                        paymentMethodDialog.setOnClickListener(object :
                            SelectPaymentMethodDialog.OnClickListner {
                            // The chosen status is written to the model before the request,
                            // because `callCreateOrderApi` reads it from there.
                            override fun onClickPaymentStatus(payment_status: String) {
                                createPurchaseModel.paymentStatus = payment_status
                                callCreateOrderApi()
                            }
                        })
                        paymentMethodDialog.show()
                    }
                }
            }

            // The dialog receives the shared model, and its `onUpdate` recomputes the total so any
            // change it reports is reflected in the footer.
            R.id.llBottomShowMore -> {
                ShowMoreCreatePurchaseDialog(
                    activity,
                    createPurchaseModel,
                    object : ShowMoreCreatePurchaseDialog.OnUpdateListener {
                        override fun onUpdate() {
                            calculateFinalTotal()
                        }
                    }
                ).show()
            }
        }
    }


    /**
     * Searches distributors by name and rebuilds the dropdown from the response, always adding a
     * trailing add-new entry. Requests are not cancelled, so the dropdown shows whichever response
     * arrives last.
     */
    fun callSearchDistributorApi(searchText: String) {
        val param = HashMap(activity.defaultParams())
        param["distributor_name"] = searchText
        ApiClient.client.searchDistributor(param).enqueue(
            RetrofitCallback(
                activity,
                object : Callback<SearchDistributorResp> {
                    override fun onFailure(call: Call<SearchDistributorResp>, t: Throwable) {
                        t.printStackTrace()
                        showSanckBarDark(getString(R.string.strSomethingWentwrong))
                    }

                    override fun onResponse(
                        call: Call<SearchDistributorResp>,
                        response: Response<SearchDistributorResp>
                    ) {
                        if (activity.isValidResp(response, false)) {
                            // Stored so that `onItemClick` can map the tapped position back to a
                            // distributor.
                            distributorSearchResp = response.body()
                            val list = ArrayList<SearchDistributorResp.Data>()
                            if (!distributorSearchResp?.data.isNullOrEmpty()) {
                                list.addAll(distributorSearchResp?.data!!)
                            }
                            // Trailing entry used to add a new distributor
                            list.add(SearchDistributorResp.Data(true))
                            // This local `adapter` shadows the item-list field; only the dropdown
                            // gets the new adapter.
                            val adapter: ArrayAdapter<SearchDistributorResp.Data> =
                                DistributorAutoCompleteAdapter(activity, list)
                            binding.etSearchDistributor.setAdapter(adapter)
                            adapter.notifyDataSetChanged()
                            binding.etSearchDistributor.invalidate()

                        }
                    }
                })
        )

    }

    /**
     * Only RESULT_OK results are handled. A search or scan result reads nothing from the intent
     * and just refreshes the list and total; a CSV pick is copied to a file and uploaded.
     */
    override fun onActivityResult(request: Int, response: Int, data: Intent?) {
        super.onActivityResult(request, response, data)
        if (response == RESULT_OK) {
            if (request == CHANGE_QTY_DISC) {
                binding.ivGif.visibility = View.GONE
                adapter!!.notifyDataSetChanged()
                calculateFinalTotal()
            } else if (request == CHOOSE_CSV) {
                Log.e("path--", "" + data?.data?.path)
                // The picked content URI is resolved to a file name, copied to a local file and
                // uploaded; nothing happens when the intent carries no URI.
                data?.data?.also { uri ->
                    val fileName = FilePathUtil.getFileNameByUri(activity, uri)
                    val tmpFile = FilePathUtil.copyUriToExternalFilesDir(activity, uri, fileName)
                    Log.e("out", "" + tmpFile)
                    callImportCsvApi(tmpFile)
                }
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Code 1005 already reruns requestPermissions through its annotation.
        if (requestCode != 1005) {
            requestPermissions();
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // If a permission was permanently denied, direct the user to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(
                this,
                perms
            )
        ) {
            // Shown only after a permanent denial; for an ordinary denial nothing happens and CSV
            // import is simply not offered.
            AppSettingsDialog.Builder(activity)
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
     * Opens the CSV dialog once read storage access is held, or else asks for it under code 1005.
     * The annotation runs this method again after that request is granted, so the dialog then
     * appears without a second tap.
     */
    @AfterPermissionGranted(1005)
    fun requestPermissions() {
        val perms = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (EasyPermissions.hasPermissions(activity, *perms)) {
            csvSupportDialog = CsvSupportedDialog(activity, object :
                CsvSupportedDialog.OnClickListner {
                override fun onHaveCsv() {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {

                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "*/*"

                        putExtra(
                            Intent.EXTRA_MIME_TYPES,
                            arrayOf("text/csv", "text/comma-separated-values", "application/csv")
                        )
                    }

                    // The picked document comes back in `onActivityResult` under `CHOOSE_CSV`.
                    startActivityForResult(intent, CHOOSE_CSV)
                }
            })
            csvSupportDialog.show()

        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_text),
                1005,
                *perms
            )
        }
    }
}
