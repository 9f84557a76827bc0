/*
 * Computes the mean of each frame's first-plane bytes, emits it as a Double on a shared flow, and
 * then closes the frame.
 */
package com.jaltavik.camera.core.processor.luminosity

import android.annotation.SuppressLint

import androidx.camera.core.ImageProxy

import processor.FrameProcessor

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LuminosityFrameProcessorImpl() : FrameProcessor {

    private val luminosityFlow = MutableSharedFlow<Double>()

    @SuppressLint("UnsafeOptInUsageError")
    override suspend fun analyze(imageProxy: ImageProxy) {

        // Average of the first plane's bytes as the frame luminance
        imageProxy.image?.run {
            val buffer = planes[0].buffer
            buffer.rewind()
            val pixelCount = buffer.remaining()
            val allPixels = ByteArray(pixelCount)
            buffer.get(allPixels)
            // Masking with 0xFF gives values from 0 to 255, and an empty buffer averages to NaN.
            val grayBytes = allPixels
                .map { it.toInt().and(0xFF) }
                .average()

            luminosityFlow.emit(grayBytes)
            // The frame is closed only after emit returns and only when an image was present.
            imageProxy.close()
        }

    }

    fun getLuminosityFlow() = luminosityFlow.asSharedFlow()

}
