/*
 * Lets the user pick a manufacturer by typing a name. Each edit to the search field restarts a 500
 * ms timer. When the timer fires, it runs on the UI thread and, if the text is longer than one
 * character and there is connectivity, sends the trimmed text as manufacturer_name to the search
 * API. A non-empty result fills the adapter and hides the request row; an empty or invalid
 * response clears the list and shows that row instead. Picking a result, or sending the typed text
 * as a record with id "0", returns it as JSON under "data" and finishes. Only the latest search
 * call is kept; starting one cancels the one before.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.adapter.SearchManufactureAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.ManufacturerSearchResp
import com.welritor.chemist.databinding.ActivitySearchManufacturerBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask

class SearchManufacturerActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivitySearchManufacturerBinding
    /**
     * Holds the in-flight search so that a new search, the close button or a restart can cancel
     * it.
     */
    private var call: Call<ManufacturerSearchResp>? = null
    var searchText = ""
    private var adapter: SearchManufactureAdapter? = null
    /**
     * Replaced on every keystroke because a cancelled Timer cannot schedule new tasks.
     */
    private var timer: Timer = Timer()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchManufacturerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        initView()
        setListener()
    }

    private fun setListener() {
        binding.ivBaseBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        binding.llRequestManufacture.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The request row sends back whatever was typed, marked with id "0", so the caller
                // can tell it apart from a listed manufacturer.
                if (binding.etSearch.text.toString().isNotEmpty()) {
                    val data = ManufacturerSearchResp.DataBean()
                    data.id = "0"
                    data.title = binding.etSearch.text.toString()
                    val returnIntent = Intent()
                    returnIntent.putExtra("data", Gson().toJson(data))
                    setResult(RESULT_OK, returnIntent)
                    finish()
                } else showSanckBarDark("Please enter Manufacturer.")
            }
        })
    }

    private fun initView() {
        findViewById<View>(R.id.tvClose).setOnClickListener(this)
        showHideProgressBar(false)
        binding.etSearch.requestFocus()
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int,
                count: Int
            ) {
                // Restart the delay so the search only runs once typing pauses
                timer.cancel()
                // Cancelling and recreating the timer drops the pending search, so only the last
                // edit within 500 ms triggers a call.
                timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // The timer task runs on a background thread, so view access and the
                        // network call are moved to the UI thread.
                        activity.runOnUiThread(object : Runnable {
                            override fun run() {
                                searchText = s.toString()
                                // The length check uses the untrimmed text, but the query uses the
                                // trimmed field text. For example, "a " passes the check with
                                // length 2 but searches for "a".
                                if (searchText.length > 1 && checkConnectivity()) {
                                    searchText =
                                        binding.etSearch.text.toString().trim { it <= ' ' }
                                    callSearchManufacturer()

                                }
                            }
                        })
                    }
                }, DELAY)
            }

            override fun afterTextChanged(s: Editable) {
            }

            private val DELAY: Long = 500 // Milliseconds
        })

        adapter = SearchManufactureAdapter(activity, list = ArrayList())
        adapter?.setClickListener(object : SearchManufactureAdapter.OnClickListener {
            override fun onClick(manufacture: ManufacturerSearchResp.DataBean) {
                val returnIntent = Intent()
                returnIntent.putExtra("data", Gson().toJson(manufacture))
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        })
        binding.rvManufacture.adapter = adapter
    }

    fun getIntentData() {

    }


    fun callSearchManufacturer() {
        // Cancelling the older call keeps a slower, stale response from overwriting the list for
        // the newer query.
        call?.cancel()
        // Copies the default parameters so that adding manufacturer_name does not change the map
        // defaultParams returns.
        val params = HashMap(defaultParams())
        params["manufacturer_name"] = searchText
        call = ApiClient.getClient().manufacturerSearch(params)
        showHideProgressBar(true)
        call!!.enqueue(RetrofitCallback(activity, object : Callback<ManufacturerSearchResp?> {
            override fun onResponse(
                call: Call<ManufacturerSearchResp?>,
                response: Response<ManufacturerSearchResp?>
            ) {
                showHideProgressBar(false)
                // A response that fails validation is treated like an empty result, so the user
                // can still send the typed name.
                if (isValidResp(response, true)) {
                    val resp = response.body()!!
                    if (resp.data != null && resp.data.size > 0) {
                        adapter!!.setList(resp.data as ArrayList<ManufacturerSearchResp.DataBean>)
                        binding.llRequestManufacture.visibility = View.GONE
                    } else {
                        adapter!!.clearList()
                        binding.llRequestManufacture.visibility = View.VISIBLE
                    }
                } else {
                    binding.llRequestManufacture.visibility = View.VISIBLE
                    adapter!!.clearList()
                }
            }

            override fun onFailure(call: Call<ManufacturerSearchResp?>, t: Throwable) {
                t.printStackTrace()
                // A cancelled call leaves the progress bar alone, because the newer call that
                // cancelled it is still showing it.
                if (!call.isCanceled) showHideProgressBar(false)
            }
        }))
    }

    fun showHideProgressBar(isShow: Boolean) {
        binding.progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // Clearing the field also fires the text watcher, but the empty text fails the length
        // check, so no new search starts.
        if (v.id == R.id.tvClose) {
            call?.cancel()
            showHideProgressBar(false)
            binding.etSearch.setText("")
            adapter!!.clearList()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with this request code is passed on. Its "result" string is
        // forwarded under the same key, and this screen closes.
        if (resultCode == RESULT_OK && requestCode == SearchSaleOrderActivity.REQUEST_MEDICINE) {
            Log.e("manufacture", "" + data!!.getStringExtra("result"))
            val intent = Intent()
            intent.putExtra("result", data.getStringExtra("result"))
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        // Stops a pending delayed search from touching views after the activity is destroyed.
        timer.cancel()
        super.onDestroy()
    }
}
