/*
 * Collects a product's barcode, name, MRP, batch and expiry, plus three photos (front side, salt
 * composition, barcode), and submits them as a multipart sale request. A photo is taken by tapping
 * one of three panels, which sets the shared currentSelectionStatus, asks for permissions and
 * launches the camera. onActivityResult then stores the returned Uri in the slot chosen by that
 * status. Barcode photos are decoded on the device and checked against the entered barcode.
 * validate gates requestAddProduct, which uploads everything and returns the server's data as JSON
 * to the calling activity.
 */
package com.welritor.chemist.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.BatchDataBean
import com.welritor.chemist.api.model.FirebaseBarcodeReadingModel
import com.welritor.chemist.api.response.ScanBarcodeSKUResp
import com.welritor.chemist.databinding.ActivitySaleRequestProductBinding
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.utils.DateTextWatcher
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.FilePathUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.ValidationManager

import id.zelory.compressor.Compressor

import java.io.File
import java.io.IOException
import java.util.Calendar

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements EasyPermissions callbacks for the camera flow and is the single click listener for
 * the panels, the submit button and the back button.
 */
class RequestOtcSaleActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    View.OnClickListener {

    private lateinit var binding: ActivitySaleRequestProductBinding

    companion object {
        /**
         * Slot for the next or returned photo: 1 is the front image, 2 is the salt composition
         * image, 3 is the barcode image. It lives in the companion object, so all instances share
         * it and it keeps its value while the process lives, even across activity recreation.
         */
        private var currentSelectionStatus = 1
    }

    /**
     * Barcode received from the launching intent under "gtin"; it also feeds the Firebase mismatch
     * record.
     */
    private var strScannedBarcode: String? = null
    private var mBarcodeImgUri: Uri? = null
    /**
     * Target Uri handed to the camera app; it is copied into one of the three image Uris when the
     * capture returns.
     */
    private var tempUri: Uri? = null
    private var mContainImgUri: Uri? = null
    private var mProductImgUri: Uri? = null
    /**
     * Picture barcode that matched the entered barcode, or empty when no detected value matched.
     */
    private var strImageBarcodeText: String = ""

