/*
 * Bottom sheet offering the camera or the gallery as a photo source. All setup, including both
 * click handlers, happens at construction. Each option notifies the OnSelectListener through its
 * own callback and then dismisses the sheet, so the sheet closes even when no listener is set.
 */
package com.welritor.chemist.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.databinding.BottomSheetPickPhotoBinding

class BottomSheetPickPhoto(private var activity: BaseActivity) : BottomSheetDialog(activity) {
    private val binding: BottomSheetPickPhotoBinding
    private var listener: OnSelectListener? = null

    init {
        binding = BottomSheetPickPhotoBinding.inflate(layoutInflater)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        this.window?.setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        // Tapping outside or pressing back closes the sheet without calling either callback.
        setCancelable(true)

        // Both options start in the selected state, so whatever the layout draws for selection
        // shows on each.
        binding.llCamera.isSelected = true
        binding.llPhotos.isSelected = true

        binding.llPhotos.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (listener != null) {
                    listener?.onGallerySelect()
                }
                dismiss()
            }
        })
        binding.llCamera.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (listener != null) {
                    listener?.onCameraSelect()
                }
                dismiss()
            }
        })
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    interface OnSelectListener {
        fun onCameraSelect()
        fun onGallerySelect()
    }
}
