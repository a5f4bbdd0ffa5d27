/*
 * Reads product barcodes with a camera fragment, or takes one typed into a dialog, and checks each
 * one against the medicine search API. onScanned ignores QR codes, debounces repeats and pauses
 * scanning, then getMedicineData asks the server. A known product gets a snackbar, and an unknown
 * one opens UploadActivity with the barcode. Scanning is resumed on every callback path, and the
 * flash label and the fragment's flash setting are switched together.
 */
package com.welritor.gtinscan.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.google.android.gms.vision.barcode.Barcode
import com.notbytes.barcode_reader.BarcodeReaderFragment
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.SearchSaleMedicineResp
import com.welritor.chemist.databinding.ActivityGtinScannerBinding
import com.welritor.chemist.dialog.ManualBarcodeDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BarcodeScannerActivity : BaseActivity(), BarcodeReaderFragment.BarcodeReaderListener {

    /**
     * Read from the intent in onCreate before the fragment is built, so these flags only set the
     * fragment's initial state.
     */
    private var autoFocus = false
    private lateinit var binding: ActivityGtinScannerBinding
    var mBarcodeReaderFragment: BarcodeReaderFragment? = null
    private var useFlash = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGtinScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null) {
            // When the extras are absent, autofocus defaults to on and flash to off.
            autoFocus = intent.getBooleanExtra("key_auto_focus", true)
            useFlash = intent.getBooleanExtra("key_use_flash", false)
        }
        binding.bottomLayout.setOnClickListener {
            var manualBarcodeDialog = ManualBarcodeDialog(getActivity())
            manualBarcodeDialog.setOnSelectListener(object : ManualBarcodeDialog.OnSelectListener {
                override fun onClick(barcodeStr: String) {
                    getMedicineData(barcodeStr)
                }
            })
            manualBarcodeDialog.show()
        }
        binding.icClose.setOnClickListener {
            finish()
        }
        binding.llTourch.setOnClickListener {
            if (hasFlash()) {
                switchFlashlight()
            }
        }
        // Built after the flags are read, because newInstance takes them as arguments.
        mBarcodeReaderFragment = attachBarcodeReaderFragment()
    }


    override fun onResume() {
        super.onResume()
        // Resumes scanning whenever the screen comes back to the foreground, for example after
        // UploadActivity closes.
        mBarcodeReaderFragment?.resumeScanning()
    }

    private fun hasFlash(): Boolean {
        return applicationContext
            .packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    private fun switchFlashlight() {
        // The label text is the only flash state kept. While it reads the on string, a tap turns
        // the flash on and relabels it off, and the next tap reverses both.
        if (getString(R.string.on) == binding.tvTourch.text.toString()) {
            binding.tvTourch.text = getString(R.string.off)
            mBarcodeReaderFragment!!.setUseFlash(true)
        } else {
            binding.tvTourch.text = getString(R.string.on)
            mBarcodeReaderFragment!!.setUseFlash(false)
        }
    }


    private fun attachBarcodeReaderFragment(): BarcodeReaderFragment {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val fragment = BarcodeReaderFragment.newInstance(autoFocus, useFlash)
        fragment.setListener(this)
        transaction.replace(R.id.fm_container, fragment)
        // The commit is allowed even after state has been saved. The fragment is returned at once,
        // before the transaction runs, with its listener already set.
        transaction.commitAllowingStateLoss()
        return fragment
    }

    /**
     * Debounce flag that stays true for two seconds after a scan is accepted; during that time
     * further scans only beep.
     */
    private var lastText = false
    override fun onScanned(barcode: Barcode) {
        if (barcode.format == Barcode.QR_CODE) return

        mBarcodeReaderFragment?.playBeep()

        if (lastText) {
            return
        }
        lastText = true
        Log.e("content", barcode.rawValue + "")

        //set delay before accepting the next scan
        Handler().postDelayed({ lastText = false }, 2000)

        // Only values made of digits alone, such as "8901234567890", go to the lookup. A value
        // containing letters gets a toast, and scanning keeps running.
        if (TextUtils.isDigitsOnly(barcode.rawValue)) {
            mBarcodeReaderFragment?.pauseScanning()
            getMedicineData(barcode.rawValue)
        } else {
            Toast.makeText(getActivity(), "Not valid scanned code.", Toast.LENGTH_LONG).show()
        }
    }

    fun getMedicineData(barcode: String) {
        // Copies the default parameters so the shared map is left unchanged, and sends the barcode
        // as medicine_name.
        var map = HashMap(defaultParams())
        map["medicine_name"] = barcode

        val call = ApiClient.getOtherClient(ApiClient.BASE_OTHER_URL).searchSaleMedicineForOrder(map)
        showProgressDialog()
        call.enqueue(RetrofitCallback(getActivity(), object :
            Callback<SearchSaleMedicineResp> {
            override fun onResponse(
                call: Call<SearchSaleMedicineResp>,
                response: Response<SearchSaleMedicineResp>
            ) {
                hideProgressDialog()
                // Every response path, valid or not, resumes scanning one second later on the main
                // thread.
                if (isValidResp(response, true)) {
                    val resp = response.body()
                    // A non-empty result means the product already exists. An empty or missing
                    // result leads to the upload screen instead.
                    if (!resp?.data?.result.isNullOrEmpty()) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mBarcodeReaderFragment?.resumeScanning()
                        }, 1000)
                        getActivity().showSanckBarDark("We already have this product.\nPlease try another product.")
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mBarcodeReaderFragment?.resumeScanning()
                        }, 1000)
                        Intent(getActivity(), UploadActivity::class.java).apply {
                            putExtra("barcode", barcode)
                            startActivity(this)
                        }
                    }
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        mBarcodeReaderFragment?.resumeScanning()
                    }, 1000)
                }
            }

            override fun onFailure(call: Call<SearchSaleMedicineResp>, t: Throwable) {
                // On network failure, scanning resumes at once with no delay.
                mBarcodeReaderFragment?.resumeScanning()
                t.printStackTrace()
                hideProgressDialog()
                showSanckBarRed(getString(R.string.msg_server_error))
            }
        }))
    }

    override fun onScannedMultiple(barcodes: List<Barcode>) {

    }

    override fun onCameraPermissionDenied() {

    }

    companion object
}
