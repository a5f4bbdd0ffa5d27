/*
 * Lets the user view and edit GST, PAN and the two license numbers (20 and 21) and, while the
 * profile status is not active, pick new photos for both licenses before saving everything to the
 * server. onViewCreated fills the fields and previews from the profile held in MyProfileActivity.
 * Tapping a license tile either opens the saved image in ImageDetailsActivity or, for a non-active
 * profile, runs requestPermissions, which offers camera or gallery; the chosen Uri is stored in
 * the slot selected by isLicense20 and previewed in onActivityResult. doLogin validates the input
 * and calls setContactDetails, which sends either a plain field map or a multipart request
 * carrying both compressed photos, and the picked Uris and isLicense20 are kept across recreation
 * through the saved instance state.
 */
package com.welritor.chemist.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.welritor.chemist.R
import com.welritor.chemist.activity.ImageDetailsActivity
import com.welritor.chemist.activity.MyProfileActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.databinding.FragmentProfileDocumentBinding
import com.welritor.chemist.dialog.BottomSheetPickPhoto
import com.welritor.chemist.utils.FilePathUtil
import com.welritor.gtinscan.utils.hideKeyboard
import id.zelory.compressor.Compressor
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.core.content.FileProvider

/**
 * Implements the EasyPermissions callbacks so that results forwarded from
 * onRequestPermissionsResult reach onPermissionsGranted and onPermissionsDenied.
 */
class ProfileDocumentFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {

    companion object;

    /**
     * Photo URL already stored on the profile; it is readable from outside but set only in
     * onViewCreated, shown in ivLicense20 and passed as tagData to the image viewer.
     */
    var strLicense20: String? = null
        private set
    var strLicense21: String? = null
        private set

    /**
     * Target file for the camera capture, created fresh in getImageFromCamera.
     */
    private var file1: File? = null
    /**
     * Uri of a newly picked license 20 photo; null means no new photo, which doLogin uses to
     * decide between the text-only and the multipart request.
     */
    private var uriLicense20: Uri? = null
    private var uriLicense21: Uri? = null
    /**
     * Which slot the current pick belongs to: set by a tile click before requestPermissions and
     * read by getImageFromCamera and onActivityResult, so it is also saved in the instance state
     * in case the fragment is recreated while the camera or gallery is open.
     */
    var isLicense20 = false
    private lateinit var binding: FragmentProfileDocumentBinding

    // Login Data
    private var strGST: String? = null
    private var strPAN: String? = null
    private var strLic20: String? = null
    private var strLic21: String? = null
    /**
     * True when the profile lacks at least one license photo; doLogin then requires both new
     * photos before saving.
     */
    private var checkIfNotBothLicenceUploaded = false

