/*
 * Collects the details, three photos and pricing for a product identified by a scanned barcode,
 * and submits them as a multipart request that adds the product to stock. Intent extras fill the
 * form. A "request_by" value of "onboarding_gtin_products" copies name, MRP and quantity from an
 * earlier item and hides GST and margin. Any other value computes landing price and PTR live from
 * MRP, margin and the GST spinner. Each photo tile stores a shared slot number, checks permissions
 * and opens the camera; the result is routed by that slot into one of three image URIs, and the
 * barcode photo is decoded and matched against the barcode field. Submitting validates fields in a
 * fixed order, applies stock-value thresholds that are logged to Firebase, then uploads compressed
 * images with form parts and finishes with RESULT_OK on success.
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
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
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
import com.welritor.chemist.adapter.SimpleSpinnerAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.FirebaseBarcodeReadingModel
import com.welritor.chemist.api.model.FirebaseStockMrpConflictModel
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.InventoryListGtinProductResp
import com.welritor.chemist.databinding.ActivityOpeningStockRequestProductBinding
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.utils.DateTextWatcher
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.FilePathUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.ValidationManager

import id.zelory.compressor.Compressor

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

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
 * The activity is its own click listener, its own text watcher for the MRP and margin fields, and
 * the EasyPermissions callback target.
 */
class OpeningStockRequestProductActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    View.OnClickListener, TextWatcher {
    companion object {

        /**
         * Holds which photo slot the next camera or picker result fills: 1 front, 2 salt
         * composition, 3 barcode. Because it sits in the companion object, all instances share it
         * and it is not part of the saved instance state, unlike tempUri.
         */
        private var currentSelectionStatus = 1
    }

    /**
     * Salt composition image; all three image URIs must be non-null for validate to pass, and
     * requestAddProduct reads them in the order front, composition, barcode.
     */
    private var mContainImgUri: Uri? = null
    private var mProductImgUri: Uri? = null
    private var mBarcodeImgUri: Uri? = null
    /**
     * Output location given to the camera app; it is written to the saved state and restored in
     * onCreate so onActivityResult can still read it if the activity is recreated while the camera
     * is open.
     */
    private var tempUri: Uri? = null
    /**
     * Indexed directly by the spinner's selected position, both when computing PTR and when
     * sending gst_percentage.
     */
    private val gstDataArray = arrayListOf("0", "5", "12", "18", "28")
    private var strScannedBarcode: String? = null
    /**
     * Decoded photo barcode that matched the barcode field; it stays empty until a match is found,
     * and validate rejects the form while it does not match.
     */
    private var strImageBarcodeText: String = ""
    /**
     * First value decoded from the barcode photo, whether or not it matched; it is only used for
     * the Firebase mismatch report.
     */
    private var strFirstImageBarcodeText: String = ""
    private var oldItemModel: InventoryListGtinProductResp.Data.Result? = null
    /**
     * PTR and landing price are written by calculatePtrLpAmount and stay 0.0 until MRP and margin
     * are both non-empty and non-zero.
     */
    private var ptr = 0.0
    private var lp = 0.0
    private var requestBy = ""
    private lateinit var binding: ActivityOpeningStockRequestProductBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOpeningStockRequestProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setData, which reads requestBy and oldItemModel.
        getIntentData()
        tempUri = savedInstanceState?.getParcelable("tempUri")

