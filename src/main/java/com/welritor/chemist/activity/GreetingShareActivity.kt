/*
 * Shows a greeting taken from the launching intent, with the pharmacy name and logo, and lets the
 * user share it or pick a new logo image. onCreate reads the greeting, loads the logged-in user,
 * wires the listeners, then fills the views. Both the upload and the share buttons set clickTag
 * and then call requestPermissions, which reads clickTag after the camera and storage permissions
 * are held to choose between opening an image picker and sharing. A picked image returns through
 * onActivityResult and is only shown in the two logo views. Typed extra text is mirrored into
 * llAdditionalText, which stays hidden while the text is empty.
 */
package com.welritor.chemist.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.api.response.GreetingsListResp
import com.welritor.chemist.api.response.UserDetailResponse
import com.welritor.chemist.databinding.ActivityGreetingShareBinding
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.ShareUtil

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class GreetingShareActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    /**
     * Set by each button before requestPermissions runs; "clickwa" means share, and any other
     * value opens the image picker.
     */
    private var clickTag: String = ""
    private var userData: UserDetailResponse.Data? = null
    private lateinit var binding: ActivityGreetingShareBinding
    private var dataBean: GreetingsListResp.Data.Greeting? = null

    /**********
     * This method is called on create of activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGreetingShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setData, which reads dataBean.
        getIntentData()
        // Loads userData, which setData and the share message need, so it must also run before
        // setData.
        initView()
        setListener()
        setData()
    }

    private fun initView() {
        userData = loginUserData()
        binding.llAdditionalText.visibility = View.GONE
    }

    private fun setListener() {
        binding.llUpload.setOnClickListener {
            clickTag = "clickUpload"
            requestPermissions()
        }

        binding.llShareWa.setOnClickListener {
            // Demo logins are stopped first, before the access check and before any permission
            // prompt.
            if (activity.isTryDemoLogin()) {
                activity.showSanckBarDark(activity.getString(R.string.demo_account_restriction))
                return@setOnClickListener
            }

            // When check returns true for "mobile_access", the upgrade dialog is shown and nothing
            // is shared.
            if (PackageAccessPermUtils(activity).check("mobile_access")) {
                UpgradeVideoDialog(activity, "mobile_access").show()
                return@setOnClickListener
            }

            clickTag = "clickwa"
            requestPermissions()
        }

        binding.etAdditionalText.addTextChangedListener(object : TextWatcher {
            // Typing "Hi" shows the row with "Hi", and deleting back to empty hides it again.
            override fun afterTextChanged(edittext: Editable?) {
                binding.tvAdditionalText.text = edittext.toString()
                if (edittext.isNullOrEmpty())
                    binding.llAdditionalText.visibility = View.GONE
                else
                    binding.llAdditionalText.visibility = View.VISIBLE
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
    }

    private fun getIntentData() {
        findViewByToolbar("Edit Greetings")
        // The "data" extra is parsed as JSON into a Greeting; if the extra is missing, Gson
        // returns null and dataBean stays null.
        dataBean =
            Gson().fromJson(intent.getStringExtra("data"), GreetingsListResp.Data.Greeting::class.java)
    }

    private fun setData() {
        binding.tvChemistName.text = userData?.pharmacyName

        // A non-empty logo URL fills both logo views; a null or empty one marks the logo as
        // missing.
        if (!userData?.pharmacyLogo.isNullOrEmpty()) {
            binding.tvIconText.text = "Store Logo placed"
            binding.tvIconText.setTextColor(ContextCompat.getColor(activity, R.color.clrBlack))
            binding.tvUploadStatus.text = "Change"
            binding.ivProfile.visibility = View.VISIBLE
            Glide.with(activity)
                .load(userData?.pharmacyLogo)
                .circleCrop()
                .placeholder(R.drawable.store_logo_placeholder)
                .error(R.drawable.store_logo_placeholder)
                .into(binding.ivProfile)

            Glide.with(activity)
                .load(userData?.pharmacyLogo)
                .placeholder(R.drawable.store_logo_placeholder)
                .error(R.drawable.store_logo_placeholder)
                .into(binding.ivUploadProfileImg)
        } else {
            binding.tvIconText.text = "Store Logo missing"
            binding.tvIconText.setTextColor(ContextCompat.getColor(activity, R.color.clrRed))
            binding.tvUploadStatus.text = "Upload"
            binding.ivProfile.visibility = View.GONE
            binding.ivUploadProfileImg.setImageResource(R.drawable.store_logo_missing)
        }

        binding.tvShareText.text = dataBean?.message
        Glide.with(activity).load(dataBean?.image).into(binding.ivImg)


    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // rerun the method annotated with request code 1005.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only logs; the real action runs when EasyPermissions calls requestPermissions again
        // through @AfterPermissionGranted.
        Log.e("requestCode", "" + requestCode + "  params:" + perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The settings dialog appears only when the user has permanently refused one of the
        // permissions; any other denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(activity)
                .setTitle(getString(R.string.title_settings_dialog))
                .setRationale(getString(R.string.rationale_ask_again))
                .setPositiveButton(getString(R.string.setting))
                .setNegativeButton(getString(R.string.cancel))
                .setRequestCode(1005)
                .build()
                .show()
        }
    }



    /**
     * EasyPermissions calls this again once all permissions for code 1005 are granted, and
     * clickTag still decides the action then.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        val permissions =
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

        // All three permissions must be held; if any is missing, the user is asked and nothing
        // else runs now.
        if (EasyPermissions.hasPermissions(activity, *permissions)) {
            if (clickTag == "clickwa") {
                mixpanel.track("greetings_share")
                // For a message "Hello", this gives "Hello", a blank line, then "Download App Now:
                // " with the referral URL.
                val msg: String =
                    "${dataBean?.message}\n\nDownload App Now: ${userData?.referralUrl}"

                val bitmap =
                    Other.getBitmapFromView(binding.llShareLayout, binding.llShareLayout.height, binding.llShareLayout.width)
                ShareUtil.whatsAppShare(activity, msg, bitmap)
            } else {
                val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                // Request code 10013 is the code onActivityResult checks for the picked image.
                startActivityForResult(intent, 10013)
            }

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_text), 1005, *permissions)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and other request codes leave the logo views unchanged.
        if (resultCode == RESULT_OK && requestCode == 10013) {
            binding.tvIconText.text = "Store Logo placed"
            binding.tvUploadStatus.text = "Change"
            binding.tvIconText.setTextColor(ContextCompat.getColor(activity, R.color.clrBlack))
            binding.ivProfile.visibility = View.VISIBLE
            Glide.with(activity)
                .load(data?.data)
                .circleCrop()
                .placeholder(R.drawable.placeholder_banner)
                .error(R.drawable.placeholder_banner)
                .into(binding.ivUploadProfileImg)

            Glide.with(activity)
                .load(data?.data)
                .circleCrop()
                .placeholder(R.drawable.placeholder_banner)
                .error(R.drawable.placeholder_banner)
                .into(binding.ivProfile)
        }
    }

    companion object
}
