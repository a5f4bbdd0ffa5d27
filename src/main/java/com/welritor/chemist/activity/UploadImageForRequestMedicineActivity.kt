/*
 * Collects three camera photos of a requested medicine and uploads them together with the medicine
 * details passed in the launching intent. A tap on an image area stores the slot number in
 * currentSelectionStatus, checks permissions through EasyPermissions and opens the camera with
 * tempUri as the output file. onActivityResult then copies tempUri into that slot's URI and shows
 * it with Glide. Submit runs validate, then requestAddProduct compresses each image, builds
 * multipart parts and form fields from model, and on a valid response returns the server data as
 * JSON with RESULT_OK.
 */
package com.welritor.chemist.activity

import android.Manifest.permission.CAMERA
import android.Manifest.permission.INTERNET
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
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
import com.welritor.chemist.api.model.MedicineItemRequestModel
import com.welritor.chemist.api.response.MedicineRequestResp
import com.welritor.chemist.databinding.ActivityUploadImageRequestMedicineBinding
import com.welritor.chemist.utils.FilePathUtil
import com.welritor.chemist.utils.StringUtil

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

class UploadImageForRequestMedicineActivity : BaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Because it lives in the companion object, the slot number is not tied to one instance and is
     * not put in the saved-state bundle, unlike tempUri.
     */
    companion object {
        // Which image slot is being filled: 1 = front, 2 = salt composition, 3 = back
        private var currentSelectionStatus: Int = 1
    }

    /**
     * The three slot URIs are set only in onActivityResult, and validate requires all three to be
     * non-null before anything is uploaded.
     */
    private var mFrontImgUri: Uri? = null
    private var mContainImgUri: Uri? = null
    private var mBackImgUri: Uri? = null
    /**
     * This URI is handed to the camera as EXTRA_OUTPUT. It is saved in onSaveInstanceState and
     * restored in onCreate so that a recreated instance can still assign the captured photo to a
     * slot.
     */
    private var tempUri: Uri? = null
    /**
     * getIntentData fills this from the "data" extra. setData and requestAddProduct then
     * dereference it with !!, so that extra must hold a JSON MedicineItemRequestModel.
     */
    private var model: MedicineItemRequestModel? = null
    private lateinit var binding: ActivityUploadImageRequestMedicineBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadImageRequestMedicineBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // tempUri is read back before anything else, so a camera result that arrives at a
        // recreated instance still finds its file URI.
        tempUri = savedInstanceState?.getParcelable("tempUri")

        // These three calls must stay in this order, because setData reads model, which
        // getIntentData fills.
        getIntentData()
        initView()
        setData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("tempUri", tempUri)
    }

    fun getIntentData() {
        model = Gson().fromJson(
            intent.getStringExtra("data"),
            MedicineItemRequestModel::class.java
        )
    }

    private fun initView() {
        binding.ivBaseBack.setOnClickListener(this)
        binding.llFrontImg.setOnClickListener(this)
        binding.llContent.setOnClickListener(this)
        binding.llBackImg.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
    }

    private fun setData() {
        binding.tvManufacturerName.text = model!!.manufacturerName
        // The GST value is shown with a percent sign appended, e.g. gst 12 shows as "12%".
        binding.tvGST.text = "${model!!.gst}%"
        binding.tvItemName.text = model!!.medicineName
        binding.tvMrp.text = StringUtil.strTo2Dec(model!!.mrp)

        binding.tvPackingType.text = model!!.packaging
        // Weight and unit are joined with a space, e.g. weightage "10" and unit "ml" show as "10
        // ml".
        binding.tvPackingSize.text = "${model!!.weightage} ${model!!.unit}"
        // toUpperCase runs only on a non-null medicineType, and a null type sets the text to null.
        binding.tvType.text = model!!.medicineType?.toUpperCase()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result to EasyPermissions lets it call onPermissionsGranted or
        // onPermissionsDenied, and rerun the method annotated with @AfterPermissionGranted(1005)
        // once every permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The settings dialog appears only when a permission was permanently denied. An ordinary
        // denial changes nothing, and the next tap on an image area asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            AppSettingsDialog.Builder(activity)
                .setTitle(getString(R.string.title_settings_dialog))
                .setRationale(getString(R.string.rationale_ask_again))
                .setPositiveButton(getString(R.string.setting))
                .setNegativeButton(getString(R.string.cancel))
                .setRequestCode(1005)
                .build()
                .show()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    /**
     * This carries the same request code, 1005, that requestPermissions passes to EasyPermissions,
     * so once the last permission is granted this method runs again and this time opens the
     * camera.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        val perms = arrayOf(INTERNET, CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(activity, *perms))
            getImageFromCamera()
        else
            EasyPermissions.requestPermissions(
                this, getString(R.string.permission_text),
                1005, *perms
            )
    }

    private fun getImageFromCamera() {
        val camIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The timestamp gives every capture its own file in the app's external DCIM directory, so
        // a new photo does not overwrite one already assigned to another slot.
        val fileCam = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_DCIM),
            "evitalRx_UploadPhoto_${System.currentTimeMillis()}.jpg"
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            camIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            tempUri = FileProvider.getUriForFile(
                activity,
                "com.welritor.chemist.provider",
                fileCam
            )
        } else {
            tempUri = Uri.fromFile(fileCam)
        }
        camIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri)
        camIntent.putExtra("return-data", true)
        startActivityForResult(camIntent, 10012)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // 10012 is the code getImageFromCamera uses. The camera writes into tempUri itself, so
            // data is not read here and tempUri is what gets stored in the slot.
            if (requestCode == 10012) {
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
            } else if (requestCode == 10013) {
                if (data != null) {
                    when (currentSelectionStatus) {
                        1 -> {
                            mFrontImgUri = Uri.parse(
                                FilePathUtil.getRealPath(
                                    activity,
                                    data.data!!
                                )
                            )
                        }
                        2 -> {
                            mContainImgUri = Uri.parse(
                                FilePathUtil.getRealPath(
                                    activity,
                                    data.data!!
                                )
                            )
                        }
                        3 -> {
                            mBackImgUri = Uri.parse(
                                FilePathUtil.getRealPath(
                                    activity,
                                    data.data!!
                                )
                            )
                        }
                    }
                    setImageToView(data.data)
                }
            }
        }
    }

    private fun setImageToView(imageUri: Uri?) {
        // The target view is chosen from currentSelectionStatus, not from the URI, so the slot
        // must still be the one the photo was taken for. Slot 3 is shown in ivBarcodeImg.
        when (currentSelectionStatus) {
            1 -> {
                Glide.with(activity).load(imageUri).into(binding.ivFrontImg)
            }
            2 -> {
                Glide.with(activity).load(imageUri).into(binding.ivContentImg)
            }
            3 -> {
                Glide.with(activity).load(imageUri).into(binding.ivBarcodeImg)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBaseBack -> onBackPressed()
            // Each image area sets the slot before asking for permissions, because
            // onActivityResult and setImageToView read it when the photo comes back.
            R.id.llFrontImg -> {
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

    private fun validate(): Boolean {
        // The checks stop at the first missing image, so only one message shows at a time, in
        // front, salt, back order.
        if (mFrontImgUri == null) {
            showSanckBarRed("Please Upload Front Side Image of Product.")
            return false
        }
        if (mContainImgUri == null) {
            showSanckBarRed("Please Upload Salt Composition Image of Product.")
            return false
        }
        if (mBackImgUri == null) {
            showSanckBarRed("Please Upload Back Side Image of Product.")
            return false
        }
        return true
    }

    private fun requestAddProduct() {
        showProgressDialog()

        // One part is collected per slot, in front, salt, back order, and every part uses the same
        // form name "image".
        val realList = ArrayList<MultipartBody.Part>()

        for (i in 1..3) {
            var url: String? = null
            val d = when (i) {
                1 -> mFrontImgUri
                2 -> mContainImgUri
                3 -> mBackImgUri
                else -> null
            }

            // FilePathUtil.getRealPath turns the stored URI into the file-system path that File
            // needs.
            if (d == null)
                url = null
            else url = FilePathUtil.getRealPath(activity, d)

            var sntFile = File(url!!)
            val sntPart: RequestBody
            val sntPartMultipart: MultipartBody.Part

            // Compressor writes a copy at quality 80. If it throws IOException, sntFile still
            // points at the original file, which is then uploaded uncompressed.
            try {
                sntFile = Compressor(activity)
                    .setQuality(80)
                    .compressToFile(sntFile)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // The part uses a wildcard media type, and the file name reaches the server through
            // createFormData.
            sntPart = RequestBody.create(MediaType.parse("*/*"), sntFile)
            sntPartMultipart = MultipartBody.Part.createFormData("image", sntFile.name, sntPart)
            realList.add(sntPartMultipart)
        }

        val map = HashMap<String, RequestBody>()
        // The common parameters from defaultParamsWithPart go in first, so the medicine fields set
        // below replace any entry with the same key.
        map.putAll(activity.defaultParamsWithPart())

        // These values come from the intent's model, not from the views. manufacturer_id,
        // manufacturer_name and size go through string templates, so a null among them is sent as
        // the text "null".
        map["medicine_name"] = ApiClient.createPartFromString(model!!.medicineName)
        map["manufacturer_id"] = ApiClient.createPartFromString("${model!!.manufacturerId}")
        map["manufacturer_name"] = ApiClient.createPartFromString("${model!!.manufacturerName}")
        map["size"] = ApiClient.createPartFromString("${model!!.size}")
        map["medicine_category"] = ApiClient.createPartFromString(model!!.medicineType)
        map["unit"] = ApiClient.createPartFromString(model!!.unit)
        map["packaging"] = ApiClient.createPartFromString(model!!.packaging)
        map["weightage"] = ApiClient.createPartFromString(model!!.weightage)
        map["mrp"] = ApiClient.createPartFromString(model!!.mrp)
        map["gst_percentage"] = ApiClient.createPartFromString(model!!.gst)

        // The callback is wrapped in RetrofitCallback. The progress dialog shown at the start of
        // this method is hidden on both response and failure.
        ApiClient.getClient().requestMedicine(realList, map)
            .enqueue(RetrofitCallback(activity, object : Callback<MedicineRequestResp> {
                override fun onResponse(
                    call: Call<MedicineRequestResp>,
                    response: Response<MedicineRequestResp>
                ) {
                    hideProgressDialog()
                    // When the response is not valid, only the dialog is hidden and the activity
                    // stays open with its images, so the user can submit again.
                    if (isValidResp(response, true)) {
                        val dat = response.body()
                        activity.showSanckBarGreen(dat!!.status_message)
                        val intent = Intent()
                        // The caller gets the response data as JSON under "result", together with
                        // RESULT_OK, and this screen then closes.
                        intent.putExtra("result", Gson().toJson(dat.data))
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }

                override fun onFailure(call: Call<MedicineRequestResp>, t: Throwable) {
                    // A network failure only logs and hides the dialog, and the chosen images stay
                    // in place for another submit.
                    t.printStackTrace()
                    hideProgressDialog()
                }
            }))
    }
}
