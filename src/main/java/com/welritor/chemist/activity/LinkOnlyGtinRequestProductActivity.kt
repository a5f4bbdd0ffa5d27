/*
 * Collects three product photos (front side, salt composition, barcode), checks that a barcode
 * read from the barcode photo matches the barcode in the edit field, and uploads the photos with
 * that barcode and a medicine id as one multipart request. The launching intent supplies the GTIN,
 * a JSON-serialized inventory item and a request_by value. Before the permission check, the click
 * handler sets the static currentSelectionStatus, which later decides which slot a returned photo
 * fills and which view shows it. tempUri holds the camera's output target across the camera round
 * trip and is kept in saved state. If the barcodes differ at submit time, a mismatch record goes
 * to Firebase Realtime Database instead of the upload; after a successful upload the activity
 * returns RESULT_OK and finishes.
 */
package com.welritor.chemist.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.Toast

import androidx.annotation.Nullable
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.FirebaseBarcodeReadingModel
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.InventoryListGtinProductResp
import com.welritor.chemist.databinding.ActivityLinkOnlyGtinRequestProductBinding
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.FilePathUtil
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

class LinkOnlyGtinRequestProductActivity : BaseActivity(),
    EasyPermissions.PermissionCallbacks, View.OnClickListener, TextWatcher {

    /**
     * Read from the "request_by" extra, defaulting to empty when the extra is missing, and sent
     * unchanged as the request_by part of the upload.
     */
    private var requestBy: String = ""
    /**
     * GTIN from the "gtin" extra; it prefills etBarcode and is reported to Firebase as
     * scanned_barcode, and may be null when the extra is absent.
     */
    private var strScannedBarcode: String? = null
    /**
     * Parsed from the "data" JSON extra; Gson returns null for a null string, so this can be null,
     * and then medicine_id is sent from a null id.
     */
    private var oldItemModel: InventoryListGtinProductResp.Data.Result? = null
private lateinit var binding: ActivityLinkOnlyGtinRequestProductBinding
    private var gstDataArray = arrayListOf("0", "5", "12", "18", "28");

    /**
     * Detected barcode that matched the edit field, or empty when no detected barcode matched;
     * validate requires this value to match the field again.
     */
    private var strImageBarcodeText: String = ""
    /**
     * First barcode found in the barcode photo, matching or not; when it is non-empty, a failed
     * submit reports it to Firebase as picture_barcode.
     */
    private var strFirstImageBarcodeText: String = ""

    /**
     * Slot 3 image; validate requires all three image URIs to be non-null before an upload.
     */
    private var mBarcodeImgUri: Uri? = null
    private var mContainImgUri: Uri? = null
    private var mProductImgUri: Uri? = null

    /**
     * Where the camera writes the photo; kept in the saved-instance bundle because the activity
     * can be recreated while the camera app is in front.
     */
    private var tempUri: Uri? = null
    companion object {
        /**
         * Selected slot: 1 front image, 2 content image, 3 barcode image; as a companion field it
         * is shared by all instances and survives activity recreation within the same process.
         */
        private var currentSelectionStatus = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Restored before anything else so that a camera result arriving after recreation still
        // knows which file holds the photo.
        tempUri = savedInstanceState?.getParcelable<Uri>("tempUri")
        binding = ActivityLinkOnlyGtinRequestProductBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Intent data must be read before setData, and binding must exist before setData and
        // setListener, which both use it.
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
        // Gson maps the JSON onto InventoryListGtinProductResp.Data.Result; only its id is used
        // later.
        oldItemModel = Gson().fromJson(intent!!.getStringExtra("data"),
            InventoryListGtinProductResp.Data.Result::class.java)
        requestBy = intent.getStringExtra("request_by") ?: ""
    }

    private fun setListener() {
        // The activity is the click listener for all four views, and onClick dispatches on the
        // view id.
        binding!!.llFrontImg.setOnClickListener(this);
        binding!!.llContent.setOnClickListener(this);
        binding!!.llBarcodeImg.setOnClickListener(this);
        binding!!.llAddProduct.setOnClickListener(this);
    }

    private fun initView() {
        findViewById<View>(R.id.ivBaseBack).setOnClickListener { finish() }
    }

    private fun setData() {
        binding!!.etBarcode.setText(strScannedBarcode);
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // EasyPermissions receives the result, calls onPermissionsGranted or onPermissionsDenied,
        // and, once the request is fully granted, runs methods annotated with the matching request
        // code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The settings dialog appears only when the user has permanently denied at least one
        // permission; an ordinary denial just leaves the screen as it is.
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

    /**
     * EasyPermissions calls this method again once every permission of request 1005 is granted, so
     * the camera opens without a second tap.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        val perms = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // The camera opens only when all four permissions are held; otherwise the rationale text
        // is shown and request 1005 is made.
        if (EasyPermissions.hasPermissions(getActivity(), *perms)) {
            getImageFromCamera()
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
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The current-millis suffix gives each capture its own file in the app-specific DCIM
        // folder, so an earlier photo is not overwritten.
        val file = File(
            getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM),
            "evitalRx_UploadPhoto_" + System.currentTimeMillis() + ".jpg"
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            tempUri = FileProvider.getUriForFile(
                getActivity(), "com.welritor.chemist.provider",
                file
            )
        } else {
            tempUri = Uri.fromFile(file)
        }
        // EXTRA_OUTPUT makes the camera write the full image to tempUri, which is why the 10012
        // branch below ignores the returned data.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri)
        cameraIntent.putExtra("return-data", true)
        startActivityForResult(cameraIntent, 10012)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled capture or pick reaches no branch, so the selected slot keeps its previous
        // image.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10012) {
                // Choosing the slot through currentSelectionStatus relies on onClick having set it
                // before the camera opened.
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
            } else if (requestCode == 10013) {
                if (data != null) {
                    when (currentSelectionStatus) {
                        1 -> mProductImgUri =
                            Uri.parse(FilePathUtil.getRealPath(getActivity(), data.data!!))
                        2 -> mContainImgUri =
                            Uri.parse(FilePathUtil.getRealPath(getActivity(), data.data!!))
                        3 -> mBarcodeImgUri =
                            Uri.parse(FilePathUtil.getRealPath(getActivity(), data.data!!))
                    }
                    // The view is loaded from the original content URI, not from the path-based
                    // URI stored in the slot.
                    setImageToView(data.data)
                }
            }
        }
    }

    /**
     * Slots 1 and 2 only display the image; slot 3 also decodes it and runs barcode detection,
     * which updates the two barcode strings that validate depends on.
     */
    private fun setImageToView(uri: Uri?) {
        when (currentSelectionStatus) {
            1 -> Glide.with(getActivity()).load(uri).into(binding!!.ivFrontImg)
            2 -> Glide.with(getActivity()).load(uri).into(binding!!.ivContentImg)
            3 -> {
                binding!!.pbBarcode.visibility = View.VISIBLE
                Glide.with(getActivity()).asBitmap().load(uri)
                    .into(object : CustomTarget<Bitmap?>(720, 720) {
                        @SuppressLint("SetTextI18n")
                        override fun onResourceReady(
                            resource: Bitmap,
                            @Nullable transition: Transition<in Bitmap?>?
                        ) {
                            binding!!.ivBarcodeImg.setImageBitmap(resource)
                            binding!!.pbBarcode.visibility = View.GONE

                            // Both values are cleared first so that results from an earlier
                            // barcode photo do not carry over to this one.
                            strImageBarcodeText = ""
                            strFirstImageBarcodeText = ""
                            val detector = BarcodeDetector.Builder(applicationContext)
                                .build()
                            // The vision detector can report not operational, for example while
                            // its native dependencies are still unavailable on the device;
                            // detection is then skipped and both strings stay empty.
                            if (!detector.isOperational) {
                                Toast.makeText(
                                    getActivity(),
                                    "Could not set up the detector!",
                                    Toast.LENGTH_LONG
                                ).show()
                                detector.release()
                                return
                            }
                            val frame = Frame.Builder().setBitmap(resource).build()
                            val barcodes: SparseArray<Barcode> = detector.detect(frame)
                            // Released right after the single detect call to free its native
                            // resources.
                            detector.release()
                            // The first barcode is shown as a fallback; the loop then looks for
                            // one that matches the field, turns the text green and stops at the
                            // first match, and leaves it red when none matches.
                            if (barcodes.size() > 0) {
                                val myBarcode = barcodes.valueAt(0)
                                binding!!.tvImageBarcode.text =
                                    "Picture Barcode :" + myBarcode.rawValue
                                strFirstImageBarcodeText = myBarcode.rawValue
                                for (i in 0 until barcodes.size()) {
                                    Log.e("yes,", barcodes.valueAt(i).rawValue)
                                    if (isEqualOrWithoutZeroCaseMatched(barcodes.valueAt(i).rawValue)) {
                                        binding!!.tvImageBarcode.text =
                                            "Picture Barcode :" + barcodes.valueAt(i).rawValue
                                        strImageBarcodeText = barcodes.valueAt(i).rawValue
                                        binding!!.tvImageBarcode.setTextColor(
                                            ContextCompat.getColor(
                                                getActivity(),
                                                R.color.green
                                            )
                                        )
                                        break
                                    } else {
                                        binding!!.tvImageBarcode.setTextColor(
                                            ContextCompat.getColor(
                                                getActivity(),
                                                R.color.clrRed
                                            )
                                        )
                                    }
                                }

                                // After the loop, an empty strImageBarcodeText means no detected
                                // barcode matched, so the user is asked to take the photo again.
                                if (strImageBarcodeText.isEmpty() || !isEqualOrWithoutZeroCaseMatched(
                                        strImageBarcodeText
                                    )
                                ) {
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
                                )
                                    .show()
                            }
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // Clearing the matched value makes validate fail until a new barcode
                            // photo loads; strFirstImageBarcodeText keeps whatever it held before.
                            strImageBarcodeText = ""
                            binding!!.pbBarcode.visibility = View.GONE

                        }

                        override fun onLoadCleared(@Nullable placeholder: Drawable?) {}
                    })
            }
        }
    }

    /**
     * Also allows for a field value with one extra leading zero. Example: field "0123" and
     * detected "123" have lengths 4 and 3, the field starts with "0" and "123" equals
     * substring(1), so the field is rewritten to "123" and true is returned; a later call with
     * "123" then matches exactly.
     */
    private fun isEqualOrWithoutZeroCaseMatched(strBarcode: String): Boolean {
        if (binding!!.etBarcode.text.toString() == strBarcode) {
            return true;
        } else {
            // Values of equal length that differ never match; only one leading zero is dropped, so
            // field "00123" against "123" fails because "0123" differs.
            if (binding!!.etBarcode.text.toString().length == strBarcode.length) {
                return false;
            } else if (binding!!.etBarcode.text.toString()
                    .startsWith("0", true)
            ) {
                // Accept the scanned value when it only lacks the leading zero
                if (binding!!.etBarcode.text.toString().substring(1) == strBarcode) {
                    binding!!.etBarcode.setText(strBarcode)
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llFrontImg -> {
                // The slot is set before the permission check because the camera result may arrive
                // much later and only this static value links it to a slot.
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
                // The upload starts only when validate passes; otherwise validate has already
                // shown the reason.
                if (validate()) {
                    requestAddProduct()
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Checks run in order and only the first failure is reported; true is returned only when the
     * barcode field is filled, all three images exist and the detected barcode still matches the
     * field, so editing the field after the photo can make this check fail.
     */
    private fun validate(): Boolean {
        binding!!.tlBarcode.isErrorEnabled = false
        if (ValidationManager.isEditTextNotValid(binding!!.etBarcode)) {
            binding!!.tlBarcode.error = "Please enter Barcode."
            binding!!.etBarcode.requestFocus()
        } else if (mProductImgUri == null) {
            showSanckBarRed("Please Upload Front Side Image of Product.")
        } else if (mContainImgUri == null) {
            showSanckBarRed("Please Upload Salt Composition Image of Product.")
        } else if (mBarcodeImgUri == null) {
            showSanckBarRed("Please Upload Barcode Image of Product.")
        } else {
            if (!isEqualOrWithoutZeroCaseMatched(strImageBarcodeText!!)) {
                CustomDialog(
                    getActivity(),
                    "Barcode Number does not match. Please capture photo again.",
                    true
                ).show()

                // A mismatch is sent to Firebase only when the photo yielded some barcode; if
                // detection found nothing, nothing is recorded.
                if (strFirstImageBarcodeText.isNotEmpty()) {
                    sendDataToFirebaseDatabase();
                }
            } else {
                return true
            }
        }

        return false

    }

    private fun sendDataToFirebaseDatabase() {
        val loginUserResponse = loginUserData()
        val pictureDateTime = FirebaseBarcodeReadingModel()
        val calendarIns = Calendar.getInstance();
        // The record time is the device's current local time, formatted as yyyy-MM-dd HH:mm:ss.
        pictureDateTime.time = (
            DateUtil.displayDateFromCalender(
                calendarIns,
                "yyyy-MM-dd HH:mm:ss"
            )
        )
        pictureDateTime.chemist_id = SharedPref.getPrefString(getActivity(), "id")
        pictureDateTime.chemist_name = loginUserResponse?.pharmacyName
        pictureDateTime.source = "Opening Stock"
        pictureDateTime.scanned_barcode = strScannedBarcode
        // The record holds the intent barcode, the current field text and the first barcode from
        // the photo, so the three values can be compared side by side.
        pictureDateTime.edited_barcode = binding!!.etBarcode.text.toString()
        pictureDateTime.picture_barcode = strFirstImageBarcodeText

        val database = FirebaseDatabase.getInstance()

        val databaseReference: DatabaseReference = database.getReference()

        // Store the mismatch record under /DataFromBarcodeReadingAndroid
        databaseReference.child("DataFromBarcodeReadingAndroid").push().setValue(pictureDateTime);
    }

    private fun requestAddProduct() {

        // The progress dialog is hidden again in both onResponse and onFailure.
        showProgressDialog()

        val imgAryList = ArrayList<MultipartBody.Part>()

        // The images go in a fixed order (front, content, barcode), all under the same part name
        // "gtin_images".
        for (i in 1..3) {
            var mimgUri: Uri? = null;
            when (i) {
                1 -> {
                    mimgUri = mProductImgUri;
                }
                2 -> {
                    mimgUri = mContainImgUri
                }
                3 -> {
                    mimgUri = mBarcodeImgUri
                }
            }

            // The non-null assertion relies on validate having checked all three URIs before this
            // method runs.
            var file: File? = File(FilePathUtil.getRealPath(getActivity(), mimgUri!!))
            try {
                // Recompressed at quality 80; on IOException the catch leaves file as it was, so
                // the uncompressed original is uploaded.
                file = Compressor(getActivity()).setQuality(80).compressToFile(file)
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val reqFileStencilImg: RequestBody = RequestBody.create(
                MediaType.parse("*/*"),
                file!!
            )
            val stencilImg: MultipartBody.Part =
                MultipartBody.Part.createFormData("gtin_images", file.name, reqFileStencilImg)
            imgAryList.add(stencilImg)
        }



        // A copy of the default multipart parameters, so adding the three fields below does not
        // change the map they came from.
        val hashMap = HashMap(getActivity().defaultParamsWithPart())
        hashMap["gtin_number"] = ApiClient.createPartFromString(binding!!.etBarcode.text.toString())
        hashMap["medicine_id"] = ApiClient.createPartFromString(oldItemModel?.id)
        hashMap["request_by"] = ApiClient.createPartFromString(requestBy)

        val call =
            ApiClient.getClient().inventoryAddGtinProduct(imgAryList, hashMap)

        call.enqueue(RetrofitCallback(getActivity(), object : Callback<CommonResponse> {
            override fun onResponse(
                call: Call<CommonResponse>,
                response: Response<CommonResponse>
            ) {
                hideProgressDialog()
                // Only a response that isValidResp accepts shows the server message, returns
                // RESULT_OK with an empty intent and closes the screen; otherwise the screen stays
                // open with the user's entries.
                if (isValidResp(response, true)) {
                    response.body()!!.apply {
                        getActivity().showSanckBarGreen(status_message!!)
                        setResult(RESULT_OK, Intent());
                        finish()
                    }
                }
            }

            // On a network failure the dialog is hidden and the screen stays open with its images,
            // so the user can tap add again.
            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                t.printStackTrace()
                hideProgressDialog()
            }
        }))
    }

}
