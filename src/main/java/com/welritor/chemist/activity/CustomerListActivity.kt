/*
 * Shows a paged list of customers from the server, with filter and sort choices held in string
 * fields that go out as request parameters. onCreate builds the view binding, the adapter and a
 * scroll listener, then calls resetApi if connectivity is available. Swipe-to-refresh, the filter
 * dialog, the clear-filter row and the sort dialog each change fields and then call resetApi,
 * which starts again from page 1. Scrolling near the end calls callPatientListApi directly for the
 * next page. The response callbacks share page, the adapter and the progress views with the
 * request code, and they work out which spinner to hide from the swipe and search indicators.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.welritor.chemist.R
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.adapter.PatientListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SortListModel
import com.welritor.chemist.api.response.PatientListResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.databinding.ActivityCustomerListBinding
import com.welritor.chemist.dialog.InventorySortListDialog
import com.welritor.chemist.dialog.PatientSearchFilterDialog
import com.welritor.chemist.utils.AddStaticData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomerListActivity : BaseActivity(), View.OnClickListener {

    /**
     * An empty from-date means no date range is sent; the filter callback and the clear-filter row
     * set both dates together.
     */
    private var strFromDate = ""
    private var strToDate = ""
    private var strSearchText = ""

    /**
     * Flags are sent as strings, "0" by default; the clear-filter row puts all three back to "0".
     */
    private var strDueOnly = "0"
    private var strShowPreferredOnly = "0"
    private var strShowNotRegistered = "0"

    /**
     * The sort values are sent as order and orderby, and both are replaced together from the
     * chosen SortListModel.
     */
    private var strOrder = "asc"
    private var strOrder_by = "patient_name"

    private var adapter: PatientListAdapter? = null
    /**
     * When true, a first-page request shows pbSearch instead of the main progress bar; every
     * handled response sets it back to false.
     */
    private var isCallFromSearch = false
    /**
     * This is the number of the last page requested. It is zero after resetApi and goes back down
     * by one when a later page fails, so the next scroll asks for that page again.
     */
    private var page = 0
    private lateinit var paginationScrollListner: PaginationListener
    private lateinit var sortingList: ArrayList<SortListModel>

    private var patientListModel: PatientListResp.Data? = null
    private var loginuserData: UserDetailResponse.Data? = null

    private lateinit var binding: ActivityCustomerListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        getMixpanel().track("customer_list_open")
        binding = ActivityCustomerListBinding.inflate(layoutInflater)
        setContentView(binding.root)


        sortingList = AddStaticData.patientSortList()
        loginuserData = loginUserData()
        // initView must run before resetApi, because resetApi touches the lateinit
        // paginationScrollListner and would throw if it were not yet assigned.
        initView()
        setData()
        setListener()

        // When offline, no request is sent and the list stays empty until the user refreshes.
        if (getActivity().checkConnectivity()) {
            resetApi()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    private fun setListener() {

        binding.llOrderChange.setOnClickListener(this)
        binding.llFilter.setOnClickListener(this)
        binding.llFilterApplied.setOnClickListener(this)
        binding.tvClose.setOnClickListener(this)


    }


    private fun initView() {

        findViewByToolbar("Customers")

        binding.pbSearch.visibility = View.GONE
        binding.llFilterApplied.visibility = View.GONE

        // When there is no connection, the refresh spinner is stopped here, because no response
        // would ever arrive to stop it.
        binding.mSwipeRefreshLayout.setOnRefreshListener {
            if (getActivity().checkConnectivity()) {
                resetApi()
            } else {
                binding.mSwipeRefreshLayout.isRefreshing = false
            }
        }


        // The adapter starts empty; rows arrive only through addList in the response handler.
        adapter = PatientListAdapter(
            getActivity(),
            java.util.ArrayList()
        )
        binding.rvCustomerList.adapter = adapter

        // The layout must supply a LinearLayoutManager; if it is missing, the !! below throws.
        val layoutManager = binding.rvCustomerList.layoutManager as LinearLayoutManager?
        paginationScrollListner = object : PaginationListener(layoutManager!!) {
            override fun loadMoreItems() {
                // Setting isLoading keeps the listener from firing again while this page is in
                // flight; the callbacks clear it.
                isLoading = true
                callPatientListApi()
            }
        }
        binding.rvCustomerList.addOnScrollListener(
            paginationScrollListner
        )

    }


    /**
     * Clearing isLastPage and isLoading lets scrolling load pages again after a new filter, sort
     * or refresh.
     */
    private fun resetApi() {
        page = 0
        paginationScrollListner.isLastPage = false
        paginationScrollListner.isLoading = false
        callPatientListApi()
    }


    private fun callPatientListApi() {
        // Incremented before the request, so the first call after resetApi asks for page 1. The
        // callbacks compare a captured copy with this shared field and ignore responses to
        // requests that a reset has superseded.
        page++
        val requestPage = page

        // On page 1 the list is cleared at once and the main progress bar is shown, unless the
        // swipe spinner is already visible; later pages show only the adapter's loading row.
        if (isCallFromSearch) {
            binding.pbSearch.visibility = View.VISIBLE
        } else if (page == 1) {
            if (!binding.mSwipeRefreshLayout.isRefreshing) {
                adapter?.clearList()
                binding.progressBar.visibility = View.VISIBLE
            }

        }


        // The request uses a copy of the default parameters; the "" + value pattern turns each
        // field into a String.
        val params = HashMap<String, String>(getActivity().defaultParams())
        params["page"] = "" + page
        params["order"] = "" + strOrder
        params["orderby"] = "" + strOrder_by
        params["searchstring"] = "" + strSearchText
        params["preferred"] = "" + strShowPreferredOnly
        params["due"] = "" + strDueOnly
        params["not_registered"] = "" + strShowNotRegistered

        // The date range is sent only when a from-date exists; the to-date is then sent as it
        // stands, even if it is empty.
        if (strFromDate.isNotEmpty()) {

            params["start_date"] = "" + strFromDate
            params["end_date"] = "" + strToDate
        }

        ApiClient.getClient().patientList(params).enqueue(RetrofitCallback(getActivity(),
            object : Callback<PatientListResp> {
                override fun onResponse(
                    call: Call<PatientListResp>,
                    response: Response<PatientListResp>
                ) {
                    if (requestPage != page) return
                    // Page 1 clears the list again and hides whichever spinner was shown, checked
                    // in order: swipe, then pbSearch, then the main bar. Later pages remove the
                    // loading row that the previous response added.
                    if (page == 1) {
                        adapter?.clearList()
                        binding.rvCustomerList.adapter = adapter

                        if (binding.mSwipeRefreshLayout.isRefreshing) {
                            binding.mSwipeRefreshLayout.isRefreshing = false
                        } else {
                            if (binding.pbSearch.visibility == View.VISIBLE) {
                                binding.pbSearch.visibility = View.GONE
                            } else {
                                binding.progressBar.visibility = View.GONE
                            }
                        }
                    } else {
                        adapter?.removeLoading()
                    }
                    isCallFromSearch = false
                    if (isValidResp(response, true)) {
                        // If a response passes as valid but has no body or data, this !! throws.
                        patientListModel = response.body()?.data!!

                        binding.tvCounter.text = patientListModel?.totalRecords ?: "0"


                        if (patientListModel != null && patientListModel!!.results != null && patientListModel!!.results!!.isNotEmpty()) {

                            adapter!!.addList(patientListModel!!.results)
                            binding.ivNoData.visibility = View.GONE

                            // For example, currentpage 2 of totalpages 5 adds a loading row so
                            // more can load. Page 5 of 5 sets isLastPage, so the listener stops
                            // asking for pages.
                            if (patientListModel?.currentpage!! < (patientListModel!!.totalpages)
                            ) {
                                adapter!!.addLoading()
                            } else {
                                paginationScrollListner.isLastPage = true
                            }
                            paginationScrollListner.isLoading = false
                        } else {
                            // Empty results show the no-data image only on the first page; an
                            // empty later page leaves the list as it is.
                            if (page == 1) {
                                binding.ivNoData.visibility = View.VISIBLE

                            }
                        }

                    } else if (page > 1) {
                        // An invalid response for a later page undoes the increment and puts the
                        // loading row back. For example, page 3 fails, page returns to 2, and the
                        // next scroll asks for 3 again. An invalid first page only hides the
                        // spinner.
                        page--
                        adapter?.addLoading()
                        paginationScrollListner.isLoading = false
                    }

                }

                // A failure follows the same stale-request rule as onResponse. On page 1 it hides
                // the active spinner; on a later page it lowers page and clears isLoading so
                // scrolling can try again.
                override fun onFailure(call: Call<PatientListResp>, t: Throwable) {
                    if (requestPage != page) return
                    if (page == 1) {
                        if (binding.mSwipeRefreshLayout.isRefreshing) {
                            binding.mSwipeRefreshLayout.isRefreshing = false
                        } else {
                            if (binding.pbSearch.visibility == View.VISIBLE) {
                                binding.pbSearch.visibility = View.GONE
                            } else {
                                binding.progressBar.visibility = View.GONE
                            }
                        }
                    } else {
                        page--
                        paginationScrollListner.isLoading = false
                    }
                    t.printStackTrace()
                }

            })
        )
    }


    override fun onClick(v: View) {
        when (v.id) {


            R.id.llFilter -> {
                getMixpanel().track("customer_filter")

                // The dialog opens filled with the current filter values.
                val filterDialog = PatientSearchFilterDialog(
                    getActivity(), strDueOnly, strShowPreferredOnly, strShowNotRegistered, strSearchText, strFromDate, strToDate
                )
                filterDialog.setOnSelectListner(object : PatientSearchFilterDialog.OnSelectListner {
                    override fun onSelect(
                        dueOnly: String,
                        showPreferredOnly: String,
                        showNotRegistered: String,
                        searchText: String,
                        fromDate: String,
                        toDate: String
                    ) {
                        filterDialog.dismiss()
                        strDueOnly = dueOnly
                        strShowPreferredOnly = showPreferredOnly
                        strShowNotRegistered = showNotRegistered
                        strSearchText = searchText

                        // An empty from-date clears both dates, so a to-date left over from an
                        // earlier filter is never sent.
                        if (fromDate.isNotEmpty()) {
                            strFromDate = fromDate
                            strToDate = toDate
                        } else {
                            strFromDate = ""
                            strToDate = ""

                        }

                        // The filter-applied row is shown after any confirm, whatever values were
                        // chosen; tapping it clears every filter.
                        binding.llFilterApplied.visibility = View.VISIBLE
                        resetApi()
                    }

                })
                filterDialog.show()

            }

            // Clearing the filters resets every filter field to its default and reloads from page
            // 1; the sort order is kept.
            R.id.llFilterApplied -> {

                strDueOnly = "0"
                strShowPreferredOnly = "0"
                strShowNotRegistered = "0"
                strFromDate = ""
                strToDate = ""
                strSearchText = ""

                binding.llFilterApplied.visibility = View.GONE
                resetApi()
            }


            R.id.llOrderChange -> {

                val inventorySortListDialog =
                    InventorySortListDialog(
                        getActivity(), sortingList
                    )
                inventorySortListDialog.setOnSelectListner(object :
                    InventorySortListDialog.OnSelectListner {
                    override fun onSelect(dataBeen: SortListModel) {
                        inventorySortListDialog.dismiss()
                        // The chosen sort's name is shown as the title, and its order and orderby
                        // replace the current values before the reload.
                        binding.tvTitleSorting.text = dataBeen.name
                        strOrder = dataBeen.order
                        strOrder_by = dataBeen.orderby
                        resetApi()
                    }

                })
                inventorySortListDialog.show()
            }



            R.id.tvClose -> {
                // This only empties the etSearch text; strSearchText is not changed and no request
                // is sent.
                binding.etSearch.setText("")
            }

        }
    }

    private fun setData() {}


}
