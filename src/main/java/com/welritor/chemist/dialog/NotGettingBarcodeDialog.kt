/*
 * Bottom sheet for typing a GTIN code by hand, which passes the text to OnSelectListener and then
 * closes. The init block sets the content and then forces the sheet fully expanded. onCreate
 * focuses the input and wires the add button, and the keyboard's Enter or Done key is routed
 * through that same button so both paths share one check.
 */
package com.welritor.chemist.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.R
import com.welritor.chemist.databinding.DialogNotGettingBarcodeBinding

class NotGettingBarcodeDialog(context: Context) : BottomSheetDialog(context, R.style.bottomSheetWithAboveKeyboard) {
    private lateinit var binding:DialogNotGettingBarcodeBinding
    init {
        binding= DialogNotGettingBarcodeBinding.inflate(layoutInflater)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)

        // The design_bottom_sheet container only exists after setContentView, and expanding it
        // opens the sheet at full height instead of a partial peek.
        val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!

        val myBehaviour = BottomSheetBehavior.from<View>(bottomSheet)
        myBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }


    private var listener: OnSelectListener?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        binding.etBarcode.requestFocus()
        setListener()
    }

    private fun setListener() {
        binding.tvAdd.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Only empty input is refused. Without a listener the click does nothing and the
                // sheet stays open.
                if(binding.etBarcode.text.toString().length==0){
                    Toast.makeText(context,"Please Enter Valid GTIN Code", Toast.LENGTH_LONG).show()
                }else{
                    if(listener!=null){
                        listener!!.onClick(binding.etBarcode.text.toString())
                        dismiss()
                    }
                }
            }
        })
    }

    private fun initView() {
        binding.etBarcode.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(p0: TextView?, keyCode: Int, event: KeyEvent?): Boolean {
                // The Int argument holds the editor action id, so this catches both a hardware
                // Enter event and the Done action. Returning false leaves the default handling of
                // the action in place.
                if ((event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER)) || keyCode == EditorInfo.IME_ACTION_DONE) {
                    binding.tvAdd.performClick()
                }
                return false
            }
        })

    }
    fun setOnSelectListener(listener: OnSelectListener){
        this.listener=listener
    }
    interface OnSelectListener{
        fun onClick(string: String)
    }

}
