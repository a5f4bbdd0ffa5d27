/*
 * Shows the server's offers as a paged list that reloads from page one on resume or on
 * swipe-to-refresh, and loads further pages as the list scrolls. resetApi bumps a generation
 * counter, rewinds the page count and clears the pagination flags, then calls callOffersListApi.
 * Each request captures its page and generation, and its callback returns early if a newer reset
 * has happened since. Responses clear or extend the adapter, add a loading row while pages remain,
 * and update the listener's last-page and loading flags that gate the next load.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.adapter.OffersListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.OfferListResp
import com.welritor.chemist.databinding.ActivityOffersBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OffersListActivity : BaseActivity() {
    private lateinit var binding: ActivityOffersBinding

    private var adapter: OffersListAdapter? = null
    /**
     * Last page number requested; callOffersListApi increments it before use, so zero means
     * nothing has been requested since the last reset.
     */
    private var page = 0
    /**
     * Lets the progress bar show only on page-one loads that are not swipe refreshes, until a
     * first response arrives; a failure leaves it true.
     */
    private var isCallApiFirstTime = true
    /**
     * Incremented by each resetApi; a callback whose captured value differs returns at once, so a
     * reply from before a refresh cannot alter the new list.
     */
    private var requestGeneration = 0
    private lateinit var paginationScrollListner: PaginationListener

    private lateinit var offerListResp: OfferListResp.Data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mixpanel.track("promotion_open")
        binding = ActivityOffersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setListener()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setListener() {
        binding.fbAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                // When this screen returns to the foreground, onResume reloads the list from page
                // one.
                activity.startActivityForResult(Intent(activity, OfferSearchItemActivity::class.java), 101)
            }

        })
    }

    private fun initView() {
        
        findViewByToolbar("Promotions")
        binding.mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (activity.checkConnectivity())
                    // Without connectivity no request is made, so the refresh indicator is turned
                    // off here instead.
                    resetApi()
                else binding.mSwipeRefreshLayout.isRefreshing = false
            }
        })

        adapter = OffersListAdapter(activity, ArrayList<OfferListResp.Data.Result>())
        binding.rvSale.adapter = adapter
        paginationScrollListner =
            object : PaginationListener(binding.rvSale.layoutManager as LinearLayoutManager) {

                private var isLastPage = false
                private var isLoading = false

                override fun loadMoreItems() {
                    // Set before the request so the listener starts no further load until a
                    // response clears it.
                    isLoading = true
                    callOffersListApi()
                }

                override fun isLastPage(): Boolean {
                    return isLastPage
                }

                override fun setLastPage(isLast: Boolean) {
                    this.isLastPage = isLast
                }

                override fun isLoading() = isLoading

                override fun setLoading(isLoading: Boolean) {
                    this.isLoading = isLoading
                }

            }
        binding.rvSale.addOnScrollListener(paginationScrollListner)
    }

    override fun onResume() {
        super.onResume()

        if (activity.checkConnectivity()) {

            resetApi()
        }
    }

    private fun resetApi() {
        // The generation must change before the new request is enqueued, so that only replies to
        // earlier requests are dropped.
        requestGeneration++
        page = 0
        paginationScrollListner.setLastPage(false)
        paginationScrollListner.setLoading(false)
        callOffersListApi()
    }

    private fun callOffersListApi() {
        page++
        val requestPage = page
        val generation = requestGeneration
        if (page == 1 && !binding.mSwipeRefreshLayout.isRefreshing && isCallApiFirstTime) {
            binding.progressBar.visibility = View.VISIBLE
        }

        val params: MutableMap<String, String> = HashMap(activity.defaultParams())
        params["page"] = "" + page
        ApiClient.getClient().getOfferList(params).enqueue(
            RetrofitCallback(activity,
                object : Callback<OfferListResp> {
                    override fun onResponse(
                        call: Call<OfferListResp>, response: Response<OfferListResp>
                    ) {
                        if (generation != requestGeneration) return
                        // A page-one reply replaces the whole list, which also drops any loading
                        // row left from before the reset.
                        if (requestPage == 1) {
                            adapter?.clearList()
                            binding.rvSale.adapter = adapter

                            if (binding.mSwipeRefreshLayout.isRefreshing) binding.mSwipeRefreshLayout.isRefreshing =
                                false
                            else if (isCallApiFirstTime) binding.progressBar.visibility = View.GONE
                        } else {
                            // A later page's reply first removes the loading row that the previous
                            // reply appended.
                            adapter?.removeLoading()
                        }
                        isCallApiFirstTime = false
                        if (isValidResp(response, true)) {
                            offerListResp = response.body()?.data!!
                            if (offerListResp.results.isNotEmpty()) {
                                adapter!!.addList(offerListResp.results)

                                binding.ivNoData.visibility = View.GONE

                                // With currentPage 2 of 5, a loading row is added and scrolling
                                // may fetch page 3; with 5 of 5 the listener is marked as on its
                                // last page and stops loading.
                                if (offerListResp.currentPage < offerListResp.totalPages) adapter!!.addLoading()
                                else paginationScrollListner.setLastPage(true)
                                paginationScrollListner.setLoading(false)
                            } else {
                                // An empty first page shows the no-data image; an empty later page
                                // changes nothing visible.
                                if (requestPage == 1) binding.ivNoData.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun onFailure(call: Call<OfferListResp>, t: Throwable) {
                        // This undoes the spinner as a response does. A later page keeps its
                        // loading row, which the retried page's response removes.
                        if (generation != requestGeneration) return
                        if (requestPage == 1) {
                            if (binding.mSwipeRefreshLayout.isRefreshing) binding.mSwipeRefreshLayout.isRefreshing =
                                false
                            else if (isCallApiFirstTime) binding.progressBar.visibility = View.GONE
                        } else {
                            // Rolls the count back so the next scroll retries the same page; if
                            // page 3 fails, page becomes 2 and the next call asks for 3 again.
                            page = requestPage - 1
                            paginationScrollListner.setLoading(false)
                        }
                        t.printStackTrace()
                    }
                })
        )
    }
}
