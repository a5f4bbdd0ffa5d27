/*
 * Shows a bottom sheet that compares a scanned sale item with an existing inventory entry and,
 * once the user confirms, asks the server to map one medicine id onto the other. The constructor
 * inflates the binding and opens the sheet fully expanded. onCreate fills both sides of the
 * comparison and wires the add button. Tapping add runs a fuzzy name comparison, which may pass
 * through a confirmation dialog before the map request is sent. On a valid response, the
 * registered success listener is called and the sheet closes.
 */
package com.welritor.chemist.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.InventoryListGtinProductResp
import com.welritor.chemist.databinding.DialogLinkOnlyGtinBarcodeBinding
import me.xdrop.fuzzywuzzy.FuzzySearch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("SetTextI18n")
class LinkOnlyGtinBarcodeDialog(
    private val activity: BaseActivity,
    private val scannedDataBean: SaleItemBean,
    private val oldListItemModel: InventoryListGtinProductResp.Data.Result?
) :
    BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard), View.OnClickListener {


    /**
     * Assigned in init before setContentView, so every later method can read it.
     */
    private lateinit var binding: DialogLinkOnlyGtinBarcodeBinding


    /**
     * Optional. It is set through setOnSuccessListener and read only after the map request returns
     * a valid response.
     */
    private var listner: OnSuccessListener? = null


    /**
     * Runs before onCreate, so the content view already exists when findViewById looks up the
     * Material bottom sheet container. The !! throws if that container is missing. STATE_EXPANDED
     * opens the sheet at full height instead of a partial peek.
     */
    init {
        binding = DialogLinkOnlyGtinBarcodeBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        val layout = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behaviour = BottomSheetBehavior.from(layout!!)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        setData()
    }

    private fun setData() {
        binding.tvScannedItemMedicineName.text = scannedDataBean.medicineName
        binding.tvScannedItemPackSize.text = scannedDataBean.packSize.toString()
        binding.tvScannedItemMrp.text = "${activity.getString(R.string.currency_symbol)} ${scannedDataBean.mrp}"

        // oldListItemModel may be null, and the safe calls then give the old-item name and pack
        // size labels null text.
        binding.tvOlderMedicineName.text = oldListItemModel?.medicineName
        binding.tvOldItemPackSize.text = oldListItemModel?.packingSize
        binding.tvOldItemMrp.text = "${activity.getString(R.string.currency_symbol)} ${oldListItemModel?.mrp}"

    }

    override fun show() {
        super.show()
    }


    private fun initView() {
        binding.tvAdd.setOnClickListener(this)


    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.tvAdd -> {
                nameValidationCheck()
            }

        }


    }

    private fun nameValidationCheck() {
        // partialRatio scores the best-matching substring from 0 to 100. For example, an existing
        // name that appears whole inside the scanned name scores 100 and skips the prompt.
        val ratioForMedicine = FuzzySearch.partialRatio(
            oldListItemModel?.medicineName ?: "",
            scannedDataBean.medicineName
        )
        val ratioForManufacturer = FuzzySearch.partialRatio(
            oldListItemModel?.manufacturerName ?: "",
            scannedDataBean.medicineName
        )

        // Below 70 the request is sent only from the positive-button callback, so leaving the
        // CustomDialog any other way makes no server call.
        if (ratioForMedicine < 70) {
            val dialog = CustomDialog(
                activity,
                "The Product name did not match.\nPlease check the scanned product"
            )
            dialog.setStrPositive("Continue?")
            dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    calGtinMedicineMapProduct()
                }
            })
            dialog.show()

        } else {
            calGtinMedicineMapProduct()
        }
    }

    private fun calGtinMedicineMapProduct() {
        activity.showProgressDialog()
        // The new HashMap is built from the defaults, so the two ids are added to this request's
        // map only.
        val map = HashMap<String, String>(activity.defaultParams())
        map["existing_medicine_id"] = scannedDataBean.medicineId.toString() + ""
        map["new_medicine_id"] = oldListItemModel?.id.toString() + ""
        ApiClient.getClient().inventoryGtinMedicineMapProduct(map)
            .enqueue(RetrofitCallback(activity, object : Callback<CommonResponse?> {
                override fun onResponse(
                    call: Call<CommonResponse?>,
                    response: Response<CommonResponse?>
                ) {
                    activity.hideProgressDialog()
                    // Both callbacks hide the progress dialog first. Success handling runs only
                    // when isValidResp accepts the response.
                    if (activity.isValidResp(response, true)) {
                        val resp: CommonResponse = response.body()!!
                        activity.showSanckBarGreen(resp.status_message)

                        // With no listener, the message is shown but the sheet stays open. With a
                        // listener, it is notified before the sheet is dismissed.
                        if (listner != null) {
                            activity.showSanckBarGreen(resp.status_message)
                            listner!!.onSuccess()
                            this@LinkOnlyGtinBarcodeDialog.dismiss()
                        }


                    }

                }

                // Network or conversion failures land here. A generic message is shown and the
                // sheet stays open, so add can be tapped again.
                override fun onFailure(call: Call<CommonResponse?>, t: Throwable) {
                    t.printStackTrace()
                    activity.hideProgressDialog()
                    activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
                }
            }))
    }

    /**
     * Passing null clears the listener.
     */
    fun setOnSuccessListener(listner: OnSuccessListener?) {
        this.listner = listner
    }

    interface OnSuccessListener {
        fun onSuccess()
    }


}
