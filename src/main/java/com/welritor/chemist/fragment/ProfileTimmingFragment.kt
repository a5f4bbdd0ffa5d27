/*
 * Shows and edits a chemist shop's opening hours, reading from and writing back to the profile
 * held statically on MyProfileActivity. onViewCreated calls setDetails, which sets the full-day
 * toggle from the stored flag and, when the shop is not open full day, fills the timings list
 * through setStaticDataList. Taps on the toggle flip strFulltime between "no" and "yes" and show
 * or hide the list. setChemistTimmings sends the flag and the profile's timings, as JSON, to the
 * update endpoint. mChemistProfile must be loaded before any of these run, since every read of it
 * uses !!.
 */
package com.welritor.chemist.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.activity.MyProfileActivity
import com.welritor.chemist.adapter.ProfileTimingAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.databinding.FragmentProfileTimmingBinding
import com.welritor.gtinscan.utils.hideKeyboard
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileTimmingFragment : BaseFragment() {

    private lateinit var binding: FragmentProfileTimmingBinding
    private var timingsAdapter: ProfileTimingAdapter? = null
    /**
     * Any value other than a case-insensitive "no" counts as full day, and the toggle always
     * writes lowercase "yes" or "no".
     */
    var strFulltime = "no"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideKeyboard(baseActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentProfileTimmingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDetails()
    }

    fun setDetails() {
        // The stored flag replaces whatever strFulltime held, so each new view starts from the
        // profile's value.
        strFulltime = MyProfileActivity.mChemistProfile!!.data.shopTimings.fulldayWorking
        if (strFulltime.equals(
                "no",
                true
            )
        ) {
            // The two glyph and colour pairs mark the two toggle states and are repeated in the
            // click listener below, so they must stay matched.
            binding.ivCheck.text = Html.fromHtml("&#xf111;")
            binding.ivCheck.setTextColor(resources.getColor(R.color.clrBlue_10))
            binding.rlShopTimings.visibility = View.VISIBLE
            setStaticDataList()
        } else {
            binding.ivCheck.text = Html.fromHtml("&#xf058;")
            binding.ivCheck.setTextColor(resources.getColor(R.color.clrBlue))
            binding.rlShopTimings.visibility = View.GONE
        }

        // For example, a stored "No" shows the list; one tap sets "yes" and hides it; a second tap
        // sets "no", shows the list and builds a fresh adapter.
        binding.rlFulltime.setOnClickListener {
            if (strFulltime.equals("no", true)) {
                strFulltime = "yes"
                binding.ivCheck.text = Html.fromHtml("&#xf058;")
                binding.ivCheck.setTextColor(resources.getColor(R.color.clrBlue))
                binding.rlShopTimings.visibility = View.GONE
            } else {
                strFulltime = "no"
                binding.ivCheck.text = Html.fromHtml("&#xf111;")
                binding.ivCheck.setTextColor(resources.getColor(R.color.clrBlue_10))
                binding.rlShopTimings.visibility = View.VISIBLE
                setStaticDataList()
            }

        }
    }

    private fun setStaticDataList() {
        // A new adapter is built on every call over the profile's timings list, so toggling back
        // to part-time rebuilds the list each time.
        timingsAdapter = ProfileTimingAdapter(
            baseActivity,
            MyProfileActivity.mChemistProfile!!.data.shopTimings.timings
        )
        binding.rvTimingList.adapter = timingsAdapter
        binding.rvTimingList.itemAnimator = DefaultItemAnimator()
        binding.rvTimingList.visibility = View.VISIBLE
        val mLayoutManager = LinearLayoutManager(baseActivity)
        binding.rvTimingList.layoutManager = mLayoutManager
    }

    fun setChemistTimmings() {
        baseActivity.showProgressDialog()
        val gson = Gson()
        // The timings go out as a single JSON string inside the map, and they are read from the
        // static profile rather than from the adapter.
        val shopTimings = gson.toJson(MyProfileActivity.mChemistProfile!!.data.shopTimings.timings)
        // Starts from the activity's default parameters, so the two keys added next replace any
        // defaults with the same names.
        val map = HashMap<String, Any?>(baseActivity.defaultParams())
        map["fullday_working"] = strFulltime
        map["timings"] = shopTimings
        ApiClient.getClient().apiUpdateTimingDetails(map).enqueue(
            RetrofitCallback(
                baseActivity,
                object : Callback<CommonResponse?> {
                    override fun onResponse(
                        call: Call<CommonResponse?>,
                        response: Response<CommonResponse?>
                    ) {
                        baseActivity.hideProgressDialog()
                        if (baseActivity.isValidResp(response, true)) {
                            // The body is dereferenced with !! only after isValidResp has returned
                            // true.
                            val apiResp = response.body()!!
                            baseActivity.showSanckBarGreen(apiResp.status_message)
                            // When the profile status is anything but "active", compared
                            // case-insensitively, the tab at index 3 of the activity's tabLayout
                            // is selected after a successful save.
                            if (!MyProfileActivity.mChemistProfile!!.data.profileData.status
                                    .equals("active", true)
                            ) {
                                val tab = baseActivity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!
                                tab.select()
                            }
                        }
                    }

                    // On failure the stack trace is printed and the progress dialog is hidden; no
                    // message is shown from this method.
                    override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                        t.printStackTrace()
                        baseActivity.hideProgressDialog()
                    }
                })
        )
    }

    companion object

}
