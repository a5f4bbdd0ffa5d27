package com.welritor.chemist

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** A 600x300 PNG in the app's cache dir showing [code] (EAN-13 for 13 digits, else Code 128) on white, with a quiet zone. */
fun barcodePng(context: android.content.Context, code: String): java.io.File {
    val format = if (code.length == 13 && code.all { it.isDigit() }) BarcodeFormat.EAN_13 else BarcodeFormat.CODE_128
    val m = MultiFormatWriter().encode(code, format, 520, 220)
    val img = BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until 600) for (y in 0 until 300) {
        val mx = x - 40; val my = y - 40
        img.setRGB(x, y, if (mx in 0 until m.width && my in 0 until m.height && m[mx, my]) 0 else 0xFFFFFF)
    }
    return File(context.cacheDir, "barcode_$code.png").also { ImageIO.write(img, "png", it) }
}
