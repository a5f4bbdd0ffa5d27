package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.R
import com.welritor.chemist.adapter.NotificationAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.NotificationListResponse
import com.welritor.chemist.databinding.ActivityNotificationBinding

import retrofit2.Call
import retrofit2.Response

class NotificationActivity : BaseActivity() {

    private lateinit var binding: ActivityNotificationBinding
    private lateinit var adapter: NotificationAdapter
    private var strTitle: String = "Notifications"
    private var strFrom: String = ""
    var page =0
        private set
    var isLoading =false;



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        initView()
        if (checkConnectivity()){
            // This restarts paging so the first call asks for page 1.
            page =0;
            callNotificationList();
            callResetNotificationCounter()
        }
    }

    override fun onBackPressed() {
        // When opened with from = notification, back starts BottomBarActivity, and finishAffinity
        // closes this task's activities, so the user lands on the main screen.
        if(strFrom.equals("notification", ignoreCase = true)){
            startActivity(Intent(getActivity(), BottomBarActivity::class.java))
            finishAffinity()
        }else{
            super.onBackPressed()
        }
    }

    private fun initView() {
        findViewByToolbar(strTitle)
        binding.includeToolbar.ivBaseBack.setOnClickListener { onBackPressed() }
        binding.ivNoData.visibility = View.GONE
        adapter = NotificationAdapter(getActivity(), ArrayList())
        binding.rvNotification.setAdapter(adapter)
        binding.rvNotification.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    recyclerView.getLayoutManager() as LinearLayoutManager?
                if (!isLoading) {
                    Log.e(
                        "last_pos",
                        "===" + layoutManager!!.findLastCompletelyVisibleItemPosition() + "adapter pos" + adapter.list.size
                    )
                    // Load the next page once the last item is fully visible
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.list.size - 1) {
                        callNotificationList()
                        // Raised right after the request is queued so further scroll events do not
                        // request another page until onResponse clears the flag.
                        isLoading = true
                    }
                }
            }
        })
    }

    fun getIntentData() {
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // The title replaces the default "Notifications" only when it is present and
            // non-empty. A missing "from" becomes an empty string, so the back check always has a
            // value to compare.
            if (extras.getString("title")?.isNotEmpty() == true) {
                strTitle = extras.getString("title").toString()
            }
            strFrom = extras.getString("from") ?:""
        }
    }

    fun callNotificationList() {
        // The pre-increment makes the first request send pageno 1, so page must be 0 beforehand.
        // Page 1 shows the full-screen progress bar; later pages append a loading row to the list
        // instead.
        if (++page==1){
            binding.progressBar.visibility =View.VISIBLE
        }else{
            adapter.addLoading();
        }
        // This copies the default parameters, so adding pageno leaves the map returned by
        // defaultParams unchanged.
        val param = HashMap(defaultParams())
        param["pageno"] ="" + page
        val call: Call<NotificationListResponse> =
            ApiClient.getClient().getNotificationList(param)
        call.enqueue(RetrofitCallback(getActivity(),
            object : retrofit2.Callback<NotificationListResponse> {
                override fun onResponse(
                    call: Call<NotificationListResponse?>,
                    response: Response<NotificationListResponse?>
                ) {
                    isLoading =false
                    // A first page replaces whatever the list held. A later page must first drop
                    // the loading row added in callNotificationList, so it is not left among the
                    // items.
                    if (page ==1){
                        adapter.clearList()
                        binding.rvNotification.setAdapter(adapter)
                        binding.progressBar.visibility =View.GONE;
                    }else{
                        adapter.removeLoading()
                        isLoading =false
                    }
                    if (isValidResp(response, true)) {
                        response.body()
                        if (response.body()!!.data !=null){
                            val data = response.body()!!.data
                            adapter.addList(data as List<NotificationListResponse.DataBean>);
                            binding.ivNoData.visibility =View.GONE
                        }else{
                            // Null data shows the empty image only on page 1; on later pages the
                            // items already loaded stay as they are.
                            if (page ==1){
                                binding.ivNoData.visibility =View.VISIBLE
                            }

                        }
                    }
                }

                override fun onFailure(call: Call<NotificationListResponse?>, t: Throwable) {
                    t.printStackTrace()
                    binding.progressBar.visibility =View.GONE;
                    if (page != 1) {
                        adapter.removeLoading()
                        page--
                        isLoading = false
                    }
                    showSanckBarDark(getString(R.string.strSomethingWentwrong))
                }
            }))
    }

    /**
     * The server response and any failure are both ignored; the notification list loads
     * independently of this call.
     */
    private fun callResetNotificationCounter() {
        val param = HashMap(defaultParams())
        val call: Call<CommonResponse> =
            ApiClient.getClient().resetNotificationCounter(param)
        call.enqueue(RetrofitCallback(getActivity(),
            object : retrofit2.Callback<CommonResponse> {

                override fun onResponse(
                    call: Call<CommonResponse?>,
                    response: Response<CommonResponse?>
                ) {
                    response.body()
                }

                override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {

                }

            }))
    }
}
