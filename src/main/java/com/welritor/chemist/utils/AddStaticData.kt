/*
 * Builds fixed option lists: sort choices for list screens and lists of remote image addresses.
 * Each sort entry is a SortListModel made from a display label, a direction of "asc" or "desc", a
 * field key and a boolean. Within a list, that boolean is true on at most one entry. Every
 * function creates and fills a new ArrayList on each call, so a caller can reorder or edit what it
 * gets without touching another caller's list.
 */
package com.welritor.chemist.utils

import com.welritor.chemist.api.model.SortListModel

object AddStaticData {

    @JvmStatic
    fun inventorySortList(): ArrayList<SortListModel> {
        // Here the only entry passed true is ascending stock. Stock is keyed "quantity" in this
        // list, while saleCountSortList keys it "current_stock".
        val sortList = ArrayList<SortListModel>()
        sortList.add(SortListModel("Name - A to Z", "asc", "medicine_name", false))
        sortList.add(SortListModel("Name - Z to A", "desc", "medicine_name", false))
        sortList.add(SortListModel("Manufacturer - A to Z", "asc", "manufacturer_name", false))
        sortList.add(SortListModel("Manufacturer - Z to A", "desc", "manufacturer_name", false))
        sortList.add(SortListModel("Stock - 1 to 9", "asc", "quantity", true))
        sortList.add(SortListModel("Stock - 9 to 1", "desc", "quantity", false))
        return sortList
    }

    @JvmStatic
    fun requestMedicineSortList(): ArrayList<SortListModel> {
        val sortList = ArrayList<SortListModel>()
        sortList.add(SortListModel("Name - A to Z", "asc", "medicine_name", true))
        sortList.add(SortListModel("Name - Z to A", "desc", "medicine_name", false))
        sortList.add(SortListModel("Manufacturer - A to Z", "asc", "manufacturer_name", false))
        sortList.add(SortListModel("Manufacturer - Z to A", "desc", "manufacturer_name", false))
        return sortList
    }

    @JvmStatic
    fun addBarcodeSortList(): ArrayList<SortListModel> {
        val sortList = ArrayList<SortListModel>()
        sortList.add(SortListModel("Name - A to Z", "asc", "medicine_name", true))
        sortList.add(SortListModel("Name - Z to A", "desc", "medicine_name", false))
        return sortList
    }

    @JvmStatic
    fun shortBookSortList(): ArrayList<SortListModel> {
        val sortList = ArrayList<SortListModel>()
        sortList.add(SortListModel("Name - A to Z", "asc", "medicine_name", true))
        sortList.add(SortListModel("Name - Z to A", "desc", "medicine_name", false))
        return sortList
    }

    @JvmStatic
    fun saleCountSortList(): ArrayList<SortListModel> {
        val sortList = ArrayList<SortListModel>()
        sortList.add(SortListModel("Name - A to Z", "asc", "medicine_name", true))
        sortList.add(SortListModel("Name - Z to A", "desc", "medicine_name", false))
        sortList.add(SortListModel("Manufacturer - A to Z", "asc", "manufacturer_name", false))
        sortList.add(SortListModel("Manufacturer - Z to A", "desc", "manufacturer_name", false))
        // Unlike every other sort list in this object, saleCountSortList passes false to all six
        // entries, so none is marked.
        sortList.add(SortListModel("Stock - Low to High", "asc", "current_stock", false))
        sortList.add(SortListModel("Stock - High to Low", "desc", "current_stock", false))
        return sortList
    }

    @JvmStatic
    fun saleSortList(): ArrayList<SortListModel> {
        val sortList = ArrayList<SortListModel>()
        // Labels reading "1 to 9" go with "asc" and "9 to 1" with "desc". Here true goes to the
        // second entry, descending entry date, not to the first.
        sortList.add(SortListModel("Entry Date - 1 to 9", "asc", "created_date", false))
        sortList.add(SortListModel("Entry Date - 9 to 1", "desc", "created_date", true))
        sortList.add(SortListModel("Order No. - A to Z", "asc", "order_number", false))
        sortList.add(SortListModel("Order No. - Z to A", "desc", "order_number", false))
        sortList.add(SortListModel("Bill Date - 1 to 9", "asc", "order_delivery_datetime", false))
        sortList.add(SortListModel("Bill Date - 9 to 1", "desc", "order_delivery_datetime", false))
        sortList.add(SortListModel("Amount - 1 to 9", "asc", "total", false))
        sortList.add(SortListModel("Amount - 9 to 1", "desc", "total", false))
        return sortList
    }

