/*
 * Shows medicines returned by a search built from a MedicineItemRequestModel passed as JSON in the
 * "data" extra, and lets the user either pick one or ask to request a new one. onCreate reads the
 * extras first, then builds the list, then sends the search. That order matters because both later
 * steps dereference model with !!. After the user confirms a pick, the chosen item goes back to
 * the caller as JSON under "result". A result coming back from the request-medicine screen is
 * passed on under the same key.
 */
package com.welritor.chemist.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.welritor.chemist.R
import com.welritor.chemist.adapter.MedicineSuggestionAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.MedicineItemRequestModel
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.SearchSaleMedicineResp
import com.welritor.chemist.databinding.ActivityMedicineSuggestionBinding
import com.welritor.chemist.dialog.CustomDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MedicineSuggestionActivity : BaseActivity(), View.OnClickListener {
    private var adapter: MedicineSuggestionAdapter? = null
    private lateinit var binding: ActivityMedicineSuggestionBinding
    private var model: MedicineItemRequestModel? = null
    var strScreenName : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMedicineSuggestionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        initView()
        callSearchMedicine()
    }

    fun getIntentData(){
        // Must run before initView and callSearchMedicine, since both read model with !! and would
        // throw if it were still null.
        model = Gson().fromJson(intent.getStringExtra("data") , MedicineItemRequestModel::class.java)
        strScreenName = intent.getStringExtra("screen")
    }

    private fun initView() {
        findViewByToolbar("Suggestions for '${model!!.medicineName}'")
        binding.llNoData.visibility = View.GONE

        adapter = MedicineSuggestionAdapter(activity, ArrayList())
        adapter!!.setClickListener(object : MedicineSuggestionAdapter.OnClickListener{

            override fun onClick(dataBean: SaleItemBean) {

                // String?.equals returns false for a null receiver, so a missing "screen" extra
                // still allows selection; only "request_medicine_list" makes taps do nothing.
                if (strScreenName.equals("request_medicine_list")){
                    return
                }
                val dialog = CustomDialog(activity,"Are you sure want to select ${dataBean.medicineName}?")
                dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                    override fun onPositiveClick() {
                        // Copies the id into medicineId as text before serializing (for example,
                        // id 42 becomes "42"), so the caller can read the id from medicineId.
                        dataBean.medicineId = "${dataBean.id}"
                        dialog.dismiss()
                        val result = Intent()
                        result.putExtra("result" , Gson().toJson(dataBean))
                        setResult(RESULT_OK,result)
                        finish()
                    }
                })
                dialog.show()
            }
        })
        binding.rvSuggestion.adapter = adapter
        binding.llRequestMedicine.setOnClickListener(this)

    }

    fun callSearchMedicine(){
        // Starts from the base parameters and adds the model's fields. manufacturer_id and size go
        // through string templates, so a null value would be sent as the text "null".
        val map = HashMap<String , Any?>(defaultParams())
        map["manufacturer_id"] = "${model!!.manufacturerId}"
        map["manufacturer_name"] = model!!.manufacturerName
        map["medicine_category"] = model!!.medicineType
        map["mrp"] = model!!.mrp
        map["packaging"] = model!!.packaging
        map["size"] = "${model!!.size}"
        map["unit"] = model!!.unit
        map["weightage"] = model!!.weightage
        map["medicine_name"] = model!!.medicineName
        val call = ApiClient.getOtherClient(ApiClient.BASE_OTHER_URL).searchPurchaseMedicine(map)
        showProgressDialog()
        call.enqueue(RetrofitCallback(activity, object : Callback<SearchSaleMedicineResp> {
            override fun onResponse(
                call: Call<SearchSaleMedicineResp>,
                response: Response<SearchSaleMedicineResp>
            ) {
                hideProgressDialog()

                if (isValidResp(response, true)) {
                    val baseResponse = response.body()!!
                    // The list is shown only when data is present and its result is non-empty. Any
                    // other valid response clears the list and swaps to the no-data panel.
                    if (baseResponse.data != null && !baseResponse.data?.result!!.isEmpty()) {
                        binding.llNoData.visibility = View.GONE
                        binding.llIfData.visibility = View.VISIBLE
                        // The cast requires the parsed result to be an ArrayList; any other List
                        // type would throw here.
                        adapter!!.setList(baseResponse.data?.result as ArrayList<SaleItemBean>)
                    }else{
                        adapter!!.clearList()
                        binding.llNoData.visibility = View.VISIBLE
                        binding.llIfData.visibility = View.GONE
                    }
                }else{
                    // An invalid response only empties the list; the data and no-data panels keep
                    // whatever visibility they had.
                    adapter!!.clearList()
                }
            }
            override fun onFailure(call: Call<SearchSaleMedicineResp>, t: Throwable) {
                t.printStackTrace()
                // On a network failure the list keeps its previous contents and only the progress
                // dialog is closed.
                hideProgressDialog()
            }
        }))
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.llRequestMedicine ->{
                val intent = Intent(activity , UploadImageForRequestMedicineActivity::class.java)
                intent.putExtra("data" , Gson().toJson(model))
                // Reuses SearchSaleOrderActivity's request code so onActivityResult can recognise
                // the reply from the upload screen.
                startActivityForResult(intent , SearchSaleOrderActivity.REQUEST_MEDICINE)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the upload screen's "result" string unchanged, so this screen's caller receives
        // it in the same way as a picked suggestion.
        if (resultCode == RESULT_OK && requestCode == SearchSaleOrderActivity.REQUEST_MEDICINE){
            Log.e("Medicine Suggestion" , "${data!!.getStringExtra("result")}")
            val result = Intent()
            result.putExtra("result" , data.getStringExtra("result"))
            setResult(RESULT_OK,result)
            finish()
        }
    }
}
