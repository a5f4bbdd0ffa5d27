/*
 * Plain sort option holding a display name, order and orderby values, plus a selection flag.
 */
package com.welritor.chemist.api.model

data class SortListModel(
    var name: String,
    var order: String,
    var orderby: String,
    var isSelect: Boolean
)
