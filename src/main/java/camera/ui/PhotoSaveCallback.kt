/*
 * Handles the result of a CameraX photo save for a CameraFragment. On success it reloads the photo
 * as a correctly oriented bitmap and writes it back over the same file as a JPEG at quality 100.
 * It then returns the URI string to the calling activity with RESULT_OK and finishes that
 * activity. On failure it only logs, so the camera screen stays open.
 */
package camera.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.image.BitmapUtils
import com.velnetia.kca.camerax.fragments.CameraFragment
import com.velnetia.kca.utils.logger.AppLogger
import java.io.File
import java.io.IOException

class PhotoSaveCallback(
    val fragment: CameraFragment,
    val file: File
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(result: ImageCapture.OutputFileResults) {
        AppLogger.getInstance()
            .logCamera(" CameraFragment updateCameraUi() onImageSaved() savedUri " + result.savedUri + " activity " + fragment.activity)
        // If the fragment is already detached, no result is delivered and the activity is not
        // finished.
        if (fragment.activity == null) return

        // When CameraX reports no URI, the target file passed in at construction is used instead.
        val savedUri = result.savedUri ?: Uri.fromFile(file)
        AppLogger.getInstance()
            .logCamera(" CameraFragment updateCameraUi() onImageSaved() Photo capture succeeded: $savedUri")

        val savedBitmap = BitmapUtils.BitmapLoader.loadOrientedBitmap(
            fragment.requireContext(),
            savedUri
        )
        if (savedBitmap != null) {
            AppLogger.getInstance()
                .logCamera(" CameraFragment updateCameraUi() onImageSaved() rotateImageIfRequired")
            // Only file URIs can be rewritten in place; any other scheme throws here, after the
            // bitmap has loaded, and ends the callback before a result is set.
            if (savedUri.scheme != "file") {
                throw IllegalArgumentException("Uri lacks 'file' scheme: $savedUri")
            }
            val path = savedUri.path ?: throw IllegalArgumentException("Uri path is null: $savedUri")
            val file = File(path)
            // Overwrite the saved photo with the oriented bitmap
            try {
                // A write failure is logged and does not stop the result from being returned, so
                // the file may keep its unrotated contents.
                file.outputStream().use { out ->
                    savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.close()
                }
            } catch (e: IOException) {
                AppLogger.getInstance().logCrash(e)
            }

        }

        AppLogger.getInstance()
            .logCamera(" CameraFragment updateCameraUi() onImageSaved() finishActivity")

        AppLogger.getInstance()
            .logCamera(" CameraFragment  finishActivity()")
        val resultIntent = Intent()
        // The caller reads the photo location from the "data" extra as a string.
        resultIntent.putExtra("data", savedUri.toString())
        fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
        fragment.activity?.finish()

    }

    /**
     * No result is set on failure, so the caller receives nothing until the user leaves the
     * screen.
     */
    override fun onError(exc: ImageCaptureException) {
        AppLogger.getInstance().logCamera(
            " CameraFragment updateCameraUi() onError() Photo capture failed: ${exc.message} "
        )
    }
}
