/*
 * Lets the user find a medicine for a purchase order by typing or through a barcode scanner
 * screen, then hands the chosen item on. Typing schedules a debounced search and the keyboard
 * search action starts one at once. Both paths set searchText and call callSearchPurchaseMedicine,
 * which cancels any request still running before it sends a new one. The response fills rvSearch
 * with result rows or with "did you mean" suggestions by swapping which adapter is attached.
 * Picking a result builds a PurchaseItemBean: with from = "changeMedicineFlow" it goes straight
 * back to the caller as JSON, otherwise the quantity/discount screen opens, and this screen
 * finishes with RESULT_OK once that screen returns RESULT_OK.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.adapter.DidUMeanAdapter
import com.welritor.chemist.adapter.SearchPurchaseMedicineAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.DidUMeanDataBean
import com.welritor.chemist.api.model.PurchaseItemBean
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.SearchSaleMedicineResp
import com.welritor.chemist.databinding.ActivitySearchSaleMedicineBinding
import com.welritor.chemist.utils.AddStaticData
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchPurchaseOrderActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivitySearchSaleMedicineBinding
    /**
     * Readable from outside but only assigned in initView, so the !! uses below rely on initView
     * having run first.
     */
    var adapter: SearchPurchaseMedicineAdapter? = null
        private set
    private var didumeanAdapter: DidUMeanAdapter? = null
    /**
     * Fixed at 1, so every request asks for page 1 only.
     */
    private val pageCount = 1
    /**
     * Holds the trimmed query sent as medicine_name; each search path sets it just before calling
     * callSearchPurchaseMedicine.
     */
    var searchText: String? = null
    /**
     * Keeps the latest request so a newer search or a too-short query can cancel it; being
     * lateinit, every cancel first checks isInitialized.
     */
    lateinit var callApiMethod: Call<SearchSaleMedicineResp>
    private var type : String? = null
    private var isHideScanOption: Boolean = false
    var isLoading = false
    /**
     * Empty when the "from" extra is missing; only "changeMedicineFlow" changes how a chosen item
     * and a scan are passed on.
     */
    private lateinit var fromScreen: String
    /**
     * Replaced on every keystroke, because a cancelled Timer cannot schedule new tasks.
     */
    private var timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchSaleMedicineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before initView and setData, which read fromScreen and isHideScanOption.
        getIntentData()
        initView()
        setData()
    }

    private fun getIntentData() {
        fromScreen = intent.getStringExtra("from") ?: ""
        isHideScanOption = intent.getBooleanExtra("isHideScanOption", false)
    }

    private fun setData() {
        if (isHideScanOption)
            binding.llScanQr.visibility = View.GONE

        binding.ivGif.visibility = View.VISIBLE
        val listOfGIf = AddStaticData.salePurchaseSearchTimeGif()
        // Picks a random index in 0 until size; an empty list would make random() throw
        // NoSuchElementException.
        val randomGif = listOfGIf[(0 until AddStaticData.salePurchaseSearchTimeGif().size).random()]

        // The GIF stays visible only until the first text change hides it.
        Glide.with(activity)
                .asGif()
                .load(randomGif)
                .into(binding.ivGif)
    }

    private fun initView() {
        type = intent.getStringExtra("type")

        binding.rlBackSearch.setOnClickListener(this)
        binding.etSearch.requestFocus()

        binding.tvClose.setOnClickListener(this)
        binding.llRequestMedicine.setOnClickListener(this)
        // Progress, title, empty view and request option all start hidden until the first response
        // decides which to show.
        binding.progressBar.visibility = View.GONE
        binding.llTitle.visibility = View.GONE
        binding.llNoData.visibility = View.GONE
        binding.llRequestMedicine.visibility = View.GONE

        // Tapping a suggestion writes it into etSearch, which fires the TextWatcher and so runs a
        // debounced search for that name.
        didumeanAdapter = DidUMeanAdapter(activity, arrayListOf())
        didumeanAdapter!!.setClickListener(object : DidUMeanAdapter.OnClickListener {
            override fun onClick(medicineName: String) {
                binding.etSearch.setText(medicineName)
            }
        })

        adapter = SearchPurchaseMedicineAdapter(activity, arrayListOf())
        adapter!!.setClickListener(object : SearchPurchaseMedicineAdapter.OnClickListener {
            override fun onClick(model: SaleItemBean) {
                openSelectBatchDataScreen(model)
            }
        })
        binding.rvSearch.adapter = adapter
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the search action; any other action returns false and
                // gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Under 3 characters covers the empty case too. Unlike the debounced path, this
                    // counts untrimmed text.
                    if (binding.etSearch.text.toString().isEmpty() || binding.etSearch.text.toString().length < 3) {
                        showSanckBarRed(getString(R.string.type_at_least_3_letters))
                    } else {
                        if (checkConnectivity()) {
                            searchText = binding.etSearch.text.toString().trim { it <= ' ' }
                            callSearchPurchaseMedicine()
                            return true
                        }
                        // The action is consumed even when checkConnectivity fails, so no search
                        // runs and nothing else handles the key.
                        return true
                    }
                }
                return false
            }
        })

        binding.llScanQr.setOnClickListener(this)
        // Debounced search: runs DELAY ms after the last text change
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            private val DELAY: Long = 500 /* ms */

            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.ivGif.visibility = View.GONE
                // Cancelling drops the pending search: typing "para" quickly schedules four tasks,
                // but only the one after "a" runs, 500 ms after the last key.
                timer.cancel()
                timer = Timer()
                timer.schedule(
                        object : TimerTask() {
                            override fun run() {
                                // TimerTask runs on the timer's own thread, so all view access is
                                // posted to the UI thread.
                                getActivity().runOnUiThread(object : Runnable {
                                    override fun run() {
                                        searchText = s.toString()
                                        // The length check and the request both use the
                                        // trimmed text.
                                        if (searchText!!.trim { it <= ' ' }.length > 2) {
                                            if (checkConnectivity()) {
                                                // Reads the field again rather than s, so the
                                                // request uses whatever text is current when the
                                                // delay ends.
                                                searchText = binding.etSearch.text.toString().trim { it <= ' ' }
                                                callSearchPurchaseMedicine()
                                            }
                                        } else {
                                            // Cancels a stale request so its response cannot
                                            // overwrite the hint; progress is hidden here because
                                            // onFailure skips that for cancelled calls.
                                            if (::callApiMethod.isInitialized) callApiMethod.cancel()
                                            showHideProgressBar(false)
                                            binding.llNoData.visibility = View.GONE
                                            binding.tvMessage.visibility = View.VISIBLE
                                            binding.tvMessage.text = getString(R.string.type_at_least_3_letters)
                                        }
                                    }
                                })
                            }
                        },
                        DELAY
                )
            }
        })

    }

    private fun openSelectBatchDataScreen(model: SaleItemBean) {
        // Copies the fields a purchase line needs; the id is turned into a String by concatenating
        // it onto "".
        var purchaseMedicineBean = PurchaseItemBean()
        purchaseMedicineBean.gstPercentage = model.gstPercentage
        purchaseMedicineBean.mrp = model.mrp
        purchaseMedicineBean.medicineId = "" + model.id
        purchaseMedicineBean.medicineName = model.medicineName
        purchaseMedicineBean.packSize = model.packSize

        // Quantity starts equal to size, so a line defaults to one pack's worth.
        purchaseMedicineBean.quantity = model.size
        purchaseMedicineBean.size = model.size


        // In the change-medicine flow the caller receives the item directly under "data" and this
        // screen closes.
        if (fromScreen == "changeMedicineFlow") {
            val returnIntent = Intent()
            returnIntent.putExtra("data", Gson().toJson(purchaseMedicineBean))
            setResult(RESULT_OK, returnIntent)
            finish()
        }else {
            val intent = Intent(activity, ChangeQtyDiscountOfPurchaseActivity::class.java)
            intent.putExtra("data", Gson().toJson(purchaseMedicineBean))
            // The result comes back to onActivityResult under CHANGE_QTY_DISC.
            activity.startActivityForResult(intent, CreatePurchaseActivity.CHANGE_QTY_DISC)
        }
    }

    fun callSearchPurchaseMedicine() {
        // Only the newest query may update the list; the cancelled call's onFailure sees
        // isCanceled and leaves alone the progress bar this call is about to show.
        if (::callApiMethod.isInitialized) callApiMethod.cancel()
        // HashMap(...) builds a new map from defaultParams(), so the puts below go into that new
        // map.
        val params = HashMap(defaultParams())
        params.put("medicine_name", searchText)
        params.put("pageno", "$pageCount")

        callApiMethod = ApiClient.getOtherClient(ApiClient.BASE_OTHER_URL).searchPurchaseMedicine(
                params
        )
        showHideProgressBar(true)
        callApiMethod.enqueue(
                RetrofitCallback(
                        activity,
                        object : Callback<SearchSaleMedicineResp> {
                            override fun onResponse(
                                call: Call<SearchSaleMedicineResp>,
                                response: Response<SearchSaleMedicineResp>
                            ) {
                                showHideProgressBar(false)
                                if (isValidResp(response, true)) {
                                    isLoading = false
                                    val respBody = response.body()
                                    val data = respBody?.data
                                    if (data != null) {
                                        // Three outcomes: result rows, did-you-mean suggestions
                                        // when there are no results, or the empty view when both
                                        // are empty.
                                        if (data.result.isNotEmpty()) {
                                            binding.llNoData.visibility = View.GONE
                                            binding.llTitle.visibility = View.VISIBLE
                                            binding.tvMessage.visibility = View.GONE
                                            binding.rvSearch.visibility = View.VISIBLE
                                            binding.llRequestMedicine.visibility = View.VISIBLE
                                            adapter!!.setList(data.result as ArrayList<SaleItemBean>)
                                            // Attached again because the suggestion branch may
                                            // have put didumeanAdapter on rvSearch.
                                            binding.rvSearch.adapter=adapter
                                            // One row gives "1 item", five rows give "5 items".
                                            if (adapter!!.itemCount==1)
                                                binding.tvTotalItems.text = "" + adapter!!.itemCount + " item"
                                            else if(adapter!!.itemCount>1)
                                                binding.tvTotalItems.text = "" + adapter!!.itemCount + " items"
                                            else
                                                binding.tvTotalItems.text = "0 item"
                                        } else if(data.didYouMeanResult.size>0){
                                            binding.llNoData.visibility = View.GONE
                                            binding.llTitle.visibility = View.GONE
                                            binding.tvMessage.visibility = View.GONE
                                            binding.rvSearch.visibility = View.VISIBLE
                                            binding.llRequestMedicine.visibility = View.VISIBLE
                                            didumeanAdapter!!.setList(data.didYouMeanResult as ArrayList<DidUMeanDataBean>)
                                            // Suggestions reuse rvSearch, and the title stays
                                            // hidden because no count is shown for them.
                                            binding.rvSearch.adapter = didumeanAdapter
                                        } else {
                                            binding.llTitle.visibility = View.GONE
                                            binding.tvMessage.visibility = View.GONE
                                            binding.rvSearch.visibility = View.GONE
                                            binding.llNoData.visibility = View.VISIBLE
                                            // The request-medicine option appears whenever data
                                            // came back, even with nothing found.
                                            binding.llRequestMedicine.visibility = View.VISIBLE
                                        }
                                    } else {
                                        // With no data block the result list is emptied and the
                                        // message shown instead.
                                        adapter!!.clearList()
                                        binding.llTitle.visibility = View.GONE
                                        binding.tvMessage.visibility = View.VISIBLE
                                        binding.tvMessage.text = "No results found"
                                    }
                                } else {
                                    // An invalid response is handled the same as a missing data
                                    // block.
                                    adapter!!.clearList()
                                    binding.tvMessage.visibility = View.VISIBLE
                                    binding.tvMessage.text = "No results found"
                                }
                            }

                            override fun onFailure(call: Call<SearchSaleMedicineResp>, t: Throwable) {
                                t.printStackTrace()
                                // A cancelled call was replaced by a newer request that owns the
                                // progress bar, or by the short-query path that already hid it.
                                if (!call.isCanceled) showHideProgressBar(false)
                            }
                        }
                )
        )
    }

    fun showHideProgressBar(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // Stops a pending debounce task from posting UI work after the activity is destroyed.
        timer.cancel()
        super.onDestroy()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == CreatePurchaseActivity.CHANGE_QTY_DISC) {
                // The quantity screen succeeded, so RESULT_OK goes up to this screen's caller with
                // an empty intent and the search closes.
                setResult(RESULT_OK, Intent())
                finish()
            } else if(requestCode== REQUEST_MEDICINE){
                Log.e("======","hello")
                // The request-medicine screen returns a JSON SaleItemBean under "result", which
                // goes through the same selection path as a tapped row; data!! requires that
                // intent to be present.
                val model = Gson().fromJson(data!!.getStringExtra("result"), SaleItemBean::class.java)
                openSelectBatchDataScreen(model)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlBackSearch -> onBackPressed()
            R.id.tvClose -> {
                // Clearing the text also fires the TextWatcher, which after the delay cancels any
                // request and shows the at-least-3-letters hint.
                binding.etSearch.setText("")
                adapter!!.clearList()
                binding.rvSearch.adapter = adapter
                binding.llTitle.visibility = View.GONE
            }
            R.id.llScanQr -> {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "scan qr from search")
                activity.mFirebaseAnalytics.logEvent("create_purchase", bundle)
                mixpanel.track("purchase_scan_qr_from_search")
                if (fromScreen == "changeMedicineFlow"){
                    val intent = Intent(activity, BarcodeScannerPurchaseCreateActivity::class.java)
                    intent.putExtra("from", "changeMedicineFlow")
                    // FLAG_ACTIVITY_FORWARD_RESULT makes the scanner's result go to this screen's
                    // caller, which is needed because this screen finishes right away.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    startActivity(intent)
                }else{
                    startActivity(Intent(activity, BarcodeScannerPurchaseCreateActivity::class.java))
                }
                // Runs in both branches, so the scanner takes this screen's place in the back
                // stack.
                finish()
            }

            R.id.llRequestMedicine -> {
                val intent =
                    Intent(activity, SearchFilterRequestMedicineActivity::class.java)
                // Passes the raw, untrimmed field text to prefill the request form.
                intent.putExtra("medicine_name", binding.etSearch.text.toString())
                intent.putExtra("screen","purchase")
                startActivityForResult(intent, REQUEST_MEDICINE)
            }
        }
    }


    companion object {
        /**
         * Request code for the request-medicine screen, matched in onActivityResult.
         */
        private var REQUEST_MEDICINE: Int = 3001

    }

}