    /**
     * With no saved bundle both Uris stay null and isLicense20 falls back to false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uriLicense20 = savedInstanceState?.getParcelable<Uri>("uriLicense20")
        uriLicense21 = savedInstanceState?.getParcelable<Uri>("uriLicense21")
        isLicense20 = savedInstanceState?.getBoolean("isLicense20") ?: false
        activity.hideKeyboard()
    }

    /**
     * Keys must match the ones read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("uriLicense20", uriLicense20)
        outState.putParcelable("uriLicense21", uriLicense21)
        outState.putBoolean("isLicense20", isLicense20)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileDocumentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etpPAN.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding.etpGST.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding.etpLic20.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding.etpLic21.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding.etpGST.setText(MyProfileActivity.mChemistProfile?.data?.profileData?.gstnNumber)
        binding.etpPAN.setText(MyProfileActivity.mChemistProfile?.data?.profileData?.panNo)
        // The profile must already be loaded here: the license fields use !! and throw if it is
        // null, while GST and PAN use safe calls and leave their fields empty.
        binding.etpLic20.setText(MyProfileActivity.mChemistProfile!!.data.licensesDetails.license20.number)
        binding.etpLic21.setText(MyProfileActivity.mChemistProfile!!.data.licensesDetails.license21.number)

        strLicense20 = MyProfileActivity.mChemistProfile!!.data.licensesDetails.license20.photo
        strLicense21 = MyProfileActivity.mChemistProfile!!.data.licensesDetails.license21.photo

        // The add drawable is shown while loading and when the load fails, so a license without a
        // photo still shows the add icon.
        Glide.with(activity).load(strLicense20)
            .placeholder(R.drawable.add).error(R.drawable.add).into(binding.ivLicense20)
        Glide.with(activity).load(strLicense21)
            .placeholder(R.drawable.add).error(R.drawable.add).into(binding.ivLicense21)

        // Example: license 20 photo empty and license 21 photo set gives true, so both labels
        // switch to the upload prompts.
        checkIfNotBothLicenceUploaded =
            MyProfileActivity.mChemistProfile!!.data.licensesDetails.license20.photo.isNullOrEmpty()
                    || MyProfileActivity.mChemistProfile!!.data.licensesDetails.license21.photo.isNullOrEmpty()

        if(checkIfNotBothLicenceUploaded){
            binding.tvTagChange20.text = getString(R.string.upload_license_20)
            binding.tvTagChange21.text = getString(R.string.upload_license_21)
        }else{
            binding.tvTagChange20.text = getString(R.string.license_20)
            binding.tvTagChange21.text = getString(R.string.license_21)
        }

        // The status check ignores case, so "Active" and "ACTIVE" both lead to the viewer; any
        // other status lets the user pick a new license 20 photo.
        binding.rlLicense20.setOnClickListener {
            if(!MyProfileActivity.mChemistProfile!!.data.profileData.status.equals("active", true)){
                isLicense20 = true
                requestPermissions()
            }else{
                val intent = Intent(activity, ImageDetailsActivity::class.java)
                intent.putExtra("title", "License 20")
                intent.putExtra("tagData", strLicense20)
                activity.startActivity(intent)
            }
        }

        // Same as the license 20 tile, but isLicense20 is cleared so the picked image goes to the
        // license 21 slot.
        binding.rlLicense21.setOnClickListener {
            if(!MyProfileActivity.mChemistProfile!!.data.profileData.status.equals("active", true)){
                isLicense20 = false
                requestPermissions()
            }else{
                val intent = Intent(activity, ImageDetailsActivity::class.java)
                intent.putExtra("title", "License 21")
                intent.putExtra("tagData", strLicense21)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Reads all four fields, checks them, and sends them through setContactDetails; validation
     * messages stop the save before any request is made.
     */
    fun doLogin() {
        strGST = binding.etpGST.text.toString()
        strPAN = binding.etpPAN.text.toString()
        strLic20 =  binding.etpLic20.text.toString()
        strLic21 = binding.etpLic21.text.toString()

        // Only a non-active profile can carry new photos, since for an active profile the tiles
        // open the viewer instead of the picker.
        if(!MyProfileActivity.mChemistProfile!!.data.profileData.status.equals("active", true)){
            if(strLic20.isNullOrEmpty()){
                activity.showSanckBarRed("Please Enter license 20")
            }else if(strLic21.isNullOrEmpty()){
                activity.showSanckBarRed("Please Enter license 21")
            }else{
                // Both photos are required once either one is missing or a new one was picked
                if(checkIfNotBothLicenceUploaded || uriLicense20 != null || uriLicense21 != null){
                    // Example: both photos already on the profile and only license 20 re-picked,
                    // so uriLicense21 is null and the user is asked for License 21; replacing one
                    // photo needs both.
                    if (uriLicense20 == null && uriLicense21 == null) {
                        activity.showSanckBarRed("Please upload license 20 and license 21")
                    } else if (uriLicense20 == null) {
                        activity.showSanckBarRed("Please upload license 20")
                    } else if (uriLicense21 == null) {
                        activity.showSanckBarRed("Please upload License 21")
                    } else if (activity.checkConnectivity()) {
                        setContactDetails(true)
                    }
                }else{
                    // No photo is missing and none was picked, so only the text fields are sent.
                    if (activity.checkConnectivity()) {
                        setContactDetails(false)
                    }
                }
            }
        }else{
            // Active profile: GST and PAN may be empty, but both license numbers are required, and
            // only text is sent.
            if(strLic20.isNullOrEmpty()){
                activity.showSanckBarRed("Please Enter license 20")
            }else if(strLic21.isNullOrEmpty()){
                activity.showSanckBarRed("Please Enter license 21")
            }else if (activity.checkConnectivity()) {
                setContactDetails(false)
            }
        }


    }

