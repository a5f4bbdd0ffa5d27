/*
 * Bottom sheet holding a signature pad that returns the drawn signature as a Bitmap. The pad's
 * callbacks keep isStared in step with whether drawing has begun. The save button uses that flag
 * to refuse an untouched pad with a red snackbar. Otherwise it passes the pad's bitmap to the
 * OnSelectListener and dismisses the sheet.
 */
package com.welritor.chemist.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.databinding.DialogAddSignatureBinding

class AddSignatureDialog(private val activity: BaseActivity) : BottomSheetDialog(
    activity,
    R.style.bottomSheetWithAboveKeyboard
), View.OnClickListener {

    /**
     * Set true by onStartSigning and false by onClear; it is the only check save makes before
     * reading the bitmap.
     */
    private var isStared = false
    private val binding: DialogAddSignatureBinding
    private var listener: OnSelectListener? = null

    init {
        binding = DialogAddSignatureBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        this.window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()

        setListener()
    }

    private fun setListener() {
        binding.btClear.setOnClickListener(this)
        binding.btSave.setOnClickListener(this)
    }

    private fun initView() {
        binding.mSignaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                Log.e("==start ", "start")
                isStared = true
            }

            override fun onSigned() {
                Log.e("", "")
                Log.e("==done ", "done")
            }

            override fun onClear() {
                Log.e("==cleat ", "cleat")
                isStared = false
            }
        })
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clear empties the pad; isStared is reset only through the pad's onClear callback.
            R.id.btClear -> {
                binding.mSignaturePad.clear()
            }
            R.id.btSave -> {
                if (!isStared) {
                    activity.showSanckBarRed("Please give signature in space provided.")
                    return
                }
                // Reached only after signing has started; the dialog closes after this whether or
                // not a listener was set.
                val bmp = binding.mSignaturePad.signatureBitmap
                Log.e("hello", "" + bmp)
                if (listener != null) {
                    listener?.onClick(bmp)
                }
                dismiss()
            }
        }
    }

    /**
     * Receives the signature bitmap once save passes the isStared check.
     */
    interface OnSelectListener {
        fun onClick(bitmap: Bitmap)
    }
}
