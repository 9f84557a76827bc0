/*
 * Turns a picked document's URI into a file system path, and tests whether a file holds an image.
 * getPath tries the cheapest source first and copies bytes only when no path can be read. Its
 * result may therefore point into the app's cache rather than to the original file.
 */
package image

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/**
 * File helpers for picked documents.
 */
object ImageUtils {

    /**
     * Path of a picked file: the path of a file URI, the MediaStore data column of a content URI, or
     * else a copy of the content in the cache directory. Null when nothing can be read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        // A file URI already carries its path, so no resolver query is made.
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                // A missing column (index -1), an empty cursor and an empty value all fall through
                // to the stream copy.
                if (index >= 0 && cursor.moveToFirst() && !cursor.getString(index).isNullOrEmpty()) {
                    return cursor.getString(index)
                }
            }
        } catch (e: Exception) {
            // providers without a data column are read through the stream below
        }
        // Null when the provider cannot open the content.
        val input = context.contentResolver.openInputStream(uri) ?: return null
        // The copy is named after the URI's last segment, cut after any slash inside it, or
        // "document" when the URI has no segments.
        val file = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "document")
        // use closes both streams even when the copy fails.
        input.use { stream -> FileOutputStream(file).use { stream.copyTo(it) } }
        return file.absolutePath
    }

    /**
     * True when the file decodes as a bitmap.
     */
    @JvmStatic
    fun isImage(file: File): Boolean {
        val options = BitmapFactory.Options()
        // Only the header is decoded, so the width and height are filled in without allocating
        // pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        return options.outWidth > 0 && options.outHeight > 0
    }
}
