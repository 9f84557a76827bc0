/*
 * Holds process-wide application and lifecycle references and a lazily built Container.
 */
package com.jaltavik.camera.di

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import container.Container

object CameraModule {

    @Volatile
    lateinit var application: Application

    lateinit var lifecycleOwner: LifecycleOwner

    val container by lazy {
        Container()
    }

}
