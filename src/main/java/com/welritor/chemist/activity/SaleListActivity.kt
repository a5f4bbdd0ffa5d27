/*
 * Shows the user's sales as a paged list loaded from the server, with dialogs to filter and sort
 * it. onCreate builds the views and sets the default date range. After that, onResume,
 * swipe-to-refresh and any filter or sort change all call resetApi, which starts again from page
 * 1; the scroll listener calls callSaleListApi directly to fetch each next page. The filter
 * strings, page, requestGen and saleListModel are shared between the click handlers and the
 * response callbacks. Every request records the generation it belongs to, so answers to a list
 * that has since been reset are thrown away.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.welritor.chemist.R
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.adapter.SaleListAdapter
import com.welritor.chemist.adapter.YoutubeVideoAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SortListModel
import com.welritor.chemist.api.response.SaleListResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.databinding.ActivitySaleListBinding
import com.welritor.chemist.dialog.InventorySortListDialog
import com.welritor.chemist.dialog.SaleSearchFilterDialog
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.utils.AddStaticData
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.UserAccessPermUtils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

class SaleListActivity : BaseActivity(), View.OnClickListener {
    private lateinit var _binding: ActivitySaleListBinding
    private lateinit var sortingList: ArrayList<SortListModel>
    private var adapter: SaleListAdapter? = null
    /**
     * Set to false by the first response, and never by a failure; while it is true, page-1 loads
     * not started by a swipe show the centre progress bar.
     */
    private var isCallApiFirstTime = true
    /**
     * Data of the latest valid response, replaced on every page; it supplies the staff list both
     * to the filter dialog and to the staff-id lookup in callSaleListApi.
     */
    private var saleListModel: SaleListResp.Data? = null
    private var loginuserData: UserDetailResponse.Data? = null
    /**
     * The default sort is by created_date, descending; only the sort dialog changes these two
     * values.
     */
    private var strOrder = "desc"
    private var strOrder_by = "created_date"
    private var strOrderNumber = ""
    private var strNameMobile = ""
    /**
     * setData fills both dates with the current financial year, so the first load is already
     * limited to that range.
     */
    private var strFromDate = ""
    private var strToDate = ""
    private var strPayment = ""
    private var strReferenceNo = ""
    private var strStaff = ""
    /**
     * Number of the last requested page, 0 before any request; callSaleListApi increments it
     * before sending, so the first request asks for page 1.
     */
    private var page = 0
    /**
     * Incremented by each reset; a callback whose captured value no longer matches does nothing,
     * so a slow answer to an old filter cannot land in the new list.
     */
    private var requestGen = 0
    private lateinit var paginationScrollListner: PaginationListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySaleListBinding.inflate(layoutInflater)
        setContentView(_binding.root)

        sortingList = AddStaticData.saleSortList()
        loginuserData = loginUserData()
        initView()
        // The date range must be set here, before onResume makes the first request.
        setData()
        setListener()
    }

    private fun setData() {
        setFilterDateRange()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setListener() {
        _binding.llOrderChange.setOnClickListener(this)
        _binding.llFilter.setOnClickListener(this)
        _binding.llFilterApplied.setOnClickListener(this)
        _binding.fbAdd.setOnClickListener {
            if (UserAccessPermUtils(activity).check("sales_add")) {
                val properties = JSONObject()
                properties.put("location", "list")
                mixpanel.track("open_create_sale_from", properties)
                if (PackageAccessPermUtils(activity).check("mobile_app_full")) {
                    startActivity(Intent(activity, CreateSaleActivity::class.java))
                } else {
                    UpgradeVideoDialog(activity, "mobile_app_full").show()
                }
            }
        }
    }

    private fun openTourPrompt() {
        // The prompt appears until it has been finished or dismissed once; after that the stored
        // flag stops it.
        if (!SharedPref.getPrefBoolean(activity, "sale_list_add_tour")) {
            MaterialTapTargetPrompt.Builder(activity)
                .setTarget(R.id.fbAdd)
                .setAutoDismiss(true)
                .setPrimaryText("New Sale")
                .setSecondaryText("You can create your new sale bill from here.")
                .setAnimationInterpolator(LinearOutSlowInInterpolator())
                .setFocalColour(ContextCompat.getColor(activity, R.color.clrBlue))
                .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                .setPromptStateChangeListener { prompt, state ->
                    if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                        Log.e("Hello", "foucs")
                        SharedPref.setPrefBoolean(activity, "sale_list_add_tour", true)
                    }
                }
                .show()
        }
    }

    private fun initView() {
        findViewByToolbar("Sales")
        // Hidden at start because no filter is applied yet.
        _binding.llFilterApplied.visibility = View.GONE

        _binding.rvYoutube.adapter = YoutubeVideoAdapter(activity, ArrayList())

        _binding.mSwipeRefreshLayout.setOnRefreshListener {
            // Without a connection no request is sent, so the spinner is stopped here; otherwise a
            // callback would clear it.
            if (activity.checkConnectivity()) {
                resetApi()
            } else {
                _binding.mSwipeRefreshLayout.isRefreshing = false
            }
        }

        adapter = SaleListAdapter(activity, ArrayList())
        _binding.rvSale.adapter = adapter

        paginationScrollListner =
            object : PaginationListener(_binding.rvSale.layoutManager as LinearLayoutManager) {
                override fun loadMoreItems() {
                    // Marks a load in progress so the listener does not ask again; the callbacks
                    // clear it.
                    isLoading = true
                    callSaleListApi()
                }
            }
        _binding.rvSale.addOnScrollListener(paginationScrollListner)
    }

    override fun onResume() {
        super.onResume()
        if (activity.checkConnectivity()) {
            // Reloads on every resume, so a sale created in CreateSaleActivity appears when the
            // user returns.
            resetApi()
        }
    }

    private fun resetApi() {
        // The next two flags are cleared so the scroll listener can page again after a list that
        // had reached its end.
        requestGen++
        page = 0
        paginationScrollListner.isLastPage = false
        paginationScrollListner.isLoading = false
        callSaleListApi()
    }

    private fun callSaleListApi() {
        // strStaff holds the 1-based position of the chosen staff member in the staff list
        val selectedStaffId = if (strStaff.isNotEmpty() && strStaff != "0") {
            // For example, strStaff "2" selects staffList[1].
            saleListModel?.staffList?.get(strStaff.toInt() - 1)!!.id
        } else {
            ""
        }

        // Only the first page shows the centre progress bar, and only on the first load that was
        // not started by a swipe.
        if (++page == 1) {
            if (!_binding.mSwipeRefreshLayout.isRefreshing && isCallApiFirstTime) {
                _binding.progressBar.visibility = View.VISIBLE
            }
        }

        // Built as a new HashMap from the defaults, so the request keys below go only into this
        // map.
        val param = HashMap(activity.defaultParams())
        param["page"] = "" + page
        param["order"] = "" + strOrder
        param["orderby"] = "" + strOrder_by
        param["order_by_searchid"] = selectedStaffId
        param["searchstring"] = "" + strNameMobile
        param["order_number"] = "" + strOrderNumber
        param["start_date"] = "" + strFromDate
        param["end_date"] = "" + strToDate
        // strPayment is the method's index in the payment method list (empty for "All"); the server takes its id
        param["payment_status"] = paymentMethodData().getOrNull(strPayment.toIntOrNull() ?: -1)?.id ?: ""
        param["reference_number"] = "" + strReferenceNo

        // Records the generation this request belongs to, for the check in both callbacks.
        val gen = requestGen
        val listener: Callback<SaleListResp> = object : Callback<SaleListResp> {
            override fun onResponse(
                call: Call<SaleListResp>,
                response: Response<SaleListResp>
            ) {
                if (gen != requestGen) return
                // A page-1 answer replaces the whole list, so old rows are cleared before the new
                // ones are added.
                if (page == 1) {
                    openTourPrompt()
                    adapter?.clearList()
                    _binding.rvSale.adapter = adapter
                    if (_binding.mSwipeRefreshLayout.isRefreshing) {
                        _binding.mSwipeRefreshLayout.isRefreshing = false
                    } else if (isCallApiFirstTime) {
                        _binding.progressBar.visibility = View.GONE
                    }
                } else {
                    // Removes the loading row that the previous page added at the end.
                    adapter?.removeLoading()
                }
                isCallApiFirstTime = false

                if (isValidResp(response, true)) {
                    val resp = response.body()
                    saleListModel = resp?.data!!
                    val data = saleListModel
                    if (data != null) {
                        if (data.results != null && data.results.isNotEmpty()) {
                            adapter!!.addList(data.results)
                            _binding.ivNoData.visibility = View.GONE
                            // For example, with currentPage 2 and totalPages 5 a loading row is
                            // added for page 3; when currentPage is 5, isLastPage stops further
                            // loads.
                            if (saleListModel?.currentPage!! < saleListModel!!.totalPages) {
                                adapter!!.addLoading()
                            } else {
                                paginationScrollListner.isLastPage = true
                            }
                            paginationScrollListner.isLoading = false
                            // Returning here skips the no-data image, which is shown only when
                            // page 1 brings no results.
                            return
                        }
                    }
                    if (page == 1) {
                        _binding.ivNoData.visibility = View.VISIBLE
                    }
                }
            }

            override fun onFailure(call: Call<SaleListResp>, t: Throwable) {
                if (gen != requestGen) return
                // A failed page 1 leaves page at 1; the next reset sets it back to 0 anyway.
                if (page == 1) {
                    if (_binding.mSwipeRefreshLayout.isRefreshing) {
                        _binding.mSwipeRefreshLayout.isRefreshing = false
                    } else if (isCallApiFirstTime) {
                        _binding.progressBar.visibility = View.GONE
                    }
                } else {
                    adapter?.removeLoading()
                    // The failed page is requested again on the next scroll.
                    page--
                    paginationScrollListner.isLoading = false
                }
                t.printStackTrace()
            }
        }

        ApiClient.getClient().getSaleList(param).enqueue(RetrofitCallback(activity, listener))
    }

    private fun setFilterDateRange() {
        // Index 0 is the start of the financial year and index 1 its end.
        val financialYear = DateUtil.getFinancialYear()
        strFromDate = financialYear[0]
        strToDate = financialYear[1]
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llFilter -> {
                mixpanel.track("sale_filter")
                // Staff users get the dialog without the staff filter; other users get the staff
                // list from the latest response.
                val saleSearchFilterDialog = if (loginuserData?.entity.equals("staff", true)) {
                    SaleSearchFilterDialog(
                        activity,
                        strReferenceNo,
                        strOrderNumber,
                        strNameMobile,
                        strFromDate,
                        strToDate,
                        strPayment,
                    )
                } else SaleSearchFilterDialog(
                    activity,
                    strReferenceNo,
                    strOrderNumber,
                    strNameMobile,
                    strFromDate,
                    strToDate,
                    strPayment,
                    strStaff,
                    saleListModel?.staffList,
                )
                saleSearchFilterDialog.setOnSelectListner { referenceNo, orderNumber, name, fromDate, endDate, payment, staff ->
                    saleSearchFilterDialog.dismiss()
                    strReferenceNo = referenceNo
                    strOrderNumber = orderNumber
                    strNameMobile = name
                    // An empty from-date clears both dates; otherwise both are converted from
                    // display format to the format sent to the server.
                    if (fromDate.isNotEmpty()) {
                        strFromDate = DateUtil.sendDateFromDisplayDate(fromDate)
                        strToDate = DateUtil.sendDateFromDisplayDate(endDate)
                    } else {
                        strFromDate = ""
                        strToDate = ""
                    }
                    // The dialog returns "-1" for "All", which is stored as empty so it is sent as
                    // no filter.
                    strPayment = if (payment == "-1") "" else payment
                    // "0" stands for all staff and is stored as empty, so no staff id is sent.
                    strStaff = if (staff == "0") "" else staff

                    // strToDate is not checked because it is always set or cleared together with
                    // strFromDate.
                    if (strReferenceNo.isEmpty() && strOrderNumber.isEmpty() && strNameMobile.isEmpty() &&
                        strFromDate.isEmpty() && strPayment.isEmpty() && strStaff.isEmpty()
                    ) {
                        _binding.llFilterApplied.visibility = View.GONE
                    } else {
                        _binding.llFilterApplied.visibility = View.VISIBLE
                    }
                    resetApi()
                }
                saleSearchFilterDialog.show()
            }

            R.id.llFilterApplied -> {
                // Clearing the filters puts the dates back to the financial-year range, not to
                // empty; the indicator is hidden because that range is the default.
                strOrderNumber = ""
                strNameMobile = ""
                strPayment = ""
                strReferenceNo = ""
                strStaff = ""
                setFilterDateRange()
                _binding.llFilterApplied.visibility = View.GONE
                resetApi()
            }

            R.id.llOrderChange -> {
                val inventorySortListDialog = InventorySortListDialog(activity, sortingList)
                // The chosen entry gives the label and both sort values, and the list is reloaded
                // from page 1.
                inventorySortListDialog.setOnSelectListner { dataBeen ->
                    inventorySortListDialog.dismiss()
                    _binding.tvTitleSorting.text = dataBeen.name
                    strOrder = dataBeen.order
                    strOrder_by = dataBeen.orderby
                    resetApi()
                }
                inventorySortListDialog.show()
            }
        }
    }
}
