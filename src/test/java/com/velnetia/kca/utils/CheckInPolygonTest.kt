/*
 * Checks CheckInOutUtils.isLocationInPolygon with a rectangle given as longitude-latitude pairs
 * and a fix passed latitude first, then longitude.
 */
package com.velnetia.kca.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Check-in: a location with polygon coordinates ("lng,lat,lng,lat,...") accepts a fix inside the
 * polygon and refuses one outside, the check CheckInActivity and the check-out dialog run before uploading.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInPolygonTest {
    /**
     * The corners span longitude 77.3180 to 77.3200 and latitude 28.5660 to 28.5680.
     */
    private val office = "77.3180,28.5660,77.3200,28.5660,77.3200,28.5680,77.3180,28.5680"

    @Test
    fun aFixInsideThePolygonPassesAndOneOutsideIsRefused() {
        // 28.5670, 77.3190 lies at the rectangle's centre; 28.5700 is north of the top edge at
        // 28.5680, so the second fix is refused.
        assertTrue(CheckInOutUtils.isLocationInPolygon(office, 28.5670, 77.3190))
        assertFalse(CheckInOutUtils.isLocationInPolygon(office, 28.5700, 77.3190))
    }
}
