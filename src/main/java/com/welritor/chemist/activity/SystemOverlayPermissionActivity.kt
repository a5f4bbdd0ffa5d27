/*
 * Asks for the draw-over-other-apps permission. A button tap checks it; if it is missing, the
 * system settings screen for this package opens with request code 1001. When the user returns with
 * the permission granted, or if it was already held, a green snackbar is shown and the screen
 * closes. The back icon closes the screen without checking.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import com.welritor.chemist.R
import com.welritor.chemist.databinding.ActivitySystemOverlayPermissionBinding

class SystemOverlayPermissionActivity : BaseActivity() {

    companion object

    private lateinit var binding: ActivitySystemOverlayPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySystemOverlayPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setListener()
    }

    private fun setListener() {
        binding.ivBaseBack.setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        //region===FullScreen Notification===
        findViewById<View>(R.id.button).setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.v("App", "Build Version Greater than or equal to M: " + Build.VERSION_CODES.M)
                checkDrawOverlayPermission()
            } else {
                /* No need to ask permission. Android up to M version does not need explicit permission to draw over apps */
                Log.v("App", "OS Version Less than M")
            }
        }
    }

    fun checkDrawOverlayPermission() {
        /** check if we already  have permission to draw over other apps  */
        Log.v("App", "Package Name: ${applicationContext.packageName}")
        // True only on M or later when canDrawOverlays is false; an exception counts as not
        // needing the permission and leads to the granted branch.
        val needPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                !Settings.canDrawOverlays(getActivity())
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
        if (needPermission) {
            Log.v("App", "Requesting Permission" + Settings.canDrawOverlays(getActivity()))
            val uri = Uri.parse("package:" + applicationContext.packageName)
            // Code 1001 matches the check in onActivityResult.
            startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri), 1001)
        } else {
            //Permission Granted-System will work
            Log.v("App", "We already have permission for it.")
            // Shows the confirmation, then closes the screen.
            getActivity().showSanckBarGreen("Order notification permission Granted Successfully")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.v("App", "OnActivity Result.")
        /*check if received result code
          is equal our requested code for draw permission*/if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    // continue here - permission was granted
                    getActivity().showSanckBarGreen("FullScreen order notification permission Granted")
                    finish()
                }
            }
        }
    }
}
