/*
 * Builds and launches share intents in three forms: an image with a caption aimed at a specific
 * messaging app, a chat opened to a phone number through a web send link, and a generic chooser
 * for text or an image. Images are first written to a cache file by FilePathUtil. They are then
 * passed as a content stream, with read permission granted to the receiver.
 */
package com.welritor.chemist.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import com.welritor.chemist.activity.BaseActivity

object ShareUtil {
    @JvmStatic
    fun whatsAppShare(mContext: Context, text: String?, imgBitmap: Bitmap?) {
        // Without a bitmap nothing is shared, not even the text.
        if (imgBitmap == null) return
        val imageUri = FilePathUtil.getBitmapToCacheFileUri(mContext, imgBitmap)
        val share = Intent(Intent.ACTION_SEND)
        // The consumer package is preferred; otherwise the business package is targeted. If
        // neither app can take the intent, the ActivityNotFoundException becomes a toast.
        if (Other.appInstalledOrNot(mContext, "com.whatsapp"))
            share.setPackage("com.whatsapp")
        else share.setPackage("com.whatsapp.w4b")
        share.putExtra(Intent.EXTRA_TEXT, text)
        share.putExtra(Intent.EXTRA_STREAM, imageUri)
        share.type = "image/jpeg"
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            mContext.startActivity(share)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(mContext, "Whatsapp not installed", Toast.LENGTH_LONG).show()
        }
    }

    fun whatsappMsgSendToMobile(
        activity: BaseActivity,
        strMobile: String, text: String
    ) {
        // Proceeds only if either package is installed; otherwise a snackbar is shown.
        if (!(Other.appInstalledOrNot(activity, "com.whatsapp") || Other.appInstalledOrNot(
                activity,
                "com.whatsapp.w4b"
            ))
        ) {
            activity.showSanckBarDark("Whatsapp is not currently installed on your phone.")

        } else {
            val pm = activity.packageManager
            val waIntent = Intent(Intent.ACTION_VIEW)
            try {
                // The number is prefixed with +91, so strMobile is expected without a country
                // code: "9876543210" becomes phone=+919876543210.
                val apiUrl =
                    "https://api.whatsapp.com/send?phone=" + "+91" + strMobile + "&text=" + text
                if (Other.appInstalledOrNot(activity, "com.whatsapp")) {
                    waIntent.setPackage("com.whatsapp")
                } else {
                    waIntent.setPackage("com.whatsapp.w4b")
                }
                waIntent.data = Uri.parse(apiUrl)
                // If no activity resolves, nothing opens, yet recreate() below still runs.
                if (waIntent.resolveActivity(pm) != null) activity.startActivity(waIntent)

                activity.recreate()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    fun contentShare(mContext: Context, text: String?, imgBitmap: Bitmap?) {
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_TEXT, text)
        if (imgBitmap != null) {
            val imageUri = FilePathUtil.getBitmapToCacheFileUri(mContext, imgBitmap)
            share.putExtra(Intent.EXTRA_STREAM, imageUri)
            share.type = "image/jpeg"
        } else share.type = "text/plain"
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser appears only when some app accepts the intent; otherwise the call does
        // nothing.
        if (share.resolveActivity(mContext.packageManager) != null)
            mContext.startActivity(Intent.createChooser(share, "Share"))
    }
}
