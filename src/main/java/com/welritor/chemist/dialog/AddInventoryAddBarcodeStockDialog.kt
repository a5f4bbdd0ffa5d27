/*
 * Collects stock details for a barcode-scanned product and adds them against an existing inventory
 * row through the inventory GTIN API. The add button validates the fields, then gates on the total
 * stock price: at 50000 or more it only warns and logs to Firebase, and at 5000 or more it logs
 * and asks for confirmation. After that it runs an MRP variation check and a fuzzy name check in
 * turn. Each check either goes straight on or shows a Continue dialog whose positive button runs
 * the next step, so the request is sent only after all of them.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.database.FirebaseDatabase
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.FirebaseStockMrpConflictModel
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.CommonResponse
import com.welritor.chemist.api.response.InventoryListGtinProductResp
import com.welritor.chemist.databinding.DialogInventoryAddBarcodeStockBinding
import com.welritor.chemist.utils.DateTextWatcher
import com.welritor.chemist.utils.DateUtil
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.SharedPref
import com.welritor.chemist.utils.StringUtil
import com.welritor.chemist.utils.ValidationManager
import me.xdrop.fuzzywuzzy.FuzzySearch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

/**
 * oldListItemModel is nullable in the signature, but setData, totalStockPrice, isBigPriceVariation
 * and callAddGtinProduct dereference it with !!, so the sheet needs a non-null row.
 */
