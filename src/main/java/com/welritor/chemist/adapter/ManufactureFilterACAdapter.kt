/*
 * Supplies manufacturer suggestions for an autocomplete view by filtering a fixed list against the
 * typed text. The Filter's performFiltering builds the matches from the full list, and
 * publishResults stores them in filteredList. getCount, getItem and getView all read filteredList
 * instead of the base adapter's data, so only the last published result set is ever shown.
 */
package com.welritor.chemist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.welritor.chemist.R
import com.welritor.chemist.activity.BaseActivity
import com.welritor.chemist.api.response.InventoryListGtinProductResp

class ManufactureFilterACAdapter(
    private val activity: BaseActivity,
    private var list: List<InventoryListGtinProductResp.Data.Manufacturer>
) : ArrayAdapter<InventoryListGtinProductResp.Data.Manufacturer>(activity, 0, list) {

    /**
     * Starts empty, so the adapter shows no rows until a filter pass publishes results.
     */
    var filteredList: List<InventoryListGtinProductResp.Data.Manufacturer> = emptyList()


    override fun getCount(): Int {
        return filteredList.size
    }

    override fun getItem(position: Int): InventoryListGtinProductResp.Data.Manufacturer? {
        return filteredList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        // A new row is inflated on every call, and the passed convertView is not reused.
        val convertView = LayoutInflater.from(activity)
            .inflate(R.layout.row_manufacture_filter_autocomplete, parent, false)
        val tvManufactureName = convertView.findViewById<TextView>(R.id.tvName)

        tvManufactureName.text = item?.manufacturerName


        return convertView
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun publishResults(prefix: CharSequence?, results: FilterResults) {
                filteredList = results.values as List<InventoryListGtinProductResp.Data.Manufacturer>
                notifyDataSetChanged()
            }

            override fun performFiltering(prefix: CharSequence?): FilterResults {
                val filterString: String? = prefix?.toString()?.toLowerCase()
                val results = FilterResults()

                // Matching is a case-insensitive substring test: typing "AB" keeps any name
                // containing "ab" anywhere, in any case. A null or empty prefix returns the whole
                // list.
                results.values = if (!filterString.isNullOrEmpty()) {
                    list.filter { it.manufacturerName.toLowerCase().contains(filterString) }
                } else {
                    list
                }
                return results
            }


        }
    }
}
