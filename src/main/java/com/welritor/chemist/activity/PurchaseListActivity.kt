/*
 * Shows a paged list of completed offline purchases and lets the user sort, filter, refresh, open
 * drafts and start a new purchase. Every reload goes through resetApi, which rewinds the page
 * counter and the pagination listener's flags. It then calls callPurchaseListApi, which builds the
 * request from the current sort and filter fields and feeds each response into the adapter. The
 * page counter, the first-load flag and the filter strings are shared state: the dialogs write
 * them, the request reads them, and the response and failure callbacks adjust the page and the
 * listener. The list is fetched in onResume, so it loads again each time the screen comes back,
 * and a one-time tour of the add button and drafts entry runs after a first page arrives.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.welritor.chemist.R
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.adapter.PurchaseListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SortListModel
import com.welritor.chemist.api.response.PurchaseListResp
import com.welritor.chemist.databinding.ActivityPurchaseListBinding
import com.welritor.chemist.dialog.InventorySortListDialog
import com.welritor.chemist.dialog.PurchaseSearchFilterDialog
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.utils.AddStaticData
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.UserAccessPermUtils

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

class PurchaseListActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityPurchaseListBinding
    /**
     * Number of the most recently requested page. A value of 0 means nothing has been requested
     * since the last reset; callPurchaseListApi increments it before each request, so 1 always
     * marks a fresh first page.
     */
    private var page = 0
    /**
     * Stays true until the first response arrives. While true, a first-page load not started by
     * swiping shows the centre progress bar.
     */
    private var isCallApiFirstTime: Boolean = true
    private lateinit var adapter: PurchaseListAdapter
    private lateinit var paginationScrollListner: PaginationListener
    private lateinit var sortingList: ArrayList<SortListModel>
    /**
     * Sort defaults are newest created first, until a choice in the sort dialog replaces both
     * values.
     */
    private var strOrder: String = "desc"
    private var strOrder_by: String = "created_date"
    /**
     * Search filters set by the filter dialog. An empty string means the filter is off, and it is
     * still sent as an empty parameter.
     */
    private var strDistributerName = ""
    private var strReferenceNo = ""
    private var strBillNo = ""

    /**
     * Dates are in the format from DateUtil.getFinancialYear or DateUtil.sendDateFromDisplayDate.
     * strPayment holds a list index as text, not the payment id itself.
     */
    private var strFromDate = ""
    private var strToDate = ""
    private var strPayment = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sortingList = AddStaticData.purchaseSortList()
        initView()
        // Seeds the current financial year as the default date range before onResume makes the
        // first request.
        setData()
        setListener()
    }

    private fun setData() {
        setFilterDateRange()
    }

    private fun setListener() {
        binding.llDraft.setOnClickListener(this)
        binding.llOrderChange.setOnClickListener(this)
        binding.llFilter.setOnClickListener(this)
        binding.llFilterApplied.setOnClickListener(this)
        // Without the "purchase_add" user permission the add button does nothing. With it, the
        // analytics event is tracked first, and then the package check chooses between opening
        // CreatePurchaseActivity and showing the upgrade dialog for "mobile_app_full".
        binding.fbAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (UserAccessPermUtils(getActivity()).check("purchase_add")) {
                    val `object` = JSONObject()
                    `object`.put("location", "list")
                    mixpanel!!.track("open_create_purchase_from", `object`)
                    if (PackageAccessPermUtils(getActivity()).check("mobile_app_full")) {
                        startActivity((Intent(getActivity(), CreatePurchaseActivity::class.java)))
                    }else{
                        UpgradeVideoDialog(getActivity(), "mobile_app_full").show()
                    }
                }
            }
        })
    }

    private fun initView() {
        findViewByToolbar("Purchase")
        binding.llFilterApplied.visibility = View.GONE
        // Starts with an empty list; rows are added only by the response callback in
        // callPurchaseListApi.
        adapter = PurchaseListAdapter(getActivity(), arrayListOf())
        binding.rvPurchase.adapter = adapter

        binding.mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // When offline, the refresh spinner is stopped at once, because no request will
                // run to clear it.
                if (getActivity().checkConnectivity()) {
                    resetApi()
                } else {
                    binding.mSwipeRefreshLayout.isRefreshing = false
                }
            }
        })

        val linearLayoutManager = binding.rvPurchase.layoutManager as LinearLayoutManager
        // Keeps its own lastPage and loading flags. loadMoreItems sets loading before asking for
        // the next page, and resetApi and the response callbacks reset or update both flags.
        paginationScrollListner = object : PaginationListener(linearLayoutManager) {
            private var lastPage = false
            private var loading = false

            override fun loadMoreItems() {
                setLoading(true)
                callPurchaseListApi()
            }

            override fun isLastPage(): Boolean {
                return lastPage
            }

            override fun setLastPage(isLastPage: Boolean) {
                lastPage = isLastPage
            }

            override fun isLoading(): Boolean {
                return loading
            }

            override fun setLoading(isLoading: Boolean) {
                loading = isLoading
            }
        }
        binding.rvPurchase.addOnScrollListener(paginationScrollListner)
    }


    /**
     * Reloads from page 1 every time the activity resumes, including right after onCreate, which
     * makes no request itself. Nothing is fetched when offline.
     */
    override fun onResume() {
        super.onResume()
        if (getActivity().checkConnectivity()) {
            resetApi()
        }
    }

    private fun openTourPrompt() {
        // The tour shows until the flag is saved, and the flag is saved only when the second
        // prompt finishes or is dismissed. Leaving earlier means the tour is offered again after
        // the next first-page response.
        if (!SharedPref.getPrefBoolean(getActivity(), "purchase_list_add_tour")) {

            val sequence = MaterialTapTargetSequence()
            val builder =
                MaterialTapTargetPrompt.Builder(getActivity())

            val prompt1 = builder.setTarget(binding.fbAdd)
                .setPrimaryText("New Purchase")
                .setSecondaryText("You can create your new purchase bill from here.")
                .setAnimationInterpolator(LinearOutSlowInInterpolator())
                .setFocalColour(ContextCompat.getColor(getActivity(), R.color.clrBlue))
                .setBackgroundColour(ContextCompat.getColor(getActivity(), R.color.prompt_bg))
                .create()

            // Each prompt is added with 5000 as its timeout argument, and the sequence shows them
            // in order, add button first.
            sequence.addPrompt(prompt1, 5000)

            val prompt2: MaterialTapTargetPrompt? =
                MaterialTapTargetPrompt.Builder(getActivity())
                    .setTarget(R.id.llDraft)
                    .setPrimaryText("Purchase Draft")
                    .setSecondaryText("Scan Barcode Products and make Purchase Draft.")
                    .setAnimationInterpolator(LinearOutSlowInInterpolator())
                    .setPromptBackground(RectanglePromptBackground())
                    .setPromptFocal(RectanglePromptFocal())
                    .setFocalColour(ContextCompat.getColor(getActivity(), R.color.clrBlue))
                    .setBackgroundColour(ContextCompat.getColor(getActivity(), R.color.prompt_bg))
                    .setPromptStateChangeListener { prompt, state ->
                        // Remember the tour as seen once the last prompt finishes or is dismissed
                        if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                            Log.e("Prompt", "Pressssssssssss  -- - Earn")
                            SharedPref.setPrefBoolean(getActivity(), "purchase_list_add_tour", true)
                        }
                    }.create()

            sequence.addPrompt(prompt2, 5000)

            sequence.show()
        }
    }

    /**
     * Order matters: page goes to 0 so the increment in callPurchaseListApi sends page 1, and the
     * listener flags are cleared so scrolling can load more after a new filter or sort.
     */
    private fun resetApi() {
        page = 0
        paginationScrollListner.setLastPage(false)
        paginationScrollListner.setLoading(false)
        callPurchaseListApi()
    }

    private fun callPurchaseListApi() {
        // Incremented before the request is built, so the callbacks read the page that was
        // requested. For example, after a reset the first call sends 1 and the next scroll load
        // sends 2.
        page++
        if (page == 1) {
            // The centre progress bar appears only on the first load, and only if the swipe
            // indicator is not already showing.
            if (!binding.mSwipeRefreshLayout.isRefreshing && isCallApiFirstTime) {
                binding.progressBar.visibility = View.VISIBLE
            }
        }
        // Builds a new map from defaultParams(), so the entries added below go into this request's
        // own map.
        var params = HashMap<String, String>(getActivity().defaultParams())
        params.put("page", "" + page)              /*Page no*/
        params.put("order", "" + strOrder)            /*Sort order*/
        params.put("orderby", "" + strOrder_by)          /*Order by created_date*/
        params.put("purchase_mode", "offline")
        params.put("start_date", strFromDate)       /*User Start Date*/
        params.put("end_date", strToDate)         /*User End Date*/
        // strPayment is parsed as an index into paymentMethodData(), and that entry's id is sent.
        // For example, "2" sends the id of the third entry; "" parses to null, falls back to -1,
        // and getOrNull(-1) yields null, so an empty string is sent.
        params.put("payment_status", paymentMethodData().getOrNull(strPayment.toIntOrNull() ?: -1)?.id ?: "")      /*Use payment Status: the method's id*/
        params.put("order_status", "completed")     /*Use for Completed*/
        params.put("searchstring", strDistributerName)       /*User distributer Name*/
        params.put("reference_number", strReferenceNo)  /*Use Reference No*/
        params.put("bill_no", strBillNo)                /*User Bill No*/

        ApiClient.getClient().purchaseList(params).enqueue(RetrofitCallback(
            getActivity(), object : Callback<PurchaseListResp?> {
                override fun onResponse(
                    call: Call<PurchaseListResp?>,
                    response: Response<PurchaseListResp?>
                ) {
                    // A page-1 response replaces the list: old rows are cleared and whichever
                    // indicator was shown is hidden. For later pages, only the loading footer row
                    // is removed.
                    if (page == 1) {
                        openTourPrompt()
                        adapter.clearList()
                        binding.rvPurchase.setAdapter(adapter)
                        when {
                            binding.mSwipeRefreshLayout.isRefreshing -> {
                                binding.mSwipeRefreshLayout.isRefreshing = false
                            }
                            isCallApiFirstTime -> {
                                binding.progressBar.visibility = View.GONE
                            }
                        }
                    } else {
                        adapter.removeLoading()
                    }
                    // Cleared after any response, valid or not, so later first-page loads never
                    // show the centre progress bar.
                    isCallApiFirstTime = false

                    // The draft count and rows are updated only when isValidResp returns true for
                    // this response.
                    if (isValidResp(response,true)!!) {
                        val resp = response.body()

                        // Set Draft Count
                        binding.tvDraftCount.text = resp?.data?.totalDraftCount.toString()

                        if ((resp!!.data != null)
                            && (resp.data!!.results != null)
                            && (!resp.data!!.results!!.isEmpty())
                        ) {
                            adapter.addList(resp.data!!.results!!)

                            binding.ivNoData.visibility = View.GONE

                            // More pages remain while currentPage is below totalPages. For
                            // example, page 2 of 5 adds a loading footer for the next scroll,
                            // while page 5 of 5 sets the listener's last-page flag.
                            if (resp.data!!.currentPage < resp.data!!.totalPages) {
                                adapter.addLoading()
                            } else {
                                paginationScrollListner.setLastPage(true)
                            }
                            paginationScrollListner.setLoading(false)

                        } else if (page == 1) {
                            binding.ivNoData.visibility = View.VISIBLE
                        }
                    }
                }

                // A failed first page only hides its indicator. A failed later page removes the
                // footer and steps page back by one, so the next load requests the same page
                // again.
                override fun onFailure(call: Call<PurchaseListResp?>, t: Throwable) {
                    if (page == 1) {
                        if (binding.mSwipeRefreshLayout.isRefreshing) {
                            binding.mSwipeRefreshLayout.isRefreshing = false
                        } else if (isCallApiFirstTime) {
                            binding.progressBar.visibility = View.GONE
                        }
                    } else {
                        adapter.removeLoading()
                        page--
                        paginationScrollListner.setLoading(false)
                    }
                    t.printStackTrace()
                }
            }))
    }


    private fun setFilterDateRange() {
        // getFinancialYear gives the start date at index 0 and the end date at index 1, and both
        // become the default request range.
        val lstFinancialYear = DateUtil.getFinancialYear()
        strFromDate = lstFinancialYear[0]
        strToDate = lstFinancialYear[1]
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llDraft -> {
                startActivity(
                    (Intent(
                        getActivity(),
                        PurchaseDraftListActivity::class.java
                    ))
                )
            }
            R.id.llFilter -> {
                mixpanel!!.track("purchase_filter")
                val params = PurchaseSearchFilterDialog(
                    getActivity(),
                    strReferenceNo,
                    strBillNo,
                    strDistributerName,
                    strFromDate,
                    strToDate,
                    strPayment
                )
                params.setOnSelectListner(object : PurchaseSearchFilterDialog.OnSelectListner {
                    override fun onSelect(
                        currStrReferenceNo: String,
                        currStrBillNo: String,
                        currStrDistributerName: String,
                        currStrFromDate: String,
                        currStrToDate: String,
                        currStrPayment: String
                    ) {
                        // The dialog is closed before the new values are applied and the list is
                        // reloaded.
                        params.dismiss()

                        strReferenceNo = currStrReferenceNo
                        strBillNo = currStrBillNo
                        strDistributerName = currStrDistributerName

                        // The end date is converted only together with the start date. When no
                        // start date is chosen, both are cleared and no range is sent; clearing
                        // filters instead restores the financial-year range.
                        if (currStrFromDate.isNotEmpty()) {
                            strFromDate = DateUtil.sendDateFromDisplayDate(currStrFromDate)
                            strToDate = DateUtil.sendDateFromDisplayDate(currStrToDate)
                        } else {
                            strFromDate = ""
                            strToDate = ""
                        }
                        // A payment value of "-1" ("All") means no payment filter and is sent as an
                        // empty string.
                        strPayment = if (currStrPayment == "-1") "" else currStrPayment

                        // The applied-filter bar shows when any filter is set. strToDate is not
                        // checked because it is set or cleared together with strFromDate.
                        if (strReferenceNo.isEmpty() && strBillNo.isEmpty() && strDistributerName.isEmpty()
                            && strFromDate.isEmpty() && strPayment.isEmpty()
                        ) {
                            binding.llFilterApplied.visibility = View.GONE
                        } else {
                            binding.llFilterApplied.visibility = View.VISIBLE
                        }
                        resetApi()
                    }
                })
                params.show()
            }
            R.id.llFilterApplied -> {

                // clear all filter data and hide layout
                strDistributerName = ""
                strReferenceNo = ""
                strBillNo = ""
                strPayment = ""
                // Restores the financial-year range rather than leaving the dates empty, which
                // matches the state after onCreate.
                setFilterDateRange()
                binding.llFilterApplied.visibility = View.GONE

                // Call Api
                resetApi()
            }
            R.id.llOrderChange -> {
                // Opens the sort dialog with the purchase sort options built in onCreate.
                val params = InventorySortListDialog(getActivity(), sortingList)
                params.setOnSelectListner(object : InventorySortListDialog.OnSelectListner {
                    override fun onSelect(sortingItem: SortListModel) {
                        params.dismiss()
                        // The chosen item's name is shown, and its order and orderby values
                        // replace the sort fields before the list reloads from page 1.
                        binding.tvTitleSorting.text = sortingItem.name
                        strOrder = sortingItem.order
                        strOrder_by = sortingItem.orderby
                        resetApi()
                    }
                })
                params.show()
            }
        }
    }

}
