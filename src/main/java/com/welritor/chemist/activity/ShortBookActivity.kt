/*
 * Shows a shortbook list of medicines fetched for a date range, lets the user filter, sort and add
 * entries, and keeps a local list of distributor names for the filter dialog. onCreate loads the
 * sort options, sets the current date as both ends of the range and wires the views. Each onResume
 * then refetches through callPurchaseListApi, which hands sorted rows to ShortBookListAdapter and
 * rebuilds distributorListLocal. Filter and sort state lives in the str* fields: the dialogs write
 * them and either re-filter the adapter locally or, when the dates change, refetch. Adding goes
 * out to a search screen, returns via onActivityResult, posts through addShortbookItemApi and then
 * refetches and flashes the new row.
 */
package com.welritor.chemist.activity

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.adapter.ShortBookListAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.PurchaseItemBean
import com.welritor.chemist.api.model.SortListModel
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.ShortBookResp
import com.welritor.chemist.databinding.ActivityShortbookBinding
import com.welritor.chemist.dialog.InventorySortListDialog
import com.welritor.chemist.dialog.ShortBookListFilterDialog
import com.welritor.chemist.utils.AddStaticData
import com.welritor.chemist.utils.DateUtil

import java.util.Calendar

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShortBookActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityShortbookBinding

    /**
     * Filled in onCreate from AddStaticData.shortBookSortList(); removeAllFilter reads element 0
     * for the default sort title, so this list must not be empty.
     */
    private lateinit var sortingList: ArrayList<SortListModel>
    /**
     * Filter defaults; removeAllFilter writes these same values back, so a changed default here
     * needs the same change there. The distributor default also becomes the first entry of
     * distributorListLocal.
     */
    private var strDistributerName: String = "View All Distributors"
    private var strStatus: String = "All"
    private var strMedicineName: String = ""
    private var strOrder: String = "asc"
    private var strOrder_by: String = "medicine_name"
    /**
     * Distributor names offered by the filter dialog; rebuilt by resetLocalDistributorArray after
     * each load and grown, without duplicates, by the adapter's onCheckForNewDistributor callback.
     */
    private var distributorListLocal: ArrayList<String> = arrayListOf()
    var adapter: ShortBookListAdapter? = null
    /**
     * Captured once at creation; setData formats it for both ends of the default range, so the
     * first request has the same start and end date.
     */
    private val myCalendar: Calendar = Calendar.getInstance()
    private var strFromDate: String = ""
    private var strToDate: String = ""

    companion object {
        /**
         * Request code for the add-medicine search screen, matched again in onActivityResult.
         */
        private var ADD_MEDICINE = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mixpanel.track("shortbook_open")
        binding = ActivityShortbookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sortingList = AddStaticData.shortBookSortList()
        initView()
        setData()
        setListener()
    }

    private fun setData() {
        strFromDate = DateUtil.displayDateFromCalender(myCalendar, "yyyy-MM-dd")
        strToDate = DateUtil.displayDateFromCalender(myCalendar, "yyyy-MM-dd")
    }

    override fun onResume() {
        super.onResume()
        // When the search screen returns, onActivityResult runs before this, so a plain refetch is
        // enqueued alongside the add request.
        if (activity.checkConnectivity()) {
            callPurchaseListApi(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setListener() {
        binding.llSaleCount.setOnClickListener(this)
        binding.fbAdd.setOnClickListener(this)
        binding.llFilter.setOnClickListener(this)
        binding.llFilterApplied.setOnClickListener(this)
        binding.llOrderChange.setOnClickListener(this)
    }

    private fun initView() {
        findViewByToolbar("Shortbook")
        // Stays hidden until a filter dialog result is applied.
        binding.llFilterApplied.visibility = View.GONE
        adapter = ShortBookListAdapter(
            activity,
            arrayListOf(),
            object : ShortBookListAdapter.onChange {
                // The adapter reports its visible row count here; a count of 3 gives the heading
                // "Shortbook (3)", while zero hides the count and shows the empty image.
                override fun onResetSize(size: Int) {
                    if (size > 0) {
                        binding.tvBaseHeading.text = "Shortbook ($size)"
                        binding.ivNoData.visibility = View.GONE
                    } else {
                        binding.tvBaseHeading.text = "Shortbook"
                        binding.ivNoData.visibility = View.VISIBLE
                    }
                }

                override fun onCheckForNewDistributor(distributorName: String) {
                    //Check new distributor name and add this in list
                    if (!distributorListLocal.contains(distributorName)) {
                        distributorListLocal.add(distributorName)
                    }
                }

                // Row edits made inside the adapter are forwarded with needToCallListAgain left
                // false, so the list is not refetched and only the distributor options are
                // rebuilt.
                override fun callShortBookApi(
                    medicineId: String,
                    distributorId: String,
                    quantity: String,
                    status: String
                ) {
                    addShortbookItemApi(medicineId, distributorId, quantity, status)
                }
            })
        binding.rvShortBook.adapter = adapter

        // Offline, the spinner is stopped at once, since no request callback will run to clear it.
        binding.mSwipeRefreshLayout.setOnRefreshListener {
            if (activity.checkConnectivity()) {
                callPurchaseListApi(false)
            } else {
                binding.mSwipeRefreshLayout.isRefreshing = false
            }
        }

    }

    /**
     * Loads rows for strFromDate to strToDate. The progress bar is shown only when the swipe
     * spinner is not already running, and each callback clears whichever of the two was used. With
     * isCalledAfterAddMedicine, medicineId picks the newly added row to scroll to and flash.
     */
    private fun callPurchaseListApi(
        isCalledAfterAddMedicine: Boolean,
        medicineId: String = ""
    ) {
        if (!binding.mSwipeRefreshLayout.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }
        // A new HashMap is built from the default params, so the date keys are added only to this
        // request's map.
        val map = HashMap(activity.defaultParams())
        map["start_date"] = strFromDate
        map["end_date"] = strToDate
        ApiClient.getClient().shortBookGet(map)
            .enqueue(RetrofitCallback(activity, object : Callback<ShortBookResp?> {
                override fun onResponse(
                    call: Call<ShortBookResp?>,
                    response: Response<ShortBookResp?>
                ) {
                    if (binding.mSwipeRefreshLayout.isRefreshing) {
                        binding.mSwipeRefreshLayout.isRefreshing = false
                    } else {
                        binding.progressBar.visibility = View.GONE
                    }
                    if (response.isValidResp(true)) {
                        val resp = response.body()!!
                        if (resp.data.isNotEmpty()) {
                            // Rows are sorted by medicine name before the adapter gets them;
                            // positions below are then read from the adapter's filterList.
                            adapter!!.setList(
                                java.util.ArrayList<ShortBookResp.Data>()
                                    .apply { addAll(resp.data.sortedBy { it.medicineDetails.medicineName }) })
                            binding.mSwipeRefreshLayout.visibility = View.VISIBLE
                            binding.ivNoData.visibility = View.GONE
                            // Stays -1 when medicineId is empty or not found; if several rows
                            // match, the last one wins because the loop never stops early.
                            var addedMedicinePos: Int = -1
                            adapter!!.filterList.forEachIndexed { position, data ->
                                if (data.medicineId == medicineId) {
                                    addedMedicinePos = position
                                }
                            }
                            if (isCalledAfterAddMedicine) {
                                removeAllFilter()
                                binding.rvShortBook.layoutManager?.scrollToPosition(addedMedicinePos)
                                // post defers the lookup until after the scroll's layout pass;
                                // before that the holder may not exist, and the nullable cast then
                                // gives null, so no blink is played.
                                binding.rvShortBook.post {
                                    val holder =
                                        binding.rvShortBook.findViewHolderForAdapterPosition(
                                            addedMedicinePos
                                        ) as ShortBookListAdapter.InnerViewHolder?
                                    holder?.let { manageBlinkEffect(it.binding.llForGround) }
                                }
                            }
                        } else {
                            // With no rows, the adapter's list is emptied, the list container is
                            // hidden and the empty image shown.
                            adapter!!.setList(java.util.ArrayList<ShortBookResp.Data>())
                            binding.ivNoData.visibility = View.VISIBLE
                            binding.mSwipeRefreshLayout.visibility = View.GONE
                        }
                        // Runs for both empty and non-empty results, so the distributor options
                        // always match the rows just loaded.
                        resetLocalDistributorArray()
                    }
                }

                // Only the loading indicator is cleared; the adapter keeps the rows it already
                // had.
                override fun onFailure(call: Call<ShortBookResp?>, t: Throwable) {
                    if (binding.mSwipeRefreshLayout.isRefreshing) {
                        binding.mSwipeRefreshLayout.isRefreshing = false
                    } else {
                        binding.progressBar.visibility = View.GONE
                    }
                    t.printStackTrace()
                }
            }))
    }


    /**
     * Animates the background from white to light blue and back over 1500 ms, then REVERSE with
     * repeatCount 1 plays it once more, about 3 s in all. ArgbEvaluator is needed because ofInt
     * alone would interpolate the packed colour ints as plain numbers and pass through unrelated
     * colours.
     */
    private fun manageBlinkEffect(view: View) {
        ObjectAnimator.ofInt(
            view,
            "backgroundColor",
            Color.WHITE,
            ContextCompat.getColor(activity, R.color.clrLightBlue_1),
            Color.WHITE
        ).apply {
            duration = 1500
            setEvaluator(ArgbEvaluator())
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 1
        }.start()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.llSaleCount -> {
                mixpanel.track("shorbook_open_item_wise_sell")
                startActivity(Intent(activity, SaleCountsListActivity::class.java))
            }

            R.id.fbAdd -> {
                val intent = Intent(activity, SearchPurchaseOrderActivity::class.java)
                // The picked medicine comes back to onActivityResult under ADD_MEDICINE.
                intent.putExtra("from", "changeMedicineFlow")
                startActivityForResult(intent, ADD_MEDICINE)
            }

            // Tapping the applied-filter chip resets the fields and reapplies those defaults to
            // the adapter, so every loaded row is shown again.
            R.id.llFilterApplied -> {
                removeAllFilter()
                adapter?.filterData(
                    strMedicineName,
                    strDistributerName, strStatus, strOrder
                )
            }

            R.id.llFilter -> {
                mixpanel.track("shorbook_filter")
                val dialogFilter = ShortBookListFilterDialog(
                    activity,
                    strMedicineName,
                    strDistributerName,
                    strStatus,
                    strFromDate,
                    strToDate,
                    distributorListLocal
                )
                dialogFilter.setOnSelectListner { medicine_name, distributor, status, fromDate, toDate ->
                    dialogFilter.dismiss()
                    strDistributerName = distributor
                    strStatus = status
                    strMedicineName = medicine_name
                    binding.llFilterApplied.visibility = View.VISIBLE

                    // If the dates are unchanged, the loaded rows still cover the range and
                    // filtering stays local. New dates need a refetch, and removeAllFilter first
                    // resets the medicine, distributor and status just chosen and hides the chip
                    // again.
                    if (strFromDate == fromDate && strToDate == toDate) {
                        adapter?.filterData(
                            strMedicineName,
                            strDistributerName, strStatus, strOrder
                        )
                    } else {
                        strFromDate = fromDate
                        strToDate = toDate
                        removeAllFilter()
                        callPurchaseListApi(false)
                    }
                }
                dialogFilter.show()
            }

            R.id.llOrderChange -> {
                // The chosen option's name becomes the header title, and its order is reapplied to
                // the adapter together with the current filters.
                val dialog = InventorySortListDialog(activity, sortingList)

                dialog.setOnSelectListner {
                    dialog.dismiss()
                    binding.tvTitleSorting.text = it.name
                    strOrder = it.order
                    strOrder_by = it.orderby
                    adapter?.filterData(
                        strMedicineName,
                        strDistributerName, strStatus, strOrder
                    )
                }
                dialog.show()
            }
        }
    }

    /**
     * Restores the field defaults and the first sort title; strFromDate, strToDate and strOrder_by
     * are left as they are.
     */
    private fun removeAllFilter() {
        strStatus = "All"
        strDistributerName = "View All Distributors"
        strMedicineName = ""
        binding.llFilterApplied.visibility = View.GONE
        strOrder = "asc"
        binding.tvTitleSorting.text = sortingList[0].name
    }


    /**
     * Posts one shortbook item. The status is lowercased, so "Pending" and "pending" send the same
     * value; add_to_cart is fixed to "no" and distributor_name is sent empty. With
     * needToCallListAgain, the list is refetched with the new medicine flashed and a green
     * snackbar shows the server message; otherwise only the distributor options are rebuilt.
     */
    private fun addShortbookItemApi(
        medicineId: String,
        distributorId: String,
        quantity: String,
        status: String = "pending",
        needToCallListAgain: Boolean = false
    ) {
        showProgressDialog()
        val map = HashMap<String, String>(activity.defaultParams())
        map["medicine_id"] = medicineId
        map["distributor_id"] = distributorId
        map["quantity"] = quantity
        map["status"] = status.lowercase()
        map["add_to_cart"] = "no"
        map["distributor_name"] = ""
        ApiClient.getClient().shortBookAddItems(map)
            .enqueue(RetrofitCallback(activity, object : Callback<CommonResponse?> {
                override fun onResponse(
                    call: Call<CommonResponse?>,
                    response: Response<CommonResponse?>
                ) {
                    hideProgressDialog()
                    if (response.isValidResp(true)) {
                        if (needToCallListAgain) {
                            callPurchaseListApi(true, medicineId)
                            val props = JSONObject()
                            props.put("location", "shortbook_list")
                            mixpanel.track("added_to_shortbook", props)
                            showSanckBarGreen(response.body()?.status_message)
                        } else resetLocalDistributorArray()
                    }
                }

                override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                    hideProgressDialog()
                    t.printStackTrace()
                }
            }))
    }

    /**
     * Rebuilds from scratch: first the current distributor selection, then each row's first
     * distributor name, skipping names already present. Rows with first distributors A, B, A and
     * the default selection give [View All Distributors, A, B]. Rows with no distributors add
     * nothing.
     */
    private fun resetLocalDistributorArray() {
        //Reset Array,Add Only-1st element AND all current selected
        distributorListLocal.clear()
        distributorListLocal.add(strDistributerName)
        adapter!!.filterList.forEach {
            if (it.distributors.isNotEmpty() && !distributorListLocal.contains(it.distributors[0]!!.distributorName)) {
                distributorListLocal.add(it.distributors[0]!!.distributorName)
            }
        }
    }

    /**
     * Only an OK result for ADD_MEDICINE is handled. The "data" extra must hold PurchaseItemBean
     * JSON, and its medicine is posted with distributor "0", quantity "1" and status "pending",
     * followed by a refetch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == ADD_MEDICINE) {
            mixpanel.track("shortbook_item_Added")
            val isSearchFlag = data!!.getStringExtra("data")
            val dataItem = Gson().fromJson(isSearchFlag, PurchaseItemBean::class.java)
            addShortbookItemApi(dataItem.medicineId, "0", "1", "pending", true)
        }
    }
}
