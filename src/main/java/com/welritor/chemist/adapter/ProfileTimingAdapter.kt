/*
 * Shows one row per day of shop timings, with opening and closing times, a day label and a working
 * toggle, all read from and written back into the list passed in. During binding, taps on the open
 * and close areas open a time picker built by createdDialog. The picker's callback writes the
 * chosen time into that list item and refreshes the row. Tapping the day area flips the item's
 * working field between yes and no, swapping the glyph, its colour and the visibility of both time
 * areas.
 */
package com.welritor.chemist.adapter

import android.app.Dialog
import android.app.TimePickerDialog
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker

import androidx.recyclerview.widget.RecyclerView

import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.model.ChemistProfileModel
import com.welritor.chemist.databinding.RowProfileTimingBinding
import com.welritor.chemist.utils.DateUtil

import java.util.Calendar

class ProfileTimingAdapter(val activity: BaseActivity, val mArrListNotificationListModel: List<ChemistProfileModel.DataBean.ShopTimingsBean.TimingsBean>) :
    RecyclerView.Adapter<ProfileTimingAdapter.InnerViewHolder>() {


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ProfileTimingAdapter.InnerViewHolder {
        val binding = RowProfileTimingBinding.inflate(LayoutInflater.from(activity), viewGroup, false)
        return InnerViewHolder(binding)
    }
    /**
     * Parses the stored time with the HH:mm pattern to seed the picker's hour and minute. The slot
     * matches start case-insensitively, and any other value overwrites the end time instead. The
     * final false argument makes the picker use a 12-hour clock.
     */
    protected fun createdDialog(slot: String, time: String?, pos: Int):Dialog{
        val date = com.welritor.chemist.utils.DateUtil.stringDateToDateObject(time, "HH:mm")
        val calendar = Calendar.getInstance()
        calendar.time = date
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val minuteOfHour = calendar.get(Calendar.MINUTE)
        return TimePickerDialog(activity, object : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(picker: TimePicker?, hour: Int, minute: Int) {
                if (slot.equals("start", true)) {
                    // The string template gives unpadded values, so 9:05 arrives as 9:5 before
                    // being reformatted from HH:mm to HH:mm:ss.
                    mArrListNotificationListModel[pos].startTime =
                        com.welritor.chemist.utils.DateUtil.changeDateFormate(
                            "$hour:$minute",
                            "HH:mm",
                            "HH:mm:ss"
                        );
                } else
                    mArrListNotificationListModel[pos].endTime =
                        com.welritor.chemist.utils.DateUtil.changeDateFormate(
                            "$hour:$minute",
                            "HH:mm",
                            "HH:mm:ss"
                        );
                // Rebinding the row redraws the open and close text from the updated model.
                notifyItemChanged(pos)
            }
        }, hourOfDay, minuteOfHour, false)
    }
    override fun onBindViewHolder(holder: ProfileTimingAdapter.InnerViewHolder, position: Int) {
        val been = mArrListNotificationListModel[position]
        // Stored times are read with HH:mm and shown on a 12-hour clock with an AM/PM marker.
        holder.binding.tvOpenTiming.text =com.welritor.chemist.utils.DateUtil.changeDateFormate(been.startTime,"HH:mm","hh:mm aa")
        holder.binding.tvCloseTiming.text = com.welritor.chemist.utils.DateUtil.changeDateFormate(been.endTime,"HH:mm","hh:mm aa")
        holder.binding.tvTimingDay.text = been.dayOfWeek
        holder.binding.rlRowTimming.visibility= View.VISIBLE

        // Each tap builds a new dialog and reads the item's stored time at that moment, so a
        // previously picked value seeds the next picker.
        holder.binding.rlDayTimingOpen.setOnClickListener {
           var dialog=createdDialog("start",been.startTime,position)
        dialog.show()

        }
        holder.binding.rlDayTimingClose.setOnClickListener {
          var dialog=createdDialog("end",been.endTime,position)
            dialog.show()
        }


        // Working items show the first glyph in clrBlue with both time areas visible. Any value
        // other than yes dims the glyph and hides the time areas.
        if (mArrListNotificationListModel[position].working.equals("yes", true)) {
            holder.binding.ivDayTimingCheck.text = Html.fromHtml("&#xf058;")

            holder.binding.ivDayTimingCheck.setTextColor(activity.resources.getColor(R.color.clrBlue))
            holder.binding.rlDayTimingClose.visibility = View.VISIBLE
            holder.binding.rlDayTimingOpen.visibility = View.VISIBLE
        } else {
            holder.binding.ivDayTimingCheck.text = Html.fromHtml("&#xf111;")
            holder.binding.ivDayTimingCheck.setTextColor(activity.resources.getColor(R.color.clrBlue_10))
            holder.binding.rlDayTimingClose.visibility = View.GONE
            holder.binding.rlDayTimingOpen.visibility = View.GONE
        }
        holder.binding.rlDayTiming.setOnClickListener {

            // Only no, ignoring case, flips to yes; any other value becomes no.
            if (mArrListNotificationListModel[position].working.equals("no", true)) {
                mArrListNotificationListModel[position].working = "yes"
                holder.binding.ivDayTimingCheck.text = Html.fromHtml(" &#xf058;")
                holder.binding.ivDayTimingCheck.setTextColor(activity.resources.getColor(R.color.clrBlue))
                holder.binding.rlDayTimingClose.visibility = View.VISIBLE
                holder.binding.rlDayTimingOpen.visibility = View.VISIBLE
            } else {
                mArrListNotificationListModel[position].working = "no"
                holder.binding.ivDayTimingCheck.setTextColor(activity.resources.getColor(R.color.clrBlue_10))
                holder.binding.ivDayTimingCheck.text = Html.fromHtml("&#xf111;")
                holder.binding.rlDayTimingClose.visibility = View.GONE
                holder.binding.rlDayTimingOpen.visibility = View.GONE
            }
            // The views are already updated above, and then every row is rebound from the model so
            // all rows match the stored values.
            notifyDataSetChanged()

        }
    }


    override fun getItemCount(): Int {
        return mArrListNotificationListModel.size
    }

    /**
     * Keeps the generated binding so the bind code reaches the row's views directly.
     */
    inner class InnerViewHolder(val binding: RowProfileTimingBinding) : RecyclerView.ViewHolder(binding.root)
}
