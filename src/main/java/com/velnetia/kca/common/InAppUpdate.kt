package com.velnetia.kca.common

import actions.AppUpdateManager

object InAppUpdate {
    /**
     * Starts null; every reader must handle an unset manager.
     */
    var updateManager: AppUpdateManager? = null

    enum class AppUpdate {
        DEFAULT,
        FLEXIBLE,
        IMMEDIATE,
    }
}
