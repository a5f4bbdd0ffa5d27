/*
 * Shows onboarding guideline pages in a ViewPager with a dots indicator, then marks onboarding as
 * shown and leaves. The pages come from the productGuidelineList returned by configData(). When
 * that list is null, the init API is called first, its data is saved under "config_response", and
 * the pager is then built. The Skip button, and Continue on the last page, both store the
 * "isOnboardingShow" flag before routing away.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.welritor.chemist.R
import com.welritor.chemist.adapter.ViewPagerAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.InitResp
import com.welritor.chemist.databinding.ActivityOnboardingScreenBinding
import com.welritor.chemist.fragment.OnBoardingFragment
import com.welritor.chemist.utils.SharedPref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnBoardingScreenActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityOnboardingScreenBinding

    private var adapter: ViewPagerAdapter? = null
    /**
     * Read from the "isFromHome" intent extra; when true, leaving just finishes this screen
     * instead of opening another one.
     */
    private var isFromHome: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        getIntentData()
        initView()
    }

    private fun getIntentData() {
        isFromHome = intent.getBooleanExtra("isFromHome", false)
    }

    private fun initView() {
        binding.llSkip.setOnClickListener(this)
        binding.tvContinue.setOnClickListener(this)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Relabels the button for the last page. With three pages, position 2 equals count - 1
            // and shows "continue"; positions 0 and 1 show "next". The adapter is created just
            // below, before any pages are attached, so it is set whenever this fires.
            override fun onPageSelected(position: Int) {
                if (position == adapter!!.count - 1) {
                    binding.tvContinue.text = (getString(R.string.continue_))
                } else {
                    binding.tvContinue.text = (getString(R.string.next))
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Created empty here and filled by setupPagerAdapter, either right away or after the init
        // API responds.
        adapter = ViewPagerAdapter(supportFragmentManager)

        // Load the guideline pages from the server if the cached config has none
        if (configData().productGuidelineList == null) {
            callInitDataAPI()
        } else {
            setupPagerAdapter()
        }
    }

    /**
     * Adds one OnBoardingFragment per guideline entry, with an empty title, then attaches the
     * adapter and binds the indicator to the pager.
     */
    private fun setupPagerAdapter() {
        configData().productGuidelineList.forEach {
            adapter!!.addFragment(OnBoardingFragment(it), "")
        }

        binding.viewPager.adapter = adapter

        binding.dotsIndicator.setViewPager(binding.viewPager)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.llSkip -> {
                SharedPref.setPrefBoolean(getActivity(), "isOnboardingShow", true)
                openMainActivity()
            }

            R.id.tvContinue -> {
                // With three pages, currentItem 2 ends onboarding, while 0 or 1 scrolls forward
                // one page with animation.
                if (binding.viewPager.currentItem == adapter!!.count - 1) {
                    SharedPref.setPrefBoolean(getActivity(), "isOnboardingShow", true)
                    openMainActivity()
                } else {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
                }
            }
        }
    }

    private fun openMainActivity() {
        if (isFromHome) {
            finish()
        } else {
            // finishAffinity closes this task's activities, so Back from the opened screen does
            // not return to onboarding.
            if (isLoginUser()) {
                startActivity(Intent(getActivity(), BottomBarActivity::class.java))
            } else {
                startActivity(Intent(getActivity(), SignInActivity::class.java))
            }
            finishAffinity()
        }
    }

    private fun callInitDataAPI() {

        showProgressDialog()
        // Copies the default params and adds device details; the "" + prefix turns each value,
        // including the SDK int, into a String.
        val hashMap = HashMap<String, String>(defaultParams())
        hashMap["device_name"] = "" + Build.BRAND
        hashMap["device_model"] = "" + Build.MODEL
        hashMap["device_manufacture"] = "" + Build.MANUFACTURER
        hashMap["device_release"] = "" + Build.VERSION.RELEASE
        hashMap["device_sdk_version"] = "" + Build.VERSION.SDK_INT

        val call = ApiClient.getClient().initDataAPI(hashMap)
        call.enqueue(RetrofitCallback(getActivity(), object : Callback<InitResp> {
            override fun onResponse(call: Call<InitResp>, response: Response<InitResp>) {
                hideProgressDialog()
                if (response.isSuccessful) {

                    // The status code is matched case-insensitively. Any other code, or a failed
                    // call, leaves the pager without pages.
                    if (response.body()!!.status_code.equals("1", true)) {

                        SharedPref.setPrefCustomObject(
                            getActivity(), "config_response", response.body()!!.data
                        )
                        // This reads configData() again rather than the response body, so the
                        // pages come from whatever configData() returns after the save.
                        setupPagerAdapter()

                    }
                }
            }

            override fun onFailure(call: Call<InitResp>, t: Throwable) {
                hideProgressDialog()
                t.printStackTrace()
            }
        }))
    }
}
