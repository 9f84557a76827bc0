/*
 * Both operations take the image file they act on as an argument, and process hands the resulting
 * File back to the caller.
 */
package app.image.compress

import java.io.File

// One step of the image compression (missing; written from its two implementations, ImageCompressor and
// FileCopyProcessor): process() writes the step's result and returns its file, isProcessed() says whether it is done.
interface ImageProcessor {

    fun process(imageFile: File): File

    fun isProcessed(imageFile: File): Boolean
}
