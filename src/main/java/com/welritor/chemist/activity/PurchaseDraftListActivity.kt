/*
 * Shows a paged list of offline purchase drafts, fetched from the purchase list endpoint with the
 * current sort and filter values. Resume, pull-to-refresh, a new sort choice and filter changes
 * all go through resetApi, which zeroes the page counter and the pagination flags before
 * requesting the first page. Scrolling near the end requests the next page. The page field is
 * shared: callPurchaseListApi increments it before sending, and both callbacks read it to decide
 * between replacing the list (page 1) and appending to it or removing the loading footer.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.welritor.chemist.R
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.adapter.PurchaseDraftListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SortListModel
import com.welritor.chemist.api.response.PurchaseListResp
import com.welritor.chemist.databinding.ActivityPurchaseDraftListBinding
import com.welritor.chemist.dialog.InventorySortListDialog
import com.welritor.chemist.dialog.PurchaseDraftSearchFilterDialog
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.utils.AddStaticData
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.UserAccessPermUtils

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles clicks for the four views registered in setListener, each either opening a dialog or
 * changing the query and reloading.
 */
class PurchaseDraftListActivity : BaseActivity(), View.OnClickListener {

    private lateinit var adapter: PurchaseDraftListAdapter
    private lateinit var binding : ActivityPurchaseDraftListBinding

    /**
     * Number of the last page requested; 0 means none yet, so the pre-increment in
     * callPurchaseListApi makes the first request send page 1.
     */
    private var page = 0
    private lateinit var paginationScrollListner: PaginationListener
    /**
     * Stays true until the first response arrives, so the full-screen progress bar shows only for
     * the initial load and not for later reloads.
     */
    private var isCallApiFirstTime = true

    private var sortingList : ArrayList<SortListModel> = ArrayList()
    /**
     * The defaults sort by bill date, newest first, until the sort dialog replaces both values
     * with the chosen item's order and orderby.
     */
    private var strOrder = "desc"
    private var strOrder_by = "bill_date"

    /**
     * Filter values, sent as searchstring and bill_no; both are empty when no filter is applied.
     */
    private var strDistributerName = ""
    private var strBillNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseDraftListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Loaded before any click can open the sort dialog, which receives this list.
        sortingList = AddStaticData.purchaseDraftSortList()

        // Must run before onResume, because resetApi uses the lateinit pagination listener created
        // here.
        initView()

