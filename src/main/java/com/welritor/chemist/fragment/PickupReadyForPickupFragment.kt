/*
 * Shows a paged list of enquiries requested with delivery type "pickup" and order status
 * "accepted". onViewCreated builds the adapter and scroll listener and loads page 1 once. After
 * that, the fragment becoming menu-visible or an OK result for request 101 restarts the list from
 * page 1. Reaching the last row loads the next page. page holds the last page asked for, and
 * isLoading stops the scroll listener from sending a second request while one is pending. Each
 * callback keeps the page it asked for, so late replies from before a restart are dropped and a
 * failed later page is rolled back.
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

class PickupReadyForPickupFragment : BaseFragment() {

    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * Set once the first load has been sent. setMenuVisibility checks it, so it never calls
     * callPickupConfirm before onCreateView has set the lateinit binding.
     */
    private var firstTimeApi = false
    /**
     * Number of the most recently requested page, where 0 means none yet. callPickupConfirm
     * increments it before use, so setting it to 0 makes the next call fetch page 1.
     */
    private var page = 0
    /**
     * True while a next-page request sent from the scroll listener is pending. onResponse clears
     * it, and onFailure clears it for the current later page.
     */
    var isLoading = false
    private lateinit var binding: FragmentPickupConfirmBinding
    private var adapter: PickupConfirmAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userVisibleHint = false
        if (arguments != null) {
            mParam1 = arguments!!.getString("param1")
            mParam2 = arguments!!.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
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

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Skipped before the first load. After that, each time the fragment becomes menu-visible
        // the list reloads from page 1.
        if (firstTimeApi && menuVisible) {
            page = 0
            callPickupConfirm()
        }
    }

    private fun initView() {
        binding.ivNoData.visibility = View.GONE
        // The adapter starts empty. The same instance is cleared and refilled on every reload from
        // page 1.
        adapter = PickupConfirmAdapter(baseActivity, ArrayList())
        binding.rvPickupConfirm.adapter = adapter
        binding.rvPickupConfirm.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val mLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                // Load the next page once the last item becomes fully visible
                if (!isLoading) {
                    val pos = mLayoutManager!!.findLastCompletelyVisibleItemPosition()
                    Log.e("last pos",
                        pos.toString() + "   adapter pos" + adapter!!.list.size)
                    // Example: with 10 rows loaded, the last fully visible position 9 equals size
                    // - 1, so the next page is requested.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition()
                        == adapter!!.list.size - 1
                    ) {
                        callPickupConfirm()
                        isLoading = true
                    }
                }

            }
        })
    }

    fun callPickupConfirm() {
        // Incremented before the request, so a page reset to 0 asks for page 1.
        page++
        val requestedPage = page
        // Page 1 uses the full-screen progress bar. Later pages add a loading row with addLoading,
        // which the callbacks undo with removeLoading.
        if (page == 1) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            adapter!!.addLoading()
        }

        // Copying into a new HashMap lets the three keys below be added without changing the map
        // that defaultParams returned.
        val map =
            HashMap<String, Any?>(baseActivity.defaultParams())
        map["pageno"] = "" + page
        map["delivery_type"] = "pickup"
        map["order_status"] = "accepted"
        ApiClient.getClient().getEnquiryList(map).
        enqueue(
            RetrofitCallback(
                baseActivity,
                object : Callback<EnquiryListResponse> {
                    override fun onResponse(
                        call: Call<EnquiryListResponse>,
                        response: Response<EnquiryListResponse>
                    ) {
                        // A reply for a later page than the current one belongs to a list that was
                        // restarted from page 1, so it is ignored.
                        if (requestedPage > page) return
                        // The page this request asked for decides the handling. For page 1,
                        // existing rows are dropped before the new ones are added.
                        if (requestedPage == 1) {
                            adapter!!.clearList()
                            binding.rvPickupConfirm.adapter = adapter
                            binding.progressBar.visibility = View.GONE
                            isLoading = false
                        } else {
                            adapter!!.removeLoading()
                            isLoading = false
                        }

                        // The loading state above is cleared before this check, so an invalid
                        // reply still ends the progress display. It just adds no rows.
                        if (baseActivity.isValidResp(response, true)) {

                            val model = response.body()!!
                            if (model.data != null && model.data!!.result.size > 0) {
                                adapter!!.addList(model.data!!.result)
                                binding.ivNoData.visibility = View.GONE
                            } else {
                                // An empty later page leaves the existing rows alone and does not
                                // show the empty image. page stays advanced, so the next scroll to
                                // the end asks for the following page.
                                if (requestedPage == 1)
                                    binding.ivNoData.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun onFailure(call: Call<EnquiryListResponse>, t: Throwable) {
                        binding.progressBar.visibility = View.GONE
                        // Only a failed later page that is still current is rolled back. Example:
                        // page 3 fails, page goes back to 2, and the next scroll asks for 3 again.
                        // A failed page 1 only hides the progress bar.
                        if (requestedPage > 1 && requestedPage == page) {
                            adapter!!.removeLoading()
                            isLoading = false
                            page--
                        }
                        t.printStackTrace()
                    }
                },
            )
        )

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("ertyuik", "requestCode" + requestCode + " resultCode " + resultCode)
        // Any other result or request code leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            page = 0
            callPickupConfirm()
        }
    }

    companion object
}
