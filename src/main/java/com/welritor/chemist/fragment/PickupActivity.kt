/*
 * Hosts three pickup-order fragments in a view pager with a tab strip over it. Because the tab
 * layout is linked to the pager first, its tabs are created when setupViewPager attaches the
 * adapter. setupTabIcons therefore has to run afterwards, replacing each titled tab with a custom
 * icon-and-text view. Activity results are passed on to every fragment the fragment manager holds.
 */
package com.welritor.chemist.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.adapter.ViewPagerAdapter
import com.welritor.chemist.databinding.FragmentPickupBinding

class PickupActivity : BaseActivity() {
    private lateinit var binding: FragmentPickupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentPickupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewByToolbar("Pickup Orders")
        // Logs the screen under the activity's simple class name.
        activity.mFirebaseAnalytics.setCurrentScreen(activity,PickupActivity::class.java.simpleName,PickupActivity::class.java.simpleName)

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        setupViewPager()
        setupTabIcons()
    }


    private fun setupViewPager() {
        var adapter: ViewPagerAdapter = ViewPagerAdapter(getSupportFragmentManager())
        // Tab positions follow the order the fragments are added here, and setupTabIcons indexes
        // them 0 to 2 on that basis.
        adapter.addFragment(PickupEnquiryFragment(), resources.getString(R.string.font_awesome_enquiries))
        adapter.addFragment(PickupReadyForPickupFragment(), resources.getString(R.string.font_awesome_pending))
        adapter.addFragment(PickupConfirmFragment(), resources.getString(R.string.font_awesome_pending))
        binding.viewPager.adapter=adapter
        // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs does
        // not recreate them.
        binding.viewPager.offscreenPageLimit = 3

    }

    private fun setupTabIcons() {
        val tabOne = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null)
        tabOne.findViewById<TextView>(R.id.tv).setText("Enquiries")
        tabOne.findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.ic_assignment_black_24dp)
        // The custom view replaces the title given in setupViewPager. The !! relies on the adapter
        // having created at least three tabs.
        binding.tabLayout.getTabAt(0)!!.setCustomView(tabOne)

        val tabTwo = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null)
        tabTwo.findViewById<TextView>(R.id.tv).setText("Accepted")
        tabTwo.findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.ic_access_time_black_24dp)
        binding.tabLayout.getTabAt(1)!!.setCustomView(tabTwo)

        val tabThree = LayoutInflater.from(activity).inflate(R.layout.custom_tab, null)
        tabThree.findViewById<TextView>(R.id.tv).setText("Ready for Pickup")
        tabThree.findViewById<ImageView>(R.id.iv).setImageResource(R.drawable.ic_local_shipping_black_24dp)
        binding.tabLayout.getTabAt(2)!!.setCustomView(tabThree)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each fragment in the manager gets the result, whatever its request code.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)

        }
    }

    companion object
}