    /**
     * Shows the progress dialog, builds one of the two apiUpdateDocumentDetails calls and enqueues
     * it; the dialog is hidden again in both callback paths.
     */
    private fun setContactDetails(isFileToBeSaved: Boolean) {
        activity.showProgressDialog()

        val call: Call<CommonResponse> = if (!isFileToBeSaved) {
            // The defaults are copied into a new HashMap, so the added fields go only into this
            // request's map.
            val map = HashMap<String, String?>(activity.defaultParams())
            map["gstn_number"] = strGST
            map["pan_no"] = strPAN
            map["license_number_20"] = strLic20
            map["license_number_21"] = strLic21
            ApiClient.client.apiUpdateDocumentDetails(map)
        } else {
            val map = HashMap<String, RequestBody?>(activity.defaultParamsWithPart())
            // Each text value is wrapped as a RequestBody part so it can travel next to the image
            // parts.
            map["gstn_number"] = ApiClient.createPartFromString(strGST)
            map["pan_no"] = ApiClient.createPartFromString(strPAN)
            map["license_number_20"] = ApiClient.createPartFromString(strLic20)
            map["license_number_21"] = ApiClient.createPartFromString(strLic21)

            // The !! here relies on doLogin reaching this branch only after both Uris were checked
            // as non-null.
            Log.e("f20", "" + uriLicense20!!.path)
            Log.e("f21", "" + uriLicense21!!.path)

            // FilePathUtil turns each Uri into the File that is compressed and uploaded.
            var imagePathFromInputStreamUri =
                FilePathUtil.getImagePathFromInputStreamUri(activity, uriLicense20!!)
            var imagePathFromInputStreamUri1 =
                FilePathUtil.getImagePathFromInputStreamUri(activity, uriLicense21!!)

            // JPEG quality 80; if a compression throws, that variable keeps its earlier File, e.g.
            // a failure on license 21 uploads the compressed license 20 file with the uncompressed
            // license 21 file.
            try {
                imagePathFromInputStreamUri = Compressor(activity).setQuality(80)
                    .compressToFile(imagePathFromInputStreamUri)
                imagePathFromInputStreamUri1 = Compressor(activity).setQuality(80)
                    .compressToFile(imagePathFromInputStreamUri1)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // Both parts are labelled image/jpeg regardless of the picked file's real type.
            val reqFile: RequestBody = RequestBody.create(
                MediaType.parse("image/jpeg"),
                imagePathFromInputStreamUri
            )
            val reqFile1: RequestBody = RequestBody.create(
                MediaType.parse("image/jpeg"),
                imagePathFromInputStreamUri1
            )
            ApiClient.client.apiUpdateDocumentDetails(reqFile, reqFile1, map)
        }

        // RetrofitCallback wraps the handler; success only shows the server's status message,
        // nothing on this screen is reloaded.
        call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
            override fun onResponse(
                call: Call<CommonResponse>,
                response: Response<CommonResponse>
            ) {
                activity.hideProgressDialog()
                // isValidResp decides whether the body is usable; only then is status_message
                // shown in a green snackbar.
                if (activity.isValidResp(response, true)) {
                    val commonResponse = response.body()
                    activity.showSanckBarGreen(commonResponse!!.status_message)
                }
            }

            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                t.printStackTrace()
                activity.hideProgressDialog()
            }
        }))
    }

    /* image uri picking */
    private fun getImageFromCamera() {
        // The timestamp in the name gives every capture its own file in the app's DCIM folder.
        file1 = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_DCIM),
            "evitalRx_UploadPhoto_" + System.currentTimeMillis() + ".jpg"
        )
        Log.e("file pathha===", "" + file1!!.path)

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val photoFile =
                FileProvider.getUriForFile(
                    activity,
                    "com.welritor.chemist.provider", file1!!
                )
            // The Uri is stored before the camera runs; onActivityResult only reloads the preview
            // for a capture, and clears this slot on cancel.
            if (isLicense20) {
                uriLicense20 = photoFile
            } else {
                uriLicense21 = photoFile
            }
        } else {
            if (isLicense20) {
                uriLicense20 = Uri.fromFile(file1)
            } else {
                uriLicense21 = Uri.fromFile(file1)
            }
        }
        if (isLicense20) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriLicense20)
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriLicense21)
        }
        intent.putExtra("return-data", true)
        // Request code 1001 marks a camera capture in onActivityResult.
        startActivityForResult(intent, 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads the flag restored in onCreate, so a recreated fragment still fills the right slot.
        val isLicense20 = this.isLicense20
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                if (isLicense20) {
                    Glide.with(activity)
                        .load(uriLicense20).placeholder(R.drawable.add).error(R.drawable.add)
                        .into(binding.ivLicense20)
                } else {
                    Glide.with(activity)
                        .load(uriLicense21).placeholder(R.drawable.add).error(R.drawable.add)
                        .into(binding.ivLicense21)
                }
            } else if (isLicense20) {
                uriLicense20 = data!!.data
                Glide.with(activity)
                    .load(uriLicense20).placeholder(R.drawable.add).error(R.drawable.add)
                    .into(binding.ivLicense20)
            } else {
                uriLicense21 = data!!.data
                Glide.with(activity)
                    .load(uriLicense21).placeholder(R.drawable.add).error(R.drawable.add)
                    .into(binding.ivLicense21)
            }
        } else {
            // A cancelled pick clears that slot, e.g. cancelling a second camera attempt drops the
            // earlier photo, so doLogin asks for it again.
            if (isLicense20) {
                uriLicense20 = null
            } else {
                uriLicense21 = null
            }
        }
    }
    /* image uri picking End */

    /* ============ permissions related =============== */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what triggers the callbacks below and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Log.e("requestCode", "" + requestCode + "  params:" + perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // The settings dialog appears only for permanently denied permissions; otherwise nothing
        // happens until the user taps a tile again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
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
     * EasyPermissions calls this method again once every permission for request 1005 is granted;
     * the settings dialog uses the same code.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        // hasPermissions below requires all four, so lacking any one of them requests the whole
        // set.
        val perms = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (EasyPermissions.hasPermissions(activity, *perms)) {
            // Already have permission, proceed with picking a photo
            val bottomSheetPickPhoto = BottomSheetPickPhoto(activity)
            bottomSheetPickPhoto.setOnSelectListener(object : BottomSheetPickPhoto.OnSelectListener {
                override fun onCameraSelect() {
                    getImageFromCamera()
                }

                override fun onGallerySelect() {
                    // Gallery pick with request code 1002; the chosen image's Uri comes back in
                    // the result intent's data.
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "image/*"
                    startActivityForResult(intent, 1002)
                }
            })
            bottomSheetPickPhoto.show()
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this, getString(R.string.permission_text),
                1005, *perms
            )
        }
    }
}
