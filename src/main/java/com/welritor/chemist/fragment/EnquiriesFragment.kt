/*
 * Shows a paged list of enquiries from the server. It reloads from page 1 on resume, when it
 * becomes visible to the user and on swipe-to-refresh, and fetches further pages as the user
 * scrolls to the end. The shared page counter is advanced before each request, and each callback
 * keeps its own requested page number, so a reset list can drop late answers for later pages. The
 * isLoading flag blocks new scroll-triggered requests until a later page answers or fails;
 * first-page requests never change it.
 */
package com.welritor.chemist.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.adapter.EnquiryListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.EnquiryListResponse
import com.welritor.chemist.databinding.FragmentEnquiriesBinding

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EnquiriesFragment : BaseFragment() {

    /**
     * Last page number requested; 0 means nothing has been requested since the last reset, so the
     * next call asks for page 1.
     */
    private var page: Int = 0

    var isLoading:Boolean = false
    private var adapter: EnquiryListAdapter? = null
    private lateinit var binding: FragmentEnquiriesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEnquiriesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without connectivity the spinner is stopped at once, because no request would be made to
        // clear it.
        binding.mSwipeRefreshLayout.setOnRefreshListener {
            if (activity.checkConnectivity()){
                page = 0
                syncCallEnquirires()
            } else binding.mSwipeRefreshLayout.isRefreshing = false }
        binding.ivNoData.visibility = View.GONE
        adapter = EnquiryListAdapter(activity, ArrayList())
        binding.rvEnquiryList.adapter = adapter

        binding.rvEnquiryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (!isLoading) {
                    Log.e("last pos", "${layoutManager!!.findLastCompletelyVisibleItemPosition()}   adapter pos${adapter!!.list.size}")
                    // Load the next page once the last item is fully visible
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter!!.list.size - 1) {
                        syncCallEnquirires()
                        // Blocks repeat triggers from further scroll events until the request for
                        // this page answers or fails.
                        isLoading = true
                    }
                }
            }
        })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisible && isVisibleToUser) {
            if (activity.checkConnectivity()){
                page = 0
            syncCallEnquirires()}
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity.checkConnectivity()) {
            page = 0
            syncCallEnquirires()
        }
    }

    /**
     * Requests the next page and shows the matching indicator: the refresh spinner if it is
     * already running, otherwise the progress bar for page 1 or the adapter's loading row for
     * later pages.
     */
    fun syncCallEnquirires() {

        page += 1
        // Captured so the callbacks judge the page this call asked for, even if page is reset or
        // advanced in the meantime.
        val requestPage = page


        if (!binding.mSwipeRefreshLayout.isRefreshing) {
            if (page == 1) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                adapter!!.addLoading()
            }
        }
        val map = HashMap(activity.defaultParams()).apply {
            put("order_status", "assigned")
            put("pageno", page.toString())
            put("delivery_type","delivery")
        }
        ApiClient.getClient().getEnquiryList(map).enqueue(RetrofitCallback(activity,object :Callback<EnquiryListResponse>{
            override fun onResponse(
                call: Call<EnquiryListResponse>,
                response: Response<EnquiryListResponse>
            ) {

                // A first-page answer empties the list and stops whichever indicator page 1
                // showed, even before the response is checked for validity.
                if (requestPage == 1) {
                    adapter!!.clearList()
                    binding.rvEnquiryList.adapter = adapter
                    if (binding.mSwipeRefreshLayout.isRefreshing) {
                        binding.mSwipeRefreshLayout.isRefreshing = false
                    } else {
                        binding.progressBar.visibility = View.GONE
                    }
                } else {
                    adapter!!.removeLoading()
                    isLoading = false
                    // Drops a late answer for a page beyond the current counter, for example a
                    // page 3 answer that arrives after a refresh has reset the counter and
                    // requested page 1.
                    if (requestPage > page) return
                }

                if (activity.isValidResp(response, true)){
                    val resp = response.body()!!
                    // An empty result on page 1 shows the no-data image; on later pages nothing is
                    // added.
                    if (resp.data != null && resp.data?.result != null  && resp.data?.result!!.size > 0) {
                        binding.ivNoData.visibility = View.GONE
                        adapter!!.addList(resp.data?.result)
                    } else {
                        if (requestPage == 1) {
                            binding.ivNoData.visibility = View.VISIBLE
                        }
                    }
                }

            }

            override fun onFailure(call: Call<EnquiryListResponse>, t: Throwable) {

                if (binding.mSwipeRefreshLayout.isRefreshing) {
                    binding.mSwipeRefreshLayout.isRefreshing = false
                } else {
                    binding.progressBar.visibility = View.GONE
                }
                if (requestPage != 1) {
                    adapter!!.removeLoading()
                    isLoading = false
                    // Steps the counter back only if no newer request has advanced it, so the next
                    // scroll asks for the same page again: a failed page 3 leaves page at 2, and
                    // the retry requests 3.
                    if (page == requestPage) page -= 1
                }
                t.printStackTrace()
            }

        }))
    }
}
