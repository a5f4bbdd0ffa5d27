package com.welritor.chemist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of fragments with their tab titles, in the order they were added. Pages can be removed.
 */
class ViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragmentList.add(fragment)
        titleList.add(title)
    }

    fun removeView(position: Int) {
        fragmentList.removeAt(position)
        titleList.removeAt(position)
    }

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getCount(): Int = fragmentList.size

    override fun getPageTitle(position: Int): CharSequence = titleList[position]

    // Pages are rebuilt on notifyDataSetChanged, so a removal shows the right fragments.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
