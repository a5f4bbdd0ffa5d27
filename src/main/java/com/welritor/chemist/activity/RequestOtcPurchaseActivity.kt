/*
 * Collects details and three photos of an over-the-counter product, checks the barcode photo
 * against the typed barcode, and uploads everything as one multipart request. Tapping a photo tile
 * records which slot is active in `currentSelectionStatus` and asks for permissions, then opens
 * the camera. The captured image comes back through `onActivityResult`, is stored in the matching
 * slot and is displayed. For the barcode slot, the image is decoded and compared with the barcode
 * field. `validate` must pass before `requestAddProduct` runs; a barcode mismatch is logged to
 * Firebase instead. On success the server data is returned to the caller as JSON and the screen
 * closes.
 */
package com.welritor.chemist.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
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
import com.welritor.chemist.api.model.FirebaseBarcodeReadingModel
import com.welritor.chemist.api.response.ScanBarcodeSKUResp
import com.welritor.chemist.databinding.ActivityPurchaseRequestProductBinding
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.FilePathUtil
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.ValidationManager
import com.welritor.gtinscan.utils.showKeyboard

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

class RequestOtcPurchaseActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    View.OnClickListener {
    /**
     * GTIN passed in by the caller; it pre-fills the barcode field and is logged to Firebase as
     * the originally scanned value.
     */
    private var strScannedBarcode: String? = null
    private lateinit var binding: ActivityPurchaseRequestProductBinding

    /**
     * Kept in the companion object, so the active slot is not reset if the activity is recreated
     * in the same process while the camera is open. Values are 1 for the front image, 2 for the
     * content image and 3 for the barcode image.
     */
    companion object {
        // 1. front image, 2. content image, 3. barcode image
        private var currentSelectionStatus = 1
    }

    /**
     * Target of the most recent camera capture; it is saved in the instance state so the result
     * can still be read after recreation.
     */
    private var tempUri: Uri? = null

