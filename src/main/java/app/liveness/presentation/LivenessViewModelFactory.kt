/*
 * Builds the liveness screen's view model by injecting a resource string resolver, a face-result
 * store and a step mapper. These three are created once per factory, so every view model it
 * creates shares them.
 */
package app.liveness.presentation

import androidx.camera.core.d_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.mapping.StepLivenessMapper
import app.resources.ResourceStringResolver
import app.resources.StringResolver
import com.jaltavik.livenesscamerax.di.LibraryModule
import com.jaltavik.livenesscamerax.presentation.viewmodel.LivenessViewModel
import store.LivenessStore
import vision.face.FaceResult

class LivenessViewModelFactory : ViewModelProvider.Factory {

    /**
     * Reads the library container's application context, so LibraryModule.container must be set up
     * before this factory is constructed.
     */
    val repository: StringResolver = ResourceStringResolver(
        LibraryModule.container.application.applicationContext
    )

    val imageAnalyzer: LivenessStore<FaceResult> = d_2()

    val useCase =
        StepLivenessMapper(ResourceStringResolver(LibraryModule.container.application.applicationContext))

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for LivenessViewModel or any of its supertypes, such as ViewModel; a subclass of
        // LivenessViewModel falls through to the exception.
        if (modelClass.isAssignableFrom(LivenessViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LivenessViewModel(
                repository,
                imageAnalyzer,
                useCase,
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
