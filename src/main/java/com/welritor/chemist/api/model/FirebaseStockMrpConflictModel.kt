package com.welritor.chemist.api.model

import com.google.firebase.database.IgnoreExtraProperties

/**
 * A stock entry whose MRP, PTR, quantity or name disagrees with the scanned or listed item, pushed
 * to the Realtime Database. Property names are the database keys as written. Unknown stored keys
 * are skipped.
 */
@IgnoreExtraProperties
class FirebaseStockMrpConflictModel{
    var time:String? = null
    var chemist_id:String? = null
    var chemist_name:String? = null
    var source:String? = null
    var flow:String? = null
    var mrp:String? = null
    var ptr:String? = null
    var qty:String? = null
    var size:String? = null
    var oldMedicineName:String? = null
    var newMedicineName:String? = null
}
