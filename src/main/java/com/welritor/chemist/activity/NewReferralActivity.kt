/*
 * Shows a two-tab referral screen, Customer and Chemist, in a ViewPager whose tab labels come from
 * the TabLayout. onCreate inflates the binding, makes the back arrow finish the screen and builds
 * the adapter. setDataAtChemistFragment needs that adapter to exist first.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle

import com.welritor.chemist.adapter.ViewPagerAdapter
import com.welritor.chemist.databinding.ActivityNewReferralBinding
import com.welritor.chemist.fragment.ChemistReferralFragment
import com.welritor.chemist.fragment.PatientReferralFragment

class NewReferralActivity : BaseActivity() {

    private lateinit var binding: ActivityNewReferralBinding
    private lateinit var adapter: ViewPagerAdapter
    private var strFrom ="";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)


        binding.ivBaseBack.setOnClickListener { finish() }

        setupViewPager()
    }

    override fun onBackPressed() {
        // When strFrom is "notification", back opens BottomBarActivity and finishAffinity closes
        // the activities below it in the task; otherwise normal back handling applies.
        if(strFrom.equals("notification", ignoreCase = true)){
            startActivity(Intent(getActivity(), BottomBarActivity::class.java))
            finishAffinity()
        }else{
            super.onBackPressed()
        }
    }

    private fun setupViewPager() {
        adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(PatientReferralFragment(), "Customer")
        adapter.addFragment(ChemistReferralFragment(), "Chemist")
        // A limit of 2 with only two pages keeps both fragments alive when switching tabs.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    fun setDataAtChemistFragment(
        chemistReferralBannerImage: String,
        chemistReferralShareMessage: String,
        c2cReferralTitle: String,
    ) {
        (adapter.getItem(1) as ChemistReferralFragment).setImageAndText(chemistReferralBannerImage,chemistReferralShareMessage,c2cReferralTitle)
    }
}
