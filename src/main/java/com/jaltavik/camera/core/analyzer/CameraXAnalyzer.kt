/*
 * Sends each CameraX analysis frame to a list of registered analyzers: analyze starts a coroutine
 * on the given scope and passes the same ImageProxy to each analyzer in the order they were added.
 */
package com.jaltavik.camera.core.analyzer

import analysis.Analyzer
import android.graphics.Matrix
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CameraXAnalyzer(
    private val scope: CoroutineScope
) : ImageAnalysis.Analyzer {
    private val analyzers = ArrayList<Analyzer>()

    // Runs every registered analyzer on the frame, one after another, in a single coroutine.
    override fun analyze(image: ImageProxy) {
        // The analyzers run inside a coroutine on the scope, not directly in the CameraX analyze
        // call.
        scope.launch {
            analyzers.forEach { it.analyze(image) }
        }
    }

    override fun updateTransform(matrix: Matrix?) {
    }

    /**
     * Adds analyzers at the end of the list in call order; duplicates are kept, so an analyzer
     * added twice runs twice per frame.
     */
    fun addAnalyzers(vararg analyzers: Analyzer) {
        this.analyzers.addAll(analyzers)
    }
}
