/*
 * Scans product barcodes with a camera fragment and looks each accepted code up on the server to
 * record opening stock. onCreate attaches the reader fragment and wires the click targets.
 * onScanned filters and debounces codes, then pauses scanning and calls getMedicineData, which the
 * manual-entry dialog also reaches. A found medicine opens AddOpeningStockDialog, while no match
 * starts OpeningStockRequestProductActivity with the code as "gtin". Scanning stays paused until
 * the dialog closes, the lookup fails or is invalid, a result comes back, or the activity resumes.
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
import com.notbytes.barcode_reader.BarcodeReaderFragment
import com.welritor.chemist.R
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.SearchSaleMedicineResp
import com.welritor.chemist.databinding.ActivityOpeningStockBinding
import com.welritor.chemist.dialog.AddOpeningStockDialog
import com.welritor.chemist.dialog.ManualBarcodeDialog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OpeningStockActivity : BaseActivity(), BarcodeReaderFragment.BarcodeReaderListener,
    View.OnClickListener {

    /**
     * Set in onCreate and used to pause, resume, beep and toggle flash. The null-safe calls
     * tolerate callbacks before it is set, but switchFlashlight asserts it is non-null.
     */
    internal var mBarcodeReaderFragment: BarcodeReaderFragment? = null
    private lateinit var binding: ActivityOpeningStockBinding
    /**
     * Holds the last raw value accepted by onScanned, so repeat reads of the same code are ignored
     * until a posted task clears it 2000 ms later.
     */
    private var lastText:String?=null
    /**
     * Read from the launch extras, with autoFocus defaulting to true and useFlash to false. Both
     * only seed the fragment in attachBarcodeReaderFragment.
     */
    private var autoFocus: Boolean = false
    private var useFlash: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpeningStockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent != null) {
            autoFocus = intent.getBooleanExtra("key_auto_focus", true)
            useFlash = intent.getBooleanExtra("key_use_flash", false)
        }

        // Starts with the empty-state label shown and the scanned-item list hidden.
        binding.tvNoScannedItem.visibility = View.VISIBLE
        binding.llScannedItem.visibility = View.GONE

        binding.llView.setOnClickListener(this)
        binding.ivBaseBack.setOnClickListener(this)
        binding. tvTourch.setOnClickListener(this)
        binding. llHavingIssue.setOnClickListener(this)

        /*
          Build the bar code reader fragment
        */
        mBarcodeReaderFragment = attachBarcodeReaderFragment()
    }

    /**
     * The torch view's tag holds the next action. When it equals the "on" string, the flash is
     * turned on and the tag becomes "off" with a white circle; otherwise the flash is turned off
     * and the tag returns to "on" with a dark circle. The tag must be set in the layout, since
     * tag.toString() is called on it.
     */
    private fun switchFlashlight() {
        if (getString(R.string.on) == binding.tvTourch.tag.toString()) {
            binding.tvTourch.tag = getString(R.string.off)
            mBarcodeReaderFragment!!.setUseFlash(true)
            binding. tvTourch.setTextColor(getResources().getColor(R.color.clrBlack_40))
            binding. tvTourch.setBackground(ContextCompat.getDrawable(
                getActivity(),
                R.drawable.circle_white
            ))
        } else {
            binding.tvTourch.tag = getString(R.string.on)
            mBarcodeReaderFragment!!.setUseFlash(false)
            binding. tvTourch.setTextColor(getResources().getColor(R.color.white))
            binding. tvTourch.setBackground(ContextCompat.getDrawable(
                getActivity(),
                R.drawable.circle_black_40
            ))
        }
    }

    /**
     * Replaces whatever is in fm_container with a new reader and registers this activity as its
     * listener before the commit. commitAllowingStateLoss lets the commit go through even after
     * state has been saved.
     */
    private fun attachBarcodeReaderFragment(): BarcodeReaderFragment {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = BarcodeReaderFragment.newInstance(autoFocus, useFlash)
        fragment.setListener(this)
        fragmentTransaction.replace(R.id.fm_container, fragment)
        fragmentTransaction.commitAllowingStateLoss()
        return fragment
    }

    /**
     * QR codes are ignored outright. A new non-null value beeps, is remembered for the 2000 ms
     * window and is logged. If every character is a digit, scanning pauses and the code is looked
     * up; otherwise a toast rejects it and scanning keeps running. For example, "8901234567890"
     * pauses the camera and calls getMedicineData, while "ABC-12" only shows the toast.
     */
    override fun onScanned(barcode: Barcode) {
        if(barcode.format==Barcode.QR_CODE){
            return
        }
        if(barcode.rawValue!=null && barcode.rawValue!=lastText){
            mBarcodeReaderFragment?.playBeep()
            lastText=barcode.rawValue

            Log.e("content", "" + barcode.rawValue)

            Handler().postDelayed(object : Runnable {
                override fun run() {
                    lastText = ""
                }
            }, 2000)
            if(TextUtils.isDigitsOnly(barcode.rawValue)) {
                mBarcodeReaderFragment?.pauseScanning()
                getMedicineData(barcode.rawValue)
            }else
                Toast.makeText(getActivity(),"Not valid scanned code.",Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Resumes scanning each time the activity returns to the foreground, including after the
     * request-product screen closes.
     */
    override fun onResume() {
        super.onResume()

        mBarcodeReaderFragment?.resumeScanning()
    }

    @Override
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBaseBack -> {
                finish()
            }
            R.id.llView -> {
                finish()
            }
            // Feeds the typed code into the same lookup path as a scan, pausing the camera first.
            // It skips the digit check that onScanned applies.
            R.id.llHavingIssue -> {
                val manualDialog = ManualBarcodeDialog(getActivity())
                manualDialog.setOnSelectListener(object : ManualBarcodeDialog.OnSelectListener {
                    override fun onClick(barcodeStr: String) {
                        mBarcodeReaderFragment?.pauseScanning()
                        getMedicineData(barcodeStr)
                    }
                })
                manualDialog.show()
            }
            R.id.tvTourch -> {
                switchFlashlight()
            }
        }
    }

    /*
        Handle Camera Permission Denied
    * */
    override fun onCameraPermissionDenied() {

    }

    override fun onScannedMultiple(barcodes: List<Barcode>) {

    }

    /**
     * A RESULT_OK for CHANGE_QTY_DISC is passed up as RESULT_OK and closes this screen. A
     * RESULT_OK for request code 1001 resumes scanning after 1000 ms. Other results change nothing
     * here, although onResume still resumes scanning.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CreateSaleActivity.CHANGE_QTY_DISC) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
            else if(requestCode==1001){
                 data!!.getStringExtra("data")
                 Handler().postDelayed(object : Runnable {
                     override fun run() {
                         mBarcodeReaderFragment?.resumeScanning()
                 }
                 }, 1000)
             }
        }
    }

    /**
     * Sends the code as "medicine_name" on top of defaultParams and shows progress until the reply
     * arrives. With a non-empty result, only the first entry goes to AddOpeningStockDialog. An
     * empty or missing list opens the request-product screen under request code 1001. Scanning
     * restarts 1000 ms after the dialog succeeds or is cancelled, or after an invalid response. On
     * network failure it restarts at once and an error snackbar is shown.
     */
    fun getMedicineData(barcode: String) {
        // Copies the shared defaults so that adding the medicine_name key leaves them untouched.
        val map = HashMap(defaultParams())
        map["medicine_name"] = barcode
        val call = ApiClient.getOtherClient(ApiClient.BASE_OTHER_URL).searchSaleMedicineForOrder(map)
        showProgressDialog()
        call.enqueue(RetrofitCallback(getActivity(), object : Callback<SearchSaleMedicineResp> {
            override fun onResponse(
                call: Call<SearchSaleMedicineResp>,
                response: Response<SearchSaleMedicineResp>
            ) {
                hideProgressDialog()
                if (isValidResp(response, true)) {
                    val list = response.body()?.data?.result
                    if (list != null && list.isNotEmpty()) {
                        val dialog=AddOpeningStockDialog(getActivity(),list!![0])
                        dialog.setOnSuccessListener(object:AddOpeningStockDialog.OnSuccessListener{
                            override fun onSuccess() {
                                Handler().postDelayed(object : Runnable {
                                    override fun run() {
                                        mBarcodeReaderFragment?.resumeScanning()
                                    }
                                }, 1000)
                            }
                        })
                        dialog.setOnCancelListener(object:DialogInterface.OnCancelListener{
                            override fun onCancel(p0: DialogInterface?) {
                                Handler().postDelayed(object : Runnable {
                                    override fun run() {
                                        mBarcodeReaderFragment?.resumeScanning()
                                    }
                                }, 1000)
                            }

                        })
                        dialog.show()
                    }else{
                         val intent = Intent(getActivity(), OpeningStockRequestProductActivity::class.java)
                         intent.putExtra("gtin", barcode)
                         startActivityForResult(intent, 1001)
                     }
                }else{
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            mBarcodeReaderFragment?.resumeScanning()
                        }
                    }, 1000)
                }
            }

            override fun onFailure(call: Call<SearchSaleMedicineResp>, t: Throwable) {
                t.printStackTrace()
                mBarcodeReaderFragment?.resumeScanning()
                hideProgressDialog()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }
    companion object {
    }
}
