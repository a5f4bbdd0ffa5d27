/*
 * Loads a chemist's contact and delivery details from the profile held in MyProfileActivity into
 * editable fields, checks the edited values and sends them to the server. setDetails fills the
 * fields once the activity exists. doLogin clears old errors, reads every field into the string
 * properties and stops at the first failing check. Only when all checks pass and the device is
 * online does setContactDetails post those strings through ApiClient. A successful reply shows the
 * server message, and a profile whose status is not active moves on to the host's third tab.
 */
package com.welritor.chemist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout
import com.welritor.chemist.R
import com.welritor.chemist.activity.MyProfileActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.databinding.FragmentProfileContactBinding
import com.welritor.chemist.utils.ValidationManager
import com.welritor.gtinscan.utils.hideKeyboard

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileContactFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so any access before that throws because it is lateinit.
     */
    private lateinit var binding: FragmentProfileContactBinding

    /**
     * doLogin fills these from the fields and setContactDetails reads them later, so the request
     * carries the values captured at the last validated submit.
     */
    private var strContactPerson: String? = null
    private var strContactMobile: String? = null
    private var strContactPerson2: String? = null
    private var strContactMobile2: String? = null
    private var strDeliveryPerson: String? = null
    private var strDeliveryMobile: String? = null
    private var strPaytmMobile: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideKeyboard(
            baseActivity
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileContactBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // MyProfileActivity.mChemistProfile must already be non-null here, because each read in
        // setDetails uses !! and would throw otherwise.
        setDetails()
    }

    private fun setDetails() {
        binding.tvNoteContactPerson2.text = baseActivity.configData().profileContactPersonNote
        binding.tvNotePaytmMobile.text = baseActivity.configData().profileContactPaytmNote


        binding.etpDeliveryMobile.setText(MyProfileActivity.mChemistProfile!!.data.profileData.deliveryMobile)
        binding.etpDeliveryPerson.setText(MyProfileActivity.mChemistProfile!!.data.profileData.deliveryPerson)
        binding.etpContactMobile.setText(MyProfileActivity.mChemistProfile!!.data.profileData.mobile)
        binding.etpContactPerson.setText(MyProfileActivity.mChemistProfile!!.data.profileData.contactPerson)
        binding.etpContactMobile2.setText(MyProfileActivity.mChemistProfile!!.data.profileData.contactMobile2)
        binding.etpContactPerson2.setText(MyProfileActivity.mChemistProfile!!.data.profileData.contactPerson2)
        binding.etpPaytmMobile.setText(MyProfileActivity.mChemistProfile!!.data.profileData.paytmNo)

    }

    /**
     * The when branches are tried in order, and only the first failing one shows an error and
     * takes focus. For example, with an empty contact person and a bad delivery mobile, only the
     * contact person error appears until that field is filled.
     */
    fun doLogin() {
        // Errors are switched off first so that a message from an earlier submit does not stay on
        // a field that is now valid.
        binding.tlContactMobile.isErrorEnabled = false
        binding.tlContactMobile2.isErrorEnabled = false
        binding.tlContactPerson.isErrorEnabled = false
        binding.tlContactPerson2.isErrorEnabled = false
        binding.tlDeliveryMobile.isErrorEnabled = false
        binding.tlDeliveryPerson.isErrorEnabled = false
        binding.tlPaytmMobile.isErrorEnabled = false

        strContactPerson = binding.etpContactPerson.text.toString()
        strContactMobile = binding.etpContactMobile.text.toString()
        strContactPerson2 = binding.etpContactPerson2.text.toString()
        strContactMobile2 = binding.etpContactMobile2.text.toString()
        strDeliveryPerson = binding.etpDeliveryPerson.text.toString()
        strDeliveryMobile = binding.etpDeliveryMobile.text.toString()
        strPaytmMobile = binding.etpPaytmMobile.text.toString()

        when {
            ValidationManager.isEmptyString(
                strContactPerson
            ) ->
            {
                binding.tlContactPerson.error = "Please enter contact person name"
                binding.etpContactPerson.requestFocus()
            }
            // A true result from isValidNotMobile counts as a bad number. The !! cannot fail
            // because text.toString() never returns null.
            ValidationManager.isValidNotMobile(
                strContactMobile!!
            ) ->
            {
                binding.tlContactMobile.error = "Please enter valid mobile number"
                binding.etpContactMobile.requestFocus()
            }
            // The second contact's mobile is only checked when a second contact person is given
            !ValidationManager.isEmptyString(strContactPerson2) && ValidationManager.isValidNotMobile(
                strContactMobile2!!
            ) ->
            {
                binding.tlContactMobile2.error = "Please enter valid contact person2 mobile"
                binding.etpContactMobile2.requestFocus()
            }
            ValidationManager.isEmptyString(
                strDeliveryPerson
            ) ->
            {
                binding.tlDeliveryPerson.error = "Please enter delivery person name"
                binding.etpDeliveryPerson.requestFocus()
            }
            // Delivery mobile is checked twice: an empty field gets the enter message, and only a
            // non-empty value reaches the format check below.
            ValidationManager.isEmptyString(
                strDeliveryMobile
            ) ->
            {
                binding.tlDeliveryMobile.error = "Please enter delivery person mobile"
                binding.etpDeliveryMobile.requestFocus()
            }
            ValidationManager.isValidNotMobile(
                strDeliveryMobile!!
            ) ->
            {
                binding.tlDeliveryMobile.error = "Please enter valid mobile number of delivery person"
                binding.etpDeliveryMobile.requestFocus()
            }
            // The PayTM mobile is optional and only validated when filled in
            !ValidationManager.isEmptyString(strPaytmMobile) && ValidationManager.isValidNotMobile(
                strPaytmMobile!!
            ) ->
            {
                binding.tlPaytmMobile.error = "Please enter valid PayTM mobile"
                binding.etpPaytmMobile.requestFocus()
            }
            else -> if (baseActivity.checkConnectivity()) {
                // When checkConnectivity returns false, no request is made and no field error is
                // set.
                setContactDetails()
            }
        }
    }

    fun setContactDetails(){
        baseActivity.showProgressDialog()
        // The defaults are copied into a new HashMap, so adding these keys leaves the map returned
        // by defaultParams untouched.
        val params: MutableMap<String, String?> = HashMap(baseActivity.defaultParams())
        params["contact_person"] = strContactPerson
        params["contact_person2"] = strContactPerson2
        params["contact_mobile2"] = strContactMobile2
        params["delivery_person"] = strDeliveryPerson
        params["delivery_mobile"] = strDeliveryMobile
        params["paytm_mobile"] = strPaytmMobile
        ApiClient.getClient().apiUpdateContactDetails(params).enqueue(
            RetrofitCallback(baseActivity, object : Callback<CommonResponse?> {
                override fun onResponse(call: Call<CommonResponse?>, response: Response<CommonResponse?>) {
                    // The progress dialog is hidden first in both callbacks, so it closes whether
                    // the reply is valid or not.
                    baseActivity.hideProgressDialog()
                    if (baseActivity.isValidResp(response, true)) {

                        // The body is read only after isValidResp returns true, and the !! assumes
                        // such a response always has a body.
                        val mPostOrder = response.body()!!
                        baseActivity.showSanckBarGreen(mPostOrder.status_message)

                        // A profile that is not yet active moves on to the next tab
                        if (!MyProfileActivity.mChemistProfile!!.data.profileData.status.equals("active", ignoreCase = true)) {
                            // The status is compared without regard to case, so "Active" keeps the
                            // user on this tab. Any other status selects index 2, and the !!
                            // throws if the layout has fewer than three tabs.
                            baseActivity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
                        }
                    }
                }

                override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                    // On failure only the stack trace is printed and the dialog is closed, and the
                    // fields keep their values.
                    t.printStackTrace()
                    baseActivity.hideProgressDialog()
                }
            })
        )
    }

}
