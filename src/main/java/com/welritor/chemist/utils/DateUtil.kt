/*
 * Converts dates between server text, display text, Calendar objects and epoch millis, and
 * computes dates relative to today, day counts and the current April-to-March financial year.
 * Every SimpleDateFormat here is built fresh per call with an explicit English locale, Locale.US
 * or Locale.ENGLISH, so month names do not follow the device language. All parsing and formatting
 * use the device's default time zone, except setDateFromUtcMillis, which reads its fields in UTC.
 * On bad input some functions return an empty string or null, while dateTimeToCalender lets the
 * ParseException escape.
 */
package com.welritor.chemist.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {

    //------------------------------- server to display format -------------------------------
    //2011-10-10 14:48:00 to 10 Oct 2011 02:48 PM

    /**
     * @param dateStr  date string
     * @param input   input date format
     * @param output output date format
     * @return output date format string, or an empty string if parsing fails
     */
    @JvmStatic
    fun changeDateFormate(dateStr: String, input: String, output: String): String {
        // Only ParseException is caught. SimpleDateFormat is lenient by default, so a month of 13
        // rolls over into January of the next year instead of failing.
        val sdf = SimpleDateFormat(input, Locale.US)
        val display = SimpleDateFormat(output, Locale.US)
        var dateResult = ""
        try {
            val sDate = sdf.parse(dateStr)
            dateResult = display.format(sDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return dateResult
    }

    @JvmStatic
    fun displayDateTimeFromServerDateTime(dateStr: String): String {
        return changeDateFormate(dateStr, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy hh:mm a")
    }

    //------------------------------- server to display format -------------------------------
    //2011-10-10 to 10 Oct 2011

    @JvmStatic
    fun displayDateFromServerDate(dateStr: String): String {
        return changeDateFormate(dateStr, "yyyy-MM-dd", "dd MMM yyyy")
    }

    @JvmStatic
    fun displayDateFromCalender(myCalendar: Calendar): String {
        var myFormat = "dd MMM yyyy"
        var sdf = SimpleDateFormat(myFormat, Locale.US)
        return sdf.format(myCalendar.time)
    }

    @JvmStatic
    fun displayDateFromCalender(myCalendar: Calendar, output: String): String {
        val sdf = SimpleDateFormat(output, Locale.US)
        return sdf.format(myCalendar.time)
    }

    @JvmStatic
    fun sendDateFromDisplayDate(dateStr: String): String {
        // Inverse of displayDateFromServerDate: "10 Oct 2011" becomes "2011-10-10". It returns ""
        // when the input does not match "dd MMM yyyy".
        return changeDateFormate(dateStr, "dd MMM yyyy", "yyyy-MM-dd")
    }

    @JvmStatic
    fun sendDateFromCalender(myCalendar: Calendar, outputFormate: String="yyyy-MM-dd"): String {
        val sdf = SimpleDateFormat(outputFormate, Locale.US)
        return sdf.format(myCalendar.time)
    }

    @JvmStatic
    fun dateFromMilisec(millisec: Long): String {
        // Formats in the device's default time zone, so the same millis give different text on
        // devices in different zones.
        val simple = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val result = Date(millisec)
        return simple.format(result)
    }

    @JvmStatic
    fun stringDateToDateObject(sDate: String?, pattern: String?): Date? {
        val df = SimpleDateFormat(pattern, Locale.US)
        var date: Date? = null
        try {
            // Returns null when the text does not match the pattern.
            date = df.parse(sDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date
    }

    @JvmStatic
    fun get6MonthBeforeDate(): String {
        val myCalendar = Calendar.getInstance()
        // Calendar.add clamps the day to the target month's length. Starting from the 31st, six
        // months back can land on the 30th or on the last day of February.
        myCalendar.add(Calendar.MONTH, -6)
        return sendDateFromCalender(myCalendar)
    }

    @JvmStatic
    fun getMonthAfterDate(month: Int): String {
        val myCalendar = Calendar.getInstance()
        // The day is set to 1 before adding, so the result is always the first day of the target
        // month and never clamped. Passing 0 gives this month's first day, and a negative value
        // goes back.
        myCalendar.set(Calendar.DAY_OF_MONTH, 1)
        myCalendar.add(Calendar.MONTH, month)
        return sendDateFromCalender(myCalendar)
    }

    @JvmStatic
    fun addDaysToCurrentDate(numberDay: Int, outputFormat: String="yyyy-MM-dd"): String {
        val myCalendar = Calendar.getInstance()
        // A negative numberDay counts backward from today.
        myCalendar.add(Calendar.DATE, numberDay)
        return sendDateFromCalender(myCalendar, outputFormat)
    }

    fun isFutureDate(dateStr: String, strFormate: String): Boolean {
        val currentDate = Calendar.getInstance()
        val selectedDate = Calendar.getInstance()
        val sdf = SimpleDateFormat(strFormate, Locale.ENGLISH)
        try {
            // The comparison includes time of day. A date-only format parses to local midnight, so
            // today's date gives false and tomorrow's date gives true.
            selectedDate.time = sdf.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return currentDate.before(selectedDate)
    }

    /**
     * Copies the date of a date picker's selection, a UTC midnight in millis, into [calendar],
     * keeping its time of day; read in the local zone, the millis could fall on the day before.
     */
    @JvmStatic
    fun setDateFromUtcMillis(calendar: Calendar?, utcMillis: Long) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utc.timeInMillis = utcMillis
        // Only year, month and day are written, leaving the time fields alone, and a null calendar
        // is skipped. For example, a UTC midnight viewed in a zone five hours behind is 19:00 on
        // the previous day locally.
        calendar?.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
    }

    @JvmStatic
    fun dateTimeToCalender(dateStr: String, strFormate: String): Calendar {
        val selectedDate = Calendar.getInstance()
        val sdf = SimpleDateFormat(strFormate, Locale.ENGLISH)
        // An unparseable dateStr throws ParseException to the caller.
        selectedDate.time = sdf.parse(dateStr)
        return selectedDate
    }

    fun getCountOfDays(current: String, expireDateString: String): Int {

        val createdCalender = dateTimeToCalender(current, "yyyy-MM-dd")
        val expireCalender = dateTimeToCalender(expireDateString, "yyyy-MM-dd")

        // Both values are local midnights. Ten days apart gives 864,000,000 / 86,400,000 = 10.0,
        // which becomes 10. An expiry before current gives a negative count, and toInt truncates
        // any fraction toward zero.
        val diff = expireCalender.timeInMillis - createdCalender.timeInMillis
        val dayCount = diff / (24 * 60 * 60 * 1000).toFloat()

        return dayCount.toInt()
    }

    fun getFinancialYear(dateFormat: String="yyyy-MM-dd"): List<String> {
        val year = Calendar.getInstance()
        val start_date = Calendar.getInstance()
        val end_date = Calendar.getInstance()

        // The range starts on April 1 of the financial year containing today, so January to March
        // belong to the year that began the previous April. The time of day stays at the current time.
        val fyStart = if (year.get(Calendar.MONTH) < Calendar.APRIL) year.get(Calendar.YEAR) - 1 else year.get(Calendar.YEAR)
        start_date.set(fyStart, Calendar.APRIL, 1)
        end_date.set(fyStart + 1, Calendar.MARCH, 31)

        // The first element is the start and the second is the end. Run in February of year Y with
        // the default format, the list is April 1 of Y-1 and March 31 of Y, both in yyyy-MM-dd.
        val fy = ArrayList<String>()
        fy.add(DateUtil.displayDateFromCalender(start_date, dateFormat))
        fy.add(DateUtil.displayDateFromCalender(end_date, dateFormat))
        return fy
    }
}
