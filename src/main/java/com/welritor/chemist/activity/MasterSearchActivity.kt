/*
 * Scans medicine barcodes with the camera (or takes one typed by hand), looks each code up through
 * a master-search API call, and shows the first matching medicine in a detail dialog or opens a
 * purchase-request screen when nothing matches. The barcode fragment reports scans to onScanned,
 * which filters codes before getMedicineData runs the request. Scanning is paused before a lookup
 * starts, and each response path (detail dialog dismissed or cancelled, empty result, invalid
 * response, network failure) resumes it, mostly after a one-second delay. Torch state is kept in
 * the torch view's tag rather than in a field.
 */
package com.welritor.chemist.activity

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
import com.notbytes.barcode_reader.BarcodeReaderFragment
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.MasterSearchResp
import com.welritor.chemist.databinding.ActivityMasterSearchBinding
import com.welritor.chemist.dialog.ManualBarcodeDialog
import com.welritor.chemist.dialog.MasterSearchProductDetailDialog
import com.welritor.chemist.dialog.ScanBarcodeDialog
import com.welritor.chemist.utils.SharedPref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.HashMap

class MasterSearchActivity : BaseActivity(), BarcodeReaderFragment.BarcodeReaderListener, View.OnClickListener {

    private var autoFocus: Boolean = false
    private var useFlash: Boolean = false
    /**
     * Created once in onCreate; every pause, resume, beep and flash change goes through this
     * reference.
     */
    var mBarcodeReaderFragment: BarcodeReaderFragment? = null
    /**
     * Last accepted raw value, used to ignore the same code while the fragment keeps reporting it;
     * reset to an empty string two seconds after each accepted scan.
     */
    private var lastText: String? = null
    private lateinit var binding: ActivityMasterSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMasterSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            // Defaults are autofocus on and flash off when the starting intent has no such extras.
            autoFocus = it.getBooleanExtra("key_auto_focus", true)
            useFlash = it.getBooleanExtra("key_use_flash", false)
        }

        binding.tvNoScannedItem.visibility = View.VISIBLE
        binding.ivBaseBack.setOnClickListener(this)
        binding.tvTourch.setOnClickListener(this)
        binding.llHavingIssue.setOnClickListener(this)
        binding.tvInfoScan.setOnClickListener(this)
        // Must run after the extras are read, because the fragment is built from autoFocus and
        // useFlash.
        mBarcodeReaderFragment = attachBarcodeReaderFragment()

        // The flag is only set when the user taps the dialog's button, so the guide reappears on
        // each launch until then.
        if (!SharedPref.getPrefBoolean(getActivity(), "isMasterSearchInfoScanDialogCompleted")) {
            openInfoDialog()
        }
    }

    private fun openInfoDialog() {
        // Scanning stays paused while the guide is open and resumes only from its button callback.
        mBarcodeReaderFragment?.pauseScanning()
        val dialog = ScanBarcodeDialog(getActivity(), "scan_barcode.json")
        dialog.setOnClickListener(object : ScanBarcodeDialog.OnClickListner {
            override fun onClick() {
                SharedPref.setPrefBoolean(
                    getActivity(),
                    "isMasterSearchInfoScanDialogCompleted",
                    true
                )
                mBarcodeReaderFragment?.resumeScanning()
            }
        })
        dialog.show()
    }

    private fun switchFlashlight() {
        // The tag holds the label of the next action: a tag equal to the "on" string turns the
        // flash on and flips the tag to "off", and any other tag turns it off.
        if (getString(R.string.on) == binding.tvTourch.tag.toString()) {
            binding.tvTourch.tag = getString(R.string.off)
            mBarcodeReaderFragment?.setUseFlash(true)
            binding.tvTourch.setTextColor(resources.getColor(R.color.clrBlack_40))
            binding.tvTourch.background =
                ContextCompat.getDrawable(getActivity(), R.drawable.circle_white)
        } else {
            binding.tvTourch.tag = getString(R.string.on);
            mBarcodeReaderFragment?.setUseFlash(false)
            binding.tvTourch.setTextColor(resources.getColor(R.color.white))
            binding.tvTourch.background =
                ContextCompat.getDrawable(getActivity(), R.drawable.circle_black_40)
        }
    }


    private fun attachBarcodeReaderFragment(): BarcodeReaderFragment {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: BarcodeReaderFragment = BarcodeReaderFragment.newInstance(autoFocus, useFlash)
        fragment.setListener(this)
        transaction.replace(R.id.fm_container, fragment)
        // Commits even if the activity state was already saved, so the fragment swap cannot throw
        // at that point.
        transaction.commitAllowingStateLoss()
        return fragment
    }

    override fun onScanned(barcode: Barcode) {

        // Null values and a repeat of lastText are dropped; for example, the same code seen twice
        // within two seconds beeps and searches only once.
        if (barcode.rawValue != null && barcode.rawValue != lastText) {
            mBarcodeReaderFragment?.playBeep()
            lastText = barcode.rawValue

            Log.e("content", "" + barcode.rawValue)
            Handler().postDelayed({ lastText = "" }, 2000)
            // A code passes if it is all digits or contains the fixed marker substring; anything
            // else only shows a toast and scanning continues.
            val valid = if (TextUtils.isDigitsOnly(barcode.rawValue)) {
                true
            } else {
                barcode.rawValue.contains("evital")
            }
            if (valid) {
                // Paused before the request so further frames cannot start a second lookup while
                // this one is in flight.
                mBarcodeReaderFragment?.pauseScanning()
                getMedicineData(barcode.rawValue)
            } else {
                Toast.makeText(getActivity(), "Not valid scanned code.", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onScannedMultiple(barcodes: List<Barcode>) {}

    override fun onCameraPermissionDenied() {}

    override fun onResume() {
        super.onResume()
        // Resumes scanning whenever the screen comes back to the foreground, including after the
        // purchase-request screen closes.
        mBarcodeReaderFragment?.resumeScanning()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBaseBack -> finish()
            R.id.llHavingIssue -> {
                val dialog = ManualBarcodeDialog(getActivity())
                dialog.setOnSelectListener(object : ManualBarcodeDialog.OnSelectListener {
                    // A typed code skips the digit and marker checks in onScanned and goes
                    // straight to the search.
                    override fun onClick(barcodeStr: String) {
                        mBarcodeReaderFragment?.pauseScanning()
                        getMedicineData(barcodeStr)
                    }
                })
                dialog.show()
            }
            R.id.tvInfoScan -> openInfoDialog()
            R.id.tvTourch -> switchFlashlight()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // When a screen started with this request code returns OK, the OK result is passed on
            // to this screen's caller and this screen closes.
            if (requestCode == CreateSaleActivity.CHANGE_QTY_DISC) {
                setResult(RESULT_OK, Intent())
                finish()
            } else if (requestCode == 1001) {
                data!!.getStringExtra("data")
                // Scanning resumes one second after the result arrives.
                Handler().postDelayed({
                    mBarcodeReaderFragment?.resumeScanning()
                }, 1000)
            }
        }
    }

    fun getMedicineData(barcode: String) {
        // Default request parameters come first, then the typed or scanned code as the search
        // string, with the category fixed to medicine.
        val params = HashMap<String, String>().apply {
            putAll(defaultParams())
            put("searchstring", barcode)
            put("category", "medicine")
        }
        val apiModel: Call<MasterSearchResp>? = ApiClient.getClient().masterSearch(params)
        showProgressDialog()
        apiModel?.enqueue(RetrofitCallback(getActivity(), object : Callback<MasterSearchResp?> {
            override fun onResponse(
                call: Call<MasterSearchResp?>,
                response: Response<MasterSearchResp?>
            ) {
                hideProgressDialog()
                if (isValidResp(response, true)) {
                    val masterSearchResp = response.body()
                    // A null body, null data or empty result list all count as no match: the code
                    // is passed as "gtin" to the purchase-request screen and scanning is scheduled
                    // to resume.
                    if (masterSearchResp?.data?.medicines?.result.isNullOrEmpty()) {
                        Handler().postDelayed({
                            mBarcodeReaderFragment?.resumeScanning()
                        }, 1000)
                        val intent = Intent(getActivity(), RequestOtcPurchaseActivity::class.java)
                        intent.putExtra("gtin", barcode)
                        startActivity(intent)
                    } else {

                        val dialog = MasterSearchProductDetailDialog(
                            getActivity(),
                            masterSearchResp?.data?.medicines?.result?.get(0)!!
                        )

                        // Both dismiss and cancel resume scanning after one second, so closing the
                        // dialog either way reactivates the camera.
                        dialog.setOnDismissListener { obj: DialogInterface? ->
                            Handler().postDelayed({
                                mBarcodeReaderFragment?.resumeScanning()
                            }, 1000)
                        }

                        dialog.setOnCancelListener { obj: DialogInterface? ->
                            Handler().postDelayed({
                                mBarcodeReaderFragment?.resumeScanning()
                            }, 1000)
                        }

                        dialog.show()
                    }
                } else {
                    // When isValidResp rejects the response, no dialog or screen opens, and
                    // scanning just resumes after one second.
                    Handler().postDelayed({
                        mBarcodeReaderFragment?.resumeScanning()
                    }, 1000)
                }
            }

            override fun onFailure(call: Call<MasterSearchResp?>, t: Throwable) {
                t.printStackTrace()
                // On network failure scanning resumes at once, with no delay, and a generic error
                // snackbar is shown.
                mBarcodeReaderFragment?.resumeScanning()
                hideProgressDialog()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    companion object
}
