/*
 * Shows a paginated inventory list loaded from the API, with a filter dialog, a sort dialog,
 * pull-to-refresh, a one-time guided tour and a barcode entry that a remote-config flag gates.
 * onCreate builds the views and listeners, then calls resetApi. resetApi starts a fresh query from
 * page 1, and the scroll listener fetches each next page through callInventoryListApi. The fields
 * page, requestGen, isCallApiFirstTime and the sort and filter strings are shared by the requests
 * and their callbacks. initView must run before resetApi because resetApi uses the lateinit
 * pagination listener.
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

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welritor.chemist.R
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.adapter.InventoryListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SortListModel
import com.welritor.chemist.api.response.InventoryListResp
import com.welritor.chemist.databinding.ActivityInventoryListBinding
import com.welritor.chemist.dialog.InventorySearchFilterDialog
import com.welritor.chemist.dialog.InventorySortListDialog
import com.welritor.chemist.utils.AddStaticData
import com.welritor.chemist.utils.SharedPref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

class InventoryListActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityInventoryListBinding
    private lateinit var adapter: InventoryListAdapter
    private var page = 0
    /**
     * Counts fresh queries. Each callback compares the value it captured with the current one, so
     * a reply to an older query is dropped, for example a page-3 reply that arrives after the
     * filter changed.
     */
    private var requestGen = 0
    private lateinit var paginationScrollListner: PaginationListener
    /**
     * Stays true until the first response arrives. Until then, a page-1 load that is not a swipe
     * refresh shows the centre progress bar.
     */
    private var isCallApiFirstTime = true
    private lateinit var sortingList: ArrayList<SortListModel>
    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * The sort order defaults to quantity ascending and is sent as the "order" and "orderby"
     * parameters.
     */
    private var strOrder: String = "asc"
    private var strOrder_by: String = "quantity"

    /**
     * These defaults ("0", "0" and two empty names) are the values the filter dialog callback
     * treats as no filter when it decides whether to show the filter-applied chip.
     */
    private var strStock_level: String = "0"
    private var strExpired: String = "0"
    private var strManufacturer_name: String = ""
    private var strMedicine_name: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mixpanel.track("inventory_list_open")
        binding = ActivityInventoryListBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        sortingList = AddStaticData.inventorySortList()
        remoteConfig = FirebaseRemoteConfig.getInstance()
        initView()
        setListener()
        // When the device is offline nothing is loaded here, and a later swipe refresh can retry.
        if (activity.checkConnectivity()) {
            resetApi()
        }
    }

    private fun setListener() {
        binding.llOrderChange.setOnClickListener(this)
        binding.llFilter.setOnClickListener(this)
        binding.llFilterApplied.setOnClickListener(this)
        binding.llAddBarcode.setOnClickListener(this)
    }

    private fun openTourPrompt() {
        // The tour shows only while this preference is false. It is called on every page-1
        // response, so this check is what stops the tour from repeating.
        if (!SharedPref.getPrefBoolean(
                activity,
                "inventory_list_filter_add_tour"
            )
        ) {
            val sequence = MaterialTapTargetSequence()
            sequence
                .addPrompt(
                    MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(binding.llFilter)
                        .setPrimaryText("Filter")
                        .setSecondaryText("You can filter search result from here.")
                        .setFocalColour(ContextCompat.getColor(activity, R.color.clrBlue))
                        .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                        .create(),5000
                )
                .addPrompt(
                    MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(R.id.llOrderChange)
                        .setPrimaryText("Sorting Result")
                        .setSecondaryText("You can sorting result from here.")
                        .setAnimationInterpolator(LinearOutSlowInInterpolator())
                        .setPromptFocal(RectanglePromptFocal())
                        .setFocalColour(ContextCompat.getColor(activity, R.color.clrBlue))
                        .setBackgroundColour(ContextCompat.getColor(activity, R.color.prompt_bg))
                        .setPromptStateChangeListener(object : MaterialTapTargetPrompt.PromptStateChangeListener {
                            override fun onPromptStateChanged(
                                prompt: MaterialTapTargetPrompt,
                                state: Int
                            ) {
                                // Remember that the tour has been shown
                                if (state == MaterialTapTargetPrompt.STATE_FINISHED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                                    Log.e("Prompt", "Pressssssssssss  -- - Earn")
                                    // The flag is written only from the second prompt's listener,
                                    // once that prompt finishes or is dismissed.
                                    SharedPref.setPrefBoolean(
                                        activity,
                                        "inventory_list_filter_add_tour", true
                                    );
                                }
                            }
                        })
                        .create(), 5000
                ).show()
        }
    }

    private fun initView() {
        findViewByToolbar("Inventory")
        // The chip stays hidden until the filter dialog sets a value other than the defaults.
        binding.llFilterApplied.visibility = View.GONE
        binding.mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (activity.checkConnectivity()) {
                    resetApi()
                } else {
                    // Offline, a refresh only stops the spinner, and the current list stays as it
                    // is.
                    binding.mSwipeRefreshLayout.isRefreshing = false
                }
            }
        })

        adapter = InventoryListAdapter(activity, ArrayList())
        binding.rvInventory.adapter = adapter
        // The cast needs the layout to give the RecyclerView a LinearLayoutManager, which the
        // listener uses to decide when the end is near.
        paginationScrollListner =
            object : PaginationListener(binding.rvInventory.layoutManager as LinearLayoutManager) {
                private var isLastPage = false
                private var isLoading = false
                override fun isLastPage(): Boolean {
                    return this.isLastPage
                }

                override fun setLastPage(isLastPage: Boolean) {
                    this.isLastPage = isLastPage
                }

                override fun isLoading(): Boolean {
                    return this.isLoading
                }

                override fun setLoading(isLoading: Boolean) {
                    this.isLoading = isLoading
                }

                // Setting loading to true stops further scroll events from asking for more pages
                // until a callback sets it back to false.
                override fun loadMoreItems() {
                    isLoading = true
                    callInventoryListApi()
                }
            }
        binding.rvInventory.addOnScrollListener(paginationScrollListner)

    }

    /**
     * Entry point for every fresh query: first load, refresh, new filter or new sort.
     */
    private fun resetApi() {
        page = 0
        // Bumping the generation makes callbacks of requests still in flight ignore their results.
        requestGen++
        paginationScrollListner.setLastPage(false)
        // Clearing both flags lets scrolling page again after a previous query reached its last
        // page.
        paginationScrollListner.setLoading(false)
        callInventoryListApi()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun callInventoryListApi() {
        // Incremented before the request, so after resetApi sets page to 0 this call asks for page
        // 1. Callbacks read the value captured for their request, so page 1 always means a fresh
        // list and anything higher means appending.
        page++
        val reqPage = page
        val reqGen = requestGen
        // The progress bar is shown only for the very first load. A swipe refresh already shows
        // its own spinner.
        if (page == 1) {
            if (!binding.mSwipeRefreshLayout.isRefreshing && isCallApiFirstTime) {
                binding.progressBar.visibility = View.VISIBLE
            }
        }

        // The default parameters are copied into a new map so the page, filter and sort keys can
        // be added per request.
        val hashMap: HashMap<String, String> = HashMap(activity.defaultParams())
        hashMap["page"] = page.toString() + ""
        hashMap["expired"] = strExpired
        hashMap["manufacturer_name"] = strManufacturer_name
        hashMap["medicine_name"] = strMedicine_name
        hashMap["order"] = strOrder
        hashMap["orderby"] = strOrder_by
        hashMap["stock_level"] = strStock_level

        ApiClient.getClient()
            .inventoryList(hashMap)
            .enqueue(RetrofitCallback(activity, object : Callback<InventoryListResp?> {
                override fun onResponse(
                    call: Call<InventoryListResp?>,
                    response: Response<InventoryListResp?>
                ) {
                    // A stale reply must not touch the list, or items from an old query would mix
                    // into the new one.
                    if (reqGen != requestGen) return
                    // Page 1 replaces the list. Setting the adapter again after clearList redraws
                    // the cleared list.
                    if (reqPage == 1) {
                        openTourPrompt()
                        adapter.clearList()
                        binding.rvInventory.adapter = adapter
                        if (binding.mSwipeRefreshLayout.isRefreshing) {
                            binding.mSwipeRefreshLayout.isRefreshing = false
                        } else if (isCallApiFirstTime) {
                            binding.progressBar.visibility = View.GONE
                        }
                    } else {
                        // Later pages first remove the loading footer that the previous page
                        // added.
                        adapter.removeLoading()
                    }
                    isCallApiFirstTime = false
                    if (isValidResp(response, true)) {
                        val resp = response.body()

                        // The barcode entry shows only when the flag is on and the count is a
                        // number above zero. For example, "3" shows it, while "0" or an empty
                        // string hides it.
                        if (remoteConfig.getBoolean("inventory_add_barcode_feature")) {
                            if (resp!!.data?.totalOnboardingGtinProductCount?.isNotEmpty() == true) {
                                if (resp.data?.totalOnboardingGtinProductCount!!.toInt() > 0) {
                                    binding.llAddBarcode.visibility = View.VISIBLE
                                } else {
                                    binding.llAddBarcode.visibility = View.GONE
                                }
                            } else {
                                binding.llAddBarcode.visibility = View.GONE
                            }
                        } else {
                            binding.llAddBarcode.visibility = View.GONE
                        }
                        // Results are appended. The no-data image is shown only when the first
                        // page comes back empty.
                        if (!resp?.data?.results?.isEmpty()!!) {
                            adapter.addList(resp.data?.results)
                            binding.ivNoData.visibility = View.GONE
                            // Comparing the pages decides whether more remain. With 2 of 5, a
                            // loading footer is added for the next fetch. With 5 of 5, the
                            // listener is marked as on its last page and stops paging.
                            if (resp.data?.currentPage!! < resp.data?.totalPages!!) {
                                adapter.addLoading()
                            } else {
                                paginationScrollListner.setLastPage(true)
                            }
                            paginationScrollListner.setLoading(false)
                        } else {
                            if (reqPage == 1) {
                                binding.ivNoData.visibility = View.VISIBLE
                            }
                        }
                    } else if (reqPage > 1) {
                        // An invalid reply on a later page steps page back, so the next scroll
                        // asks for the same page again. For example, a failed page 3 sets page to
                        // 2 and the retry requests 3. The footer that was removed above is added
                        // back.
                        page = reqPage - 1
                        adapter.addLoading()
                        paginationScrollListner.setLoading(false)
                    }
                }

                // A failure follows the same rules as an invalid reply: page 1 only clears its
                // spinner, and a later page steps page back and re-enables loading.
                override fun onFailure(call: Call<InventoryListResp?>, t: Throwable) {
                    if (reqGen != requestGen) return
                    if (reqPage == 1) {
                        if (binding.mSwipeRefreshLayout.isRefreshing) {
                            binding.mSwipeRefreshLayout.isRefreshing = false
                        } else if (isCallApiFirstTime) {
                            binding.progressBar.visibility = View.GONE
                        }
                    } else {
                        page = reqPage - 1
                        paginationScrollListner.setLoading(false)
                    }
                    t.printStackTrace()
                }
            }))


    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llAddBarcode -> {
                startActivity(Intent(activity, InventoryMapItemListActivity::class.java))
            }
            R.id.llFilter -> {
                mixpanel.track("inventory_filter")
                // The dialog opens prefilled with the current filter values, so the user edits
                // them instead of starting over.
                val dialog = InventorySearchFilterDialog(
                    activity,
                    strExpired,
                    strManufacturer_name,
                    strMedicine_name,
                    strStock_level
                )
                dialog.setOnSelectListner(object :
                    InventorySearchFilterDialog.OnSelectListner {
                    override fun onSelect(
                        strExpired: String,
                        strManufacturer_name: String,
                        strMedicine_name: String,
                        strStock_level: String
                    ) {
                        dialog.dismiss()
                        this@InventoryListActivity.strExpired = strExpired
                        this@InventoryListActivity.strStock_level = strStock_level
                        this@InventoryListActivity.strManufacturer_name =
                            strManufacturer_name
                        this@InventoryListActivity.strMedicine_name =
                            strMedicine_name
                        // The chip is shown when any filter differs from its default, for example
                        // a medicine name entered or stock_level set to something other than "0".
                        if (this@InventoryListActivity.strExpired == "0"
                            && this@InventoryListActivity.strStock_level == "0"
                            && (this@InventoryListActivity.strManufacturer_name.isEmpty()
                                    && this@InventoryListActivity.strMedicine_name.isEmpty())
                        ) {
                            binding.llFilterApplied.visibility = View.GONE
                        } else {
                            binding.llFilterApplied.visibility = View.VISIBLE
                        }
                        // Any new filter restarts from page 1 under a new generation.
                        resetApi()
                    }
                })
                dialog.show()
            }
            // Tapping the chip resets every filter to its default, hides the chip and reloads.
            R.id.llFilterApplied -> {
                this@InventoryListActivity.strExpired = "0"
                this@InventoryListActivity.strStock_level = "0"
                this@InventoryListActivity.strManufacturer_name = ""
                this@InventoryListActivity.strMedicine_name = ""
                binding.llFilterApplied.visibility = View.GONE
                resetApi()
            }
            R.id.llOrderChange -> {
                val dialog = InventorySortListDialog(activity, sortingList)
                dialog.setOnSelectListner(object :
                    InventorySortListDialog.OnSelectListner {
                    override fun onSelect(model: SortListModel) {
                        dialog.dismiss()
                        // The chosen option's name becomes the sort label, and its order and
                        // orderby values are used by the next request.
                        binding.tvTitleSorting.text = model.name
                        this@InventoryListActivity.strOrder = model.order
                        this@InventoryListActivity.strOrder_by = model.orderby
                        resetApi()
                    }
                })
                dialog.show()
            }
        }
    }
}
