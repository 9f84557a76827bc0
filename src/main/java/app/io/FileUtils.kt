package app.io

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException

/**
 * Returns the part of the file name before its last dot, or an empty string if the name has no dot.
 */
public val File.baseName: String
    get() = name.substringBeforeLast(".","")

/**
 * Copies this file to the given [target] file, overwriting the file if it already exists.
 * It can also copy directories; in that case however no entities are copied into it.
 *
 */
public fun File.copyTo(target: File): File {
    // A missing source fails before the target is touched.
    if (!exists()) {
        throw NoSuchFileException(file = this)
    }
    if (target.exists()) {
        // An existing target is deleted first; a non-empty directory cannot be deleted, so the
        // call throws FileAlreadyExistsException.
        val stillExists = !target.delete()
        if (stillExists) throw FileAlreadyExistsException(
            file = this,
            other = target,
            reason = "Tried to overwrite the destination, but failed to delete it."
        )
    }

    if (isDirectory) {
        // Only the directory itself is created; its contents are not copied.
        val createdDirectory = target.mkdirs()
        if (!createdDirectory) throw FileSystemException(
            file = this,
            other = target,
            reason = "Failed to create target directory."
        )
    } else {
        // Missing parents are created; if that fails, the error surfaces when the output stream
        // opens.
        target.parentFile?.mkdirs()

        // use closes both streams even when the copy throws.
        FileInputStream(this).use { input ->
            FileOutputStream(target).use { output ->
                input.copyTo(output,8192)
            }
        }
    }

    return target
}
