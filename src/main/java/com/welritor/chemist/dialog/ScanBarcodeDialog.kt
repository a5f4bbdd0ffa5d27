/*
 * Shows a bottom sheet that cannot be cancelled, with an HTML-styled title and a Lottie animation
 * loaded from the asset named by fileName. The init block runs at construction and sets up the
 * window and content view. onCreate then fills the title, starts the asynchronous animation load
 * and wires the OK button. The sheet closes only through OK, and only when a listener has been
 * registered.
 */
package com.welritor.chemist.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.databinding.DialogScanDialogBinding
import com.welritor.chemist.utils.StringUtil

class ScanBarcodeDialog(
    private val activity: BaseActivity,
    private val fileName: String
) : BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard) {
    /**
     * Inflated when the dialog is constructed; Kotlin runs property initializers and init blocks
     * in textual order, so this must stay above the init block that calls setContentView.
     */
    private var binding: DialogScanDialogBinding = DialogScanDialogBinding.inflate(layoutInflater)
    var listner: OnClickListner? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside do not close the sheet, so the OK handler is its only
        // exit.
        setCancelable(false)
        initView()
    }

    init {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
    }

    fun setOnClickListener(listner: OnClickListner?) {
        this.listner = listner
    }

    private fun initView() {
        binding.tvTitle.text =
            StringUtil.fromHtml("Simply scan any<br><font color='#044C9D'><b><strong>Cosmetic Product</strong></b></font>")


        // The asset loads asynchronously: the animation is set and played only when the
        // composition arrives, and a failed load is only printed, leaving the view empty.
        LottieCompositionFactory.fromAsset(activity, fileName)
            .addListener { composition: LottieComposition? ->
                println("Loaded!!!!!!!!!!!!!!")
                binding.animationView.setComposition(composition!!)
                binding.animationView.playAnimation()
            }
            .addFailureListener { result: Throwable? ->
                result!!.printStackTrace()
            }

        // The listener is called before dismiss; with no listener, the tap is ignored and the
        // sheet stays open.
        binding.tvOk.setOnClickListener {
            if (listner != null) {
                listner?.onClick()
                dismiss()
            }
        }
    }

    interface OnClickListner {
        fun onClick()
    }
}
