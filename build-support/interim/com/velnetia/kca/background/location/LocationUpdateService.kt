// Interim skeleton (build scaffolding, not app code): stands in for the real file of the same path while that file is still listed in build-excludes.txt; the build copies it only then, so it drops out by itself once the real file compiles. Holds only the members the files already in the build call.
package com.velnetia.kca.background.location

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

class LocationUpdateService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object LocationUpdateLauncher {
        fun startLocationUpdateService2(context: Context?) {}
        fun stopLocationUpdateService2(context: Context?) {}
    }
}