    @JvmStatic
    fun patientSortList(): ArrayList<SortListModel> {
        val sortList = ArrayList<SortListModel>()
        sortList.add(SortListModel("Customer Name - A to Z", "asc", "patient_name", true))
        sortList.add(SortListModel("Customer Name - Z to A", "desc", "patient_name", false))
        // Due amounts are keyed "due_orders_amount", and the two due entries pair ascending with
        // "Low to High".
        sortList.add(SortListModel("Total Due - Low to High", "asc", "due_orders_amount", false))
        sortList.add(SortListModel("Total Due - High to Low", "desc", "due_orders_amount", false))
        return sortList
    }

    @JvmStatic
    fun purchaseDraftSortList(): ArrayList<SortListModel> {
        val sortList = ArrayList<SortListModel>()
        sortList.add(SortListModel("Bill No. - A to Z", "asc", "bill_no", false))
        sortList.add(SortListModel("Bill No. - Z to A", "desc", "bill_no", false))
        // The true flag marks the list's first request, bill dates newest first.
        sortList.add(SortListModel("Bill Date - 1 to 9", "asc", "bill_date", false))
        sortList.add(SortListModel("Bill Date - 9 to 1", "desc", "bill_date", true))
        return sortList
    }

    @JvmStatic
    fun purchaseSortList(): ArrayList<SortListModel> {
        val sortList = ArrayList<SortListModel>()
        // The true entry is descending reference number. The bill number and bill date keys match
        // those in purchaseDraftSortList.
        sortList.add(SortListModel("Reference No. - 1 to 9", "asc", "reference_number", false))
        sortList.add(SortListModel("Reference No. - 9 to 1", "desc", "reference_number", true))
        sortList.add(SortListModel("Bill No. - A to Z", "asc", "bill_no", false))
        sortList.add(SortListModel("Bill No. - Z to A", "desc", "bill_no", false))
        sortList.add(SortListModel("Bill Date - 1 to 9", "asc", "bill_date", false))
        sortList.add(SortListModel("Bill Date - 9 to 1", "desc", "bill_date", false))
        sortList.add(SortListModel("Amount - 1 to 9", "asc", "amount", false))
        sortList.add(SortListModel("Amount - 9 to 1", "desc", "amount", false))
        return sortList
    }

    /**
     * Returns four image addresses in this order. salePurchaseSearchTimeGif returns the same last
     * three, without the first.
     */
    fun salePurchaseCreateTimeGif(): ArrayList<String> {
        val gif = ArrayList<String>()
        gif.add("https://www.pharmacy-app.example/assets/images/gif/otc_scan.gif")
        gif.add("https://www.pharmacy-app.example/assets/images/gif/search_content.gif")
        gif.add("https://www.pharmacy-app.example/assets/images/gif/search_manufactorer.gif")
        gif.add("https://www.pharmacy-app.example/assets/images/gif/search_mrp.gif")
        return gif
    }

    fun salePurchaseSearchTimeGif(): ArrayList<String> {
        val gif = ArrayList<String>()
        gif.add("https://www.pharmacy-app.example/assets/images/gif/search_content.gif")
        gif.add("https://www.pharmacy-app.example/assets/images/gif/search_manufactorer.gif")
        gif.add("https://www.pharmacy-app.example/assets/images/gif/search_mrp.gif")
        return gif
    }

    /**
     * The three addresses are added in step order, so index 0 is the first step.
     */
    fun gtinImages(): ArrayList<String> {
        val data = ArrayList<String>()
        data.add("https://cdn.pharmacy-app.example/storage/extra/gtin_tutorial/step1.jpg")
        data.add("https://cdn.pharmacy-app.example/storage/extra/gtin_tutorial/step2.jpg")
        data.add("https://cdn.pharmacy-app.example/storage/extra/gtin_tutorial/step3.jpg")
        return data
    }
}
