/*
 * Shows the purchases of one medicine from the hosting InventoryViewActivity as a paged list, with
 * a no-data image when the first page comes back empty. Each request covers the span from
 * DateUtil.get6MonthBeforeDate() to the current time and sends an empty search string. onResume
 * resets the page counter and loads page 1; after that, the PaginationListener from initView loads
 * each further page on scroll through callInventoryPurchaseListApi. The response callback reads
 * the shared page field as it stands when the reply arrives, not the value sent, to choose between
 * clearing the list and removing the loading row.
 */
package com.welritor.chemist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.activity.InventoryViewActivity
import com.welritor.chemist.adapter.InventoryPurchaseListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.InventoryPurchaseListResp
import com.welritor.chemist.databinding.FragmentInventoryPurchaseBinding
import com.welritor.chemist.utils.DateUtil
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InventoryPurchaseFragment : BaseFragment() {

    /**
     * Last page requested; it is 0 before the first call, so the next call sends page 1.
     */
    private var page: Int = 0
    // TODO: Rename and change types of parameters
    private var mParam1: String? = null
    private var mParam2: String? = null

    private var adapter: InventoryPurchaseListAdapter? = null
    private lateinit var paginationScrollListner: PaginationListener
    private lateinit var binding: FragmentInventoryPurchaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString("param1")
            mParam2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentInventoryPurchaseBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Hidden at the start; only a missing or empty result for page 1 shows it.
        binding.ivNoData.visibility = View.GONE
        adapter = InventoryPurchaseListAdapter(activity, ArrayList())
        binding.rvInventory.adapter = adapter

        // The cast throws if the layout gives rvInventory no LinearLayoutManager.
        val layoutManager = binding.rvInventory.layoutManager as LinearLayoutManager
        paginationScrollListner = object : PaginationListener(layoutManager) {
            private var isLastPage: Boolean = false
            private var isLoading: Boolean = false
            override fun loadMoreItems() {
                // Marked as loading before the request is sent; setLoading(false) clears it after
                // a response that has results.
                isLoading = true
                callInventoryPurchaseListApi()
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun setLastPage(isLastPage: Boolean) {
                this.isLastPage = isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun setLoading(isLoading: Boolean) {
                this.isLoading = isLoading
            }

        }
        binding.rvInventory.addOnScrollListener(paginationScrollListner)
    }

    override fun onResume() {
        super.onResume()
        if (activity.checkConnectivity()) {
            // Restarts from page 1 on each resume, so returning to the fragment reloads the whole
            // list.
            page = 0
            callInventoryPurchaseListApi()
        }
    }

    private fun callInventoryPurchaseListApi() {
        // Incremented first, so both the request and the callback see the new page number; from 0,
        // the first call asks for page 1.
        page++
        val params = HashMap(activity.defaultParams())
        params["medicine_id"] = (activity as InventoryViewActivity).strMedicineId
        params["page"] = "" + page
        params["searchstring"] = ""
        // start_date comes from DateUtil.get6MonthBeforeDate, and end_date from the current
        // Calendar time formatted by DateUtil.sendDateFromCalender.
        params["start_date"] = DateUtil.get6MonthBeforeDate()

        val endDate = Calendar.getInstance()
        params["end_date"] = DateUtil.sendDateFromCalender(endDate)

        ApiClient.getClient().inventoryPurchaseList(params)
            .enqueue(RetrofitCallback(activity, object : Callback<InventoryPurchaseListResp> {
                override fun onResponse(
                    call: Call<InventoryPurchaseListResp>,
                    response: Response<InventoryPurchaseListResp>
                ) {
                    // Page 1 replaces the list, and setting the adapter again redraws it; later
                    // pages first drop the loading row added after the previous page.
                    if (page == 1) {
                        adapter!!.clearList()
                        binding.rvInventory.adapter = adapter
                    } else {
                        adapter!!.removeLoading()
                    }

                    if (activity.isValidResp(response, true)) {
                        // A response that passes isValidResp is expected to carry a body, and the
                        // !! throws if it does not.
                        val resp = response.body()!!
                        if (resp.data != null && resp.data.results.size > 0) {
                            val data = resp.data
                            adapter!!.addList(data!!.results)
                            binding.ivNoData.visibility = View.GONE
                            val currentPage = data!!.currentPage
                            // For example, currentPage 1 of totalPages 3 adds a loading row so
                            // that scrolling can ask for page 2; at 3 of 3 the listener is marked
                            // as being on its last page.
                            if (currentPage < data!!.totalPages) {
                                adapter!!.addLoading()
                            } else {
                                paginationScrollListner.setLastPage(true)
                            }
                            paginationScrollListner.setLoading(false)
                        } else {
                            // An empty later page leaves the list as it is; only an empty first
                            // page shows the no-data image.
                            if (page == 1) {
                                binding.ivNoData.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<InventoryPurchaseListResp>, t: Throwable) {
                    // Page 1 has no loading row to take away, so only later pages remove one.
                    if (page != 1) {
                        adapter!!.removeLoading()
                    }
                    t.printStackTrace()
                }

            }))
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment InventoryPurchaseFragment.
         */
        // TODO: Rename and change types and number of parameters
        fun newInstance(param1: String?, param2: String?) =
            InventoryPurchaseFragment().apply {
                // Stores the values under the same keys that onCreate reads them back from.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
