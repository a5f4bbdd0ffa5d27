package com.welritor.chemist.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.welritor.chemist.R
import com.welritor.chemist.databinding.ActivityUpiPaymentBinding
import com.welritor.chemist.utils.Other
import com.welritor.chemist.utils.ShareUtil

class UpiPaymentActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityUpiPaymentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpiPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setListener()
        val upi = activity.loginUserData()?.upi ?: ""
        setImageIntoQrCode(upi)
        binding.tvChemistName.text = activity.loginUserData()?.upi ?:""
    }

    private fun setListener() {
        binding.tvShareLink.setOnClickListener(this)
    }

    private fun setImageIntoQrCode(upi: String) {
        try {
            // The upi value fills the pa (payee address) parameter of the link; any encoding error
            // is caught and logged, leaving the image view empty.
            val upiPaymentLink = "upi://pay?pa=${upi}&pn=Demo%20Merchant&mc=0000&mode=02&purpose=00"
            val bitmap: Bitmap = BarcodeEncoder().encodeBitmap(upiPaymentLink, BarcodeFormat.QR_CODE, 500, 500)
            binding.ivQrCode.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvShareLink -> {
                takeScreenShot()
            }
        }
    }

    private fun takeScreenShot() {
        // Uses the image view's current height and width, so the capture reflects its size after
        // layout.
        val bitmap: Bitmap? = Other.getBitmapFromView(binding.ivQrCode, binding.ivQrCode.height, binding.ivQrCode.width)
        ShareUtil.whatsAppShare(activity, "test", bitmap)
    }
}