    /**
     * First value the detector returned for the latest barcode photo, whether or not it matched.
     */
    private var strFirstImageBarcodeText: String = ""
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The camera app may cause this activity to be recreated, so the capture target is
        // restored here before onActivityResult reads it.
        tempUri = bundle?.getParcelable<Uri>("tempUri")
        binding = ActivitySaleRequestProductBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: setData writes strScannedBarcode, which getIntentData must have filled
        // first.
        getIntentData()
        initView()
        setData()
        setListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("tempUri", tempUri)
    }

    fun getIntentData() {
        strScannedBarcode = intent.getStringExtra("gtin")
    }

    private fun setListener() {
        binding.llFrontImg.setOnClickListener(this)
        binding.llContent.setOnClickListener(this)
        binding.llBarcodeImg.setOnClickListener(this)
        binding.llAddProduct.setOnClickListener(this)
        binding.ivBaseBack.setOnClickListener(this)
    }

    private fun initView() {
        binding.etName.requestFocus()
        binding.etBatch.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        // The MM/YY hint shows only while the expiry field has focus.
        binding.etExpiry.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    binding.etExpiry.hint = "MM/YY"
                } else {
                    binding.etExpiry.hint = ""
                }
            }

        }
        // DateTextWatcher is attached to the expiry field, whose value validate and
        // requestAddProduct parse with the "MM/yy" pattern.
        binding.etExpiry.addTextChangedListener(DateTextWatcher())
    }

    private fun setData() {
        binding.etBarcode.setText(strScannedBarcode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Only a permanent denial opens the settings dialog; an ordinary denial does nothing, and the
     * user can tap the panel again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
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

    /**
     * EasyPermissions calls this method again under request code 1005 once every listed permission
     * is granted, so the camera opens without a second tap. This is also why onPermissionsGranted
     * is empty.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        val perms = arrayOf(
            "android.permission.INTERNET",
            "android.permission.CAMERA",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
        )
        // With every permission already held, the camera starts at once; otherwise the rationale
        // prompt is shown.
        if (EasyPermissions.hasPermissions(activity, *perms)) {
            getImageFromCamera()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_text),
                1005,
                *perms
            )
        }
    }

    /**
     * Creates a uniquely named JPEG path in the app's external DCIM directory, using the current
     * time in milliseconds, and asks the camera app to write the capture there.
     */
    private fun getImageFromCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_DCIM),
            "evitalRx_UploadPhoto_" + System.currentTimeMillis() + ".jpg"
        )
        if (Build.VERSION.SDK_INT >= 24) {
            cameraIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            tempUri = FileProvider.getUriForFile(
                activity,
                "com.welritor.chemist" + ".provider",
                file
            )
        } else
            tempUri = Uri.fromFile(file)
        // The result Intent's data is not read for request code 10012; the image is taken from
        // tempUri instead.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri)
        cameraIntent.putExtra("return-data", true)
        startActivityForResult(cameraIntent, 10012)
    }

    /**
     * Only RESULT_OK is handled, so a cancelled capture leaves the current slot Uri unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10012) {
                // currentSelectionStatus still holds the value set by onClick, which decides which
                // image slot receives the capture.
                when (currentSelectionStatus) {
                    1 -> {
                        mProductImgUri = tempUri
                        setImageToView(mProductImgUri)
                    }
                    2 -> {
                        mContainImgUri = tempUri
                        setImageToView(mContainImgUri)
                    }
                    3 -> {
                        mBarcodeImgUri = tempUri
                        setImageToView(mBarcodeImgUri)
                    }
                }
            } else if (requestCode == 10013 && intent != null) {
                // For request code 10013 the picked Uri is resolved to a file path and stored as a
                // parsed Uri, while the preview loads the original content Uri.
                when (currentSelectionStatus) {
                    1 -> mProductImgUri =
                        Uri.parse(activity.let { FilePathUtil.getRealPath(it, intent.data!!) })
                    2 -> mContainImgUri =
                        Uri.parse(activity.let { FilePathUtil.getRealPath(it, intent.data!!) })
                    3 -> mBarcodeImgUri =
                        Uri.parse(activity.let { FilePathUtil.getRealPath(it, intent.data!!) })
                }
                setImageToView(intent.data)
            }
        }
    }

    /**
     * Slots 1 and 2 only load a preview. Slot 3 also decodes the image, and the barcode match must
     * succeed before validate accepts it.
     */
    private fun setImageToView(uri: Uri?) {
        if (currentSelectionStatus == 1) {
            Glide.with(activity)
                .load(uri)
                .into(binding.ivFrontImg)
        } else if (currentSelectionStatus == 2) {
            Glide.with(activity)
                .load(uri)
                .into(binding.ivContentImg)
        } else if (currentSelectionStatus == 3) {

            // The progress bar stays visible until Glide either fails or delivers the bitmap.
            binding.pbBarcode.visibility = View.VISIBLE
            Glide.with(activity)
                .asBitmap()
                .load(uri)
                .into(object : CustomTarget<Bitmap>(720, 720) {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        strImageBarcodeText = ""
                        binding.pbBarcode.visibility = View.GONE
                    }

                    // Resets the matched text first, so a new photo that fails the check cannot
                    // keep a match left over from an earlier photo.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.ivBarcodeImg.setImageBitmap(resource)
                        binding.pbBarcode.visibility = View.GONE
                        strImageBarcodeText = ""
                        val barcodeDetector =
                            BarcodeDetector.Builder(applicationContext).build()
                        // Returning here leaves strImageBarcodeText empty, so validate later
                        // reports a mismatch.
                        if (!barcodeDetector.isOperational) {
                            Toast.makeText(
                                activity, "Could not set up the detector!",
                                Toast.LENGTH_LONG
                            ).show()
                            barcodeDetector.release()
                            return
                        }
                        // The detector is released right after one detect call; a new one is built
                        // for each photo.
                        val sparseArray =
                            barcodeDetector.detect(Frame.Builder().setBitmap(resource).build())
                        barcodeDetector.release()
                        // An empty result means no barcode was found, and the "not clear" dialog
                        // is shown instead of the mismatch dialog.
                        if (sparseArray.size() > 0) {
                            strImageBarcodeText = ""
                            Log.e("yes,", sparseArray.valueAt(0).rawValue)
                            binding.tvImageBarcode.text =
                                "Picture Barcode :" + sparseArray.valueAt(0).rawValue

                            strFirstImageBarcodeText = sparseArray.valueAt(0).rawValue
                            // Each value that does not match turns the label red. The first one
                            // that matches turns it green, is stored in strImageBarcodeText and
                            // stops the loop.
                            for (i in 0 until sparseArray.size()) {
                                //Use the first detected barcode that matches the entered one; mark red otherwise.
                                val rawValue = sparseArray.valueAt(i).rawValue
                                if (isEqualOrWithoutZeroCaseMatched(rawValue)) {
                                    binding.tvImageBarcode.text =
                                        "Picture Barcode :" + sparseArray.valueAt(0).rawValue
                                    strImageBarcodeText = sparseArray.valueAt(i).rawValue
                                    binding.tvImageBarcode.setTextColor(
                                        ContextCompat.getColor(
                                            activity,
                                            R.color.green
                                        )
                                    )
                                    break
                                } else
                                    binding.tvImageBarcode.setTextColor(
                                        ContextCompat.getColor(
                                            activity,
                                            R.color.clrRed
                                        )
                                    )
                            }
                            //If barcode text is blank or doesn't match show error message.
                            if (strImageBarcodeText.isEmpty() || !isEqualOrWithoutZeroCaseMatched(
                                    strImageBarcodeText
                                )
                            ) {
                                // Shown when no detected value matched the entered barcode; the
                                // user is asked to capture the photo again.
                                CustomDialog(
                                    activity,
                                    "Barcode Number does not match. Please capture photo again.",
                                    true
                                ).show()
                                return
                            }

                        } else
                            CustomDialog(
                                activity,
                                getString(R.string.barcode_not_clear_visibility),
                                true
                            ).show()
                    }

                })

        }
    }

    /**
     * Compares a decoded barcode with the entered one. An exact match returns true. A different
     * value of the same length returns false. Otherwise, if the entered text starts with "0", it
     * is compared with that zero removed. For example, entered 08901234567890 and decoded
     * 8901234567890 match, and the field is rewritten to the decoded value.
     */
    private fun isEqualOrWithoutZeroCaseMatched(rawValue: String): Boolean {
        var isMatched = false

        if (rawValue == binding.etBarcode.text.toString()) {
            isMatched = true
        } else {
            // Equal lengths with different text cannot be fixed by dropping a leading zero, so the
            // method returns false early.
            if (binding.etBarcode.text.toString().length == rawValue.length) {
                return isMatched
            }

            if (binding.etBarcode.text.toString().startsWith("0", true)) {
                val withoutZeroStarting = binding.etBarcode.text.toString().substring(1)
                if (withoutZeroStarting == rawValue) {
                    isMatched = true
                    // After this write, later checks compare against the shortened field value,
                    // which the decoded text now equals exactly.
                    binding.etBarcode.setText(rawValue)
                }
            }
        }
        return isMatched
    }

    /**
     * Each image panel sets its slot number before asking for permissions, because the camera
     * result is routed by that number.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBaseBack -> finish()
            R.id.llAddProduct -> {
                if (validate()) {
                    requestAddProduct()
                }
            }
            R.id.llBarcodeImg -> {
                currentSelectionStatus = 3
                requestPermissions()
            }

            R.id.llContent -> {
                currentSelectionStatus = 2
                requestPermissions()
            }

            R.id.llFrontImg -> {
                currentSelectionStatus = 1
                requestPermissions()
            }
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported. The method returns true
     * only from the final else; every other branch ends in return false.
     */
    private fun validate(): Boolean {
        if (ValidationManager.isEditTextNotValid(binding.etBarcode)) {
            showSanckBarRed("Please enter Barcode.")
            binding.etBarcode.requestFocus()
        } else if (ValidationManager.isEditTextNotValid(binding.etName)) {
            showSanckBarRed("Please enter Medicine name.")
            binding.etName.requestFocus()
        } else if (ValidationManager.isEditTextNotValid(binding.etMrp) || (binding.etMrp.text.toString()
                .toDoubleOrNull() ?: 0.0) < 1
        ) {
            // Reached when the MRP is empty, cannot be parsed, or parses below 1. For example
            // "0.5" and "abc" are rejected, while "1" is accepted.
            showSanckBarRed("Please enter valid mrp.")
            binding.etMrp.requestFocus()
        } else if (ValidationManager.isEmptyString(binding.etBatch.text.toString())) {
            showSanckBarRed("Please enter batch name")
            binding.etBatch.requestFocus()
            return false
        } else if (ValidationManager.isEmptyString(binding.etExpiry.text.toString())) {
            showSanckBarRed("Please enter valid Expiry")
            binding.etExpiry.requestFocus()
            return false
        } else if (!Other.isFutureDate(
                DateUtil.changeDateFormate(
                    binding.etExpiry.text.toString(),
                    "MM/yy",
                    "yyyy-MM-dd"
                )
            )
        ) {
            // The MM/yy input is converted to yyyy-MM-dd before Other.isFutureDate checks it.
            showSanckBarRed("Please enter valid Expiry")
            binding.etExpiry.requestFocus()
            return false
        } else if (mProductImgUri == null) {
            showSanckBarRed("Please Upload Front Side Image of Product.")
        } else if (mContainImgUri == null) {
            showSanckBarRed("Please Upload Salt Composition Image of Product.")
        } else if (mBarcodeImgUri == null) {
            showSanckBarRed("Please Upload Barcode Image of Product.")
        } else if (!isEqualOrWithoutZeroCaseMatched(strImageBarcodeText)) {
            // The barcode is checked again at submit time because the entered barcode may have
            // been edited after the photo was decoded.
            CustomDialog(
                activity, "Barcode Number does not match. Please capture photo again.", true
            ).show()

            //Record the barcode mismatch in Firebase.
            if (strFirstImageBarcodeText.isNotEmpty())
                sendDataToFirebaseDatabase()

        } else {
            return true
        }
        // Every failing branch reaches this line.
        return false
    }

    /**
     * Builds a record of the scanned, edited and first picture barcodes, with the pharmacy name,
     * chemist id and a timestamp, and writes it to the Realtime Database.
     */
    private fun sendDataToFirebaseDatabase() {
        val response = loginUserData()
        val modelImg = FirebaseBarcodeReadingModel()
        modelImg.time = DateUtil.displayDateFromCalender(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss")
        modelImg.chemist_name = response?.pharmacyName
        modelImg.chemist_id = SharedPref.getPrefString(activity, "id")
        modelImg.source = "Sale"
        modelImg.scanned_barcode = strScannedBarcode
        modelImg.edited_barcode = binding.etBarcode.text.toString()
        modelImg.picture_barcode = strFirstImageBarcodeText

        val database = FirebaseDatabase.getInstance()
        val dbBarcode = database.reference
        // push creates a new unique child key, so each mismatch adds an entry instead of
        // overwriting the previous one.
        dbBarcode.child("DataFromBarcodeReadingAndroid").push().setValue(modelImg)
    }


    /**
     * Relies on validate having run first: the three image Uris are dereferenced with !!, and the
     * expiry must already be in MM/yy form.
     */
    private fun requestAddProduct() {
        showProgressDialog()

        // Sends the parts in a fixed order: 1 front, 2 salt composition, 3 barcode, all under the
        // field name "gtin_images".
        val image = ArrayList<MultipartBody.Part>()
        for (i in 1..3) { //always 3 image parts
            var file: File = when (i) {
                2 -> File(FilePathUtil.getRealPath(activity, mContainImgUri!!))
                3 -> File(FilePathUtil.getRealPath(activity, mBarcodeImgUri!!))
                else -> File(FilePathUtil.getRealPath(activity, mProductImgUri!!))
            }
            // If compression throws, the uncompressed file is uploaded instead.
            try {
                file = Compressor(activity).setQuality(80).compressToFile(file)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val reqFile = RequestBody.create(MediaType.parse("*/*"), file)
            val part = MultipartBody.Part.createFormData("gtin_images",file.name, reqFile)
            image.add(part)
        }

        // The default multipart parameters are copied into a new map before the form fields are
        // added.
        val args = HashMap<String, RequestBody>(activity.defaultParamsWithPart())
        args["gtin_number"] = ApiClient.createPartFromString(binding.etBarcode.text.toString())
        args["mrp"] = ApiClient.createPartFromString(binding.etMrp.text.toString())
        args["medicine_name"] = ApiClient.createPartFromString(binding.etName.text.toString())
        args["batch"] = ApiClient.createPartFromString(binding.etBatch.text.toString())
        args["expiry"] = ApiClient.createPartFromString(
            DateUtil.changeDateFormate(
                binding.etExpiry.text.toString(),
                "MM/yy",
                "yyyy-MM-dd"
            )
        )

        // RetrofitCallback wraps the callback; this code only hides the progress dialog on failure
        // and shows nothing else.
        val call = ApiClient.client.requestGtinMedicine(image, args)
        call.enqueue(RetrofitCallback(activity, object : Callback<ScanBarcodeSKUResp> {
            override fun onResponse(
                call: Call<ScanBarcodeSKUResp>,
                response: Response<ScanBarcodeSKUResp>
            ) {
                hideProgressDialog()
                // A single BatchDataBean is built from the form values and put into the response
                // data before the data is returned to the caller.
                if (isValidResp(response, true)) {
                    val mCallBack = response.body()
                    val item = BatchDataBean()
                    item.batch = binding.etBatch.text.toString()
                    // Validation already required the MRP to parse as a number of at least 1, so
                    // this conversion relies on that earlier check.
                    item.mrp = binding.etMrp.text.toString().toDouble()
                    item.expiry =
                        DateUtil.changeDateFormate(
                            binding.etExpiry.text.toString(),
                            "MM/yy",
                            "yyyy-MM-dd"
                        )
                    item.priceToRetailer = 0.0
                    item.landingPrice = 0.0
                    val list = arrayListOf<BatchDataBean>()
                    list.add(item)
                    // This replaces any batch data in the response with the single batch typed by
                    // the user.
                    mCallBack!!.data.batchData = list
                    activity.showSanckBarGreen(mCallBack.status_message)
                    val intent = Intent()
                    // The caller receives the response data as JSON under the "data" extra with
                    // RESULT_OK, and this activity then closes.
                    intent.putExtra("data", Gson().toJson(mCallBack.data))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            override fun onFailure(call: Call<ScanBarcodeSKUResp>, t: Throwable) {
                t.printStackTrace()
                hideProgressDialog()
            }

        }))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

}
