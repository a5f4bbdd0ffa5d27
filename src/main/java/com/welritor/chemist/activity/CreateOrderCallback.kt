/*
 * Handles the server's reply to saving a sale from CreateSaleActivity, reading and writing that
 * activity's fields and the shared static createSaleModel. A valid reply is stored in
 * saleSaveResp. An edit then returns RESULT_OK and closes the screen. A new sale logs scan counts,
 * clears the customer search, and then either shows the invoice dialog or recreates the activity
 * for the next sale. A failed call only hides the progress dialog and shows a generic error.
 */
package com.welritor.chemist.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.welritor.chemist.R
import com.welritor.chemist.api.response.SaleSaveResp
import com.welritor.chemist.dialog.InvoiceCreatedDialog
import com.welritor.chemist.utils.PackageAccessPermUtils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateOrderCallback(private val activity: CreateSaleActivity) : Callback<SaleSaveResp> {

    override fun onResponse(call: Call<SaleSaveResp>, response: Response<SaleSaveResp>) {
        // The progress dialog is hidden before the validity check, so it closes even when the
        // reply is rejected.
        activity.hideProgressDialog()
        // A reply that isValidResp rejects ends here, and this callback takes no further action.
        if (activity.isValidResp(response, true)) {
            // The body is kept on the activity so the dialog's share handler can read it later;
            // the !! uses below assume it is non-null.
            activity.saleSaveResp = response.body()
            if (activity.isEdit) {
                activity.mixpanel.track("saved_edited_sales")
                activity.showSanckBarGreen(activity.saleSaveResp!!.status_message)
                val intent = Intent()
                // An empty Intent with RESULT_OK tells the caller the edit was saved, and finish
                // skips the new-sale path entirely.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            } else {
                // Items are counted by an exact match on their scannedBarcode tag, for example
                // items tagged "barcode", "qr" and none give total_item 3, scanned_qr 1,
                // scanned_barcode 1.
                var barCodeCount = 0
                var qrCode = 0
                for (itemsModel in CreateSaleActivity.createSaleModel.items) {
                    if (itemsModel.scannedBarcode == "barcode") {
                        barCodeCount++
                    }
                }
                for (itemsModel in CreateSaleActivity.createSaleModel.items) {
                    if (itemsModel.scannedBarcode == "qr") {
                        qrCode++
                    }
                }

                val `object` = JSONObject()
                `object`.put("total_item", CreateSaleActivity.createSaleModel.items.size)
                `object`.put("scanned_qr", qrCode)
                `object`.put("scanned_barcode", barCodeCount)

                activity.mixpanel.track("sale_time", `object`)
                // Clearing the field also fires CustomerSearchWatcher, but empty text is below
                // both of its length thresholds, so no search is sent.
                activity.binding!!.etSearchCustomer.setText("")
                val isMobileSalesEnabled =
                    PackageAccessPermUtils(activity.getActivity()).check("mobile_access")

                // The invoice dialog appears only when all four conditions hold: a valued
                // customer, a patient other than the cash-bill patient, not a demo login, and
                // mobile_access not granted. Every other case takes the snackbar-and-recreate
                // branch.
                if (activity.isValuedCustomer && CreateSaleActivity.createSaleModel.patientId != activity.cashBillObj.patientId && !activity.isTryDemoLogin
                    && !isMobileSalesEnabled
                ) {
                    val invoiceCreatedDialog = InvoiceCreatedDialog(activity.getActivity())
                    invoiceCreatedDialog.setOnClickListener(object : InvoiceCreatedDialog.OnClickListner {
                        override fun onClickLater() {
                            invoiceCreatedDialog.dismiss()
                            val bundle = Bundle()
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "skip whatsapp")
                            activity.getActivity().mFirebaseAnalytics!!.logEvent("create_sale", bundle)
                            activity.mixpanel.track("sale_whatsapp_share_skip")
                            // Recreating resets the screen for a new sale; the scroll and app-bar
                            // reset is posted so it runs after the current UI work instead of
                            // immediately.
                            activity.getActivity().recreate()
                            activity.binding!!.nestedScrollView.post(object : Runnable {
                                override fun run() {
                                    activity.binding!!.nestedScrollView.fling(0)
                                    activity.binding!!.nestedScrollView.smoothScrollTo(0, 0)
                                    activity.binding!!.appbar.setExpanded(true, true)
                                }
                            })
                        }

                        override fun onClickShareWa() {
                            invoiceCreatedDialog.dismiss()

                            val shareProperties = JSONObject()
                            shareProperties.put("location", "create_sale")
                            activity.mixpanel.track("whatsapp_bill_share", shareProperties)

                            val bundle = Bundle()
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "check_click")
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "send whatsapp bill")
                            activity.getActivity().mFirebaseAnalytics!!.logEvent("create_sale", bundle)

                            // Sharing needs a non-empty shareMessage; a missing data object or
                            // message shows a snackbar instead.
                            if (activity.saleSaveResp?.data?.shareMessage == null || activity.saleSaveResp!!.data!!.shareMessage!!.isEmpty()) {
                                activity.showSanckBarDark("Sale Invoice not found.")
                            } else {
                                activity.shareToWhatsapp()
                            }
                        }
                    })
                    // Only the "later" choice recreates the activity; after sharing, the screen
                    // stays as it is.
                    invoiceCreatedDialog.show()

                } else {
                    activity.showSanckBarGreen(activity.saleSaveResp!!.status_message)
                    activity.getActivity().recreate()
                }
            }
        }
    }

    /**
     * On a network or parsing failure, saleSaveResp is left unchanged and the user sees only the
     * generic error string.
     */
    override fun onFailure(call: Call<SaleSaveResp>, t: Throwable) {
        t.printStackTrace()
        activity.hideProgressDialog()
        activity.showSanckBarDark(
            activity.getString(R.string.strSomethingWentwrong)
        )
    }
}
