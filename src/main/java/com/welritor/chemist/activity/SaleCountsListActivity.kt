/*
 * Shows one day's item-wise sales list, loaded from the server and then filtered and sorted
 * locally. onCreate sets today's date, wires the click and refresh listeners, and makes the first
 * request. The request sends the date and the medicine name, and the response either replaces the
 * adapter's list or shows the no-data image. The name filter and the sort choice live in this
 * activity's fields. The adapter's filterData applies them without a new request. The exception is
 * a different date chosen in the filter dialog, which resets the filters and fetches again.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import android.view.View

import com.welritor.chemist.R
import com.welritor.chemist.adapter.SaleCountsListAdapter
import com.welritor.chemist.adapter.YoutubeVideoAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SortListModel
import com.welritor.chemist.api.response.SaleCountListResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.databinding.ActivitySaleCountsListBinding
import com.welritor.chemist.dialog.InventorySortListDialog
import com.welritor.chemist.dialog.SaleCountSearchFilterDialog
import com.welritor.chemist.utils.AddStaticData
import com.welritor.chemist.utils.DateUtil

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaleCountsListActivity : BaseActivity(), View.OnClickListener {

    private var adapter: SaleCountsListAdapter? = null
    private lateinit var binding: ActivitySaleCountsListBinding
    private val myCalendar: Calendar = Calendar.getInstance()
    private var loginuserData: UserDetailResponse.Data? = null
    private var saleListModel: SaleCountListResp.Data? = null

    /**
     * Starting sort is ascending by medicine_name; onSortChange and removeAllFilter overwrite both
     * values.
     */
    private var strOrder ="asc"
    private var strOrder_by ="medicine_name"
    private var strMedicineName =""
    /**
     * Holds one date as yyyy-MM-dd and is sent as both start_date and end_date, so each request
     * covers a single day.
     */
    private var strFromDate =""
    private lateinit var sortingList:ArrayList<SortListModel>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMixpanel().track("item_wise_sale_open")
        binding = ActivitySaleCountsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sortingList = AddStaticData.saleCountSortList()
        loginuserData = loginUserData()
        initView()
        setData()
        setListener()
        // Without connectivity the first load is skipped and the list stays empty until a swipe
        // refresh succeeds.
        if (activity.checkConnectivity())
            callSaleCountsListApi()
    }

    private fun setData() {
        // myCalendar is created when the activity is, so the first request is for today.
        strFromDate = DateUtil.displayDateFromCalender(myCalendar, "yyyy-MM-dd")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setListener() {
        binding.llOrderChange.setOnClickListener(this)
        binding.llFilter.setOnClickListener(this)
        binding.llFilterApplied.setOnClickListener(this)
    }

    private fun initView() {
        findViewByToolbar("Item wise Sales")
        binding.llFilterApplied.visibility = View.GONE

        val itemList: ArrayList<String> = ArrayList()
        binding.rvYoutube.adapter = YoutubeVideoAdapter(activity, itemList)

        // When offline no callback will run, so the spinner has to be stopped here or it would
        // keep spinning.
        binding.mSwipeRefreshLayout.setOnRefreshListener {
            if (activity.checkConnectivity())
                callSaleCountsListApi()
            else
                binding.mSwipeRefreshLayout.isRefreshing = false
        }
        adapter = SaleCountsListAdapter(
            activity,
            ArrayList()
        )

        binding.rvSale.adapter = adapter
    }


    private fun callSaleCountsListApi() {
        // Only one loading indicator shows at a time: the swipe spinner if the user pulled, else
        // the progress bar. Both callbacks repeat this check to hide whichever one is showing.
        if (!binding.mSwipeRefreshLayout.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }
        // Builds a new map from defaultParams() and adds the date and name keys to it.
        val params = HashMap<String, String>(activity.defaultParams())
        params["start_date"] = strFromDate
        params["end_date"] = strFromDate
        params["medicine_name"] = strMedicineName

        ApiClient.getClient().reportsMarginReport(params)
            .enqueue(RetrofitCallback(activity, object : Callback<SaleCountListResp> {
                override fun onResponse(
                    call: Call<SaleCountListResp>,
                    response: Response<SaleCountListResp>
                ) {
                    if (binding.mSwipeRefreshLayout.isRefreshing) {
                        binding.mSwipeRefreshLayout.isRefreshing = false
                    } else {
                        binding.progressBar.visibility = View.GONE
                    }
                    // On an invalid response the method stops here, leaving the previous list and
                    // the no-data image unchanged.
                    if (!isValidResp(response, true)) {
                        return
                    }

                    saleListModel = response.body()?.data!!

                    // A non-empty results list replaces the adapter's data. A null or empty one
                    // clears the list and shows the no-data image.
                    if (saleListModel != null && !saleListModel!!.results.isNullOrEmpty()) {
                        adapter!!.setList(saleListModel?.results as ArrayList<SaleCountListResp.Data.Result>)

                        binding.ivNoData.visibility = View.GONE
                    } else {
                        adapter?.clearList()
                        binding.ivNoData.visibility = View.VISIBLE
                    }
                }

                // A failed call only hides the indicator, so the list shown before the call stays
                // on screen.
                override fun onFailure(call: Call<SaleCountListResp>, t: Throwable) {
                    if (binding.mSwipeRefreshLayout.isRefreshing) {
                        binding.mSwipeRefreshLayout.isRefreshing = false
                    } else {
                        binding.progressBar.visibility = View.GONE
                    }
                    t.printStackTrace()
                }
            }))

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llFilter -> {

                getMixpanel().track("item_wise_sale_filter")

                val dialogFilter = SaleCountSearchFilterDialog(
                    activity,strMedicineName,strFromDate
                )
                dialogFilter.setOnSelectListner(object :
                    SaleCountSearchFilterDialog.OnSelectListner {

                    // Same date: only the name filter is applied locally, keeping the current
                    // sort. Different date: the sort resets to the first sortingList entry and the
                    // list is fetched again for the new day.
                    override fun onSelect(medicineName: String, fromDate: String) {
                        dialogFilter.dismiss()

                        strMedicineName = medicineName
                        binding.llFilterApplied.visibility = View.VISIBLE

                        if (strFromDate == fromDate){
                            adapter?.filterData(strMedicineName,strOrder_by,strOrder)
                        }else{
                            strFromDate = fromDate
                            // removeAllFilter also blanks strMedicineName, so the chosen name is
                            // set again on the next line before the request that sends it.
                            removeAllFilter()
                            strMedicineName = medicineName
                            callSaleCountsListApi()
                        }
                    }

                })
                dialogFilter.show()
            }

            R.id.llOrderChange -> {

                val dialog = InventorySortListDialog(
                    activity,
                    sortingList
                )
                dialog.setOnSelectListner(object : InventorySortListDialog.OnSelectListner {
                    // Picking a sort updates the label and fields, then re-sorts locally with the
                    // current name filter; no request is made.
                    override fun onSelect(dataBeen: SortListModel) {
                        dialog.dismiss()

                        binding.tvTitleSorting.text = dataBeen.name

                        strOrder = dataBeen.order
                        strOrder_by = dataBeen.orderby

                        adapter?.filterData(strMedicineName,strOrder_by,strOrder)

                    }

                })
                dialog.show()
            }
            // Clearing the filter chip empties only the name; the current sort stays and is
            // reapplied locally.
            R.id.llFilterApplied -> {
                strMedicineName = "";
                binding.llFilterApplied.visibility = View.GONE
                adapter?.filterData(strMedicineName,strOrder_by,strOrder)

            }
        }
    }

    /**
     * Resets the name filter and the direction to asc. The sort label and field fall back to the
     * first entry of sortingList.
     */
    private fun removeAllFilter() {
        strMedicineName = "";
        strOrder ="asc"
        // Indexing entry 0 requires AddStaticData.saleCountSortList() to return at least one item,
        // or this throws.
        strOrder_by = sortingList[0].orderby
        binding.tvTitleSorting.text = sortingList[0].name
    }
}
