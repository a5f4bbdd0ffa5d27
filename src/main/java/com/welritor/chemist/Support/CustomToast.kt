package com.welritor.chemist.Support

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.welritor.chemist.R

/**
 * The coloured message bar of BaseActivity: a Font Awesome icon and the message on the given
 * background colour, shown along the bottom of the screen.
 */
class CustomToast(context: Context, message: String?, color: Int, icon: String) : Toast(context) {

    init {
        val layout = LayoutInflater.from(context).inflate(R.layout.custom_toast, null)
        layout.setBackgroundColor(color)
        val tvIcon = layout.findViewById<TextView>(R.id.tvIcon)
        tvIcon.typeface = ResourcesCompat.getFont(context, R.font.fontawesome)
        tvIcon.text = icon
        layout.findViewById<TextView>(R.id.tvMessage).text = message
        view = layout
        duration = LENGTH_LONG
        setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
    }
}
