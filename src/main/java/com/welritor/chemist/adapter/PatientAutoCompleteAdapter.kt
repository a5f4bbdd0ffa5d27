/*
 * Builds the dropdown rows for a patient autocomplete field from the list it hands to
 * ArrayAdapter, which serves the entries that getView draws.
 */
package com.welritor.chemist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.welritor.chemist.R
import com.welritor.chemist.api.response.PatientSearchResp

/**
 * The !! on context throws at construction when a null context is passed.
 */
class PatientAutoCompleteAdapter(context: Context?, private var list: MutableList<PatientSearchResp.Data>) : ArrayAdapter<PatientSearchResp.Data>(context!!, 0, list) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Each call inflates a new row; an entry flagged isAddType gets the add-patient layout
        // with fixed text in place of its name and mobile.
        val dataBean = getItem(position)!!
        if (dataBean.isAddType) {
            val row = LayoutInflater.from(context).inflate(R.layout.row_add_patient_autocomplete, parent, false)
            val tvName = row.findViewById<TextView>(R.id.tvName)
            val tvPhone = row.findViewById<TextView>(R.id.tvPhone)
            tvName.text = "Add New"
            tvPhone.text = "Save Paper & Share Invoice."
            return row
        } else {
            val row = LayoutInflater.from(context).inflate(R.layout.row_patient_autocomplete, parent, false)
            val tvName = row.findViewById<TextView>(R.id.tvName)
            val tvPhone = row.findViewById<TextView>(R.id.tvPhone)
            tvName.text = dataBean.patientName
            tvPhone.text = dataBean.mobile
            return row
        }
    }
}
