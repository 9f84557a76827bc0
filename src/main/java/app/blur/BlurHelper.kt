/*
 * Blurs a bitmap, preferring the RenderScript blur intrinsic and falling back to a two-pass
 * software stack blur when RenderScript throws RSRuntimeException. The helper fixes one blur
 * radius at construction from the display density. It keeps only a weak reference to the Context
 * that RenderScript needs to start. boxBlur draws the source into a new ARGB_8888 bitmap of the
 * same size and hands that copy to blurWithRenderScript. On failure it runs the stack blur over
 * the copy's pixels in place, so the source bitmap itself is never written.
 */
package app.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.DisplayMetrics
import java.lang.ref.WeakReference
import java.util.Objects
import kotlin.math.roundToInt

class BlurHelper(context: Context) {
    /**
     * Held weakly so the helper does not keep the Context alive; once it is cleared,
     * blurWithRenderScript returns null.
     */
    val contextRef = WeakReference(context)
    val radius: Int

    init {
        // Stable device density on API 24+, current display density otherwise
        val baseRadius = if (Build.VERSION.SDK_INT >= 24) {
            // Dividing by 160, the baseline density, turns the dpi value into the same kind of
            // scale factor as displayMetrics.density.
            DisplayMetrics.DENSITY_DEVICE_STABLE / 160.0f
        } else {
            context.resources.displayMetrics.density
        }
        // Density times ten, rounded and capped at 25, the largest radius the RenderScript blur
        // intrinsic accepts: a stable dpi of 480 gives 3.0, then 30, then 25, while a density of
        // 1.5 gives 15.
        radius = Math.min(25, (baseRadius * 10f).roundToInt())
    }

