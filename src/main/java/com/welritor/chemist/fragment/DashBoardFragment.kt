/*
 * Shows a chemist's dashboard. It fetches one dashboard response and fills the earnings, order,
 * referral, pickup and delivery summaries from it, and each summary row opens its own screen.
 * onViewCreated sets up the views and starts the first fetch. onPause cancels an unfinished fetch
 * and stops the banner timer. onResume restarts the timer and fetches again only if the last fetch
 * was cancelled. callApiMethod is the shared state that ties these steps together, and each valid
 * response rebuilds the offer and video adapters.
 */
package com.welritor.chemist.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.BottomBarActivity
import com.welritor.chemist.activity.CompletedOrderActivity
import com.welritor.chemist.activity.DeliveryActivity
import com.welritor.chemist.activity.NewReferralActivity
import com.welritor.chemist.activity.NotificationActivity
import com.welritor.chemist.activity.QrShowActivity
import com.welritor.chemist.activity.RejectedOrderActivity
import com.welritor.chemist.adapter.DashboardHelpYoutubeAdapter
import com.welritor.chemist.adapter.DashboardOfferAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.DashboardResp
import com.welritor.chemist.databinding.FragmentDashBoardBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashBoardFragment : BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Packs both strings into the arguments bundle under "param1" and "param2", which onCreate
         * reads back; either value may be null.
         */
        fun newInstance(param1: String?, param2: String?): DashBoardFragment {
            val fragment = DashBoardFragment()
            val args = Bundle()
            args.putString("param1", param1)
            args.putString("param2", param2)
            fragment.arguments = args
            return fragment
        }
    }

    private var mParam1: String? = null
    lateinit var adapterOffer: DashboardOfferAdapter
    lateinit var helpVideoadapter: DashboardHelpYoutubeAdapter
    lateinit var binding: FragmentDashBoardBinding
    var handler: Handler? = null
    var runnable: Runnable? = null

    private var mParam2: String? = null
    /**
     * Holds the call while a fetch is running, and keeps it after that fetch was cancelled;
     * onResume relies on the cancelled state to decide whether to fetch again.
     */
    private var callApiMethod: Call<DashboardResp>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mParam1 = arguments!!.getString("param1")
            mParam2 = arguments!!.getString("param2")
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("resume", "eeee")
        // The runnable keeps its count and direction across a pause, so the banners carry on from
        // where they stopped.
        if (handler != null && runnable != null) {
            handler!!.postDelayed(runnable!!, 3000)
        }
        // On the first resume after onViewCreated, the call is still running rather than
        // cancelled, so no second fetch starts; only a fetch cut off by onPause is repeated.
        if (callApiMethod != null && callApiMethod!!.isCanceled && activity.checkConnectivity()) {
            callGetDashboardData()
        }
        // The header comes from the stored login data on every resume, not from the dashboard
        // response.
        var user = activity.loginUserData()

        binding.tvChemistName.text = user?.pharmacyName
        Glide.with(activity).load(user?.pharmacyLogo).placeholder(R.drawable.icon_small)
            .error(R.drawable.icon_small).into(binding.ivPharmacyLogo)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here makes onFailure keep callApiMethod, and that is the state onResume
        // checks.
        if (callApiMethod != null) callApiMethod!!.cancel()
        if (handler != null && runnable != null) handler!!.removeCallbacks(runnable!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned here, because onViewCreated, onResume and the fetch
        // callbacks all use it afterwards.
        binding =
            FragmentDashBoardBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        activity.mFirebaseAnalytics.setCurrentScreen(
            activity, DashBoardFragment::class.java.simpleName,
            DashBoardFragment::class.java.simpleName
        )
        // Without connectivity no fetch runs, and the bottom section stays hidden until a
        // pull-to-refresh brings a valid response.
        if (activity.checkConnectivity()) {
            callGetDashboardData()
        }
    }

    private fun callGetDashboardData() {

        // During a pull-to-refresh the swipe spinner already shows progress, so the progress bar
        // appears only for other fetches; both callbacks turn off whichever one is active.
        if (!binding.mSwipeRefreshLayout.isRefreshing) binding.progressBar.visibility =
            View.VISIBLE

        // Copies the default parameters into a new HashMap for this request.
        val arrayParam = HashMap(activity.defaultParams())

        callApiMethod = ApiClient.getClient().getDashboard(arrayParam)
        callApiMethod!!.enqueue(RetrofitCallback(activity, object : Callback<DashboardResp> {
            override fun onResponse(call: Call<DashboardResp>, response: Response<DashboardResp>) {
                // Clearing the reference marks the fetch as finished, so onResume will not repeat
                // it.
                callApiMethod = null
                if (binding.mSwipeRefreshLayout.isRefreshing) binding.mSwipeRefreshLayout.isRefreshing =
                    false else binding.progressBar.visibility =
                    View.GONE
                // On an invalid response the views keep whatever an earlier response put there.
                if (activity.isValidResp(response, true)) {

                    binding.llBottomView.visibility = View.VISIBLE
                    val resp = response.body()

                    // The wallet balance reaches BottomBarActivity as text through its static
                    // setter.
                    BottomBarActivity.setWalletBalance(resp?.data?.walletBalance.toString())

                    adapterOffer =
                        DashboardOfferAdapter(
                            activity,
                            resp!!.data.offerBanners
                        )
                    binding.rvOffer.adapter = adapterOffer
                    // Auto-scroll is only set up when there are two or more banners.
                    if (resp.data.offerBanners != null && resp.data.offerBanners.size > 1) {
                        // stop the auto-scroll started by an earlier response
                        if (handler != null && runnable != null) handler!!.removeCallbacks(runnable!!)
                        handler = Handler()
                        // auto-scrolls the offer banners back and forth every 3 seconds
                        runnable = object : Runnable {
                            private var count = 0
                            private var flag = true
                            override fun run() {
                                // With 3 banners the position runs 1, 2, 1, 0, 1 and so on. The
                                // flag turns backward at the last index and forward at 0, so the
                                // scroll goes back and forth. If the list has shrunk below count,
                                // the runnable stops reposting itself.
                                if (count < adapterOffer.itemCount) {
                                    if (count == adapterOffer.itemCount - 1) {
                                        flag = false
                                    } else if (count == 0) {
                                        flag = true
                                    }
                                    // ++count and --count change count before it is assigned, so
                                    // the position moves by exactly one on each run.
                                    count = if (flag) ++count else --count
                                    binding.rvOffer.smoothScrollToPosition(count)
                                    // Reposting from inside run keeps the loop going every 3
                                    // seconds until onPause or a newer response removes it.
                                    handler!!.postDelayed(this, 3000)
                                }
                            }
                        }
                        handler!!.postDelayed(runnable!!, 3000)
                    }
                    binding.tvTotalEarn.text =
                        activity.resources.getString(R.string.currency_symbol) + " " + resp.data.chemistOrder.orderamount
                    // The text is singular only when the count string is exactly "1"; "0" and "2"
                    // both read "Orders".
                    var ordersText = if (resp.data.chemistOrder.ordercount == "1") "Order" else "Orders"
                    binding.tvtotalOrder.text =
                        resp.data.chemistOrder.ordercount + " " + ordersText
                    binding.tvRefferelEarn.text =
                        activity.resources.getString(R.string.currency_symbol) + " " + resp.data.chemistReferral.totalEarnings
                    binding.tvReferredOrder.text =
                        resp.data.chemistReferral.totalReferrals.toString() + " Referrals"
                    binding.tvPickupCount.text = resp.data.orderPickupCount.pickupEnquiryCount
                    binding.tvHomeDeliveryCount.text = resp.data.orderDeliveryCount.assigned
                    // Without rejected-order data the whole row is hidden, which also removes its
                    // click target.
                    if (resp.data.rejectedOrder != null) {
                        binding.llRedirectReferralRejected.visibility = View.VISIBLE
                        binding.tvRejectedAmount.text =
                            activity.resources.getString(R.string.currency_symbol) + " " + resp.data.rejectedOrder.amount
                        ordersText = if (resp.data.rejectedOrder.rejcectcount == "1") "Order" else "Orders"
                        binding.tvRejectedOrder.text =
                            resp.data.rejectedOrder.rejcectcount + " " + ordersText
                    } else {
                        binding.llRedirectReferralRejected.visibility = View.GONE
                    }

                    if (resp.data.chemistVideos != null && resp.data.chemistVideos.size > 0) {
                        binding.llVideo.visibility = View.VISIBLE
                        helpVideoadapter = DashboardHelpYoutubeAdapter(activity, ArrayList())
                        binding.rvVideo.adapter = helpVideoadapter
                        helpVideoadapter.addList(resp.data.chemistVideos)
                    } else {
                        binding.llVideo.visibility = View.GONE
                    }
                }
            }

            override fun onFailure(call: Call<DashboardResp>, t: Throwable) {
                // A cancelled call keeps its reference so onResume can see isCanceled and fetch
                // again; any other failure clears it.
                if (!call.isCanceled) callApiMethod = null
                if (binding.mSwipeRefreshLayout.isRefreshing) binding.mSwipeRefreshLayout.isRefreshing =
                    false else binding.progressBar.visibility = View.GONE
                t.printStackTrace()
            }
        }))
    }

    private fun initView() {
        // The snap helper settles the offer list on a single banner after each fling or
        // auto-scroll.
        val snapHelper: SnapHelper = LinearSnapHelper()

        snapHelper.attachToRecyclerView(binding.rvOffer)

        // The video adapter starts empty here. Each response with videos replaces it with a new
        // adapter holding only that response's videos.
        helpVideoadapter = DashboardHelpYoutubeAdapter(activity, ArrayList())
        binding.rvVideo.adapter = helpVideoadapter

        binding.mSwipeRefreshLayout.setOnRefreshListener {
            // Without connectivity the refresh spinner is stopped at once, since no fetch callback
            // would clear it.
            if (activity.checkConnectivity()) {
                callGetDashboardData()
            } else binding.mSwipeRefreshLayout.isRefreshing = false
        }

        binding.llNoti.setOnClickListener(this)
        binding.llScanQr.setOnClickListener(this)
        binding.llPickup.setOnClickListener(this)
        binding.llHomeDelivery.setOnClickListener(this)
        binding.llRedirectTotalEarn.setOnClickListener(this)
        binding.llRedirectRefferer.setOnClickListener(this)
        binding.llRedirectReferralEarning.setOnClickListener(this)
        binding.llRedirectReferralRejected.setOnClickListener(this)
        // The progress bar and the bottom section stay hidden until a fetch starts and a valid
        // response arrives.
        binding.progressBar.visibility = View.GONE
        binding.llBottomView.visibility = View.GONE
    }

    override fun onClick(v: View) {
        // Both referral rows open NewReferralActivity; the rejected row can only be tapped while a
        // response has made it visible.
        when (v.id) {
            R.id.llNoti -> startActivity(Intent(activity, NotificationActivity::class.java))
            R.id.llPickup -> startActivity(
                Intent(
                    activity,
                    PickupActivity::class.java
                )
            )
            R.id.llScanQr -> startActivity(Intent(activity, QrShowActivity::class.java))
            R.id.llHomeDelivery -> startActivity(
                Intent(
                    activity,
                    DeliveryActivity::class.java
                )
            )
            R.id.llRedirectTotalEarn -> startActivity(
                Intent(
                    activity,
                    CompletedOrderActivity::class.java
                )
            )
            R.id.llRedirectRefferer -> startActivity(
                Intent(
                    activity,
                    NewReferralActivity::class.java
                )
            )
            R.id.llRedirectReferralEarning -> startActivity(
                Intent(activity, NewReferralActivity::class.java)
            )
            R.id.llRedirectReferralRejected -> startActivity(
                Intent(
                    activity,
                    RejectedOrderActivity::class.java
                )
            )
        }
    }
}
