/*
 * Turns the faces found in each camera frame into FaceResult lists and publishes them on a shared
 * flow. analyze passes the frame to the detector, and the detector's callback launches a coroutine
 * in the injected scope. That coroutine maps each face, replacing the "not available" values with
 * null, attaches the frame's mean luminance and emits the list. Consumers collect the list through
 * getFaceFlow.
 */
package com.jaltavik.camera.core.processor.face

import androidx.camera.core.ImageProxy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.jaltavik.camera.core.detector.VisionFaceDetector

import processor.FrameProcessor

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import vision.face.FaceResult

class FaceFrameProcessorImpl(
    private val scope: CoroutineScope,
    private val detector: VisionFaceDetector,
) : FrameProcessor {

    /**
     * With no replay or buffer, emit suspends until every current collector takes the list, and a
     * list emitted with no collectors is lost.
     */
    private val faceFlow = MutableSharedFlow<List<FaceResult>>()

    override suspend fun analyze(imageProxy: ImageProxy) {
        // analyze does not wait for the launched coroutine, so it can return before the list is
        // emitted.
        detector.detect(imageProxy) { faces ->
            scope.launch {
                // If no faces are found, an empty list is still emitted.
                val data = faces.map { face ->
                    // Probabilities outside [0, 1] mean "not available"
                    var face = FaceResult(
                        trackingId = face.trackingId.takeIf { it != -1 },
                        bounds = face.boundingBox,
                        headEulerAngleX = face.headEulerAngleX,
                        headEulerAngleY = face.headEulerAngleY,
                        headEulerAngleZ = face.headEulerAngleZ,
                        smilingProbability = face.smilingProbability.takeIf { it in 0f..1f },
                        rightEyeOpenProbability = face.rightEyeOpenProbability.takeIf { it in 0f..1f },
                        leftEyeOpenProbability = face.leftEyeOpenProbability.takeIf { it in 0f..1f },
                        averageFrameLuminance = 0f
                    )

                    // Average of the first plane's bytes as the frame luminance
                    imageProxy.image?.run {
                        val buffer = planes[0].buffer
                        // Rewinding sets the position to 0, so the whole plane is read even if it
                        // was read earlier.
                        buffer.rewind()
                        val pixelCount = buffer.remaining()
                        val allPixels = ByteArray(pixelCount)
                        buffer.get(allPixels)
                        // Masking with 0xFF reads bytes as unsigned, for example byte -1 as 255
                        // rather than -1.
                        val grayBytes = allPixels
                            .map { it.toInt().and(0xFF) }
                            .average()
                            .toFloat()

                        // If the frame has no image, the value stays 0f.
                        face = face.copy(averageFrameLuminance = grayBytes)
                    }

                    face
                }
                faceFlow.emit(data)
            }
        }
    }

    fun getFaceFlow() = faceFlow.asSharedFlow()

}
