/*
 * Edits a chemist's delivery discount, pickup discount and allow-pickup flag, prefilled from the
 * profile held statically in MyProfileActivity.mChemistProfile. Text watchers check each discount
 * as it is typed. doLogin reruns the same checks on submit and, only if they pass and connectivity
 * is available, setAboutChemist sends the three values to the server. strDiscount and
 * strPickupDiscount are the state shared between the watchers, the validators and the request, so
 * each validator reads whatever was last written there. After a successful save, a profile whose
 * status is not active moves the activity's tab layout to the tab at index 4.
 */
package com.welritor.chemist.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout
import com.welritor.chemist.R
import com.welritor.chemist.activity.MyProfileActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.databinding.FragmentProfileServiceBinding
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.ValidationManager
import com.welritor.gtinscan.utils.hideKeyboard

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileServiceFragment : BaseFragment() {

    private lateinit var binding: FragmentProfileServiceBinding
    /**
     * Written trimmed by the delivery watcher and untrimmed by doLogin; the validators parse it
     * with toInt, so it must hold only digits when they run.
     */
    var strDiscount: String? = null
    var strPickupDiscount: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity.hideKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileServiceBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are not attached yet, so these placeholder values trigger no validation.
        binding.etpDiscount.setText("0")
        binding.etpPickupDiscount.setText("0")
        binding.tvContactUsNote.visibility = View.GONE

        // setListener runs before setDetails, so the stored profile values pass through the
        // watchers and an out-of-range saved discount shows its error as soon as the view opens.
        setListener()
        setDetails()
    }

    private fun setListener() {

        binding.etpDiscount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                strDiscount = s.toString().trim { it <= ' ' }
                // Empty text skips validation, so clearing the field leaves the previous error
                // state shown until doLogin reports the field as missing.
                if (strDiscount!!.isNotEmpty())
                    notValidationForDelivery()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        binding.etpPickupDiscount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                strPickupDiscount = s.toString().trim { it <= ' ' }
                if (strPickupDiscount!!.isNotEmpty())
                    notValidationForPickup()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Unchecking clears any pickup error and disables the field, but setAboutChemist still
        // sends the current pickup value with allow_pickup set to "no".
        binding.cbAllowPickup.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                binding.etpPickupDiscount.isEnabled = true
            } else {
                binding.tlPickupDiscount.isErrorEnabled = false
                binding.etpPickupDiscount.isEnabled = false
            }
        }
    }

    fun setDetails() {
        binding.tvDiscountNote.text = activity.configData().profileServiceDeliveryNote
        binding.tvPickupDiscountNote.text = activity.configData().profileServicePickupNote
        binding.etpDiscount.setText(MyProfileActivity.mChemistProfile!!.data.profileData.additionalDiscount)
        binding.etpPickupDiscount.setText(MyProfileActivity.mChemistProfile!!.data.profileData.pickupDiscount)
        // "yes" checks the box and "no" unchecks it; any other value, null included, also checks
        // it because it is not equal to "no".
        if ("yes" == MyProfileActivity.mChemistProfile!!.data.profileData.allowPickup) {
            binding.cbAllowPickup.isChecked = true
        } else {
            binding.cbAllowPickup.isChecked = "no" != MyProfileActivity.mChemistProfile!!.data.profileData.allowPickup
        }
    }

    /**
     * Clears the errors, rereads both fields, then checks in order: delivery empty, delivery
     * range, and pickup empty and pickup range only when pickup is allowed. The first failure
     * focuses its field and stops, and only a pass on every check reaches the request.
     */
    fun doLogin() {

        binding.tlDiscount.isErrorEnabled = false
        binding.tlPickupDiscount.isErrorEnabled = false
        binding.tlUpi.isErrorEnabled = false

        strDiscount = binding.etpDiscount.text.toString()
        strPickupDiscount = binding.etpPickupDiscount.text.toString()
        if (ValidationManager.isEmptyString(strDiscount)) {
            binding.tlDiscount.error = "Please enter discount(%)"
            binding.etpDiscount.requestFocus()
        } else if (notValidationForDelivery()) {
            binding.etpDiscount.requestFocus()
        } else if (binding.cbAllowPickup.isChecked && ValidationManager.isEmptyString(strPickupDiscount)) {
            binding.tlPickupDiscount.error = "Please enter Pickup discount(%)"
            binding.etpPickupDiscount.requestFocus()
        } else if (binding.cbAllowPickup.isChecked && notValidationForPickup()) {
            binding.etpPickupDiscount.requestFocus()
        } else {
            activity.apply {
                if (checkConnectivity()) {
                    setAboutChemist()
                }
            }
        }

    }

    private fun notValidationForDelivery(): Boolean {
        // Falls back to 10 when the profile chain or the value is null. For example, with
        // chemistType "Other" and a minimum of 15, "12" sets the error "between 15% to 100%" and
        // returns true, while "15" clears it. Any other chemist type accepts 0 to 100.
        val minimumDiscountPercentage =
            MyProfileActivity.mChemistProfile?.data?.profileData?.deliveryDrugMinimumDiscountPercentage
                ?: 10
        if (MyProfileActivity.mChemistProfile!!.data.profileData.chemistType.equals(
                "other",
                ignoreCase = true
            )
        ) {
            // Returning false means the value is valid; true means an error was set.
            if (strDiscount!!.toInt() >= minimumDiscountPercentage && strDiscount!!.toInt() <= 100) {
                binding.tlDiscount.isErrorEnabled = false
                return false
            }
            binding.tlDiscount.error =
                "Discount value should be between $minimumDiscountPercentage% to 100%"
            return true
        } else {
            if (strDiscount!!.toInt() >= 0 && strDiscount!!.toInt() <= 100) {
                binding.tlDiscount.isErrorEnabled = false
                return false
            }
            binding.tlDiscount.error = "Discount value should be between 0% to 100%"
            return true
        }
    }

    private fun notValidationForPickup(): Boolean {
        // Falls back to 12. Unlike the delivery check, the same minimum applies to every chemist
        // type.
        val minimumDiscountPercentage =
            MyProfileActivity.mChemistProfile?.data?.profileData?.pickupDrugMinimumDiscountPercentage
                ?: 12

        if (strPickupDiscount!!.toInt() >= minimumDiscountPercentage && strPickupDiscount!!.toInt() <= 100) {
            binding.tlPickupDiscount.isErrorEnabled = false
            return false
        }
        binding.tlPickupDiscount.error =
            "Pickup discount value should be between $minimumDiscountPercentage% to 100%"
        return true
    }

    fun setAboutChemist() {
        activity.showProgressDialog()
        // Copying into a new HashMap keeps the added keys out of the map returned by
        // defaultParams.
        val params = HashMap(activity.defaultParams())
        params["additional_discount"] = strDiscount
        params["pickup_discount"] = strPickupDiscount
        // Uses the same "yes"/"no" strings that setDetails reads back from the profile.
        params["allow_pickup"] = if (binding.cbAllowPickup.isChecked) "yes" else "no"
        ApiClient.getClient().apiUpdateDiscountDetails(params)
            .enqueue(RetrofitCallback(activity, object : Callback<CommonResponse> {
                override fun onResponse(
                    call: Call<CommonResponse>,
                    response: Response<CommonResponse>
                ) {
                    activity.hideProgressDialog()
                    // Only a response accepted by isValidResp updates stored data or changes the
                    // tab.
                    if (activity.isValidResp(response, true)) {
                        val commonResponse = response.body()
                        val mResponse = activity.loginUserData()
                        // Stores the result of loginUserData under "json_chemist_response" in
                        // shared preferences.
                        SharedPref.setPrefCustomObject(
                            activity,
                            "json_chemist_response",
                            mResponse
                        )
                        activity.showSanckBarGreen(commonResponse!!.status_message)
                        // Profile not yet active: move on to the next tab
                        if (!MyProfileActivity.mChemistProfile!!.data.profileData.status.equals(
                                "active",
                                ignoreCase = true
                            )
                        ) {
                            activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!
                                .select()
                        }
                    }
                }

                // This callback only logs the error and hides the dialog; the form keeps its
                // entered values, so the user can submit again.
                override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                    t.printStackTrace()
                    activity.hideProgressDialog()
                }
            }))
    }
}
