package camera.capture

import app.callback2.FileReadyListener
import app.image2.PhotoSaver
import app.photo.SavedPhoto
import app.util.FileEncoding
import com.jaltavik.camera.di.CameraModule
import com.jaltavik.camera.domain.usecase.EditPhotoUseCaseFactory
import java.io.File
import java.util.Objects

/**
 * Receives the results of a photo capture: hands saved files to the photo editor and
 * forwards them, or any error, to the given callbacks.
 * 
 * @property onImageSavedAction Callback invoked with the saved photo
 * @property onErrorAction Callback invoked when an error occurs
 */
class CameraPhotoSaveHandler(
    val onImageSavedAction: (SavedPhoto, Boolean) -> Unit,
    val onErrorAction: (Exception) -> Unit
) : PhotoSaveCallback {

    init {
        // Construction throws NullPointerException if CameraModule.a_4.b() returns null.
        Objects.requireNonNull(CameraModule.a_4.b())
    }

    /**
     * Built once per handler; it receives every saved file.
     */
    val photoEditor: FileReadyListener = PhotoSaver(EditPhotoUseCaseFactory.b.value)

    /**
     * Invoked when a photo is successfully saved.
     * 
     * @param photoFile The file where the photo was saved
     * @param isFrontCamera Flag passed on to [onImageSavedAction]
     */
    override fun onPhotoSaved(
        photoFile: File,
        isFrontCamera: Boolean
    ) {
        // Hand the saved file to the photo editor
        photoEditor.onFileReady(photoFile)
        
        // Create photo info and notify the callback
        val photoInfo = SavedPhoto(
            photoFile.name,
            FileEncoding.encode(photoFile.path)
        )
        
        // The editor gets the file before this callback runs. SavedPhoto carries the file name and
        // the encoded path, not the raw path.
        onImageSavedAction(photoInfo, isFrontCamera)
    }

    /**
     * Invoked when an error occurs during photo saving.
     * 
     * @param exception The exception that occurred
     */
    override fun onError(exception: Exception) {
        // Errors are passed on unchanged and never reach the photo editor.
        onErrorAction(exception)
    }
}
