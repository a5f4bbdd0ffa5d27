/*
 * Shows a paged list of reviews fetched from the API. onCreate inflates the layout and sets up the
 * list, then requests the first page if connectivity holds. After that, the scroll listener asks
 * for the next page once the last item is fully visible. The listener and the callbacks share page
 * and isLoading: isLoading blocks extra requests while one is pending, and page is raised before
 * each call and lowered again when a later page fails.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.R
import com.welritor.chemist.adapter.ReviewAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.ReviewListResp
import com.welritor.chemist.databinding.ActivityReviewBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReviewActivity : BaseActivity() {
    private lateinit var binding: ActivityReviewBinding
    private lateinit var adapter: ReviewAdapter
    /**
     * Last requested page number; raised before each request, so 0 means nothing has been
     * requested yet.
     */
    private var page = 0
    /**
     * Blocks the scroll listener while a later page loads; it stays true after an empty page, so
     * paging stops.
     */
    var isLoading = false
    /**
     * Holds the latest request so that the next one can cancel it.
     */
    lateinit var callApiMethod: Call<ReviewListResp>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        getIntentData()
        initView()
        if (checkConnectivity()) {
            page = 0
            asyncGetReviewlList()
        }
    }

    fun getIntentData() {
        intent.extras
    }

    private fun initView() {
        findViewByToolbar("Recent Reviews")
        binding.ivNoData.visibility = View.GONE
        adapter = ReviewAdapter(getActivity(), arrayListOf())
        binding.rvReviewList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val linearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager?
                if (!isLoading) {
                    val lastPos = linearLayoutManager!!.findLastCompletelyVisibleItemPosition()
                    Log.e("last_pos", "===$lastPos" + "adapter pos" + adapter.list.size)
                    // With 20 items loaded, the next page is requested once position 19 is fully
                    // visible.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == adapter.list.size - 1) {
                        asyncGetReviewlList()
                        isLoading = true
                    }
                }
            }
        })
    }

    fun asyncGetReviewlList() {
        // Cancels a pending request so that only one response updates the list.
        if (::callApiMethod.isInitialized) callApiMethod.cancel()
        // Pre-increment: page 0 becomes 1 and shows the full-screen progress bar, while later
        // pages add a loading row to the list instead.
        if (++page == 1) binding.progressBar.visibility = View.VISIBLE else adapter.addLoading()
        var map = HashMap<String, String>()
        map.putAll(defaultParams())
        map["pageno"] = "$page"
        callApiMethod = ApiClient.getClient().getReviewList(map)
        callApiMethod.enqueue(RetrofitCallback(getActivity(), object : Callback<ReviewListResp> {
            override fun onResponse(
                call: Call<ReviewListResp>, response: Response<ReviewListResp>
            ) {
                // The first page clears the list and attaches the adapter only once its response
                // arrives; later pages drop their loading row first.
                if (page == 1) {
                    adapter.clearList()
                    binding.rvReviewList.adapter = adapter
                    binding.progressBar.visibility = View.GONE
                } else {
                    adapter.removeLoading()
                    isLoading = false
                }
                if (isValidResp(response, true)) {
                    val respBody = response.body()
                    // An empty page shows the placeholder only on page 1 and leaves isLoading
                    // true, so scrolling no longer fetches.
                    if (respBody == null || respBody.data?.list.isNullOrEmpty()) {
                        if (page == 1) binding.ivNoData.visibility = View.VISIBLE
                        isLoading = true
                    } else {
                        binding.ivNoData.visibility = View.GONE
                        adapter.addList(respBody.data?.list!!)
                    }
                }
            }

            override fun onFailure(call: Call<ReviewListResp>, t: Throwable) {
                t.printStackTrace()
                binding.progressBar.visibility = View.GONE
                // A failed later page removes its loading row and steps page back, so the next
                // scroll asks for the same page again.
                if (page != 1) {
                    adapter.removeLoading()
                    page--
                    isLoading = false
                }
                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }
}
