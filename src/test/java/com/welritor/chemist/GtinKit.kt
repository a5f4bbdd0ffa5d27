package com.welritor.chemist

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.welritor.chemist.dialog.CustomDialog
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Steps of the barcode request tests (inventory requests, OTC scan): photos through the camera intent, typing, messages. */
object GtinKit {
    /** Taps the photo slot [slot]; the camera writes [png] (or a blank image when null) where the screen asked, and returns. */
    fun photo(a: Activity, slot: Int, png: File?) {
        shadowOf(a.application).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        clearFileProviderRoots()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5)) // captures are named by the clock
        a.findViewById<View>(slot).performClick()
        val camera = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        a.contentResolver.openOutputStream(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            if (png != null) png.inputStream().copyTo(it) else ImageIO.write(BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", it)
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null)
    }

    fun type(a: Activity, vararg fields: Pair<Int, String>) = fields.forEach { a.findViewById<EditText>(it.first).setText(it.second) }

    /** The message of the warning dialog on screen, if one shows. */
    fun message(): String? = (InventoryKit.dialog() as? CustomDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvMsg)?.text?.toString()
}
