/*
 * Lets the user photograph the front, the salt composition and the back of a medicine pack with
 * the camera app, previews each shot and uploads all three against one medicine id. Tapping a tile
 * sets currentSelectionStatus and calls requestPermissions. Once permissions are granted,
 * getImageFromCamera creates a new file, keeps its URI in tempUri and launches the camera.
 * onActivityResult then moves tempUri into the slot that currentSelectionStatus names and shows
 * it. Submit runs validate, then requestAddProduct, which compresses and posts the three images;
 * on success it returns pos to the caller. The slot URIs, tempUri and the selection are saved in
 * the instance state so a capture survives the activity being recreated.
 */
package com.welritor.chemist.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.RequestedMedicineListResp
import com.welritor.chemist.databinding.ActivityImproveMedicineDataViewBinding
import com.welritor.chemist.utils.FilePathUtil

import id.zelory.compressor.Compressor

import java.io.File
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ImproveMedicineDataActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    View.OnClickListener {

    /**
     * URI of each slot's captured image. It stays null until a capture for that slot returns
     * RESULT_OK, and validate requires all three to be set.
     */
    private var mFrontImgUri: Uri? = null
    private var mContainImgUri: Uri? = null
    private var mBackImgUri: Uri? = null
    private lateinit var binding: ActivityImproveMedicineDataViewBinding
    /**
     * Parsed from the JSON in the "data" extra. setTopData and requestAddProduct read it with !!,
     * so the activity needs that extra to start.
     */
    private var dataBean: RequestedMedicineListResp.DataBean.ResultsBean? = null
    /**
     * Sent back unchanged in the result intent after a successful upload; it is an empty string
     * when the extra is absent.
     */
    private lateinit var pos: String

    /**
     * Kept in the companion object, so there is one value per process shared by every instance of
     * this activity; it is also written to the saved state.
     */
    companion object {
        /**************************************
         * currentSelectionStatus
         * Image currently being captured
         * 1 => Front side image
         * 2 => Salt composition image
         * 3 => Back side image
         */
        private var currentSelectionStatus = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImproveMedicineDataViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        initView()
        setTopData()
        setListener()
        // Restores the pending capture after recreation, for example when the process is killed
        // while the camera app is in front. onActivityResult needs tempUri and
        // currentSelectionStatus to put the result in the right slot.
        savedInstanceState?.let {
            tempUri = it.getParcelable<Uri>("tempUri")
            mFrontImgUri = it.getParcelable<Uri>("frontImgUri")
            mContainImgUri = it.getParcelable<Uri>("containImgUri")
            mBackImgUri = it.getParcelable<Uri>("backImgUri")
            // The current value is the fallback, so a bundle without the key leaves the selection
            // unchanged.
            currentSelectionStatus = it.getInt("currentSelectionStatus", currentSelectionStatus)
            mFrontImgUri?.let { uri -> Glide.with(this).load(uri).into(binding.ivFrontImg) }
            mContainImgUri?.let { uri -> Glide.with(this).load(uri).into(binding.ivContentImg) }
            mBackImgUri?.let { uri -> Glide.with(this).load(uri).into(binding.ivBarcodeImg) }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("tempUri", tempUri)
        outState.putParcelable("frontImgUri", mFrontImgUri)
        outState.putParcelable("containImgUri", mContainImgUri)
        outState.putParcelable("backImgUri", mBackImgUri)
        outState.putInt("currentSelectionStatus", currentSelectionStatus)
    }

    private fun setListener() {
        binding.apply {
            ivBaseBack.setOnClickListener(this@ImproveMedicineDataActivity)
        }
    }

    /**
     * Must run before setTopData, which dereferences dataBean.
     */
    fun getIntentData() {
        val sData = intent.getStringExtra("data")
        dataBean = Gson().fromJson(
            sData,
            RequestedMedicineListResp.DataBean.ResultsBean::class.java
        )

        pos = intent?.getStringExtra("pos") ?: ""
    }

    private fun initView() {
        binding.apply {
            llFrontImg.setOnClickListener(this@ImproveMedicineDataActivity)
            llContent.setOnClickListener(this@ImproveMedicineDataActivity)
            llBackImg.setOnClickListener(this@ImproveMedicineDataActivity)
            tvSubmit.setOnClickListener(this@ImproveMedicineDataActivity)
        }
    }

    fun setTopData() {
        binding.apply {
            // A null or empty pack size shows "-" instead of a blank field; the manufacturer below
            // follows the same rule.
            if (dataBean!!.getPackSize() != null && !dataBean!!.getPackSize().isEmpty()) {
                tvPacking.text = dataBean!!.getPackSize()
            } else {
                tvPacking.text = "-"
            }
            if (dataBean!!.getManufacturerName() != null && !dataBean!!.getManufacturerName()
                    .isEmpty()
            ) {
                tvManufacturer.text = dataBean!!.getManufacturerName()
            } else {
                tvManufacturer.text = "-"
            }
            tvTitle.text = dataBean!!.getMedicineName()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Only a permanent denial ("don't ask again") opens the settings dialog. An ordinary denial
     * does nothing, and the user can tap the tile again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(activity).setTitle(getString(R.string.title_settings_dialog))
                .setRationale(getString(R.string.rationale_ask_again))
                .setPositiveButton(getString(R.string.setting))
                .setNegativeButton(getString(R.string.cancel))
                .setRequestCode(1005)
                .build()
                .show()
        }
    }

    /**
     * EasyPermissions calls this method again after request 1005 succeeds; the settings dialog
     * uses the same code 1005.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        val perms = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // If every permission is already granted, the camera opens straight away with no prompt.
        if (EasyPermissions.hasPermissions(activity!!, *perms)) {
            // Already have permission, do the thing
            getImageFromCamera()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_text),
                1005,
                perms.get(0),
                perms.get(1),
                perms.get(2),
                perms.get(3)
            )
        }
    }

    /**
     * Target of the capture in progress. It is copied into a slot only on RESULT_OK, so a
     * cancelled capture leaves the slot's earlier image in place.
     */
    private var tempUri: Uri? = null
    private fun getImageFromCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // The millisecond timestamp gives each capture a new file, so retaking one side does not
        // overwrite the files of the other slots.
        val file =
            File(
                activity!!.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                "evitalRx_UploadPhoto_" + System.currentTimeMillis() + ".jpg"
            )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            tempUri = FileProvider.getUriForFile(
                activity!!,
                "com.welritor.chemist.provider",
                file
            )
        } else {
            tempUri = Uri.fromFile(file)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri)
        intent.putExtra("return-data", true)
        // Request code 10012 is the only code onActivityResult handles.
        startActivityForResult(intent, 10012)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled captures and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 10012) {
            when (currentSelectionStatus) {
                1 -> {
                    mFrontImgUri = tempUri
                    setImageToView(mFrontImgUri)
                }
                2 -> {
                    mContainImgUri = tempUri
                    setImageToView(mContainImgUri)
                }
                3 -> {
                    mBackImgUri = tempUri
                    setImageToView(mBackImgUri)
                }
            }

        }
    }

    /**
     * The target view is chosen from currentSelectionStatus, not from the URI, so this must be
     * called before the selection changes.
     */
    private fun setImageToView(fileUri: Uri?) {
        when (currentSelectionStatus) {
            1 -> {
                Glide.with(activity!!).load(fileUri).into(binding.ivFrontImg)
            }
            2 -> {
                Glide.with(activity!!).load(fileUri).into(binding.ivContentImg)
            }
            3 -> {
                Glide.with(activity!!).load(fileUri).into(binding.ivBarcodeImg)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBaseBack -> {
                finish()
            }
            R.id.llFrontImg -> {
                // The selection is set before requesting permissions because the camera result is
                // routed by this value.
                currentSelectionStatus = 1
                requestPermissions()
            }
            R.id.llContent -> {
                currentSelectionStatus = 2
                requestPermissions()
            }
            R.id.llBackImg -> {
                currentSelectionStatus = 3
                requestPermissions()
            }
            R.id.tvSubmit -> {
                if (validate()) {
                    requestAddProduct()
                }
            }
        }
    }

    /**
     * Checks run in the order front, salt, back. Only the first missing image is reported, and
     * nothing is uploaded until all three are present.
     */
    private fun validate(): Boolean {
        if (mFrontImgUri == null) {
            showSanckBarRed("Please Upload Front Side Image of Product.")
            return false
        } else if (mContainImgUri == null) {
            showSanckBarRed("Please Upload Salt Composition Image of Product.")
            return false
        } else if (mBackImgUri == null) {
            showSanckBarRed("Please Upload Back Side Image of Product.")
            return false
        }
        return true
    }


    private fun requestAddProduct() {
        showProgressDialog()
        val partList = ArrayList<MultipartBody.Part>()

        // Builds the parts in the order front, salt composition, back. Each part has the same form
        // name "image", so only their order tells them apart.
        for (i in 1..3) {
            val fileUri = when (i) {
                1 -> {
                    mFrontImgUri
                }
                2 -> {
                    mContainImgUri
                }
                3 -> {
                    mBackImgUri
                }
                else -> null
            }
            // validate has already ensured the URI is non-null. getRealPath turns the content or
            // file URI into a filesystem path for the compressor.
            var file = File(FilePathUtil.getRealPath(activity, fileUri!!))
            try {
                // Recompresses at quality 80. On IOException the uncompressed file is uploaded
                // instead.
                file = Compressor(activity)
                    .setQuality(80)
                    .compressToFile(file)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val requestFile = RequestBody.create(MediaType.parse("*/*"), file)
            val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
            partList.add(body)
        }

        // The default parameters are copied into a new map, so adding medicine_id affects only
        // this request.
        val body = HashMap(activity!!.defaultParamsWithPart())
        body["medicine_id"] = ApiClient.createPartFromString(dataBean!!.id)
        ApiClient.getClient().medicineUpdateRequestMedicineImages(partList, body)
            .enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
                override fun onResponse(
                    call: Call<CommonResponse>,
                    response: Response<CommonResponse>
                ) {
                    hideProgressDialog()

                    // Only a valid response shows the message, returns pos with RESULT_OK and
                    // closes the screen. Otherwise the progress dialog is hidden and the user
                    // stays here.
                    if (isValidResp(response, true)) {
                        val commonResp = response.body()
                        activity.showSanckBarGreen(commonResp!!.status_message)
                        val data = Intent()
                        // Activity finished ok, return the data
                        data.putExtra("pos", pos)
                        setResult(RESULT_OK, data)
                        finish()
                    }
                }

                // On a network failure only the progress dialog is dismissed. The captured URIs
                // are kept, so submitting again retries the same images.
                override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                    t.printStackTrace()
                    hideProgressDialog()
                }
            }))


    }


}