    /**
     * Blurs the bitmap in place on a fresh RenderScript context and returns that same bitmap, or
     * null when the Context has been collected. Every RenderScript object created is destroyed on
     * both the success and failure paths, and any failure is rethrown to the caller.
     */
    @Throws(RSRuntimeException::class)
    fun blurWithRenderScript(bitmap: Bitmap, blurRadius: Int): Bitmap? {
        val context = contextRef.get() ?: return null
        var script: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var blur: ScriptIntrinsicBlur? = null
        try {
            script = RenderScript.create(context)
            script.setMessageHandler(RenderScript.RSMessageHandler())
            input = Allocation.createFromBitmap(script, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1)
            // The output has the same type (size and element) as the input, so the blurred result
            // can be copied straight back into the bitmap.
            output = Allocation.createTyped(script, input.type)
            blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script))
            blur.setInput(input)
            blur.setRadius(blurRadius.toFloat())
            blur.forEach(output)
            // Copied back before the objects are destroyed below, since a destroyed allocation can
            // no longer be read.
            output.copyTo(bitmap)
        } catch (e: Throwable) {
            // Release whatever was created before the failure
            script?.destroy()
            input?.destroy()
            output?.destroy()
            blur?.destroy()
            throw e
        }
        // Reached only when the try block completed, so every object is non-null here.
        script!!.destroy()
        input!!.destroy()
        output!!.destroy()
        blur!!.destroy()
        return bitmap
    }

    companion object {
        /**
         * Returns a blurred copy using the helper's own radius. It returns null for a zero-width
         * or zero-height bitmap or a collected Context, and also when the software fallback runs
         * with a radius below 1. Only RSRuntimeException triggers the fallback; anything else
         * thrown by blurWithRenderScript propagates.
         */
        @JvmStatic
        fun boxBlur(blurHelper: BlurHelper, bitmap: Bitmap): Bitmap? {
            val radius = blurHelper.radius
            Objects.requireNonNull(blurHelper)
            val width = bitmap.width
            val height = bitmap.height
            val scaledWidth = width / 1
            val scaledHeight = height / 1

            if (scaledWidth == 0 || scaledHeight == 0) {
                return null
            }

            // Drawing onto a new ARGB_8888 canvas gives a copy the blur can overwrite, in the
            // packed ARGB int format that the fallback reads with getPixels.
            var result: Bitmap? = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result!!)
            val scale = 1f / 1
            canvas.scale(scale, scale)

            val paint = Paint()
            paint.setFlags(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            paint.setColorFilter(PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP))

            canvas.drawBitmap(bitmap, 0f, 0f, paint)

            try {
                result = blurHelper.blurWithRenderScript(result, radius)
            } catch (e: RSRuntimeException) {
                // Software stack blur when RenderScript fails
                if (radius >= 1) {
                    val w = result!!.width
                    val h = result!!.height
                    val count = w * h
                    val pixels = IntArray(count)
                    result!!.getPixels(pixels, 0, w, 0, 0, w, h)
                    val right = w - 1
                    val bottom = h - 1
                    // Size of the sliding stack, one slot per pixel in the window of 2r+1.
                    val divisor = radius + radius + 1
                    val red = IntArray(count)
                    val green = IntArray(count)
                    val blue = IntArray(count)
                    val maxDim = Math.max(w, h)
                    // Shared by both passes. It is filled on the first row with clamped column
                    // indices for the horizontal pass. It is then refilled on the first column
                    // with clamped row offsets, already multiplied by w, for the vertical pass.
                    // maxDim covers both lengths.
                    val indices = IntArray(maxDim)
                    val halfDivisor = (divisor + 1) shr 1
                    val lookupTableSize = halfDivisor * halfDivisor * 256
                    // Window weights rise from 1 to r+1 and back and sum to (r+1)^2, which is
                    // halfDivisor squared, so the table turns each weighted sum into its average.
                    // For r = 2 the weights 1,2,3,2,1 sum to 9, and the table has 9*256 = 2304
                    // entries, covering the largest sum 255*9.
                    val lookupTable = IntArray(lookupTableSize) { it / (halfDivisor * halfDivisor) }
                    // Ring buffer of RGB triples for the current window, reused by both passes;
                    // the slot at (sp - radius) mod divisor holds the pixel that leaves next.
                    val window = Array(divisor) { IntArray(3) }
                    val radiusPlus1 = radius + 1

                    // Horizontal pass into the channel arrays
                    var offset = 0
                    var rowOffset = 0
                    for (h2 in 0 until h) {
                        var totalR = 0
                        var totalG = 0
                        var totalB = 0
                        var outSumR = 0
                        var outSumG = 0
                        var outSumB = 0
                        var prevSumR = 0
                        var prevSumG = 0
                        var prevSumB = 0

                        // Primes the window for x = 0 by repeating the row's first pixel for the r
                        // positions left of the edge. The centre and left entries go into prevSum
                        // and the right entries into outSum.
                        for (i in -radius..radius) {
                            val idx = Math.min(right, Math.max(i, 0)) + offset
                            val entry = window[i + radius]
                            entry[0] = (pixels[idx] and 0xFF0000) shr 16
                            entry[1] = (pixels[idx] and 0xFF00) shr 8
                            entry[2] = pixels[idx] and 0xFF
                            val weight = radiusPlus1 - Math.abs(i)
                            totalR += entry[0] * weight
                            totalG += entry[1] * weight
                            totalB += entry[2] * weight
                            if (i > 0) {
                                outSumR += entry[0]
                                outSumG += entry[1]
                                outSumB += entry[2]
                            } else {
                                prevSumR += entry[0]
                                prevSumG += entry[1]
                                prevSumB += entry[2]
                            }
                        }

                        var sp = radius
                        // Each step writes the averaged pixel, then slides the window one pixel
                        // right. The left half leaves the total, and its oldest entry is replaced
                        // by the pixel r+1 to the right, clamped to the last column. The right
                        // half is added back, and the new centre moves from the incoming sum to
                        // the outgoing sum.
                        for (x in 0 until w) {
                            // Alpha is dropped here; the channel arrays hold only RGB.
                            red[offset] = lookupTable[totalR]
                            green[offset] = lookupTable[totalG]
                            blue[offset] = lookupTable[totalB]
                            totalR -= prevSumR
                            totalG -= prevSumG
                            totalB -= prevSumB
                            val window2 = window[(sp - radius + divisor) % divisor]
                            prevSumR -= window2[0]
                            prevSumG -= window2[1]
                            prevSumB -= window2[2]
                            if (h2 == 0) {
                                // Filled only on the first row because the clamped column depends
                                // on x alone.
                                indices[x] = Math.min(x + radius + 1, right)
                            }
                            val pixelIdx = pixels[rowOffset + indices[x]]
                            window2[0] = (pixelIdx and 0xFF0000) shr 16
                            window2[1] = (pixelIdx and 0xFF00) shr 8
                            window2[2] = pixelIdx and 0xFF
                            outSumR += window2[0]
                            outSumG += window2[1]
                            outSumB += window2[2]
                            totalR += outSumR
                            totalG += outSumG
                            totalB += outSumB
                            sp = (sp + 1) % divisor
                            val window3 = window[sp % divisor]
                            prevSumR += window3[0]
                            prevSumG += window3[1]
                            prevSumB += window3[2]
                            outSumR -= window3[0]
                            outSumG -= window3[1]
                            outSumB -= window3[2]
                            offset++
                        }
                        rowOffset += w
                    }

                    // Vertical pass back into the pixels, keeping alpha
                    for (offset2 in 0 until w) {
                        // Same scheme down each column of the horizontal results. padding walks
                        // row offsets from -r*w and stops growing at the last row, so positions
                        // above and below the image repeat the edge rows.
                        var row2 = -radius
                        var padding = row2 * w
                        var total2R = 0
                        var total2G = 0
                        var total2B = 0
                        var sum2R = 0
                        var sum2G = 0
                        var sum2B = 0
                        var sum2OutR = 0
                        var sum2OutG = 0
                        var sum2OutB = 0

                        while (row2 <= radius) {
                            val idx = Math.max(0, padding) + offset2
                            val entry = window[row2 + radius]
                            entry[0] = red[idx]
                            entry[1] = green[idx]
                            entry[2] = blue[idx]
                            val weight = radiusPlus1 - Math.abs(row2)
                            total2R += red[idx] * weight
                            total2G += green[idx] * weight
                            total2B += blue[idx] * weight
                            if (row2 > 0) {
                                sum2OutR += entry[0]
                                sum2OutG += entry[1]
                                sum2OutB += entry[2]
                            } else {
                                sum2R += entry[0]
                                sum2G += entry[1]
                                sum2B += entry[2]
                            }
                            // For h = 1, bottom is 0, so padding never advances and every slot
                            // takes row 0.
                            if (row2 < bottom) {
                                padding += w
                            }
                            row2++
                        }

                        var sp2 = radius
                        var index = offset2
                        for (row4 in 0 until h) {
                            // Keeps the source pixel's alpha and replaces only the RGB bytes with
                            // the averaged values.
                            val current = pixels[index] and 0xFF000000.toInt()
                            pixels[index] = current or
                                (lookupTable[total2R] shl 16) or
                                (lookupTable[total2G] shl 8) or
                                lookupTable[total2B]

                            total2R -= sum2R
                            total2G -= sum2G
                            total2B -= sum2B
                            val window4 = window[(sp2 - radius + divisor) % divisor]
                            sum2R -= window4[0]
                            sum2G -= window4[1]
                            sum2B -= window4[2]

                            if (offset2 == 0) {
                                // The row offset is pre-multiplied by w, so idx2 below only adds
                                // the column.
                                indices[row4] = Math.min(row4 + radiusPlus1, bottom) * w
                            }

                            val idx2 = indices[row4] + offset2
                            window4[0] = red[idx2]
                            window4[1] = green[idx2]
                            window4[2] = blue[idx2]

                            sum2OutR += window4[0]
                            sum2OutG += window4[1]
                            sum2OutB += window4[2]

                            total2R += sum2OutR
                            total2G += sum2OutG
                            total2B += sum2OutB

                            sp2 = (sp2 + 1) % divisor
                            val window5 = window[sp2]
                            sum2R += window5[0]
                            sum2G += window5[1]
                            sum2B += window5[2]

                            sum2OutR -= window5[0]
                            sum2OutG -= window5[1]
                            sum2OutB -= window5[2]

                            index += w
                        }
                    }

                    // Writes the blurred pixels back into the copy, which is the bitmap returned
                    // below.
                    result!!.setPixels(pixels, 0, w, 0, 0, w, h)
                } else {
                    result = null
                    return result
                }
            }
            if (result != null) {
                return result
            }
            return null
        }
    }
}
