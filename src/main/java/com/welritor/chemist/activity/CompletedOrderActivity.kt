/*
 * Shows the completed delivery orders in pages. onResume resets page to 0 and loads page 1, and
 * the scroll listener loads the next page once the last item is fully visible. page holds the last
 * requested page, and isLoading keeps scrolling from starting another request while a later page
 * is in flight. Each callback captures its own page number, which lets it tell a first-page
 * refresh from an append. It also lets a failed later page roll page back.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.adapter.CompletedOrdersListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.EnquiryListResponse
import com.welritor.chemist.databinding.ActivityCompletedOrderBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompletedOrderActivity : BaseActivity() {
    private lateinit var binding: ActivityCompletedOrderBinding
    var adapter: CompletedOrdersListAdapter? = null
        private set
    /**
     * Blocks more page requests from scrolling while one is in flight. It is cleared only when a
     * later-page request completes or fails.
     */
    var isLoading = false
    /**
     * Last page number requested. 0 means none yet, and syncCallEnquirires increments it before
     * building each request.
     */
    private var page = 0;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompletedOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewByToolbar("Completed Orders");
        binding.ivNoData.visibility = View.GONE;
        adapter = CompletedOrdersListAdapter(activity, ArrayList())
        binding.rvDeliveredOrdersList.adapter = adapter
        binding.rvDeliveredOrdersList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (!isLoading) {
                    Log.e(
                        "last pos",
                        mLayoutManager!!.findLastCompletelyVisibleItemPosition()
                            .toString() + "   adapter pos" + adapter!!.list.size
                    )
                    // Loads more when the last fully visible position is the final index. For
                    // example, with 10 items, position 9 triggers page page+1.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == adapter!!.list.size - 1) { //bottom of list
                        syncCallEnquirires()
                        isLoading = true
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The list reloads from page 1 each time the screen resumes with connectivity, so coming
        // back to it refreshes the data.
        if (activity.checkConnectivity()) {
            page = 0
            syncCallEnquirires()
        }
    }

    fun syncCallEnquirires() {
        // Going from 0 to 1 shows the full-screen progress bar. Higher pages instead append a
        // loading row to the adapter.
        if (++page == 1) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            adapter!!.addLoading()
        }
        val params = HashMap<String, Any?>(activity.defaultParams())
        params["order_status"] = "completed"
        // The page number is captured now because page may change, for example through an onResume
        // reset, before this callback runs.
        val reqPage = page
        params["pageno"] = "" + page
        params["delivery_type"] = "delivery"
        val client = ApiClient.getClient()
        val call = client.getEnquiryList(params)
        call.enqueue(RetrofitCallback(getActivity(), object : Callback<EnquiryListResponse?> {
            override fun onResponse(
                call: Call<EnquiryListResponse?>,
                response: Response<EnquiryListResponse?>
            ) {
                // A first-page response clears the list before adding, so a refresh replaces the
                // items instead of appending to them.
                if (reqPage == 1) {
                    adapter!!.clearList()
                    binding.rvDeliveredOrdersList.adapter = adapter
                    binding.progressBar.visibility = View.GONE
                } else {
                    adapter!!.removeLoading()
                    isLoading = false
                }
                if (activity.isValidResp(response, true)) {
                    val resp = response.body()
                    if (resp!!.data != null && resp.data!!.result.size > 0) {
                        adapter!!.addList(resp.data!!.result)
                        binding.ivNoData.visibility = View.GONE
                    } else {
                        // An empty later page only stops further items from appearing. The no-data
                        // image is shown only when page 1 comes back empty.
                        if (reqPage == 1) {
                            binding.ivNoData.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onFailure(call: Call<EnquiryListResponse?>, t: Throwable) {
                binding.progressBar.visibility = View.GONE
                if (reqPage != 1) {
                    adapter!!.removeLoading()
                    // Rolling back lets the next scroll retry the same page. For example, if page
                    // 3 fails, page becomes 2 and the next call requests 3 again.
                    page = reqPage - 1
                    isLoading = false
                }
                t.printStackTrace()
            }
        }))
    }
}
