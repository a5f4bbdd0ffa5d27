/*
 * Shows a paged list of sales for the medicine selected in the hosting InventoryViewActivity,
 * fetched through the Retrofit API client. Each onResume with connectivity resets the page counter
 * and requests the first page, and the scroll listener set up in initView requests each following
 * page. The response callback updates the adapter, the loading footer and the listener's flags.
 * The page counter, adapter and listener are state shared by the lifecycle methods, the scroll
 * listener and the network callbacks.
 */
package com.welritor.chemist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.activity.InventoryViewActivity
import com.welritor.chemist.adapter.InventorySaleListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.InventorySaleListResp
import com.welritor.chemist.databinding.FragmentInventorySaleBinding
import com.welritor.chemist.utils.DateUtil
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [InventorySaleFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class InventorySaleFragment : BaseFragment() {
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var binding: FragmentInventorySaleBinding
    /**
     * Last requested page number. It is incremented before each request, so the value 0 set in
     * onResume makes the next request ask for page 1.
     */
    private var page = 0
    /**
     * Holds the body of the latest response that passed isValidResp.
     */
    private var model: InventorySaleListResp? = null
    private lateinit var adapter: InventorySaleListAdapter
    /**
     * Set in initView from onViewCreated, which runs before onResume, so it is initialized before
     * any response callback touches it.
     */
    private lateinit var paginationScrollListner: PaginationListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentInventorySaleBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView();
    }

    private fun initView() {
        binding.ivNoData.visibility = View.GONE;
        adapter = InventorySaleListAdapter(activity, ArrayList<InventorySaleListResp.DataBean.ResultsBean>());
        binding.rvInventory.adapter = adapter;

        // The cast expects the RecyclerView to already have a LinearLayoutManager; any other
        // layout manager, or none, makes this line throw.
        val layoutManager: LinearLayoutManager = binding.rvInventory.layoutManager as LinearLayoutManager
        paginationScrollListner = object : PaginationListener(layoutManager) {
            // Set true when a page load starts and set false only after a page arrives with
            // results.
            private var loading = false
            override fun loadMoreItems() {
                // The flag is raised before the request is sent, so it is already set while the
                // call is in flight.
                setLoading(true)
                callInventoryPurchaseListApi()
            }

            override fun setLastPage(isLastPage: Boolean) {
                lastPage = isLastPage
            }

            override fun setLoading(isLoading: Boolean) {
                loading = isLoading
            }

            override fun isLoading(): Boolean {
                return loading
            }

            // Becomes true once a response reports that currentPage has reached totalPages.
            private var lastPage = false
            override fun isLastPage(): Boolean {
                return lastPage
            }
        };
        binding.rvInventory.addOnScrollListener(paginationScrollListner);
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment InventorySaleFragment.
         */
        fun newInstance(param1: String?, param2: String?) =
                InventorySaleFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page each time the fragment resumes with connectivity.
        if (activity.checkConnectivity()) {
            page = 0
            callInventoryPurchaseListApi();
        }
    }

    private fun callInventoryPurchaseListApi() {
        // The counter is bumped before the parameters are built, so a counter of 0 sends "1" and a
        // counter of 1 sends "2".
        page++;
        // Copies the activity's default parameters into a new map, so the keys added below stay
        // out of the activity's own map.
        val defaultParams = HashMap(activity.defaultParams())
        defaultParams["medicine_id"] = (activity as InventoryViewActivity).strMedicineId
        defaultParams["page"] = "" + page
        // The query covers the range from the DateUtil six-months-before date up to today.
        defaultParams["start_date"] = DateUtil.get6MonthBeforeDate()
        defaultParams["end_date"] = DateUtil.sendDateFromCalender(Calendar.getInstance())

        ApiClient.getClient().inventorySaleList(defaultParams)?.enqueue(
                RetrofitCallback(activity, object : Callback<InventorySaleListResp> {
                    override fun onResponse(
                            call: Call<InventorySaleListResp>,
                            response: Response<InventorySaleListResp>
                    ) {
                        // A first-page response replaces the list. A later page first removes the
                        // loading footer that the previous response added.
                        if (page == 1) {
                            adapter.clearList();
                            binding.rvInventory.adapter = adapter
                        } else {
                            adapter.removeLoading();
                        }
                        if (activity.isValidResp(response, true)) {
                            model = response.body()
                            if (model!!.data != null && !(model!!.data)?.results.isNullOrEmpty()) {
                                adapter.addList((model!!.data)?.results);
                                binding.ivNoData.visibility = View.GONE;
                                // For example, currentPage 2 of totalPages 3 adds a footer so more
                                // can load, while 3 of 3 marks the listener as on its last page.
                                if (model?.data!!.currentPage < model?.data!!.totalPages) {
                                    adapter.addLoading()
                                } else {
                                    paginationScrollListner.setLastPage(true)
                                }
                                paginationScrollListner.setLoading(false)
                            } else {
                                // The no-data image is shown only when the first page is empty; an
                                // empty later page leaves the existing rows in place.
                                if (page == 1) {
                                    binding.ivNoData.visibility = View.VISIBLE;
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<InventorySaleListResp>, t: Throwable) {
                        // Only later pages have a loading footer to remove, because the first page
                        // never adds one before its request.
                        if (page != 1) {
                            adapter.removeLoading();
                        }
                        t.printStackTrace();
                    }

                })
        )
    }
}
