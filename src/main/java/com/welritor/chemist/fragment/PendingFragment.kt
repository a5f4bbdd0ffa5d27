/*
 * Shows a paged list of accepted delivery orders loaded from the enquiry list endpoint. Every
 * resume, and every time the attached view becomes visible, resets page to 0 and calls
 * syncCallEnquirires, which asks for page 1 and replaces the list when the answer arrives. The
 * scroll listener asks for the next page when the last row is fully visible. The shared page and
 * isLoading fields, plus the page number each request captures, keep one next-page request in
 * flight and let late answers be spotted.
 */
package com.welritor.chemist.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.adapter.PendingOrdersListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.EnquiryListResponse
import com.welritor.chemist.databinding.FragmentPendingBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PendingFragment : BaseFragment() {
    /**
     * Set just after a next-page request is sent and cleared when that page answers or fails, so
     * scrolling cannot start a second one meanwhile.
     */
    var isLoading = false
    /**
     * Last page number requested; syncCallEnquirires increments it before sending, so setting it
     * to 0 makes the next call ask for page 1.
     */
    var page = 0
    var adapter: PendingOrdersListAdapter? = null
        private set

    private var mParam1: String? = null
    private var mParam2: String? = null
    private var isViewShown = false

    private lateinit var binding: FragmentPendingBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString("param1")
            mParam2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var binding: FragmentPendingBinding = FragmentPendingBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivNoData.visibility = View.GONE

        // The scroll listener and the callbacks use adapter with !!, so this must run before any
        // scroll or request.
        adapter = PendingOrdersListAdapter(activity, ArrayList())
        binding.rvPendingOrdersList.adapter = adapter

        binding.rvPendingOrdersList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)

            }

            // Nothing is requested while the list is empty. Otherwise, with 10 rows, a fully
            // visible last position of 9 matches size - 1 and triggers the next page.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView
                        .layoutManager as LinearLayoutManager?

                if (adapter!!.list.isEmpty()) {

                } else {
                    if (!isLoading) {
                        Log.e("last pos", layoutManager!!.findLastCompletelyVisibleItemPosition().toString() + "   adapter pos" + adapter!!.list.size)
                        // Request the next page once the last item is fully visible
                        if (layoutManager!!.findLastCompletelyVisibleItemPosition() === adapter!!.list.size - 1) {

                            // When the first row has a null id, no further page is requested.
                            if ((adapter!!.list.get(0)).getId() == null) {


                            } else {
                                syncCallEnquirires()
                                // Set after the call because syncCallEnquirires only enqueues, so
                                // no callback can run and clear it first.
                                isLoading = true

                            }

                        }
                    }
                }

            }
        })
    }


    /**
     * Reloads from page 1 only when the view exists, the fragment is visible, the user can see it
     * and connectivity is available.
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

    override fun onResume() {
        super.onResume()
        // Every resume with connectivity starts again at page 1, and the answer replaces the whole
        // list.
        if (activity.checkConnectivity()) {
            page = 0
            syncCallEnquirires()
        }
    }

    fun syncCallEnquirires() {
        // requestPage keeps this call's page number, so the callbacks still know which page they
        // answer if a resume resets page meanwhile.
        page++
        val requestPage = page
        // Page 1 shows the full-screen progress bar. Later pages add a loading row at the end of
        // the list, which both callbacks remove.
        if (page == 1) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            adapter!!.addLoading()

        }

        // The query holds the default parameters plus the status filter, the page number and the
        // delivery type.
        var call: Call<EnquiryListResponse> = ApiClient.getClient().getEnquiryList(
                HashMap<String, String>().apply {
                    putAll(activity.defaultParams())
                    put("order_status", "accepted")
                    put("pageno", "" + page)
                    put("delivery_type", "delivery")
                })
        call.enqueue(RetrofitCallback(activity,
                object : Callback<EnquiryListResponse> {
                    override fun onResponse(call: Call<EnquiryListResponse>, response: Response<EnquiryListResponse>) {


                        // The page this request asked for decides the handling. Page 1 replaces the
                        // list and hides the progress bar; later pages drop the loading row and let
                        // the scroll listener request again.
                        if (requestPage == 1) {
                            adapter!!.clearList()
                            binding.rvPendingOrdersList.setAdapter(adapter)
                            binding.progressBar.visibility = View.GONE
                        } else {
                            adapter!!.removeLoading()
                            isLoading = false
                            // Drops an outdated answer. Example: page 3 is in flight, a resume
                            // resets page to 0 and sends page 1, so 3 > 1 and the page-3 rows are
                            // not appended.
                            if (requestPage > page) return
                        }

                        if (activity.isValidResp(response, true)) {
                            var model = response.body()!!
                            if (model.data != null && model.data.result != null && model.data.result.size > 0) {
                                binding.ivNoData.visibility = View.GONE
                                // New rows are added after the rows already in the adapter. The
                                // listener set below shows the empty image whenever the adapter
                                // reports success with an empty list.
                                adapter!!.addList(model.data.result)

                                adapter?.setOnSuccessListner(object : PendingOrdersListAdapter.OnSuccessListner {
                                    override fun onSuccess() {
                                        if (adapter!!.list.isEmpty()) {
                                            binding.ivNoData.visibility = View.VISIBLE

                                        } else {
                                            binding.ivNoData.visibility = View.GONE

                                        }
                                    }
                                })

                            } else {
                                // An empty first page shows the no-data image. An empty later page
                                // leaves the rows already shown alone.
                                if (requestPage == 1) {
                                    binding.ivNoData.visibility = View.VISIBLE

                                }
                            }
                        }
                    }


                    override fun onFailure(call: Call<EnquiryListResponse>, t: Throwable) {
                        binding.progressBar.visibility = View.GONE
                        if (requestPage != 1) {
                            adapter!!.removeLoading()
                            // Undoes the increment only when no newer request has moved page, so
                            // the failed page is asked for again on the next scroll.
                            if (page == requestPage) page--
                            isLoading = false
                        }

                        t.printStackTrace()

                    }
                }
        ))

    }


    companion object
}
