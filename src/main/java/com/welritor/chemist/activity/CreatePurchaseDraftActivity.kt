/*
 * Lets the user build a purchase draft (bill number, bill date, payment due date, distributor and
 * a list of scanned medicines) and send it to the server, either as a new draft or as an edit of
 * an existing one. All screen state lives in the companion's createPurchaseDraftModel, which
 * onCreate must prepare before initView, because the list adapter is built on that model's items
 * list. Scanned items arrive as JSON through a local broadcast receiver, are merged into the
 * adapter by medicineId, and each total recalculation is broadcast back out. Distributors come
 * from a search request fired as the user types; the result list always ends with one extra "add
 * new" entry. Continue checks the fields in a fixed order before the save request runs.
 */
package com.welritor.chemist.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.welritor.chemist.App
import com.welritor.chemist.R
import com.welritor.chemist.adapter.CreatePurchaseDraftMedicineAdapter
import com.welritor.chemist.adapter.DistributorAutoCompleteAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.CreatePurchaseModel
import com.welritor.chemist.api.model.PurchaseItemBean
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.PurchaseViewResp
import com.welritor.chemist.api.response.SearchDistributorResp
import com.welritor.chemist.databinding.ActivityCreatePurchaseDraftBinding
import com.welritor.chemist.dialog.AddNewDistributorDialog
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.dialog.DraftCreatedDialog
import com.welritor.chemist.dialog.DraftSaveOptionDialog
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.SharedPref
import com.welritor.gtinscan.utils.showKeyboard
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreatePurchaseDraftActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated in onCreate before anything else reads it; every other method touches views only
     * through this binding.
     */
    lateinit var binding: ActivityCreatePurchaseDraftBinding
    /**
     * Starts at the current date and time, so a new draft defaults its bill date to today; in edit
     * mode it is overwritten from the server's bill date.
     */
    val calBillDate = Calendar.getInstance()
    /**
     * Also starts at today, and setData sends that value as the payment due date unless the user
     * picks another one.
     */
    val calPaymentDueDate = Calendar.getInstance()
    /**
     * Set only in edit mode, from the "id" extra, and sent as chemist_purchase_id when the draft
     * is loaded.
     */
    private var draftId: String? = null
    private lateinit var adapter: CreatePurchaseDraftMedicineAdapter
    var isEdit = false
    /**
     * Holds the most recent search response; autocomplete click positions index into its data
     * list, and the extra add entry sits at index data.size.
     */
    private var distributorSearchResp: SearchDistributorResp? = null

    private lateinit var receiver: MyBroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePurchaseDraftBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Chooses the mode: true loads an existing draft from the server, false starts an empty
        // model and a timed analytics event.
        isEdit = intent.getBooleanExtra("isEdit", false)

        if (isEdit) {
            draftId = intent.getStringExtra("id")
            intent.getStringExtra("bill_number")

            if (checkConnectivity()) {
                callDraftViewApi()
            }

        } else {
            // Replaced before initView so the adapter binds to a fresh, empty items list rather
            // than one left by an earlier screen.
            createPurchaseDraftModel = CreatePurchaseModel()
            // Starts the timer for the event that resetView later tracks with the same name, after
            // a new draft is saved.
            mixpanel.timeEvent("purchase_draft_time")
        }

        // In edit mode this runs before the asynchronous view response arrives, so the screen
        // first shows the empty state and is filled in later by callDraftViewApi.
        initView()
        setData()

        receiver = MyBroadcastReceiver()
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; the receiver is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(
                this,
                receiver,
                IntentFilter("SKU.INVENTORY.ACTION_BARCODE_SCAN"),
                ContextCompat.RECEIVER_NOT_EXPORTED
        )

    }

    override fun onPause() {
        super.onPause()
        // Records this screen as the last paused one only while the draft holds at least one item;
        // onDestroy clears the mark again.
        if (createPurchaseDraftModel.items.size > 0) {
            App.setLastPauseActivity("create_purchase")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        App.setLastPauseActivity("")
        // The model lives in the companion and outlives the activity, so it is emptied here so
        // that the next screen does not inherit its items.
        createPurchaseDraftModel = CreatePurchaseModel()
        unregisterReceiver(receiver)

    }

    override fun onBackPressed() {
        // Asks for confirmation only when items would be lost; an empty draft closes at once.
        if (createPurchaseDraftModel.items.size > 0) {
            val dialog = CustomDialog(activity, "Are you sure want to leave this page? Your current purchase draft data will be loss.")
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

    private fun setData() {
        // Edit mode skips these defaults because callDraftViewApi fills the same fields from the
        // server.
        if (!isEdit) {
            binding.tvBillDate.text = DateUtil.displayDateFromCalender(calBillDate)
            createPurchaseDraftModel.billDate = DateUtil.sendDateFromCalender(calBillDate)
            createPurchaseDraftModel.paymentDueDate = DateUtil.sendDateFromCalender(calPaymentDueDate)
            binding.tvSelectedDistributor.text = createPurchaseDraftModel.distributorName?.capitalize(Locale.ROOT)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBaseBack -> onBackPressed()
            // Clears the chosen distributor and shows the search box again; an empty distributorId
            // makes Continue reject the draft.
            R.id.ivDistributorCancel -> {
                createPurchaseDraftModel.distributorId = ""
                binding.tvSelectedDistributor.text = ""
                binding.etSearchDistributor.setText("")
                binding.tvSelectedDistributor.visibility = View.GONE
                binding.etSearchDistributor.visibility = View.VISIBLE
                binding.etSearchDistributor.requestFocus()
            }
            // Passes the current totals as displayed text so the scanner screen can show them; the
            // scanned items come back through MyBroadcastReceiver.
            R.id.llScanQr, R.id.llScanWhenNoItem -> startActivity(Intent(activity, BarcodeScannerPurchaseDraftActivity::class.java).apply {
                putExtra("qty", binding.tvTotalQty.text.toString())
                putExtra("items", binding.tvTotalItems.text.toString())
            })
            R.id.llContinue -> {
                // Checks run in order (bill number, then distributor, then at least one item), and
                // only the first failure is reported; a bill number made only of spaces or control
                // characters counts as empty.
                if (binding.etBillNumber.text.toString().trim { it <= ' ' }.isEmpty()) {
                    showSanckBarDark("Please Enter Bill number")
                    showKeyboard(activity)
                    // Posted so the scroll and focus run after the current click has been handled:
                    // the fling stops any ongoing scroll, then the view returns to the top and the
                    // app bar expands so the field is visible.
                    binding.nestedScrollView.post {
                        binding.nestedScrollView.fling(0)
                        binding.nestedScrollView.smoothScrollTo(0, 0)
                        binding.appbar.setExpanded(true, true)
                        binding.etBillNumber.requestFocus()
                    }
                } else if (createPurchaseDraftModel.distributorId.isEmpty()) {
                    binding.nestedScrollView.post {
                        binding.nestedScrollView.fling(0)
                        binding.nestedScrollView.smoothScrollTo(0, 0)
                        binding.appbar.setExpanded(true, true)
                    }
                    showSanckBarDark("Please Select Distributor")
                    binding.etSearchDistributor.requestFocus()
                } else if (createPurchaseDraftModel.items.size == 0) {
                    showSanckBarDark("Please add Product")
                } else {
                    // The chosen option rewrites every item before the save: true sets batch to
                    // "ABC" and expiry to the string form of DateUtil.getMonthAfterDate(12), false
                    // blanks both fields.
                    DraftSaveOptionDialog(
                            activity,
                            object : DraftSaveOptionDialog.OnClickListner {
                                override fun onClickStatus(status: Boolean) {
                                    for (bean in createPurchaseDraftModel.items) {
                                        if (status) {
                                            bean.batch = "ABC"
                                            bean.expiry = DateUtil.getMonthAfterDate(12).toString()
                                        } else {
                                            bean.batch = ""
                                            bean.expiry = ""
                                        }
                                    }
                                    callCreateOrderApi()
                                }
                            }
                    ).show()


                }
            }
            // Month comes from the picker zero-based, matching Calendar.MONTH, so it is stored as
            // is; the calendar also seeds the picker's initial date.
            R.id.llBillDate -> DatePickerDialog(activity, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                calBillDate[Calendar.YEAR] = year
                calBillDate[Calendar.MONTH] = month
                calBillDate[Calendar.DAY_OF_MONTH] = dayOfMonth
                binding.tvBillDate.text = DateUtil.displayDateFromCalender(calBillDate)
                createPurchaseDraftModel.billDate = DateUtil.sendDateFromCalender(calBillDate)
            }, calBillDate.get(Calendar.YEAR), calBillDate.get(Calendar.MONTH), calBillDate.get(Calendar.DAY_OF_MONTH)).apply {
                // The bill date cannot be later than now.
                datePicker.maxDate = Date().time
                show()
            }
            // Unlike the bill date, this choice updates only the model, because no view on the
            // screen shows the payment due date.
            R.id.llPaymentDueDate -> DatePickerDialog(activity, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                calPaymentDueDate[Calendar.YEAR] = year
                calPaymentDueDate[Calendar.MONTH] = month
                calPaymentDueDate[Calendar.DAY_OF_MONTH] = dayOfMonth
                createPurchaseDraftModel.paymentDueDate = DateUtil.sendDateFromCalender(calPaymentDueDate)
            }, calPaymentDueDate.get(Calendar.YEAR), calPaymentDueDate.get(Calendar.MONTH), calPaymentDueDate.get(Calendar.DAY_OF_MONTH)).apply {
                // The payment due date cannot be earlier than now.
                datePicker.minDate = Date().time
                show()
            }
        }
    }

    private fun initView() {
        // Starts in the empty state; the adapter listener and the load and scan paths switch these
        // three views as a group.
        binding.llIfNoData.visibility = View.VISIBLE
        binding.llIfData.visibility = View.GONE
        binding.footer.visibility = View.GONE
        binding.ivBaseBack.setOnClickListener(this)
        binding.llBillDate.setOnClickListener(this)
        binding.llScanWhenNoItem.setOnClickListener(this)
        binding.llScanQr.setOnClickListener(this)
        binding.llContinue.setOnClickListener(this)
        binding.ivDistributorCancel.setOnClickListener(this)
        adapter = CreatePurchaseDraftMedicineAdapter(activity, createPurchaseDraftModel.items)
        adapter.setEventListener(object : CreatePurchaseDraftMedicineAdapter.EventListener {
            // Called by the adapter whenever item data changes; it recomputes the totals and picks
            // the empty or filled layout from the item count.
            override fun changeCalculation() {
                calculateFinalTotal()
                if (adapter.itemCount > 0) {
                    binding.llIfNoData.visibility = View.GONE
                    binding.llIfData.visibility = View.VISIBLE
                    binding.footer.visibility = View.VISIBLE
                } else {
                    binding.llIfNoData.visibility = View.VISIBLE
                    binding.llIfData.visibility = View.GONE
                    binding.footer.visibility = View.GONE
                }

            }
        })
        binding.rvPurchaseDraft.adapter = adapter
        binding.etSearchDistributor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                activity.runOnUiThread {
                    val searchText = charSequence.toString()
                    // Searches only from two characters on, so typing "a" sends nothing and "ab"
                    // sends a request; each later keystroke sends another request.
                    if (searchText.length > 1){
                        callSearchDistributorApi(searchText)
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding.etSearchDistributor.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, position, l ->
            // The entry after the search results opens the add-new-distributor dialog
            if (distributorSearchResp?.data.isNullOrEmpty() || distributorSearchResp?.data?.size == position) {
                // Reached both when the search returned no data (the list holds only the add
                // entry) and when the appended add entry is tapped; the current search text is
                // handed to the dialog.
                AddNewDistributorDialog(activity, binding.etSearchDistributor.text.toString(), object : AddNewDistributorDialog.OnClickListner {
                    override fun onClick(doc: SearchDistributorResp.Data) {
                        binding.tvSelectedDistributor.text = doc.distributorName.capitalize(Locale.ROOT)
                        createPurchaseDraftModel.distributorId = doc.id
                        binding.tvSelectedDistributor.visibility = View.VISIBLE
                        binding.etSearchDistributor.visibility = View.GONE
                    }

                }).show()
            } else {
                // For results, position maps directly onto the response data; for example, with
                // three results, positions 0 to 2 select a distributor and position 3 opens the
                // add dialog.
                val doc = distributorSearchResp?.data!![position]
                binding.etSearchDistributor.setText("")
                binding.tvSelectedDistributor.text = doc.distributorName.capitalize(Locale.ROOT)
                createPurchaseDraftModel.distributorId = doc.id
                binding.tvSelectedDistributor.visibility = View.VISIBLE
                binding.etSearchDistributor.visibility = View.GONE
            }
        }
    }

    /**
     * Sums quantity over all adapter rows; for two rows with quantities 3 and 5 it shows 8 as the
     * total quantity and 2 as the item count.
     */
    private fun calculateFinalTotal() {
        var quantity = 0
        for (i in adapter.list.indices) {
            quantity += adapter.list[i].quantity
        }
        binding.tvTotalQty.text = quantity.toString()
        binding.tvTotalItems.text = adapter.itemCount.toString()

        // The same two totals are broadcast under "item_count_action" as strings, for any receiver
        // registered on that action.
        val intent = Intent().apply {
            action = "item_count_action"
            putExtra("qty", quantity.toString())
            putExtra("items", adapter.itemCount.toString())
        }
        sendBroadcast(intent)
    }

    private fun callCreateOrderApi() {
        showProgressDialog()
        // Copies the default parameters into a new map so the keys added below do not change the
        // map that defaultParams returns.
        val map = HashMap(defaultParams())
        map["bill_no"] = "" + binding.etBillNumber.text.toString()
        map["bill_date"] = "${createPurchaseDraftModel.billDate}"
        map["distributor_id"] = "${createPurchaseDraftModel.distributorId}"
        map["payment_status"] = "2"
        // Items go as a single JSON string built by Gson from the model's list, including the
        // batch and expiry set by the save option dialog.
        map["items"] = "${Gson().toJson(createPurchaseDraftModel.items)}"

        // Only edits send the draft id; its value is the purchaseId that came in with the loaded
        // draft.
        if (isEdit) {
            map["purchase_draft_id"] = "${createPurchaseDraftModel.purchaseId}"
        }

        ApiClient.getClient().purchaseSaveAsDraft(map).enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
            override fun onResponse(myCall: Call<CommonResponse>, response: Response<CommonResponse>) {
                hideProgressDialog()
                if (isValidResp(response, true)) {
                    val body = response.body()!!
                    showSanckBarGreen(body.status_message)

                    // An edit returns RESULT_OK to the caller and closes, while a new draft stays
                    // on this screen and is reset for the next entry.
                    if (isEdit) {
                        val intent = Intent()
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else {
                        // The stored preference lets the user skip the confirmation dialog; in
                        // both branches resetView runs.
                        if (!SharedPref.getPrefBoolean(activity, "isSkipCreateDraftDialog")) {
                            DraftCreatedDialog(activity, object : DraftCreatedDialog.OnClickListner {
                                override fun onDone() {
                                    resetView()
                                }
                            }).show()
                        } else {
                            resetView()
                        }
                    }

                }
            }

            override fun onFailure(myCall: Call<CommonResponse>, failException: Throwable) {
                failException.printStackTrace()
                hideProgressDialog()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    /**
     * Tracks the timed event started in onCreate, along with how many items the saved draft had.
     */
    fun resetView() {
        val jsonObject = JSONObject()
        jsonObject.put("total_item", createPurchaseDraftModel.items.size)
        mixpanel.track("purchase_draft_time", jsonObject)
        // Recreating the activity runs onDestroy, which empties the shared model, and then
        // onCreate, which builds a fresh empty screen.
        activity.recreate()
        binding.etBillNumber.setText("")
    }

    private fun callDraftViewApi() {
        showProgressDialog()
        val map = HashMap(defaultParams())
        map["chemist_purchase_id"] = draftId
        ApiClient.getClient().purchaseView(map).enqueue(RetrofitCallback(activity, object : Callback<PurchaseViewResp> {
            override fun onResponse(myCall: Call<PurchaseViewResp>, response: Response<PurchaseViewResp>) {
                hideProgressDialog()
                if (isValidResp(response, true)) {
                    val body = response.body()
                    val data = body!!.data!!
                    // The view response keeps expiry in expiryReturn, so it is copied into expiry
                    // before conversion, to match the field the save request sends.
                    for (bean in data.items!!) {
                        bean.expiry = bean.expiryReturn
                    }
                    // A JSON round trip through Gson turns the view response data into a
                    // CreatePurchaseModel by matching field names; the result replaces the shared
                    // model.
                    createPurchaseDraftModel = Gson().fromJson(Gson().toJson(data), CreatePurchaseModel::class.java)

                    binding.tvTitle.text = "Edit Purchase Draft"
                    binding.tvBillDate.text = DateUtil.displayDateFromServerDate(createPurchaseDraftModel.billDate)
                    // Parsing the bill date into calBillDate makes the date picker open on the
                    // draft's date; if parsing fails, the calendar stays at today while the label
                    // still shows the server date.
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    try {
                        val mDate = sdf.parse(createPurchaseDraftModel.billDate)
                        calBillDate.time = mDate
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    binding.etBillNumber.setText(createPurchaseDraftModel.billNo)
                    binding.tvSelectedDistributor.text = createPurchaseDraftModel.distributorName?.capitalize()
                    binding.tvSelectedDistributor.visibility = View.VISIBLE
                    binding.etSearchDistributor.visibility = View.GONE
                    // Points the adapter at the new model's list, because the list it was built
                    // with belongs to the model that has just been replaced.
                    adapter?.setList(createPurchaseDraftModel.items)
                    binding.llIfData.visibility = View.VISIBLE
                    binding.footer.visibility = View.VISIBLE
                    binding.llIfNoData.visibility = View.GONE
                    calculateFinalTotal()
                }
            }

            override fun onFailure(myCall: Call<PurchaseViewResp>, failException: Throwable) {
                failException.printStackTrace()
                hideProgressDialog()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    /**
     * Each successful response replaces both distributorSearchResp and the autocomplete adapter,
     * so the list always reflects the latest response that arrived.
     */
    fun callSearchDistributorApi(searchText: String) {

        val map = HashMap(activity.defaultParams())
        map["distributor_name"] = searchText

        ApiClient.getClient().searchDistributor(map).enqueue(RetrofitCallback(activity, object : Callback<SearchDistributorResp?> {
            override fun onResponse(myCall: Call<SearchDistributorResp?>, response: Response<SearchDistributorResp?>) {
                if (activity.isValidResp(response, false)) {
                    distributorSearchResp = response.body()
                    val arrayList = ArrayList<SearchDistributorResp.Data>()
                    if (!distributorSearchResp?.data.isNullOrEmpty()) {
                        arrayList.addAll(distributorSearchResp?.data!!)
                    }
                    // The add-new entry is always appended last, so an empty result still offers
                    // the option to create a distributor.
                    arrayList.add(SearchDistributorResp.Data(isAddType = true))

                    val adapter = DistributorAutoCompleteAdapter(activity, arrayList)
                    binding.etSearchDistributor.setAdapter(adapter)
                    adapter.notifyDataSetChanged()
                    binding.etSearchDistributor.invalidate()
                }
            }

            override fun onFailure(myCall: Call<SearchDistributorResp?>, failException: Throwable) {
                failException.printStackTrace()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    /**
     * An inner class so it can reach the adapter and binding of this activity; it handles scans
     * sent under the action registered in onCreate.
     */
    inner class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("dataToPass")

            val gson = Gson()
            // The "dataToPass" extra holds one PurchaseItemBean as JSON.
            val bean = gson.fromJson(message, PurchaseItemBean::class.java)
            Log.e("tttttttttt", "===" + bean.medicineName)
            bean.scannedBarcode = "yes"

            // A scan of a medicine already in the list adds to its quantity instead of adding a
            // new row; for example, an existing quantity of 2 plus a scanned quantity of 1 becomes
            // 3, and the method returns right after the first match.
            if (adapter.list.isNotEmpty()) {
                for (i in 0 until adapter.list.size) {
                    val bean2 = adapter?.list!![i]
                    if (bean2.medicineId == bean.medicineId) {
                        bean2.quantity = bean2.quantity + bean.quantity
                        bean2.scannedBarcode = "yes"
                        adapter?.notifyDataSetChanged()
                        calculateFinalTotal()
                        return
                    }
                }
            }

            // A new medicine is added through the adapter, and the filled layout is shown because
            // the list now has at least one item.
            adapter?.addMedicineFromScanner(bean)
            binding.llIfData.visibility = View.VISIBLE
            binding.footer.visibility = View.VISIBLE
            binding.llIfNoData.visibility = View.GONE

        }
    }

    /**
     * Held in the companion, the model is shared by every instance of this activity and outlives
     * any one of them.
     */
    companion object {
        var createPurchaseDraftModel = CreatePurchaseModel()
        private var CHANGE_QTY_DISC = 2001
    }
}
