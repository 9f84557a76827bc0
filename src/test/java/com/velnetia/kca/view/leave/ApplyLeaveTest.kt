/*
 * Exercises ApplyLeaveActivity opened from a calendar day. open turns a yyyy-MM-dd day into the
 * dd/MM/yyyy text the screen receives, and pickType chooses a leave type from the dialog by its
 * name. The tests then fill the form, wait out the click throttle with Leave.aWhileLater and press
 * the submit button. Afterwards they check either the request stored by the backend, looked up by
 * the id in the view model's result, or that no result appeared at all. Every test starts with the
 * backend up and employee 101 signed in through Leave.start.
 */
package com.velnetia.kca.view.leave

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ApplyLeaveBindingImpl
import app.binding.NeumorphImageButtonsBinding
import app.leave.ui.LeaveTypeAdapter
import app.leave.ui.SickLeaveReasonAdapter
import com.velnetia.kca.R
import com.velnetia.kca.utils.PreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import stubs.backend.StandInBackend
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Apply for leave from a calendar day ("bundle_selected_date"): the type is picked in the dialog, the
 * reason typed (for sick leave: picked in the reasons dialog), a document attached (uploaded to
 * document-mgmt/emp-documents), and the request is sent (POST leave-request) for that full day.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyLeaveTest {
    private lateinit var backend: StandInBackend

    @Before
    fun start() { backend = Leave.start() }

    @After
    fun stop() = Leave.stop(backend)

    private fun open(day: String): ApplyLeaveActivity {
        // The intent carries the day in dd/MM/yyyy form, while the assertions compare the stored
        // startDate with the original yyyy-MM-dd string passed in as day.
        val shown = LocalDate.parse(day).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        val intent = Intent(Leave.app, ApplyLeaveActivity::class.java).putExtra("bundle_selected_date", shown)
        return Robolectric.buildActivity(ApplyLeaveActivity::class.java, intent).setup().get()
    }

    /** Taps the leave-type field until the dialog is up, then the row of [name]. */
    private fun pickType(activity: ApplyLeaveActivity, name: String) {
        // Data binding gives views without an id fields named mboundViewN, so the leave-type field
        // is read from the implementation class.
        val field = (activity.mDataBinding as ApplyLeaveBindingImpl).mboundView2
        field.performClick()
        // The first click may come before the balances load, and the dialog is built from them, so
        // the click is repeated only if no dialog is showing.
        Leave.waitUntil { activity.viewModel.leaveBalances.isNotEmpty() }
        if (activity.leaveTypeDialog?.isShowing != true) field.performClick()
        val list = activity.leaveTypeDialog!!.findViewById<RecyclerView>(R.id.leaveTypesList)!!
        Leave.layout(list)
        // Rows are found by leave name rather than by a fixed position, so the helper keeps
        // working whatever order the dialog lists the types in.
        val position = (list.adapter as LeaveTypeAdapter).items.indexOfFirst { it.leaveType.leaveName == name }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aFullDayOfCasualLeaveIsRequestedForTheCalendarsDay() {
        val day = Leave.workday()
        val activity = open(day)
        // A single calendar day yields one full day before the user has touched anything.
        assertEquals(1.0f, activity.viewModel.totalLeaveDays.get())

        pickType(activity, "Casual Leave")
        assertEquals("Casual Leave", activity.viewModel.leaveBalance.value?.leaveType?.leaveName)
        activity.mDataBinding.attachmentInput.setText("family function")
        assertEquals("family function", activity.viewModel.attachmentName.get())

        Leave.aWhileLater()
        activity.mDataBinding.cancelButton.performClick()   // the form's submit button (onSubmitClick)
        // The request is sent asynchronously, so the test waits on the view model's result instead
        // of checking right after the click.
        Leave.waitUntil { activity.viewModel.leaveRequestResult.value != null }
        val sent = activity.viewModel.leaveRequestResult.value!!
        val stored = Leave.api.getLeaveRequestDetails(sent.id.toString(), 2).blockingFirst().response
        assertEquals("0", stored.status)
        // The stored request keeps the calendar day in the yyyy-MM-dd form that was given to open.
        assertEquals(day, stored.startDate)
        assertEquals("family function", stored.remarks)
    }

    @Test
    fun anOverlappingLeaveKeepsTheForm() {
        val day = Leave.workday()
        // A pending request for the same day is stored first, so the one made through the form
        // overlaps it.
        Leave.request(day)
        val activity = open(day)
        pickType(activity, "Casual Leave")
        activity.mDataBinding.attachmentInput.setText("family function")

        Leave.aWhileLater()
        activity.mDataBinding.cancelButton.performClick()
        // Progress showing right after the click proves the request was started; the test waits
        // for it to hide before reading the toast.
        assertEquals(View.VISIBLE, activity.viewModel.progress.visibility.get())
        Leave.waitUntil { activity.viewModel.progress.visibility.get() == View.GONE }
        assertEquals("Leave is already applied for these dates", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aLeaveWithoutAReasonIsNotSent() {
        val activity = open(Leave.workday())
        pickType(activity, "Casual Leave")

        Leave.aWhileLater()
        activity.mDataBinding.cancelButton.performClick()
        Leave.waitUntil(2) { true }
        // A null result after the wait means the missing reason stopped the form before any
        // request was made.
        assertTrue(activity.viewModel.leaveRequestResult.value == null)
    }

    @Test
    fun aSickLeaveIsSentWithTheReasonPickedInItsDialog() {
        // The company the app offers sick leave reasons to (UserSession.isSpecialAccount), as sign-in stores it.
        PreferenceUtils.getInstance(Leave.app).setString("custom:X-AccountID", "1697")
        val activity = open(Leave.workday())
        pickType(activity, "Sick Leave")
        assertEquals(true, activity.viewModel.isSickLeave.value)

        val reasonField = (activity.mDataBinding as ApplyLeaveBindingImpl).mboundView15
        reasonField.performClick()
        // The reasons dialog is the activity's sheetDialog, and it reuses the leaveTypesList id
        // for its list.
        val list = activity.sheetDialog!!.findViewById<RecyclerView>(R.id.leaveTypesList)!!
        Leave.layout(list)
        val reasons = (list.adapter as SickLeaveReasonAdapter).items
        list.findViewHolderForAdapterPosition(reasons.indexOfFirst { it.type == "Fever" })!!.itemView.performClick()
        // Picking a reason fills the field and dismisses the sheet; the wait covers the text
        // update.
        Leave.waitUntil { reasonField.text.toString() == "Fever" }
        assertEquals(false, activity.sheetDialog!!.isShowing)

        Leave.aWhileLater()
        activity.mDataBinding.cancelButton.performClick()
        Leave.waitUntil { activity.viewModel.leaveRequestResult.value != null }
        val stored = Leave.api.getLeaveRequestDetails(activity.viewModel.leaveRequestResult.value!!.id.toString(), 2).blockingFirst().response
        assertEquals("Sick Leave", stored.leaveType?.leaveName)
        // The reason picked from the list is what is sent as the request's remarks.
        assertEquals("Fever", stored.remarks)
    }

    @Test
    fun aSickLeaveWithoutAPickedReasonIsNotSent() {
        // The same account preference as in the previous test is set, so the sick-leave reason
        // rule applies here too.
        PreferenceUtils.getInstance(Leave.app).setString("custom:X-AccountID", "1697")
        val activity = open(Leave.workday())
        pickType(activity, "Sick Leave")
        // A typed remark does not stand in for the reason picked from the list.
        activity.mDataBinding.attachmentInput.setText("unwell")

        Leave.aWhileLater()
        activity.mDataBinding.cancelButton.performClick()
        // The test waits for that specific toast, and the null result confirms that no request was
        // made.
        Leave.waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.please_select_sick_leave_reason) }
        assertTrue(activity.viewModel.leaveRequestResult.value == null)
    }

    @Test
    fun aPickedDocumentIsUploadedAndSentWithTheRequest() {
        val activity = open(Leave.workday())
        pickType(activity, "Casual Leave")
        activity.mDataBinding.attachmentInput.setText("family function")

        // Storage access granted earlier: the attach button opens the picker sheet, its documents button the chooser.
        shadowOf(Leave.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity.mDataBinding.title.performClick()
        // The picker is a fragment found by its tag; waiting for its view ensures its binding can
        // be read.
        Leave.waitUntil { activity.supportFragmentManager.findFragmentByTag("DocumentPickerFragment")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("DocumentPickerFragment")!!
        DataBindingUtil.getBinding<NeumorphImageButtonsBinding>(sheet.requireView())!!.secondButton.performClick()
        // The chooser was started for a result, so Robolectric records it, and receiveResult can
        // answer it with the picked file's Uri.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        // A small file in the cache directory is the chosen document; its text begins like a PDF
        // header.
        val picked = File(Leave.app.cacheDir, "certificate.pdf").apply { writeText("%PDF-1.4 certificate") }
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The adapter gains its one item once the upload has answered, and that item's
        // relativeFilePath is what the request must carry.
        Leave.waitUntil { activity.documentAdapter.itemCount == 1 }
        val uploaded = activity.documentAdapter.files[0].relativeFilePath!!

        Leave.aWhileLater()
        activity.mDataBinding.cancelButton.performClick()
        Leave.waitUntil { activity.viewModel.leaveRequestResult.value != null }
        val stored = Leave.api.getLeaveRequestDetails(activity.viewModel.leaveRequestResult.value!!.id.toString(), 2).blockingFirst().response
        // The stored leaveDocumentUrl equals the uploaded path rather than the local Uri.
        assertEquals(uploaded, stored.leaveDocumentUrl)
    }
}
