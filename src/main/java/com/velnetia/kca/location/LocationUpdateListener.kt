package com.velnetia.kca.location

import android.location.Location

/**
 * When showDialog is true, location settings need user action and the location holds no fix.
 */
interface LocationUpdateListener {
    fun onLocationChanged(location: Location?, showDialog: Boolean)
}
