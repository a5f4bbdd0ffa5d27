/*
 * Lets the user attach a barcode to one product, which arrives as JSON in the "data" extra and is
 * shown at the top of the screen. A digits-only camera scan or a typed code is sent to a medicine
 * search. A hit opens a dialog for the first match, and a miss opens a request-product screen with
 * request code 2001. A separate non-barcode path picks a medicine through
 * SearchPurchaseOrderActivity under request code 1001. Every success path ends with RESULT_OK
 * carrying "pos" back to the caller, and cancel or error paths resume scanning.
 */
package com.welritor.chemist.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.vision.barcode.Barcode
import com.google.gson.Gson
import com.notbytes.barcode_reader.BarcodeReaderFragment
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.InventoryListGtinProductResp
import com.welritor.chemist.api.response.SearchSaleMedicineResp
import com.welritor.chemist.databinding.ActivityBarcodeInventoryAddBarcodeBinding
import com.welritor.chemist.dialog.AddInventoryAddBarcodeStockDialog
import com.welritor.chemist.dialog.LinkOnlyGtinBarcodeDialog
import com.welritor.chemist.dialog.ManualBarcodeDialog
import com.welritor.chemist.utils.StringUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BarcodeScanInventoryAddBarcodeActivity : BaseActivity(),
    BarcodeReaderFragment.BarcodeReaderListener, View.OnClickListener {

    private var autoFocus: Boolean = false
    private var useFlash = false

    /**
     * Parsed from the "data" extra, passed to both dialogs and forwarded as JSON to the
     * request-product screens.
     */
    var gtinDumpItemModel: InventoryListGtinProductResp.Data.Result? = null
    /**
     * Only the exact value "no" selects the stock-add dialog and the opening-stock request screen;
     * any other value, null included, selects the link-only path.
     */
    var gtinInventoryFlag : String? = null

    private lateinit var binding: ActivityBarcodeInventoryAddBarcodeBinding
    /**
     * Set to "" when the extra is absent, and echoed back unchanged by successLinkedFinishActivity
     * so the caller can tell which row was linked.
     */
    private lateinit var pos: String

    var mBarcodeReaderFragment: BarcodeReaderFragment? = null

    /**
     * Holds the last accepted raw value so the same code, read on repeated frames, triggers only
     * one lookup until it is cleared.
     */
    private var lastText: String? = null

    /**
     * getIntentData must run first, because setData reads the parsed model and the fragment is
     * built from the autoFocus and useFlash values read from the intent.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeInventoryAddBarcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        setData()
        setListener()

        mBarcodeReaderFragment = attachBarcodeReaderFragment()
    }

    private fun setData() {
        binding.tvMedicineName.text = gtinDumpItemModel?.medicineName
        binding.tvPackSize.text = gtinDumpItemModel?.packingSize
        binding.tvMrp.text = StringUtil.strTo2Dec(gtinDumpItemModel?.mrp)
    }

    private fun getIntentData() {
        intent?.let {
            autoFocus = it.getBooleanExtra("key_auto_focus", true)
            useFlash = it.getBooleanExtra("key_use_flash", false)
            val str = it.getStringExtra("data")
            // If the "data" extra is missing, Gson returns null here, and setData then leaves the
            // three text views empty.
            gtinDumpItemModel = Gson().fromJson(str, InventoryListGtinProductResp.Data.Result::class.java)
            gtinInventoryFlag = it.getStringExtra("gtinInventoryFlag")
            pos = it.getStringExtra("pos") ?: ""
        }
    }

    private fun setListener() {
        binding.ivBaseBack.setOnClickListener(this)
        binding.tvTourch.setOnClickListener(this)
        binding.llHavingIssue.setOnClickListener(this)
        binding.llIsNonBarcodeProd.setOnClickListener(this)
    }

    private fun switchFlashlight() {
        // The tag names the state the next tap switches to: a tag of "on" means the flash is off,
        // so this branch turns it on and stores "off".
        if (getString(R.string.on) == binding.tvTourch.tag.toString()) {
            binding.tvTourch.tag = getString(R.string.off)
            mBarcodeReaderFragment?.setUseFlash(true)
            binding.tvTourch.setTextColor(resources.getColor(R.color.clrBlack_40))
            binding.tvTourch.background = ContextCompat.getDrawable(activity, R.drawable.circle_white)
        } else {
            binding.tvTourch.tag = getString(R.string.on)
            mBarcodeReaderFragment!!.setUseFlash(false)
            binding.tvTourch.setTextColor(resources.getColor(R.color.white))
            binding.tvTourch.background = ContextCompat.getDrawable(activity, R.drawable.circle_black_40)
        }
    }

    /**
     * Replacing the fragment inside fm_container means a re-created activity holds one reader, and
     * commitAllowingStateLoss keeps the commit from throwing if the state was already saved.
     */
    private fun attachBarcodeReaderFragment(): BarcodeReaderFragment {
        val ft = supportFragmentManager.beginTransaction()
        val fragment = BarcodeReaderFragment.newInstance(autoFocus, useFlash)
        fragment.setListener(this)
        ft.replace(R.id.fm_container, fragment)
        ft.commitAllowingStateLoss()
        return fragment
    }

    override fun onScanned(barcode: Barcode) {
        // Codes whose format value is 256 are dropped before any other check.
        if (barcode.format == 256) return
        if (barcode.rawValue != null && barcode.rawValue != lastText) {
            mBarcodeReaderFragment?.playBeep()
            lastText = barcode.rawValue

            Log.e("content", "" + barcode.rawValue)

            // The value is cleared 2000 ms after it was accepted, so the same code held in front
            // of the camera is taken again after two seconds.
            Handler().postDelayed(
                 {
                        lastText = ""
                 }, 2000)

            // Scanning is paused before the request so frames do not start parallel lookups; the
            // failure, invalid-response and dialog-cancel paths resume it.
            if (TextUtils.isDigitsOnly(barcode.rawValue)) {
                mBarcodeReaderFragment?.pauseScanning()
                getMedicineData(barcode.rawValue)
            } else {
                Toast.makeText(activity, "Not valid scanned code.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * This also restarts scanning on return from the request-product or search screens.
     */
    override fun onResume() {
        super.onResume()
        mBarcodeReaderFragment?.resumeScanning()
    }

    override fun onScannedMultiple(barcodes: List<Barcode>) {}

    override fun onCameraPermissionDenied() {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBaseBack, R.id.llView -> finish()
            // A typed code takes the same lookup path as a scan but skips the digits-only check.
            R.id.llHavingIssue -> {
                val manualBarcodeDialog = ManualBarcodeDialog(activity)
                manualBarcodeDialog.setOnSelectListener(object : ManualBarcodeDialog.OnSelectListener {
                    override fun onClick(barcodeStr: String) {

                        mBarcodeReaderFragment?.pauseScanning()
                        getMedicineData(barcodeStr)
                    }
                })
                manualBarcodeDialog.show()
            }
            R.id.llIsNonBarcodeProd -> {
                // open SearchPurchaseOrderActivity page
                startActivityForResult(
                    Intent(activity, SearchPurchaseOrderActivity::class.java)
                        .putExtra("from", "changeMedicineFlow")
                        .putExtra("isHideScanOption", true),
                    1001
                )
            }
            R.id.tvTourch -> switchFlashlight()
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Code 2001 means a request-product screen
     * succeeded, so this screen closes with its own result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == 2001) {
                successLinkedFinishActivity()
            }else if(requestCode == 1001){
                // The search screen returns the chosen medicine as SaleItemBean JSON, which feeds
                // the same dialog as a barcode hit.
                val str = data!!.getStringExtra("data")
                val model = Gson().fromJson(str, SaleItemBean::class.java)!!
                openAddToStockDialog(model)

                // onActivityResult runs before onResume, and onResume resumes scanning, so this
                // delayed pause stops the camera again while the dialog is open.
                Handler().postDelayed(
                    object : Runnable {
                        override fun run() {
                            mBarcodeReaderFragment?.pauseScanning()
                        }
                    }, 1000)
            }
        }
    }

    private fun successLinkedFinishActivity() {
        val intent = Intent()
        intent.putExtra("pos", pos)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun getMedicineData(barcode:String) {

        // Copying defaultParams into a new HashMap keeps the shared defaults unchanged when the
        // barcode is added under "medicine_name".
        val params = HashMap(defaultParams())
        params["medicine_name"] = barcode

        val call =  ApiClient.getOtherClient(ApiClient.BASE_OTHER_URL).searchSaleMedicineForOrder(params)
        // The progress dialog is hidden in both callbacks.
        showProgressDialog()
        call.enqueue(RetrofitCallback(activity,  object : Callback<SearchSaleMedicineResp>{

            override fun onResponse(call: Call<SearchSaleMedicineResp>, r: Response<SearchSaleMedicineResp>) {
                hideProgressDialog()

                if (isValidResp(r, true)) {
                    val response = r.body()?.data?.result
                    // Only the first result is used, even if the search returns several matches.
                    if (!response.isNullOrEmpty()) {

                        openAddToStockDialog(response[0])
                    }else{
                        // An empty result opens a request-product screen with the barcode as
                        // "gtin". Both screens use request code 2001, so their success also
                        // finishes this activity.
                        if(gtinInventoryFlag == "no") {
                            startActivityForResult(
                                Intent(activity, OpeningStockRequestProductActivity::class.java)
                                    .putExtra("gtin", barcode)
                                    .putExtra("data", Gson().toJson(gtinDumpItemModel))
                                    .putExtra("request_by", "onboarding_gtin_products")
                                ,2001
                            )
                        }else{
                            startActivityForResult(
                                Intent(activity, LinkOnlyGtinRequestProductActivity::class.java)
                                    .putExtra("gtin", barcode)
                                    .putExtra("data", Gson().toJson(gtinDumpItemModel))
                                    .putExtra("request_by", "gtin_dumps_products")
                                ,2001
                            )
                        }
                    }
                }else{
                    // When isValidResp rejects the response, scanning resumes after 1000 ms and no
                    // dialog is shown.
                    Handler().postDelayed(
                        object : Runnable {
                            override fun run() {
                                mBarcodeReaderFragment?.resumeScanning()
                            }
                        }, 1000)
                }
            }

            override fun onFailure(call: Call<SearchSaleMedicineResp>, t: Throwable) {
                t.printStackTrace()
                // On a network failure scanning resumes at once, with no delay, and a snackbar
                // reports the error.
                mBarcodeReaderFragment?.resumeScanning()

                hideProgressDialog()
                showSanckBarDark( getString(R.string.strSomethingWentwrong) )
            }
        }))
    }

    /**
     * Picks the dialog by gtinInventoryFlag and passes both the matched medicine and the product
     * being linked. Success dismisses the dialog and returns RESULT_OK with "pos".
     */
    internal fun openAddToStockDialog(model: SaleItemBean) {

        if(gtinInventoryFlag == "no") {
            val addInventoryAddBarcodeStockDialog = AddInventoryAddBarcodeStockDialog(activity, model, gtinDumpItemModel)
            addInventoryAddBarcodeStockDialog.setOnSuccessListener(object : AddInventoryAddBarcodeStockDialog.OnSuccessListener {
                override fun onSuccess() {
                    addInventoryAddBarcodeStockDialog.dismiss()
                    successLinkedFinishActivity()
                }
            })

            // The cancel listener fires only on cancel, such as back or an outside touch, not on
            // dismiss(). As a result, the success path closes the screen without resuming the
            // scanner.
            addInventoryAddBarcodeStockDialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialog: DialogInterface) {
                    Handler().postDelayed(
                        object : Runnable {
                            override fun run() {
                                mBarcodeReaderFragment?.resumeScanning()
                            }
                        }, 1000)
                }
            })
            addInventoryAddBarcodeStockDialog.show()
        }else{
            val addLinkOnlyGtinBarcodeDialog = LinkOnlyGtinBarcodeDialog(activity, model, gtinDumpItemModel)
            addLinkOnlyGtinBarcodeDialog.setOnSuccessListener(object : LinkOnlyGtinBarcodeDialog.OnSuccessListener {
                override fun onSuccess() {
                    addLinkOnlyGtinBarcodeDialog.dismiss()
                    successLinkedFinishActivity()
                }
            })

            addLinkOnlyGtinBarcodeDialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
                override fun onCancel(dialog: DialogInterface) {
                    // The 1000 ms delay gives the dialog time to close before the camera starts
                    // reading again.
                    Handler().postDelayed(
                        object : Runnable {
                            override fun run() {
                                mBarcodeReaderFragment?.resumeScanning()
                            }
                        }, 1000)
                }
            })
            addLinkOnlyGtinBarcodeDialog.show()
        }

    }

    companion object
}
