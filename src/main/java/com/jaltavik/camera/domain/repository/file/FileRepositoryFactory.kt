/*
 * Lazily supplies the application context and creates CameraModule's container first.
 */
package com.jaltavik.camera.domain.repository.file

import com.jaltavik.camera.di.CameraModule

import java.util.Objects

internal object FileRepositoryFactory {

    private val context by lazy {
        Objects.requireNonNull(CameraModule.container)
        // CameraModule.application must already be assigned.
        CameraModule.application.applicationContext
    }

}
