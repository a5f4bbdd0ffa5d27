/*
 * Lets a chemist edit the pharmacy profile. It fills a form from
 * MyProfileActivity.mChemistProfile, lets the user pick a birth date, choose a city through Places
 * autocomplete, take or pick a logo image and draw a signature, then validates the form and sends
 * it to the server. The fields pharmacyLogoStatus and signatureStatus record whether each image is
 * untouched, removed or replaced. Together they decide whether setAboutPharmacy sends a plain
 * field map or a multipart request. Places is initialized in onCreate, listeners are bound in
 * onViewCreated and the form is filled in onActivityCreated, so doLogin only reads meaningful
 * values after that sequence.
 */
package com.welritor.chemist.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.tabs.TabLayout
import com.welritor.chemist.App
import com.welritor.chemist.R
import com.welritor.chemist.activity.MyProfileActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.ChemistProfileModel
import com.welritor.chemist.databinding.FragmentProfileAboutPharmacyBinding
import com.welritor.chemist.dialog.AddSignatureDialog
import com.welritor.chemist.dialog.BottomSheetPickPhoto
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.FilePathUtil
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.ValidationManager
import com.welritor.gtinscan.utils.hideKeyboard

import id.zelory.compressor.Compressor

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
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
 * Acts as the click listener for the logo and signature views, and as the EasyPermissions callback
 * target so permission results come back here.
 */