class AddInventoryAddBarcodeStockDialog(
    private val activity: BaseActivity,
    private val scannedDataBean: SaleItemBean,
    private val oldListItemModel: InventoryListGtinProductResp.Data.Result?
) : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard), View.OnClickListener {

    private lateinit var binding: DialogInventoryAddBarcodeStockBinding
    /**
     * After a successful add the sheet notifies this listener and dismisses itself only when the
     * listener is set.
     */
    private var listner: OnSuccessListener? = null

    init {
        // The binding is inflated and set as content in init, so all views exist before onCreate
        // runs.
        binding = DialogInventoryAddBarcodeStockBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        // The Material bottom sheet container can only be looked up after setContentView has run.
        val bottomSheet =
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Expanding the sheet opens it at full height instead of its collapsed peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Click listeners are wired before the fields are prefilled.
        initView()
        setData()
    }

    private fun setData() {

        binding.etExpiry.addTextChangedListener(DateTextWatcher())
        // The MM/YY hint shows only while the expiry field has focus.
        binding.etExpiry.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    binding.etExpiry.hint = "MM/YY"
                    binding.etExpiry.requestFocus()
                } else {
                    binding.etExpiry.hint = ""
                }
            }
        }

        binding.tvScannedItemMedicineName.text = scannedDataBean.medicineName
        binding.tvScannedItemPackSize.text = scannedDataBean.packSize.toString()
        binding.tvScannedItemMrp.text =
            activity.getString(R.string.currency_symbol) + " " + scannedDataBean.mrp

        binding.etMRP.setText(oldListItemModel?.mrp.toString())
        binding.tvOlderMedicineName.text = oldListItemModel?.medicineName
        // Stored stock is converted to strips using the row's pack size; callAddGtinProduct
        // converts the edited value back with LooseWiseShowQty.
        binding.etQTY.setText(
            Other.stripWiseShowQty(
                activity,
                oldListItemModel!!.stock,
                oldListItemModel!!.size
            ).toString()
        )
        binding.etQTY.requestFocus()

        // The batch is prefilled so the non-empty batch check passes unless the user clears it.
        binding.etBatch.setText("ABC")

        // The expiry defaults to twelve months ahead in MM/yy, which passes the future-date check
        // below.
        binding.etExpiry.setText(
            DateUtil.changeDateFormate(
                DateUtil.getMonthAfterDate(12),
                "yyyy-MM-dd",
                "MM/yy"
            )
        )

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
                // All errors are cleared on each tap, so only the first failing field in the chain
                // below shows an error.
                binding.tlMRP.isErrorEnabled = false
                binding.tlQTY.isErrorEnabled = false
                binding.tlExpiry.isErrorEnabled = false
                binding.tlBatch.isErrorEnabled = false

                if (ValidationManager.isEditTextNotValid(binding.etQTY)) {
                    binding.tlQTY.error = "Please enter valid Quantity"
                    binding.etQTY.requestFocus()
                } else if (ValidationManager.isEditTextNotValid(binding.etMRP) || (binding.etMRP.text.toString().toDoubleOrNull() ?: 0.0) <= 0) {
                    binding.tlMRP.error = "Please enter valid MRP"
                    binding.etMRP.requestFocus()
                } else if (binding.etBatch.text.toString().isEmpty()) {
                    binding.tlBatch.error = "Please enter valid Batch"
                    binding.etBatch.requestFocus()
                } else if (ValidationManager.isNotValidExpiryDate(binding.etExpiry.text.toString())) {
                    binding.tlExpiry.error = "Please enter valid Expiry"
                    binding.etExpiry.requestFocus()
                } else if (
                    !Other.isFutureDate(
                        DateUtil.changeDateFormate(
                            binding.etExpiry.text.toString(),
                            "MM/yy",
                            "yyyy-MM-dd"
                        )
                    )
                ) {
                    binding.tlExpiry.error = "Please enter valid Expiry"
                    binding.etExpiry.requestFocus()
                } else if (totalStockPrice() >= 50000) {
                    CustomDialog(
                        activity,
                        "Total Stock Price is more then 50000 will not allow to further process." +
                                "Please check again.",
                        true
                    ).show()
                    // This branch has no path onward, so no request is sent.
                    sendDataToFirebaseDatabase("more then 50k")
                } else if (totalStockPrice() >= 5000) {
                    sendDataToFirebaseDatabase("more then 5000")
                    val dialog = CustomDialog(
                        activity,
                        "Total Stock Price is " + StringUtil.commaFormatTwoDecimal(totalStockPrice())
                    )
                    dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                        override fun onPositiveClick() {
                            dialog.dismiss()
                            furtherValidationForMrpCheck()
                        }

                    })
                    dialog.show()
                } else {
                    furtherValidationForMrpCheck()
                }
            }
        }
    }

    /**
     * Reads the MRP and quantity fields without null guards, relying on onClick's validation
     * having passed first.
     */
    private fun totalStockPrice(): Double {
        val settingResult = activity.loginUserData()?.settingResults
        return when (settingResult?.sellingUnit) {
            "strip" -> {
                val mrp = binding.etMRP.text.toString().toDouble()
                val qty = binding.etQTY.text.toString().toInt()
                mrp * qty
            }

            else -> {
                val mrp = binding.etMRP.text.toString().toDouble()
                val qty = binding.etQTY.text.toString().toInt()
                // For other selling units the quantity is in loose units, so it is divided by the
                // pack size keeping the fraction: qty 25, size 10 gives 2.5 strips, so at MRP 50
                // the total is 125.0. A size of zero gives a non-finite total.
                mrp * (qty.toDouble() / oldListItemModel!!.size)
            }
        }
    }

    /**
     * Either goes straight to the name check or reaches it through the Continue button of the
     * variation dialog.
     */
    private fun furtherValidationForMrpCheck() {
        if (isBigPriceVariation()) {
            val dialog = CustomDialog(
                activity,
                "We've noticed a variation of more than 15% in MRP.\n\nPlease make sure you've scanned the correct item."
            )
            dialog.setStrPositive("Continue?")
            dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    nameValidationCheck()
                }
            })
            dialog.show()
        } else {
            nameValidationCheck()
        }
    }

    private fun nameValidationCheck() {

        // partialRatio scores the best-matching substring alignment from 0 to 100.
        val oldPackMedName =
            FuzzySearch.partialRatio(oldListItemModel?.medicineName, scannedDataBean.medicineName)
        val oldPackManuName = FuzzySearch.partialRatio(
            oldListItemModel?.manufacturerName,
            scannedDataBean.medicineName
        )

        // Only the medicine name similarity decides whether a warning is shown
        if (oldPackMedName < 70) {
            // For example, a score of 65 shows this dialog, and 70 or more skips straight to the
            // request.
            val dialog = CustomDialog(
                activity, "The Product name did not match.\nPlease check the scanned product"
            )
            dialog.setStrPositive("Continue?")

            dialog.setPosListner(object : CustomDialog.OnPositiveButtonClickListner {
                override fun onPositiveClick() {
                    dialog.dismiss()
                    callAddGtinProduct()
                }
            })
            dialog.show()
        } else {
            callAddGtinProduct()

        }
    }


    // True when the scanned MRP lies outside +/-15% of the stored MRP
    private fun isBigPriceVariation(): Boolean {
        // The check compares the scanned MRP, not the MRP typed in the field, against the stored
        // MRP. With a stored MRP of 100 the band is 85 to 115, both ends allowed, so a scanned 120
        // returns true.
        val variationNum = oldListItemModel?.mrp!! * 15 / 100
        val variationMax = oldListItemModel!!.mrp + variationNum
        val variationMin = oldListItemModel!!.mrp - variationNum
        return if (variationMin > scannedDataBean.mrp || scannedDataBean.mrp > variationMax) {
            true
        } else {
            false
        }
    }

    private fun callAddGtinProduct() {
        activity.showProgressDialog()

        // Copying the default params into a new HashMap keeps the map returned by defaultParams
        // from being modified.
        val param = HashMap(activity.defaultParams())
        param["medicine_id"] = "" + scannedDataBean.medicineId
        // The strip count entered by the user is converted back to loose units using the stored
        // pack size before sending.
        param["quantity"] = "" + Other.LooseWiseShowQty(
            activity,
            binding.etQTY.text.toString().toInt(),
            oldListItemModel!!.size
        )
        param["mrp"] = binding.etMRP.text.toString()
        param["batch"] = binding.etBatch.text.toString()
        // The expiry is sent in yyyy-MM-dd, the same conversion used by the future-date check.
        param["expiry"] = DateUtil.changeDateFormate(
            binding.etExpiry.text.toString(),
            "MM/yy", "yyyy-MM-dd"
        )
        param["request_by"] = "onboarding_gtin_products"
        // This links the new batch to the existing chemist medicine row that the scan is matched
        // against.
        param["chemist_medicine_id"] = "" + oldListItemModel!!.id
        param["price_to_retailer"] = "" + oldListItemModel!!.priceToRetailer

        ApiClient.getClient().inventoryAddGtinProduct(param).enqueue(
            RetrofitCallback(
                activity,
                object : Callback<CommonResponse> {
                    override fun onResponse(
                        call: Call<CommonResponse>,
                        response: Response<CommonResponse>
                    ) {
                        // The progress dialog is hidden on both response and failure, before
                        // anything else happens.
                        activity.hideProgressDialog()
                        if (activity.isValidResp(response, true)) {
                            // The body is read with !! only after isValidResp has accepted the
                            // response.
                            val commonResponse = response.body()!!
                            activity.showSanckBarGreen(commonResponse.status_message)
                            // Without a listener the sheet stays open after a successful add and
                            // only the snackbar appears.
                            if (listner != null) {
                                activity.showSanckBarGreen(commonResponse.status_message)
                                listner!!.onSuccess()
                                dismiss()
                            }
                        }

                    }

                    // On a network failure the sheet stays open with its values, so the user can
                    // tap add again.
                    override fun onFailure(call: Call<CommonResponse>, t: Throwable) {
                        t.printStackTrace()
                        activity.hideProgressDialog()
                        activity.showSanckBarDark(activity.getString(R.string.strSomethingWentwrong))
                    }
                })
        )
    }

    /**
     * Implemented by the caller so it can react after the server accepts the stock.
     */
    interface OnSuccessListener {
        fun onSuccess()
    }

    fun setOnSuccessListener(listner: OnSuccessListener?) {
        this.listner = listner
    }

    /**
     * Each call pushes a new child with a generated key under StockMrpConflictInventory, so
     * repeated taps add separate records. The write has no completion listener, so its result is
     * not checked.
     */
    private fun sendDataToFirebaseDatabase(flow: String) {
        val userDetail = activity.loginUserData()
        val firebaseStockMrpConflictModel = FirebaseStockMrpConflictModel()
        val c = Calendar.getInstance()
        firebaseStockMrpConflictModel.time =
            DateUtil.displayDateFromCalender(c, "yyyy-MM-dd HH:mm:ss")
        firebaseStockMrpConflictModel.chemist_id = SharedPref.getPrefString(activity, "id")
        firebaseStockMrpConflictModel.chemist_name = userDetail?.pharmacyName
        firebaseStockMrpConflictModel.source = "InventoryAddBarcodeDialog"
        firebaseStockMrpConflictModel.flow = flow
        firebaseStockMrpConflictModel.mrp = binding.etMRP.text.toString()
        firebaseStockMrpConflictModel.qty = binding.etQTY.text.toString()
        // The size here comes from the scanned item, while the totals use the stored row's size.
        firebaseStockMrpConflictModel.size = scannedDataBean.size.toString()
        firebaseStockMrpConflictModel.oldMedicineName = oldListItemModel?.medicineName
        firebaseStockMrpConflictModel.newMedicineName = scannedDataBean.medicineName

        val firebaseDatabase = FirebaseDatabase.getInstance()
        val databaseReference = firebaseDatabase.reference
        databaseReference.child("StockMrpConflictInventory").push()
            .setValue(firebaseStockMrpConflictModel)
    }
}
