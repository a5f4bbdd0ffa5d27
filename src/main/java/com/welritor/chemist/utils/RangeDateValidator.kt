/*
 * Limits a Material date picker to an inclusive range and can be parcelled along with the picker's
 * constraints.
 */
package com.welritor.chemist.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

/** Lets the date picker choose only dates from start to end (epoch millis, both included). */
class RangeDateValidator(private val start: Long, private val end: Long) : CalendarConstraints.DateValidator {

    /**
     * Both ends count: with start 1000 and end 2000, dates 1000 and 2000 are valid and 2001 is
     * not.
     */
    override fun isValid(date: Long): Boolean = date in start..end

    override fun describeContents(): Int = 0

    /**
     * start is written before end, and createFromParcel reads them in that same order; changing
     * one side alone would swap the range.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(start)
        dest.writeLong(end)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RangeDateValidator> {
            override fun createFromParcel(source: Parcel) = RangeDateValidator(source.readLong(), source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<RangeDateValidator>(size)
        }
    }
}
