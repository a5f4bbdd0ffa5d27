/*
 * Dashboard screen whose only behaviour is navigation: back closes it, the tutorial item opens the
 * onboarding screens, and the scan item opens BarcodeScannerActivity.
 */
package com.welritor.gtinscan.activity

import android.content.Intent
import android.os.Bundle
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.OnBoardingScreenActivity
import com.welritor.chemist.databinding.ActivityGtinDashboardBinding

class GTINDashboardActivity : BaseActivity() {

    private var isCallApiFirst = true
    private lateinit var binding: ActivityGtinDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGtinDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listeners are attached once in onCreate, and onResume adds nothing.
        setListener()


    }


    override fun onResume() {
        super.onResume()

    }

    /**
     * Each target is started on top of this activity, so leaving it returns here.
     */
    private fun setListener() {

        binding.ivBaseBack.setOnClickListener {
            finish()
        }

        binding.llTutorial.setOnClickListener {
            startActivity(Intent(getActivity(),OnBoardingScreenActivity::class.java))
        }

        binding.llScanProduct.setOnClickListener {
            startActivity(Intent(getActivity(), BarcodeScannerActivity::class.java))
        }


    }


}
