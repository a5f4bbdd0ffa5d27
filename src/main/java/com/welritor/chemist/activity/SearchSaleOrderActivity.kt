/*
 * Lets the user search medicines for a sale order and hands the picked one to a quantity and
 * discount screen, returning that screen's outcome to whoever started this one. Typing starts a
 * search 500 ms after the last keystroke, and the keyboard search action starts one at once; both
 * set searchText and call callSearchSaleMedicine. That method cancels any earlier request and
 * then, depending on the response, fills the recycler with results or did-you-mean suggestions, or
 * shows an empty state. A "patient_history" extra can preload the list; without it a random gif is
 * shown. Picked items go out under request code CHANGE_QTY_DISC, and onActivityResult relays the
 * reply and finishes.
 */
package com.welritor.chemist.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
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
import com.welritor.chemist.adapter.SearchSaleMedicineAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.DidUMeanDataBean
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.SearchSaleMedicineResp
import com.welritor.chemist.databinding.ActivitySearchSaleMedicineBinding
import com.welritor.chemist.utils.AddStaticData

import java.util.Timer
import java.util.TimerTask

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchSaleOrderActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated in onCreate, and every view access goes through it, so no member may touch the
     * views before onCreate runs.
     */
    private lateinit var binding: ActivitySearchSaleMedicineBinding

    /**
     * Query sent as medicine_name. It is trimmed before each request, which drops leading and
     * trailing spaces and control characters because trim removes every char whose code is at most
     * that of a space.
     */
    private var searchText: String? = null

    private var isLoading = false // flag for loading

    /**
     * Assigned only when the "patient_history" extra is non-empty; reading it in any other case
     * throws because it is lateinit.
     */
    private lateinit var patientHistoryData: List<SaleItemBean>

    /**
     * Never changes, so every request asks for page "1".
     */
    private val pageCount = 1
    /**
     * Holds the latest request so that a newer search, or input that becomes too short, can cancel
     * it before stale results arrive.
     */
    private var callApiMethod: Call<SearchSaleMedicineResp>? = null
    var adapter: SearchSaleMedicineAdapter? = null
        private set
    private var didumeanAdapter: DidUMeanAdapter? = null
    /**
     * Replaced on every keystroke because a cancelled Timer cannot schedule again; onDestroy
     * cancels the current one.
     */
    private var timer: Timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchSaleMedicineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run first: getIntentData calls adapter!!, and initView is what creates the
        // adapter, so swapping these two calls would throw.
        initView()
        getIntentData()
    }

    fun getIntentData() {
        val resultBean = intent.getStringExtra("patient_history")

        if (resultBean != null && resultBean.isNotEmpty()) {
            binding.ivGif.visibility = View.GONE

            // The ArrayList cast below relies on Gson building an ArrayList when asked for a List
            // type.
            patientHistoryData = Gson().fromJson(
                resultBean,
                object : TypeToken<List<SaleItemBean>>() {}.type
            )

            adapter!!.setList(patientHistoryData as ArrayList<SaleItemBean>)

            binding.tvMessage.text = "Frequently bought Medicines"
        } else {
            binding.ivGif.visibility = View.VISIBLE
            // Picks a uniform random index; with four gifs the range 0..3 gives index 0, 1, 2 or
            // 3.
            val gifImage =
                AddStaticData.salePurchaseSearchTimeGif()[(0..AddStaticData.salePurchaseSearchTimeGif().size - 1).random()]

            Glide.with(activity).asGif()
                .load(gifImage)
                .into(binding.ivGif)
        }
    }

    private fun initView() {

        binding.rlBackSearch.setOnClickListener(this)
        binding.etSearch.requestFocus()
        binding.tvClose.setOnClickListener(this)
        binding.llRequestMedicine.setOnClickListener(this)
        binding.progressBar.visibility = View.GONE
        binding.llTitle.visibility = View.GONE
        binding.llNoData.visibility = View.GONE
        binding.llRequestMedicine.visibility = View.GONE


        // did-you-mean suggestions
        didumeanAdapter = DidUMeanAdapter(activity, ArrayList())
        // Setting the text fires onTextChanged, so tapping a suggestion starts a debounced search
        // for that name.
        didumeanAdapter?.setClickListener(object : DidUMeanAdapter.OnClickListener {
            override fun onClick(medicineName: String) {
                binding.etSearch.setText(medicineName)
            }
        })

        // sale medicine
        adapter = SearchSaleMedicineAdapter(activity, ArrayList())
        adapter?.setClickListener(object : SearchSaleMedicineAdapter.OnClickListener {
            override fun onClick(model: SaleItemBean) {
                OpenSelectBatchDataScreen(model)
            }
        })
        binding.rvSearch.adapter = adapter

        binding.etSearch.setOnEditorActionListener { _: TextView?, action: Int, _: KeyEvent? ->
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                // The three-letter rule counts the untrimmed text. Offline, the action is still
                // consumed without searching. Short input shows the hint and falls through to
                // false, leaving the action to default handling.
                if (!TextUtils.isEmpty(binding.etSearch.text.toString()) && binding.etSearch.text.toString().length >= 3) {
                    if (checkConnectivity()) {
                        searchText = binding.etSearch.text.toString().trim { it <= ' ' }

                        callSearchSaleMedicine()
                    }
                    return@setOnEditorActionListener true
                } else {
                    showSanckBarRed(getString(R.string.type_at_least_3_letters))
                }
            }
            false
        }

        //scan qr
        binding.llScanQr.setOnClickListener(this)

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Do nothing
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            // Debounce: each change cancels the pending task and schedules a new one. Typing "par"
            // quickly therefore sends one request, 500 ms after the "r".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivGif.visibility = View.GONE
                timer.cancel()
                timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer's background thread, so view work and the
                        // request are moved to the UI thread.
                        activity.runOnUiThread {
                            searchText = s.toString()
                            // The length test uses the untrimmed text: "  a" passes, yet the
                            // request then sends the trimmed "a".
                            if (searchText!!.length > 2) {
                                if (checkConnectivity()) {
                                    searchText = binding.etSearch.text.toString()
                                        .trim { it <= ' ' }
                                    callSearchSaleMedicine()
                                }
                            } else {
                                // Input of two or fewer characters cancels any in-flight request,
                                // hides the spinner and shows the hint instead of results.
                                callApiMethod?.cancel()
                                showHideProgressBar(false)
                                binding.llNoData.visibility = View.GONE
                                binding.tvMessage.visibility = View.VISIBLE
                                binding.tvMessage.text = getString(
                                    R.string.type_at_least_3_letters
                                )
                            }
                        }
                    }
                }, DELAY.toLong())
            }

            private val DELAY: Long = 500 // Milliseconds
        })
    }

    /**
     * Copies only the listed fields into a fresh bean; quantity is seeded from size and discount
     * from saleDiscount. The bean is sent as JSON under "data".
     */
    private fun OpenSelectBatchDataScreen(bean: SaleItemBean) {
        val result = SaleItemBean()
        result.mrp = bean.mrp
        result.medicineId = bean.medicineId
        result.medicineName = bean.medicineName
        result.packSize = bean.packSize
        result.quantity = bean.size
        result.size = bean.size
        result.gstPercentage = bean.gstPercentage
        result.discount = bean.saleDiscount
        result.location = bean.location
        val intent =
            Intent(activity, ChangeQtyDiscountOfSaleActivity::class.java)
        intent.putExtra("data", Gson().toJson(result))

        activity.startActivityForResult(
            intent,
            CreateSaleActivity.CHANGE_QTY_DISC
        )
    }

    fun callSearchSaleMedicine() {
        if (callApiMethod != null) {
            callApiMethod!!.cancel()
        }
        // Copies the default params into a new map, so adding the search keys leaves the source
        // map unchanged.
        val params = HashMap<String, String?>(defaultParams())
        params["medicine_name"] = searchText
        params["page"] = "" + pageCount
        callApiMethod = ApiClient.getOtherClient(ApiClient.BASE_OTHER_URL).searchSaleMedicineForOrder(params)
        // The spinner is shown after cancelling the old call. This order lets onFailure of the
        // cancelled call skip hiding it.
        showHideProgressBar(true)

        callApiMethod?.enqueue(
            RetrofitCallback(
                activity,
                object : Callback<SearchSaleMedicineResp> {
                    override fun onResponse(
                        call: Call<SearchSaleMedicineResp>,
                        response: Response<SearchSaleMedicineResp>
                    ) {
                        showHideProgressBar(false)
                        if (isValidResp(response, true)) {
                            setLoading(false)
                            val saleMedicineResp = response.body()
                            val dataBean = saleMedicineResp?.data
                            if (dataBean != null) {
                                // Three outcomes: results go to the main adapter with a count
                                // label, did-you-mean names replace the recycler's adapter, and
                                // otherwise the no-data view appears. Each shows the
                                // request-medicine link.
                                if (dataBean.result.isNotEmpty()) {
                                    binding.llNoData.visibility = View.GONE
                                    binding.llTitle.visibility = View.VISIBLE
                                    binding.tvMessage.visibility = View.GONE
                                    binding.rvSearch.visibility = View.VISIBLE
                                    binding.llRequestMedicine.visibility = View.VISIBLE
                                    // add data
                                    adapter!!.setList(dataBean.result as ArrayList<SaleItemBean>)
                                    // Reattached because an earlier did-you-mean response may have
                                    // swapped the recycler to the suggestion adapter.
                                    binding.rvSearch.adapter = adapter
                                    // Label example: one row gives "1 item", five give "5 items".
                                    if (adapter!!.itemCount == 1) {
                                        binding.tvTotalItems.text =
                                            "${adapter!!.itemCount} item"
                                    } else if (adapter!!.itemCount > 1) {
                                        binding.tvTotalItems.text =
                                            "${adapter!!.itemCount} items"
                                    } else {
                                        binding.tvTotalItems.text = "0 item"
                                    }

                                } else if (dataBean.didYouMeanResult.isNotEmpty()) {
                                    binding.llNoData.visibility = View.GONE
                                    binding.llTitle.visibility = View.GONE
                                    binding.tvMessage.visibility = View.GONE
                                    binding.rvSearch.visibility = View.VISIBLE
                                    binding.llRequestMedicine.visibility = View.VISIBLE

                                    didumeanAdapter!!.setList(dataBean.didYouMeanResult as ArrayList<DidUMeanDataBean>)
                                    binding.rvSearch.adapter = didumeanAdapter
                                } else {
                                    binding.llTitle.visibility = View.GONE
                                    binding.tvMessage.visibility = View.GONE
                                    binding.rvSearch.visibility = View.GONE
                                    binding.llNoData.visibility = View.VISIBLE
                                    binding.llRequestMedicine.visibility = View.VISIBLE
                                }
                            } else {
                                // A body without data clears the result list and shows a message;
                                // the suggestion adapter is left as it was.
                                adapter!!.clearList()
                                binding.llTitle.visibility = View.GONE
                                binding.tvMessage.visibility = View.VISIBLE
                                binding.tvMessage.text = "No results found"
                            }
                        } else {
                            adapter!!.clearList()
                            binding.tvMessage.visibility = View.VISIBLE
                            binding.tvMessage.text = "No results found"
                        }
                    }

                    override fun onFailure(call: Call<SearchSaleMedicineResp>, t: Throwable) {
                        t.printStackTrace()
                        // A cancelled call also lands here. By then a newer request has already
                        // shown the spinner, so hiding it would hide that request's progress.
                        if (!call.isCanceled) showHideProgressBar(false)

                    }
                })
        )
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun showHideProgressBar(show: Boolean) {
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only RESULT_OK replies are handled. A quantity and discount reply ends this screen. A
     * request-medicine reply feeds its bean back into the quantity and discount screen, chaining
     * the two.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CreateSaleActivity.CHANGE_QTY_DISC) {
                val intent = Intent()
                // Relays isEdit and pos unchanged to this screen's caller. data!! assumes every OK
                // reply carries an intent.
                intent.putExtra("isEdit", data!!.getBooleanExtra("isEdit", false))
                intent.putExtra("pos", data.getStringExtra("pos"))
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else if (requestCode == REQUEST_MEDICINE) {
                Log.e("======", "hello")
                val resultBean = data!!.getStringExtra("result")
                val result = Gson().fromJson(resultBean, SaleItemBean::class.java)
                OpenSelectBatchDataScreen(result)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlBackSearch -> {
                onBackPressed()
            }

            R.id.tvClose -> {
                // Clearing the text also fires the watcher, which shows the three-letter hint 500
                // ms later.
                binding.etSearch.setText("")
                adapter!!.clearList()
                // Reattaches the main adapter in case suggestions were showing.
                binding.rvSearch.adapter = adapter
                binding.llTitle.visibility = View.GONE
            }
            R.id.llRequestMedicine -> {
                val intent = Intent(activity, SearchFilterRequestMedicineActivity::class.java)
                // Passes the raw, untrimmed text so the request screen starts from what was typed.
                intent.putExtra("medicine_name", binding.etSearch.text.toString())
                intent.putExtra("screen", "sale")
                startActivityForResult(intent, REQUEST_MEDICINE)
            }

            R.id.llScanQr -> {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "scan qr from search")
                // Logs the scan tap as a "create_sale" event, then swaps to the scanner. finish
                // removes this screen, so going back does not return to it.
                activity.mFirebaseAnalytics.logEvent("create_sale", bundle)
                startActivity(Intent(activity, BarcodeScannerSaleCreateActivity::class.java))
                finish()
            }
        }

    }
    override fun onDestroy() {
        // Stops any pending debounced search from running against a destroyed screen.
        timer.cancel()
        super.onDestroy()
    }

    companion object {
        @JvmField
        var REQUEST_MEDICINE = 3001
    }
}
