/*
 * Shows a medicine's name, manufacturer and packing with a price field prefilled from its updated
 * price, and hands the entered text to an OnChangeMrpListner. The keyboard is requested and focus
 * goes to the price field on open. The button rejects an empty field with a red snackbar;
 * otherwise it reports the text and closes.
 */
package com.welritor.chemist.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.MedicineBean
import com.welritor.chemist.databinding.DialogChangePriceBinding
import com.welritor.chemist.utils.StringUtil

class ChangePriceDialog(
    private val activity: Activity,
    private val data: MedicineBean,
    private val listner: OnChangeMrpListner
) : Dialog(activity) {

    private lateinit var binding: DialogChangePriceBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChangePriceBinding.inflate(layoutInflater)
        // Asks for the soft keyboard to appear with the window, so that with the requestFocus
        // below the user can type at once.
        this.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        );
        setContentView(binding.root)
        setCancelable(true)

        binding.etPrice.setText(StringUtil.strTo2Dec(data.updatedPrice))
        binding.tvManufracturerName.text = data.manufacturername
        binding.tvMedicineName.text = data.medicineName
        binding.tvPackaging.text = data.packingSize

        binding.etPrice.requestFocus()

        binding.rlBtnChangePrice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only zero length is rejected; any other text is forwarded unparsed, exactly as
                // typed.
                if (binding.etPrice.text.toString().length == 0) {
                    (activity as BaseActivity).showSanckBarRed("Please Enter Mrp")
                    return
                }
                listner.onChangeMrp(binding.etPrice.text.toString())
                dismiss()
            }
        })
    }

    interface OnChangeMrpListner {
        fun onChangeMrp(price: String)
    }
}
