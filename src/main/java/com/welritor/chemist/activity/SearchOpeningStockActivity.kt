/*
 * Searches for medicines to add as opening stock and lets the user pick one for
 * AddSearchOpeningStockDialog. Input reaches a search in two ways: a 500 ms Timer debounce on each
 * text change (more than 2 characters), or the keyboard search action (at least 3). Both paths end
 * in callSearchPurchaseMedicine. Only one request is kept in callApiMethod, and it is cancelled
 * before a new one starts. Each response fills the single RecyclerView with either matching items
 * or did-you-mean suggestions. An item chosen from the list, or one returned as JSON by the
 * request-medicine screen, opens the same dialog.
 */
package com.welritor.chemist.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.adapter.DidUMeanAdapter
import com.welritor.chemist.adapter.SearchOpeningStockMedicineAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.DidUMeanDataBean
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.SearchSaleMedicineResp
import com.welritor.chemist.databinding.ActivitySearchOpeningStockMedicineBinding
import com.welritor.chemist.dialog.AddSearchOpeningStockDialog

import java.util.Timer
import java.util.TimerTask

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchOpeningStockActivity :BaseActivity(),View.OnClickListener {

    private lateinit var binding:ActivitySearchOpeningStockMedicineBinding
    var adapter:SearchOpeningStockMedicineAdapter?=null
        private set
    private val pageCount=1
    var isLoading=false
    /**
     * Holds the latest search request so the next search or a short query can cancel it; it stays
     * uninitialised until the first search, which is why callers check isInitialized.
     */
    lateinit var callApiMethod: Call<SearchSaleMedicineResp>
    /**
     * Query sent as medicine_name; it must be set before callSearchPurchaseMedicine runs, which
     * dereferences it with !!.
     */
    var searchText:String?=null
    private var didUMeanAdapter:DidUMeanAdapter?=null
    /**
     * Replaced on every keystroke, because a cancelled java.util.Timer cannot schedule again;
     * onDestroy cancels it so a pending search does not run after the screen is gone.
     */
    private var timer: Timer = Timer()
    companion object{
        private var REQUEST_MEDICINE=3001
    }
    private var type:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivitySearchOpeningStockMedicineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView(){
        type=intent.getStringExtra("type")
        binding.rlBackSearch.setOnClickListener(this)
        binding.etSearch.requestFocus()
        binding.tvClose.setOnClickListener(this)
        binding.llRequestMedicine.setOnClickListener(this)
        binding.progressBar.visibility = View.GONE
        binding.tvMessage.visibility = View.GONE
        binding.llTitle.visibility = View.GONE
        binding.llNoData.visibility = View.GONE
        binding.llRequestMedicine.visibility = View.GONE

        // Both adapters start empty and share rvSearch; each response decides which one is
        // attached.
        didUMeanAdapter= DidUMeanAdapter(activity,ArrayList())
        didUMeanAdapter!!.setClickListener(object :
            DidUMeanAdapter.OnClickListener{
            override fun onClick(medicineName: String) {
                // Setting the text fires the TextWatcher below, so tapping a suggestion starts a
                // new debounced search for that name.
                binding.etSearch.setText(medicineName)
            }
        })
        adapter= SearchOpeningStockMedicineAdapter(activity,ArrayList())
        adapter!!.setClickListener(object : SearchOpeningStockMedicineAdapter.OnClickListener {
            override fun onClick(model: SaleItemBean) {
                OpenSelectBatchDataScreen(model)
            }
        })
        binding.rvSearch.adapter=adapter

        binding.etSearch.setOnEditorActionListener( object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The length check uses the untrimmed text, so "ab " passes and is then sent
                    // as "ab". When offline it still returns true and consumes the action without
                    // searching.
                    if (!binding.etSearch.text.toString().isEmpty() && binding.etSearch.text.toString().length >= 3) {
                        if (checkConnectivity()) {
                            searchText=binding.etSearch.text.toString().trim { it <= ' ' }
                            callSearchPurchaseMedicine()
                        }
                        return true
                    } else {
                        showSanckBarRed(getString(R.string.type_at_least_3_letters))
                    }
                }
                return false
            }
        })

        binding.llScanQr.setOnClickListener(this)
        binding.etSearch.addTextChangedListener(object: TextWatcher {
            private val DELAY:Long=500
            // Debounce: search only once typing has paused for DELAY ms.
            override fun onTextChanged(charSequence:CharSequence, i:Int, i1:Int, i2:Int) {
                // Cancelling the old timer drops the task queued by the previous keystroke, so
                // only the last pause in typing triggers work.
                timer.cancel()
                timer=Timer()
                timer.schedule(object: TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer's background thread, and views may only be
                        // touched on the UI thread.
                        activity.runOnUiThread {
                            searchText=charSequence.toString()
                            if(searchText!!.length>2){
                                if (checkConnectivity()) {
                                    binding.llFirstTimeView.visibility = View.GONE
                                    // The query is re-read from the field and trimmed; the length
                                    // test above used the raw CharSequence.
                                    searchText=binding.etSearch.text.toString().trim { it <= ' ' }
                                    callSearchPurchaseMedicine()
                                }
                            }else{
                                // Cancelling the in-flight request stops a late response from
                                // refilling the list after the text has dropped below 3
                                // characters.
                                if (this@SearchOpeningStockActivity::callApiMethod.isInitialized) {
                                    callApiMethod.cancel()
                                }
                                showHideProgressBar(false)
                                binding.llTitle.visibility = View.GONE
                                binding.llRequestMedicine.visibility = View.GONE
                                adapter!!.clearList()
                                binding.rvSearch.adapter = adapter
                                binding.llNoData.visibility = View.GONE
                                binding.tvMessage.text=getString(R.string.type_at_least_3_letters)
                                // An empty field shows the first-time view; one or two characters
                                // show the "type at least 3 letters" hint instead.
                                if (searchText!!.isEmpty()){
                                    binding.tvMessage.visibility = View.GONE
                                    binding.llFirstTimeView.visibility = View.VISIBLE
                                }else{
                                    binding.llFirstTimeView.visibility = View.GONE
                                    binding.tvMessage.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }, DELAY)
            }

            override fun beforeTextChanged(charSequence:CharSequence, i:Int, i1:Int, i2:Int) {

            }

            override fun afterTextChanged(editable:Editable) {
            }
        })
    }
    /**
     * Opens the batch dialog for a chosen item. On success it empties the field, which after the
     * debounce also brings back the first-time view, and clears the list.
     */
    private fun OpenSelectBatchDataScreen(bean:SaleItemBean){
        val dialog=AddSearchOpeningStockDialog(activity,bean)
        dialog.setOnSuccessListener(object : AddSearchOpeningStockDialog.OnSuccessListener {
            override fun onSuccess() {
                  binding.etSearch.setText("")
                  adapter!!.clearList()
                  binding.llTitle.visibility = View.GONE
            }
        })
        dialog.show()
    }


    fun callSearchPurchaseMedicine() {
        // The cancelled call reaches onFailure with isCanceled true. That branch leaves the
        // progress bar alone, because this new call turns it on again.
        if (::callApiMethod.isInitialized) {
            callApiMethod.cancel()
        }
        val params = HashMap<String, String>()
        params.putAll(defaultParams())
        params["medicine_name"] = searchText!!
        // pageCount is a val fixed at 1, so every search asks for the first page.
        params["pageno"] = "" + this.pageCount
        val client = ApiClient
        callApiMethod = client.getOtherClient(client.BASE_OTHER_URL).searchPurchaseMedicine(params)
        showHideProgressBar(true)
        callApiMethod.enqueue(RetrofitCallback(activity, object : Callback<SearchSaleMedicineResp> {
            override fun onResponse(call: Call<SearchSaleMedicineResp>, response: Response<SearchSaleMedicineResp>) {
                    showHideProgressBar(false)
                    if (isValidResp(response, true)) {
                        isLoading = false
                        val allDataResp: SearchSaleMedicineResp.DataBean? = response.body()?.data
                        if (allDataResp != null) {
                            if (allDataResp.result.isNotEmpty()) {
                                binding.llNoData.visibility = View.GONE
                                binding.llTitle.visibility = View.VISIBLE
                                binding.tvMessage.visibility = View.GONE
                                binding.rvSearch.visibility = View.VISIBLE
                                binding.llRequestMedicine.visibility = View.VISIBLE
                                // Example: three results give "3 items" and one gives "1 item".
                                adapter!!.setList(allDataResp.result as ArrayList<SaleItemBean>)
                                // The adapter is reattached because an earlier response may have
                                // left didUMeanAdapter on rvSearch.
                                binding.rvSearch.adapter = adapter
                                if (adapter!!.itemCount == 1) {
                                    binding.tvTotalItems.text = adapter!!.itemCount.toString() + " item"
                                } else if (adapter!!.itemCount > 1) {
                                    binding.tvTotalItems.text = adapter!!.itemCount.toString() + " items"
                                } else {
                                    binding.tvTotalItems.text = "0 item"
                                }
                            } else if (allDataResp.didYouMeanResult.isNotEmpty()) {
                                binding.llNoData.visibility = View.GONE
                                binding.llTitle.visibility = View.GONE
                                binding.tvMessage.visibility = View.GONE
                                binding.rvSearch.visibility = View.VISIBLE
                                binding.llRequestMedicine.visibility = View.VISIBLE
                                didUMeanAdapter!!.setList(allDataResp.didYouMeanResult as ArrayList<DidUMeanDataBean>)
                                binding.rvSearch.adapter = didUMeanAdapter
                            } else {
                                binding.llTitle.visibility = View.GONE
                                binding.tvMessage.visibility = View.GONE
                                binding.rvSearch.visibility = View.GONE
                                binding.llNoData.visibility = View.VISIBLE
                                binding.llRequestMedicine.visibility = View.VISIBLE
                            }
                        } else {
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
                // A call cancelled by a newer search is skipped here, so the newer request's
                // progress bar keeps showing.
                if (!call.isCanceled) {
                    showHideProgressBar(false)
                }
            }
        }))
    }

    fun showHideProgressBar(show:Boolean){
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
    /**
     * Only RESULT_OK is handled. A CHANGE_QTY_DISC result is passed back to this screen's caller,
     * which then closes.
     */
    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==CreateSaleActivity.CHANGE_QTY_DISC){
                setResult(Activity.RESULT_OK,Intent())
                finish()
            }
            else if(requestCode== REQUEST_MEDICINE){
                Log.e("======","hello")
                // The request-medicine screen returns the chosen item as a JSON string under
                // "result", which Gson turns back into a SaleItemBean. A null data intent throws
                // here.
                val result = data!!.getStringExtra("result")
                val bean=Gson().fromJson(result, SaleItemBean::class.java)
                OpenSelectBatchDataScreen(bean)
            }
        }
    }
    override fun onClick(v:View) {
        when(v.id){
            // Passes the current search text and the "purchase" screen tag; the pick comes back
            // through onActivityResult under REQUEST_MEDICINE.
            R.id.llRequestMedicine->{
                var intent= Intent(activity,SearchFilterRequestMedicineActivity::class.java)
                intent.putExtra("medicine_name",binding.etSearch.text.toString())
                intent.putExtra("screen","purchase")
                startActivityForResult(intent, REQUEST_MEDICINE)
            }
            R.id.llScanQr->{
                // Started without a request code, so nothing from that screen returns to
                // onActivityResult.
                startActivity(Intent(activity,OpeningStockActivity::class.java))
            }
            R.id.rlBackSearch->{
                onBackPressed()
            }
            // Resets the screen to its first-time state. Clearing the text also fires the
            // TextWatcher, which cancels any in-flight search after the debounce.
            R.id.tvClose->{
                binding.llRequestMedicine.visibility = View.GONE
                binding.llFirstTimeView.visibility = View.VISIBLE
                binding.etSearch.setText("")
                adapter!!.clearList()
                binding.llTitle.visibility = View.GONE

            }
        }
    }
}
