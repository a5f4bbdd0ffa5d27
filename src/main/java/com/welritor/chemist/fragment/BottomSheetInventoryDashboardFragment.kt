/*
 * Shows the pharmacy home dashboard inside a bottom sheet. When the view is created, it sets up
 * the chart and the offer carousel, reveals a staff PIN for staff logins and wires the click and
 * tab listeners. If the device is online, it then loads dashboard data and selects the second tab.
 * The dashboard response fills the counts, stock, payment, rating and wallet views, starts banner
 * auto-scrolling and, for staff, shows lock overlays. The tab listener separately requests sales
 * and purchase statistics for a date range and draws them as grouped bars. Both requests are kept
 * in fields so onDestroy can cancel them, and the auto-scroller built in initView is paused and
 * resumed with the fragment.
 */
package com.welritor.chemist.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.AESHelper
import com.welritor.chemist.R
import com.welritor.chemist.Support.Global
import com.welritor.chemist.Support.RvAutoScroller
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.BuisnessInsightActivity
import com.welritor.chemist.activity.DeliveryActivity
import com.welritor.chemist.activity.InventoryListActivity
import com.welritor.chemist.activity.NewReferralActivity
import com.welritor.chemist.activity.NotificationActivity
import com.welritor.chemist.fragment.PickupActivity
import com.welritor.chemist.activity.QrShowActivity
import com.welritor.chemist.activity.ReviewActivity
import com.welritor.chemist.activity.StaticPagesActivity
import com.welritor.chemist.activity.WalletActivity
import com.welritor.chemist.adapter.DashboardOfferAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.DashboardStatisticsResp
import com.welritor.chemist.api.response.NewDashboardResp
import com.welritor.chemist.databinding.FragmentInventoryDashboardBottomSheetBinding
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.UserAccessPermUtils
import com.welritor.chemist.utils.VibrateUtils

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements View.OnClickListener itself, so every tile registered in setListener goes to the
 * single onClick below, which dispatches by view id.
 */
class BottomSheetInventoryDashboardFragment : BaseFragment(), View.OnClickListener {

    /**
     * Filled from the arguments bundle that newInstance builds; stays null when the fragment was
     * created without arguments.
     */
    private var mParam1: String? = null
    private var mParam2: String? = null

    private lateinit var binding: FragmentInventoryDashboardBottomSheetBinding
    /**
     * Data from the latest valid dashboard response. It must be set before setDataToView runs,
     * because that method dereferences it with !!.
     */
    private var dashboardDataBean: NewDashboardResp.DataBean? = null
    /**
     * Held so onDestroy can cancel it. Each refresh overwrites it, so only the newest dashboard
     * request is reachable from here.
     */
    private var callDashboardApi: Call<NewDashboardResp>? = null
    /**
     * Replaced on every tab selection; onDestroy cancels only the most recent statistics request.
     */
    private var callStatisticsApi: Call<DashboardStatisticsResp>? = null

    /**
     * Captured when the fragment object is built. Every tab selection takes its end date from it,
     * while start dates come from DateUtil relative to the current date.
     */
    val myCalendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mParam1 = arguments?.getString(ARG_PARAM1)
            mParam2 = arguments?.getString(ARG_PARAM2)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentInventoryDashboardBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before setListener and onResume. It assigns the lateinit
        // rvAutoScroller, which onResume uses, and hides llMain until dashboard data arrives.
        initView()
        setData()
        setListener()
        activity.mFirebaseAnalytics?.setCurrentScreen(activity, BottomSheetInventoryDashboardFragment::class.java.simpleName , BottomSheetInventoryDashboardFragment::class.java.simpleName)

