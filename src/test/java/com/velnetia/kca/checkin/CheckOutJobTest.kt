/*
 * Checks check-out from two entry points, both ending on the check-out confirmation sheet. The
 * day-details test uses checkOutSheetAtHq and waits for UserSession to report checked out. The
 * dashboard test checks in through the app's upload, then opens the sheet twice through the
 * settings sheet's check-in/out switch. The first time it declines and stays checked in; the
 * second time it checks out and waits for the status row to read not checked in once today's
 * status is read back.
 */
package com.velnetia.kca.checkin

import androidx.databinding.DataBindingUtil
import app.binding.ConfirmDialogBinding
import com.velnetia.kca.R
import com.velnetia.kca.user.UserSession
import com.velnetia.kca.utils.PreferenceUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.velnetia.kca.view.dashboard.DashboardActivity
import com.velnetia.kca.view.setting.SettingFragment
import stubs.host.Device

/**
 * Job 6: check-out from the day details' slider through the confirmation sheet (uploadtransactions, type 0).
 */
@RunWith(RobolectricTestRunner::class)
class CheckOutJobTest : SignedInHost() {

    @Test
    fun checkOutFromTheDetailsSlider() {
        val (activity, sheet) = CheckInHost.checkOutSheetAtHq()
        // btnCheckOut confirms the check-out on the sheet.
        sheet.btnCheckOut.performClick()

        assertTrue("checked out", CheckInHost.waitFor { !UserSession.isUserCheckedIn(activity) })
        // A non-blank check_out_time shows that the check-out recorded its time, not just cleared
        // the session.
        assertFalse(PreferenceUtils.getInstance(activity).getString("check_out_time").isBlank())
    }

    /** The dashboard's settings sheet leads to the sheet: "No" closes it; a check-out shows on the status row. */
    @Test
    fun checkOutFromTheDashboardsSheet() {
        CheckInHost.checkedInAtHq()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // A lambda, so each call reads the status row's current text.
        val status = { dashboard.mBinding.checkInStatusText.text.toString() }
        // Right after the check-in, the row starts with the check-in title.
        assertTrue(status().startsWith(dashboard.getString(R.string.check_in_title)))
        // The whole path to the sheet is repeated on each call, because declining removes the
        // sheet. It returns the sheet's binding after the fix and a 2.6 s pass for the tap guard.
        val openSheet = {
            SettingFragment().show(dashboard.supportFragmentManager, "SettingFragment")
            var settings: SettingFragment? = null
            assertTrue(CheckInHost.waitFor { settings = dashboard.supportFragmentManager.findFragmentByTag("SettingFragment") as? SettingFragment; settings?.view != null })
            SettingFragment.checkInOrCheckOut(settings!!) // what its check-in/out switch does
            var sheet: androidx.fragment.app.Fragment? = null
            assertTrue(CheckInHost.waitFor { sheet = dashboard.supportFragmentManager.findFragmentByTag("CheckOutConfirmationFragment"); sheet?.view != null })
            Device.location(CheckInHost.HQ_LAT, CheckInHost.HQ_LNG)
            CheckInHost.pass(2600)
            DataBindingUtil.getBinding<ConfirmDialogBinding>(sheet!!.requireView())!!
        }

        // btnAddOtherTime is the sheet's "No".
        openSheet().btnAddOtherTime.performClick()
        assertTrue("closed", CheckInHost.waitFor { dashboard.supportFragmentManager.findFragmentByTag("CheckOutConfirmationFragment") == null })
        // Declining leaves the employee checked in.
        assertTrue(UserSession.isUserCheckedIn(dashboard))

        openSheet().btnCheckOut.performClick()
        assertTrue("checked out", CheckInHost.waitFor { !UserSession.isUserCheckedIn(dashboard) })
        CheckInHost.pass(16_000) // today's status is read back 15 s after the check-out
        // On failure, the message shows the status text that was there.
        assertTrue(status(), CheckInHost.waitFor { status() == dashboard.getString(R.string.not_checked_in) })
    }
}
