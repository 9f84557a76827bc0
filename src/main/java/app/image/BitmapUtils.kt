/*
 * Bitmap helpers: one rasterizes the location marker drawable, the other decodes an image from a
 * content Uri and, when it is landscape, rotates or mirrors it by its EXIF orientation. Load
 * failures are logged and give null.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.velnetia.kca.R
import com.velnetia.kca.utils.logger.AppLogger
import java.io.IOException

class BitmapUtils {
    companion object BitmapLoader {
        /**
         * A null drawable falls through to the else branch and throws, as does any type other than
         * bitmap or vector.
         */
        fun drawableToBitmap(context: Context): Bitmap {
            val d = ContextCompat.getDrawable(context, R.drawable.ic_location_marker)
            return when (d) {
                is BitmapDrawable -> d.bitmap
                is VectorDrawable -> {
                    // Vector drawables are rasterized at their intrinsic size, drawn to fill the
                    // whole canvas.
                    val bitmap = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    d.setBounds(0, 0, canvas.width, canvas.height)
                    d.draw(canvas)
                    bitmap
                }
                else -> throw IllegalArgumentException("unsupported drawable type")
            }
        }

        @Throws(IOException::class)
        fun loadOrientedBitmap(context: Context?, uri: Uri?): Bitmap? {
            try {
                if (context == null)
                    return null
                // API 29 and up use ImageDecoder, which needs a non-null uri; a null uri throws
                // here and ends in the catch, returning null.
                val bitmap =
                    if (Build.VERSION.SDK_INT >= 29) ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(
                        context.contentResolver,
                        uri!!
                    )
                )
                else
                    MediaStore.Images.Media.getBitmap(context.contentResolver, uri)

                if (bitmap != null) {
                    // Only bitmaps wider than tall are checked for orientation; portrait or square
                    // ones are returned unchanged.
                    if (bitmap.width > bitmap.height) {
                        // Orientation falls back to 1 when the uri is null, the stream cannot be
                        // opened or the tag is absent; 1 matches no branch and leaves m as
                        // identity.
                        val orientation = uri?.let { context.contentResolver.openInputStream(it) }?.use {
                            ExifInterface(it).getAttributeInt("Orientation", 1)
                        } ?: 1
                        val m = Matrix()

                        // EXIF orientation values
                        when (orientation) {
                            2 -> m.setScale(-1F, 1F)
                            3 -> m.setRotate(180F)
                            4 -> {
                                m.setRotate(180F)
                                m.postScale(-1F, 1F)
                            }
                            5 -> {
                                m.setRotate(90F)
                                m.postScale(-1F, 1F)
                            }
                            // Example: a 4000x3000 photo tagged 6 is rotated 90 degrees, giving a
                            // 3000x4000 result.
                            6 -> m.setRotate(90F)
                            7 -> {
                                m.setRotate(-90F)
                                m.postScale(-1F, 1F)
                            }
                            8 -> m.setRotate(270F)
                        }

                        val resizedImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width,
                            bitmap.height, m, true)
                        // createBitmap can return the source itself, for instance with an identity
                        // matrix, so the source is recycled only when a new bitmap was made.
                        if (bitmap != resizedImage) {
                            bitmap.recycle()
                        }
                        return resizedImage
                    }
                    return bitmap
                }
            } catch (e: Exception) {
               AppLogger.instance.logCrash(e)
            }
            // Reached when decoding gives null or after an exception has been logged.
            return null
        }
    }

}
