/*
 * Formats numbers as display strings and builds styled text from HTML fragments. Two-decimal
 * formatting uses Locale.US, so the separator is always a dot. The comma formats use DecimalFormat
 * with the default locale.
 */
package com.welritor.chemist.utils

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.text.DecimalFormat
import java.util.Locale

object StringUtil {
    @JvmStatic
    fun strTo2Dec(prc: String): String {
        var string = prc
        try {
            string = String.format(Locale.US, "%.2f", prc.toDouble())
        } catch (e: Exception) {
        }

        return string
    }


    @JvmStatic
    fun strTo2Dec(d: Double?): String {
        try {
            return String.format(Locale.US, "%.2f", d)
        } catch (e: Exception) {

            return "" + d
        }

    }

    @JvmStatic
    fun doubleToTwoDecimal(d: Double): Double {
        var double: Double = d
        try {
            double = String.format(Locale.US, "%.2f", d).toDouble()
        } catch (e: Exception) {
        }
        return double
    }

    @JvmStatic
    fun commaFormatTwoDecimal(d: Double?): String {
        // DecimalFormat groups by the interval nearest the decimal point, so 1234567.891 formats
        // as 1,234,567.89 in an English locale.
        val formatter = DecimalFormat("##,##,##0.00")
        return formatter.format(d)
    }

    @JvmStatic
    fun commaFormatTwoDecimal(s: String?): String {
        val formatter = DecimalFormat("##,##,##0.00")
        return formatter.format(s?.toDouble())
    }

    @JvmStatic
    fun commaFormat(prc: String): String {
        val formatter = DecimalFormat("##,##,##0")
        // Shows no decimals, so "1234.6" rounds to "1,235".
        return formatter.format(prc.toDouble())
    }

    /**
     * This and the three functions below put str2 in bold, in a fixed colour, after str. Both
     * strings are parsed as HTML, so any markup inside them takes effect.
     */
    fun makeHtmlFontColorChange(str: String, str2: String): Spanned {
        return fromHtml(
            str + "<font color='#111111'>" + "<b>" +
                    str2 +
                    "</b>" + "</font>"
        )
    }

    fun makeHtmlFontColorBlueChange(str: String, str2: String): Spanned {
        return fromHtml(
            str + "<font color='#044C9D'>" + "<b>" +
                    str2 +
                    "</b>" + "</font>"
        )
    }

    fun makeHtmlFontColorBlueLightChange(str: String, str2: String): Spanned {
        return fromHtml(
            str + "<font color='#0CA1F6'>" + "<b>" +
                    str2 +
                    "</b>" + "</font>"
        )
    }

    fun makeHtmlFontColorRedChange(str: String, str2: String): Spanned {
        return fromHtml(
            str + "<font color='#ED5A4A'>" + "<b>" +
                    str2 +
                    "</b>" + "</font>"
        )
    }

    fun fromHtml(str: String?): Spanned {
        // API 24 and later require a mode flag. FROM_HTML_MODE_LEGACY keeps the block spacing of
        // the older one-argument call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(str)
        }
    }
}
