/*
 * Runs ML Kit face detection on CameraX frames. detect wraps the frame's media image with its
 * rotation and processes it asynchronously. It passes the faces found to the caller's callback,
 * then closes the frame.
 */
package com.jaltavik.camera.core.detector

import android.annotation.SuppressLint
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

internal class VisionFaceDetector {
    /**
     * One detector per instance, set to fast mode with landmarks, contours, classification and
     * tracking. With tracking on, faces carry tracking IDs across frames.
     */
    private val detector: FaceDetector = FaceDetection.getClient(
        FaceDetectorOptions.Builder()
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .enableTracking()
            .build()
    )

    @SuppressLint("UnsafeOptInUsageError")
    fun detect(imageProxy: ImageProxy, action: (List<Face>) -> Unit) {
        // If the proxy holds no media image, no detection runs and action is never called.
        imageProxy.image?.let { mediaImage ->
            val inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            detector.process(inputImage)
                .addOnSuccessListener(handleSuccessImage(action))
                .addOnCompleteListener { imageProxy.close() }
        }
    }

    private fun handleSuccessImage(action: (List<Face>) -> Unit): (List<Face>) -> Unit = {
        action(it)
    }
}
