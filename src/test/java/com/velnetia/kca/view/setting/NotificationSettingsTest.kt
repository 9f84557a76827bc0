/*
 * Checks the notification switches against the employees/101 record. The screen's binding is taken
 * from the content view's first child, and SMS is turned off once all three switches show their
 * loaded state. The record is then polled until the change is saved.
 */
package com.velnetia.kca.view.setting

import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.checkin.CheckInHost
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.NotificationSettingsBindingImpl
import com.velnetia.kca.view.request.RequestsTestHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/** Job 7: the e-mail, app and SMS switches load from employees/{id}, and a change is saved there. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = RequestsTestHost.start()
        Journey.signIn("eli.employee@velnetia.example", "Employee@123")
    }

    @After
    fun stop() = RequestsTestHost.stop(backend)

    @Test
    fun turningSmsOffIsSaved() {
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        val binding = DataBindingUtil.getBinding<NotificationSettingsBindingImpl>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // Waiting until all three show on means the loaded values are in place before SMS is
        // changed.
        assertTrue(CheckInHost.waitFor { binding.smsSwitch.isChecked && binding.emailSwitch.isChecked && binding.appSwitch.isChecked })

        binding.smsSwitch.isChecked = false

        assertTrue(CheckInHost.waitFor {
            RequestsTestHost.call("GET", "employees/101").contains("\"smsNotification\":false")
        })
        // E-mail must still be true, so the save changed only the SMS field.
        assertTrue(RequestsTestHost.call("GET", "employees/101").contains("\"emailNotification\":true"))
    }
}
