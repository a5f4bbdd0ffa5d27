/*
 * Collects the details of a medicine item (name, manufacturer, category, packing type, weightage,
 * unit, MRP and GST) from a form, then hands them on as JSON to MedicineSuggestionActivity. The
 * name, manufacturer and a screen tag come from the launching intent. When the device is online,
 * the category, unit and packing lists are first replaced from the sale data API before the
 * spinners get their adapters; otherwise the built-in defaults are used. A "result" returned by
 * the suggestion screen is passed back to this activity's caller, and then the activity finishes.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.adapter.SimpleSpinnerAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.MedicineItemRequestModel
import com.welritor.chemist.api.response.ManufacturerSearchResp
import com.welritor.chemist.api.response.SaleGetDataResp
import com.welritor.chemist.databinding.ActivitySearchFilterReqestMedicineBinding
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.utils.ValidationManager

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchFilterRequestMedicineActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivitySearchFilterReqestMedicineBinding
    /**
     * Comes from the "data" extra or from the manufacturer search result; null when neither
     * supplied it, so every read of it is null-safe.
     */
    private var manufactureDataBean: ManufacturerSearchResp.DataBean? = null
    private var medicine_name: String? = null
    /**
     * Built-in defaults that stay in use offline or when the server call fails; a valid response
     * replaces this list, the packing list and the unit list.
     */
    private var categoryArray = arrayListOf("Generic", "Cosmetic", "Ayurvedic", "Surgical", "Drug", "OTC")
     private var packingTypeArray =
        arrayListOf("Strip", "Bottle", "Tube", "Box", "Sachet", "Packet", "Jar", "Kit", "Bag")
    private var unitArray = arrayListOf(
        "Tablet",
        "Capsules",
        "gm",
        "ml",
        "Piece",
        "kg",
        "Ltr",
        "mg",
        "cm",
        "lb",
        "Breaths",
        "Iu",
        "MDI"
    )
    /**
     * Unlike the other lists, the GST choices are never replaced from the server.
     */
    private var gstDataArray = arrayListOf("0", "5", "12", "18", "28")
    /**
     * Not read here; it is only passed on to MedicineSuggestionActivity.
     */
    private var strScreenName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchFilterReqestMedicineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before setData, which shows the name and manufacturer read from the intent.
        getIntentData()
        initView()
        setData()
        // Either branch ends in setSpinnerData, so the spinners are empty until the server call
        // returns.
        if (checkConnectivity()) {
            callSaleGetData()
        } else {
            setSpinnerData()
        }

    }

    /**
     * Leaving needs confirmation: without a positive click the dialog just closes and the activity
     * stays open, since super is not called.
     */
    override fun onBackPressed() {
        val dialog = CustomDialog(
            getActivity(), "Are you sure want to leave this page?."
        )
        dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
            override fun onPositiveClick() {
                dialog.dismiss()
                finish()
            }
        })

        dialog.show()
    }

    /**
     * When online, the spinners get their adapters from this callback, so the server lists can replace the
     * built-in defaults before anything is shown.
     */
    private fun callSaleGetData() {
        showProgressDialog()
        val map: MutableMap<String, String> = HashMap()
        map.putAll(defaultParams())
        // Sent along with the shared default parameters.
        map["requested_by"] = "sales"
        ApiClient.getClient().saleGetData(map)
            .enqueue(RetrofitCallback(getActivity(), object : Callback<SaleGetDataResp?> {
                override fun onResponse(
                    call: Call<SaleGetDataResp?>, response: Response<SaleGetDataResp?>
                ) {
                    hideProgressDialog()
                    if (isValidResp(response, true)) {
                        val data = response.body()?.data
                        // Categories and packing types are capitalized with a locale-independent
                        // rule, so "strip" becomes "Strip", while units are taken as the server
                        // sends them.
                        categoryArray = ArrayList(data!!.medicineCategoryList.map {
                            it.capitalize(Locale.ROOT)
                        })

                        unitArray = data.unitList
                        packingTypeArray = ArrayList(data.packingList.map {
                            it.capitalize(Locale.ROOT)
                        })

                    }
                    // Spinners are filled with the server lists or, on failure, the built-in defaults
                    setSpinnerData()
                }

                // A failed call leaves the defaults in place and still fills the spinners.
                override fun onFailure(call: Call<SaleGetDataResp?>, t: Throwable) {
                    setSpinnerData()
                }
            }))
    }

    fun getIntentData() {
        // Gson returns null for a missing extra, so opening without "data" simply leaves the
        // manufacturer unset.
        manufactureDataBean = Gson().fromJson(
            intent.getStringExtra("data"),
            ManufacturerSearchResp.DataBean::class.java
        )
        medicine_name = intent.getStringExtra("medicine_name")
        strScreenName = intent.getStringExtra("screen")
    }

    private fun setData() {
        binding.etItemName.setText(medicine_name)
        binding.etItemName.requestFocus()
        binding.tvManufacturerName.text = manufactureDataBean?.title
    }

    /**
     * Each spinner gets a fresh adapter with a hint text, reading whichever array values are
     * current when it runs.
     */
    private fun setSpinnerData() {
        var adapter = SimpleSpinnerAdapter(
            getActivity(), categoryArray, "Select Item Category"
        )
        binding.spCategory.adapter = adapter

        adapter = SimpleSpinnerAdapter(getActivity(), gstDataArray, "Select GST")
        binding.spGST.adapter = adapter

        adapter = SimpleSpinnerAdapter(getActivity(), packingTypeArray, "Select Packing Type")
        binding.spPackType.adapter = adapter

        adapter = SimpleSpinnerAdapter(getActivity(), unitArray, "Select Unit")
        binding.spUnit.adapter = adapter
    }

    private fun initView() {
        binding.ivBaseBack.setOnClickListener(this)
        binding.llManufacture.setOnClickListener(this)
        binding.tvContinue.setOnClickListener(this)


        // The weightage field and both the packing and unit spinners all rebuild the same example
        // text, so it follows every edit.
        binding.etWeightage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setWeightageInfoText()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.spPackType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long
            ) {
                setWeightageInfoText()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        binding.spUnit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long
            ) {
                setWeightageInfoText()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBaseBack -> {
                onBackPressed()
            }
            R.id.llManufacture -> {
                // Request code 1001 is matched in onActivityResult to take in the chosen
                // manufacturer.
                startActivityForResult(
                    Intent(
                        getActivity(), SearchManufacturerActivity::class.java
                    ), 1001
                )
            }
            // Nothing is built unless every field passes validation.
            R.id.tvContinue -> if (validate()) {
                val requestModel = MedicineItemRequestModel()
                requestModel.manufacturerId = manufactureDataBean?.id
                requestModel.medicineName = binding.etItemName.text.toString()
                requestModel.manufacturerName = manufactureDataBean?.title
                // Each spinner position indexes its array directly, so the value sent is the array
                // entry at the selected position.
                requestModel.medicineType = categoryArray[binding.spCategory.selectedItemPosition]
                requestModel.mrp = binding.etMrp.text.toString()
                requestModel.packaging = packingTypeArray[binding.spPackType.selectedItemPosition]
                // Size is always sent as "1"; the quantity is carried by weightage.
                requestModel.size = "1"
                requestModel.unit = unitArray[binding.spUnit.selectedItemPosition]
                requestModel.gst = gstDataArray[binding.spGST.selectedItemPosition]
                requestModel.weightage = binding.etWeightage.text.toString()
                val intent: Intent =
                    Intent(getActivity(), MedicineSuggestionActivity::class.java)
                intent.putExtra("data", Gson().toJson(requestModel))
                intent.putExtra("screen", strScreenName)
                // The suggestion screen's reply comes back under this request code and is
                // forwarded upward.
                startActivityForResult(intent, SearchSaleOrderActivity.REQUEST_MEDICINE)
            }
        }
    }

    /**
     * Checks run in screen order and stop at the first failure, which gets one red snackbar;
     * position 0 on any spinner counts as nothing chosen.
     */
    private fun validate(): Boolean {
        if (ValidationManager.isEditTextNotValid(binding.etItemName)) {
            showSanckBarRed("Please valid Item Name.")
            binding.etItemName.requestFocus()
        } else if (binding.spCategory.selectedItemPosition == 0) {
            showSanckBarRed("Please select Item Category")
        } else if (binding.spPackType.selectedItemPosition == 0) {
            showSanckBarRed("Please select Packaging In")
        } else if (ValidationManager.isEditTextNotValid(binding.etWeightage)) {
            showSanckBarRed("Please enter valid Weightage")
            binding.etWeightage.requestFocus()
        } else if (binding.spUnit.selectedItemPosition == 0) {
            showSanckBarRed("Please select Unit.")
        } else if (ValidationManager.isEditTextNotValid(binding.etMrp) || binding.etMrp.text.toString()
                .toDouble() <= 0
        ) {
            // The MRP test short-circuits, so the text is parsed only after it passes the general
            // check, and a value such as "0" is rejected.
            showSanckBarRed("Please enter valid MRP")
            binding.etMrp.requestFocus()
        } else if (binding.spGST.selectedItemPosition == 0) {
            showSanckBarRed("Please select GST%.")
        } else {
            return true
        }
        return false
    }

    /**
     * Only RESULT_OK replies are handled; a cancelled child leaves the form as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                val gson = Gson()
                // Replaces any manufacturer that came with the launching intent.
                manufactureDataBean = gson.fromJson(
                    data!!.getStringExtra("data"),
                    ManufacturerSearchResp.DataBean::class.java
                )
                binding.tvManufacturerName.text = manufactureDataBean?.title
            } else if (requestCode == SearchSaleOrderActivity.REQUEST_MEDICINE) {
                Log.e("filter search", "" + data!!.getStringExtra("result"))
                // Forwards the child's "result" string unchanged under the same key, then closes
                // this screen.
                val intent = Intent()
                intent.putExtra("result", data.getStringExtra("result"))
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Builds a hint from the current packing, weightage and unit, each part added only when set;
     * for example Strip, "10" and Tablet give "e.g.  1 Strip of 10 Tablet", with the double space
     * from joining "e.g. " and " 1 ".
     */
    private fun setWeightageInfoText() {
        var str = "e.g. "
        if (binding.spPackType.selectedItemPosition > 0) {
            str = str + " 1 " + packingTypeArray[binding.spPackType.selectedItemPosition] + " of "
        }
        if (binding.etWeightage.text.toString().isNotEmpty()) {
            str = str + binding.etWeightage.text.toString()
        }
        if (binding.spUnit.selectedItemPosition > 0) {
            str = str + " " + unitArray[binding.spUnit.selectedItemPosition]
        }
        binding.tvWeightageInfo.text = str
    }
}
