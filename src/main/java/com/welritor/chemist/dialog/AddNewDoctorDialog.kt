/*
 * Shows a bottom-sheet form for adding a doctor, prefilled from a name string, and sends the
 * entered details to the server. The init block inflates the layout and forces the sheet open.
 * onCreate sets up Places, wires the listeners and splits the name into the first and last name
 * fields. Tapping the address field opens Places autocomplete through the host activity, and
 * setAddress lets the caller fill the field afterwards. Submitting checks the fields in order,
 * posts them, and on success hands the new doctor to the listener and closes the sheet.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.App
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.activity.CreateSaleActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.AddNewDoctorResp
import com.welritor.chemist.api.response.SearchDoctorResp
import com.welritor.chemist.databinding.DialogAddNewDoctorBinding
import com.welritor.chemist.utils.ValidationManager
import com.welritor.gtinscan.utils.hideKeyboard
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The host activity supplies connectivity checks, progress and snackbar display, and default
 * request params, and it receives the autocomplete result. If listner is null, a successful add
 * never closes the sheet.
 */
class AddNewDoctorDialog(
    private val activity: BaseActivity,
    private val name: String,
    private val listner: OnClickListner?
) : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard), View.OnClickListener {

    private lateinit var binding: DialogAddNewDoctorBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window?.setGravity(Gravity.BOTTOM)
        binding = DialogAddNewDoctorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The design bottom sheet view exists only after setContentView, and the !! throws if it
        // is missing. Setting it to EXPANDED shows the whole form at once instead of a partly
        // collapsed peek.
        val bottomSheetLayout = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheetLayout)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize the Places SDK.
        Places.initialize(activity, App.strMapKey)
        // Create a new PlacesClient instance.
        Places.createClient(activity)
        initView()
        setData()
    }

    fun setAddress(address:String) {
        binding.etAddress.setText(address)
    }

    /**
     * Splits at the first space only. For example, "Ravi Kumar Singh" gives first name "Ravi" and
     * last name "Kumar Singh". A name with no space, including an empty one, goes wholly into the
     * first name field. A leading space leaves the first name empty.
     */
    private fun setData() {
        if (!name.contains(" ")) {
            binding.etFirstName.setText(name)
        } else {
            val firstName = name.substring(0, name.indexOf(" "))
            val lastName = name.substring(name.indexOf(" ") + 1)
            binding.etFirstName.setText(firstName)
            binding.etLastName.setText(lastName)
        }
    }

    private fun initView() {
        binding.etMobile.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // && binds tighter than ||, so this fires on an Enter key event or on the IME Next
                // action. Returning false still lets the default editor handling run.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.etAddress.performClick()
                }
                return false
            }
        })

        with(binding.etAddress){
            // Making the field non-focusable stops the keyboard from opening on tap. Being
            // clickable makes taps, and the performClick from the mobile field, reach the
            // autocomplete listener below.
            isFocusable=false;
            isClickable=true
        }
        binding.etAddress.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // When offline the tap does nothing, so the address can stay empty and will fail
                // validation.
                if (activity.checkConnectivity()){
                    // Set the fields to specify which types of place data to
                    // return after the user has made a selection.
                    val fields = listOf(Place.Field.ID, Place.Field.NAME,Place.Field.ADDRESS,Place.Field.LAT_LNG)

                    // Start the autocomplete intent.
                    val intent =
                        Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields
                        ).setTypeFilter(TypeFilter.CITIES).build(activity)
                    // The result goes to the activity's onActivityResult under this request code,
                    // not to the dialog.
                    activity.startActivityForResult(intent, CreateSaleActivity.PLACE_AUTOCOMPLETE_REQUEST_CODE)
                }
            }

        })


        binding.tvAdd.setOnClickListener(this)

        binding.etFirstName.requestFocus()

    }


    override fun show() {
        super.show()

    }

    override fun dismiss() {
        // Hides the keyboard before the window goes away.
        activity.hideKeyboard()
        super.dismiss()
    }

    override fun onClick(view: View?) {
        // Throws if view is null. Only the add button is handled.
        when (view!!.id) {
            R.id.tvAdd -> {
                // Clears errors left from an earlier attempt, so only the first failing field
                // shows a message.
                binding.tlFirstName.isErrorEnabled=false
                binding.tlLastName.isErrorEnabled=false
                binding.tlMobile.isErrorEnabled=false
                binding.tlAddress.isErrorEnabled=false
                if (ValidationManager.isEmptyString(binding.etFirstName.text.toString())){
                    binding.tlFirstName.error="Please enter First Name"
                    binding.etFirstName.requestFocus()
                    return
                }
                if (ValidationManager.isEmptyString(binding.etLastName.text.toString())) {
                    binding.tlLastName.error="Please enter Last Name"
                    binding.etLastName.requestFocus()
                    return
                }
                // Mobile is optional and is checked only when something was entered.
                if (!ValidationManager.isEmptyString(binding.etMobile.text.toString())&&ValidationManager.isValidNotMobile(binding.etMobile.text.toString())){
                    binding.tlMobile.error="Please enter valid mobile"
                    binding.etMobile.requestFocus()
                    return
                }

                if (ValidationManager.isEmptyString(binding.etAddress.text.toString())) {
                    binding.tlAddress.error="Please enter Address"
                    binding.etAddress.requestFocus()
                    return
                }
                callCreateNewDoctor()

            }
        }
    }

    /**
     * Field values are put after the defaults, so they replace any default entries that use the
     * same keys. The address text is sent as "city".
     */
    private fun callCreateNewDoctor() {
        activity.showProgressDialog()
        val params = HashMap<String, String>()
        params.putAll(activity.defaultParams())
        params.put("firstname", binding.etFirstName.text.toString())
        params.put("lastname", binding.etLastName.text.toString())
        params.put("mobile", binding.etMobile.text.toString())
        params.put("city", binding.etAddress.text.toString())

        ApiClient.getClient().requestDoctor(params).enqueue(
            RetrofitCallback(
                activity,
                object : Callback<AddNewDoctorResp> {
                    override fun onResponse(
                        call: Call<AddNewDoctorResp>,
                        response: Response<AddNewDoctorResp>
                    ) {
                        activity.hideProgressDialog()
                        if (activity.isValidResp(response, true)) {
                            response.body()!!.apply {
                                activity.showSanckBarGreen(status_message)
                                if (data != null) {
                                    // Builds the display name from the returned first and last
                                    // names. For example, "Ravi" and "Kumar" give "Ravi Kumar".
                                    data!!.doctorName =
                                        "${response.body()!!.data?.firstname} ${response.body()!!.data?.lastname}"
                                    if (listner != null) {
                                        listner.onClick(data!!)
                                        dismiss()
                                    }
                                }
                            }
                        }

                    }

                    // On a transport failure the progress dialog is closed and a generic error is
                    // shown. The sheet stays open, so the user can try again.
                    override fun onFailure(call: Call<AddNewDoctorResp>, t: Throwable) {
                        t.printStackTrace()
                        activity.hideProgressDialog()
                        activity.showSanckBarDark(activity.getString(com.welritor.chemist.R.string.strSomethingWentwrong))
                    }

                })
        )


    }

    /**
     * Receives the created doctor in the same Data shape that doctor search uses.
     */
    interface OnClickListner {
        fun onClick(data: SearchDoctorResp.Data)
    }

}
