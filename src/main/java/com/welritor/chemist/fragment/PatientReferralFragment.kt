/*
 * Shows the signed-in chemist's referral code and a paged list of referrals from the server, and
 * lets the user share a referral message. onViewCreated reads the user data, wires the share
 * button, requests the first page and attaches a scroll listener that asks for later pages.
 * asyncGetReferralList advances the shared page counter and shows either the spinner or a loading
 * row. Its callback fills the adapter, the title and the share text, and passes banner data to the
 * host NewReferralActivity.
 */
package com.welritor.chemist.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.welritor.chemist.R
import com.welritor.chemist.Support.PaginationListener
import com.welritor.chemist.activity.NewReferralActivity
import com.welritor.chemist.adapter.RefferalAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.ReferralListResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.databinding.FragmentPatientReferralBinding

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PatientReferralFragment : BaseFragment() {
    private var param1: String? = null
    private var param2: String? = null
    private lateinit var binding: FragmentPatientReferralBinding
    private lateinit var adapter: RefferalAdapter

    companion object {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentPatientReferralBinding.inflate(layoutInflater)
        return binding.root;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The data layout stays hidden until a response carrying data makes it visible.
        binding.progressBar.visibility = View.VISIBLE
        binding.llDataLayout.visibility = View.GONE
        val user: UserDetailResponse.Data? = activity.loginUserData()
        strUserReferralUrl = user?.referralUrl.toString()
        strReferralCode = user?.chemistCode.toString()
        binding.tvReferralCode.text = strReferralCode

        binding.tvShareCode.setOnClickListener {
            // Demo accounts may not share and get a snackbar instead.
            if (activity.isTryDemoLogin()) {
                activity.showSanckBarDark(activity.getString(R.string.demo_account_restriction))
            } else if (::shareText.isInitialized) {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND

                try {
                    // The message is decoded as URL-encoded text, so for example '+' and '%20'
                    // both become spaces; if decoding throws the catch below, the chooser opens
                    // without text.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, URLDecoder.decode(shareText, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                sendIntent.type = "text/plain"

                startActivity(Intent.createChooser(sendIntent, resources.getText(R.string.refer_earn)))
            }
        }

        // Page 1 only touches the progress bar before the call returns, so the adapter and scroll
        // listener made below exist by the time the callback uses them.
        if (activity.checkConnectivity()) {
            // Reset to 0 so the increment inside the request makes this page 1.
            page = 0
            asyncGetReferralList()
        }
        adapter = RefferalAdapter(activity, ArrayList<ReferralListResp.Data.Results>())
        binding.rvReferrals.adapter = adapter

        // The RecyclerView's layout manager must already be a LinearLayoutManager, otherwise this
        // cast throws.
        val layoutManager = binding.rvReferrals.layoutManager as LinearLayoutManager
        paginationScrollListner = object : PaginationListener(layoutManager) {
            private var isLastPage: Boolean = false
            private var isLoading: Boolean = false
            // Marks loading before requesting the next page; both callbacks clear the flag again.
            override fun loadMoreItems() {
                setLoading(true)
                asyncGetReferralList()
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun setLastPage(isLastPage: Boolean) {
                this.isLastPage = isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun setLoading(isLoading: Boolean) {
                this.isLoading = isLoading
            }
        }
        binding.rvReferrals.addOnScrollListener(paginationScrollListner)

    }

    private lateinit var paginationScrollListner: PaginationListener
    /**
     * Number of the page last requested. The callbacks read it when the response arrives, not when
     * the request was sent.
     */
    private var page = 0
    fun asyncGetReferralList() {
        page++
        if (page == 1) {
            binding.progressBar.visibility = View.VISIBLE
        } else {
            // Later pages show a loading row at the list's end, which the callback removes.
            adapter.addLoading()
        }
        // Copies the default parameters so adding pageno leaves the activity's map unchanged.
        val param = HashMap(activity.defaultParams())
        param["pageno"] = "" + page
        ApiClient.getClient().getReferralList(param).enqueue(RetrofitCallback(activity, object : Callback<ReferralListResp> {
            override fun onResponse(call: Call<ReferralListResp>, response: Response<ReferralListResp>) {
                paginationScrollListner.setLoading(false)
                // A first-page response clears old rows before new ones are added.
                if (page == 1) {
                    adapter.clearList()
                    binding.rvReferrals.adapter = adapter
                    binding.progressBar.visibility = View.GONE
                } else {
                    adapter.removeLoading()
                }
                if (activity.isValidResp(response, true)) {
                    val data: ReferralListResp.Data? = response.body()?.data
                    if (data != null) {
                        (activity as NewReferralActivity)
                            .setDataAtChemistFragment(data.c2cBannerImage, data.c2cShareMsg, data.c2cReferralTitle)


                        binding.tvReferralTitle.text = data.referralTitle
                        binding.llDataLayout.visibility = View.VISIBLE
                        // A non-empty list is appended. An empty list on page 1 shows the no-data
                        // image. An empty list on a later page leaves the rows as they are.
                        if (data.list.isNullOrEmpty().not()) {
                            adapter.addList(data.list)
                            binding.ivNoData.visibility = View.GONE
                        } else {
                            if (page == 1) {
                                binding.ivNoData.visibility = View.VISIBLE
                            }
                        }

                        // Each successful response replaces the text the share button sends.
                        shareText = data.shareMsg

                    } else {
                        if (page == 1) {
                            binding.ivNoData.visibility = View.VISIBLE
                        }
                    }
                }
            }

            override fun onFailure(call: Call<ReferralListResp>, t: Throwable) {
                t.printStackTrace()
                paginationScrollListner.setLoading(false)
                // A failed later page steps the counter back, so the next scroll asks for the same
                // page again: if page 3 fails, page returns to 2 and the next request is for 3.
                if (page > 1) {
                    adapter.removeLoading()
                    page--
                }
                binding.progressBar.visibility = View.GONE
                activity.showSanckBarDark(this@PatientReferralFragment.getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    private lateinit var strUserReferralUrl: String
    /**
     * Left uninitialised until a response sets it; the share button checks this first.
     */
    private lateinit var shareText: String
    private lateinit var strReferralCode: String
}
