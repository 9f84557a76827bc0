/*
 * Shrinks an image by power-of-two subsampling, turns it upright from its EXIF orientation, and
 * rewrites it in the configured format and quality. process reads only the bounds first, then
 * decodes, deletes the source and writes the result, changing the extension when the formats
 * differ. isProcessed turns true after any completed process call, whatever file is asked about.
 */
package app.image.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

class ImageCompressor(
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int
) : ImageProcessor {

	private var compressed = false

    override fun process(imageFile: File): File {
        val options = BitmapFactory.Options().apply {
            // First decode with inJustDecodeBounds=true to check dimensions
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(imageFile.absolutePath, options)

        // Calculate inSampleSize
        val height = options.outHeight
        val width = options.outWidth
        // For example, 4000x3000 with a 1000x1000 limit halves to 2000x1500, giving a sample size
        // of 2, so the decoded bitmap can still exceed the limit.
        var inSampleSize = 1
        if (height > maxHeight || width > maxWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Largest power of two that keeps both sides at or above the requested size
            while (halfHeight / inSampleSize >= maxHeight && halfWidth / inSampleSize >= maxWidth) {
                inSampleSize *= 2
            }
        }
        options.inSampleSize = inSampleSize

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // If decoding fails, the original file is returned before anything is deleted or written.
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options) ?: return imageFile

		val exif = ExifInterface(imageFile.absolutePath)
        // Flipped or unknown orientations leave the matrix as identity.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }

        // Create rotated bitmap
        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        // Determine the output file path
        var outputFile = imageFile
        val outputFormat = when (outputFile.extension.lowercase()) {
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
        // Unrecognised extensions count as JPEG; photo.png with JPEG configured becomes photo.jpg,
        // and the old file is deleted.
        if (format != outputFormat) {
            outputFile = File("${outputFile.absolutePath.substringBeforeLast(".")}.${when (format) { Bitmap.CompressFormat.PNG -> "png"; Bitmap.CompressFormat.WEBP -> "webp"; else -> "jpg" } }")
        }

        // Remove the original file
        imageFile.delete()

		outputFile.parentFile?.mkdirs()

        // Save the bitmap to the output file
        FileOutputStream(outputFile.absolutePath).use { out ->
            try {
                rotatedBitmap.compress(format, quality, out)
            } finally {
				out.flush()
			}
        }
		// Set only after the write; an exception before this leaves it false.
		compressed = true
        return outputFile
    }

	override fun isProcessed(imageFile: File): Boolean {
		return compressed
	}
}
