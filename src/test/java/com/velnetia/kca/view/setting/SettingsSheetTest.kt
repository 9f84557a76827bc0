/*
 * Walks the dashboard's settings sheet: the header's action button opens SettingFragment, and
 * three cards are tapped in turn. After each tap the test waits for a queued intent and then takes
 * it, so every assertion sees only the intent of the card just tapped.
 */
package com.velnetia.kca.view.setting

import com.velnetia.kca.journeyplans.Journey
import com.velnetia.kca.checkin.CheckInHost
import com.velnetia.kca.view.dashboard.DashboardActivity
import com.velnetia.kca.view.more.MenuActivity
import com.velnetia.kca.view.request.RequestsTestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend

/** Job 5: the dashboard's menu opens the settings sheet, whose cards open the holidays, notifications and more. */
@RunWith(RobolectricTestRunner::class)
class SettingsSheetTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() {
        backend = RequestsTestHost.start()
        Journey.signIn("eli.employee@velnetia.example", "Employee@123")
    }

    @After
    fun stop() = RequestsTestHost.stop(backend)

    @Test
    fun theCardsOpenTheirScreens() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The header button ignores taps within a second of the last one (counted from boot).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        dashboard.mBinding.headerLayout.actionButton.performClick()
        // The sheet is added by a fragment transaction, so its tag is polled before the cast.
        CheckInHost.waitFor { dashboard.supportFragmentManager.findFragmentByTag("SettingFragment") != null }
        val sheet = dashboard.supportFragmentManager.findFragmentByTag("SettingFragment") as SettingFragment

        // The bindings' names do not follow screen order: itemBinding opens the holidays,
        // item2Binding the notifications and item1Binding the menu.
        sheet.mBinding.itemBinding.root.performClick()
        CheckInHost.waitFor { shadowOf(dashboard).peekNextStartedActivity() != null }
        // Only the started intent's class is checked; the activity itself is never built.
        assertEquals(HolidayListActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)

        sheet.mBinding.item2Binding.root.performClick()
        CheckInHost.waitFor { shadowOf(dashboard).peekNextStartedActivity() != null }
        assertEquals(NotificationSettingsActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)

        sheet.mBinding.item1Binding.root.performClick()
        assertTrue(CheckInHost.waitFor { shadowOf(dashboard).peekNextStartedActivity() != null })
        assertEquals(MenuActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }
}
