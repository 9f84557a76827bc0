package com.velnetia.kca.location

import android.location.Location

/**
 * When showDialog is true, location settings need user action and the location holds no fix.
 */
interface LocationUpdateListener {
    fun onLocationChanged(location: Location?, showDialog: Boolean)

    /**
     * No fix can be had; listeners that care (the auto check-out work) stop their updates.
     */
    fun onLocationUnavailable() {
    }
}
