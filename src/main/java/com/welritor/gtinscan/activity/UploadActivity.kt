/*
 * Collects a product's typed barcode, its MRP and four photos (front, barcode, manufacture and
 * MRP/expiry sides), then posts them as one multipart request. Tapping a side stores that side's
 * code in currentSelectionStatus and asks for camera and storage permissions through
 * EasyPermissions. It then opens the camera on a file URI held in tempUri, and onActivityResult
 * copies that URI into the matching side field for setImageToView to show. The barcode-side photo
 * also goes through a barcode detector, and validate only passes when the decoded value in
 * strImageBarcodeText matches the typed code. callUploadGTIN then compresses each photo and sends
 * them with the form fields.
 */
package com.welritor.gtinscan.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.welritor.chemist.R
import com.welritor.chemist.Support.Global
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.ScanBarcodeSKUResp
import com.welritor.chemist.databinding.ActivityGtinUploadBinding
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.utils.FilePathUtil
import com.welritor.gtinscan.utils.showKeyboard
import id.zelory.compressor.Compressor
import java.io.File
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
 * Implements PermissionCallbacks so EasyPermissions can report the grant and denial results
 * forwarded from onRequestPermissionsResult.
 */
class UploadActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    /**
     * URI of the file the camera is asked to write into. openCamera sets it before the camera
     * starts and onActivityResult reads it back; it is kept in the saved state bundle so it
     * survives the activity being recreated while the camera app is in front.
     */
    private var tempUri: Uri? = null
    private lateinit var binding: ActivityGtinUploadBinding
    /**
     * Set from the launching intent in getIntentData; it must be assigned before setData reads it,
     * or the lateinit access throws.
     */
    private lateinit var scannedBarcode: String
    /**
     * One URI per product side. Each stays null until a photo for that side comes back, and
     * validate refuses to upload while any of the four is null.
     */
    private var mImgCptrUriFrontSide: Uri? = null
    private var mImgCptrUriBarcodeSide: Uri? = null
    private var mImgCptrUriManufactureSide: Uri? = null
    private var mImgCptrUriMrpSide: Uri? = null
    /**
     * Barcode value decoded from the barcode-side photo. It is empty until detection succeeds and
     * is reset to empty on each new load of that photo.
     */
    private var strImageBarcodeText: String = ""


    /**
     * Side codes stored in currentSelectionStatus. Their values 1 to 4 are also the loop indices
     * in callUploadGTIN, which picks each side's URI by matching i against them.
     */
    private val SELECT_FRONTSIDE = 1
    private val SELECT_BARCODESIDE = 2
    private val SELECT_MANUFACTURESIDE = 3
    private val SELECT_MRPSIDE = 4


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else so a camera result arriving after recreation still finds
        // the target file URI.
        tempUri = savedInstanceState?.getParcelable<Uri>("tempUri")

        binding = ActivityGtinUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Order matters: scannedBarcode is filled here before setData copies it into the barcode
        // field.
        getIntentData()
        setListener()
        setData()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("tempUri", tempUri)
    }

    private fun setData() {
        binding.etScannedCode.setText(scannedBarcode)
    }

    private fun getIntentData() {
        // getStringExtra returns null when the extra is absent, and toString on that null yields
        // the text "null", which then appears in the field.
        scannedBarcode = intent.getStringExtra("barcode").toString()
    }

    /**
     * Each side tile only records its side code before asking for permissions. Which side the
     * photo belongs to is decided later from that code, when the result comes back.
     */
    private fun setListener() {
        binding.icClose.setOnClickListener { finish() }
        binding.tvAddProduct.setOnClickListener {
            if (validate())
                callUploadGTIN()
        }

        binding.llFrontSide.setOnClickListener {
            // Logs the previous selection, since the assignment happens on the next line.
            Log.e("click on front", "" + currentSelectionStatus)
            currentSelectionStatus = SELECT_FRONTSIDE
            requestPermissions()
        }
        binding.llBarcodeSide.setOnClickListener {
            currentSelectionStatus = SELECT_BARCODESIDE
            requestPermissions()

        }
        binding.llManufactureSide.setOnClickListener {
            currentSelectionStatus = SELECT_MANUFACTURESIDE
            requestPermissions()
        }
        binding.llMrpSide.setOnClickListener {
            currentSelectionStatus = SELECT_MRPSIDE
            requestPermissions()
        }
    }

    /**
     * Builds one part per side under the same form name, in the order front, barcode, manufacture,
     * MRP. It adds gtin_number and mrp to the default parameters and enqueues the request; the
     * progress dialog shown here is hidden in both callbacks.
     */
    private fun callUploadGTIN() {
        showProgressDialog()
        val filePartList_gtin: MutableList<MultipartBody.Part> = mutableListOf()

        var pathFile: File
        // Example: i = 3 selects mImgCptrUriManufactureSide. The else branch can't be reached,
        // since i only runs from 1 to 4.
        for (i in 1..4) {
            val imagePath =
                when (i) {
                    SELECT_FRONTSIDE -> mImgCptrUriFrontSide
                    SELECT_BARCODESIDE -> mImgCptrUriBarcodeSide
                    SELECT_MANUFACTURESIDE -> mImgCptrUriManufactureSide
                    SELECT_MRPSIDE -> mImgCptrUriMrpSide
                    else -> null
                }

            // Relies on validate having ensured all four URIs are non-null. A camera capture's
            // content URI is read into a file; picked images hold real paths already.
            pathFile = File(FilePathUtil.getRealPath(getActivity(), imagePath!!))

            // Compressor writes a recompressed copy at quality 80, and the part is built from that
            // copy, so the uploaded file name is the compressed file's name.
            pathFile = Compressor(getActivity())
                .setQuality(80)
                .compressToFile(pathFile)

            val reqFile = RequestBody.create(MediaType.parse("*/*"), pathFile)
            filePartList_gtin.add(
                MultipartBody.Part.createFormData(
                    "gtin_images",
                    pathFile.name,
                    reqFile
                ))
        }

        // HashMap(...) copies the default parameter map, so adding gtin_number and mrp below
        // doesn't change the map it came from.
        val map = HashMap(getActivity().defaultParamsWithPart())

        val client = ApiClient
        map["gtin_number"] = client.createPartFromString(binding.etScannedCode.text.toString())
        map["mrp"] = client.createPartFromString(binding.etMrp.text.toString())
        client.client.requestGtinMedicine(filePartList_gtin, map)
            .enqueue(RetrofitCallback(getActivity(), object : Callback<ScanBarcodeSKUResp> {
                override fun onResponse(
                    call: Call<ScanBarcodeSKUResp>,
                    response: Response<ScanBarcodeSKUResp>
                ) {
                    hideProgressDialog()
                    // The screen closes only when isValidResp accepts the response; otherwise it
                    // stays open with its inputs intact.
                    if (isValidResp(response, true)) {
                        val response = response.body()
                        showSanckBarGreen(response?.status_message.toString())
                        finish()
                    }
                }

                // On a transport failure the progress dialog is hidden and a generic server error
                // is shown, and the form stays filled so the user can tap add again.
                override fun onFailure(call: Call<ScanBarcodeSKUResp>, t: Throwable) {
                    hideProgressDialog()
                    t.printStackTrace()
                    showSanckBarDark(this@UploadActivity.getString(R.string.msg_server_error))
                }
            }))
    }


    /**
     * Checks run in a fixed order and only the first failing one reports. For example, with both
     * barcode and MRP empty, only the barcode message shows and focus goes to that field. Returns
     * true only when every field and image is present and the typed code equals the decoded photo
     * barcode.
     */
    private fun validate(): Boolean {
        if (binding.etScannedCode.text.toString().isEmpty()) {
            showSanckBarRed("Please Enter Barcode of Product.")
            binding.etScannedCode.requestFocus()
            showKeyboard(getActivity())
        } else if (binding.etMrp.text.toString().isEmpty()) {
            showSanckBarRed("Please Enter MRP of Product.")
            binding.etMrp.requestFocus()
            showKeyboard(getActivity())
        } else if (mImgCptrUriFrontSide == null) {
            showSanckBarRed("Please Upload Front Side Image of Product.")
        } else if (mImgCptrUriBarcodeSide == null) {
            showSanckBarRed("Please Upload Barcode Side Image of Product.")
        } else if (mImgCptrUriManufactureSide == null) {
            showSanckBarRed("Please Upload Manufacture Side Image of Product.")
        } else if (mImgCptrUriMrpSide == null) {
            showSanckBarRed("Please Upload MRP/Expiry Side Image of Product.")
        } else if (!binding.etScannedCode.text.toString().equals(strImageBarcodeText, true)) {
            CustomDialog(
                getActivity(),
                "Barcode Number does not match. Please capture photo again.Or Type Accurate Barcode Number",
                true
            ).apply {
                setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                    override fun onPositiveClick() {
                        binding.etScannedCode.requestFocus()
                        showKeyboard(getActivity())
                    }
                })
            }.show()
        } else
            return true
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Results must reach EasyPermissions so it can call onPermissionsGranted or
        // onPermissionsDenied and run the method annotated with the same request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.e("requestCode", "$requestCode  params:$perms")
    }

    /**
     * Only a permanent denial leads to the app settings dialog. An ordinary denial does nothing,
     * and tapping a side again asks again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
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
     * With request code 1005, EasyPermissions calls this method again once all three permissions
     * are granted, so the camera opens without a second tap.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // Opens the camera only when every permission in perms is already held; otherwise the
        // request is made and openCamera waits for the annotated callback.
        if (EasyPermissions.hasPermissions(getActivity(), *perms))
            openCamera()
        else
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_text),
                1005,
                *perms
            )
    }

    /**
     * Each capture gets a new file name from the current time in milliseconds, so retaking a side
     * writes a new file instead of overwriting the earlier one.
     */
    private fun openCamera() {

        // mkdir creates only the last directory level, not any missing parents.
        var file = File(Global.APP_PATH + "/" + Global.FOLDERNAME_GTIN)
        if (!file.exists())
            file.mkdir()

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        //Define temp file here

        file = File(
            Global.APP_PATH,
            "/" + Global.FOLDERNAME_GTIN + "/UploadFile_" + System.currentTimeMillis() + ".jpg"
        )

        if (Build.VERSION.SDK_INT >= 24) {
            // Grants the camera app read access to the content URI; this assignment replaces any
            // flags already on the intent.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            tempUri =
                FileProvider.getUriForFile(getActivity(), "com.welritor.chemist.provider", file)
        } else
            tempUri = Uri.fromFile(file)
        Log.e("which one selected", "==" + currentSelectionStatus)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri)
        intent.putExtra("return-data", true)
        startActivityForResult(intent, CAMERA_REQESTCODE)
    }

    /**
     * Only RESULT_OK is handled, so a cancelled capture leaves the side's earlier URI and preview
     * unchanged. Any other request code, such as the return from the settings dialog, matches no
     * branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        Log.e("current Selection", "" + currentSelectionStatus)
        if (resultCode == RESULT_OK) {

            when (requestCode) {
                // The camera writes into the file behind tempUri, so that URI, not the returned
                // intent, holds the photo. currentSelectionStatus decides which side receives it.
                CAMERA_REQESTCODE -> {

                    if (currentSelectionStatus == SELECT_FRONTSIDE) {
                        mImgCptrUriFrontSide = tempUri
                        setImageToView(mImgCptrUriFrontSide)
                    } else if (currentSelectionStatus == SELECT_BARCODESIDE) {
                        mImgCptrUriBarcodeSide = tempUri
                        setImageToView(mImgCptrUriBarcodeSide)
                    } else if (currentSelectionStatus == SELECT_MANUFACTURESIDE) {
                        mImgCptrUriManufactureSide = tempUri
                        setImageToView(mImgCptrUriManufactureSide)
                    } else if (currentSelectionStatus == SELECT_MRPSIDE) {
                        mImgCptrUriMrpSide = tempUri
                        setImageToView(mImgCptrUriMrpSide)
                    }
                }

                // A picked image's content URI is turned into a file path, which is stored parsed
                // back into a URI, while the preview below still loads the original content URI.
                REQUEST_PICK -> {
                    if (intent != null) {

                        if (currentSelectionStatus == SELECT_FRONTSIDE)
                            mImgCptrUriFrontSide =
                                Uri.parse(
                                    FilePathUtil.getRealPath(
                                        getActivity(),
                                        intent.data!!
                                    )
                                )
                        else if (currentSelectionStatus == SELECT_BARCODESIDE)
                            mImgCptrUriBarcodeSide =
                                Uri.parse(
                                    FilePathUtil.getRealPath(
                                        getActivity(),
                                        intent.data!!
                                    )
                                )
                        else if (currentSelectionStatus == SELECT_MANUFACTURESIDE) {
                            mImgCptrUriManufactureSide =
                                Uri.parse(
                                    FilePathUtil.getRealPath(
                                        getActivity(),
                                        intent.data!!
                                    )
                                )
                        } else if (currentSelectionStatus == SELECT_MRPSIDE) {
                            mImgCptrUriMrpSide =
                                Uri.parse(
                                    FilePathUtil.getRealPath(
                                        getActivity(),
                                        intent.data!!
                                    )
                                )
                        }

                        // Shared by all four sides: setImageToView chooses the target view from
                        // currentSelectionStatus.
                        setImageToView(intent.data)
                    }
                }
            }

        }
    }

    /**
     * Front, manufacture and MRP sides just load into their image views. The barcode side is
     * loaded as a bitmap of at most 720 by 720 and decoded, which updates strImageBarcodeText and
     * the label under the image. The progress dialog opened for it is hidden on every path through
     * onLoadFailed and onResourceReady.
     */
    private fun setImageToView(uri: Uri?) {
        when (currentSelectionStatus) {
            SELECT_FRONTSIDE -> {
                Glide.with(getActivity())
                    .load(uri)
                    .into(binding.ivFrontSide)

            }
            SELECT_BARCODESIDE -> {
                showProgressDialog()
                Glide.with(getActivity())
                    .asBitmap()
                    .load(uri)
                    .into(object : CustomTarget<Bitmap>(720, 720) {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            strImageBarcodeText = ""
                            hideProgressDialog()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {

                            // Cleared first so a photo with no readable barcode never keeps the
                            // value decoded from an earlier photo.
                            strImageBarcodeText = ""
                            val context = applicationContext
                            val detector = BarcodeDetector.Builder(context)
                                .build()

                            // A Mobile Vision detector reports not operational when its native
                            // dependencies aren't available on the device. In that case it is
                            // released, the user is told, and strImageBarcodeText stays empty.
                            if (!detector.isOperational) {
                                detector.release()
                                hideProgressDialog()
                                Toast.makeText(
                                    getActivity(),
                                    "Could not set up the detector!",
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {

                                val frame = Frame.Builder()
                                    .setBitmap(resource)
                                    .build()
                                // The detector is built for each image and released right after
                                // detection, since it isn't reused.
                                val barcodes = detector.detect(frame)
                                detector.release()
                                // With no barcode found, the preview isn't updated and the method
                                // returns after the dialog, so strImageBarcodeText stays empty and
                                // validate will reject the upload.
                                if (barcodes.size() > 0) {
                                    hideProgressDialog()
                                    binding.ivBarcodeSide.setImageBitmap(resource)

                                    // The first detected value is shown and kept as a fallback in
                                    // case none of the detected codes matches the typed one.
                                    val thisCode = barcodes.valueAt(0)
                                    Log.e("yes,", thisCode.rawValue)
                                    strImageBarcodeText = thisCode.rawValue
                                    binding.tvImageBarcode.text =
                                        "Picture Barcode :" + thisCode.rawValue
                                } else {
                                    hideProgressDialog()
                                    CustomDialog(
                                        getActivity(),
                                        this@UploadActivity.getString(R.string.barcode_not_clear_visibility),
                                        true
                                    ).show()
                                    return
                                }


                                // Prefer a detected barcode that matches the typed code
                                for (i in 0 until barcodes.size()) {
                                    // Example: typed 123, detected 999 then 123. The 999 turns the
                                    // label red; then 123 sets the label to 123 in green, stores
                                    // it and stops the loop. If none match, the label stays red
                                    // and shows the first value.
                                    val code = barcodes.valueAt(i)
                                    Log.e("yes,", code.rawValue)
                                    if (barcodes.valueAt(i).rawValue != binding.etScannedCode.text.toString()) {
                                        binding.tvImageBarcode.setTextColor(
                                            ContextCompat.getColor(
                                                getActivity(),
                                                R.color.clrRed
                                            )
                                        )
                                    } else {
                                        binding.tvImageBarcode.text =
                                            "Picture Barcode :" + code.rawValue
                                        strImageBarcodeText = code.rawValue
                                        binding.tvImageBarcode.setTextColor(
                                            ContextCompat.getColor(
                                                getActivity(),
                                                R.color.green
                                            )
                                        )
                                        break
                                    }
                                }

                                // This check is case-sensitive, unlike the one in validate, and
                                // warns right after capture when no detected code matched the
                                // typed one.
                                if (!strImageBarcodeText.equals(binding.etScannedCode.text.toString())) {
                                    CustomDialog(
                                        getActivity(),
                                        "Barcode Number does not match. Please capture photo again. Or Type Accurate Barcode Number.",
                                        true
                                    ).show()
                                }

                            }


                        }

                    })
            }

            SELECT_MANUFACTURESIDE -> {
                Glide.with(getActivity())
                    .load(uri)
                    .into(binding.ivManufactureSide)
            }

            SELECT_MRPSIDE -> {
                Glide.with(getActivity())
                    .load(uri)
                    .into(binding.ivMRPSide)
            }
        }

    }


    /**
     * Request codes that tell camera and pick results apart in onActivityResult.
     */
    companion object {
        private const val REQUEST_PICK = 1002
        private const val CAMERA_REQESTCODE = 10012
        /**
         * Held in the companion object, so it is shared by every instance of this activity and is
         * not written to the saved state bundle the way tempUri is.
         */
        private var currentSelectionStatus: Int = 0
    }

}
