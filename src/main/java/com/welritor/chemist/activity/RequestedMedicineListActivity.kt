/*
 * Shows the server's list of requested medicines, one page at a time, with sorting and filtering
 * chosen in dialogs. Any change in sort or filter, a swipe to refresh, or a positive activity
 * result calls resetApi. That clears the paging state and loads page 1 again. Scrolling loads
 * later pages through the pagination listener, and each response is appended to the adapter. A
 * generation counter lets responses that belong to an older reset be dropped, so they never mix
 * into the current list.
 */
package com.welritor.chemist.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.welritor.chemist.R
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.adapter.RequestMedicineListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SortListModel
import com.welritor.chemist.api.response.RequestedMedicineListResp
import com.welritor.chemist.databinding.ActivityRequestedMedicineListBinding
import com.welritor.chemist.dialog.InventorySortListDialog
import com.welritor.chemist.dialog.RequestMedicineListFilterDialog
import com.welritor.chemist.dialog.RequestedMedicineInfoDialog
import com.welritor.chemist.utils.AddStaticData
import com.welritor.chemist.utils.SharedPref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestedMedicineListActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityRequestedMedicineListBinding
    lateinit var paginationScrollListner: PaginationListener
    var adapter: RequestMedicineListAdapter? = null
    /**
     * Number of the last page requested. It starts at 0 so the pre-increment in
     * callInventoryListApi asks for page 1 first.
     */
    var page: Int = 0
    /**
     * True until the first response or failure after a reset. It decides whether the centre
     * progress bar is shown and then hidden for page 1.
     */
    var isCallApiFirstTime: Boolean = true
    /**
     * Bumped by every reset. Each request captures the value so callbacks from before a reset can
     * tell they are stale.
     */
    private var requestGen = 0

    /**
     * Sort direction and column are sent as the order and orderby params, and the sort dialog
     * replaces both.
     */
    private var strOrder = "asc"
    private var strOrder_by = "medicine_name"
    /**
     * Filter values are sent with every page request, and empty strings mean no filter on that
     * field.
     */
    private var strManufacturer_name = ""
    private var strMedicine_name = ""

    private var sortingList: ArrayList<SortListModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRequestedMedicineListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Loaded before any click can reach the sort dialog, which is why sortingList!! is used
        // there.
        sortingList = AddStaticData.requestMedicineSortList()
        initView()
        setListener()
        // The info strip stays hidden until a page with results has arrived.
        binding.llInfo.visibility = View.GONE
        // Without connectivity nothing is loaded here, and a swipe to refresh is needed later.
        if (getActivity().checkConnectivity())
            resetApi()
    }

    private fun setListener() {
        binding.llOrderChange.setOnClickListener(this)
        binding.llFilter.setOnClickListener(this)
        binding.llFilterApplied.setOnClickListener(this)
    }

    private fun initView() {
        findViewByToolbar("Medicines Request")
        binding.llFilterApplied.visibility = View.GONE
        binding.fbAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(getActivity(), SearchFilterRequestMedicineActivity::class.java)
                intent.putExtra("screen", "request_medicine_list")
                startActivity(intent)
            }
        })

        binding.mSwipeRefreshLayout.setOnRefreshListener {
            if (getActivity().checkConnectivity())
                resetApi()
            else
                binding.mSwipeRefreshLayout.isRefreshing = false
        }

        adapter = RequestMedicineListAdapter(getActivity(), arrayListOf())
        binding.rvInventory.adapter = adapter
        // The RecyclerView's layout manager must be a LinearLayoutManager, or this cast throws.
        paginationScrollListner = object : PaginationListener(binding.rvInventory.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                // Marks a load in progress; the response or failure callback clears the flag
                // again.
                isLoading = true
                callInventoryListApi()
            }
        }
        binding.rvInventory.addOnScrollListener(paginationScrollListner)
    }

    private fun resetApi() {
        requestGen++
        isCallApiFirstTime = true
        page = 0
        // Clears the flags left over from the previous query, such as isLastPage after its final
        // page, so paging can start again.
        paginationScrollListner.isLastPage = false
        paginationScrollListner.isLoading = false
        callInventoryListApi()
    }

    private fun callInventoryListApi() {
        // Pre-increment picks the next page. The progress bar shows only for page 1 of a fresh
        // load, because a swipe refresh already shows its own spinner.
        if (++page == 1 && !binding.mSwipeRefreshLayout.isRefreshing && isCallApiFirstTime)
            binding.progressBar.visibility = View.VISIBLE
        // Wraps the default params in a new HashMap so the extra keys below don't change the map
        // returned by defaultParams.
        var call = ApiClient.getClient().medicinesRequestedMedicineList(HashMap(getActivity().defaultParams()).apply {
            this["page"] = "" + page
            this["manufacturer_name"] = "" + strManufacturer_name
            this["medicine_name"] = "" + strMedicine_name
            this["order"] = strOrder
            this["orderby"] = strOrder_by

        })
        val gen = requestGen
        call.enqueue(RetrofitCallback(getActivity(), object : Callback<RequestedMedicineListResp> {

            override fun onResponse(call: Call<RequestedMedicineListResp>, response: Response<RequestedMedicineListResp>) {
                // Example: page 3 of the old sort is in flight, then a new sort bumps requestGen
                // from 1 to 2. The old callback holds 1 and returns here, leaving page and the
                // adapter alone.
                if (gen != requestGen) return
                if (page == 1) {
                    // Page 1 replaces the list rather than adding to it. For later pages, the
                    // loading footer added after the previous page is removed first.
                    adapter!!.clearList()
                    if (binding.mSwipeRefreshLayout.isRefreshing)
                        binding.mSwipeRefreshLayout.isRefreshing = false
                    else if (isCallApiFirstTime)
                        binding.progressBar.visibility = View.GONE
                } else {
                    adapter!!.removeLoading()
                }
                isCallApiFirstTime = false
                if (isValidResp(response, true)) {
                    response.body()!!.let { resp ->
                        resp.data?.apply {
                            // A non-empty page ends with return@let, so the no-data image below
                            // shows only when page 1 comes back empty or without data.
                            if (results.size > 0) {
                                adapter!!.addList(resp.data.results)
                                binding.ivNoData.visibility = View.GONE
                                // The info dialog appears on the first page with results until the
                                // user clicks it. That click stores the preference and reveals the
                                // info strip, which later loads show at once.
                                if (!SharedPref.getPrefBoolean(getActivity(), "isRequestMedicineInfoDialogShown")) {
                                    var dialog = RequestedMedicineInfoDialog(getActivity())
                                    dialog.setOnClickListener(object : RequestedMedicineInfoDialog.OnClickListner {
                                        override fun onClick() {
                                            SharedPref.setPrefBoolean(getActivity(), "isRequestMedicineInfoDialogShown", true)
                                            binding.llInfo.visibility = View.VISIBLE
                                        }
                                    })
                                    if (!getActivity().isFinishing)
                                        dialog.show()
                                } else {
                                    binding.llInfo.visibility = View.VISIBLE
                                }
                                // Example: currentPage 2 of totalPages 3 adds a loading footer so
                                // scrolling can fetch page 3. At 3 of 3, isLastPage is set
                                // instead.
                                if (currentPage < resp.data?.totalPages!!)
                                    adapter!!.addLoading()
                                else
                                    paginationScrollListner.isLastPage = true
                                paginationScrollListner.isLoading = false
                                return@let
                            }
                        }
                        if (page == 1) {
                            binding.ivNoData.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onFailure(call: Call<RequestedMedicineListResp>, t: Throwable) {
                if (gen != requestGen) return
                // Hides whichever indicator this request showed. A failed later page steps the
                // counter back so scrolling can fetch it again.
                if (page == 1) {
                    if (binding.mSwipeRefreshLayout.isRefreshing)
                        binding.mSwipeRefreshLayout.isRefreshing = false
                    else if (isCallApiFirstTime)
                        binding.progressBar.visibility = View.GONE
                } else {
                    adapter?.removeLoading()
                    page--
                    paginationScrollListner.isLoading = false
                }
                t.printStackTrace()
            }
        }))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llFilter -> {
                // The dialog opens with the current filter values filled in.
                var dialogFilter = RequestMedicineListFilterDialog(getActivity(), strManufacturer_name, strMedicine_name)
                dialogFilter.setOnSelectListner(object : RequestMedicineListFilterDialog.OnSelectListner {
                    override fun onSelect(manufacturer_name: String, medicine_name: String) {
                        dialogFilter.dismiss()
                        strManufacturer_name = manufacturer_name
                        strMedicine_name = medicine_name
                        // The cleared-filter bar shows while either field is non-empty. Tapping it
                        // clears both fields and reloads.
                        if (strManufacturer_name.isEmpty() && strMedicine_name.isEmpty())
                            binding.llFilterApplied.visibility = View.GONE
                        else
                            binding.llFilterApplied.visibility = View.VISIBLE
                        resetApi()
                    }
                })
                dialogFilter.show()
            }
            R.id.llFilterApplied -> {
                strManufacturer_name = ""
                strMedicine_name = ""
                binding.llFilterApplied.visibility = View.GONE
                resetApi()
            }
            R.id.llOrderChange -> {
                var dialog = InventorySortListDialog(getActivity(), sortingList!!)
                dialog.setOnSelectListner(object : InventorySortListDialog.OnSelectListner {
                    override fun onSelect(model: SortListModel) {
                        dialog.dismiss()
                        // The chosen option's name becomes the sort label. Its order and orderby
                        // replace the current sort before reloading from page 1.
                        binding.tvTitleSorting.text = model.name
                        strOrder = model.order
                        strOrder_by = model.orderby
                        resetApi()
                    }
                })
                dialog.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only for request 1001 with RESULT_OK. A missing pos extra becomes -1 and is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            var pos = (data?.getStringExtra("pos") ?: "-1").toInt()
            if (pos >= 0) {
                if (getActivity().checkConnectivity())
                    resetApi()
            }
        }
    }

    companion object
}
