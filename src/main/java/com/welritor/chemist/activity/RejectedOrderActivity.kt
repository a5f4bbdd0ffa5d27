/*
 * Shows a server-paged list of rejected orders and loads more as the user scrolls. onCreate binds
 * the layout, sets up the list and its scroll listener, then requests page 1 if connected.
 * Reaching the last row requests the next page. The fields page and isLoading are shared between
 * the scroll listener and the network callback: isLoading blocks repeat requests while a later
 * page is loading and stays true after an empty reply, which ends paging. Page 1 shows the
 * progress bar and replaces the list on reply, while later pages show a loading row at the end of
 * the adapter.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.adapter.RejectedOrdersListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.RejectedOrderResp
import com.welritor.chemist.databinding.ActivityReviewBinding

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RejectedOrderActivity : BaseActivity() {

    private lateinit var binding: ActivityReviewBinding
    /**
     * Number of the last page requested; it is raised before each request, so 0 means nothing has
     * been requested yet.
     */
    private var page = 0
    var adapter: RejectedOrdersListAdapter? = null
        private set
    /**
     * Cleared by the callback when a later page answers or fails, and left true after an empty
     * result so scrolling stops asking.
     */
    var isLoading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        if (checkConnectivity()) {
            // Reset so that the request below goes out as page 1.
            page = 0
            syncCallEnquirires()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView() {
        findViewByToolbar("Rejected Orders")
        binding.ivNoData.visibility = View.GONE
        adapter = RejectedOrdersListAdapter(activity, ArrayList())
        binding.rvReviewList.adapter = adapter
        binding.rvReviewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (!isLoading) {
                    Log.e(
                        "last pos",
                        "" + linearLayoutManager!!.findLastCompletelyVisibleItemPosition() + "   adapter pos" + adapter!!.list.size
                    )
                    // Load the next page once the last item is fully visible
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        == adapter!!.list.size - 1
                    ) {
                        syncCallEnquirires()
                        // Set right after enqueueing; the reply arrives later on the main thread,
                        // so this runs before the callback can clear it.
                        isLoading = true
                    }
                }
            }
        })
    }

    fun syncCallEnquirires() {
        page++
        val currentPage = page
        // currentPage is captured above so the callback acts on the page it asked for, even if
        // page has moved on since.
        if (page == 1)
            binding.progressBar.visibility = View.VISIBLE
        else
            adapter!!.addLoading()
        // Copied into a new HashMap so adding pageno leaves the map from defaultParams untouched.
        val params = HashMap(defaultParams())
        params["pageno"] = "$page"
        ApiClient.getClient().callRejectPickupOrder(params)
            .enqueue(RetrofitCallback(activity, object : Callback<RejectedOrderResp> {
                override fun onResponse(
                    call: Call<RejectedOrderResp>,
                    response: Response<RejectedOrderResp>
                ) {

                    // Page 1 replaces the whole list and hides the spinner. Later pages only
                    // remove their loading row and allow paging again.
                    if (currentPage == 1) {
                        adapter!!.clearList()
                        binding.rvReviewList.adapter = adapter
                        binding.progressBar.visibility = View.GONE
                    } else {
                        adapter!!.removeLoading()
                        isLoading = false;
                    }
                    if (isValidResp(response, true)) {
                        val data = response.body()!!
                        // A null or empty result sets isLoading so no more pages are fetched. On
                        // page 1 it also shows the empty-state image.
                        if (data.data != null && (data.data?.result?.size ?: 0) > 0) {
                            adapter!!.addList(data.data?.result)
                            binding.ivNoData.visibility = View.GONE
                        } else {
                            if (currentPage == 1) binding.ivNoData.visibility = View.VISIBLE
                            isLoading = true
                        }
                    }
                }

                override fun onFailure(call: Call<RejectedOrderResp>, t: Throwable) {
                    binding.progressBar.visibility = View.GONE
                    // Only a later page rolls page back, so the next scroll to the end retries
                    // that same page number.
                    if (currentPage != 1) {
                        adapter!!.removeLoading()
                        isLoading = false
                        page--
                    }
                    t.printStackTrace()
                }
            }))
    }
}
