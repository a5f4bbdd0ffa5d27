/*
 * Gives one 50 ms vibration, through VibrationEffect from API 26 and the older call below it.
 */
package com.welritor.chemist.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** A short haptic tick for quantity buttons and swipes. */
object VibrateUtils {

    @JvmStatic
    fun vibLittle(context: Context) {
        // Without a vibrator service the call does nothing.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(50)
        }
    }
}
