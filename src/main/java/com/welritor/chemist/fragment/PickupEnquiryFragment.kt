/*
 * Shows pickup orders fetched in one request as a single list, reloaded on the first view
 * creation, each later time the fragment becomes visible, on swipe-to-refresh with connectivity,
 * and on an OK result for request code 101. Each reply replaces the adapter's list, and a
 * non-empty one restarts a timer that asks the adapter to update its times every second. Loading
 * is shown by the swipe indicator when a refresh gesture started it and by the progress bar
 * otherwise. The reply hides whichever of the two is showing.
 */
package com.welritor.chemist.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.welritor.chemist.adapter.PickupEnquiryAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.PickupEnquiryResp
import com.welritor.chemist.databinding.FragmentPickupEnquiryBinding
import java.util.Timer
import java.util.TimerTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PickupEnquiryFragment : BaseFragment() {
    private var mParam1: String? = null
    private var mParam2: String? = null
    private var mUserVisibleHint: Boolean = true
    private lateinit var binding: FragmentPickupEnquiryBinding
    /**
     * Stays false until `onViewCreated` has built the view, so `setMenuVisibility` never loads
     * before the binding and adapter exist.
     */
    private var firstTimeApi = false
    /**
     * At most one timer is live: `startTimer` cancels the previous one before replacing it, and
     * `onDestroy` cancels the current one.
     */
    private var timer: Timer? = null
    private var adapter : PickupEnquiryAdapter? = null
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userVisibleHint = false
        if (arguments != null) {
            mParam1 = arguments!!.getString("param1")
            mParam2 = arguments!!.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPickupEnquiryBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        if (!firstTimeApi) {
            firstTimeApi = true
            page = 0
            callPickupEnquirires()
        }
    }
    override fun setMenuVisibility(isVisibleToUser: Boolean) {
        super.setMenuVisibility(isVisibleToUser)
        // Each later time the fragment becomes visible, the whole list is fetched again and
        // replaced.
        if (firstTimeApi && isVisibleToUser) {
            page = 0
            callPickupEnquirires()
        }
    }

    private fun initView() {
        binding.mSwipeRefreshLayout.setOnRefreshListener {
            // Without connectivity no request is sent, so nothing else would stop the refresh
            // indicator; it is stopped here.
            if (activity.checkConnectivity()) {
                page = 0
                callPickupEnquirires()
            } else binding.mSwipeRefreshLayout.isRefreshing = false
        }
        binding.ivNoData.visibility = View.GONE
        // Change animations are turned off on the list whose items the timer updates every second.
        val animator: RecyclerView.ItemAnimator? = binding.rvPickupEnquiry.getItemAnimator()
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        adapter = PickupEnquiryAdapter(activity, ArrayList())
        binding.rvPickupEnquiry.adapter = adapter

    }

    private fun callPickupEnquirires() {
        // A swipe refresh already shows its own indicator, so the progress bar appears only for
        // other loads.
        if (!binding.mSwipeRefreshLayout.isRefreshing) {
            binding.progressBar.visibility = View.VISIBLE
        }
        // Only the default parameters are sent; no page number is added, so each reply carries the
        // full list.
        val params = HashMap<String, String>(activity.defaultParams())
        ApiClient.getClient().callGetPickupOrderList(params).enqueue(
            RetrofitCallback<PickupEnquiryResp>(
                activity,
                object : Callback<PickupEnquiryResp> {
                    override fun onResponse(call: Call<PickupEnquiryResp>, response: Response<PickupEnquiryResp>) {
                        // The list is cleared on every reply before validity is checked, so a
                        // rejected reply leaves it empty.
                        adapter!!.clearList()

                        if (binding.mSwipeRefreshLayout?.isRefreshing!!) {
                            binding.mSwipeRefreshLayout?.isRefreshing = false
                        } else {
                            binding.progressBar?.visibility = View.GONE
                        }
                        if (activity.isValidResp(response, true)) {
                            val resp = response.body()
                            if (resp!!.getData() != null && resp.getData()!!.size > 0) {
                                val dataBeans = resp.getData()
                                // Each non-empty load replaces the list and restarts the timer for
                                // it.
                                adapter!!.setList(dataBeans!!)
                                binding.ivNoData.visibility = View.GONE
                                startTimer()
                            } else {
                                binding.ivNoData.visibility = View.VISIBLE
                            }


                        }
                    }

                    override fun onFailure(call: Call<PickupEnquiryResp>, t: Throwable) {
                        // A failed request keeps the current list and only stops the loading
                        // indicator.
                        if (binding.mSwipeRefreshLayout.isRefreshing) {
                            binding.mSwipeRefreshLayout.isRefreshing = false
                        } else {
                            binding.progressBar.visibility = View.GONE
                        }
                        t.printStackTrace()
                    }
                })
        )
    }


    // Ticks the adapter every second until updateTime() returns false
    private fun startTimer() {
        if (timer != null) {
            timer!!.cancel()
        }
        timer = Timer()
        // The first tick runs at once (delay 0), then every 1000 ms on the `Timer`'s own
        // background thread rather than the main thread.
        timer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (!adapter!!.updateTime()) {
                    timer!!.cancel()
                }
            }
        }, 0, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer so it does not keep calling `updateTime` on the adapter after the
        // fragment is destroyed.
        if (timer != null) {
            timer!!.cancel()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("ertyuik", "requestCode" + requestCode + " resultCode " + resultCode);

        // An OK result for request code 101 reloads the whole list.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            page = 0
            callPickupEnquirires()
        }
    }


    companion object

}
