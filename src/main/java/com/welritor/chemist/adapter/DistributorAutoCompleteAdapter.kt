/*
 * Builds dropdown rows for an autocomplete over distributor search results. Items flagged
 * isAddType show an "Add New" row; the others show the distributor name and GSTN number in the
 * patient row layout.
 */
package com.welritor.chemist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.welritor.chemist.R
import com.welritor.chemist.api.response.SearchDistributorResp

/**
 * A null context throws at construction because of the !! operator.
 */
class DistributorAutoCompleteAdapter(context: Context?, private var list:List<SearchDistributorResp.Data>): ArrayAdapter<SearchDistributorResp.Data>(context!!,0,list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Each call inflates a fresh view and ignores convertView.
        val item = getItem(position)!!
        if (item.isAddType) {
            val listItem = LayoutInflater.from(context).inflate(R.layout.row_add_doctor_autocomplete,parent,false);
            (listItem.findViewById(R.id.tvName) as TextView).text = "Add New";
            return listItem
        }else {
            val listItem = LayoutInflater.from(context).inflate(R.layout.row_patient_autocomplete,parent,false);
            val tvName = listItem.findViewById(R.id.tvName) as TextView;
            val tvPhone = listItem.findViewById(R.id.tvPhone) as TextView;
            tvName.text = item.distributorName
            // The GSTN number goes into the view named tvPhone, since the patient layout is
            // reused.
            tvPhone.text = item.gstnNumber
            return listItem
        }
    }
}
