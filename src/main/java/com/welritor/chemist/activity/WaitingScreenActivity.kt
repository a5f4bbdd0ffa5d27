/*
 * Shows the waiting title and description from configData, and the button opens MyProfileActivity.
 * Back calls finishAffinity, which closes every activity in the task instead of returning to an
 * earlier screen.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle

import com.welritor.chemist.databinding.ActivityWaitingScreenBinding

class WaitingScreenActivity : BaseActivity() {

    private lateinit var binding: ActivityWaitingScreenBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWaitingScreenBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.tvTitle.text = activity.configData().waitingTitle
        binding.tvDescription.text = activity.configData().waitingDescription

        binding.button.setOnClickListener {
            startActivity(Intent(activity, MyProfileActivity::class.java))
        }
    }

    override fun onBackPressed() {
        finishAffinity()
    }


}
