/*
 * Stateless helpers, most of them callable statically from Java through @JvmStatic, that each work
 * alone: a month-level date comparison, drawing a view into a bitmap, formatting a span of
 * milliseconds, checking whether a package is installed, and scaling quantities by a per-strip
 * count. The two quantity functions need a BaseActivity so they can read the logged-in user's
 * selling unit.
 */
package com.welritor.chemist.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import android.view.View

import com.welritor.chemist.activity.BaseActivity

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Other {


    @JvmStatic
    fun isFutureDate(myDate: String?): Boolean {

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        var date: Date? = null
        try {
            date = simpleDateFormat.parse(myDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val today = Calendar.getInstance()

        // The comparison works by month. The parsed date takes today's day of month, clamped to
        // its own month's length, and today moves to the 1st but keeps its time. On the 15th, any
        // date in the current month becomes the 15th at midnight, which is after the 1st, so the
        // result is true. On the 1st it becomes the 1st at midnight, before now, so the result is
        // false. Earlier months always give false.
        val calendarDate2 = Calendar.getInstance()
        calendarDate2.timeInMillis = date!!.time
        calendarDate2.set(
            Calendar.DAY_OF_MONTH,
            minOf(today.get(Calendar.DAY_OF_MONTH), calendarDate2.getActualMaximum(Calendar.DAY_OF_MONTH))
        )
        today.set(Calendar.DAY_OF_MONTH, 1)

        return today.before(calendarDate2)
    }

    @JvmStatic
    fun getBitmapFromView(view: View, height: Int, width: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // The bitmap uses the given size, not the view's own size. The view's background, or
            // white when it has none, is painted first so that areas the view leaves transparent
            // are filled.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            val bgDrawable = view.background

            if (bgDrawable != null) {
                bgDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.WHITE)
            }
            view.draw(canvas)

        } catch (e: Exception) {

        }

        return bitmap
    }

    @JvmStatic
    fun printDifference(startDate: Long, endDate: Long): String {

        Log.e("date", "")
        //milliseconds
        var different = endDate - startDate


        val secondsInMilli: Long = 1000
        val minutesInMilli: Long = secondsInMilli * 60
        val hoursInMilli: Long = minutesInMilli * 60
        val daysInMilli: Long = hoursInMilli * 24

        // Days are folded back into the hours. For example, 90,061,000 ms gives "25h : 01m
        // : 01s".
        val elapsedDays = different / daysInMilli
        different = different % daysInMilli

        val elapsedHours = elapsedDays * 24 + different / hoursInMilli
        different = different % hoursInMilli

        val elapsedMinutes = different / minutesInMilli
        different = different % minutesInMilli

        val elapsedSeconds = different / secondsInMilli


        val twoDigits = DecimalFormat("00")
        var msg1 = ""
        // When hours are zero they are dropped, giving for example "05m : 03s". Past 99 hours, the
        // "00" pattern still prints every digit.
        msg1 = if (elapsedHours == 0L) {
            twoDigits.format(elapsedMinutes) + "m : " + twoDigits.format(elapsedSeconds) + "s"
        } else {
            twoDigits.format(elapsedHours) + "h : " + twoDigits.format(elapsedMinutes) + "m : " + twoDigits.format(
                elapsedSeconds
            ) + "s"
        }

        return msg1

    }

    @JvmStatic
    fun appInstalledOrNot(activity: Context,packageName:String): Boolean {
        val pm = activity.packageManager
        val app_installed: Boolean
        app_installed = try {
            // getPackageInfo throws NameNotFoundException when the PackageManager does not know
            // the package, and that case becomes false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        return app_installed
    }

    fun stripWiseShowQty(activity: BaseActivity, qty:Int, perStrip:Int) : Int {
        var qty1 = qty
        val settingResults = activity.loginUserData()?.settingResults
        if (settingResults != null) {
            val sellingUnit = settingResults.sellingUnit
            if (sellingUnit != null && sellingUnit.equals("strip")) {
                // Integer division truncates, so 25 units at 10 per strip show as 2. A zero
                // quantity is returned without dividing.
                if (qty1 != 0)
                    qty1 /= perStrip
            }
        }
        return qty1
    }

    fun LooseWiseShowQty(activity: BaseActivity, qty:Int, perStrip: Int) : Int {
        var qty1 = qty
        val settingResults = activity.loginUserData()?.settingResults
        if (settingResults != null) {
            val sellingUnit = settingResults.sellingUnit
            if (sellingUnit != null && sellingUnit.equals("strip")) {
                // This is the reverse of stripWiseShowQty: 3 strips at 10 per strip become 30. Any
                // other selling unit, or a missing one, returns qty unchanged.
                qty1 *= perStrip
            }
        }
        return qty1
    }
}
