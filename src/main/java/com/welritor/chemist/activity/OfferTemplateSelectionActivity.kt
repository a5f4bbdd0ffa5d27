/*
 * Loads offer templates from the server and lists them for a sale item that arrives as JSON in the
 * intent. Pull-to-refresh reloads them with the same call. Tapping a template opens
 * OffersCreateActivity with the sale item and the chosen template, both as JSON, under request
 * code 101. When that screen returns RESULT_OK, this screen passes the code on to its caller and
 * closes.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.welritor.chemist.adapter.OffersBannerSelectionListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.OfferTemplateResp
import com.welritor.chemist.databinding.ActivityOfferTemplateSelectionBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OfferTemplateSelectionActivity : BaseActivity() {

    private lateinit var binding: ActivityOfferTemplateSelectionBinding
    /**
     * Stays null until getIntentData runs, and is serialized unchanged into every create-screen
     * intent.
     */
    private var saleItemBean: SaleItemBean? = null
    private var adapter: OffersBannerSelectionListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfferTemplateSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: the sale item must be parsed and the adapter built before templates load
        // or a template is tapped.
        getIntentData()
        initView()
        setListener()
        callOffersListApi()
    }

    private fun getIntentData() {
        val jsonStr = intent.getStringExtra("data")
        // Gson returns null for a null string, so a missing "data" extra leaves saleItemBean null.
        saleItemBean = Gson().fromJson(jsonStr, SaleItemBean::class.java)
    }

    private fun initView() {
        findViewByToolbar("Pick a template")

        binding.mSwipeRefreshLayout.setOnRefreshListener {
            // With no connection, no request starts and so no callback would clear the spinner,
            // which is why it is stopped here.
            if (getActivity().checkConnectivity()) {
                callOffersListApi()
            } else {
                binding.mSwipeRefreshLayout.isRefreshing = false
            }
        }

        adapter = OffersBannerSelectionListAdapter(getActivity(), ArrayList(), object :
            OffersBannerSelectionListAdapter.OnClickListener {
            override fun onClick(dataBean: OfferTemplateResp.Data) {
                val intent = Intent(getActivity(), OffersCreateActivity::class.java)
                intent.putExtra("data", Gson().toJson(saleItemBean))
                intent.putExtra("bannerDataBean", Gson().toJson(dataBean))

                // Request code 101 identifies the offer creation screen's result
                getActivity().startActivityForResult(intent, 101)
            }
        })
        binding.rvSale.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Only the result code is forwarded; the returned data intent is dropped.
            setResult(resultCode)
            finish()
        }
    }

    private fun setListener() {
    }

    private fun callOffersListApi() {
        // The progress bar shows only for loads not started by a swipe, so one indicator appears
        // at a time; both callbacks check the same flag to hide the one that is showing.
        if (!binding.mSwipeRefreshLayout.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }

        val params = HashMap(getActivity().defaultParams())

        val call = ApiClient.getClient().offersPharmacyOffersTemplates(params)
        call.enqueue(RetrofitCallback(getActivity(), object : Callback<OfferTemplateResp> {
            override fun onResponse(call: Call<OfferTemplateResp>, resp: Response<OfferTemplateResp>) {
                if (binding.mSwipeRefreshLayout.isRefreshing) {
                    binding.mSwipeRefreshLayout.isRefreshing = false
                } else {
                    binding.progressBar.visibility = View.GONE
                }

                // If the response is invalid, the list and the no-data image stay as they were.
                if (isValidResp(resp, true)) {
                    val response: OfferTemplateResp = resp.body()!!
                    if (response.data.isNotEmpty()) {
                        adapter?.setList(response.data as ArrayList<OfferTemplateResp.Data>)
                        binding.ivNoData.visibility = View.GONE
                    } else {
                        // An empty result clears any templates shown earlier instead of leaving
                        // stale ones.
                        adapter?.setList(ArrayList())
                        binding.ivNoData.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(call: Call<OfferTemplateResp>, t: Throwable) {
                if (binding.mSwipeRefreshLayout.isRefreshing) {
                    binding.mSwipeRefreshLayout.isRefreshing = false
                } else {
                    binding.progressBar.visibility = View.GONE
                }
                // A failure only hides the indicator and logs, so the last list stays visible.
                t.printStackTrace()
            }
        }))
    }
}
