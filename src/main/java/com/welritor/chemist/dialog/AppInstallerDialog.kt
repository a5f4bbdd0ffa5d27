/*
 * Plain dialog with a single install button that forwards taps to an OnClickListner; it does not
 * close itself, so dismissing is left to the listener.
 */
package com.welritor.chemist.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.welritor.chemist.databinding.DialogAppInstallBinding

class AppInstallerDialog(context: Context) : Dialog(context) {
    /**
     * Inflated in onCreate rather than at construction, so it can only be used once the dialog has
     * been created, normally on its first show.
     */
    private lateinit var binding: DialogAppInstallBinding
    private var listner: OnClickListner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogAppInstallBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        binding.btInstall.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (listner != null) {
                    listner!!.onClickInstall()
                }
            }
        })
    }

    fun setOnClickListener(listner: OnClickListner?) {
        this.listner = listner
    }

    interface OnClickListner {
        fun onClickInstall()
    }

}
