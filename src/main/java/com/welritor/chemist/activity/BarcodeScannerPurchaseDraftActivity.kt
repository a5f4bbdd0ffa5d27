/*
 * Runs a camera barcode scanner screen that looks up each accepted code through a search API and
 * broadcasts the matching item to the rest of the app. onScanned filters, debounces and pauses the
 * scanner, then getMedicineData runs the lookup. A hit goes through sendToSaleList as a
 * Gson-serialized broadcast. A first miss offers manual entry through NotGettingBarcodeDialog; a
 * miss on a manually typed code opens RequestOtcPurchaseActivity, whose result returns through
 * onActivityResult to sendToSaleList. The isCheckForManualBarcode flag carries that manual state
 * between the dialogs and the callback, and a receiver registered in onCreate keeps the bottom
 * quantity and item counters current.
 */
package com.welritor.chemist.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.google.android.gms.vision.barcode.Barcode
import com.google.gson.Gson
import com.notbytes.barcode_reader.BarcodeReaderFragment
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.model.SaleItemBean
import com.welritor.chemist.api.response.SearchSaleMedicineResp
import com.welritor.chemist.databinding.ActivityBarcodeScannerPurchaseDraftBinding
import com.welritor.chemist.dialog.ManualBarcodeDialog
import com.welritor.chemist.dialog.NotGettingBarcodeDialog
import com.welritor.chemist.utils.PackageAccessPermUtils
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BarcodeScannerPurchaseDraftActivity : BaseActivity(), BarcodeReaderFragment.BarcodeReaderListener, View.OnClickListener {
    /**
     * Holds the latest lookup request so onDestroy can cancel it; each new lookup overwrites it.
     */
    private var call: Call<SearchSaleMedicineResp>? = null
    private lateinit var c2: Calendar
    private lateinit var c1: Calendar

    /**
     * Logs the milliseconds between screen creation (c1) and the latest scan (c2); for example c1
     * at 10,000 ms and c2 at 12,500 ms logs "==2500". It is only called from onScanned after c2 is
     * assigned.
     */
    private fun getHoursDiff() {
        Log.e("time","=="+(c2.timeInMillis-c1.timeInMillis))
    }

    private lateinit var receiver:MyBroadcastReceiver


    companion object {
    }

    /**
     * Read from intent extras with defaults true and false; both must be set before
     * attachBarcodeReaderFragment, which passes them to the fragment.
     */
    private var autoFocus = false
    private var useFlash = false

    /**
     * Debounce gate: true while a scan is being handled. It is cleared 500 ms later for a new
     * code, or at once when the value is null or repeats.
     */
    private var isNeedToWait = false
    private lateinit var binding : ActivityBarcodeScannerPurchaseDraftBinding
    /**
     * Last accepted raw value; identical reads are ignored until a delayed task blanks it 2 s
     * later, after which the same barcode can be scanned again.
     */
    private var lastText: String? = null
    var mBarcodeReaderFragment: BarcodeReaderFragment? = null
    private var saleAllowPackagePermQr = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityBarcodeScannerPurchaseDraftBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras are read before the fragment is attached, so the scanner starts with these focus
        // and flash settings.
        if (intent != null) {
            autoFocus = intent.getBooleanExtra("key_auto_focus",true)
            useFlash = intent.getBooleanExtra("key_use_flash",false)

            resetBottomCounter(intent.getStringExtra("qty"), intent.getStringExtra("items"))
        }

        binding.llView.setOnClickListener(this)
        binding.ivBaseBack.setOnClickListener(this)
        binding.llHavingIssue.setOnClickListener(this)
        binding.tvTourch.setOnClickListener(this)

        c1 = Calendar.getInstance()

        mBarcodeReaderFragment = attachBarcodeReaderFragment()

        saleAllowPackagePermQr = PackageAccessPermUtils(activity).check("qr_system")

        // The receiver is registered as not exported, so only broadcasts from inside the app reach
        // it; each one refreshes the counters.
        receiver = MyBroadcastReceiver()
        ContextCompat.registerReceiver(
            this,
            receiver,
            IntentFilter("item_count_action"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )



    }

    /**
     * Arguments are rendered with Kotlin's nullable toString, so a missing extra shows as the text
     * "null".
     */
    private fun resetBottomCounter(qty: String?, items: String?) {
       binding.tvTotalQty.text = qty.toString()
       binding.tvTotalItems.text = items.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        call?.cancel()
    }

    private fun switchFlashlight() {
        // The tag holds the label of the next action. When it equals the "on" string, flash is
        // enabled and the tag flips to "off" with the white style; otherwise flash is disabled and
        // the tag returns to "on".
        if (getString(R.string.on) == binding.tvTourch.tag.toString()) {
            binding.tvTourch.tag = getString(R.string.off)
            mBarcodeReaderFragment?.setUseFlash(true)
            binding.tvTourch.setTextColor(resources.getColor(R.color.clrBlack_40))
            binding.tvTourch.background = ContextCompat.getDrawable(
                activity!!,
                R.drawable.circle_white
            )
        } else {
            binding.tvTourch.tag = getString(R.string.on)
            mBarcodeReaderFragment?.setUseFlash(false)
            binding.tvTourch.setTextColor(resources.getColor(R.color.white))
            binding.tvTourch.background = ContextCompat.getDrawable(activity!!, R.drawable.circle_black_40)
        }
    }

    /**
     * Builds the scanner with the current autoFocus and useFlash values and registers this
     * activity as its listener. commitAllowingStateLoss lets the replace proceed even if state was
     * already saved. Returns the same instance that is stored in the field.
     */
    private fun attachBarcodeReaderFragment(): BarcodeReaderFragment? {
        val fragmentTransaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        val mBarcodeReaderFragment: BarcodeReaderFragment =
            BarcodeReaderFragment.newInstance(autoFocus, useFlash)
        mBarcodeReaderFragment.setListener(this)
        fragmentTransaction.replace(R.id.fm_container, mBarcodeReaderFragment)
        fragmentTransaction.commitAllowingStateLoss()
        return mBarcodeReaderFragment
    }

    override fun onScanned(barcode: Barcode) {
        // QR codes are ignored on this screen
        if (barcode.format == 256) return

        if (isNeedToWait)
            return
        isNeedToWait = true
        c2 = Calendar.getInstance()
        getHoursDiff()
        if (barcode.rawValue != null) {
            // A repeated value within the 2 s window is treated as a duplicate: no beep and no
            // lookup.
            if (barcode.rawValue != lastText) {
                mBarcodeReaderFragment?.playBeep()
                lastText = barcode.rawValue

                Log.e("content", "" + barcode.rawValue)
                Log.e("type", "" + barcode.format)


                // After 2 s the stored value is cleared, so the same code can trigger a lookup
                // again.
                Handler().postDelayed(Runnable {
                    lastText = ""
                }, 2000)

                // Only numeric codes or codes containing "evital" are accepted
                var isValid = false
                if (TextUtils.isDigitsOnly(barcode.rawValue))
                    isValid = true
                else {
                    if (barcode.rawValue.contains("evital")) {
                        isValid = true
                    }
                }

                // The gate reopens after 500 ms whether or not the code is valid; for valid codes
                // the scanner itself stays paused until the lookup ends.
                Handler().postDelayed(Runnable {
                    isNeedToWait = false
                }, 500)
                if (isValid) {
                    // Pausing stops further reads during the request. Every response branch
                    // resumes scanning, except the manual-entry dialog branch, which resumes only
                    // when the dialog is cancelled.
                    mBarcodeReaderFragment?.pauseScanning()
                    getMedicineData(barcode.rawValue)
                } else {
                    showSanckBarDark("Not valid scanned code.")
                }
            } else {
                isNeedToWait = false
            }
        } else {
            isNeedToWait = false
        }
    }

    /**
     * Sends the code as "medicine_name" on a HashMap copy of the default parameters and shows a
     * progress dialog until a callback hides it.
     */
    fun getMedicineData(barcode: String) {
        val params = java.util.HashMap(defaultParams())
        params["medicine_name"] = barcode
        call = ApiClient.getOtherClient(ApiClient.BASE_OTHER_URL).searchSaleMedicineForOrder(params)
        showProgressDialog()
        call!!.enqueue(RetrofitCallback(activity, object : Callback<SearchSaleMedicineResp> {
            override fun onResponse(
                call: Call<SearchSaleMedicineResp>,
                response: Response<SearchSaleMedicineResp>
            ) {
                hideProgressDialog()

                if (isValidResp(response, true)) {
                    val resp = response.body()

                    // An empty or null result branches on the manual flag. For example, a camera
                    // scan of "890123" with no match opens the dialog; if the user then types
                    // "890124" and that also misses, the request screen opens with gtin "890124".
                    if (resp?.data?.result.isNullOrEmpty()) {
                        if (!this@BarcodeScannerPurchaseDraftActivity.isCheckForManualBarcode) {
                            val dialog = NotGettingBarcodeDialog(activity)
                            dialog.setOnSelectListener(object : NotGettingBarcodeDialog.OnSelectListener {
                                override fun onClick(barcodeStr: String) {
                                    // Marks the next lookup as manual, so a second miss goes to
                                    // the request screen instead of reopening this dialog.
                                    this@BarcodeScannerPurchaseDraftActivity.isCheckForManualBarcode = true
                                    this@BarcodeScannerPurchaseDraftActivity.getMedicineData(barcodeStr)
                                }

                            })
                            dialog.setOnCancelListener(DialogInterface.OnCancelListener { _ ->
                                Log.e("cancel","cancel")
                                mBarcodeReaderFragment?.resumeScanning()
                            })
                            dialog.show()
                        } else {
                            Handler().postDelayed(Runnable { mBarcodeReaderFragment?.resumeScanning() }, 1000)
                            val intent = Intent(activity, RequestOtcPurchaseActivity::class.java)
                            intent.putExtra("gtin", barcode)
                            // Request code 1001 is the one onActivityResult accepts; the flag is
                            // reset so later camera scans start from the dialog again.
                            startActivityForResult(intent, 1001)

                            this@BarcodeScannerPurchaseDraftActivity.isCheckForManualBarcode = false
                        }
                    } else {
                        this@BarcodeScannerPurchaseDraftActivity.isCheckForManualBarcode = false
                        Handler(Looper.getMainLooper()).postDelayed(
                            { mBarcodeReaderFragment?.resumeScanning() }, 1000
                        )
                        // Only the first match is used when several items are returned.
                        sendToSaleList(resp?.data?.result!!.get(0))
                    }
                } else {
                    // A response that fails isValidResp clears the flag and resumes scanning after
                    // 1 s without adding anything.
                    this@BarcodeScannerPurchaseDraftActivity.isCheckForManualBarcode = false
                    Handler().postDelayed(Runnable { mBarcodeReaderFragment?.resumeScanning() }, 1000)
                }
            }

            // On a network failure, scanning resumes at once and a generic error is shown instead
            // of the dialogs.
            override fun onFailure(call: Call<SearchSaleMedicineResp>, t: Throwable) {
                this@BarcodeScannerPurchaseDraftActivity.isCheckForManualBarcode = false
                t.printStackTrace()
                mBarcodeReaderFragment?.resumeScanning()
                hideProgressDialog()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    override fun onScannedMultiple(barcodes: List<Barcode>) {}
    override fun onCameraPermissionDenied() {}

    /**
     * Copies size into quantity and saleDiscount into discount before serializing. The broadcast
     * is limited to this app's package and carries the JSON under "dataToPass".
     */
    internal fun sendToSaleList(bean: SaleItemBean) {
        bean.quantity = bean.size
        bean.discount = bean.saleDiscount
        val gson = Gson()
        val dataToPass = gson.toJson(bean)
        val intent = Intent()
        intent.action = "SKU.INVENTORY.ACTION_BARCODE_SCAN"
        intent.setPackage(packageName)
        intent.putExtra("dataToPass", dataToPass)
        sendBroadcast(intent)
        showSanckBarGreen(bean.medicineName+" added")
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Both the back icon and llView close the screen.
            R.id.ivBaseBack, R.id.llView -> finish()

            R.id.llHavingIssue -> {
                val dialog = ManualBarcodeDialog(activity)
                dialog.setOnSelectListener(object : ManualBarcodeDialog.OnSelectListener{
                    override fun onClick(barcodeStr: String) {
                        // Typed codes count as manual from the start, so a miss goes straight to
                        // the request screen.
                        this@BarcodeScannerPurchaseDraftActivity.isCheckForManualBarcode = true
                        this@BarcodeScannerPurchaseDraftActivity.getMedicineData(barcodeStr)
                    }

                })
                dialog.show()
            }

            R.id.tvTourch -> switchFlashlight()
        }
    }

    /**
     * Shared by both dialogs and the lookup callback. It is true only for manually typed codes and
     * is reset after every lookup outcome except a first camera miss.
     */
    var isCheckForManualBarcode = false


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1001 is handled; the "data" extra must hold
        // SaleItemBean JSON, which is then sent on exactly like a direct hit.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            val dataToPass = data?.getStringExtra("data")
            val bean = Gson().fromJson(dataToPass, SaleItemBean::class.java)
            sendToSaleList(bean)
        }
    }

    /**
     * Reads the "qty" and "items" string extras from each "item_count_action" broadcast and writes
     * them to the counters.
     */
    inner class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val qty = intent.getStringExtra("qty")
            val items = intent.getStringExtra("items")

            resetBottomCounter(qty, items)
        }

    }
}
