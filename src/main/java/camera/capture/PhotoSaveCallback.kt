/*
 * Reports a capture's outcome: the saved file with its camera flag, or an error.
 */
package camera.capture

import java.io.File

interface PhotoSaveCallback {
    fun onPhotoSaved(
        photoFile: File, isFrontCamera: Boolean
    )

    fun onError(exception: Exception)
}