        // Offline, no request is made here, so llMain stays hidden as initView left it.
        if (activity.checkConnectivity()) {
            callGetDashboardData()
            // The listener from setListener is already attached, so moving the selection to
            // position 1 fires onTabSelected and starts the seven-day statistics request alongside
            // the dashboard request. Reselecting the current tab would go to the empty
            // onTabReselected instead.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
        }
    }

    /**
     * Shows the passcode row only when the login's entity equals staff (ignoring case) and its
     * passcode is non-empty. The PIN text is the AESHelper decryption of that passcode with
     * Global.seed.
     */
    private fun setData() {
        val loginUserData=activity.loginUserData()
        if (loginUserData?.entity.equals("staff", true)){
            if (!loginUserData?.passcode.isNullOrEmpty()){
                binding.llPasscode.visibility=View.VISIBLE
                try{
                    val decrypted=AESHelper.decrypt(Global.seed,loginUserData?.passcode)
                    binding.tvVisibleStaffPin.text=decrypted
                } catch (e:Exception){
                    e.printStackTrace()
                }
            } else{
                binding.llPasscode.visibility=View.GONE
            }
        } else{
            binding.llPasscode.visibility=View.GONE
        }
    }

    /**
     * Runs on every return to the fragment, so the pharmacy name and logo are reread from the
     * login data each time. Glide shows icon_small while loading and when the load fails.
     */
    override fun onResume() {
        super.onResume()
        // Paired with stopScrolling in onPause, so the banner carousel moves only while the
        // fragment is resumed.
        rvAutoScroller.resumeScrolling()
        val data=activity.loginUserData()
        binding.tvChemistName.text = data?.pharmacyName
        Glide.with(activity)
            .load(data?.pharmacyLogo)
            .placeholder(R.drawable.icon_small)
            .error(R.drawable.icon_small)
            .into(binding.ivPharmacyLogo)
    }

    override fun onPause() {
        super.onPause()
        rvAutoScroller.stopScrolling()
    }

    /**
     * Cancels whichever dashboard and statistics requests the two call fields still hold.
     */
    override fun onDestroy() {
        super.onDestroy()
        callDashboardApi?.cancel()
        callStatisticsApi?.cancel()
    }

    private fun setListener() {
        // A pull starts a new dashboard request only when online. Offline, the spinner is cleared
        // at once, because no response would arrive to stop it.
        binding.mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (activity.checkConnectivity()) callGetDashboardData()
                else binding.mSwipeRefreshLayout.isRefreshing = false
            }

        })
        binding.mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(activity, R.color.clrBlueLight))
        binding.mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.white))

        binding.llTrialUpgradePlan.setOnClickListener(this)
        binding.llNoti.setOnClickListener(this)
        binding.llScanQr.setOnClickListener(this)
        binding.llPickup.setOnClickListener(this)
        binding.llHomeDelivery.setOnClickListener(this)
        binding.llInventory.setOnClickListener(this)
        binding.llBusinessInsight.setOnClickListener(this)
        binding.ivReferral.setOnClickListener(this)
        binding.llRating.setOnClickListener(this)
        binding.llWallet.setOnClickListener(this)

        // Each tab maps to a date range that ends at myCalendar's date. Position 0 sends that date
        // as both start and end; positions 1, 2 and 3 start 7, 30 and 60 days before the current
        // date. The first argument passed on selects the chart styling in setStatisticDataToView.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val endDate=DateUtil.sendDateFromCalender(myCalendar)
                when (tab.getPosition()) {
                    0 -> {
                        callGetDashboardStatistic(0, endDate, endDate)
                    }
                    1  -> {
                        val startDayDate = DateUtil.addDaysToCurrentDate(-7)
                        callGetDashboardStatistic(1, startDayDate, endDate)
                    }
                    2 -> {
                        val startDayDate = DateUtil.addDaysToCurrentDate(-30)
                        callGetDashboardStatistic(2, startDayDate, endDate)
                    }
                    3 -> {
                        val startDayDate = DateUtil.addDaysToCurrentDate(-60)
                        callGetDashboardStatistic(2, startDayDate, endDate)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

        })

        // Staff PIN is only visible while the button is held down
        binding.llShowPin.setOnTouchListener(object:View.OnTouchListener{
            // Action code 0 gives a short vibration and swaps the masked text for the decrypted
            // PIN; codes 1 and 3 swap back, and any other code changes nothing. Returning true
            // consumes every event, so this view keeps receiving the rest of the gesture.
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                Log.e("action",""+event.action)
                when(event.action){
                    0 -> {
                        VibrateUtils.vibLittle(activity)
                        binding.tvHideStaffPin.visibility=View.GONE
                        binding.tvVisibleStaffPin.visibility = View.VISIBLE
                    } 1 -> {
                        binding.tvHideStaffPin.visibility=View.VISIBLE
                        binding.tvVisibleStaffPin.visibility = View.GONE
                    }
                    3 ->{
                        binding.tvHideStaffPin.visibility=View.VISIBLE
                        binding.tvVisibleStaffPin.visibility = View.GONE
                    }
                }
                return true
            }
        })
    }

    /**
     * Hides the main content and shows the progress bar until the first dashboard response. It
     * also snaps the offer list to one item at a time and turns off zoom, scaling, shadows and the
     * grid background so the chart stays static.
     */
    private fun initView() {
        binding.llMain.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        val snapHelper: SnapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvOffer)

        binding.pbStatistic.visibility = View.GONE
        binding.chart.setDrawBarShadow(false)
        binding.chart.setDrawValueAboveBar(true)
        binding.chart.getDescription().setEnabled(false)
        binding.chart.setPinchZoom(false)
        binding.chart.setScaleEnabled(false)
        binding.chart.setDrawGridBackground(false)

        // Constructed with 3000; its scroolToPos callback smooth-scrolls the offer list to the
        // given position. It is built here rather than at declaration because it needs binding,
        // which exists only after onCreateView.
        rvAutoScroller = object : RvAutoScroller(3000) {
            override fun scroolToPos(position: Int) {
                binding.rvOffer.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * The progress bar is shown only for loads that are not pulls, so a swipe refresh shows just
     * the SwipeRefreshLayout spinner. Both callbacks then clear whichever of the two indicators
     * was in use.
     */
    private fun callGetDashboardData() {
        if (!binding.mSwipeRefreshLayout.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }
        var map = HashMap(activity.defaultParams())
        callDashboardApi = ApiClient.getClient().getNewDashboard(map)
        callDashboardApi?.enqueue(RetrofitCallback(activity, object : Callback<NewDashboardResp> {
            override fun onResponse(call: Call<NewDashboardResp>, response: Response<NewDashboardResp>) {
                if (binding.mSwipeRefreshLayout.isRefreshing) {
                    binding.mSwipeRefreshLayout.isRefreshing = false
                } else {
                    binding.progressBar.visibility = View.GONE
                }
                // isValidResp gates every view update. When it rejects the response, llMain keeps
                // its previous visibility and no data changes.
                if (activity.isValidResp(response, true)) {
                    activity
                    binding.llMain.visibility = View.VISIBLE
                    // body() is dereferenced with !!, so a valid response is expected to carry a
                    // body. Its data is stored before setDataToView reads it.
                    dashboardDataBean = response.body()!!.data
                    // A null walletBalance still reaches BottomBarActivity, as the text null,
                    // because toString is called on the nullable value.
                    BottomBarActivity.setWalletBalance(dashboardDataBean?.walletBalance.toString())
                    setDataToView()
                    val loginUserData=activity.loginUserData()

                    // Staff logins get lock overlays on the chart, need-to-collect and
                    // stock-by-MRP sections, and lose the rating and wallet row. Every other
                    // entity sees the reverse.
                    if (loginUserData?.entity.equals("staff", true)){
                        binding.llLockChart.visibility=View.VISIBLE
                        binding.llLockNeedToCollect.visibility=View.VISIBLE
                        binding.llLockStockMrp.visibility=View.VISIBLE
                        binding.llBottomRatingWallet.visibility=View.GONE
                    } else{
                        binding.llLockChart.visibility=View.GONE
                        binding.llLockNeedToCollect.visibility=View.GONE
                        binding.llLockStockMrp.visibility=View.GONE
                        binding.llBottomRatingWallet.visibility=View.VISIBLE
                    }
                    // A missing server datetime becomes an empty string, which setTrialData treats
                    // as no trial.
                    setTrialData(response.body()?.datetime?:"")
                }
            }

            override fun onFailure(call: Call<NewDashboardResp>, t: Throwable) {
                activity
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
     * Shows the trial banner only when the subscription's isTrial equals yes (ignoring case) and
     * the server time is non-empty. The day count is DateUtil.getCountOfDays from the server time
     * to the subscription end date. Counts above 1 use the plural, so 5 gives "5 days trial left",
     * while 1 or 0 gives "1 day" or "0 day trial left".
     */
    private fun setTrialData(datetime: String) {
        val data=activity.loginUserData()
        val subscriptionsDetails = data?.subscriptionsDetails
        if (subscriptionsDetails?.isTrial.equals("yes", ignoreCase = true) && datetime.isNotEmpty()) {
            binding.llTrial.visibility = View.VISIBLE
            // The isTrial comparison above can only be true when subscriptionsDetails is non-null,
            // so this !! never sees null.
            val diff = DateUtil.getCountOfDays(datetime, subscriptionsDetails!!.endDate)
            if (diff > 1) binding.tvTrial.text = "$diff days trial left"
            else binding.tvTrial.text = "$diff day trial left"
        } else {
            binding.llTrial.visibility = View.GONE
        }
    }

    /**
     * Sends the range as start_date and end_date on top of the default parameters. type is not
     * sent; it is carried into the callback to choose the chart styling.
     */
    private fun callGetDashboardStatistic(type: Int, startDate: String, endDate: String) {
        binding.pbStatistic.visibility = View.VISIBLE
        val map = HashMap<String, String>(activity.defaultParams())
        map["start_date"] = startDate
        map["end_date"] = endDate
        callStatisticsApi = ApiClient.getClient().getDashboardStatistics(map)
        callStatisticsApi?.enqueue(RetrofitCallback(activity, object : Callback<DashboardStatisticsResp> {
            override fun onResponse(call: Call<DashboardStatisticsResp>, response: Response<DashboardStatisticsResp>) {
                binding.pbStatistic.visibility = View.GONE
                // On a valid response, the chart is redrawn first and then the sale and purchase
                // totals are formatted with StringUtil.commaFormat. data is taken with !!, so a
                // valid body must carry data.
                if (activity.isValidResp(response, true)) {
                    val data = response.body()?.data!!
                    activity
                    setStatisticDataToView(type, data)

                    binding.tvSaleAmount.text = StringUtil.commaFormat(data.totalEarnings)
                    binding.tvPurchaseAmount.text = StringUtil.commaFormat(data.totalPurchaseAmount)
                }
            }

            override fun onFailure(call: Call<DashboardStatisticsResp>, t: Throwable) {
                activity
                if (binding.pbStatistic != null) {
                    binding.pbStatistic.visibility = View.GONE
                }
                t.printStackTrace()
            }

        }))

    }

    private lateinit var rvAutoScroller: RvAutoScroller

    /**
     * Bar width is 0.2 for type 0 and 0.46 otherwise. With two data sets, groupBars spans each
     * group as 2 × (bar width + 0.02 bar space) + 0.04 group space. That gives 0.48 for type 0 and
     * 1.0 otherwise, so in the wider case each day's pair of bars fills exactly one x unit,
     * matching granularity 1 and the index labels.
     */
    private fun setStatisticDataToView(type: Int, data: DashboardStatisticsResp.DataBean) {
        var width = 0.2f

        if (type == 0) {
            width = 0.2f
        } else
            width = 0.46f

        var barData = BarData(getDataSet(data))
        // Labels sit at the bottom, rotated to 315 degrees, and are centered between grid lines
        // because the bars are drawn in groups rather than at whole x values.
        binding.chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
        binding.chart.getXAxis().setTextSize(5.0f)
        binding.chart.getXAxis().setGranularity(1f)
        binding.chart.getXAxis().setAxisMinimum(0f)
        binding.chart.getXAxis().setGranularityEnabled(true)
        binding.chart.getXAxis().setLabelRotationAngle(315f)
        binding.chart.getXAxis().setTextColor(Color.BLACK)

        binding.chart.getXAxis().setDrawAxisLine(true)
        binding.chart.getXAxis().setDrawGridLines(true)
        binding.chart.getXAxis().setCenterAxisLabels(true)

        var xValues = getXAxisValues(data)
        binding.chart.getXAxis().setValueFormatter(IndexAxisValueFormatter(xValues))

        // Type 1 lets the chart pick label positions, with at most one per day. Other types force
        // exactly xValues.size labels, spread evenly.
        if (type == 1) {
            binding.chart.getXAxis().setLabelCount(xValues.size, false)
        } else {
            binding.chart.getXAxis().setLabelCount(xValues.size, true)
        }
        // The width must be set before setData and groupBars, because groupBars spaces the groups
        // from the data's current bar width.
        barData.setBarWidth(width)
        binding.chart.setData(barData)
        binding.chart.getAxisRight().setEnabled(false)
        binding.chart.groupBars(0f, 0.04f, 0.02f)
        binding.chart.animateXY(2000, 2000)
        binding.chart.setFitBars(true)
        binding.chart.invalidate()
    }

    /**
     * Builds two bar series: Sale from each ordersData amount and Purchase from the purchaseData
     * entry at the same index, both with x equal to that index. An empty purchaseData leaves
     * Purchase empty. A non-empty one needs at least as many entries as ordersData, or the
     * indexing throws. Values are not drawn on either series.
     */
    private fun getDataSet(data: DashboardStatisticsResp.DataBean): ArrayList<IBarDataSet> {

        val valueSet1: MutableList<BarEntry> = ArrayList()
        val valueSet2: MutableList<BarEntry> = ArrayList()

        for (i in 0 until data.ordersData.size) {
            valueSet1.add(BarEntry(i.toFloat(), data.ordersData[i].orderAmount.toFloat()))

            if (data.purchaseData.isNotEmpty()) {
                valueSet2.add(BarEntry(i.toFloat(), data.purchaseData[i].orderAmount.toFloat()))
            }
        }

        val barDataSet1 = BarDataSet(valueSet1, "Sale")
        barDataSet1.setColor(ContextCompat.getColor(activity, R.color.clrBlueLight))
        barDataSet1.setDrawValues(false)

        val barDataSet2 = BarDataSet(valueSet2, "Purchase")
        barDataSet2.setColor(ContextCompat.getColor(activity, R.color.clrBlue))
        barDataSet2.setDrawValues(false)

        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(barDataSet1)
        dataSets.add(barDataSet2)
        return dataSets
    }

    /**
     * Produces one label per ordersData entry, reformatted from yyyy-MM-dd to dd MMM, so label i
     * lines up with bar group i built in getDataSet.
     */
    private fun getXAxisValues(data: DashboardStatisticsResp.DataBean): ArrayList<String> {
        val xAxis = ArrayList<String>()
        for (dataBean in data.ordersData) {
            xAxis.add(DateUtil.changeDateFormate(dataBean.date, "yyyy-MM-dd", "dd MMM"))
        }
        return xAxis
    }

    /**
     * Fills every dashboard view from dashboardDataBean. The banner carousel starts only with at
     * least two banners; a single banner is shown without auto-scrolling.
     */
    private fun setDataToView() {
        val mAdapter = DashboardOfferAdapter(activity,dashboardDataBean!!.offerBanners)
        binding.rvOffer.adapter = mAdapter

        if (dashboardDataBean!!.offerBanners!=null && dashboardDataBean!!.offerBanners.size>1){
            rvAutoScroller.startScrolling(mAdapter.itemCount)
        }

        // pickupInquiries is a string parsed as an integer. A positive count shows the pickup
        // progress indicator, zero or below hides it, and a non-numeric value throws
        // NumberFormatException.
        if (Integer.parseInt(dashboardDataBean!!.orderPickupCount.pickupInquiries) > 0) binding.pbPickupProgress.visibility = View.VISIBLE
        else binding.pbPickupProgress.visibility = View.GONE
        binding.tvPickupCount.text = dashboardDataBean!!.orderPickupCount.pickupInquiries

        binding.tvHomeDeliveryCount.text = dashboardDataBean!!.orderDeliveryCount.assigned
        // Only the first stockDetails entry is shown, so the list must hold at least one element.
        binding.tvStockByMrp.text = StringUtil.commaFormat(dashboardDataBean!!.stockDetails[0].totalMrp)
        binding.tvStockByPtr.text = StringUtil.commaFormat(dashboardDataBean!!.stockDetails[0].totalPtr)
        binding.tvNeedToPay.text = StringUtil.commaFormat(dashboardDataBean!!.needToCollectPayDetails.totalNeedToPayDebit)
        binding.tvNeedToCollect.text = StringUtil.commaFormat(dashboardDataBean!!.needToCollectPayDetails.totalNeedToCollectDebit)
        binding.tvRating.text = dashboardDataBean!!.ratingsData.avgRatings
        binding.tvReviews.text = dashboardDataBean!!.ratingsData.totalReview.toString() + " reviews"

        binding.tvWallet.text = StringUtil.commaFormat(dashboardDataBean!!.walletBalance)

    }

    /**
     * Factory for the fragment. The two strings are stored in the arguments bundle under
     * ARG_PARAM1 and ARG_PARAM2 and read back in onCreate.
     */
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        fun newInstance(param1: String?, param2: String?): BottomSheetInventoryDashboardFragment {
            val fragment = BottomSheetInventoryDashboardFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Dispatches tile clicks by view id. The wallet, pickup, delivery, inventory and rating tiles
     * log an inventory_dashboard analytics event, with item id check_click and the tile's name,
     * before any access check. Unknown ids do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.llWallet -> {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "wallet")
                activity?.mFirebaseAnalytics?.logEvent("inventory_dashboard", bundle)

                // Demo logins get a snackbar and never reach the wallet screen, though the
                // analytics event above is already logged.
                if (activity.isTryDemoLogin()) {
                    activity.showSanckBarDark(activity.getString(R.string.demo_account_restriction))
                    return
                }
                startActivity(Intent(activity, WalletActivity::class.java))
            }
            R.id.llPickup -> {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "pickup")
                activity?.mFirebaseAnalytics?.logEvent("inventory_dashboard", bundle)

                // Pickup and home delivery both require the digitalrx package; without it, an
                // upgrade dialog for that package is shown instead.
                if (PackageAccessPermUtils(activity).check("digitalrx")) {
                    startActivity(Intent(activity, PickupActivity::class.java))
                } else{
                    UpgradeVideoDialog(activity, "digitalrx").show()
                }
            }
            R.id.llHomeDelivery -> {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "delivery")
                activity?.mFirebaseAnalytics?.logEvent("inventory_dashboard", bundle)
                if (PackageAccessPermUtils(activity).check("digitalrx")) {
                    startActivity(Intent(activity, DeliveryActivity::class.java))
                } else{
                    UpgradeVideoDialog(activity, "digitalrx").show()
                }
            }
            R.id.llInventory -> {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "inventory")
                activity?.mFirebaseAnalytics?.logEvent("inventory_dashboard", bundle)
                // Inventory needs both the inventory_view user permission and the inventory
                // package. Without the user permission, this method opens no screen or dialog;
                // without the package, an upgrade dialog appears.
                if (UserAccessPermUtils(activity).check("inventory_view")) {
                    if (PackageAccessPermUtils(activity).check("inventory")) {
                        startActivity(Intent(activity, InventoryListActivity::class.java))
                    } else{
                        UpgradeVideoDialog(activity, "inventory").show()
                    }
                }
            }
            R.id.llBusinessInsight -> {
                val loginUserData=activity.loginUserData()
                // Staff are turned away before the analytics event is logged, so their attempts
                // are not recorded. Everyone else still needs the inventory package.
                if (loginUserData?.entity.equals("staff", true)){
                    activity.showSanckBarRed("You don't have permission to view Business Insights")
                    return
                }
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "buisness insight")
                activity?.mFirebaseAnalytics?.logEvent("inventory_dashboard", bundle)
                if (PackageAccessPermUtils(activity).check("inventory")) {
                    startActivity(Intent(activity, BuisnessInsightActivity::class.java))
                } else{
                    UpgradeVideoDialog(activity, "inventory").show()
                }
            }

            R.id.llTrialUpgradePlan -> {
                // Opens StaticPagesActivity with a title and the pricing page address passed as
                // tagData.
                val intent = Intent(activity, StaticPagesActivity::class.java)
                intent.putExtra("title", "Plan & Pricing")
                intent.putExtra("tagData", "https://www.pharmacy-app.example/pricing")
                activity.startActivity(intent)
            }

            R.id.llScanQr -> {
                startActivity(Intent(activity, QrShowActivity::class.java))
            }

            R.id.llNoti -> {
                startActivity(Intent(activity, NotificationActivity::class.java))
            }

            R.id.ivReferral -> {
                startActivity(Intent(activity, NewReferralActivity::class.java))
            }

            R.id.llRating -> {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "review")
                activity?.mFirebaseAnalytics?.logEvent("inventory_dashboard", bundle)

                startActivity(Intent(activity, ReviewActivity::class.java))
            }

            else -> {
            }
        }
    }

}
