/*
 * Scans barcodes for a purchase entry, looks up each scanned or typed code through a remote
 * search, and passes the first match on. The scanner fragment calls onScanned, which filters and
 * de-duplicates codes, pauses scanning and calls getMedicineData. A match goes back to the caller
 * when the screen was opened from the change-medicine flow. Otherwise it goes to a quantity and
 * discount screen, whose OK result finishes this one. When nothing matches, a dialog asks for a
 * code typed by hand. A second miss on that code opens a request screen, and its result is routed
 * the same way as a search match.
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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.notbytes.barcode_reader.BarcodeReaderFragment
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.SearchSaleMedicineResp
import com.welritor.chemist.databinding.ActivityBarcodeScannerBinding
import com.welritor.chemist.dialog.ManualBarcodeDialog
import com.welritor.chemist.dialog.NotGettingBarcodeDialog
import com.welritor.chemist.dialog.ScanBarcodeDialog
import com.welritor.chemist.utils.SharedPref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BarcodeScannerPurchaseCreateActivity : BaseActivity(), BarcodeReaderFragment.BarcodeReaderListener, View.OnClickListener {
    private lateinit var binding: ActivityBarcodeScannerBinding
    /**
     * Read from the intent with a default of true and used only when the scanner fragment is
     * created.
     */
    private var autoFocus: Boolean = false
    private var useFlash: Boolean = false
    private var mBarcodeReaderFragment: BarcodeReaderFragment? = null
    /**
     * True only while a code typed into NotGettingBarcodeDialog is being looked up. It decides
     * whether a miss shows that dialog again or opens the request screen, and every other outcome
     * resets it.
     */
    private var isCheckForManualBarcode: Boolean = false
    /**
     * Raw value of the last accepted scan; the same value is ignored until a delayed task clears
     * this 2000 ms after it was accepted.
     */
    private var lastText: String? = null
    /**
     * The value "changeMedicineFlow" makes a match be returned to the caller instead of opening
     * the quantity screen; a missing "from" extra becomes an empty string.
     */
    private lateinit var fromScreen: String
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private var purchaseDontScanQr: Boolean = false

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeScannerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Read once at creation, so the QR filter keeps this value for the life of the screen.
        purchaseDontScanQr = remoteConfig.getBoolean("purchase_dont_scan_qr")

        if (intent != null) {
            autoFocus = intent.getBooleanExtra("key_auto_focus", true)
            useFlash = intent.getBooleanExtra("key_use_flash", false)
            fromScreen = intent.getStringExtra("from") ?: ""
        }

        binding.tvNoScannedItem.visibility = View.VISIBLE
        binding.llScannedItem.visibility = View.GONE

        binding.llView.setOnClickListener(this)
        binding.ivBaseBack.setOnClickListener(this)
        binding.tvTourch.setOnClickListener(this)
        binding.llHavingIssue.setOnClickListener(this)
        binding.tvInfoScan.setOnClickListener(this)

        // The fragment is attached before the info dialog may open, so openInfoDialog can pause
        // it.
        mBarcodeReaderFragment = attachBarcodeReaderFragment()

        // The flag is stored only from the dialog's click callback, so the dialog appears on every
        // visit until the user confirms it once.
        if (!SharedPref.getPrefBoolean(activity, "isCreatePurchaseInfoScanDialogCompleted")) {
            openInfoDialog()
        }
    }

    private fun openInfoDialog() {
        // Scanning is paused while the dialog is up and resumed from its click callback; the
        // tvInfoScan button also reaches this.
        mBarcodeReaderFragment?.pauseScanning()
        val scanBarcodeDialog = ScanBarcodeDialog(getActivity(), "scan_barcode_sale.json")
        scanBarcodeDialog.setOnClickListener(object : ScanBarcodeDialog.OnClickListner {
            override fun onClick() {
                SharedPref.setPrefBoolean(activity, "isCreatePurchaseInfoScanDialogCompleted", true)
                mBarcodeReaderFragment?.resumeScanning()
            }
        })
        scanBarcodeDialog.show()
    }

    private fun switchFlashlight() {
        // The tag holds the action the next tap performs. With tag "on", the flash is currently
        // off, so this tap turns it on, flips the tag to "off" and switches to the light style.
        if (getString(R.string.on) == binding.tvTourch.tag.toString()) {
            binding.tvTourch.tag = getString(R.string.off)
            mBarcodeReaderFragment!!.setUseFlash(true)
            binding.tvTourch.setTextColor(resources.getColor(R.color.clrBlack_40))
            binding.tvTourch.background = ContextCompat.getDrawable(activity, R.drawable.circle_white)
        } else {
            binding.tvTourch.tag = getString(R.string.on)
            mBarcodeReaderFragment!!.setUseFlash(false)
            binding.tvTourch.setTextColor(resources.getColor(R.color.white))
            binding.tvTourch.background = ContextCompat.getDrawable(activity, R.drawable.circle_black_40)
        }
    }

    private fun attachBarcodeReaderFragment(): BarcodeReaderFragment {
        val ft = supportFragmentManager.beginTransaction()
        val fragment = BarcodeReaderFragment.newInstance(autoFocus, useFlash)
        fragment.setListener(this)
        ft.replace(R.id.fm_container, fragment)
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // was saved; the listener set above routes scan callbacks to this class.
        ft.commitAllowingStateLoss()
        return fragment
    }

    override fun onScanned(barcode: Barcode) {
        // QR codes can be ignored for purchases through remote config
        if (purchaseDontScanQr && barcode.format == Barcode.QR_CODE) {
            return
        }
        barcode.run {
            // Example: the same code read at 0 s and again at 1 s is ignored the second time. A
            // read at 2.5 s is accepted again, because lastText was reset to "" at 2 s.
            if (this.rawValue != null && this.rawValue != lastText) {
                mBarcodeReaderFragment?.playBeep()
                lastText = this.rawValue
                Log.e("content", "" + this.rawValue)
                // Allow the same code to be scanned again after a short delay
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        lastText = ""
                    }
                }, 2000)
                // Only all-digit values are looked up, so "8901234567890" goes to getMedicineData
                // while "ABC-12" shows a toast and scanning continues.
                if (TextUtils.isDigitsOnly(this.rawValue)) {
                    // Paused so no further scans fire while the request is in flight.
                    mBarcodeReaderFragment?.pauseScanning()
                    getMedicineData(this.rawValue)
                } else {
                    Toast.makeText(activity, "Not valid scanned code.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onScannedMultiple(barcodes: List<Barcode>) {

    }

    override fun onCameraPermissionDenied() {

    }

    fun getMedicineData(barcode: String) {
        // The code is sent as "medicine_name" on top of the default parameters, and a progress
        // dialog stays up until onResponse or onFailure.
        val map = HashMap<String, String>(defaultParams())
        map["medicine_name"] = barcode
        val call = ApiClient.getOtherClient(ApiClient.BASE_OTHER_URL).searchPurchaseMedicine(map)

        showProgressDialog()
        call.enqueue(RetrofitCallback(activity, object : Callback<SearchSaleMedicineResp> {
            override fun onResponse(call: Call<SearchSaleMedicineResp>, response: Response<SearchSaleMedicineResp>) {
                hideProgressDialog()
                // A response that fails isValidResp clears the manual flag and resumes scanning
                // after one second.
                if (isValidResp(response, true)) {
                    val itemsList = response.body()!!.data?.result
                    if (itemsList != null && itemsList.isNotEmpty()) {
                        isCheckForManualBarcode = false
                        // Scanning resumes after a one-second delay, even though the flow below
                        // may finish this screen or open another.
                        Handler().postDelayed({ mBarcodeReaderFragment?.resumeScanning() }, 1000)
                        // Only the first result is used. Its id is copied to medicineId, its size
                        // becomes the starting quantity, and scannedBarcode is set to the fixed
                        // string "barcode", not the scanned value.
                        itemsList[0].medicineId = itemsList[0].id
                        itemsList[0].quantity = itemsList[0].size
                        itemsList[0].scannedBarcode = "barcode"
                        if (fromScreen == "changeMedicineFlow") {
                            val intent = Intent()
                            intent.putExtra("data", Gson().toJson(itemsList[0]))
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else {
                            val intent = Intent(getActivity(), ChangeQtyDiscountOfPurchaseActivity::class.java)
                            intent.putExtra("data", Gson().toJson(itemsList[0]))
                            // The request code CHANGE_QTY_DISC is what onActivityResult below
                            // matches to finish this screen with OK.
                            getActivity().startActivityForResult(intent, CreatePurchaseActivity.CHANGE_QTY_DISC)
                        }
                    } else {
                        // First miss: scanning stays paused while the dialog is open and resumes
                        // only if it is cancelled. Choosing a code sets the flag, so a miss on
                        // that code takes the else branch.
                        if (!isCheckForManualBarcode) {
                            val notGettingBarcodeDialog = NotGettingBarcodeDialog(getActivity())
                            notGettingBarcodeDialog.setOnSelectListener(object : NotGettingBarcodeDialog.OnSelectListener {
                                override fun onClick(barcodeStr: String) {
                                    isCheckForManualBarcode = true
                                    getMedicineData(barcodeStr)
                                }
                            })
                            notGettingBarcodeDialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
                                override fun onCancel(di: DialogInterface) {
                                    Log.e("cancel", "cancel")
                                    mBarcodeReaderFragment?.resumeScanning()
                                }
                            })
                            notGettingBarcodeDialog.show()
                        } else {
                            Handler().postDelayed({
                                mBarcodeReaderFragment?.resumeScanning()
                            }, 1000)
                            // Second miss: the code that was looked up is passed as "gtin" under
                            // request code 1001, and the flag is cleared so the next scan starts
                            // fresh.
                            val intent = Intent(getActivity(), RequestOtcPurchaseActivity::class.java)
                            intent.putExtra("gtin", barcode)
                            startActivityForResult(intent, 1001)
                            this@BarcodeScannerPurchaseCreateActivity.isCheckForManualBarcode = false
                        }
                    }
                } else {
                    isCheckForManualBarcode = false
                    Handler().postDelayed({
                        mBarcodeReaderFragment?.resumeScanning()
                    }, 1000)
                }
            }

            // On a network failure, scanning resumes at once without a delay, and the user sees a
            // generic error snackbar.
            override fun onFailure(call: Call<SearchSaleMedicineResp>, t: Throwable) {
                t.printStackTrace()
                isCheckForManualBarcode = false
                mBarcodeReaderFragment?.resumeScanning()
                hideProgressDialog()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both controls close the screen without setting a result.
            R.id.ivBaseBack, R.id.llView -> {
                finish()
            }
            R.id.llHavingIssue -> {
                // A code entered here is looked up without setting the manual flag, so a miss on
                // it still shows NotGettingBarcodeDialog first.
                val manualBarcodeDialog = ManualBarcodeDialog(getActivity())
                manualBarcodeDialog.setOnSelectListener(object : ManualBarcodeDialog.OnSelectListener {
                    override fun onClick(barcodeStr: String) {
                        getMedicineData(barcodeStr)
                    }
                })
                manualBarcodeDialog.show()
            }
            R.id.tvTourch -> {
                switchFlashlight()
            }
            R.id.tvInfoScan -> {
                openInfoDialog()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are acted on; a cancelled child screen leaves this one open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CreatePurchaseActivity.CHANGE_QTY_DISC) {
                // The quantity screen confirmed the item, so OK is passed to the caller with an
                // empty intent.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            } else if (requestCode == 1001) {
                // The request screen returns the item as SaleItemBean JSON under "data", which is
                // then routed exactly like a search match.
                val dataStr = data!!.getStringExtra("data")
                val saleItem = Gson().fromJson(dataStr, SaleItemBean::class.java)
                if (fromScreen == "changeMedicineFlow") {
                    val intent = Intent()
                    intent.putExtra("data", Gson().toJson(saleItem))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    val intent = Intent(getActivity(), ChangeQtyDiscountOfPurchaseActivity::class.java)
                    intent.putExtra("data", Gson().toJson(saleItem))
                    getActivity().startActivityForResult(intent, CreatePurchaseActivity.CHANGE_QTY_DISC)
                }
            }
        }
    }
}
