package com.velnetia.kca

import android.content.Context
import android.content.IntentFilter
import android.location.LocationManager
import android.util.Log

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.lifecycle.ProcessLifecycleOwner

import com.velnetia.kca.background.location.LocationUpdateReceiver
import com.velnetia.kca.background.workmanager.OfflineAttendanceOneTimeWorkManager
import com.velnetia.kca.database.AppDatabase
import com.velnetia.kca.geofencing.GeofencingTracker
import com.velnetia.kca.lifecycle.ApplicationLifecycleObserver
import com.velnetia.kca.utils.logger.AppLogger

import app.di.ApplicationComponentImpl
import app.di.HiltApplication
import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.greenrobot.eventbus.EventBus

/**
 * Application class. Also supplies the CameraX configuration.
 */
class CAttendanceApplication: HiltApplication(),
    CameraXConfig.Provider {

    /**
     * Set during construction so getInstance returns the object the platform created.
     */
    init { instance = this }

    /**
     * Camera2 based CameraX configuration that logs errors only.
     */
    override fun getCameraXConfig(): CameraXConfig =
        CameraXConfig.Builder.fromConfig(
            Camera2Config.defaultConfig()
        ).setMinimumLoggingLevel(
            Log.ERROR
        ).build()

    /**
     * Registers the process lifecycle observer, initializes the database, subscribes the app-wide
     * event handlers (offline attendance upload when back online, check-in geofence registration)
     * and registers the location update receiver.
     */
    override fun onCreate() {
        super.onCreate()
        // Each setup step has its own try, so a failure is logged and the next step still runs.
        try {
            ProcessLifecycleOwner
                .get()
                .lifecycle
                .addObserver(
                    ApplicationLifecycleObserver(
                        context = applicationContext
                    )
                )
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
        try {
            AppDatabase.instance.initialize()
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
        try {
            EventBus.getDefault().register(OfflineAttendanceOneTimeWorkManager)
            EventBus.getDefault().register(GeofencingTracker(applicationContext))
        } catch (e: Exception) {
            AppLogger.instance.logCrash(e)
        }
        // Outside any try, so an exception here leaves onCreate. The location switch turned on or
        // off restarts (or stops) live tracking.
        registerReceiver(LocationUpdateReceiver(), IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    companion object {
        val cameraScope: CoroutineScope =
            CoroutineScope(SupervisorJob())

        /**
         * Scheduler cached by Utils on first use.
         */
        var scheduler: Scheduler? = null

        @JvmField
        var instance: CAttendanceApplication? = null

        fun getInstance(): CAttendanceApplication {
            // Checked again under the lock so two callers cannot both construct; the constructor
            // sets instance through init.
            if (instance == null) {
                synchronized(
                    CAttendanceApplication::class.java
                ) {
                    if (instance == null)
                        instance =
                            CAttendanceApplication()
                }
            }
            // Builds another object only if instance is still null after the locked block.
            return instance ?: CAttendanceApplication()
        }

        val context: Context
            get() = getInstance().applicationContext

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var appComponent: ApplicationComponentImpl
    }
}
