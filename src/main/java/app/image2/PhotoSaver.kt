/*
 * Rewrites a captured photo file in place as a smaller, upright JPEG. onFileReady hands the file's
 * URI to decodeSampledBitmap, which reads the image bounds, picks a sample size, decodes the image
 * and then applies the EXIF orientation through rotate. The result is compressed at quality 80 and
 * written back over the same file.
 */
package app.image2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import app.callback2.FileReadyListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

class PhotoSaver(private val context: Context) : FileReadyListener {
    override fun onFileReady(photoFile: File) {
        // Any exception is swallowed, and when decoding yields null the original file is left
        // unchanged.
        runCatching {
            val uri = Uri.fromFile(photoFile)
            val bitmap = decodeSampledBitmap(uri) ?: return@runCatching
            val out = ByteArrayOutputStream()

            bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, out)
            val byte = out.toByteArray()
            FileOutputStream(photoFile).use {
                it.write(byte)
            }
        }
    }

    @Throws(IOException::class)
    private fun decodeSampledBitmap(uri: Uri): Bitmap? {
        val options = BitmapFactory.Options()
        // This first pass reads only the dimensions, and it consumes the stream, so the stream is
        // reopened for the real decode.
        options.inJustDecodeBounds = true
        var fileDescriptor = context.contentResolver.openInputStream(uri)

        BitmapFactory.decodeStream(fileDescriptor, null, options)
        fileDescriptor?.close()
        val REQUIRED_SIZE = 1024
        val max_pixel_count = 1024 * 1024 * 2f
        var widthTmp = options.outWidth
        var heightTmp = options.outHeight
        var scale = 1
        // Example: for 4000x3000 the rounded ratios are 3 and 4, and the smaller value, 3, is
        // taken. Then 12,000,000/9 ≈ 1.33M pixels fits within the 2,097,152 budget, so scale stays
        // 3.
        if (widthTmp > REQUIRED_SIZE || heightTmp > REQUIRED_SIZE) {
            scale = (heightTmp / REQUIRED_SIZE.toFloat()).roundToInt()
            val scale2 = (widthTmp / REQUIRED_SIZE.toFloat()).roundToInt()
            if (scale > scale2) {
                scale = scale2
            }
            // Grow the sample size until the decoded image fits the pixel budget
            while ((widthTmp * heightTmp).toFloat() / (scale * scale) > max_pixel_count) {
                scale++
            }
        }

        options.inSampleSize = scale
        options.inJustDecodeBounds = false

        fileDescriptor = context.contentResolver.openInputStream(uri)
        val bitmap = BitmapFactory.decodeStream(fileDescriptor, null, options) ?: return null

        var exif: ExifInterface? = null
        val exifStream = context.contentResolver.openInputStream(uri)
        // Above API 23, EXIF data is read from a stream. Otherwise it is read from the file path,
        // which is set for the file URI built in onFileReady.
        if (exifStream != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            exif = ExifInterface(exifStream)
        } else {
            uri.path?.let {
                exif = ExifInterface(it)
            }
        }
        // EXIF orientation values: 6 = 90°, 3 = 180°, 8 = 270°
        return exif?.let {
            when (it.getAttributeInt("Orientation", 1)) {
                6 -> rotate(bitmap, 90f)
                3 -> rotate(bitmap, 180f)
                8 -> rotate(bitmap, 270f)
                else -> bitmap
            }
        }
    }

    private fun rotate(bitmap: Bitmap, degrees: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        val rotatedBitmap: Bitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // The source is recycled, so only the rotated copy remains usable.
        bitmap.recycle()
        return rotatedBitmap
    }
}
