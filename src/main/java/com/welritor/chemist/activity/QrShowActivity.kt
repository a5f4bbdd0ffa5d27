/*
 * Fetches the chemist's QR code details from the server and shows them on one screen. onCreate
 * inflates the layout, sets the toolbar and hides the main content. Only when connectivity is
 * available does it start callGetQrCodeApi. The callback reveals the content and renders the
 * returned URL as a QR bitmap through setImageIntoQrCode. It then fills the instruction list
 * adapter and the name and code labels, and hides the progress dialog.
 */
package com.welritor.chemist.activity

import android.os.Bundle
import android.view.View
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.welritor.chemist.R
import com.welritor.chemist.adapter.QrCodeHintAdapter
import com.welritor.chemist.api.ApiClient
import com.welritor.chemist.api.RetrofitCallback
import com.welritor.chemist.api.response.QrcodeResp
import com.welritor.chemist.databinding.ActivityQrShowBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QrShowActivity : BaseActivity() {

    private lateinit var binding: ActivityQrShowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrShowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        // The content stays hidden until a valid response arrives, so the screen shows no content
        // without connectivity or after a failed call.
        binding.llMain.visibility = View.GONE
        if (checkConnectivity())
            callGetQrCodeApi()
    }


    private fun callGetQrCodeApi() {
        showProgressDialog()
        val map = HashMap(defaultParams())
        val call = ApiClient.client.callQrCodeApi(map)
        call.enqueue(RetrofitCallback(getActivity(), object : Callback<QrcodeResp> {
            override fun onResponse(
                call: Call<QrcodeResp>,
                response: Response<QrcodeResp>
            ) {
                // An invalid response only dismisses the progress dialog and leaves the content
                // hidden.
                if (isValidResp(response, true)) {

                    binding.llMain.visibility = View.VISIBLE
                    val data = response.body()!!.data
                    val url = data?.qrcodeUrl

                    // A null or empty URL skips encoding, so the image view gets no QR bitmap.
                    if (!url.isNullOrEmpty()) {
                        setImageIntoQrCode(url.toString())
                    }


                    val list = data?.qrcodePurposeMessages

                    val adapter = QrCodeHintAdapter(getActivity(), list!!)
                    binding.rvInstruction.adapter = adapter

                    binding.tvChemistName.text = data!!.pharmancyName
                    binding.tvChemistCode.text = data.chemistCode


                    hideProgressDialog()
                } else {
                    hideProgressDialog()
                }
            }

            override fun onFailure(call: Call<QrcodeResp>, t: Throwable) {
                t.printStackTrace()
                hideProgressDialog()
                showSanckBarDark(getString(R.string.strSomethingWentwrong))
            }
        }))
    }

    private fun initView() {
        findViewByToolbar("QR Code")
    }

    private fun setImageIntoQrCode(str: String) {
        try {
            val barCodeEncoder = BarcodeEncoder()
            // Encodes the whole string as a 400 by 400 pixel QR bitmap; any encoding error is
            // printed and the image view is left unchanged.
            val bitmap = barCodeEncoder.encodeBitmap(str, BarcodeFormat.QR_CODE, 400, 400)
            binding.ivQrCode.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
