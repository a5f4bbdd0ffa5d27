/*
 * Non-cancelable confirmation dialog whose header and positive-button colour follow a type code,
 * with a title, an HTML-rendered message and two buttons. The caller sets the title, button texts
 * and listeners as plain fields. The texts are copied into views only in setData, which onCreate
 * runs, so they must be set before the first show. Each button calls its optional listener, then
 * dismisses.
 */
package com.welritor.chemist.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.utils.StringUtil

class CustomDialog(
    private val activity: BaseActivity,
    private val msg: String,
    private var type: Int = 1
) : Dialog(activity, R.style.AppCompatAlertDialogStyleNoWindow) {
    companion object

    private var ishideNagative: Boolean = false

    /**
     * Secondary form adds ishideNagative, which reduces the dialog to a single Ok button.
     */
    constructor(
        activity: BaseActivity,
        msg: String,
        ishideNagative: Boolean = false,
        type: Int = 1
    ) : this(activity, msg, type) {
        this.ishideNagative = ishideNagative
    }


    var title = "Warning"
    /**
     * Stores the text instead of calling the base version, so no window title is set; a null
     * argument becomes the string "null".
     */
    override fun setTitle(title: CharSequence?) { this.title = title.toString() }
    private lateinit var tvTitle: TextView
    private lateinit var tvMsg: TextView
    private lateinit var tvPositive: TextView

    @JvmField var posListner: OnPositiveButtonClickListner? = null
    @JvmField var strPositive = "Yes"
    @JvmField var strNegative = "Cancel"

    @JvmField var negListner: OnNagetiveButtonClickListner? = null
    fun setPosListner(listner: OnPositiveButtonClickListner?) { posListner = listner }
    fun setNegListner(listner: OnNagetiveButtonClickListner?) { negListner = listner }
    fun setStrPositive(text: String) { strPositive = text }
    fun setStrNegative(text: String) { strNegative = text }
    private lateinit var tvNegative: TextView
    private lateinit var llTop: View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom)
        setCancelable(false)
        initView()
        setData()
    }


    private fun setData() {
        var color: Int = 0
        // 1 = warning, 2 = delete, anything else = info
        when (type) {
            1 -> {
                color = ContextCompat.getColor(activity, R.color.pending)
            }
            2 -> {
                color = ContextCompat.getColor(activity, R.color.clrRed)
            }
            else -> {
                color = ContextCompat.getColor(activity, R.color.green)
            }

        }
        // One colour tints both the header and the positive text: type 2 gives clrRed to both,
        // while 0 or 3 give green.
        llTop.setBackgroundColor(color)
        tvPositive.setTextColor(color)

        tvTitle.text = title
        tvMsg.text = StringUtil.fromHtml(msg)
        tvPositive.text = strPositive
        tvNegative.text = strNegative

        // This runs after the texts above, so hiding the negative button replaces any custom
        // strPositive with Ok.
        if (ishideNagative) {
            tvNegative.visibility = View.GONE
            tvPositive.text = "Ok"
        }
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tvTitle)
        tvMsg = findViewById(R.id.tvMsg)
        tvPositive = findViewById(R.id.tvPositive)
        llTop = findViewById(R.id.llTop)
        tvPositive.setOnClickListener {

            posListner?.let {
                it.onPositiveClick()
            }
            // Dismisses after the listener returns, or at once if none is set; with back and
            // outside taps disabled, these buttons are how the user closes it.
            dismiss()
        }

        tvNegative = findViewById(R.id.tvNegative)
        tvNegative.setOnClickListener {
            negListner?.let {
                it.onNegativeClick()
            }

            dismiss()
        }
    }

    fun interface OnPositiveButtonClickListner {
        fun onPositiveClick()
    }

    fun interface OnNagetiveButtonClickListner {
        fun onNegativeClick()
    }
}