        setListener()
    }

    private fun setListener() {
        binding.llOrderChange.setOnClickListener(this)
        binding.llFilter.setOnClickListener(this)
        binding.llFilterApplied.setOnClickListener(this)
        binding.fbAdd.setOnClickListener(this)
    }

    private fun initView() {
        findViewByToolbar("Purchase Draft")
        binding.llFilterApplied.visibility = View.GONE
        adapter = PurchaseDraftListAdapter(
            getActivity(),
            ArrayList(),
            object : PurchaseDraftListAdapter.EventListener {
                // Called by the adapter to switch between the empty-state image and the list
                // container, based on the adapter's current item count.
                override fun hideShowNoData() {
                    if (adapter.itemCount > 0) {
                        binding.ivNoData.visibility = View.GONE
                        binding.llIfDraftDataAvailable.visibility = View.VISIBLE
                    } else {
                        binding.ivNoData.visibility = View.VISIBLE
                        binding.llIfDraftDataAvailable.visibility = View.GONE
                    }
                }
            }
        )
        binding.rvPurchase.adapter = adapter
        binding.mSwipeRefreshLayout.setOnRefreshListener {
            // When offline, no request is made, so the spinner is stopped here or it would keep
            // spinning.
            if (getActivity().checkConnectivity()) resetApi()
            else binding.mSwipeRefreshLayout.isRefreshing = false
        }
        // The cast requires the RecyclerView to already have a LinearLayoutManager; any other
        // manager would throw here.
        paginationScrollListner =
            object : PaginationListener(binding.rvPurchase.layoutManager as LinearLayoutManager) {
                override fun loadMoreItems() {
                    // The flag is set before the request and cleared by the response, so isLoading
                    // reports true while a page is in flight.
                    setLoading(true)
                    callPurchaseListApi()
                }

                var lastPageFlag = false
                override fun isLastPage(): Boolean {
                    return lastPageFlag
                }

                override fun setLastPage(isLastPage: Boolean) {
                    lastPageFlag = isLastPage
                }

                var loadingFlag = false
                override fun isLoading(): Boolean {
                    return loadingFlag
                }

                override fun setLoading(isLoading: Boolean) {
                    loadingFlag = isLoading
                }
            }
        binding.rvPurchase.addOnScrollListener(paginationScrollListner)
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 on every resume, so a draft created in CreatePurchaseDraftActivity
        // appears on return.
        if (getActivity().checkConnectivity()) resetApi()
    }

    /**
     * Clearing the last-page and loading flags lets scrolling fetch more again after a sort or
     * filter change.
     */
    private fun resetApi() {
        page = 0
        paginationScrollListner.setLastPage(false)
        paginationScrollListner.setLoading(false)
        callPurchaseListApi()
    }

    private fun callPurchaseListApi() {
        // After a reset, page goes from 0 to 1 and the first-page spinner logic runs; a scroll
        // load then sends 2, 3 and so on.
        if (++page == 1) {
            if (!binding.mSwipeRefreshLayout.isRefreshing && isCallApiFirstTime) {
                binding.progressBar.visibility = View.VISIBLE
            }
        }
        // Copies the default parameters into a new HashMap so the keys added below stay out of the
        // map returned by defaultParams.
        val params: MutableMap<String, String> = HashMap(getActivity().defaultParams())
        params["page"] = "" + page
        params["order"] = "" + strOrder
        params["orderby"] = "" + strOrder_by
        // The list is always limited to offline purchases in draft status; only the page, sort and
        // filter keys vary.
        params["purchase_mode"] = "offline"
        params["order_status"] = "draft"
        params["searchstring"] = strDistributerName
        params["bill_no"] = strBillNo

        ApiClient.getClient().purchaseList(params).enqueue(
            RetrofitCallback(
                getActivity(),
                object : Callback<PurchaseListResp> {
                    override fun onResponse(
                        call: Call<PurchaseListResp>,
                        response: Response<PurchaseListResp>
                    ) {
                        // For page 1 the adapter is cleared and reattached, and whichever spinner
                        // started this load is hidden.
                        if (page == 1) {
                            adapter.clearList()
                            binding.rvPurchase.adapter = adapter
                            if (binding.mSwipeRefreshLayout.isRefreshing) {
                                binding.mSwipeRefreshLayout.isRefreshing = false
                            } else if (isCallApiFirstTime) {
                                binding.progressBar.visibility = View.GONE
                            }
                        } else {
                            // For later pages, the footer added by addLoading on the previous
                            // response is removed before the new rows are appended.
                            adapter.removeLoading()
                        }
                        isCallApiFirstTime = false

                        if (isValidResp(response, true)) {
                            if (response.body()!!.data != null && response.body()!!.data!!.results != null && response.body()!!
                                    .data!!.results!!.isNotEmpty()
                            ) {
                                adapter.addList(response.body()!!.data!!.results!!)
                                binding.ivNoData.visibility = View.GONE
                                binding.llIfDraftDataAvailable.visibility = View.VISIBLE

                                // For example, currentPage 2 of totalPages 3 adds a loading footer
                                // for another page, while 3 of 3 marks the last page so no further
                                // loads are started.
                                if (response.body()!!.data!!.currentPage < response.body()!!.data!!.totalPages) adapter.addLoading() else paginationScrollListner.setLastPage(true)
                                paginationScrollListner.setLoading(false)
                            } else {
                                // An empty result only shows the empty state on page 1; an empty
                                // later page leaves the rows already shown in place.
                                if (page == 1) {
                                    binding.ivNoData.visibility = View.VISIBLE
                                    binding.llIfDraftDataAvailable.visibility = View.GONE
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<PurchaseListResp>, throwable: Throwable) {
                        if (page == 1) {
                            if (binding.mSwipeRefreshLayout.isRefreshing) {
                                binding.mSwipeRefreshLayout.isRefreshing = false
                            } else if (isCallApiFirstTime) {
                                binding.progressBar.visibility = View.GONE
                            }
                        } else {
                            adapter.removeLoading()
                            // Stepping back the page counter makes the next scroll load retry the
                            // same page; for example, a failed page 3 sets page to 2, so the retry
                            // sends 3 again.
                            page--
                            paginationScrollListner.setLoading(false)
                        }
                        throwable.printStackTrace()
                    }
                }
            )
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The chosen sort is shown in the title and reloads the list from page 1.
            R.id.llOrderChange -> {
                val dialog = InventorySortListDialog(getActivity(), sortingList)
                dialog.setOnSelectListner(object : InventorySortListDialog.OnSelectListner {
                    override fun onSelect(mSortItem: SortListModel) {
                        dialog.dismiss()
                        binding.tvTitleSorting.text = mSortItem.name
                        strOrder = mSortItem.order
                        strOrder_by = mSortItem.orderby
                        resetApi()
                    }
                })
                dialog.show()
            }

            R.id.fbAdd -> {
                // Without the purchase_add permission the tap does nothing; with it, the event is
                // tracked, and then the package check picks between the create screen and the
                // upgrade dialog.
                if (UserAccessPermUtils(getActivity()).check("purchase_add")) {
                    val obj = JSONObject()
                    obj.put("location", "list")
                    getMixpanel().track("open_create_purchase_draft", obj)

                    if (PackageAccessPermUtils(getActivity()).check("mobile_app_full")) {
                        startActivity(Intent(getActivity(), CreatePurchaseDraftActivity::class.java))
                    } else {
                        UpgradeVideoDialog(getActivity(), "mobile_app_full").show()
                    }
                }
            }

            R.id.llFilter -> {
                getMixpanel().track("purchase_draft_filter")
                // The dialog is prefilled with the current bill number and distributor name.
                val dialogFilter = PurchaseDraftSearchFilterDialog(
                    getActivity(),
                    strBillNo,
                    strDistributerName
                )
                dialogFilter.setOnSelectListner(object: PurchaseDraftSearchFilterDialog.OnSelectListner {
                    // The parameter strDistributerName shadows the field of the same name, so the
                    // qualified this@ is needed to assign the field.
                    override fun onSelect(strBillName: String, strDistributerName: String) {
                        dialogFilter.dismiss()
                        this@PurchaseDraftListActivity.strBillNo = strBillName
                        this@PurchaseDraftListActivity.strDistributerName = strDistributerName

                        // The applied-filter chip is shown while either value is non-empty;
                        // tapping it clears both filters and reloads.
                        if (this@PurchaseDraftListActivity.strBillNo.isEmpty() && this@PurchaseDraftListActivity.strDistributerName.isEmpty()) {
                            binding.llFilterApplied.visibility = View.GONE
                        } else {
                            binding.llFilterApplied.visibility = View.VISIBLE
                        }
                        resetApi()
                    }
                })
                dialogFilter.show()
            }

            R.id.llFilterApplied -> {
                strDistributerName = ""
                strBillNo = ""
                binding.llFilterApplied.visibility = View.GONE
                resetApi()
            }
        }
    }
}
