/*
 * Shows sales-count rows for medicines and lets the user add a medicine to the shortbook. The
 * adapter keeps a source list and a filteredList, and the RecyclerView reads only filteredList.
 * setList and clearList point both fields at one list, while filterData builds a filtered, sorted
 * copy. Tapping a row's shortbook icon either reports that it is already added or asks for
 * confirmation. On confirmation callAddItemToSortBook posts the request and marks the shared model
 * as added, so the icon changes on the next bind.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.SaleCountListResp
import com.welritor.chemist.databinding.RowSaleCountListBinding
import com.welritor.chemist.dialog.CustomDialog
import com.welritor.chemist.utils.Other
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class SaleCountsListAdapter(
    val activity: BaseActivity,
    private var list: ArrayList<SaleCountListResp.Data.Result>
) :
    RecyclerView.Adapter<SaleCountsListAdapter.InnerViewHolder>() {

    /**
     * Until filterData runs, this is the same object as list, so changes to one show in the other.
     */
    private var filteredList: ArrayList<SaleCountListResp.Data.Result> = ArrayList()

    init {
        filteredList = list
    }

    /**
     * Replaces the data and drops any earlier filter or sort. The caller's list is used directly,
     * not copied.
     */
    fun setList(list: ArrayList<SaleCountListResp.Data.Result>) {
        this.list = list
        filteredList = list
        notifyDataSetChanged()
    }

    /**
     * Clears the source list in place, so a list passed in through setList or the constructor is
     * emptied too.
     */
    fun clearList() {
        list.clear()
        filteredList = list
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerViewHolder {


        val binding = RowSaleCountListBinding.inflate(LayoutInflater.from(activity), parent, false)
        return InnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InnerViewHolder, position: Int) {
        val model1: SaleCountListResp.Data.Result = filteredList[position]
        with(holder.binding) {
            this.tvMedicineName.setText(model1.medicineName)
            this.tvManufacturerName.setText(model1.manufacturerName)
            this.tvPackingSize.setText(model1.packSize)
            this.tvStock.setText("${Other.stripWiseShowQty(activity,model1.currentStock,model1.size)}")
            this.tvSale.setText("${Other.stripWiseShowQty(activity,model1.totalQuantitySold,model1.size)}")
            // The flag is compared ignoring case, so "Yes" or "YES" also shows the check icon.
            if (model1.addedToShortbook.equals("yes",true)) {
                this.ivShorbook.setImageResource(R.drawable.shortbook_check)
            } else {
                this.ivShorbook.setImageResource(R.drawable.shortbook_add)
            }
            // The listener reads the flag at click time. A row already marked added by a finished
            // request therefore gets the info dialog rather than a second request.
            this.ivShorbook.setOnClickListener {

                if (model1.addedToShortbook.equals("yes",true)) {
                    val dialog = CustomDialog(
                        activity,
                        "<u><b>" + model1.medicineName + "</b></u> already Added to Shortbook", true
                    )
                    dialog.show()
                } else {
                    val strMsg =  "Do you want to add <u><b>" + model1.medicineName + "</b></u> into Shortbook?"
                    val dialog = CustomDialog(
                        activity,
                        strMsg
                    )

                    dialog.setTitle("Add to Shortbook")
                    dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                        override fun onPositiveClick() {
                            // The dialog closes first. With no connectivity nothing is sent and
                            // the icon stays unchanged.
                            dialog.dismiss()
                            if (activity.checkConnectivity()) {
                                callAddItemToSortBook(model1)
                            }
                        }

                    })

                    dialog.show()
                }
            }

        }


    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    inner class InnerViewHolder(val binding: RowSaleCountListBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }

     /**
      * The progress dialog shown here is hidden in both callbacks. Copying defaultParams into a
      * new HashMap leaves the shared defaults untouched when the request fields are added.
      */
     fun callAddItemToSortBook(model: SaleCountListResp.Data.Result) {
        activity.showProgressDialog()
        val params = HashMap(activity.defaultParams())
        params.put("medicine_id",model.medicineId)
        params.put("distributor_id","0")
        params.put("quantity","1")
        params.put("add_to_cart","no")
        params.put("status","pending")
        ApiClient.getClient().shortbookAddItem(params).enqueue(
            RetrofitCallback(
                activity,
                object : Callback<CommonResponse> {
                    override fun onResponse(
                        call: Call<CommonResponse>,
                        response: Response<CommonResponse>
                    ) {
                        activity.hideProgressDialog()
                        // On a valid response the model is updated in place. list and filteredList
                        // hold the same object, so the added flag survives later filtering.
                        if (activity.isValidResp(response,true)) {
                            val updCartResp = response.body()
                            activity.showSanckBarGreen(updCartResp!!.status_message)
                            model.addedToShortbook = "yes"
                            notifyDataSetChanged()
                            // Records the addition for analytics with location sale_count.
                            var prop = JSONObject()
                            prop.put("location", "sale_count")
                            activity.mixpanel.track("added_to_shortbook", prop)
                        }
                    }

                    override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                        t.printStackTrace()
                        activity.hideProgressDialog()
                        activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))

                    }
                }
            )
        )

    }
    /**
     * An empty medicine_name keeps every row. Otherwise a row stays when its medicine name starts
     * with the query, ignoring case, e.g. "par" keeps "Paracetamol". The !! throws if a row has no
     * medicine name.
     */
    fun filterData(medicine_name: String, strOrderBy: String,strOrder:String) {



        // filter returns a new list, so the sorts below reorder only this copy and never the
        // source list.
        filteredList = list.filter { model: SaleCountListResp.Data.Result ->
            var isMedicine = true
            if (medicine_name.length != 0) {
                isMedicine = (model.medicineName!!.lowercase(Locale.ROOT).startsWith(medicine_name, true))
            }

            isMedicine
        } as ArrayList<SaleCountListResp.Data.Result>

        // Only "asc", in any case, sorts ascending, and every other strOrder sorts descending.
        // strOrderBy must match exactly; an unknown key leaves rows in source order.
        if (strOrder.equals("asc",true)) {
            if (strOrderBy.equals("medicine_name")) {
                if (filteredList.size>1)
                    filteredList.sortBy { it.medicineName  }
            } else if (strOrderBy.equals("manufacturer_name")) {
                if (filteredList.size>1)
                    filteredList.sortBy { it.manufacturerName }
            } else if (strOrderBy.equals("current_stock")) {
                if (filteredList.size>1)
                    filteredList.sortBy { it.currentStock}
            }
        } else {
            if (strOrderBy.equals("medicine_name")) {
                if (filteredList.size>1)
                    filteredList.sortByDescending { it.medicineName }
            } else if (strOrderBy.equals("manufacturer_name")) {
                if (filteredList.size>1)
                    filteredList.sortByDescending { it.manufacturerName }
            } else if (strOrderBy.equals("current_stock")) {
                if (filteredList.size>1)
                    filteredList.sortByDescending { it.currentStock }
            }
        }

        notifyDataSetChanged()

    }

}
