/*
 * Runs a camera barcode and QR scanner that looks up each accepted code as a sale medicine on the
 * server and passes any match on, either as this activity's result or as a broadcast per added
 * item. onScanned filters formats, duplicates and rapid repeats, pauses scanning and calls
 * getMedicineData. Its callback sends the first match to sendToSaleList, offers a manual-entry
 * dialog, or opens RequestOtcSaleActivity, whose result comes back through onActivityResult into
 * sendToSaleList. Scanning stays paused for each lookup and is resumed after the response, a
 * failure or a dialog cancel. The flags isNeedToWait, lastText and isCheckForManualBarcode are
 * shared by these paths to throttle scans and to track whether a typed code was already tried.
 */
package com.welritor.chemist.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.vision.barcode.Barcode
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
import com.welritor.chemist.dialog.UpgradeVideoDialog
import com.welritor.chemist.utils.PackageAccessPermUtils
import com.welritor.chemist.utils.SharedPref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

class BarcodeScannerSaleCreateActivity : BaseActivity(),
    BarcodeReaderFragment.BarcodeReaderListener,
    View.OnClickListener {
    /**
     * Created in onCreate by attachBarcodeReaderFragment; most calls go through a safe call, but
     * switchFlashlight dereferences it with !!.
     */
    var mBarcodeReaderFragment: BarcodeReaderFragment? = null
    /**
     * Raw value of the last accepted scan, reset to "" two seconds after acceptance so the same
     * code can be scanned again.
     */
    private var lastText: String? = null
    /**
     * Counts items broadcast in multi-item mode and drives the "item added" / "items added" label.
     */
    private var counter = 0
    private lateinit var binding: ActivityBarcodeScannerBinding
    /**
     * When true, the first found item finishes the activity with a result instead of broadcasting.
     */
    private var isSingleDataReturn = false
    /**
     * When false, an empty search only shows an error; when true, a miss leads to the manual-entry
     * dialog and then to the request screen.
     */
    var isRequestMedicineNeeded = true
    private var autoFocus = false
    private var useFlash = false
    /**
     * Set from PackageAccessPermUtils for "qr_system"; when false, a QR scan opens the upgrade
     * dialog instead of a lookup.
     */
    private var saleAllowPackagePermQr = true
    /**
     * When false, QR codes are dropped silently, and this check runs before the permission check.
     */
    private var isAllowQrScan = true
    /**
     * True while a typed code is being searched; a miss in that state opens RequestOtcSaleActivity
     * instead of offering the manual dialog again.
     */
    var isCheckForManualBarcode = false

    /**
     * Intent defaults are auto focus on, flash off, multi-item mode, request flow on and QR
     * allowed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = intent
        if (intent != null) {
            autoFocus = intent.getBooleanExtra(
                "key_auto_focus",
                true
            )
            useFlash = intent.getBooleanExtra(
                "key_use_flash",
                false
            )
            isSingleDataReturn = intent.getBooleanExtra("isSingleDataReturn", false)
            this.isRequestMedicineNeeded =
                intent.getBooleanExtra("isRequestMedicineNeeded", true)
            isAllowQrScan = intent.getBooleanExtra("isAllowQrScan", true)
        }
        binding.tvNoScannedItem.visibility = View.VISIBLE
        binding.llScannedItem.visibility = View.GONE
        binding.llView.setOnClickListener(this)
        binding.ivBaseBack.setOnClickListener(this)
        binding.llHavingIssue.setOnClickListener(this)
        binding.tvTourch.setOnClickListener(this)
        binding.tvInfoScan.setOnClickListener(this)
        // Start time that getHoursDiff compares against each scan time.
        c1 = Calendar.getInstance()
        // Must run after the extras are read, because the fragment is built with autoFocus and
        // useFlash.
        mBarcodeReaderFragment = attachBarcodeReaderFragment()
        val permUtils = PackageAccessPermUtils(activity)
        saleAllowPackagePermQr = permUtils.check("qr_system")
        // The info dialog keeps appearing on create until the user confirms it once.
        if (!SharedPref.getPrefBoolean(
                activity,
                "isCreateSaleInfoScanDialogCompleted"
            )
        ) openInfoDialog()
    }

    /**
     * Scanning is paused while the dialog is shown and resumes only through its click handler,
     * which also stores the confirmation flag.
     */
    private fun openInfoDialog() {
        mBarcodeReaderFragment?.pauseScanning()
        val scanBarcodeDialog = ScanBarcodeDialog(activity, "scan_barcode_sale.json")
        scanBarcodeDialog.setOnClickListener(object : ScanBarcodeDialog.OnClickListner {
            override fun onClick() {
                SharedPref.setPrefBoolean(
                    activity,
                    "isCreateSaleInfoScanDialogCompleted",
                    true
                )
                mBarcodeReaderFragment?.resumeScanning()
            }
        })
        scanBarcodeDialog.show()
    }

    private var c1: Calendar? = null

    private var c2: Calendar? = null

    /**
     * Logs the milliseconds between activity creation (c1) and the latest scan (c2), for example
     * 1500 for a scan 1.5 s after create; both must already be set, and onScanned sets c2 just
     * before calling this.
     */
    private fun getHoursDiff() {
        //compare your two calendars
        val millis1 = c2!!.timeInMillis
        val millis2 = c1!!.timeInMillis
        val millisDiff: Long = millis1 - millis2
        Log.e("time", "==" + millisDiff)
    }

    /**
     * Cancels any lookup still pending when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        call?.cancel()
    }

    /**
     * The view's tag holds the state: when it equals the "on" string, the flash is turned on and
     * the tag becomes "off", so the next tap turns the flash back off.
     */
    private fun switchFlashlight() {
        if (getString(R.string.on) == binding.tvTourch.tag.toString()) {
            binding.tvTourch.setTag(getString(R.string.off))
            mBarcodeReaderFragment!!.setUseFlash(true)
            binding.tvTourch.setTextColor(resources.getColor(R.color.clrBlack_40))
            binding.tvTourch.background = ContextCompat.getDrawable(activity, R.drawable.circle_white)
        } else {
            binding.tvTourch.setTag(getString(R.string.on))
            mBarcodeReaderFragment!!.setUseFlash(false)
            binding.tvTourch.setTextColor(resources.getColor(R.color.white))
            binding.tvTourch.background =
                ContextCompat.getDrawable(activity, R.drawable.circle_black_40)
        }
    }

    /**
     * Replaces whatever is in fm_container and registers this activity as the listener, so
     * onScanned receives the fragment's results.
     */
    private fun attachBarcodeReaderFragment(): BarcodeReaderFragment {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment: BarcodeReaderFragment =
            BarcodeReaderFragment.newInstance(autoFocus, useFlash)
        fragment.setListener(this)
        fragmentTransaction.replace(R.id.fm_container, fragment)
        fragmentTransaction.commitAllowingStateLoss()
        return fragment
    }

    /**
     * Checks run in order: QR not allowed, then QR without permission, then the throttle,
     * duplicate and validity checks.
     */
    override fun onScanned(barcode: Barcode) {
        if (!isAllowQrScan) {
            if (barcode.format == Barcode.QR_CODE) {
                return
            }
        }
        if (!saleAllowPackagePermQr) {
            if (barcode.format == Barcode.QR_CODE) {
                UpgradeVideoDialog(activity, "qr_system").show()
                return
            }
        }
        // Only one scan is processed at a time; the gate is released immediately for null or
        // duplicate codes, otherwise 500 ms later.
        if (isNeedToWait) return
        isNeedToWait = true
        c2 = Calendar.getInstance()
        getHoursDiff()
        // For example, "8901" accepted at 0 s is ignored if it is seen again at 1.5 s, but
        // accepted again at 2.5 s after lastText is cleared.
        if (barcode.rawValue == null || barcode.rawValue == lastText) {
            // prevent duplicate scans
            isNeedToWait = false
            return
        }
        mBarcodeReaderFragment?.playBeep()
        lastText = barcode.rawValue
        Log.e("content", "" + barcode.rawValue)
        Log.e("type", "" + barcode.format)
        Handler().postDelayed({ lastText = "" }, 2000)
        var isValid = false
        // Only all-digit codes or codes containing "evital" are sent for lookup.
        if (TextUtils.isDigitsOnly(barcode.rawValue) || barcode.rawValue.contains("evital")) {
            isValid = true
        }
        Handler().postDelayed({  // do something after 500ms
            isNeedToWait = false
        }, 500)
        // Scanning is paused for the lookup, and the format is recorded as "qr" or "barcode" for
        // the found item.
        if (isValid) {
            mBarcodeReaderFragment?.pauseScanning()
            val typeBarcode: String = if (barcode.format == Barcode.QR_CODE) {
                "qr"
            } else {
                "barcode"
            }
            getMedicineData(barcode.rawValue, typeBarcode)
        } else {
            // Invalid codes leave scanning running, so the next code can be read straight away.
            showSanckBarDark("Not valid scanned code.")
        }
    }

    private var isNeedToWait = false
    /**
     * Held so onDestroy can cancel it; each new lookup overwrites it.
     */
    private var call: Call<SearchSaleMedicineResp>? = null

    /**
     * Copies the default params, adds the code as medicine_name, and shows a progress dialog that
     * both callbacks hide.
     */
    fun getMedicineData(barcode: String, typeBarcode: String) {
        val params: HashMap<String, String> = HashMap<String, String>(defaultParams())
        params["medicine_name"] = barcode
        call = ApiClient.getOtherClient(ApiClient.BASE_OTHER_URL)
            .searchSaleMedicineForOrder(params)
        showProgressDialog()
        call!!.enqueue(
            RetrofitCallback(
                activity,
                object : Callback<SearchSaleMedicineResp> {
                    override fun onResponse(
                        call: Call<SearchSaleMedicineResp>,
                        response: Response<SearchSaleMedicineResp>,
                    ) {
                        hideProgressDialog()
                        if (isValidResp(response, true)) {
                            val saleMedicResp =
                                response.body()
                            val result = saleMedicResp?.data?.result
                            // On a hit, only result[0] is used, the format is stamped on it, and
                            // scanning resumes after one second.
                            if (!result.isNullOrEmpty()) {
                                isCheckForManualBarcode = false
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed({
                                    mBarcodeReaderFragment?.resumeScanning()
                                }, 1000)
                                result[0].scannedBarcode = typeBarcode
                                sendToSaleList(result[0])
                            } else {
                                // When the request flow is off, a miss shows an error and resumes
                                // scanning after one second.
                                if (!isRequestMedicineNeeded) {
                                    showSanckBarRed("We can't find product please try again.")
                                    Handler().postDelayed({
                                        mBarcodeReaderFragment?.resumeScanning()
                                    }, 1000)
                                } else {
                                    // On the first miss of a scanned code, the user may type a
                                    // code, which is searched with the manual flag set; cancelling
                                    // the dialog resumes scanning at once.
                                    if (!isCheckForManualBarcode) {
                                        val notGettingBarcodeDialog =
                                            NotGettingBarcodeDialog(activity)
                                        notGettingBarcodeDialog.setOnSelectListener(object :
                                            NotGettingBarcodeDialog.OnSelectListener {
                                            override fun onClick(barcodeStr: String) {
                                                isCheckForManualBarcode = true
                                                getMedicineData(barcodeStr, "barcode")
                                            }
                                        })
                                        notGettingBarcodeDialog.setOnCancelListener(object :
                                            DialogInterface.OnCancelListener {
                                            override fun onCancel(dialog: DialogInterface) {
                                                Log.e("cancel", "cancel")
                                                mBarcodeReaderFragment?.resumeScanning()
                                            }
                                        })
                                        notGettingBarcodeDialog.show()
                                    } else {
                                        Handler().postDelayed({
                                            mBarcodeReaderFragment?.resumeScanning()
                                        }, 1000)
                                        val intent = Intent(
                                            activity,
                                            RequestOtcSaleActivity::class.java
                                        )
                                        intent.putExtra("gtin", barcode)
                                        startActivityForResult(
                                            intent,
                                            1001
                                        )
                                        isCheckForManualBarcode = false
                                    }
                                }
                            }
                        } else {
                            // A response rejected by isValidResp clears the manual flag and
                            // resumes scanning after one second.
                            isCheckForManualBarcode = false
                            Handler().postDelayed({ // do something after 1000ms
                                mBarcodeReaderFragment?.resumeScanning()
                            }, 1000)
                        }
                    }

                    // On failure, scanning resumes immediately and the manual flag is cleared, so
                    // the next miss shows the dialog again.
                    override fun onFailure(call: Call<SearchSaleMedicineResp>, t: Throwable) {
                        isCheckForManualBarcode = false
                        t.printStackTrace()
                        mBarcodeReaderFragment?.resumeScanning()
                        hideProgressDialog()
                        showSanckBarDark(getString(R.string.strSomethingWentwrong))
                    }
                })
        )
    }

    /**
     * Only single scans are handled; multiple results and camera denial are ignored here.
     */
    override fun onScannedMultiple(barcodes: List<Barcode>) {
    }

    override fun onCameraPermissionDenied() {}

    /**
     * Copies size into quantity and saleDiscount into discount before the item is serialized to
     * JSON.
     */
    fun sendToSaleList(pojo: SaleItemBean) {
        pojo.quantity = pojo.size
        pojo.discount = pojo.saleDiscount
        val gson = Gson()
        val dataToPass: String = gson.toJson(pojo)
        // Single mode returns the JSON under "result" and closes the scanner.
        if (isSingleDataReturn) {
            showSanckBarGreen(pojo.medicineName + " found")
            val intent = Intent().apply {
                putExtra("result", dataToPass)
            }
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // Multi mode broadcasts the JSON under "dataToPass" and keeps scanning, so the label
            // reads "1 item added", then "2 items added", and so on.
            val barcodeScanIntent = Intent()
            barcodeScanIntent.action = "SKU.INVENTORY.ACTION_BARCODE_SCAN"
            barcodeScanIntent.putExtra("dataToPass", dataToPass)
            sendBroadcast(barcodeScanIntent)
            counter += 1
            if (counter == 1) {
                binding.tvTotalItems.text = "$counter item added"
            } else if (counter > 1) {
                binding.tvTotalItems.text = "$counter items added"
            }
            binding.tvNoScannedItem.visibility = View.GONE
            binding.llScannedItem.visibility = View.VISIBLE
            showSanckBarGreen(pojo.medicineName + " added")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both controls close the scanner without setting a result.
            R.id.llView, R.id.ivBaseBack -> {
                finish()
            }
            // A typed code is searched with the manual flag already set, so a miss goes straight
            // to the request screen without the dialog.
            R.id.llHavingIssue -> {
                val manualBarcodeDialog = ManualBarcodeDialog(activity)
                manualBarcodeDialog.setOnSelectListener(object : ManualBarcodeDialog.OnSelectListener {
                    override fun onClick(barcodeStr: String) {
                        isCheckForManualBarcode = true
                        getMedicineData(barcodeStr, "barcode")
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

    /**
     * Only an OK result for request 1001 is handled: the "data" JSON becomes a SaleItemBean and
     * goes through the same sendToSaleList path as a scanned hit.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1001) {
            val gson = Gson()
            val result = data!!.getStringExtra("data")
            val saleItemBean = gson.fromJson<SaleItemBean>(result, SaleItemBean::class.java)
            sendToSaleList(saleItemBean)
        }
    }

    companion object
}
