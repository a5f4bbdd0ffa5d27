/*
 * Collects a GTIN code typed by hand in an expanded bottom sheet and hands it to a registered
 * listener. The constructor sets up the window and sheet, and onCreate focuses the input and
 * attaches the handlers. The add button and the keyboard's done action both go through one
 * validation path. A non-empty code is passed to the listener and the sheet closes, while an empty
 * one only shows a toast.
 */
package com.welritor.chemist.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.databinding.DialogManualBarcodeBinding

open class ManualBarcodeDialog(private val activity: Activity) :
    BottomSheetDialog(activity, R.style.bottomSheetWithAboveKeyboard) {


    /**
     * Stays null until setOnSelectListener is called. While it is null, tapping add with text does
     * nothing and the sheet stays open.
     */
    private var listener: OnSelectListener? = null
    private lateinit var binding: DialogManualBarcodeBinding


    init {
        binding = DialogManualBarcodeBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        val layout =
            findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behaviour = BottomSheetBehavior.from(layout!!)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Focus goes to the code field as soon as the sheet is created.
        binding.etBarcode.requestFocus()
        setListener()

    }


    private fun setListener() {
        binding.tvAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only emptiness is checked, so text such as a single space passes and is
                // forwarded unchanged.
                if (binding.etBarcode.text.toString().isEmpty()) {
                    Toast.makeText(
                        activity,
                        "Please Enter Valid GTIN Code",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    if (listener != null) {
                        listener!!.onClick(binding.etBarcode.text.toString())
                        dismiss()
                    }

                }
            }
        })

        binding.etBarcode.setOnEditorActionListener(object : OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {

                // Done is routed through performClick, so the keyboard path uses the same
                // validation and listener call as the button.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.tvAdd.performClick()

                }
                // Returning false marks the action as not consumed, so the default editor handling
                // still runs after the click.
                return false
            }
        })
    }

    /**
     * Call this before the user taps add. A later call replaces the previous listener.
     */
    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    interface OnSelectListener {
        fun onClick(code: String)
    }

}