        initView()
        setData()
        setListener()
    }

    fun getIntentData() {
        strScannedBarcode = intent.getStringExtra("gtin")
        // The "data" extra is parsed with Gson; the onboarding path later dereferences this model
        // with !!, so that path needs the extra to be present.
        oldItemModel  = Gson().fromJson(
            intent.getStringExtra("data"),
            InventoryListGtinProductResp.Data.Result::class.java
        )
        val requestByExtra = intent.getStringExtra("request_by")
        // Only a non-empty extra replaces the default empty string, which selects the GST and
        // margin path.
        if(requestByExtra!=null && requestByExtra.isNotEmpty()) {
            requestBy  = requestByExtra
        }
    }


    private fun setListener() {
        binding.etExpiry.addTextChangedListener(DateTextWatcher())
        // The MM/YY hint is shown only while the expiry field has focus.
        binding.etExpiry.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.etExpiry.hint = "MM/YY"
                    binding.etExpiry.requestFocus()
                } else {
                    binding.etExpiry.hint = ""
                }
            }

        binding.llFrontImg.setOnClickListener(this)
        binding.llContent.setOnClickListener(this)
        binding.llBarcodeImg.setOnClickListener(this)
        binding.llAddProduct.setOnClickListener(this)

        // Both fields share this activity as their watcher; afterTextChanged works out which field
        // changed.
        binding.etMRP.addTextChangedListener(this)
        binding.etMargin.addTextChangedListener(this)
    }

    private fun initView() {
        findViewById<View>(R.id.ivBaseBack).setOnClickListener {
            finish()
        }
        binding.etName.requestFocus()
        // Changing the GST rate recomputes PTR, because PTR divides the landing price by (1 +
        // GST).
        binding.spGst.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                calculatePtrLpAmount()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Batch text is forced to upper case as it is typed.
        binding.etBatch.filters = arrayOf(InputFilter.AllCaps())
    }

    private fun setData() {
        // The barcode photo is later compared against this field's current text, not against the
        // original scanned value.
        binding.etBarcode.setText(strScannedBarcode)
        // Batch and expiry start with defaults: "ABC" and the date twelve months ahead, shown as
        // MM/yy.
        binding.etBatch.setText("ABC")
        binding.etExpiry.setText(
            DateUtil.changeDateFormate(
                DateUtil.getMonthAfterDate(12),
                "yyyy-MM-dd",
                "MM/yy")
        )


        // The onboarding path hides GST and margin, which is why validate skips the margin check
        // and requestAddProduct sends the old item's price instead of the computed one.
        if(requestBy.isNotEmpty() && requestBy == "onboarding_gtin_products"){
            binding.llGstMargin.visibility = View.GONE
            binding.etName.setText(oldItemModel?.medicineName.toString())
            binding.etMRP.setText(oldItemModel?.mrp .toString())
            // The quantity shown comes from the old item's stock and size, passed through
            // Other.stripWiseShowQty.
            binding.etQTY.setText(Other.stripWiseShowQty(activity,oldItemModel!!.stock,oldItemModel!!.size).toString())
        }else{
            binding.llGstMargin.visibility = View.VISIBLE
            val gstDataAdapter =
                SimpleSpinnerAdapter(activity, gstDataArray, "Select GST")
            binding.spGst.adapter = gstDataAdapter
            // Position 3, after the hint, is the 12% rate.
            binding.spGst.setSelection(3)
        }

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("tempUri", tempUri)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied, and
        // re-run the @AfterPermissionGranted(1005) method once every permission is held.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Nothing is needed here, because the annotated requestPermissions method opens the camera
     * when the grant completes.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The settings dialog appears only for permanent denials; it reuses request code 1005, so
        // the annotated method can run again on return.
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
     * If every permission is already held, the camera opens at once; otherwise a request is made
     * under code 1005, whose grant re-invokes this method.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        val perms = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (EasyPermissions.hasPermissions(activity, *perms)) {
            getImageFromCamera()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_text),
                1005, *perms
            )
        }
    }

    /**
     * Creates a uniquely timestamped JPEG in the app's external DCIM directory and asks the camera
     * to write to it under request code 10012.
     */
    private fun getImageFromCamera() {
        val intent = Intent(
            MediaStore
                .ACTION_IMAGE_CAPTURE
        )
        val file = File(
            activity
                .getExternalFilesDir(
                    Environment.DIRECTORY_DCIM
                ),
            "pharmaApp_UploadPhoto_" + System.currentTimeMillis() + ".jpg"
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            tempUri = FileProvider.getUriForFile(
                activity,
                "com.welritor.chemist.provider",
                file
            )
        } else {
            tempUri = Uri.fromFile(file)
        }
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            tempUri
        )
        intent.putExtra("return-data", true)
        startActivityForResult(intent, 10012)

    }

    /**
     * Only RESULT_OK results are handled, so a cancelled capture leaves every slot unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // For camera results the photo is already at tempUri, so that URI becomes the
                // current slot's image.
                10012 -> {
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

                }
                // For request 10013 the content URI from data is resolved to a file path and
                // stored as a URI, while the preview loads the original content URI.
                10013 -> {
                    if (data != null) {
                        when (currentSelectionStatus) {
                            1 -> {
                                mProductImgUri =
                                    Uri.parse(FilePathUtil.getRealPath(activity, data.data!!))
                            }
                            2 -> {
                                mContainImgUri =
                                    Uri.parse(FilePathUtil.getRealPath(activity, data.data!!))
                            }
                            3 -> {
                                mBarcodeImgUri =
                                    Uri.parse(FilePathUtil.getRealPath(activity, data.data!!))
                            }
                        }

                        setImageToView(data.data)
                    }
                }
            }
        }
    }

    /**
     * Shows the image in the current slot's view. Slots 1 and 2 load straight into their
     * ImageViews. Slot 3 loads a bitmap, shows it, then runs barcode detection on it.
     */
    private fun setImageToView(uri: Uri?) {

        if (currentSelectionStatus == 1) {
            Glide.with(activity).load(uri).into(

                binding.ivFrontImg
            )
        } else if (currentSelectionStatus == 2) {
            Glide.with(activity).load(uri).into(

                binding.ivContentImg
            )
        } else if (currentSelectionStatus == 3) {
            // The progress bar stays visible until the bitmap arrives or the load fails.
            binding.pbBarcode.visibility = View.VISIBLE
            Glide.with(activity).asBitmap().load(uri)
                .into(object : CustomTarget<Bitmap>(720, 720) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.ivBarcodeImg.setImageBitmap(resource)
                        binding.pbBarcode.visibility = View.GONE
                        // Both decoded values are reset before detection, so a result from an
                        // earlier photo cannot satisfy validate.
                        strImageBarcodeText = ""
                        strFirstImageBarcodeText = ""


                        // A new detector is built for each photo and released on every path out of
                        // this block.
                        val detector = BarcodeDetector.Builder(applicationContext)
                            .build()

                        // If the detector cannot run, both decoded values stay empty, so validate
                        // will reject the form until a usable photo is taken.
                        if (!detector.isOperational) {

                            Toast.makeText(
                                activity,
                                "Could not set up the detector!",
                                Toast.LENGTH_LONG
                            ).show()
                            detector.release()
                            return
                        }
                        val frame = Frame.Builder().setBitmap(resource).build()
                        val barcodes = detector.detect(frame)
                        detector.release()
                        if (barcodes.size() > 0) {
                            // The first decoded barcode is recorded and shown as the label; the
                            // label keeps this value even when a later barcode is the one that
                            // matches.
                            val thisCode = barcodes.valueAt(0)
                            binding.tvImageBarcode.text =
                                "Picture Barcode :" + thisCode.rawValue
                            strFirstImageBarcodeText = thisCode.rawValue

                            // Each decoded barcode is tried in turn: the first match turns the
                            // label green, is recorded and ends the loop, while each failed
                            // attempt sets the label red.
                            for (i in 0 until barcodes.size()) {
                                Log.e("yes,", barcodes.valueAt(i).rawValue)
                                if (isEqualOrWithoutZeroCaseMatched(barcodes.valueAt(i).rawValue)) {
                                    binding.tvImageBarcode.text =
                                        "Picture Barcode :" + thisCode.rawValue
                                    strImageBarcodeText = barcodes.valueAt(i).rawValue
                                    binding.tvImageBarcode.setTextColor(
                                        ContextCompat.getColor(
                                            activity,
                                            R.color.green
                                        )
                                    );
                                    break
                                } else {
                                    binding.tvImageBarcode.setTextColor(
                                        ContextCompat.getColor(
                                            activity,
                                            R.color.clrRed
                                        )
                                    );
                                }
                            }

                            // A match needs no action; with no match the user is asked to retake
                            // the photo.
                            if (strImageBarcodeText.isNotEmpty() && isEqualOrWithoutZeroCaseMatched(
                                    strImageBarcodeText
                                )
                            ) {

                            } else {
                                CustomDialog(
                                    activity,
                                    "Barcode Number does not match. Please capture photo again.",
                                    true
                                ).show()

                            }
                        } else {

                            // No barcode could be read from the photo at all.
                            CustomDialog(
                                activity,
                                getString(R.string.barcode_not_clear_visibility),
                                true
                            ).show()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    // The spinner is hidden and the matched value cleared; the first value read
                    // keeps the value it had before this load.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        strImageBarcodeText = ""
                        binding.pbBarcode.visibility = View.GONE
                    }
                })
        }

    }

    /**
     * Returns true when the candidate equals the barcode field exactly. If the lengths differ and
     * the field starts with "0", that single leading zero is dropped and the rest is compared. On
     * that match the field is rewritten to the candidate, so later checks match exactly. Example:
     * field "08901234567890" and photo "8901234567890" match, and the field becomes
     * "8901234567890". A candidate longer than the field never matches.
     */
    private fun isEqualOrWithoutZeroCaseMatched(string: String): Boolean {
        if (string == binding.etBarcode.text.toString()) {
            return true
        } else if (binding.etBarcode.text.toString().length != string.length) {
            if (binding.etBarcode.text.toString()
                    .startsWith("0", ignoreCase = true)
            ) {
                var str = binding.etBarcode.text.toString().substring(1)
                if (str == string) {
                    binding.etBarcode.setText(string)
                    return true
                }
                return false
            }
            return false
        } else {
            return false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.llFrontImg -> {

                // The slot number is set before the permission check, so the camera result lands
                // in the right image.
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
                if (validate()) {
                    // The stock value is quantity × price, where price is the old item's PTR when
                    // onboarding and the computed PTR otherwise.
                    var price = if (requestBy == "onboarding_gtin_products") oldItemModel!!.priceToRetailer else ptr
                    val priceText = if (requestBy == "onboarding_gtin_products") "price" else "PTR"

                    // At 50000 or more the request is blocked and logged. From 5000 up to 50000 it
                    // is logged and needs confirmation. Below 5000 it is submitted directly.
                    // Example: 100 × 60.5 = 6050 asks for confirmation; 1000 × 60 = 60000 is
                    // blocked.
                    if ( binding.etQTY.text.toString()
                            .toInt()  *  price >= 50000
                    ) {
                        CustomDialog(
                            activity, "Total Stock $priceText" + " is more then 50000 will not allow to further process.Please check again.",true
                        ).show()
                        sendDataToFirebaseMrpConflict("more then 50k", price)
                        return
                    } else if ( binding.etQTY.text.toString()
                            .toInt()  *  price >= 5000
                    ) {
                        sendDataToFirebaseMrpConflict("more then 5000", price)
                        val mCustomDialog =
                            CustomDialog(
                                activity,
                                "Total Stock " + priceText + " is " +
                                        StringUtil.commaFormatTwoDecimal(
                                            price * binding.etQTY.text.toString().toInt()
                                        )
                            )
                        // Only the positive button submits; dismissing the dialog any other way
                        // leaves the form open.
                        mCustomDialog.setPosListner(object :
                            CustomDialog.OnPositiveButtonClickListner {
                            override fun onPositiveClick() {
                                mCustomDialog.dismiss()
                                requestAddProduct()
                            }
                        })
                        mCustomDialog.show()
                        return
                    }
                    requestAddProduct()
                }

            }
        }
    }


    /**
     * Clears every field error, then the when takes the first failing check in this order:
     * barcode, name, MRP > 0, quantity > 0, batch, expiry format, future expiry, margin (not when
     * onboarding), the three images, then the photo barcode match. Only that first failure is
     * shown, and true is returned only when all checks pass.
     */
    private fun validate(): Boolean {
        binding.tlBarcode.isErrorEnabled = false
        binding.tlName.isErrorEnabled = false
        binding.tlMRP.isErrorEnabled = false
        binding.tlQTY.isErrorEnabled = false
        binding.tlMargin.isErrorEnabled = false
        binding.tlBatch.isErrorEnabled = false
        binding.tlExpiry.isErrorEnabled = false


        when {
            (ValidationManager.isEditTextNotValid(binding.etBarcode)) -> {
                binding.tlBarcode.error = "Please enter Barcode."
                binding.etBarcode.requestFocus()
            }
            (ValidationManager.isEditTextNotValid(binding.etName)) -> {
                binding.etName.requestFocus()
                binding.tlName.error = "Please enter Medicine name."
            }
            (ValidationManager.isEditTextNotValid(binding.etMRP) || binding.etMRP.text.toString()
                .toDouble() <= 0) -> {
                binding.tlMRP.error = "Please enter valid MRP"
                binding.etMRP.requestFocus()
            }
            (ValidationManager.isEditTextNotValid(binding.etQTY) || binding.etQTY.text.toString()
                .toDouble() <= 0) -> {
                binding.tlQTY.error = "Please enter valid Quantity"
                binding.etQTY.requestFocus()
            }
            (binding.etBatch.text.toString().isEmpty()) -> {
                binding.tlBatch.error = "Please enter valid Batch"
                binding.etBatch.requestFocus()
            }
            (ValidationManager.isNotValidExpiryDate(binding.etExpiry.text.toString())) -> {
                binding.tlExpiry.error = "Please enter valid Expiry"
                binding.etExpiry.requestFocus()
            }
            (!Other.isFutureDate(
                DateUtil.changeDateFormate(
                    binding.etExpiry.text.toString(),
                    "MM/yy",
                    "yyyy-MM-dd"
                )
            )) -> {
                binding.tlExpiry.error = "Please enter valid Expiry"
                binding.etExpiry.requestFocus()
            }

            // Margin is only required outside onboarding, because the onboarding path hides that
            // field.
            requestBy != "onboarding_gtin_products" && (ValidationManager.isEditTextNotValid(binding.etMargin) || binding.etMargin.text.toString()
                .toDouble() <= 0) -> {


                binding.tlMargin.error = "Please enter valid Margin"
                binding.etMargin.requestFocus()
            }

            (mProductImgUri == null) -> {
                showSanckBarRed("Please Upload Front Side Image of Product.")
            }
            (mContainImgUri == null) -> {
                showSanckBarRed("Please Upload Salt Composition Image of Product.")
            }
            (mBarcodeImgUri == null) -> {
                showSanckBarRed("Please Upload Barcode Image of Product.")
            }

            // The match is checked again against the field's current text, so editing the barcode
            // after taking the photo can fail here.
            !isEqualOrWithoutZeroCaseMatched(strImageBarcodeText) -> {
                CustomDialog(
                    activity,
                    "Barcode Number does not match. Please capture photo again.",
                    true
                ).show()

                // The mismatch is reported only when the photo produced some barcode.
                if (strFirstImageBarcodeText.isNotEmpty()) {
                    sendDataToFirebaseDatabase()
                }
            }


            else -> {
                return true
            }
        }
        return false
    }

    /**
     * Writes a record of the scanned barcode, the edited field value and the first photo barcode,
     * with the current time and the chemist's id and name. It goes under a new push key in
     * DataFromBarcodeReadingAndroid, so each report is added rather than overwritten.
     */
    private fun sendDataToFirebaseDatabase() {
        var chemist = loginUserData()

        var model = FirebaseBarcodeReadingModel()
        var cl = Calendar.getInstance()
        model.time = DateUtil.displayDateFromCalender(
            cl,
            "yyyy-MM-dd HH:mm:ss"
        )
        model.chemist_id = SharedPref.getPrefString(activity, "id")
        model.chemist_name = chemist?.pharmacyName
        model.source = "Opening Stock"
        model.scanned_barcode = strScannedBarcode
        model.edited_barcode = binding.etBarcode.text.toString()
        model.picture_barcode = strFirstImageBarcodeText


        val database = FirebaseDatabase.getInstance()
        val myRef = database.reference
        myRef.child("DataFromBarcodeReadingAndroid").push().setValue(model)


    }

    /**
     * Builds three "gtin_images" parts in the fixed order front, composition, barcode, adds the
     * form fields for the current path, then enqueues the upload while the progress dialog is
     * shown.
     */
    private fun requestAddProduct() {
        showProgressDialog()
        val gtinImages: ArrayList<MultipartBody.Part> = ArrayList()
        for (i in 1..3) {
            var uri: Uri? = null
            when (i) {
                1 -> uri = mProductImgUri
                2 -> uri = mContainImgUri
                3 -> uri = mBarcodeImgUri
            }
            // validate has already required all three URIs, so this check only throws if
            // requestAddProduct is reached without them.
            checkNotNull(uri)
            val currentFile: File
            val path = FilePathUtil.getRealPath(activity, uri)
            // The resolved path must be non-null, or the !! throws before the upload starts.
            currentFile = File(path!!)
            // Falls back to the original file when compression fails
            var compressedImage: File = currentFile
            try {
                // Compression at quality 80 writes a new file, and that file's name becomes the
                // part's filename.
                compressedImage = Compressor(activity).setQuality(80).compressToFile(currentFile)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            var requestFile = RequestBody.create(
                MediaType.parse("*/*"),
                compressedImage
            )

            gtinImages.add(
                MultipartBody.Part.createFormData(
                    "gtin_images",
                    compressedImage.name,
                    requestFile
                )
            )
        }

        // The default parts are copied into a new map, so the fields added below go into that
        // copy.
        val params: MutableMap<String, RequestBody> = activity.defaultParamsWithPart()
        val newParams = HashMap<String, RequestBody>(params)
        newParams["gtin_number"] =
            ApiClient.createPartFromString(binding.etBarcode.text.toString())
        newParams["medicine_name"] =
            ApiClient.createPartFromString(binding.etName.text.toString())
        newParams["medicine_id"] = ApiClient.createPartFromString("0")
        newParams["quantity"] = ApiClient.createPartFromString(binding.etQTY.text.toString())
        newParams["request_by"] =  ApiClient.createPartFromString(requestBy)
        newParams["mrp"] = ApiClient.createPartFromString(binding.etMRP.text.toString())
        newParams["batch"] = ApiClient.createPartFromString(binding.etBatch.text.toString())
        // The expiry is sent as yyyy-MM-dd, converted back from the MM/yy the user typed.
        newParams["expiry"] = ApiClient.createPartFromString(
            DateUtil.changeDateFormate(
                binding.etExpiry.text.toString(),
                "MM/yy",
                "yyyy-MM-dd"
            )
        )

        // Onboarding sends the old item's id and its PTR. Otherwise the computed PTR, the landing
        // price and the GST rate are sent, with the rate looked up by spinner position in
        // gstDataArray.
        if(requestBy == "onboarding_gtin_products"){
            newParams["chemist_medicine_id"] =ApiClient.createPartFromString(
                oldItemModel?.id.toString()
            )
            newParams["price_to_retailer"] =ApiClient.createPartFromString(
                oldItemModel?.priceToRetailer.toString()
            )
        }else{
            newParams["price_to_retailer"] =
                ApiClient.createPartFromString("" + ptr)
            newParams["landing_price"] =
                ApiClient.createPartFromString("" + lp)
            newParams["gst_percentage"] =
                ApiClient.createPartFromString("" + gstDataArray[binding.spGst.selectedItemPosition])
        }


        val call = ApiClient.getClient().inventoryAddGtinProduct(gtinImages, newParams)
        call.enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
            override fun onResponse(
                call: Call<CommonResponse>,
                response: Response<CommonResponse>
            ) {
                // The progress dialog is hidden on both response and failure.
                hideProgressDialog()
                // On a valid response a success message is shown and RESULT_OK is returned to the
                // caller with an empty intent before finishing.
                if (isValidResp(response, true)) {
                    val resp = response.body()
                    activity.showSanckBarGreen(resp!!.status_message)
                    val intent = Intent()
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                t.printStackTrace()
                hideProgressDialog()
            }
        }))
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * Works out which watched field changed by comparing the hash code of each field's current
     * text with s. A lone "." in MRP is cleared instead of being parsed, since "." alone is not a
     * number.
     */
    override fun afterTextChanged(s: Editable) {
        if ((binding.etMRP.text?.hashCode() ?: 0) == s.hashCode()) {
            if (binding.etMRP.text.toString() == ".") {
                binding.etMRP.setText("")
            } else {
                calculatePtrLpAmount()
            }

        } else if ((binding.etMargin.text?.hashCode() ?: 0) == s.hashCode()) {
            calculatePtrLpAmount()

        }

    }

    /**
     * Computes both prices only when MRP and margin are non-empty and non-zero; otherwise lp and
     * ptr keep their previous values. lp = MRP − margin% of MRP, and ptr = lp / (1 + GST/100).
     * Example: MRP 100, margin 20, GST 12 gives lp 80 and ptr 80 / 1.12 ≈ 71.43.
     */
    private fun calculatePtrLpAmount() {
        if (binding.etMRP.text.toString().isNotEmpty()) {
            if (binding.etMRP.text.toString().toDouble() == 0.0) return;
            if (binding.etMargin.text.toString().isNotEmpty()) {
                if (binding.etMargin.text.toString().toDouble() == 0.0) return;

                val gst = gstDataArray[binding.spGst.selectedItemPosition].toInt()
                val margin = binding.etMargin.text.toString().toInt()
                val mrp = binding.etMRP.text.toString().toDouble()


                // The whole-number rate becomes a fraction, for example 12 becomes 0.12; a rate of
                // 0 leaves the divisor at 1.
                val d_gst = if (gst != 0) gst / 100.toDouble() else 0.toDouble()


                lp = (mrp - (margin * mrp / 100));   //Landing Price
                ptr =
                    lp / (1 + d_gst)
                Log.e("===", "lp-$lp --- ptr-$ptr")
            }
        }

    }


    /**
     * Logs a stock-value threshold event with the price that was checked (stored in the ptr
     * field), MRP, quantity and the old and new medicine names. The record goes under a new push
     * key in a node chosen by requestBy.
     */
    private fun sendDataToFirebaseMrpConflict(flow: String, ptr: Double) {
        var chemist = loginUserData()

        var model = FirebaseStockMrpConflictModel()
        var cl = Calendar.getInstance()
        model.time = DateUtil.displayDateFromCalender(
            cl,
            "yyyy-MM-dd HH:mm:ss"
        )
        model.chemist_id = SharedPref.getPrefString(activity, "id")
        model.chemist_name = chemist?.pharmacyName
        model.source = "RequestOpeningStockActivity"
        model.flow = flow
        model.ptr = ptr.toString()
        model.mrp = binding.etMRP.text.toString()
        model.qty = binding.etQTY.text.toString()
        model.oldMedicineName = oldItemModel?.medicineName
        model.newMedicineName = binding.etName.text.toString()


        val database = FirebaseDatabase.getInstance()
        val myRef = database.reference

        if(requestBy == "onboarding_gtin_products"){
            myRef.child("StockMrpConflictInventory").push().setValue(model)
        }else
            myRef.child("StockMrpConflictOpeningStock").push().setValue(model)


    }

}
