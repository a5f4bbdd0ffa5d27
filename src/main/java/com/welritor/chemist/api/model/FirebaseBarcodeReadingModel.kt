/*
 * Firebase Realtime Database maps records to these nullable properties by their exact names.
 * @IgnoreExtraProperties makes it skip database keys that have no matching property.
 */
package com.welritor.chemist.api.model

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
class FirebaseBarcodeReadingModel{
    var scanned_barcode:String? = null
    var edited_barcode:String? = null
    var picture_barcode:String? = null
    var time:String? = null
    var chemist_id:String? = null
    var chemist_name:String? = null
    var source:String? = null
}