class ProfileAboutPharmacyFragment : BaseFragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Holds the birth date shown in the picker. setDetails seeds it, the picker opens at its
     * value, and the date listener writes the chosen day back into it.
     */
    val myCalendar: Calendar = Calendar.getInstance()

    /**
     * Has no form field of its own. setDetails sets it from the profile and autocomplete sets it
     * from the address, and both request variants send it as "state".
     */
    private var strState = "Gujarat"


    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK || requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {

            // pharmacyLogoUri was set by getImageFromCamera before the camera started. Glide loads
            // that URI first, and only then is it replaced with a real file path, because
            // setAboutPharmacy builds a File from uri.path.
            if (requestCode == 1001) {
                // Status 2 marks a new logo file that must be uploaded on the next submit.
                pharmacyLogoStatus = 2
                Glide.with(activity)
                    .load(pharmacyLogoUri)
                    .placeholder(R.drawable.placeholder_camera)
                    .error(R.drawable.placeholder_camera)
                    .into(binding.ivPharmacyLogo)
                pharmacyLogoUri = Uri.parse(FilePathUtil.getRealPath(activity, pharmacyLogoUri!!))
                binding.ivRemovePharmacyLogo.visibility = View.VISIBLE
            } else if (requestCode == 1002) {
                if (data != null) {
                    pharmacyLogoStatus = 2
                    // The gallery returns a content URI. It is resolved to a file path for upload,
                    // while Glide still displays the original content URI.
                    pharmacyLogoUri = Uri.parse(FilePathUtil.getRealPath(activity, data.data!!))
                    Glide.with(activity)
                        .load(data.data)
                        .placeholder(R.drawable.placeholder_camera)
                        .error(R.drawable.placeholder_camera)
                        .into(binding.ivPharmacyLogo)
                    binding.ivRemovePharmacyLogo.visibility = View.VISIBLE
                }


            } else if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    // The place carries only the fields requested in the city click listener (ID,
                    // name, address and location).
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    if (place.address != null) {
                        val address = place.address!!
                        // The address is split on commas and the last three parts are taken. For
                        // example "Navrangpura, Ahmedabad, Gujarat, India" gives city Ahmedabad,
                        // state Gujarat and country India. Parts missing from a shorter address
                        // leave the earlier values as they were.
                        val ss = address.split(",".toRegex()).toTypedArray()
                        // The field shows the place name. strCity is set from the address here,
                        // but doLogin re-reads strCity from this field, so on submit the place
                        // name is what gets sent as "city".
                        binding.etpCity.setText(place.name.toString())

                        // The last three address parts are city, state and country
                        strCity = ss.getOrNull(ss.size - 3)?.trim { it <= ' ' } ?: strCity
                        strState = ss.getOrNull(ss.size - 2)?.trim { it <= ' ' } ?: strState
                        // Splitting any string yields at least one element, so the last index is
                        // always valid, unlike the two before it.
                        strCountry = ss[ss.size - 1].trim { it <= ' ' }

                    }
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    // The error status is only logged, and the form is left unchanged.
                    val status = Autocomplete.getStatusFromIntent(data!!)

                    Log.i("error", "${status.statusMessage}")
                }
            }
        }
    }


    /**
     * Clears old errors, copies every field into the str* properties, then checks them in a fixed
     * order and stops at the first failure. It submits only when every check passes and the
     * activity reports connectivity.
     */
    fun doLogin() {


        // Resetting every layout first means that only the first failing field from this run shows
        // an error.
        binding.tlPharmacyName.isErrorEnabled = false
        binding.tlEstablishmentYear.isErrorEnabled = false
        binding.tlEmail.isErrorEnabled = false
        binding.tlPhone.isErrorEnabled = false
        binding.tlAddress.isErrorEnabled = false
        binding.tlCity.isErrorEnabled = false
        binding.tlPincode.isErrorEnabled = false
        binding.tlChemistName.isErrorEnabled = false
        binding.tlUpDob.isErrorEnabled = false

        strPharmacyName = binding.etpPharmacyName.text.toString()
        strEstablishmentYear = binding.etpEstablishmentYear.text.toString()
        strEmail = binding.etpEmail.text.toString()
        strPhone = binding.etpPhone.text.toString()
        strAddress = binding.etpAddress.text.toString()
        strCity = binding.etpCity.text.toString()
        strPincode = binding.etpPincode.text.toString()
        strChemistName = binding.etpChemistName.text.toString()
        // The trimmed display text is converted to the send format before the empty check at 177,
        // so that check sees the converted value, not the raw text.
        strDOB = DateUtil.sendDateFromDisplayDate(binding.etupDOB.text.toString().trim())

        // The order of the branches decides which error appears. For example, with both the
        // pharmacy name and the phone empty, only the name error is shown and focused.
        if (ValidationManager.isEmptyString(strPharmacyName)) {
            binding.tlPharmacyName.error = "Please enter pharmacy name"
            binding.etpPharmacyName.requestFocus()
        }
        else if (ValidationManager.isEmptyString(strEstablishmentYear)) {
            binding.tlEstablishmentYear.error = "Please enter establishment year"
            binding.etpEstablishmentYear.requestFocus()
        }
        else if (ValidationManager.isEmptyString(strChemistName)) {
            binding.tlChemistName.error = "Please enter pharmacist name"
            binding.etpChemistName.requestFocus()
        }
        else if (ValidationManager.isEmptyString(strPhone)) {
            binding.tlPhone.error = "Please enter phone number"
            binding.etpPhone.requestFocus()
        }
        else if (!ValidationManager.isValidEmail(strEmail)) {
            binding.tlEmail.error = "Please enter valid email"
            binding.etpEmail.requestFocus()
        }
        else if (ValidationManager.isEmptyString(strDOB)) {
            binding.tlUpDob.error = "Please enter date Of birth"
            binding.etupDOB.requestFocus()
        }
        else if (ValidationManager.isEmptyString(strAddress)) {
            binding.tlAddress.error = "Please enter address"
            binding.etpAddress.requestFocus()
        }
        else if (ValidationManager.isEmptyString(strCity)) {
            binding.tlCity.error = "Please enter city"
            binding.etpCity.requestFocus()
        }
        else if (ValidationManager.isEmptyString(strPincode)) {
            binding.tlPincode.error = "Please enter pincode"
            binding.etpPincode.requestFocus()
        }
        else {
            // Without connectivity nothing is sent and no error is set on the form.
            if (activity.checkConnectivity()) {
                setAboutPharmacy()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app can run while this fragment is destroyed and recreated. Restoring the URI
        // keeps the 1001 branch from finding pharmacyLogoUri null.
        pharmacyLogoUri = savedInstanceState?.getParcelable<Uri>("tempUri")
        activity.hideKeyboard()
        // Places must be initialized before the city listener builds an Autocomplete intent.
        Places.initialize(activity, App.strMapKey)

        // Create a new Places client instance
        Places.createClient(activity)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate under the same "tempUri" key.
        outState.putParcelable("tempUri", pharmacyLogoUri)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned only here, so every method that touches binding depends on
        // onCreateView having run.
        binding= FragmentProfileAboutPharmacyBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * Listeners are bound here, while setDetails fills the form later in onActivityCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListeners()
    }
    private fun initView(){
        // The picker opens at myCalendar's date, which is the stored birth date or, when none is
        // stored, the current date moved back 25 years.
        binding.rlDOB.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val dialog = DatePickerDialog(
                    activity, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)
                )
                val dp = dialog.datePicker
                // Capping the picker at the current time prevents a birth date in the future.
                dp.maxDate = Date().time
                dialog.show()
            }

        })

        myCalendar.set(Calendar.YEAR, myCalendar.get(Calendar.YEAR))

        // The city field cannot take focus, so a tap opens autocomplete instead of the keyboard.
        // Its text therefore comes only from the profile or from a chosen place.
        binding.etpCity.isFocusable = false
        binding.etpCity.isClickable = true
        // The phone shows the stored mobile number and cannot be edited. doLogin still requires it
        // to be non-empty.
        binding.etpPhone.isEnabled = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setDetails dereferences MyProfileActivity.mChemistProfile with !!, so the profile must
        // be loaded before this fragment's activity is created.
        setDetails()
    }
    /**
     * Copies the picked day into myCalendar and then refreshes the text field through updateLabel.
     */
    val date =
        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateLabel()
        }

    /**
     * Kept distinct from 1001 and 1002 (logo), and from 1005 (permissions), because
     * onActivityResult branches on these values.
     */
    val PLACE_AUTOCOMPLETE_REQUEST_CODE = 1

    private fun updateLabel() {
        myCalendar.set(Calendar.YEAR, myCalendar.get(Calendar.YEAR))
        // Writes the display format. doLogin converts it back with
        // DateUtil.sendDateFromDisplayDate.
        binding.etupDOB.setText(DateUtil.displayDateFromCalender(myCalendar))
    }

    /**
     * Logo and signature views go to this fragment's onClick. The city field gets its own
     * listener, which opens Places autocomplete.
     */
    fun setListeners() {
        binding.llSignature.setOnClickListener(this)
        binding.llChangeSignature.setOnClickListener(this)
        binding.llRemoveSignature.setOnClickListener(this)
        binding.ivPharmacyLogo.setOnClickListener(this)
        binding.ivRemovePharmacyLogo.setOnClickListener(this)
        binding.etpCity.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (activity.checkConnectivity()) {
                    // Set the fields to specify which types of place data to
                    // return after the user has made a selection.
                    val fields =
                        Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)

                    // Start the autocomplete intent.
                    val intent = Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields
                    )
                        .setTypeFilter(TypeFilter.CITIES)
                        .build(activity)
                    startActivityForResult(
                        intent,
                        PLACE_AUTOCOMPLETE_REQUEST_CODE
                    )

                }
            }
        })
    }

    /**
     * Copies the stored profile into the form and chooses the logo and signature layouts. It
     * leaves both status fields at 0, so an unchanged submit takes the plain field-map path.
     */
    fun setDetails() {
        // A missing state falls back to the same default as the field's initializer.
        strState = if (MyProfileActivity.mChemistProfile?.data?.profileData?.state == null) {
            "Gujarat"
        } else {
            "${MyProfileActivity.mChemistProfile?.data?.profileData?.state}"
        }


        binding.etpPharmacyName.setText(MyProfileActivity.mChemistProfile!!.data.profileData.pharmacyName)
        binding.etpEstablishmentYear.setText(MyProfileActivity.mChemistProfile!!.data.profileData.chemistSince)
        binding.etpEmail.setText(MyProfileActivity.mChemistProfile!!.data.profileData.email)
        binding.etpPhone.setText(MyProfileActivity.mChemistProfile!!.data.profileData.mobile)
        binding.etpAddress.setText(MyProfileActivity.mChemistProfile!!.data.profileData.address)
        binding.etpCity.setText(MyProfileActivity.mChemistProfile!!.data.profileData.city )
        binding.etpPincode.setText(MyProfileActivity.mChemistProfile!!.data.profileData.zipcode)
        binding.etpChemistName.setText(MyProfileActivity.mChemistProfile!!.data.profileData.pharmacistName)

        Log.d("DATE===========", MyProfileActivity.mChemistProfile!!.data.profileData.pharmacistDob + "")
        // With no stored birth date the field stays blank and the picker starts 25 years back. For
        // example, in year Y it opens in year Y-25.
        if (MyProfileActivity.mChemistProfile!!.data.profileData.pharmacistDob.isEmpty()) {
            myCalendar.set(Calendar.YEAR, myCalendar.get(Calendar.YEAR) - 25)
        } else {
            // The server date is parsed as yyyy-MM-dd so the picker starts on it, while the field
            // shows the display format.
            myCalendar.time = DateUtil.stringDateToDateObject(
                MyProfileActivity.mChemistProfile!!.data.profileData.pharmacistDob,
                "yyyy-MM-dd"
            )
            binding.etupDOB.setText(DateUtil.displayDateFromServerDate(MyProfileActivity.mChemistProfile!!.data.profileData.pharmacistDob))
        }


        // An empty logo string means there is no logo, so the remove button is hidden.
        if (MyProfileActivity.mChemistProfile!!.data.profileData.pharmacyLogo != "") {
            Glide.with(activity)
                .load(MyProfileActivity.mChemistProfile!!.data.profileData.pharmacyLogo)
                .placeholder(R.drawable.placeholder_camera)
                .error(R.drawable.placeholder_camera)
                .into(binding.ivPharmacyLogo)
            binding.ivRemovePharmacyLogo.visibility = View.VISIBLE
        } else {
            binding.ivRemovePharmacyLogo.visibility = View.GONE
        }

        // With a stored signature, the add prompt (llSignature) is hidden and llSupportSignature,
        // which holds the image and its change and remove buttons, is shown. Without one, the
        // reverse applies.
        if (MyProfileActivity.mChemistProfile!!.data.profileData.pharmacistDigitalSignature != "") {
            Glide.with(activity)
                .load(MyProfileActivity.mChemistProfile!!.data.profileData.pharmacistDigitalSignature)
                .into(binding.ivSignature)
            binding.llSignature.visibility = View.GONE
            binding.llSupportSignature.visibility = View.VISIBLE
        } else {
            binding.llSignature.visibility = View.VISIBLE
            binding.llSupportSignature.visibility = View.GONE
        }
    }

    /**
     * 0 means untouched, 1 means removed through the confirm dialog and 2 means a new bitmap is
     * held in signatureBitmap.
     */
    private var signatureStatus = 0

    /**
     * While the camera runs this is the content or file URI given to it. After a capture or a
     * gallery pick it is a parsed file path.
     */
    private var pharmacyLogoUri: Uri? = null

    /**
     * Uses the same codes as signatureStatus: 0 untouched, 1 removed, 2 a new file at
     * pharmacyLogoUri.
     */
    private var pharmacyLogoStatus = 0
    /**
     * Set only together with signatureStatus = 2, and setAboutPharmacy reads it only under that
     * status, so it is never read before assignment.
     */
    lateinit var signatureBitmap: Bitmap

    var strPharmacyName: String? = null
        private set
    private var strEstablishmentYear: String? = null
    private var strEmail: String? = null
    private var strPhone: String? = null
    private var strDOB: String? = null
    private var strAddress: String? = null
    private var strCity: String? = null
    private var strPincode: String? = null
    private var strChemistName: String? = null
    private var strCountry: String? = null



    private lateinit var binding: FragmentProfileAboutPharmacyBinding


    /**
     * When both statuses are 0 it sends the text fields as a map. Otherwise it sends the same
     * fields as multipart parts plus any image files. The progress dialog shown first is hidden in
     * both callbacks.
     */
    fun setAboutPharmacy() {

        activity.showProgressDialog()

        val call: Call<ChemistProfileModel>
        if (pharmacyLogoStatus == 0 && signatureStatus == 0) {
            // Starts from a copy of the activity's default params. address_line2 is always sent as
            // an empty string.
            val params = HashMap<String, String?>(activity.defaultParams())

            params["pharmacy_name"] = strPharmacyName
            params["chemist_since"] = strEstablishmentYear
            params["pharmacist_name"] = strChemistName
            params["pharmacist_dob"] = strDOB
            params["email"] = strEmail
            params["address"] = strAddress
            params["address_line2"] = ""
            params["city"] = strCity
            params["state"] = strState
            params["zipcode"] = strPincode

            call = ApiClient.getClient().apiUpdatePharmacyDetails(params)

        } else {
            // The multipart overload needs every text field as a RequestBody, so the same keys are
            // built again with createPartFromString.
            val params = HashMap<String, RequestBody>(activity.defaultParamsWithPart())

            var body: MultipartBody.Part? = null
            val listProfileImg = ArrayList<MultipartBody.Part>()


            // The chosen file is compressed at quality 80. If compression throws an IOException,
            // the original uncompressed file is sent instead.
            if (pharmacyLogoStatus == 2) {
                var file = File(pharmacyLogoUri?.path)
                try {
                    file = Compressor(activity).setQuality(80).compressToFile(file)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                val requestBodys = RequestBody.create(MediaType.parse("*/*"), file)
                body = MultipartBody.Part.createFormData(
                    "pharmacy_logo",
                    file.name,
                    requestBodys
                )
                listProfileImg.add(body)
            } else if (pharmacyLogoStatus == 1) {
                // A removed logo is sent as an empty pharmacy_logo part with no file. Status 0
                // sends neither, so for example a signature-only change leaves the logo key out.
                params["pharmacy_logo"] = ApiClient.createPartFromString("")

            }


            if (signatureStatus == 2) {
                val bytes = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 100 does not change the output.
                signatureBitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    bytes
                )
                val bitmapdata = bytes.toByteArray()
                val reqFile = RequestBody.create(MediaType.parse("*/*"), bitmapdata)

                body = MultipartBody.Part.createFormData(
                    "pharmacist_digital_signature",
                    "file.jpg",
                    reqFile
                )
                // Both image parts go into the same list, and body is just reused as a temporary.
                listProfileImg.add(body)
            } else if (signatureStatus == 1) {
                params["pharmacist_digital_signature"] = ApiClient.createPartFromString("")
            }



            params["pharmacy_name"] = ApiClient.createPartFromString(strPharmacyName)
            params["chemist_since"] = ApiClient.createPartFromString(strEstablishmentYear)
            params["pharmacist_name"] = ApiClient.createPartFromString(strChemistName)
            params["pharmacist_dob"] = ApiClient.createPartFromString(strDOB)
            params["email"] = ApiClient.createPartFromString(strEmail)
            params["address"] = ApiClient.createPartFromString(strAddress)
            params["address_line2"] = ApiClient.createPartFromString("")
            params["city"] = ApiClient.createPartFromString(strCity)
            params["state"] = ApiClient.createPartFromString(strState)
            params["zipcode"] = ApiClient.createPartFromString(strPincode)


            // Sends the list of file parts alongside the text-part map.
            call = ApiClient.getClient().apiUpdatePharmacyDetails(listProfileImg, params)

        }

        call.enqueue(RetrofitCallback(activity, object : Callback<ChemistProfileModel?> {
            override fun onResponse(
                call: Call<ChemistProfileModel?>,
                response: Response<ChemistProfileModel?>
            ) {
                activity.hideProgressDialog()
                if (activity.isValidResp(response, true)) {
                    val basicDetailResponse: ChemistProfileModel? = response.body()

                    // For a logged-in user, the stored user object takes the logo URL from the
                    // response and is saved again under "json_chemist_response".
                    if (activity.isLoginUser()) {
                        val loginUserData = activity.loginUserData()

                        if (loginUserData != null) {
                            loginUserData.pharmacyLogo = basicDetailResponse!!.data.profileData.pharmacyLogo
                        }

                        SharedPref.setPrefCustomObject(
                            activity,
                            "json_chemist_response",
                            loginUserData
                        )
                    }

                    activity.showSanckBarGreen(basicDetailResponse!!.status_message)
                    // The status is read from MyProfileActivity.mChemistProfile, the profile
                    // loaded before this save, not from the response. If it is not "active"
                    // (ignoring case), the activity's tab layout moves to its second tab.
                    // Otherwise the new name is stored and shown in the heading.
                    if (!MyProfileActivity.mChemistProfile!!.data.profileData.status.equals(
                            "active",
                            true
                        )
                    ) {
                        val tabLayout = activity.findViewById<TabLayout>(R.id.tabLayout)
                        val tabDrugs = tabLayout.getTabAt(1)
                        tabDrugs!!.select()
                    } else {
                        val loginUserData = activity.loginUserData()
                        if (loginUserData != null) {
                            // strPharmacyName is non-null here because doLogin assigned it before
                            // calling this method.
                            loginUserData.pharmacyName = strPharmacyName!!
                        }
                        SharedPref.setPrefCustomObject(
                            activity,
                            "json_chemist_response",
                            loginUserData
                        )
                        val tvBaseHeading: TextView? = activity.findViewById(R.id.tvBaseHeading)
                        // Html.fromHtml renders the name in bold after "Hello,".
                        tvBaseHeading!!.setText(Html.fromHtml("Hello, <b> $strPharmacyName</b>"))
                    }


                }

            }

            // Only the dialog is hidden. Both statuses keep their values, so a retry sends the
            // same images again.
            override fun onFailure(call: Call<ChemistProfileModel?>, t: Throwable) {
                t.printStackTrace()
                activity.hideProgressDialog()
            }
        }))
    }



    override fun onClick(v: View) {

        when(v.id){
            R.id.ivPharmacyLogo -> {
                // A logo tap always goes through the permission check before the photo picker
                // appears.
                requestPermissions()
            }
            R.id.ivRemovePharmacyLogo -> {
                val removeLogoDialog = CustomDialog(activity, "Are you sure want to remove Pharmacy Logo?",2)
                removeLogoDialog.posListner = object : CustomDialog.OnPositiveButtonClickListner{
                    override fun onPositiveClick() {
                        // Removal is only recorded locally. The server learns of it on the next
                        // submit, through the empty pharmacy_logo part.
                        pharmacyLogoStatus = 1
                        binding.ivPharmacyLogo.setImageResource(R.drawable.placeholder_camera)
                        binding.ivRemovePharmacyLogo.visibility = View.GONE
                        removeLogoDialog.dismiss()
                    }
                }
                removeLogoDialog.show()
            }
            R.id.llSignature, R.id.llChangeSignature -> {
                val addSignatureDialog = AddSignatureDialog(activity)
                addSignatureDialog.setOnSelectListener(object : AddSignatureDialog.OnSelectListener{
                    override fun onClick(bmp: Bitmap) {
                        // The bitmap is kept until submit, and status 2 sends setAboutPharmacy
                        // down the multipart path.
                        signatureBitmap = bmp
                        signatureStatus = 2

                        binding.ivSignature.setImageBitmap(bmp)
                        binding.llSignature.visibility = View.GONE
                        binding.llSupportSignature.visibility = View.VISIBLE

                    }
                })
                addSignatureDialog.show()
            }
            R.id.llRemoveSignature -> {
                val removeSignatureDialog = CustomDialog(activity, "Are you sure want to remove digital signature?",2)
                removeSignatureDialog.posListner = object : CustomDialog.OnPositiveButtonClickListner{
                    override fun onPositiveClick() {
                        // Like logo removal, this takes effect only on the next submit, as an
                        // empty pharmacist_digital_signature part.
                        signatureStatus = 1
                        binding.ivSignature.setImageDrawable(null)
                        binding.llSignature.visibility = View.VISIBLE
                        binding.llSupportSignature.visibility = View.GONE
                        removeSignatureDialog.dismiss()
                    }
                }
                removeSignatureDialog.show()
            }

        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Only logs. The picker reopens through @AfterPermissionGranted once every permission is
        // held.
        Log.e("requestCode", "$requestCode  params:$perms")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only permanently denied permissions lead to the settings dialog. Any other denial does
        // nothing, and the next logo tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle(getString(R.string.title_settings_dialog))
                .setRationale(getString(R.string.rationale_ask_again))
                .setPositiveButton(getString(R.string.setting))
                .setNegativeButton(getString(R.string.cancel))
                .setRequestCode(1005).build()
                .show()
        }
    }

    /**
     * EasyPermissions calls this again after all permissions are granted, so the picker opens
     * without another tap.
     */
    @AfterPermissionGranted(1005)
    private fun requestPermissions() {
        val perms = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // All four permissions must be held, and any one missing triggers the request instead of
        // the picker.
        if (EasyPermissions.hasPermissions(activity, *perms)) {
            val pickPhoto = BottomSheetPickPhoto(activity)
            pickPhoto.setOnSelectListener(object :BottomSheetPickPhoto.OnSelectListener{
                override fun onCameraSelect() {
                    getImageFromCamera()
                }

                override fun onGallerySelect() {
                    val intent_upload = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    startActivityForResult(intent_upload, 1002)
                }
            })
            pickPhoto.show()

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


    /**
     * Creates a target file in the app's external DCIM folder, named with the current milliseconds
     * so that each capture gets its own file. It stores that file's URI in pharmacyLogoUri before
     * starting the camera, and the result arrives under 1001.
     */
    private fun getImageFromCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val file = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_DCIM),
            "evitalRx_UploadPhoto_" + System.currentTimeMillis() + ".jpg"
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the camera app access the content URI handed to it in EXTRA_OUTPUT.
            cameraIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            pharmacyLogoUri = FileProvider.getUriForFile(
                activity,
                "com.welritor.chemist.provider",
                file
            )
        } else {

            pharmacyLogoUri = Uri.fromFile(file)
        }

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pharmacyLogoUri)
        cameraIntent.putExtra("return-data", true)
        startActivityForResult(cameraIntent, 1001)
    }


    companion object
}
