/*
 * Shows login and registration as two swipeable tabs. A ViewPagerAdapter is given LoginFragment
 * and then RegisterFragment with their titles, which fixes the tab order. The tab layout is linked
 * to the pager only after the adapter is set, so the tabs take their titles from it.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import com.welritor.chemist.adapter.ViewPagerAdapter
import com.welritor.chemist.databinding.ActivitySignInBinding
import com.welritor.chemist.fragment.LoginFragment
import com.welritor.chemist.fragment.RegisterFragment

class SignInActivity : BaseActivity() {

    private lateinit var binding: ActivitySignInBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViewPager()
        // Setting the ripple color to null removes the ripple effect when a tab is touched.
        binding.tabLayout.tabRippleColor = null
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    private fun setupViewPager() {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(LoginFragment(), "Login")
        adapter.addFragment(RegisterFragment(), "Register")
        binding.viewPager.adapter = adapter
    }
}
