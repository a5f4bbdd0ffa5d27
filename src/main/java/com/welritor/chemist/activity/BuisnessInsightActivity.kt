/*
 * Shows business statistics for a chosen date range and opens payment breakdowns from them.
 * calStart and calEnd are the shared state that every request reads. The first load, a new range
 * picked in the date picker and a pull-to-refresh all call the same statistics request. A
 * successful response is kept in dataBean and written into the total fields. Tapping one of the
 * four summary rows opens a dialog built from that stored data, and does nothing until a response
 * has arrived.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import android.view.View
import androidx.core.util.Pair
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.BusinessInsightResp
import com.welritor.chemist.databinding.ActivityBuisnessInsightBinding
import com.welritor.chemist.dialog.StatasticPaymentDialog
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.StringUtil
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BuisnessInsightActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityBuisnessInsightBinding
    /**
     * Both calendars are taken at the moment the activity is created, so the first request sends
     * start and end dates from the same instant.
     */
    val calStart = Calendar.getInstance()!!
    val calEnd = Calendar.getInstance()!!
    /**
     * Holds the data of the last valid response. It stays null until one arrives, and a failed or
     * invalid later request leaves the earlier value in place.
     */
    private var dataBean: BusinessInsightResp.DataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuisnessInsightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setListener()
        // The first request starts only after the views and listeners are wired, because its
        // callbacks touch the refresh layout and the total fields.
        setData()
    }

    private fun setData() {
        val startDate = DateUtil.displayDateFromCalender(calStart)
        val endDate = DateUtil.displayDateFromCalender(calEnd)
        setDate(startDate, endDate)
    }

    private fun setListener() {
        binding.tvDate.setOnClickListener {
            val builder = MaterialDatePicker.Builder.dateRangePicker()
            val constraintsBuilder = CalendarConstraints.Builder()
            builder.setTheme(R.style.CustomThemeOverlay_MaterialCalendar_Fullscreen)
            builder.setCalendarConstraints(constraintsBuilder.build())
            // The picker opens with the current range preselected, passed as epoch milliseconds
            // from the two calendars.
            builder.setSelection(Pair(calStart.timeInMillis, calEnd.timeInMillis))
            val picker = builder.build()
            picker.addOnPositiveButtonClickListener {
                // The chosen range is written into the existing calendars in place, so the refresh
                // listener and later requests also use the new dates.
                DateUtil.setDateFromUtcMillis(calStart, it.first!!)
                DateUtil.setDateFromUtcMillis(calEnd, it.second!!)
                val startDate = DateUtil.displayDateFromCalender(calStart)
                val endDate = DateUtil.displayDateFromCalender(calEnd)
                setDate(startDate, endDate)
            }
            picker.show(supportFragmentManager, picker.toString())
        }
    }

    private fun initView() {
        findViewByToolbar(getString(R.string.business_insights))
        // When there is no connectivity, the spinner is stopped at once, since no request will
        // arrive to stop it.
        binding.mSwipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            if (checkConnectivity()) {
                callStatasticApi()
            } else {
                binding.mSwipeRefreshLayout.setRefreshing(false)
            }
        })
        binding.llSale.setOnClickListener(this)
        binding.llPurchaseReturn.setOnClickListener(this)
        binding.llPurchase.setOnClickListener(this)
        binding.llSaleReturn.setOnClickListener(this)
    }

    fun setDate(startDate: String?, endDate: String?) {
        // Start and end are shown on separate lines with a dash between them. Every date change
        // passes through here, so the label and the refetch stay in step.
        binding.tvDate.setText("$startDate\n-\n$endDate")
        callStatasticApi()

    }

    private fun callStatasticApi() {
        // Only one loading indicator is shown: the swipe spinner when a pull started the request,
        // otherwise the progress dialog. Both callbacks check the same flag to close whichever one
        // was shown.
        if (!binding.mSwipeRefreshLayout.isRefreshing) {
            showProgressDialog()
        }
        // The default parameters are copied into a new map before the two dates are added.
        val args = HashMap<String, String>(defaultParams())
        args["start_date"] = DateUtil.sendDateFromCalender(calStart)
        args["end_date"] = DateUtil.sendDateFromCalender(calEnd)
        ApiClient.getClient().dailyStatastic(args).enqueue(RetrofitCallback(getActivity(),
                object : Callback<BusinessInsightResp?> {
                    override fun onResponse(
                        call: Call<BusinessInsightResp?>,
                        response: Response<BusinessInsightResp?>,
                    ) {
                        // Mirrors the check made before the request, so only the indicator that
                        // was shown is dismissed.
                        if (binding.mSwipeRefreshLayout.isRefreshing()) {
                            binding.mSwipeRefreshLayout.setRefreshing(false)
                        } else {
                            hideProgressDialog()
                        }
                        // When the response is not valid, the fields and dataBean keep their
                        // earlier values.
                        if (isValidResp(response, true)) {
                            dataBean = response.body()?.data!!
                            dataBean?.let {
                                // Order counts are set as they arrive, while the amount fields
                                // below are formatted with commas and two decimals.
                                binding.tvTotalSaleOrder.setText(it.totalSaleOrders)
                                binding.tvTotalSaleReturnOrder.setText(it.totalSaleReturnOrders)
                                binding.tvTotalPurchaseOrder.setText(it.totalPurchaseOrders)
                                binding.tvTotalPurchaseReturnOrder.setText(it.totalPurchaseReturnOrders)
                                binding.tvStockByPtr.setText(StringUtil.commaFormatTwoDecimal(it.totalPtr))
                                binding.tvStockByMrp.setText(StringUtil.commaFormatTwoDecimal(it.totalMrp))
                                binding.tvTotalSale.setText(StringUtil.commaFormatTwoDecimal(it.totalSaleAmount))
                                binding.tvTotalPurchaseReturn.setText(StringUtil.commaFormatTwoDecimal(it.totalPurchaseReturnAmount))
                                binding.tvTotalIn.setText(StringUtil.commaFormatTwoDecimal(it.totalIn))
                                binding.tvTotalPurchase.setText(StringUtil.commaFormatTwoDecimal(it.totalPurchaseAmount))
                                binding.tvTotalSaleReturn.setText(StringUtil.commaFormatTwoDecimal(it.totalSaleReturnAmount))
                                binding.tvTotalOut.setText(StringUtil.commaFormatTwoDecimal(it.totalOut))
                            }
                        }
                    }

                    // On a network failure, the loading indicator is closed and a dark snackbar is
                    // shown. dataBean is left as it was, so the rows still open the last loaded
                    // breakdown.
                    override fun onFailure(call: Call<BusinessInsightResp?>, event: Throwable) {
                        event.printStackTrace()
                        if (binding.mSwipeRefreshLayout.isRefreshing()) {
                            binding.mSwipeRefreshLayout.setRefreshing(false)
                        } else {
                            hideProgressDialog()
                        }
                        showSanckBarDark(getString(R.string.strSomethingWentwrong))
                    }
                }
            )
        )
    }

    /**
     * Each of the four rows opens the payment dialog with its own title and matching amount, but
     * all of them pass the same paymentMethods from the response. Before the first valid response,
     * taps return without doing anything.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.llSale -> {
                if (dataBean==null){
                    return
                }
                StatasticPaymentDialog(getActivity(), "Sale", dataBean!!.totalSaleAmount, dataBean!!.paymentMethods).show()
            }
            R.id.llPurchaseReturn -> {
                if (dataBean==null){
                    return
                }
                StatasticPaymentDialog(getActivity(), "Purchase Return", dataBean!!.totalPurchaseReturnAmount, dataBean!!.paymentMethods).show()
            }
            R.id.llPurchase -> {
                if (dataBean==null){
                    return
                }
                StatasticPaymentDialog(getActivity(), "Purchase", dataBean!!.totalPurchaseAmount, dataBean!!.paymentMethods).show()
            }
            R.id.llSaleReturn -> {
                if (dataBean==null){
                    return
                }
                StatasticPaymentDialog(
                    getActivity(),
                    "Sale Return",
                    dataBean!!.totalSaleReturnAmount,
                    dataBean!!.paymentMethods
                ).show()
            }
        }
    }

}
