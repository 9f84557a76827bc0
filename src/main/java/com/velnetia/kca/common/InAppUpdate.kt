package com.velnetia.kca.common

import com.google.android.play.core.install.InstallStateUpdatedListener

object InAppUpdate {
    /**
     * The install-state listener of a flexible update. Starts null; every reader must handle an
     * unset listener.
     */
    var updateManager: InstallStateUpdatedListener? = null

    enum class AppUpdate {
        DEFAULT,
        FLEXIBLE,
        IMMEDIATE,
    }
}
