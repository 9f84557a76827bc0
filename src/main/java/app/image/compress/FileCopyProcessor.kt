/*
 * Copies an image to one fixed target, which fails if it exists; only that target path counts as
 * processed.
 */
package app.image.compress

import java.io.File

class FileCopyProcessor(private val target: File) : ImageProcessor {

	override fun process(imageFile: File): File {
		imageFile.copyTo(target)
		return target
	}

	override fun isProcessed(imageFile: File): Boolean {
		return imageFile.absolutePath == target.absolutePath
	}
}
