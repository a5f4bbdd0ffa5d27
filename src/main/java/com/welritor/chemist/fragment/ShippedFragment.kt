/*
 * Shows the shipped delivery orders as a paged list fetched through ApiClient's getEnquiryList
 * call. onResume and setUserVisibleHint reset page to 0 and call syncCallEnquirires, which loads
 * page 1 into a cleared adapter. Scrolling to the last fully visible row then requests the next
 * page. The shared page counter and the isLoading flag link the scroll listener with the
 * asynchronous callbacks, and each callback compares the page it asked for with the current page
 * so that a response arriving after a reset is dropped.
 */
package com.welritor.chemist.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.adapter.ShippedOrdersListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.EnquiryListResponse
import com.welritor.chemist.databinding.FragmentShippedBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShippedFragment : BaseFragment() {
    private var mParam1: String? = null
    private var mParam2: String? = null
    private lateinit var binding: FragmentShippedBinding
    /**
     * Number of the most recently requested page; 0 means none yet, because syncCallEnquirires
     * increments it before sending, so the first request is page 1.
     */
    var page = 0
    var adapter: ShippedOrdersListAdapter? = null
    /**
     * True while a scroll-triggered page is in flight; it is cleared only in the callbacks for
     * pages after the first, and it blocks further scroll loads until then.
     */
    var isLoading = false
    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShippedBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivNoData.visibility = View.GONE

        adapter = ShippedOrdersListAdapter(activity, ArrayList<EnquiryListResponse.DataBean.ResultBean>())
        binding.rvShippedOrdersList.adapter = adapter

        binding.rvShippedOrdersList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Loads more when the last completely visible position equals the last list index;
            // with 10 rows, position 9 triggers the next page.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (isLoading)
                    return
                // An empty list means page 1 has not arrived yet, so no later page is requested.
                if (adapter!!.list.isEmpty())
                    return

                Log.e(
                    "last pos",
                    layoutManager!!.findLastCompletelyVisibleItemPosition().toString() + "   adapter pos" + adapter!!.list.size
                )
                if (layoutManager!!.findLastCompletelyVisibleItemPosition() == adapter!!.list.size - 1) {
                    if ((adapter!!.list[0].id != null)
                    ) {
                        //Run your loader here
                        syncCallEnquirires()
                        // Set after queuing; the callback runs later on the main thread, so it
                        // always finds the flag set and can clear it.
                        isLoading = true
                    }
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Every resume restarts from page 1, and its response replaces the current rows.
        if (activity.checkConnectivity()) {
            page = 0
            syncCallEnquirires()
        }
    }

    private var isViewShown = false
    /**
     * When the fragment becomes visible with its view already created, the list reloads from page
     * 1, as it does in onResume.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null) {
            isViewShown = true
            if (isVisible && isVisibleToUser) {
                if (activity.checkConnectivity()) {
                    page = 0
                    syncCallEnquirires()
                }
            }
        } else {
            isViewShown = false
        }
    }

    /**
     * Page 1 shows the full-screen progress bar, while later pages append a loading row to the
     * adapter instead.
     */
    fun syncCallEnquirires() {
        page++
        val requestPage = page
        if (page == 1)
            binding.progressBar.visibility = View.VISIBLE
        else
            adapter!!.addLoading()

        // The default parameters are copied before the filters are added; for the third page,
        // pageno is "3".
        val map = HashMap<String, String>(activity.defaultParams())
        map.put("order_status", "shipped")
        map.put("delivery_type", "delivery")
        map.put("pageno", "" + page)

        ApiClient.getClient().getEnquiryList(map).enqueue(
                RetrofitCallback(
                        activity,
                        object :
                            Callback<EnquiryListResponse> {
                            override fun onResponse(
                                call: Call<EnquiryListResponse>,
                                response: Response<EnquiryListResponse>
                            ) {
                                // Uses the page this request was made for, so a reset to 0 and a
                                // reload that happen in between do not change which branch runs.
                                if (requestPage == 1) {
                                    // The list is cleared before the response is checked, so a
                                    // page-1 reload removes the old rows even when the response
                                    // turns out invalid.
                                    adapter!!.clearList()
                                    binding.rvShippedOrdersList.adapter = adapter
                                    binding.progressBar.visibility = View.GONE
                                } else {
                                    isLoading = false  //loader flag
                                    // A later-page response is dropped if page has moved on; for
                                    // example, a page-3 response that arrives after a reset and
                                    // reload to page 1 adds no rows.
                                    if (requestPage != page)
                                        return
                                    adapter!!.removeLoading()
                                }


                                // A valid response with a non-empty result appends its rows and
                                // returns here, skipping the empty-state handling below.
                                if (activity.isValidResp(response, true)) {
                                    val body = response.body()!!
                                    if ((body.data != null && body.data.result != null)
                                    ) {
                                        if (body.data.result.size > 0) {
                                            binding.ivNoData.visibility = View.GONE
                                            adapter!!.addList(body.data.result)
                                            // The listener sets the empty-state image from the
                                            // adapter's current list size whenever the adapter
                                            // calls it.
                                            adapter?.setOnSuccessListner(object :
                                                ShippedOrdersListAdapter.OnSuccessListner {
                                                override fun onSuccess() {
                                                    if (adapter!!.list.size < 1)
                                                        binding.ivNoData.visibility = View.VISIBLE
                                                    else
                                                        binding.ivNoData.visibility = View.GONE
                                                }

                                            })
                                            return
                                        }
                                    }

                                    // The no-data image is shown only for the first page; an empty
                                    // later page leaves the existing rows untouched.
                                    if (requestPage == 1) {
                                        binding.ivNoData.visibility = View.VISIBLE
                                    }

                                } else if (requestPage > 1) {
                                    // Stepping page back makes the next scroll trigger request the
                                    // same page number again; an invalid page-3 response sets page
                                    // to 2, so the next load asks for 3.
                                    page--
                                }

                            }

                            override fun onFailure(
                                call: Call<EnquiryListResponse>,
                                t: Throwable
                            ) {
                                // The progress bar is hidden for any failed page, including page
                                // 1.
                                binding.progressBar.visibility = View.GONE
                                if (requestPage > 1) {
                                    isLoading = false
                                    // The rollback happens only when no newer request has changed
                                    // page, so a reset reload is not disturbed.
                                    if (page == requestPage) {
                                        adapter!!.removeLoading()
                                        page--
                                    }
                                }

                                t.printStackTrace()
                            }
                        })
        )

    }

    /**
     * Argument keys that onCreate reads into mParam1 and mParam2.
     */
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
