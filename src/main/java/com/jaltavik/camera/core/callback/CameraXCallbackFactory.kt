/*
 * Holds shared, replaceable callbacks for image-saved and error events; by default they do
 * nothing.
 */
package com.jaltavik.camera.core.callback

import capture.ImageOutput

object CameraXCallbackFactory {

    var onImageSavedAction: (output: ImageOutput, flipped: Boolean) -> Unit = { _, _ -> }

    var onErrorAction: (Exception) -> Unit = {}

}
