/*
 * Shows a paged list of wallet transactions and the current balance. onCreate and pull-to-refresh
 * reset page to 0 and call syncCallTransactions, which cancels any running request, increments
 * page, shows a loading indicator and asks ApiClient for that page. The scroll listener requests
 * the next page once the last row is fully visible. The shared isLoading flag blocks new page
 * requests while one is in flight, and also after an empty page, until a refresh clears it.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welritor.chemist.R
import com.welritor.chemist.adapter.WalletAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.TransactionListResponse
import com.welritor.chemist.databinding.ActivityWalletBinding
import com.welritor.chemist.utils.StringUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletActivity : BaseActivity() {
    /**
     * Stays empty unless the launching intent carries a non-empty "from" extra; onBackPressed
     * compares it case-insensitively with "notification".
     */
    private var strFrom: String = ""

    private lateinit var binding: ActivityWalletBinding
    var adapter: WalletAdapter? = null
        private set
    /**
     * Last requested page. It is reset to 0 before a fresh load so syncCallTransactions raises it
     * to 1, and page 1 makes the response replace the whole list.
     */
    private var page: Int = 0
    /**
     * True while a scroll-triggered page is in flight and after an empty page; onScrolled requests
     * nothing while it is true.
     */
    var isLoading = false
    /**
     * Kept so a newer request can cancel the one still running.
     */
    var callApiMethod: Call<TransactionListResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        initView()
        if (checkConnectivity()) {
            page = 0
            syncCallTransactions()
        }
    }

    fun getIntentData() {
        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            if (!bundle.getString("from").isNullOrEmpty()) {
                strFrom = bundle.getString("from")!!
            }
        }
    }

    override fun onBackPressed() {
        // When opened from a notification, back starts BottomBarActivity and finishAffinity closes
        // this task's activities instead of doing a plain pop.
        if (strFrom.equals("notification", true)) {
            startActivity(Intent(activity, BottomBarActivity::class.java))
            finishAffinity()
        } else
            super.onBackPressed()
    }

    private fun initView() {
        findViewByToolbar("Wallet")
        binding.includeToolbar.ivBaseBack.setOnClickListener { onBackPressed() }
        binding.mSwipeRefreshLayout.setOnRefreshListener {
            if (checkConnectivity()) {
                page = 0
                syncCallTransactions()
            } else {
                // Offline, so no response will arrive to clear the spinner that the swipe started;
                // it is stopped here.
                binding.mSwipeRefreshLayout.isRefreshing = false
            }
        }
        binding.ivNoData.visibility = View.GONE
        adapter = WalletAdapter(activity, ArrayList())
        binding.rvTransactions.setAdapter(adapter)
        binding.rvTransactions.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val mLayoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                if (!isLoading) {
                    val pos: Int = mLayoutManager.findLastCompletelyVisibleItemPosition()
                    Log.e("last_pos", "===" + pos + "adapter pos" + adapter!!.list.size)
                    // Requests the next page when the last row is fully visible. For example, with
                    // 10 rows loaded, position 9 being fully visible triggers the next page.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() == adapter!!.list.size - 1) {
                        syncCallTransactions()
                        isLoading =
                            true //reset to false in onResponse
                    }
                }
            }
        })
    }

    fun syncCallTransactions() {
        // Cancelling first means the older call's onFailure sees isCanceled and skips the page
        // rollback.
        callApiMethod?.cancel()
        page++
        if (!binding.mSwipeRefreshLayout.isRefreshing) {
            if (page == 1) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                adapter!!.addLoading()
            }
        }
        val request = HashMap(defaultParams())
        // Page is sent as a string, for example page 3 becomes "3".
        request["pageno"] = "" + page
        callApiMethod = ApiClient.client.getTransactionList(request)
        callApiMethod!!.enqueue(RetrofitCallback(activity, object :
            Callback<TransactionListResponse?> {
            override fun onResponse(
                call: Call<TransactionListResponse?>,
                response: Response<TransactionListResponse?>,
            ) {
                // The first page replaces the list: old rows are cleared and the indicator shown
                // for page 1 is hidden. Later pages only drop their loading row.
                if (page == 1) {
                    adapter!!.clearList()
                    isLoading = false
                    binding.rvTransactions.setAdapter(adapter)
                    if (binding.mSwipeRefreshLayout.isRefreshing)
                        binding.mSwipeRefreshLayout.isRefreshing = false
                    else
                        binding.progressBar.visibility = View.GONE
                } else {
                    adapter!!.removeLoading()
                    isLoading = false
                }
                if (isValidResp(response, true)) {
                    val result = response.body()
                    // A balance of exactly "0" is shown as "0.00"; any other value is formatted by
                    // StringUtil.strTo2Dec.
                    if (result!!.data?.currentBalance.equals("0", true)) {
                        binding.tvBar2Title.text = getString(R.string.currency_symbol) + " 0.00"
                    } else {
                        binding.tvBar2Title.text =
                            getString(R.string.currency_symbol) + " " + StringUtil.strTo2Dec(
                                result.data?.currentBalance.toString()
                            )
                    }
                    if (result.data != null && result.data?.transactions != null && result.data?.transactions?.isNotEmpty()!!) {
                        binding.ivNoData.visibility = View.GONE
                        adapter!!.addList(result.data?.transactions)
                    } else {
                        // An empty page leaves isLoading true, which stops further paging. The
                        // no-data image appears only when the first page is empty.
                        if (page == 1)
                            binding.ivNoData.visibility = View.VISIBLE
                        isLoading = true
                    }
                }
            }

            override fun onFailure(call: Call<TransactionListResponse?>, t: Throwable) {
                t.printStackTrace()
                // Only a failed, non-cancelled request that happened while isLoading was set rolls
                // page back and removes the loading row, so the next scroll asks for the same page
                // again.
                if (!call.isCanceled && isLoading) {
                    adapter!!.removeLoading()
                    page--
                    isLoading = false
                }
                if (binding.mSwipeRefreshLayout.isRefreshing)
                    binding.mSwipeRefreshLayout.isRefreshing = false
                else
                    binding.progressBar.visibility = View.GONE
                showSanckBarRed(getString(R.string.strSomethingWentwrong))
            }
        }))
    }
}
