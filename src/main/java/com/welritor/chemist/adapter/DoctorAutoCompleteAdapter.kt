/*
 * Builds dropdown rows for an autocomplete over doctor search results, choosing the layout through
 * getItemViewType. Items flagged isAddType show an "Add New" row; the others show the doctor name
 * and mobile number.
 */
package com.welritor.chemist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.welritor.chemist.R
import com.welritor.chemist.api.response.SearchDoctorResp

class DoctorAutoCompleteAdapter(context: Context?, private var list:List<SearchDoctorResp.Data>): ArrayAdapter<SearchDoctorResp.Data>(context!!,0,list) {
    private var TYPE_NORMAL = 0;
    private val TYPE_ADD = 1;
    /**
     * A null item or one without the add flag maps to TYPE_NORMAL, and only flagged items map to
     * TYPE_ADD.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position);
        if (item!=null && item.isAddType)
            return TYPE_ADD
        return TYPE_NORMAL;
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position);

        // The layout is picked by the view type rather than by reading the flag directly, so both
        // methods agree on which rows are "Add New".
        if (getItemViewType(position)==TYPE_ADD) {
            val listItem = LayoutInflater.from(context).inflate(R.layout.row_add_doctor_autocomplete,parent,false);
            (listItem.findViewById(R.id.tvName) as TextView).text = "Add New";
            return listItem
        }else {
            val listItem = LayoutInflater.from(context).inflate(R.layout.row_patient_autocomplete,parent,false);
            val tvName = listItem.findViewById(R.id.tvName) as TextView;
            val tvPhone = listItem.findViewById(R.id.tvPhone) as TextView;
            // For a null item the safe calls set null text, so the TextViews show nothing.
            tvName.text = item?.doctorName
            tvPhone.text = item?.mobile
            return listItem
        }

    }
}
