/*
 * Shows a paged, sortable and filterable list of GTIN inventory products from the server, and adds
 * pages as the user scrolls. The filter and sort dialogs, swipe-to-refresh, the clear-filter bar
 * and an OK result from a child screen all change the query fields and call resetApi, which starts
 * again from page one. callInventoryListApi increments page before each request and builds the
 * query from the current filter and sort fields. Its callbacks clear or extend the adapter and set
 * the PaginationListener's isLoading and isLastPage flags. A generation counter makes callbacks
 * from requests sent before the latest reset do nothing.
 */
package com.welritor.chemist.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.welritor.chemist.R
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.adapter.InventoryAddBarcodeListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SortListModel
import com.welritor.chemist.api.response.InventoryListGtinProductResp
import com.welritor.chemist.databinding.ActivityInventoryMapItemListBinding
import com.welritor.chemist.dialog.AddBarcodeManufactureFilterDialog
import com.welritor.chemist.dialog.InventorySortListDialog
import com.welritor.chemist.utils.AddStaticData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InventoryMapItemListActivity : BaseActivity(), View.OnClickListener {

    /**
     * Number of the last page requested; 0 means none yet, because callInventoryListApi increments
     * it before use.
     */
    private var page = 0
    /**
     * Raised by each resetApi; every request saves the value, and its callbacks return early if it
     * has changed, so a slow reply for an old filter cannot clear or add to the new list.
     */
    private var requestGeneration = 0
    private var adapter: InventoryAddBarcodeListAdapter? = null
    private lateinit var paginationScrollListner: PaginationListener
    /**
     * Cleared only when a response arrives; while it is true, a page-one request that is not a
     * swipe refresh shows the centre progress bar.
     */
    private var isCallApiFirstTime: Boolean = true
    /**
     * Set from the last valid response; the filter branch of onClick checks isInitialized, so the
     * filter dialog opens only after one such response.
     */
    private lateinit var dataBean: InventoryListGtinProductResp
    private var sortingList: ArrayList<SortListModel>? = null
    /**
     * Manufacturer choices passed to the filter dialog; replaced only from unfiltered page-one
     * responses, so the choices do not shrink to the active filter.
     */
    var storedManufacturerList: List<InventoryListGtinProductResp.Data.Manufacturer> =
            ArrayList()
    private var strOrder: String = "asc"
    private var strOrder_by: String = "medicine_name"
    private var strMedicineName: String = ""
    private var strManufactureName: String = ""
    /**
     * A manufacturer id of "0" together with an empty medicine name means no filter; the
     * clear-filter branch restores exactly these values.
     */
    private var strManufactureId: String = "0"

    private lateinit var binding: ActivityInventoryMapItemListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInventoryMapItemListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Filled before any click listener is set, so the sort branch of onClick can use it with
        // !!.
        sortingList = AddStaticData.addBarcodeSortList()
        initView()
        setListener()
        // With no connection nothing is fetched here; swipe-to-refresh can try again later.
        if (getActivity().checkConnectivity()) {
        resetApi()
       }
    }

    private fun setListener() {
        binding.llFilter.setOnClickListener(this)
        binding.llFilterApplied.setOnClickListener(this)
        binding.llOrderChange.setOnClickListener(this)
    }

    private fun initView() {
        findViewByToolbar("Add Barcode")
        binding.llFilterApplied.visibility = View.GONE
        binding.mSwipeRefreshLayout.setOnRefreshListener {
            if (getActivity().checkConnectivity()) {
                resetApi()
            } else {
                // No request is made, so the spinner is stopped here because no callback will stop
                // it.
                binding.mSwipeRefreshLayout.isRefreshing = false
            }
        }
        binding.fbAdd.setOnClickListener {
            startActivity(Intent(getActivity(), CreateSaleActivity::class.java))
        }
        adapter = InventoryAddBarcodeListAdapter(getActivity(),
                ArrayList())
        binding.rvInventoryAddBarcode.adapter = adapter
        // Needs the RecyclerView to already have a LinearLayoutManager, or the cast throws.
        paginationScrollListner = object : PaginationListener(binding.rvInventoryAddBarcode.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                // Set before the request so that further scroll events do not start a second load
                // until a callback clears it.
                isLoading = true
                callInventoryListApi()
            }
        }
        binding.rvInventoryAddBarcode.addOnScrollListener(paginationScrollListner)
    }

    /**
     * Setting page to 0 makes the next call request page 1, and raising the generation makes
     * in-flight callbacks do nothing. Clearing both flags lets scrolling load more pages again.
     */
    private fun resetApi() {
        page = 0
        requestGeneration++
        paginationScrollListner.isLastPage = false
        paginationScrollListner.isLoading = false
        callInventoryListApi()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun callInventoryListApi() {
        // After a reset page goes from 0 to 1, so the spinner is considered; the next scroll load
        // goes from 1 to 2.
        if (++page == 1) {
            if (!binding.mSwipeRefreshLayout.isRefreshing && isCallApiFirstTime) {
                binding.progressBar.visibility = View.VISIBLE
            }
        }
        // Copies the default parameters so that adding the query keys leaves the map returned by
        // defaultParams unchanged.
        val hashMap = HashMap(getActivity().defaultParams())
        hashMap["page"] = page.toString() + ""
        hashMap["manufacturer_id"] = strManufactureId
        hashMap["medicine_name"] = strMedicineName
        hashMap["order"] = strOrder
        hashMap["orderby"] = strOrder_by
        // Saved for the stale-response checks below.
        val generation = requestGeneration
        ApiClient.getClient().inventoryListGtinProduct(hashMap)
                .enqueue(RetrofitCallback(getActivity(),
                        object : Callback<InventoryListGtinProductResp> {
                            override fun onResponse(
                                    call: Call<InventoryListGtinProductResp>,
                                    response: Response<InventoryListGtinProductResp>) {
                                // The page read from here on is the current field, not a copy
                                // saved with the request.
                                if (generation != requestGeneration) return
                                // A first page replaces the list, so the old rows are cleared and
                                // the refresh spinner or centre progress bar is hidden.
                                if (page == 1) {
                                    adapter!!.clearList()
                                    if (binding.mSwipeRefreshLayout.isRefreshing) {
                                        binding.mSwipeRefreshLayout.isRefreshing = false
                                    } else if (isCallApiFirstTime) {
                                        binding.progressBar.visibility = View.GONE
                                    }
                                    // Manufacturer list is only refreshed for the unfiltered first page
                                    if (strManufactureId == "0" && strMedicineName.isEmpty()) {
                                        storedManufacturerList =
                                                response.body()?.data?.manufacturerList ?: ArrayList()
                                    }
                                } else {
                                    // Removes the loading footer that was added after the previous
                                    // page.
                                    adapter!!.removeLoading()
                                }
                                isCallApiFirstTime = false
                                if (this@InventoryMapItemListActivity.isValidResp(response,
                                                true)) {
                                    dataBean = response.body()!!
                                    if (!dataBean.data.results.isEmpty()) {
                                        adapter!!.addList(dataBean.data.results as ArrayList<InventoryListGtinProductResp.Data.Result>)
                                        binding.ivNoData.visibility = View.GONE
                                        adapter!!.gtinInventoryFlag =
                                                dataBean.data.gtinInventoryFlag
                                        // For example, currentPage 2 of totalPages 5 adds a
                                        // loading footer and allows more loads; currentPage 5 of 5
                                        // marks the last page, so scrolling stops loading.
                                        if (dataBean.data.currentPage < dataBean.data.totalPages) {
                                            adapter!!.addLoading()
                                        } else {
                                            paginationScrollListner.isLastPage = true
                                        }
                                        paginationScrollListner.isLoading = false
                                    } else {
                                        // A valid response with no results shows the no-data
                                        // image.
                                        binding.ivNoData.visibility = View.VISIBLE
                                    }
                                }
                            }

                            override fun onFailure(
                                    call: Call<InventoryListGtinProductResp>,
                                    t: Throwable) {
                                // A failure for a request sent before the latest reset is ignored.
                                if (generation != requestGeneration) return
                                if (page == 1) {
                                    if (binding.mSwipeRefreshLayout.isRefreshing) {
                                        binding.mSwipeRefreshLayout.isRefreshing = false
                                    } else if (isCallApiFirstTime) {
                                        binding.progressBar.visibility = View.GONE
                                    }
                                } else {
                                    // Steps page back so the next scroll asks for the same page
                                    // again: a failed page 3 sets page to 2, and the next load
                                    // asks for 3.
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
                // Opens only after a valid response has set dataBean.
                if (this::dataBean.isInitialized) {
                    val dialog = AddBarcodeManufactureFilterDialog(getActivity(), strMedicineName,
                            strManufactureName, strManufactureId, storedManufacturerList)
                    dialog.setOnSelectListner(object :
                            AddBarcodeManufactureFilterDialog.OnSelectListner {
                        override fun onSelect(medicine_name: String, manufacturer_name: String,
                                              manufacturer_id: String) {
                            dialog.dismiss()
                            strMedicineName = medicine_name
                            strManufactureName = manufacturer_name
                            strManufactureId = manufacturer_id
                            // The applied-filter bar shows if either name is set; the manufacturer
                            // id is not checked here.
                            if (strManufactureName.isEmpty() && strMedicineName.isEmpty()) {
                                binding.llFilterApplied.visibility = View.GONE
                            } else {
                                binding.llFilterApplied.visibility = View.VISIBLE
                            }
                            // Any selection, even one with no change, reloads from page one.
                            resetApi()
                        }
                    })
                    dialog.show()
                }
            }
            R.id.llFilterApplied -> {
                // Restores the no-filter defaults, then reloads from page one.
                strManufactureName = ""
                strMedicineName = ""
                strManufactureId = "0"
                binding.llFilterApplied.visibility = View.GONE
                resetApi()
            }
            R.id.llOrderChange -> {
                val dialog = InventorySortListDialog(getActivity(), sortingList!!)
                dialog.setOnSelectListner(object : InventorySortListDialog.OnSelectListner {
                    override fun onSelect(model: SortListModel) {
                        dialog.dismiss()
                        // The chosen sort's label becomes the heading, and its order and orderby
                        // fields go into the next request.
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
        // Only request code 1001 with RESULT_OK is handled; a missing "pos" extra becomes "-1", so
        // there is no reload, while "0" or higher reloads when connected.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            val pos = data?.getStringExtra("pos") ?: "-1"
            if (pos.toInt() >= 0) {
                if (getActivity().checkConnectivity()) {
                    resetApi()
                }
            }
        }
    }

    companion object

}
