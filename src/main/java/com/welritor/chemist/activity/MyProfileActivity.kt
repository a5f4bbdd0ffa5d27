/*
 * Shows the chemist's profile as five tabbed pages, each of which saves its own section. onCreate
 * reads the "from" extra, links the tabs to the pager, and then fetches the profile only when
 * connected. The pages are created only after a successful fetch, which stores the response in
 * mChemistProfile in the companion object. The submit button calls the save method of whichever
 * page is currently showing. When opened with "from" equal to "signup" (in any letter case),
 * swiping and tab taps are disabled so the user cannot change pages by hand.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.welritor.chemist.R
import com.welritor.chemist.adapter.ViewPagerAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.ChemistProfileModel
import com.welritor.chemist.databinding.ActivityMyProfileBinding
import com.welritor.chemist.fragment.ProfileAboutPharmacyFragment
import com.welritor.chemist.fragment.ProfileContactFragment
import com.welritor.chemist.fragment.ProfileDocumentFragment
import com.welritor.chemist.fragment.ProfileServiceFragment
import com.welritor.chemist.fragment.ProfileTimmingFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyProfileActivity : BaseActivity() , View.OnClickListener {
    private lateinit var binding: ActivityMyProfileBinding
    private var adapter: ViewPagerAdapter? = null
    /**
     * Stays empty when the extra is missing or empty; it is compared against "signup" only after
     * the profile loads.
     */
    var strFrom: String = ""

    companion object {
        @JvmField
        var mChemistProfile: ChemistProfileModel? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        initView()
        if (checkConnectivity()) {
            asyncGetProfile()
        }
    }

    fun getIntentData() {
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // The "== false" check is true only for a non-null, non-empty string. A null extra
            // gives null, which is not equal to false.
            if (bundle.getString("from")?.isEmpty() == false) {
                strFrom = bundle.getString("from").toString()
            }
        }
    }

    private fun initView() {
        findViewByToolbar("")
        var tabLayout = binding.tabLayout
        // Tabs are linked before the pager has an adapter; they are filled once setupViewPager
        // assigns one after the fetch.
        tabLayout.setupWithViewPager(binding.viewPager)
        binding.rlSubmitProfile.setOnClickListener(this)
    }


    /**
     * The insertion order fixes the page indexes 0 to 4 that onClick's casts depend on. Reordering
     * pages here means updating those casts as well.
     */
    private fun setupViewPager(viewPager: ViewPager?) {
        adapter = ViewPagerAdapter(supportFragmentManager)
        adapter!!.addFragment(ProfileAboutPharmacyFragment(), "About Pharmacy")
        adapter!!.addFragment(ProfileContactFragment(), "Contact")
        adapter!!.addFragment(ProfileTimmingFragment(), "Timings")
        adapter!!.addFragment(ProfileServiceFragment(), "Services")
        adapter!!.addFragment(ProfileDocumentFragment(), "Licence/Documents")

        viewPager?.adapter = adapter

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlSubmitProfile -> {
                // Before the profile has loaded, adapter is null, so a tap on submit is ignored.
                val myFragment: Fragment = binding.viewPager.currentItem.let { adapter?.getItem(it) } ?: return
                // Each index is cast to the page class added at that position; a mismatch would
                // throw ClassCastException.
                when (binding.viewPager.currentItem) {
                    0 -> {
                        (myFragment as ProfileAboutPharmacyFragment).doLogin()
                    }
                    1 -> {
                        (myFragment as ProfileContactFragment).doLogin()
                    }
                    2 -> {
                        (myFragment as ProfileTimmingFragment).setChemistTimmings()
                    }
                    3 -> {
                        (myFragment as ProfileServiceFragment).doLogin()
                    }
                    4 -> {
                        (myFragment as ProfileDocumentFragment).doLogin()
                    }
                }
            }
        }
    }

    private fun asyncGetProfile() {
        showProgressDialog()
        val map = HashMap<String, Any>(defaultParams())
        ApiClient.getClient().getChemistProfile(map)
            .enqueue(RetrofitCallback(activity, object : Callback<ChemistProfileModel> {
                override fun onResponse(
                    call: Call<ChemistProfileModel>,
                    response: Response<ChemistProfileModel>
                ) {
                    hideProgressDialog()
                    if (isValidResp(response, true)) {
                        // Stored before the pages are created so that each page can read the
                        // profile from the companion object.
                        mChemistProfile = response.body()
                        setupViewPager(binding.viewPager)
                        if (strFrom.equals("signup", true)) {
                            // Block swiping and tab taps so pages can't be switched by hand
                            binding.viewPager.setPagingEnabled(false)
                            // Assumes the tab layout's first child is the strip holding the tab
                            // views; disabling only the strip would not stop taps, so each child
                            // is also made unclickable.
                            val slidingTabStrip: LinearLayout = binding.tabLayout.getChildAt(0) as LinearLayout
                            slidingTabStrip.isEnabled = false

                            for (i in 0 until slidingTabStrip.childCount) {
                                var child: View = slidingTabStrip.getChildAt(i)
                                child.isClickable = false
                            }
                        } else {
                            binding.viewPager.setPagingEnabled(true)
                        }
                        var tvBaseHeading = binding.includeToolbar.tvBaseHeading
                        // The pharmacy name is inserted into HTML and rendered in bold; this
                        // throws if the body's data or profileData is null.
                        tvBaseHeading.text = Html.fromHtml("Hello, <b> "+mChemistProfile!!.data.profileData.pharmacyName+"</b>")
                    }
                }

                override fun onFailure(call: Call<ChemistProfileModel>, t: Throwable) {
                    t.printStackTrace()
                    hideProgressDialog()
                    // On failure no pages are created, so submit taps stay ignored until the
                    // screen is opened again.
                    showSanckBarDark(getString(R.string.strServerError))
                }
            }))

    }


}
