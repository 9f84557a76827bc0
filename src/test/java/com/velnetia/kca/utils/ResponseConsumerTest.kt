/*
 * Checks that ResponseConsumer.geofenceInstance posts the locations of a check-in locations answer
 * as a LocationList on the default EventBus only when the answer's status is "Success". A plain
 * object with an @Subscribe method is registered on that bus before each test and unregistered
 * after it, and it collects every LocationList it is handed, so each test reads exactly what its
 * one accept call posted.
 */
package com.velnetia.kca.utils

import app.model.LocationList
import com.velnetia.kca.model.checkin.CheckInLocationResponse
import com.velnetia.kca.network.utils.ResponseModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ResponseConsumer.geofenceInstance: the check-in locations answer handed on for geofence registration. */
@RunWith(RobolectricTestRunner::class)
class ResponseConsumerTest {
    /**
     * A new test instance starts this list empty, so single() in the success case also proves that
     * exactly one list was posted.
     */
    private val received = ArrayList<LocationList>()
    private val subscriber = object {
        @Subscribe
        fun onEvent(list: LocationList) { received.add(list) }
    }

    @Before fun register() = EventBus.getDefault().register(subscriber)
    @After fun unregister() = EventBus.getDefault().unregister(subscriber)

    private fun answer(status: String) = ResponseModel(
        ResponseModel.Status(status),
        CheckInLocationResponse(listOf(CheckInLocationResponse.CheckInLocation(id = 7L))),
        null)

    @Test
    fun aSuccessfulAnswerPostsItsLocations() {
        ResponseConsumer.geofenceInstance.accept(answer("Success"))
        assertEquals(listOf(7L), received.single().locations!!.map { it.id })
    }

    @Test
    fun anyOtherStatusPostsNothing() {
        ResponseConsumer.geofenceInstance.accept(answer("Failure"))
        assertEquals(0, received.size)
    }
}
