/*
 * Shows pickup orders whose status is shipped as a paged list that grows as the user scrolls to
 * the bottom. The scroll listener and the request callbacks share `page` and `isLoading`.
 * `callPickupConfirm` increments `page` before each request, so setting `page` to 0 first restarts
 * the list at page 1. A restart happens on the first view creation, each later time the menu
 * becomes visible, and on an OK result for request code 101. Page 1 shows the progress bar and
 * replaces the list, while later pages add a loading row that the reply removes before appending
 * results.
 */
package com.welritor.chemist.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.adapter.PickupConfirmAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.EnquiryListResponse
import com.welritor.chemist.databinding.FragmentPickupConfirmBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PickupConfirmFragment : BaseFragment() {
    /**
     * Set after a scroll-triggered request and cleared by its reply, so the scroll listener asks
     * for at most one further page at a time.
     */
    var isLoading = false
    private lateinit var binding: FragmentPickupConfirmBinding
    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * Number of the last page requested; 0 means the next `callPickupConfirm` asks for page 1.
     */
    private var page : Int = 0
    /**
     * Stays false until `onViewCreated` has run `initView`, so `setMenuVisibility` never loads
     * before the binding and adapter that `callPickupConfirm` uses exist.
     */
    private var firstTimeApi = false
    private var adapter : PickupConfirmAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userVisibleHint = false
        if (arguments != null) {
            mParam1 = arguments!!.getString("param1")
            mParam2 = arguments!!.getString("param2")
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPickupConfirmBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        if (!firstTimeApi) {
            firstTimeApi = true
            page = 0
            callPickupConfirm()
        }
    }

    override fun setMenuVisibility(isVisibleToUser: Boolean) {
        super.setMenuVisibility(isVisibleToUser)
        // Each later time the fragment becomes visible, paging restarts from page 1 and the
        // appended pages are discarded.
        if (firstTimeApi && isVisibleToUser) {
            page = 0
            callPickupConfirm()
        }
    }

    private fun initView() {
        binding.ivNoData.visibility = View.GONE
        adapter = PickupConfirmAdapter(activity, ArrayList())
        binding.rvPickupConfirm.adapter = adapter
        binding.rvPickupConfirm.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

                // Load the next page once the last item is fully visible
                if (!isLoading) {
                    Log.e(
                        "last pos",
                        "" + layoutManager!!.findLastCompletelyVisibleItemPosition() + "   adapter pos" + adapter!!.list.size
                    )
                    // With 20 items loaded (positions 0 to 19), the next page is requested when
                    // position 19 is the last fully visible one.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter!!.list.size - 1) {
                        callPickupConfirm()
                        // The request is only queued by the call above, so setting the flag
                        // afterwards still blocks further scroll triggers until its reply arrives.
                        isLoading = true
                    }
                }
            }
        })
    }

    fun callPickupConfirm() {
        page++
        val requestPage = page

        if (page == 1) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            // Later pages show a loading row at the end of the list instead of the full-screen
            // progress bar.
            adapter!!.addLoading()
        }

        // Copies the activity's default parameters so the paging and filter entries below are
        // added to a separate map.
        val params = HashMap<String, String>(activity.defaultParams())
        params["pageno"] = "" + page
        params["delivery_type"] = "pickup"
        params["order_status"] = "shipped"
        ApiClient.getClient().getEnquiryList(params).enqueue(
            RetrofitCallback<EnquiryListResponse>(
                activity,
                object : Callback<EnquiryListResponse> {
                    override fun onResponse(call: Call<EnquiryListResponse>, response: Response<EnquiryListResponse>) {
                        // A reply for a later page than the current one belongs to a list that was
                        // restarted from page 1, so it is ignored.
                        if (requestPage > page) return
                        // Branches on the current `page`, not `requestPage`; a page-1 reply clears
                        // the old list and re-attaches the adapter before any results are added.
                        if (page == 1) {
                            adapter!!.clearList()
                            binding.rvPickupConfirm.adapter = adapter
                            binding.progressBar.visibility = View.GONE
                            isLoading = false
                        } else {
                            adapter!!.removeLoading()
                            isLoading = false

                        }
                        if (activity.isValidResp(response, true)) {
                            val resp = response.body()
                            if (resp!!.getData() != null && resp!!.getData()!!.result.size > 0) {
                                val data = resp.getData()
                                adapter!!.addList(data!!.result)
                                binding.ivNoData.visibility = View.GONE
                            } else {
                                // An empty reply shows the no-data image only for page 1; an empty
                                // later page leaves the list as it is.
                                if (page == 1) {
                                    binding.ivNoData.visibility = View.VISIBLE
                                }

                            }


                        }
                    }

                    override fun onFailure(call: Call<EnquiryListResponse>, t: Throwable) {
                        binding.progressBar.visibility = View.GONE
                        // Only a failed later page that is still the latest is rolled back. For
                        // example, if page 3 fails, `page` returns to 2 and the next scroll to the
                        // bottom asks for page 3 again. A failed page 1 only hides the progress
                        // bar.
                        if (requestPage > 1 && requestPage == page) {
                            adapter!!.removeLoading()
                            isLoading = false
                            page--
                        }
                        t.printStackTrace()
                    }
                })

        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("ertyuik", "requestCode" + requestCode + " resultCode " + resultCode)
        // An OK result for request code 101 restarts the list from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            page = 0
            callPickupConfirm()
        }
    }


    companion object
}