    private var mProductImgUri: Uri? = null
    private var mContainImgUri: Uri? = null
    private var mBarcodeImgUri: Uri? = null
    /**
     * Barcode from the photo that matched the barcode field; it stays empty unless a match was
     * found, and `validate` re-checks it.
     */
    private var strImageBarcodeText = ""
    /**
     * First barcode decoded from the photo, whether or not it matched; it is used only for the
     * Firebase mismatch log.
     */
    private var strFirstImageBarcodeText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else because the camera result may arrive in a freshly
        // recreated instance.
        tempUri = savedInstanceState?.getParcelable<Uri>("tempUri")
        binding = ActivityPurchaseRequestProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before `setData`, which reads `strScannedBarcode`.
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
    }

    private fun initView() {
        binding.ivBaseBack.setOnClickListener {
            finish()
        }
        binding.etName.requestFocus()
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

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(getActivity())
                .setTitle(getString(R.string.title_settings_dialog))
                .setRationale(getString(R.string.rationale_ask_again))
                .setPositiveButton(getString(R.string.setting))
                .setNegativeButton(getString(R.string.cancel))
                .setRequestCode(1005)
                .build()
                .show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    /**
     * EasyPermissions calls this again after all permissions for request code 1005 are granted, so
     * the camera opens without a second tap. The settings dialog uses the same code.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        val perms = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (EasyPermissions.hasPermissions(getActivity(), *perms)) {
            /** Camera Flow **/
            getImageFromCamera()
            /** Camera Flow **/

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_text),
                1005,
                *perms
            )
        }
    }

    private fun getImageFromCamera() {
        val camIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Stored in the app-specific DCIM directory, with a millisecond timestamp so that each
        // capture gets its own file.
        val photo = File(
            getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM), "evitalRx_UploadPhoto_" +
                    System.currentTimeMillis() + ".jpg"
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            camIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            tempUri = FileProvider.getUriForFile(
                getActivity(),
                "com.welritor.chemist.provider",
                photo
            )
        } else {
            tempUri = Uri.fromFile(photo)
        }
        // With EXTRA_OUTPUT the camera writes the full image to `tempUri` and returns no image
        // data, which is why `onActivityResult` reads `tempUri` rather than the intent.
        camIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri)
        camIntent.putExtra("return-data", true)
        // Request code 10012 is the one `onActivityResult` matches for camera results.
        startActivityForResult(camIntent, 10012)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed captures leave all three slot Uris unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10012) {
                /** Camera **/
                if (currentSelectionStatus == 1) mProductImgUri = tempUri
                else if (currentSelectionStatus == 2) mContainImgUri = tempUri
                else if (currentSelectionStatus == 3) mBarcodeImgUri = tempUri

                setImageToView(tempUri)
            } else if (requestCode == 10013 && data != null) {
                // Gallery-style results carry a content Uri in `data.data`. The stored slot gets
                // the resolved file path, so `requestAddProduct` can build a File from it later,
                // while the view shows the original Uri.
                if (currentSelectionStatus == 1) mProductImgUri =
                    Uri.parse(FilePathUtil.getRealPath(getActivity(), data.data!!))
                else if (currentSelectionStatus == 2) mContainImgUri =
                    Uri.parse(FilePathUtil.getRealPath(getActivity(), data.data!!))
                else if (currentSelectionStatus == 3) mBarcodeImgUri =
                    Uri.parse(FilePathUtil.getRealPath(getActivity(), data.data!!))

                setImageToView(data.data)
            }
        }
    }

    private fun setImageToView(uri: Uri?) {
        if (currentSelectionStatus == 1) {
            Glide.with(getActivity())
                .load(uri)
                .into(binding.ivFrontImg!!)
        } else if (currentSelectionStatus == 2) {
            Glide.with(getActivity())
                .load(uri)
                .into(binding.ivContentImg)
        } else if (currentSelectionStatus == 3) {
            // Slot 3 loads a bitmap of at most 720x720 for barcode detection instead of loading
            // straight into the view; the progress bar covers the decoding.
            binding.pbBarcode.visibility = View.VISIBLE
            Glide.with(getActivity())
                .asBitmap()
                .load(uri)
                .into(object : CustomTarget<Bitmap>(720, 720) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.ivBarcodeImg.setImageBitmap(resource)
                        binding.pbBarcode.visibility = View.GONE
                        // Both values are cleared first, so a barcode read from an earlier photo
                        // cannot satisfy `validate` for this one.
                        strFirstImageBarcodeText = ""
                        strImageBarcodeText = ""

                        //Creating Barcode detector instance
                        val barcodeDetector =
                            BarcodeDetector.Builder(applicationContext).build()
                        // The Play Services detector can be non-operational, for example before
                        // its native parts are available; it is released on this path too.
                        if (!barcodeDetector.isOperational) {
                            Toast.makeText(
                                getActivity(),
                                "Could not set up the detector!",
                                Toast.LENGTH_LONG
                            ).show()
                            barcodeDetector.release()
                            return
                        }
                        //Creating a frame from bitmap as frame support more image properties
                        val frame = Frame.Builder().setBitmap(resource).build()

                        //Decode the Bitmap using the barcode detector
                        val barcodes = barcodeDetector.detect(frame)
                        barcodeDetector.release()
                        // Several barcodes may be found. The first is always recorded in
                        // `strFirstImageBarcodeText`, and the loop then searches all of them for
                        // one matching the field.
                        if (barcodes.size() > 0) {
                            val barcode = barcodes.valueAt(0)
                            Log.e("yes,", barcode.rawValue)
                            binding.tvImageBarcode.text =
                                "Picture Barcode :" + barcode.rawValue
                            strFirstImageBarcodeText = barcode.rawValue

                            for (i in 0 until barcodes.size()) {
                                // A match turns the label green and stops the loop; each
                                // non-matching barcode before it sets the label red.
                                if (isEqualOrWithoutZeroCaseMatched(barcodes.valueAt(i).rawValue)) {
                                    binding.tvImageBarcode.text =
                                        "Picture Barcode :" + barcode.rawValue
                                    strImageBarcodeText = barcodes.valueAt(i).rawValue
                                    binding.tvImageBarcode.setTextColor(
                                        ContextCompat.getColor(
                                            getActivity(),
                                            R.color.green
                                        )
                                    )
                                    break
                                } else {
                                    binding.tvImageBarcode.setTextColor(
                                        ContextCompat.getColor(
                                            getActivity(),
                                            R.color.clrRed
                                        )
                                    )
                                }
                            }

                            // An empty value here means no decoded barcode matched, so the user is
                            // asked to retake the photo.
                            if (strImageBarcodeText.isNotEmpty() && isEqualOrWithoutZeroCaseMatched(
                                    strImageBarcodeText
                                )
                            ) {

                            } else {
                                CustomDialog(
                                    getActivity(),
                                    "Barcode Number does not match. Please capture photo again.",
                                    true
                                ).show()
                            }
                        } else {
                            CustomDialog(
                                getActivity(),
                                getString(R.string.barcode_not_clear_visibility),
                                true
                            ).show()
                        }
                    }

                    // A failed load clears the matched value, so `validate` reports a mismatch.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        strImageBarcodeText = ""
                        binding.pbBarcode.visibility = View.GONE
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Returns true when the field equals `barcodeText`, or when the field is the same value with
     * one leading zero. In the second case the field is rewritten to `barcodeText`. Example: field
     * "08901234567890" and photo "8901234567890" gives substring(1) equal to the photo value, so
     * the field becomes "8901234567890" and the result is true.
     */
    private fun isEqualOrWithoutZeroCaseMatched(barcodeText: String): Boolean {
        return if (binding.etBarcode.text.toString() != barcodeText) {
            if (binding.etBarcode.text.toString().length != barcodeText.length &&
                binding.etBarcode.text.toString().startsWith("0", true) &&
                binding.etBarcode.text.toString().substring(1) == barcodeText
            ) {
                binding.etBarcode.setText(barcodeText)
                true
            } else {
                false
            }
        } else {
            true
        }
    }


    /**
     * Each photo tile sets the slot before requesting permissions, because the slot is read later
     * when the result returns.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.llFrontImg -> {
                currentSelectionStatus = 1
                requestPermissions()
            }
            R.id.llContent -> {
                currentSelectionStatus = 2
                requestPermissions()
            }
            R.id.llBarcodeImg -> {
                currentSelectionStatus = 3
                requestPermissions()
            }
            R.id.llAddProduct -> {
                if (validate())
                    requestAddProduct()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure. The first three text checks fall through
     * to the final `return false`.
     */
    private fun validate(): Boolean {
        if (ValidationManager.isEditTextNotValid(binding.etBarcode)) {
            showSanckBarRed("Please enter Barcode.")
            binding.etBarcode.requestFocus()
        } else if (ValidationManager.isEditTextNotValid(binding.etName)) {
            binding.etName.requestFocus()
            showKeyboard(getActivity())
            showSanckBarRed("Please enter Medicine name.")
        } else if (ValidationManager.isEditTextNotValid(binding.etMrp) || (binding.etMrp.text.toString().toDoubleOrNull() ?: 0.0) < 1) {
            showKeyboard(getActivity())
            binding.etMrp.requestFocus()
            showSanckBarRed("Please enter valid mrp.")
        } else if (mProductImgUri == null) {
            showSanckBarRed("Please Upload Front Side Image of Product.")
            return false
        } else if (mContainImgUri == null) {
            showSanckBarRed("Please Upload Salt Composition Image of Product.")
            return false
        } else if (mBarcodeImgUri == null) {
            showSanckBarRed("Please Upload Barcode Image of Product.")
            return false
        } else if (isEqualOrWithoutZeroCaseMatched(strImageBarcodeText).not()) {
            CustomDialog(
                getActivity(),
                "Barcode Number does not match. Please capture photo again.",
                true
            ).show()

            // Mismatches are logged only when the photo yielded at least one barcode, so photos
            // with nothing decoded send no record.
            if (strFirstImageBarcodeText.isNotEmpty()) {
                sendDataToFirebaseDatabase()
            }
            return false
        } else {
            return true
        }
        return false
    }

    /**
     * Sends the scanned, edited and first-decoded picture barcodes, plus chemist identity and
     * time, so mismatches can be reviewed.
     */
    private fun sendDataToFirebaseDatabase() {
        val userData = loginUserData()
        val firebaseBarcodeReadingModel = FirebaseBarcodeReadingModel()
        firebaseBarcodeReadingModel.time =
            DateUtil.displayDateFromCalender(Calendar.getInstance(),
                "yyyy-MM-dd HH:mm:ss")
        firebaseBarcodeReadingModel.chemist_id =
            SharedPref.getPrefString(getActivity(), "id")
        firebaseBarcodeReadingModel.chemist_name = userData?.pharmacyName
        firebaseBarcodeReadingModel.source = "Purchase"
        firebaseBarcodeReadingModel.scanned_barcode = strScannedBarcode
        firebaseBarcodeReadingModel.edited_barcode = binding.etBarcode.text.toString()
        firebaseBarcodeReadingModel.picture_barcode = strFirstImageBarcodeText
        // Write a message to the database
        val database = FirebaseDatabase.getInstance()
        val myRef = database.reference

        // push() creates a new unique child key, so each mismatch is appended rather than
        // overwriting an earlier one.
        myRef.child("DataFromBarcodeReadingAndroid").push()
            .setValue(firebaseBarcodeReadingModel)
    }

    private fun requestAddProduct() {
        // The dialog is hidden in both `onResponse` and `onFailure`.
        showProgressDialog()

        val fileArray = ArrayList<MultipartBody.Part>()
        // Images are added in a fixed order (front, content, barcode), all under the same form
        // field "gtin_images", so the server receives them in that order.
        for (i in 1..3) {
            var uri: Uri? = null
            if (i == 1) uri = mProductImgUri
            else if (i == 2) uri = mContainImgUri
            else if (i == 3) uri = mBarcodeImgUri

            // The `!!` relies on `validate` having confirmed that all three Uris are set.
            var file = File(FilePathUtil.getRealPath(getActivity(), uri!!))
            // Compression uses quality 80. If it throws IOException, the uncompressed file is
            // uploaded instead.
            try {
                file =
                    Compressor(getActivity()).setQuality(80).compressToFile(file)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val requestFile =
                RequestBody.create(MediaType.parse("*/*"), file)
            val body =
                MultipartBody.Part.createFormData("gtin_images", file.name, requestFile)
            fileArray.add(body)
        }

        // The default parameters are copied into a new HashMap, so the form fields are added
        // without changing the map returned by `defaultParamsWithPart`.
        val param = HashMap(getActivity().defaultParamsWithPart())
        param["gtin_number"] = ApiClient.createPartFromString(binding.etBarcode.text.toString())
        param["medicine_name"] = ApiClient.createPartFromString(binding.etName.text.toString())
        param["mrp"] = ApiClient.createPartFromString(binding.etMrp.text.toString())

        val call = ApiClient
            .getClient()
            .requestGtinMedicine(
                fileArray,
                param
            )
        call.enqueue(
            RetrofitCallback(
                getActivity(),
                object : Callback<ScanBarcodeSKUResp> {
                    override fun onResponse(
                        call: Call<ScanBarcodeSKUResp>,
                        response: Response<ScanBarcodeSKUResp>
                    ) {
                        hideProgressDialog()
                        // On a valid response, the server's data is serialized back to JSON and
                        // returned under "data" with RESULT_OK before the screen closes.
                        if (isValidResp(response, true)) {

                            val mData = response.body()
                            getActivity().showSanckBarGreen(mData!!.status_message)

                            val intent = Intent()
                            val dataStr = Gson().toJson(mData.data)
                            intent.putExtra("data", dataStr)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }

                    // On a network failure the screen stays open with the user's input, so the
                    // request can be retried.
                    override fun onFailure(call: Call<ScanBarcodeSKUResp>, t: Throwable) {
                        t.printStackTrace()
                        hideProgressDialog()
                    }
                })
        )
    }
}
