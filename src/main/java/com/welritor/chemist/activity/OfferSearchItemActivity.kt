/*
 * Runs a medicine search screen for choosing an item to promote, with results coming from the
 * search API, from a scanned QR code or from a patient-history list passed in the intent. Typing
 * is debounced by a timer that waits 500 ms after the last keystroke, and a keyboard search action
 * skips that wait. Both then call callSearchSaleMedicine, which cancels any search still in flight
 * before starting the next. The response either fills the result list, swaps in a "did you mean"
 * suggestion list or shows an empty state. Choosing an item, by tap or by scan, goes through
 * OpenSelectBatchDataScreen, and a successful template selection closes this screen with that
 * result code.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welritor.chemist.R
import com.welritor.chemist.adapter.DidUMeanAdapter
import com.welritor.chemist.adapter.OfferSearchItemAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.DidUMeanDataBean
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.SearchSaleMedicineResp
import com.welritor.chemist.databinding.ActivityOfferSearchItemBinding
import com.welritor.chemist.dialog.OfferDrugPopupDialog
import com.welritor.chemist.utils.AddStaticData
import com.welritor.chemist.utils.ShareUtil

import java.util.Timer
import java.util.TimerTask

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OfferSearchItemActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Request code for the scanner activity, matched again in onActivityResult.
         */
        var SCAN_QR_CODE = 3001
    }

    lateinit var binding: ActivityOfferSearchItemBinding

    /**
     * Can be read from outside but only assigned here, and it must be created in initView before
     * getIntentData or a search response uses it.
     */
    lateinit var adapter: OfferSearchItemAdapter
        private set
    private lateinit var didumeanAdapter: DidUMeanAdapter
    private lateinit var patientHistoryData: List<SaleItemBean>
    /**
     * Holds the most recent search request so the next search can cancel it, which keeps an older
     * response from overwriting newer results.
     */
    private var callApiMethod: Call<SearchSaleMedicineResp>? = null
    var searchText: String? = null
    /**
     * Never changes, so every search asks only for the first page.
     */
    private val pageCount = 1
    var isLoading: Boolean = false
    /**
     * Replaced rather than reused on each keystroke, because a cancelled Timer cannot schedule new
     * tasks.
     */
    private var searchTimer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfferSearchItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView has to run first, because getIntentData fills the adapter that initView
        // creates.
        initView()
        getIntentData()
    }

    fun getIntentData() {
        var strData = intent.getStringExtra("patient_history")
        // A non-empty patient_history extra is parsed as a JSON list of SaleItemBean and shown
        // right away, so the loading gif stays hidden.
        if (strData != null && strData.isNotEmpty()) {
            binding.ivGif.visibility = View.GONE
            val type = object : TypeToken<List<SaleItemBean>>() {}.type
            patientHistoryData = Gson().fromJson<List<SaleItemBean>>(strData, type)
            adapter.setList(patientHistoryData as ArrayList<SaleItemBean>)
            binding.tvMessage.text = "Frequently bought Medicines"
        } else {
            binding.ivGif.visibility = View.VISIBLE
            // With no history, one URL is picked at random from the static gif list and shown as a
            // placeholder until the user types.
            val imageUrl =
                AddStaticData.salePurchaseSearchTimeGif()[(0 until AddStaticData.salePurchaseSearchTimeGif().size).random()]
            val requestBuilder =
                Glide.with(getActivity()).asGif().load(imageUrl)
            requestBuilder.into(binding.ivGif)
        }
    }

    private fun initView() {
        binding.rlBackSearch.setOnClickListener(this)
        binding.etSearch.requestFocus()
        binding.tvClose.setOnClickListener(this)
        binding.progressBar.setVisibility(View.GONE)
        binding.llTitle.setVisibility(View.GONE)
        binding.llNoData.setVisibility(View.GONE)

        didumeanAdapter = DidUMeanAdapter(getActivity(), ArrayList())
        didumeanAdapter.setClickListener(object : DidUMeanAdapter.OnClickListener {
            override fun onClick(medicineName: String) {
                // Setting the text fires the TextWatcher below, so picking a suggestion starts a
                // new search after the debounce delay.
                binding.etSearch.setText(medicineName)
            }
        })

        adapter = OfferSearchItemAdapter(getActivity(), ArrayList())
        adapter.setClickListener(object : OfferSearchItemAdapter.OnClickListener {
            override fun onClick(model: SaleItemBean) {
                // A tapped result follows the same routing as a scanned result in
                // onActivityResult.
                OpenSelectBatchDataScreen(model)
            }
        })
        binding.rvSearch.adapter = adapter

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Fewer than 3 characters shows the red snackbar and returns false, so the
                    // keyboard action is not treated as handled. For example, "pa" is rejected
                    // here.
                    if (binding.etSearch.text.toString().isEmpty() || binding.etSearch.text.toString().length < 3) {
                        showSanckBarRed(getString(R.string.type_at_least_3_letters))
                        return false
                    }
                    if (checkConnectivity()) {
                        // Trimming uses Java-style whitespace, so any character at or below a
                        // space is removed from both ends before the query is sent.
                        searchText = binding.etSearch.text.toString().trim { it <= ' ' }
                        callSearchSaleMedicine()
                    }
                    return true
                }
                return false
            }
        })

        binding.llScanQr.setOnClickListener(this)

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.ivGif.visibility = View.GONE
                // user typed: start the timer
                searchTimer.cancel()
                searchTimer = Timer()
                searchTimer.schedule(
                    object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the timer's background thread, so the view changes
                            // and the request are moved onto the UI thread.
                            getActivity().runOnUiThread(Runnable {
                                searchText = s.toString()
                                // The length test uses the untrimmed text, but the query is
                                // re-read and trimmed. For example, "ab " passes the test with
                                // length 3 and then searches "ab".
                                if ((searchText!!.length > 2)) {
                                    if (checkConnectivity()) {
                                        searchText = binding.etSearch.text.toString().trim { it <= ' ' }
                                        callSearchSaleMedicine()
                                    }
                                } else {
                                    // Short input hides the empty-state view and shows the
                                    // minimum-length hint instead.
                                    binding.llNoData.visibility = View.GONE
                                    binding.tvMessage.visibility = View.VISIBLE
                                    binding.tvMessage.text =
                                        getString(R.string.type_at_least_3_letters)
                                }
                            })
                        }
                    },
                    DELAY
                )
            }

            private val DELAY: Long = 500 // milliseconds
        })
    }

    private fun OpenSelectBatchDataScreen(model: SaleItemBean) {
        // Items whose medicineType equals "otc", ignoring case, go to template selection with
        // request code 101. Any other type opens a dialog instead.
        if ((model.medicineType.equals("otc", true))) {
            val intent =
                Intent(getActivity(), OfferTemplateSelectionActivity::class.java)
            intent.putExtra("data", Gson().toJson(model))
            getActivity().startActivityForResult(intent, 101)
        } else {
            var dialogOffer = OfferDrugPopupDialog(getActivity(), object :
                OfferDrugPopupDialog.OnClickListner {
                override fun onPositive() {
                    // If the user confirms the dialog, a WhatsApp message is built from the
                    // logged-in pharmacy's name and the medicine name, asking for the product to
                    // be allowed for promotion.
                    var message =
                        "*" + getActivity()
                            .loginUserData()?.pharmacyName + "* think that *" + model.medicineName + "* is OTC product. so please allow it for Promotion."
                    ShareUtil.whatsappMsgSendToMobile(
                        getActivity(),
                        "0000000000",
                        message
                    )
                }
            })
            dialogOffer.show()
        }


    }

    fun callSearchSaleMedicine() {
        // Cancelling makes Retrofit deliver that earlier call to onFailure, where the progress bar
        // is only hidden.
        if (callApiMethod != null) callApiMethod!!.cancel()
        // Copies the shared default parameters, then adds the query and page, so defaultParams
        // itself is not changed.
        val params = HashMap<String, String>(defaultParams())
        params["medicine_name"] = "" + searchText
        params["page"] = "" + pageCount
        callApiMethod = ApiClient.getOtherClient(ApiClient.BASE_OTHER_URL)
            .searchSaleMedicineForOrder(params)
        showHideProgressBar(true)
        // The callback is wrapped in RetrofitCallback together with the activity, and the progress
        // bar is hidden again on both success and failure.
        callApiMethod?.enqueue(
            RetrofitCallback(
                getActivity(),
                object : Callback<SearchSaleMedicineResp?> {
                    override fun onResponse(
                        call: Call<SearchSaleMedicineResp?>,
                        response: Response<SearchSaleMedicineResp?>
                    ) {
                        showHideProgressBar(false)
                        // Only a response that isValidResp accepts reaches the three result cases.
                        // Anything else clears the list and shows "No results found".
                        if (isValidResp(response, true)) {
                            isLoading = false
                            val sysDate = response.body()?.data

                            if (sysDate != null) {

                                // Real matches come first, so suggestions are shown only when the
                                // result list is empty.
                                if (sysDate.result.size > 0) {
                                    binding.llNoData.visibility = View.GONE
                                    binding.llTitle.visibility = View.VISIBLE
                                    binding.tvMessage.visibility = View.GONE

                                    binding.rvSearch.visibility = View.VISIBLE
                                    adapter.setList(sysDate.result as ArrayList<SaleItemBean>)
                                    // The result adapter is set again because a previous
                                    // suggestion response may have replaced it on the
                                    // RecyclerView.
                                    binding.rvSearch.adapter = adapter
                                    // Picks the count label, for example 1 gives "1 item", 4 gives
                                    // "4 items" and 0 gives "0 item".
                                    if (adapter.itemCount == 1) {
                                        binding.tvTotalItems.text =
                                            "${adapter.itemCount.toString()} item"
                                    } else if (adapter.itemCount > 1) {
                                        binding.tvTotalItems.text =
                                            "${adapter.itemCount.toString()} items"
                                    } else {
                                        binding.tvTotalItems.text =
                                            "0 item"
                                    }
                                } else if (sysDate.didYouMeanResult!!.size > 0) {
                                    binding.llNoData.visibility = View.GONE
                                    binding.llTitle.visibility = View.GONE
                                    binding.tvMessage.visibility = View.GONE

                                    binding.rvSearch.visibility = View.VISIBLE
                                    didumeanAdapter.setList(sysDate.didYouMeanResult as ArrayList<DidUMeanDataBean>)
                                    binding.rvSearch.adapter = didumeanAdapter
                                } else {
                                    binding.llTitle.visibility = View.GONE
                                    binding.tvMessage.visibility = View.GONE
                                    binding.rvSearch.visibility = View.GONE
                                    binding.llNoData.visibility = View.VISIBLE
                                }


                            } else {
                                // A valid response with no data object clears the list and shows
                                // the message text.
                                adapter.clearList()
                                binding.llTitle.visibility = View.GONE
                                binding.tvMessage.visibility = View.VISIBLE
                                binding.tvMessage.text = "No results found"
                            }
                        } else {
                            adapter.clearList()
                            binding.tvMessage.visibility = View.VISIBLE
                            binding.tvMessage.text = "No results found"
                        }
                    }

                    override fun onFailure(call: Call<SearchSaleMedicineResp?>, t: Throwable) {
                        t.printStackTrace()
                        showHideProgressBar(false)
                    }
                })
        )
    }

    override fun onDestroy() {
        // Cancels any pending debounce task so it does not touch the views after the activity is
        // destroyed.
        searchTimer.cancel()
        super.onDestroy()
    }

    fun showHideProgressBar(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled scan or a cancelled template selection leaves
        // this screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SCAN_QR_CODE) {
                // The scanner returns one item as JSON in the "result" extra, which is parsed and
                // routed like a tapped result.
                val strResult = data!!.getStringExtra("result")
                val result =
                    Gson().fromJson(strResult, SaleItemBean::class.java)
                OpenSelectBatchDataScreen(result)
            } else if (requestCode == 101) {
                // Passes the template screen's result code on to this screen's caller and closes
                // the search.
                setResult(resultCode)
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rlBackSearch -> {
                onBackPressed()
            }
            R.id.tvClose -> {
                // Clearing the text also fires the TextWatcher, so after the delay the
                // minimum-length hint appears.
                binding.etSearch.setText("")
                adapter.clearList()
                binding.llTitle.visibility = View.GONE
            }
            R.id.llScanQr -> {
                var bundle = Bundle()
                bundle.putString(
                    FirebaseAnalytics.Param.ITEM_ID,
                    "check_click"
                )
                bundle.putString(
                    FirebaseAnalytics.Param.ITEM_NAME,
                    "scan qr from search"
                )

                // Logs the scan action to Firebase Analytics under the create_sale event, with
                // fixed item id and name parameters, before opening the scanner.
                getActivity().mFirebaseAnalytics.logEvent("create_sale", bundle)
                var intent = Intent(getActivity(), BarcodeScannerSaleCreateActivity::class.java)
                // Asks the scanner for a single item back, without the medicine-request option or
                // QR scanning, and the result is read in onActivityResult under SCAN_QR_CODE.
                intent.putExtra("isSingleDataReturn", true)
                intent.putExtra("isRequestMedicineNeeded", false)
                intent.putExtra("isAllowQrScan", false)
                startActivityForResult(intent, SCAN_QR_CODE)
            }
        }
    }
}
