package com.welritor.chemist.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import java.io.File

/**
 * Turns picked or captured content into files the app can read and upload, and bitmaps into
 * shareable content URIs.
 */
object FilePathUtil {

    /**
     * A filesystem path for the uri: the own path of a file uri or a plain path, the MediaStore DATA
     * column when the provider has a readable one, or else a copy of the content in the cache folder.
     */
    @JvmStatic
    fun getRealPath(context: Context, uri: Uri): String {
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) return uri.path ?: ""
        val dataPath = try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
            }
        } catch (e: Exception) {
            null
        }
        if (dataPath != null && File(dataPath).canRead()) return dataPath
        return getImagePathFromInputStreamUri(context, uri).absolutePath
    }

    /** The display name of a picked document, or the last part of its uri. */
    @JvmStatic
    fun getFileNameByUri(context: Context, uri: Uri): String {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
        return uri.lastPathSegment ?: "file"
    }

    /** Copies the content into the app's external files folder under fileName; null if it can't be read. */
    @JvmStatic
    fun copyUriToExternalFilesDir(context: Context, uri: Uri, fileName: String): File? {
        val input = context.contentResolver.openInputStream(uri) ?: return null
        val file = File(context.getExternalFilesDir(null) ?: context.filesDir, fileName)
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        return file
    }

    /** Copies the content into a new file in the cache folder. */
    @JvmStatic
    fun getImagePathFromInputStreamUri(context: Context, uri: Uri): File {
        val file = File.createTempFile("image_", ".jpg", context.cacheDir)
        context.contentResolver.openInputStream(uri)?.use { i -> file.outputStream().use { i.copyTo(it) } }
        return file
    }

    /** Writes the bitmap as a JPEG in the cache folder and returns its FileProvider uri. */
    @JvmStatic
    fun getBitmapToCacheFileUri(context: Context, bitmap: Bitmap): Uri {
        val file = File(context.cacheDir, "share_image.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return FileProvider.getUriForFile(context, "com.welritor.chemist.provider", file)
    }
}
